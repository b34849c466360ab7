/*
 * Hosts four tab pages in a TabLayout above a FrameLayout and swaps the page fragment in the frame
 * whenever a tab is selected. onCreate wires the toolbar search field to open the search screen
 * and hides the back area. initData takes the fragments and tab views from DataGenerator,
 * registers the selection listener and only then adds the tabs. Selecting a tab replaces the
 * frame's content and recolours every tab's icon and label. The back key pops the fragment back
 * stack first, and otherwise asks for a second press within two seconds before finishing.
 */
package com.belvaren.bjchangping.module;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.App;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.video.utils.VideoPlayerHelper;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.PageCtrl;
import com.belvaren.bjchangping.utils.SPUtil;
import com.belvaren.bjchangping.utils.TUtils;

public class Main2Activity extends ToolBarActivity  {
    private int index = 0;
    /**
     * Written to and read from the saved state bundle under the key "variable"; it is 0 when
     * nothing was saved.
     */
    private int mSelectedPosition;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    private SPUtil spUtil;
    @BindView(R.id.frame_fragment)
    FrameLayout frameFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_search)
    TextView et_search;
    public final static String SHOW = "SHOW.IMAGEVIEW";
    public final static String UNSHOW = "UNSHOW.IMAGEVIEW";
    @BindView(R.id.iv_toolbar)
    ImageView iv_toolbar;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    FragmentTransaction transaction;
    private Fragment[] mFragmensts;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always prompts.
     */
    private long mExitTime;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("variable", mSelectedPosition);
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSelectedPosition = savedInstanceState.getInt("variable", 0);
            LogUtils.e("mSelectedPosition---" + mSelectedPosition);
        }
        spUtil = SPUtil.getInstance();
        App.getInstance().isStartApp = true;
        et_search.setVisibility(View.VISIBLE);
        iv_toolbar.setVisibility(View.VISIBLE);
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageCtrl.start2SearchActivity(activity);
            }
        });
        ll_back.setVisibility(View.GONE);
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_main2;
    }

    @Override
    public void initView() {
        VideoPlayerHelper.init(this);
        hiteToolBarBack();
    }

    @Override
    public void initData() {
        mFragmensts = DataGenerator.getFragments();
        transaction = getSupportFragmentManager().beginTransaction();

        // The listener is registered before any tab exists because TabLayout selects the first tab
        // added, so adding tab 0 below fires onTabSelected and puts fragment 0 in the frame.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                // Every tab's custom view must hold tab_content_image and tab_content_text, and
                // both DataGenerator icon arrays need an entry for each tab index.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    ImageView icon = (ImageView) view.findViewById(R.id.tab_content_image);
                    TextView text = (TextView) view.findViewById(R.id.tab_content_text);
                    if (i == tab.getPosition()) {
                        icon.setImageResource(DataGenerator.mTabResPressed[i]);
                        text.setTextColor(getResources().getColor(android.R.color.black));
                    } else {
                        icon.setImageResource(DataGenerator.mTabRes[i]);
                        text.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Four tabs, one for each fragment position used by onTabItemSelected; more tabs than
        // mFragmensts entries would index past the array there.
        for (int i = 0; i < 4; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(DataGenerator.getTabView(this, i)));
        }
        
    }



    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = mFragmensts[0];
                break;
            case 1:
                fragment = mFragmensts[1];
                break;
            case 2:
                fragment = mFragmensts[2];
                break;
            case 3:
                fragment = mFragmensts[3];
                break;
        }
        // replace removes whatever fragment is in frame_fragment, so only the selected page stays
        // in the container; a position outside 0–3 would throw on the array access.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_fragment, mFragmensts[position])
                .commit();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the first down event of a back press is handled here; repeats from a held key go to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            FragmentManager fm = getSupportFragmentManager();
            LogUtils.i("count-->" + fm.getBackStackEntryCount());
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                TUtils.toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key press in every branch above.
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
