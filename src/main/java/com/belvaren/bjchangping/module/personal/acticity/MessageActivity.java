/*
 * Shows two paged tabs in a ViewPager tied to a TabLayout, one for messages and one for
 * notifications, each drawn with a custom view from the adapter. init builds the pages and
 * attaches the tabs, then pulls the label views out of each custom tab. A selection listener
 * recolors those labels and hides the comment count once the second tab is chosen.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.personal.adapter.MessageFragmentAdapter;
import com.belvaren.bjchangping.module.personal.fragment.MessageFragment;
import com.belvaren.bjchangping.module.personal.fragment.NotifyFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends ToolBarActivity{

    @BindView(R.id.tablayout_message)
    TabLayout tablayout_message;
    @BindView(R.id.vp_message)
    ViewPager vp_message;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    /**
     * Pages in order: index 0 MessageFragment, index 1 NotifyFragment. The listener's tab
     * positions follow this order.
     */
    private List<Fragment> list;
    MessageFragmentAdapter adapter;
    /**
     * Labels found inside the custom tab views, kept so the listener can recolor them without
     * looking them up again.
     */
    TextView tv_comment_mine;
    TextView tv_notify;
    TextView tv_comment_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The title is set after init, once the pager and tabs are built.
        title_toolbar.setText("消息通知");
    }
    public void init(){
        list = new ArrayList<>();
        adapter = new MessageFragmentAdapter(getSupportFragmentManager(),list,activity);
        vp_message.setAdapter(adapter);
        tablayout_message.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_df3031));
        MessageFragment messageFragment = MessageFragment.newInstance();
        NotifyFragment notifyFragment = NotifyFragment.newInstance();
        list.add(messageFragment);
        list.add(notifyFragment);
        // The fragments are added after the adapter is built, so notifyDataSetChanged is needed
        // for the pager to count both pages.
        adapter.notifyDataSetChanged();
        // setupWithViewPager creates one tab per adapter page, so it must follow the adds above.
        // Without them getTabAt(0) and getTabAt(1) would return null.
        tablayout_message.setupWithViewPager(vp_message);
        TabLayout.Tab tab = tablayout_message.getTabAt(0);
        tab.setCustomView(adapter.getTabView(0));
        // The custom view's parent is the tab's own view; the labels are looked up from there.
        View view = (View)tab.getCustomView().getParent();
        tv_comment_mine = (TextView)view.findViewById(R.id.comment_mine);
        TabLayout.Tab tab1 = tablayout_message.getTabAt(1);
        tab1.setCustomView(adapter.getTabView( 1));
        View view1 = (View)tab1.getCustomView().getParent();
        tv_notify = (TextView)view1.findViewById(R.id.notify);
        tv_comment_number = (TextView)view1.findViewById(R.id.comment_number_tx);
        // The listener is registered after this call, so it does not run for the starting tab.
        vp_message.setCurrentItem(0);
        tablayout_message.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 1 also hides the comment count; nothing in this class shows it
                // again.
                switch (tab.getPosition()){
                    case 0:
                        tv_comment_mine.setTextColor(getResources().getColor(R.color.color_df3031));
                        break;
                    case 1:
                        tv_notify.setTextColor(getResources().getColor(R.color.color_df3031));
                        tv_comment_number.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselecting only resets the label to color_666666; the hidden comment count
                // stays hidden.
                switch (tab.getPosition()){
                    case 0:
                        tv_comment_mine.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                    case 1:
                        tv_notify.setTextColor(getResources().getColor(R.color.color_666666));
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public int setMyContentView() {
        return R.layout.activity_message;
    }
}
