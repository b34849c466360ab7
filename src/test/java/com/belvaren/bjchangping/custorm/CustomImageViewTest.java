/*
 * Builds the rounded image view with a plain colour as its source, then measures, lays out and
 * draws it on a 64 by 64 bitmap. It passes when drawing finishes without throwing and the view
 * still holds a drawable.
 */
package com.belvaren.bjchangping.custorm;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rounded image view draws whatever source image its layout gives it. */
@RunWith(RobolectricTestRunner.class)
public class CustomImageViewTest {

    @Test
    public void aColourSourceIsDrawnWithoutTheBitmapClip() {
        // The attribute set gives the view a colour resource as android:src, so its drawable is a
        // colour drawable rather than a bitmap.
        CustomImageView view = new CustomImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@android:color/black").build());
        view.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 64, 64);
        view.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue(view.getDrawable() != null);
    }
}
