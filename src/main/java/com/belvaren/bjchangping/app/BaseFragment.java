/*
 * Base for the app's fragments. onCreateView inflates the layout id from setMyContentView, binds
 * ButterKnife views, then calls initView and initData in that order, so both can use bound views.
 * It also lazily builds two progress dialogs on the host activity. It tags NoHttp requests with
 * the fragment, so onDestroy cancels them and dismisses any dialog.
 */
package com.belvaren.bjchangping.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belvaren.bjchangping.custorm.CustomProgressDialog;
import com.belvaren.bjchangping.custorm.CustomProgressInDexDialog;
import com.belvaren.bjchangping.http.CallServer;
import com.belvaren.bjchangping.http.HttpListener;
import com.belvaren.bjchangping.http.Result;
import com.belvaren.bjchangping.utils.SPUtil;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * Fragment基类：onCreateView加载setMyContentView()的布局并绑定ButterKnife，再依次调用initView、initData。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected SPUtil spu;
    /**
     * 子Fragment的管理器，给内部的ViewPager适配器用
     */
    protected FragmentManager fm;
    private CustomProgressDialog dialog;
    private CustomProgressInDexDialog dialog_index;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached at attach, so showDialog and showDialog_index need the fragment attached; before
        // that, the dialogs would be created with a null activity.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spu = SPUtil.getInstance();
        // The child manager makes pager fragments nested here belong to this fragment rather than
        // to the activity.
        fm = getChildFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(setMyContentView(), container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * 设置内容布局
     *
     * @return 内容布局的资源id
     */
    public abstract int setMyContentView();

    public abstract void initView();

    public abstract void initData();

    public void showDialog() {
        // Built once on first use and reused on later calls.
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(activity, false);
        }
        dialog.show();
    }

    public void disMissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog_index() {
        if (dialog_index == null) {
            dialog_index = CustomProgressInDexDialog.createDialog(activity, false);
        }
        dialog_index.show();
    }

    public void disMissDialog_index() {
        if (dialog_index != null && dialog_index.isShowing()) {
            dialog_index.dismiss();
        }
    }

    /**
     * 发起一个NoHttp请求，Fragment销毁时自动取消。
     */
    public <T> void request(int what, Request<Result<T>> request, HttpListener<T> listener) {
        CallServer.getInstance().add(this, what, request, listener);
    }

    @Override
    public void onDestroy() {
        CallServer.getInstance().cancelBySign(this);
        // Dismissed on destroy so a dialog left open does not outlive the fragment.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (dialog_index != null) {
            dialog_index.dismiss();
        }
        super.onDestroy();
    }
}
