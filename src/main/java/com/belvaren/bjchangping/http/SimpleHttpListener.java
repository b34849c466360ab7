/*
 * Every callback body is empty, so a subclass that does not override onFailed silently ignores
 * failures.
 */
package com.belvaren.bjchangping.http;

/**
 * HttpListener的空实现，调用方只重写需要的回调。
 */
public class SimpleHttpListener<T> implements HttpListener<T> {

    @Override
    public void onSucceed(int what, Result<T> response) {
    }

    @Override
    public void onFailed(int what) {
    }

    @Override
    public void onFinish(int what) {
    }
}
