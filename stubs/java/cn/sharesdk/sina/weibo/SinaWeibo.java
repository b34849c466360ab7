/*
 * Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo): ShareSDK is not served by a registry
 * and the platform's sign-in service is not rebuilt here. Own code, written from the app's calls
 * (MyFragment): NAME, used with ShareSDK.getPlatform(NAME).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
