/*
 * Stand-in for the virtual-card SDK's ParamsUtils (com.selratro.virtualcard.utils): the SDK is not
 * served by a registry. Own code, written from the app's call (HttpUtil): getInstance().getContext()
 * is the application Context that SDKFactory.sdkInit stored.
 */
package com.selratro.virtualcard.utils;

import android.content.Context;

public class ParamsUtils {

    private static final ParamsUtils INSTANCE = new ParamsUtils();

    private Context context;

    public static ParamsUtils getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
