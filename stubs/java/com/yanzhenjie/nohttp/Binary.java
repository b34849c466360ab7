/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp): no registry serves NoHttp with this (1.x) API.
 * Own code, written from the app's http package (AbstractRequest, AbstractRequestNew) and the
 * callers of BaseActivity/BaseFragment.request. Requests go out through java.net.HttpURLConnection
 * on worker threads; results are delivered on the main thread.
 */
package com.yanzhenjie.nohttp;

/**
 * 文件参数的类型。本应用只用它做 instanceof 判断（签名时跳过文件参数），不上传文件，
 * 所以这里只有类型本身。
 */
public interface Binary {
}
