/*
 * Screen that shows the activity_life_pay layout inside the shared toolbar activity and adds no
 * logic.
 */
package com.belvaren.bjchangping.module.life.activity;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.MToolBarActivity;

public class LifePayActivity extends MToolBarActivity {

    @Override
    protected int setMyContentView() {
        return R.layout.activity_life_pay;
    }
}
