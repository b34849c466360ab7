/*
 * Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): ShareSDK is not served by a registry
 * and the platform's sign-in service is not rebuilt here. Own code, written from the app's calls
 * (MyFragment): NAME, used with ShareSDK.getPlatform(NAME).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
