/*
 * Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): ShareSDK is not served by a registry
 * and the platform's sign-in service is not rebuilt here. Own code, written from the app's calls
 * (MyFragment): NAME, used with ShareSDK.getPlatform(NAME).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
