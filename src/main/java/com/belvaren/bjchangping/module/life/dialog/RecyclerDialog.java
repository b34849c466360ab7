/*
 * Shows a list of strings in a dialog pinned to the bottom-end corner at full display width. Both
 * constructors store the list and then call init. init inflates dialog_company, backs its ListView
 * with an ArrayAdapter that uses the platform's single-line item layout, and then sets the content
 * view and sizes the window.
 */
package com.belvaren.bjchangping.module.life.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.utils.LogUtils;

import java.util.List;

public class RecyclerDialog extends Dialog  {

    private Context context ;
    private View view ;
    private ListView listview ;
    private ArrayAdapter<String> adapter ;
    /**
     * Must be assigned before init runs, because the adapter is built from it there.
     */
    private List<String> list;

    public RecyclerDialog(@NonNull Context context,List<String> list) {
        super(context);
        this.context = context;
        this.list = list;
        init();
    }


    public RecyclerDialog(@NonNull Context context, @StyleRes int themeResId,List<String> list) {
        super(context, themeResId);
        this.context = context;
        this.list = list;
        init();
    }

    private void  init(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LogUtils.i("width-->"+width);
        view = LayoutInflater.from(context).inflate( R.layout.dialog_company, null);
        listview = (ListView) view.findViewById(R.id.listview);
        // Each string becomes one row through simple_list_item_1, which shows the string's text in
        // a single TextView.
        adapter = new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,list);
        listview.setAdapter(adapter);

        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.END | Gravity.BOTTOM);
        // lp.width takes the raw display width in pixels, so on a 1080-pixel-wide screen the
        // dialog is 1080 pixels wide.
        lp.width = width ; // 宽度
        dialogWindow.setAttributes(lp);
    }

}
