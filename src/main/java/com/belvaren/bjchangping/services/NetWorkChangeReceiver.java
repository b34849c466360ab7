/*
 * Records the kind of the active connection when a connectivity broadcast arrives, storing "wifi"
 * or "mobile" through SPUtil. With no connected network, or with a network of another type, the
 * stored value keeps its last state.
 */
package com.belvaren.bjchangping.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.SPUtil;

public class NetWorkChangeReceiver extends BroadcastReceiver {
    SPUtil spu;
    @Override
    public void onReceive(Context context, Intent intent) {
        spu = SPUtil.getInstance();
        ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectionManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // reading the type.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                LogUtils.e("当前WiFi连接可用");
                spu.setWifiStatus("wifi");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                LogUtils.e("当前数据连接可用");
                spu.setWifiStatus("mobile");
            }
        }

    }

}
