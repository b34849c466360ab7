/*
 * Stand-in for the virtual-card SDK's UpdateLogRequest (com.selratro.virtualcard.http.request): the
 * SDK is not served by a registry. Own code, written from the app's calls (LogUpdateHelper): the
 * JSON body of a log upload.
 */
package com.selratro.virtualcard.http.request;

public class UpdateLogRequest {

    private String appId;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceId;
    private String deviceName;
    private String message;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
