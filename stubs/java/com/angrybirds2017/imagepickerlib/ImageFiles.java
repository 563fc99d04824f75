// Replacement for the com.angrybirds2017 imagepickerlib library: copies a picked or captured
// image into the picker's cache folder, compressed as asked, and gives back its path.
package com.angrybirds2017.imagepickerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageFiles {
    private static final int MAX_SIDE = 1280;

    private ImageFiles() {
    }

    public static File dir(Context context) {
        File dir = new File(context.getCacheDir(), "imagepicker");
        dir.mkdirs();
        return dir;
    }

    /**
     * compressFlag 2 also scales the image down to at most 1280 px a side; any other flag keeps
     * its size. maxKb above 0 lowers the JPEG quality until the file fits. Returns null when the
     * image can't be read.
     */
    public static String save(Context context, Uri uri, boolean compress, int compressFlag, int maxKb) {
        File out = new File(dir(context), "img_" + System.nanoTime() + ".jpg");
        try {
            byte[] bytes = read(context, uri);
            if (compress) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                opts.inSampleSize = 1;
                while (compressFlag == 2 && Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIDE) {
                    opts.inSampleSize *= 2;
                }
                opts.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
                if (bitmap == null) return null;
                int quality = 80;
                ByteArrayOutputStream jpeg;
                do {
                    jpeg = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                    quality -= 10;
                } while (maxKb > 0 && jpeg.size() > maxKb * 1024 && quality > 0);
                bitmap.recycle();
                bytes = jpeg.toByteArray();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(bytes);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static byte[] read(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("no stream for " + uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
