/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求队列：请求在工作线程里经 HttpURLConnection 发出（因此遵守 JVM 的 http.proxyHost/http.proxyPort），
 * parseResponse 在工作线程里调用，回调经主线程的 Handler 送达。
 */
public class RequestQueue {

    private static final int TIMEOUT_MILLIS = 10 * 1000;
    private static final AtomicInteger QUEUE_COUNT = new AtomicInteger();

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> running = ConcurrentHashMap.newKeySet();

    public RequestQueue(int threadPoolSize) {
        final int queueId = QUEUE_COUNT.incrementAndGet();
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NoHttp-" + queueId + "-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * 加入一个请求。what 原样回传给 listener。
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        running.add(request);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = execute(request);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running.remove(request);
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /** 取消 setCancelSign(sign) 过的全部请求 */
    public void cancelBySign(Object sign) {
        for (Request<?> request : running) {
            if (request.getCancelSign() == sign) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> request : running) {
            request.cancel();
        }
    }

    /** 停止队列：已加入但未开始的请求不再执行，此后不能再加入请求 */
    public void stop() {
        cancelAll();
        executor.shutdownNow();
    }

    private <T> Response<T> execute(Request<T> request) {
        long start = System.currentTimeMillis();
        Headers responseHeaders = new Headers();
        if (request.isCanceled()) {
            return new RestResponse<>(request, responseHeaders, null, new IOException("canceled"), 0);
        }
        HttpURLConnection connection = null;
        try {
            request.onPreExecute();
            RequestMethod method = request.getRequestMethod();
            String params = encodeParams(request.getParamKeyValues());
            String url = request.url();
            if (!method.allowRequestBody() && params.length() > 0) {
                if (url.indexOf('?') < 0) {
                    url = url + "?" + params;
                } else if (url.endsWith("?") || url.endsWith("&")) {
                    url = url + params;
                } else {
                    url = url + "&" + params;
                }
            }
            // This stub goes straight to HttpURLConnection and adds no response cache or cookie
            // store of its own, unlike NoHttp, which offers both.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, List<String>> header : request.getHeaders().entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (method.allowRequestBody()) {
                byte[] body = params.getBytes("UTF-8");
                connection.setDoOutput(true);
                // This stub always sends the body URL-encoded, while NoHttp switches to a
                // multipart body when the request carries file parameters.
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }

            int code = connection.getResponseCode();
            responseHeaders.setResponseCode(code);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    for (String value : header.getValue()) {
                        responseHeaders.add(header.getKey(), value);
                    }
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = readAll(in);
            T result = request.parseResponse(responseHeaders, body);
            return new RestResponse<>(request, responseHeaders, result, null, System.currentTimeMillis() - start);
        } catch (Exception e) {
            return new RestResponse<>(request, responseHeaders, null, e, System.currentTimeMillis() - start);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** key=value&key=value，key 和 value 按 UTF-8 做 URL 编码；文件等非字符串参数不在此列 */
    private static String encodeParams(MultiValueMap<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<Object>> entry : params.entrySet()) {
            for (Object value : entry.getValue()) {
                // In this stub, parameters that are not character sequences, such as Binary files,
                // are skipped and never reach the server; NoHttp itself sends file parameters as a
                // multipart form upload.
                if (!(value instanceof CharSequence)) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
