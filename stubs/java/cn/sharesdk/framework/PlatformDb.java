/*
 * Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): ShareSDK is not served by a registry.
 * Own code, written from the app's calls (MyFragment): the account data of one platform (user id,
 * name, icon, gender, token) and the platform's name. Since no sign-in service exists here, it
 * stays empty until removeAccount clears it again.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final String platformName;
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String getToken() {
        return values.get("token");
    }

    boolean isValid() {
        return getToken() != null && getUserId() != null;
    }

    void removeAccount() {
        values.clear();
    }
}
