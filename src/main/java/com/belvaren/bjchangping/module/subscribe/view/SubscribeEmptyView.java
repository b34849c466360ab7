/*
 * Builds the view shown when there are no subscriptions. The constructor inflates
 * view_subscribe_empty at once and attaches a click handler, so getView returns a ready view.
 * Tapping the "to subscribe" text opens the subscribe-more screen through PageCtrl. instance is
 * only a shorthand for the constructor.
 */
package com.belvaren.bjchangping.module.subscribe.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.PageCtrl;

/**
 * 订阅为空的view
 */
public class SubscribeEmptyView implements View.OnClickListener {
    private android.app.Activity mActivity;
    private View root;

    public SubscribeEmptyView(Activity activity) {
        mActivity = activity;
        initView();
    }

    public View getView() {
        return root;
    }

    public static SubscribeEmptyView instance(Activity activity) {
        return new SubscribeEmptyView(activity);
    }


    private void initView() {
        // With a null parent, the layout params of the root element are not applied until the
        // caller adds the view to a container.
        root = mActivity.getLayoutInflater().inflate(R.layout.view_subscribe_empty, null);
        TextView tv_tosubscribe_id = (TextView) root.findViewById(R.id.tv_tosubscribe_id);
        tv_tosubscribe_id.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tosubscribe_id:
                PageCtrl.start2SubscribeMoreActivity(mActivity);
                break;

        }
    }
}
