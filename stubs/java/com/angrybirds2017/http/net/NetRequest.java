// Replacement for the com.angrybirds2017 http library: one POST to the backend, sent on a worker
// thread; the {"code","msg","data"} envelope is read with fastjson and the listener called on the main thread.
package com.angrybirds2017.http.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.http.ABNetEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetRequest<T> {
    private static final int CODE_OK = 0;
    private static final int CODE_TOKEN_FAILED = 401;
    private static final int TIMEOUT_MS = 20000;
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Map<String, Object> params;
    private final Type dataType;
    private final Map<String, String> headers;
    private IView view;

    public NetRequest(String url, Map<String, Object> params, Type dataType, Map<String, String> headers) {
        this.url = url;
        this.params = params;
        this.dataType = dataType;
        this.headers = headers;
    }

    /** The view shows its progress while the request runs and hears of a token failure. */
    public NetRequest<T> showProgress(IView view) {
        this.view = view;
        return this;
    }

    public NetRequest<T> execute(final OnABNetEventListener listener) {
        if (view != null) view.showProgress();
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final ABNetEvent event = send();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(event, listener);
                    }
                });
            }
        });
        return this;
    }

    private void deliver(ABNetEvent event, OnABNetEventListener listener) {
        if (view != null) view.dismissProgress();
        if (event.netStatus == ABNET_STATUS.SUCCESS) {
            listener.netRequestSuccess(event);
            return;
        }
        if (!listener.netRequestFail(event) && event.getMsg() != null) {
            ToastUtils.showCustomMessage(event.getMsg());
        }
        if (event.netStatus == ABNET_STATUS.TOKEN_VERIFY_FAILED && view != null) {
            view.tokenVerifyFailed();
        }
    }

    private ABNetEvent send() {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = hasFile() ? multipart(conn) : form(conn);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) return event(ABNET_STATUS.NET_ERROR, -1, "网络请求失败(" + status + ")", null);
            JSONObject envelope = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            int code = envelope.getIntValue("code");
            String msg = envelope.getString("msg");
            if (code == CODE_TOKEN_FAILED) return event(ABNET_STATUS.TOKEN_VERIFY_FAILED, code, msg, null);
            if (code != CODE_OK) return event(ABNET_STATUS.FAIL, code, msg, null);
            if (dataType == null) return event(ABNET_STATUS.SUCCESS, code, msg, envelope.get("data"));
            // A typed call answered without data has nothing to show.
            Object data = envelope.getObject("data", dataType);
            if (data == null) return event(ABNET_STATUS.NO_MORE_DATA, code, "暂无数据", null);
            return event(ABNET_STATUS.SUCCESS, code, msg, data);
        } catch (IOException | RuntimeException e) {
            return event(ABNET_STATUS.NET_ERROR, -1, "网络连接失败,请稍后重试", null);
        }
    }

    private ABNetEvent event(ABNET_STATUS status, int code, String msg, Object data) {
        ABNetEvent event = new ABNetEvent(this, status, msg, data);
        event.arg1 = code;
        return event;
    }

    private boolean hasFile() {
        for (Object v : params.values()) {
            if (v instanceof File) return true;
        }
        return false;
    }

    private byte[] form(HttpURLConnection conn) throws IOException {
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] multipart(HttpURLConnection conn) throws IOException {
        String boundary = "----ABNet" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, Object> p : params.entrySet()) {
            StringBuilder head = new StringBuilder("--").append(boundary)
                    .append("\r\nContent-Disposition: form-data; name=\"").append(p.getKey()).append('"');
            if (p.getValue() instanceof File) {
                File file = (File) p.getValue();
                head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: application/octet-stream");
                out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(readAll(new FileInputStream(file)));
            } else {
                out.write(head.append("\r\n\r\n").append(p.getValue()).toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
