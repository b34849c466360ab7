/*
 * Cemetery query screen that shows its layout and sets the toolbar title.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;

public class GongMuActivity extends ToolBarActivity {
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, because the bound title_toolbar field is null until view
        // binding has run.
        title_toolbar.setText("殡葬公墓查询");
    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_gong_mu;
    }
}
