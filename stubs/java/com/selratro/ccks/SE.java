/*
 * Stand-in for the virtual-card SDK's key holder com.selratro.ccks.SE: the SDK is not served by a
 * registry and its card service is not rebuilt here. Own code, written from the app's calls
 * (HttpUtil): getCurrentId() is the id of the key (user or device) that signs the requests.
 */
package com.selratro.ccks;

public class SE {

    private final String currentId;

    public SE(String currentId) {
        this.currentId = currentId;
    }

    public String getCurrentId() {
        return currentId;
    }
}
