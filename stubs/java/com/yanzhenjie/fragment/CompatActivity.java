/*
 * Stand-in for com.yanzhenjie:fragment's CompatActivity: no registry serves that helper library,
 * which the served Album 2.0.2 (com.yanzhenjie.album.ui.AlbumActivity) extends. Own code, written
 * from what Album's bytecode calls (javap): fragmentLayoutId(), fragment(Class, Bundle),
 * startFragment(NoFragment), onBackStackFragment(). The activity keeps its NoFragments as a stack
 * in the container fragmentLayoutId() names; finishing the top one shows the one below and hands
 * it the result (NoFragment.onFragmentResult) when it was started for a result.
 */
package com.yanzhenjie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class CompatActivity extends AppCompatActivity {

    private final List<NoFragment> mFragmentStack = new ArrayList<>();

    /** 放 Fragment 的容器 id */
    protected abstract int fragmentLayoutId();

    /** 按类名创建 Fragment 并带上参数 */
    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle bundle) {
        return (T) Fragment.instantiate(this, fragmentClass.getName(), bundle);
    }

    public void startFragment(NoFragment fragment) {
        startFragment(null, fragment, -1);
    }

    void startFragment(NoFragment from, NoFragment to, int requestCode) {
        to.mRequestCode = requestCode;
        to.mResultCode = RESULT_CANCELED;
        to.mResultData = null;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!mFragmentStack.isEmpty()) {
            ft.hide(mFragmentStack.get(mFragmentStack.size() - 1));
        }
        ft.add(fragmentLayoutId(), to, to.getClass().getName() + mFragmentStack.size());
        ft.commitAllowingStateLoss();
        mFragmentStack.add(to);
    }

    /** 栈里不止一个 Fragment 时关闭最上面的并返回 true，否则返回 false */
    public boolean onBackStackFragment() {
        if (mFragmentStack.size() > 1) {
            popFragment();
            return true;
        }
        return false;
    }

    /** NoFragment.finish()：不是根 Fragment 就出栈，根 Fragment 则把结果交给 Activity 并关闭它 */
    void finishFragment(NoFragment fragment) {
        int index = mFragmentStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        if (mFragmentStack.size() == 1) {
            Intent data = new Intent();
            if (fragment.mResultData != null) {
                data.putExtras(fragment.mResultData);
            }
            setResult(fragment.mResultCode, data);
            finish();
        } else if (index == mFragmentStack.size() - 1) {
            popFragment();
        } else {
            mFragmentStack.remove(index);
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    private void popFragment() {
        NoFragment top = mFragmentStack.remove(mFragmentStack.size() - 1);
        NoFragment below = mFragmentStack.get(mFragmentStack.size() - 1);
        getSupportFragmentManager().beginTransaction().remove(top).show(below).commitAllowingStateLoss();
        if (top.mRequestCode >= 0) {
            below.onFragmentResult(top.mRequestCode, top.mResultCode, top.mResultData);
        }
    }
}
