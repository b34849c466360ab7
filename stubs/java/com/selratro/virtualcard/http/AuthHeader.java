/*
 * Stand-in for the virtual-card SDK's AuthHeader (com.selratro.virtualcard.http): the SDK is not
 * served by a registry. Own code, written from the app's calls (HttpUtil, LogUpdateHelper): one
 * shared header holding the app, OS, device and user ids (set by SDKFactory.sdkInit and
 * SDKUser.userRegister) and the per-request key id, timestamp and body hash; toString formats
 * them as the X-APP-AUTHORIZATION header value.
 */
package com.selratro.virtualcard.http;

public class AuthHeader {

    private static final AuthHeader INSTANCE = new AuthHeader();

    private String appId;
    private String appVersion;
    private String osType;
    private String osVersion;
    private String deviceId;
    private String extUserId;
    private String cpkid;
    private String timestamp;
    private String hash_body;

    public static AuthHeader getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getExtUserId() {
        return extUserId;
    }

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public void setCpkid(String cpkid) {
        this.cpkid = cpkid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setHash_body(String hash_body) {
        this.hash_body = hash_body;
    }

    @Override
    public String toString() {
        return "appId=\"" + nz(appId) + "\",appVersion=\"" + nz(appVersion) + "\",osType=\"" + nz(osType)
                + "\",osVersion=\"" + nz(osVersion) + "\",deviceId=\"" + nz(deviceId) + "\",extUserId=\"" + nz(extUserId)
                + "\",cpkid=\"" + nz(cpkid) + "\",timestamp=\"" + nz(timestamp) + "\",hash_body=\"" + nz(hash_body) + "\"";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
