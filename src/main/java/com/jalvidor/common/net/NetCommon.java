/*
 * Keeps two hosted API sets, one for the main backend and one for the file host, each caching one
 * client per API interface and dropping that cache when its host changes. Both init paths write
 * the same token and uid headers on the shared network client, so the most recent init call
 * decides those headers for both. Images are loaded from URLs or files into ImageViews on a
 * three-thread pool, downsampled so the longer side is at most 1024 px, and cached in memory.
 * Results are posted back to the main thread. A tag on each view ties it to its latest request, so
 * a late result for an earlier image is dropped.
 */
package com.jalvidor.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.http.ABNetClient;
import com.jalvidor.common.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The API objects of the backend and of its file host, the login state, and the image loaders.
 */
public class NetCommon {

    public static NetApiCommon get() {
        return NetInstance.getApi(NetApiCommon.class);
    }

    /**
     * The common API on the file host, for uploads.
     */
    public static NetApiCommon getFileApi() {
        // The client is built with whatever host FILE holds at the first call and is reused until
        // a different non-null host is set.
        return FILE.api(NetApiCommon.class);
    }

    /**
     * Reads the stored IS_LOGIN flag and returns false when it was never stored; the cast expects
     * the stored value to be a Boolean.
     */
    public static boolean isLogin() {
        return (Boolean) SPUtils.get("IS_LOGIN", false);
    }

    /**
     * Each instance keeps its own host and client cache, but both write the same global headers.
     */
    private static final Hosted NET = new Hosted();
    private static final Hosted FILE = new Hosted();

    public static class NetInstance {

        /**
         * A null host keeps the one set before. The user's token and uid go with every request
         * from now on; a null user drops them.
         */
        public static void initHttpNet(String host, Serializable user) {
            NET.init(host, user);
        }

        public static void setHeaderPhone(String phone) {
            ABNetClient.setHeader("phone", phone);
        }

        /**
         * The object of an API interface, on the host set by initHttpNet.
         */
        public static <T> T getApi(Class<T> api) {
            return NET.api(api);
        }
    }

    public static class NetFileInstance {

        public static void initHttpNet(String host, Serializable user) {
            FILE.init(host, user);
        }
    }

    private static class Hosted {
        private String host;
        private final Map<Class<?>, Object> apis = new HashMap<>();

        /**
         * For example, init("h2", u) after host "h1" clears the cached clients, so the next api
         * call builds them on h2; init(null, u) or a repeat of the same host keeps them and only
         * refreshes the headers.
         */
        synchronized void init(String newHost, Serializable user) {
            if (newHost != null && !newHost.equals(host)) {
                host = newHost;
                apis.clear();
            }
            // The user is converted to JSON, so any bean with token and uid properties works; a
            // missing property gives a null header.
            JSONObject json = user == null ? null : (JSONObject) JSON.toJSON(user);
            ABNetClient.setHeader("token", json == null ? null : json.getString("token"));
            ABNetClient.setHeader("uid", json == null ? null : json.getString("uid"));
        }

        /**
         * Uses the same lock as init, so no client is built while the host is being swapped.
         */
        synchronized <T> T api(Class<T> type) {
            Object api = apis.get(type);
            if (api == null) {
                api = ABNetClient.create(type, host);
                apis.put(type, api);
            }
            return type.cast(api);
        }
    }

    // ---- images: a URL (a bare path is taken from the file host) or a file into an ImageView ----

    private static final int SHAPE_PLAIN = 0;
    private static final int SHAPE_CIRCLE = 1;
    private static final int SHAPE_ROUND = 2;
    /**
     * The largest side allowed after sampling; decode halves the image until it fits within this
     * size.
     */
    private static final int MAX_SIDE = 1024;
    /**
     * At most three downloads or decodes run at once; later requests wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The budget is an eighth of the heap in bytes, and sizeOf counts each bitmap's byte size; for
     * example, a 256 MB heap holds 32 MB of bitmaps before the least recently used ones are
     * evicted.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static void imageLoader(Context context, String url, ImageView view, int placeholder, int error) {
        load(context, url, null, view, placeholder, error, SHAPE_PLAIN);
    }

    public static void imageCircleLoader(Context context, String url, ImageView view, int placeholder, int error) {
        load(context, url, null, view, placeholder, error, SHAPE_CIRCLE);
    }

    public static void imageRoundLoader(Context context, String url, ImageView view, int placeholder, int error) {
        load(context, url, null, view, placeholder, error, SHAPE_ROUND);
    }

    public static void imageLoaderFile(Context context, File file, ImageView view) {
        load(context, null, file, view, 0, 0, SHAPE_PLAIN);
    }

    private static void load(final Context context, String url, final File file, final ImageView view,
                             int placeholder, final int error, final int shape) {
        final String key = file != null ? file.getAbsolutePath()
                : TextUtils.isEmpty(url) ? null
                : url.contains("://") || FILE.host == null ? url
                : FILE.host + (url.startsWith("/") ? "" : "/") + url;
        // The tag is set before any early return, so an earlier request still in flight now sees a
        // different tag and discards its result.
        view.setTag(R.id.common_image_key, key);
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (key == null) {
            if (error != 0) view.setImageResource(error);
            return;
        }
        // A cache hit is shown right away on the calling thread, the same thread that set the
        // placeholder.
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(context, view, cached, shape);
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; a null bitmap means the download or the decode failed.
                final Bitmap bitmap = decode(key, file != null);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another image in the meantime, so a
                        // superseded result is neither shown nor cached.
                        if (!key.equals(view.getTag(R.id.common_image_key))) {
                            return;
                        }
                        if (bitmap != null) {
                            CACHE.put(key, bitmap);
                            show(context, view, bitmap, shape);
                        } else if (error != 0) {
                            view.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String key, boolean isFile) {
        try {
            // A remote image is fetched whole into memory so the same bytes can be decoded twice,
            // first for bounds and then for pixels.
            byte[] data = isFile ? null : download(key);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
            if (isFile) BitmapFactory.decodeFile(key, options);
            else BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits; for example, a 3000x2000 image
            // goes 1, 2, 4 and stops at 4, because 3000/2 = 1500 > 1024 and 3000/4 = 750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return isFile ? BitmapFactory.decodeFile(key, options) : BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connection is closed in finally even when reading throws; an HTTP error status makes
        // getInputStream throw an IOException.
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static void show(Context context, ImageView view, Bitmap bitmap, int shape) {
        if (shape == SHAPE_PLAIN) {
            view.setImageBitmap(bitmap);
            return;
        }
        // Rounded shapes wrap the bitmap in a drawable, so the cached bitmap itself stays
        // unshaped.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        if (shape == SHAPE_CIRCLE) {
            drawable.setCircular(true);
        } else {
            // This is 8 dp in pixels; on a screen with density 3 the corner radius is 24 px.
            drawable.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        }
        view.setImageDrawable(drawable);
    }
}
