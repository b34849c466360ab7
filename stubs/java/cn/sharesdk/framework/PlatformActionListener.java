/*
 * Stand-in for ShareSDK's PlatformActionListener (cn.sharesdk.framework): ShareSDK is not served by
 * a registry. Own code, written from the app's anonymous listener in MyFragment.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
