/*
 * Callback through which SubscribeDetailActivity passes each of its two pager pages the loaded
 * account bean.
 */
package com.belvaren.bjchangping.module.subscribe;

import com.belvaren.bjchangping.model.subscribe.FocusUserDetailBean;

public interface RefreshSubScribeListListener {
    void refresh(FocusUserDetailBean detailBean);
}
