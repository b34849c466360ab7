/*
 * Uploads a log message to the log service together with the app, OS, device and user fields held
 * by AuthHeader and the device model.
 */
package com.selratro.virtualcard.http;

import android.os.Build;

import com.selratro.virtualcard.http.request.UpdateLogRequest;
import com.selratro.virtualcard.http.response.CommonResponse;
import com.selratro.virtualcard.http.service.ILogService;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class LogUpdateHelper {

    /**
     * Subscribes on io so the caller does not wait; the observer ignores results and errors, and
     * any exception while building the request is caught here.
     */
    public static void update(String msg) {

        try {
            AuthHeader authHeader = AuthHeader.getInstance();
            UpdateLogRequest request = new UpdateLogRequest();
            request.setAppId(authHeader.getAppId());
            request.setAppVersion(authHeader.getAppVersion());
            request.setOsType(authHeader.getOsType());
            request.setOsVersion(authHeader.getOsVersion());
            request.setDeviceId(authHeader.getDeviceId());
            // The device model comes from Build rather than from AuthHeader.
            request.setDeviceName(Build.MODEL);
            request.setMessage(msg);
            request.setUserId(authHeader.getExtUserId());

            Observable<CommonResponse> observable = ILogService.INSTANCE.updateLog(request);

            observable.subscribeOn(Schedulers.io()).subscribe(new Observer<CommonResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(CommonResponse response) {

                }
            });
        } catch (Exception e) {
        }
    }
}
