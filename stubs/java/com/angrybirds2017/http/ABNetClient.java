// Replacement for the com.angrybirds2017 http library: makes the API objects (proxies over the
// @POST/@PARAMS interfaces) and holds the headers sent with every request.
package com.angrybirds2017.http;

import com.angrybirds2017.http.net.NetRequest;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ricky.oknet.annotation.ENCRYPT;
import ricky.oknet.annotation.PARAMS;
import ricky.oknet.annotation.POST;

public final class ABNetClient {
    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();

    private ABNetClient() {
    }

    /** Sets a header sent with every request; a null value removes it. */
    public static void setHeader(String name, String value) {
        if (value == null) {
            HEADERS.remove(name);
        } else {
            HEADERS.put(name, value);
        }
    }

    /** An object whose methods build requests to host + each method's @POST path; null arguments are left out. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> api, final String host) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                Map<String, Object> params = new LinkedHashMap<>();
                Annotation[][] annotations = method.getParameterAnnotations();
                for (int i = 0; i < annotations.length; i++) {
                    String name = null;
                    boolean encrypt = false;
                    for (Annotation a : annotations[i]) {
                        if (a instanceof PARAMS) name = ((PARAMS) a).value();
                        if (a instanceof ENCRYPT) encrypt = true;
                    }
                    if (name != null && args[i] != null) params.put(name, encrypt && !(args[i] instanceof File) ? md5(String.valueOf(args[i])) : args[i]);
                }
                Type type = method.getGenericReturnType();
                Type dataType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
                return new NetRequest<>(host + method.getAnnotation(POST.class).value(), params, dataType, HEADERS);
            }
        });
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
