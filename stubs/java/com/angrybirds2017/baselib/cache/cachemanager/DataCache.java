// Replacement for the com.angrybirds2017 baselib library: Serializable objects kept in files of the app, one file a key.
package com.angrybirds2017.baselib.cache.cachemanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.angrybirds2017.baselib.BaseLibApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** All file work runs in order on one thread; the Direct calls wait for it. */
public class DataCache {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        void getResult(T result);
    }

    private static File file(String key) {
        File dir = new File(BaseLibApplication.getAppContext().getFilesDir(), "datacache");
        dir.mkdirs();
        return new File(dir, Uri.encode(key));
    }

    private static void write(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <V> V await(Callable<V> task) {
        try {
            return worker.submit(task).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void save(final String key, final Serializable value) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                write(key, value);
            }
        });
    }

    /** Reads on the cache thread and hands the value (null when absent) to the callback on the main thread. */
    @SuppressWarnings("unchecked")
    public static <T> void getSerializable(final String key, final Callback<T> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final T value = (T) read(key);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.getResult(value);
                    }
                });
            }
        });
    }

    public static Object getSerializableDirect(final String key) {
        return await(new Callable<Object>() {
            @Override
            public Object call() {
                return read(key);
            }
        });
    }

    public static void putSerializableDirect(final String key, final Serializable value) {
        await(new Callable<Void>() {
            @Override
            public Void call() {
                write(key, value);
                return null;
            }
        });
    }

    public static String getStringDirect(String key) {
        return (String) getSerializableDirect(key);
    }

    public static void remove(final String key) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return file(key).delete();
            }
        });
    }
}
