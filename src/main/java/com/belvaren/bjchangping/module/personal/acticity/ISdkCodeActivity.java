/*
 * Draws a QR code for the stored app card, if there is one, and opens a code scanner from a
 * button.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.app.ToolBarActivity;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.activity.ActivityScanerCode;
import com.vondear.rxtools.view.RxQRCode;

public class ISdkCodeActivity extends ToolBarActivity {
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.btn_qrcode)
    Button btn_qrcode;

    @Override
    public int setMyContentView() {
        return R.layout.activity_isdk_code;
    }

    @Override
    public void initData() {
        super.initData();
        // With no card stored, the image is left empty and only the scanner button works.
        if (spu.getAppCard() != null) {
            // Renders black on white with a side of 600.
            RxQRCode.builder(spu.getAppCard()).backColor(getResources().getColor(R.color.white)).codeColor(getResources().getColor(R.color.black))
                    .codeSide(600).into(iv_code);
        }
        btn_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RxActivityTool.skipActivity(mContext, ActivityScanerCode.class);


            }
        });

    }
}
