/*
 * Loading dialog built from load_progress_index with the progressDialog style, whose frame
 * animation starts when the window focus changes. createDialog stores the newest instance in a
 * static field, and onWindowFocusChanged finds the image view through that field rather than
 * through this. As a result, the animation that starts belongs to whichever dialog was created
 * last.
 */
package com.belvaren.bjchangping.custorm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.belvaren.bjchangping.R;

public class CustomProgressInDexDialog extends Dialog {

    private static CustomProgressInDexDialog customProgressDialog = null;

    public CustomProgressInDexDialog(Context context)
    {
        super(context);
    }

    public CustomProgressInDexDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static CustomProgressInDexDialog createDialog(Context context,boolean isCancle)
    {
        // Each call builds a new dialog and replaces the one held in the static field.
        customProgressDialog = new CustomProgressInDexDialog(context,R.style.progressDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.load_progress_index,null);
        customProgressDialog.setContentView(view);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Passing true stops outside touches from closing the dialog; passing false keeps the
        // default behaviour.
        if(isCancle){
            customProgressDialog.setCanceledOnTouchOutside(false);
        }
        return customProgressDialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        // Returns early when no dialog has been created through createDialog yet.
        if (customProgressDialog == null)
        {
            return;
        }

        ImageView imageView = (ImageView) customProgressDialog.findViewById(R.id.loadingImageView);
        // The background of loadingImageView must be an AnimationDrawable, or this cast throws a
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public CustomProgressInDexDialog setTitile(String strTitle)
    {
        return customProgressDialog;
    }

    public CustomProgressInDexDialog setMessage(String strMessage)
    {
        return customProgressDialog;
    }

}
