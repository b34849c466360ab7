/*
 * Hosts the channel-editing fragment as the whole page, with the toolbar hidden.
 */
package com.belvaren.bjchangping.module.news.activity;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.belvaren.bjchangping.module.news.fragment.NewsChannelEditFragment;

/**
 * 频道管理页：整页放一个 NewsChannelEditFragment；关闭本页时频道的选择和顺序由该 Fragment 保存。
 */
public class MyEditColumnActivity extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_my_edit_column;
    }

    @Override
    public void initView() {
        setToolBarVisiable(false);
        // The fragment is added only when the container is empty, so a recreated activity whose
        // fragment manager restored the old fragment does not get a second copy.
        if (fm.findFragmentById(R.id.fl_edit_column) == null) {
            fm.beginTransaction().add(R.id.fl_edit_column, new NewsChannelEditFragment()).commit();
        }
    }
}
