/*
 * Shows the activity_cpfresult layout through ToolBarActivity and adds no behaviour of its own.
 */
package com.belvaren.bjchangping.module.zhengwu.acitivity.dothing;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;

public class CPFResultActivity extends ToolBarActivity {

    @Override
    public int setMyContentView() {
        return R.layout.activity_cpfresult;
    }
}
