/*
 * Stand-in for com.yanzhenjie:fragment's NoFragment: no registry serves that helper library, whose
 * fragment base class the served Album 2.0.2 fragments (AlbumFragment, AlbumPreviewFragment,
 * AlbumNullFragment) extend. Own code, written from what Album's bytecode calls (javap):
 * fragment(Class, Bundle), startFragmentForResult, setResult, finish, onFragmentResult,
 * setToolbar, displayHomeAsUpEnabled, setTitle. It must live in a CompatActivity, which holds the
 * fragment stack. The toolbar carries the fragment's own options menu; its navigation icon acts as
 * the back key.
 */
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    int mRequestCode = -1;
    int mResultCode = Activity.RESULT_CANCELED;
    Bundle mResultData;
    private Toolbar mToolbar;

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }

    public <T extends NoFragment> T fragment(Class<T> fragmentClass, Bundle bundle) {
        return compatActivity().fragment(fragmentClass, bundle);
    }

    public void startFragment(NoFragment fragment) {
        compatActivity().startFragment(this, fragment, -1);
    }

    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        compatActivity().startFragment(this, fragment, requestCode);
    }

    protected void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    protected void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResultData = result;
    }

    /** 被本 Fragment 以 startFragmentForResult 打开的 Fragment 关闭时回调 */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    /** 关闭本 Fragment（根 Fragment 则关闭 Activity） */
    public void finish() {
        compatActivity().finishFragment(this);
    }

    /** 使用该 Toolbar：菜单来自本 Fragment 的 onCreateOptionsMenu，点击交给 onOptionsItemSelected */
    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        if (toolbar == null) {
            return;
        }
        toolbar.getMenu().clear();
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    protected void displayHomeAsUpEnabled(int iconResId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(iconResId);
            listenNavigation();
        }
    }

    protected void displayHomeAsUpEnabled(Drawable icon) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(icon);
            listenNavigation();
        }
    }

    protected void setTitle(CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    private void listenNavigation() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
