/*
 * Payload of StoreEntity. It holds two separate StoreBean lists, activity and hot. Each list stays
 * null until it is set, and the stored reference is the caller's own list.
 */
package com.belvaren.bjchangping.model.life;

import java.util.List;

public class StoreTypeBean {

    private List<StoreBean> activity;
    private List<StoreBean> hot;

    public List<StoreBean> getActivity() {
        return activity;
    }

    public void setActivity(List<StoreBean> activity) {
        this.activity = activity;
    }

    public List<StoreBean> getHot() {
        return hot;
    }

    public void setHot(List<StoreBean> hot) {
        this.hot = hot;
    }
}
