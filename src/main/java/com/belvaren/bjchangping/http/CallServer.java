/*
 * Keeps one lazily created NoHttp request queue for the whole process and wraps each added
 * request's callback in an adapter. add tags the request with a cancel sign, so cancelBySign can
 * later drop every queued request that shares that sign. The adapter turns NoHttp's success
 * callback into the project's onSucceed only when the parsed Result reports success. Otherwise it
 * calls onFailed, after showing any server error text as a toast.
 */
package com.belvaren.bjchangping.http;

import android.text.TextUtils;

import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.TUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 全局唯一的NoHttp请求队列，BaseActivity和BaseFragment的request都经由这里发出。
 * 结果成功时回调HttpListener.onSucceed，否则回调onFailed。
 */
public class CallServer {

    private static CallServer callServer;

    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * This is synchronized so that two threads calling it for the first time at once cannot build
     * two queues.
     */
    public synchronized static CallServer getInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求到队列，sign用于页面销毁时取消。
     */
    public <T> void add(Object sign, int what, Request<Result<T>> request, HttpListener<T> listener) {
        request.setCancelSign(sign);
        // what is handed back unchanged in every callback, so one listener can tell several
        // requests apart.
        requestQueue.add(what, request, new HttpResponseListener<>(listener));
    }

    /**
     * 取消某个页面发出的全部请求。
     */
    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    /**
     * 把NoHttp的响应转给项目的HttpListener。
     */
    private static class HttpResponseListener<T> implements OnResponseListener<Result<T>> {

        private HttpListener<T> callback;

        HttpResponseListener(HttpListener<T> callback) {
            this.callback = callback;
        }

        /**
         * The start event is dropped; the listener only hears about the outcome and the finish.
         */
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<Result<T>> response) {
            // A delivered response can still be a failure. A null Result or isSucceed false ends
            // in onFailed, and the error is toasted only when it is non-empty.
            Result<T> result = response.get();
            if (result != null && result.isSucceed()) {
                callback.onSucceed(what, result);
            } else {
                if (result != null && !TextUtils.isEmpty(result.getError())) {
                    TUtils.toast(result.getError());
                }
                callback.onFailed(what);
            }
        }

        @Override
        public void onFailed(int what, Response<Result<T>> response) {
            // Transport and parse errors are only logged here; the listener gets onFailed without
            // the exception.
            LogUtils.e("request failed " + what + ": " + response.getException());
            callback.onFailed(what);
        }

        @Override
        public void onFinish(int what) {
            // Forwarded as NoHttp reports it, whichever outcome callback ran before.
            callback.onFinish(what);
        }
    }
}
