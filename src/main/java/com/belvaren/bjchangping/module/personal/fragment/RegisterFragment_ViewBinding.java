/*
 * Wires RegisterFragment's views to its fields and click methods, and undoes the wiring on unbind.
 * The constructor looks up each view in the inflated source and casts it to its field type. On the
 * four clickable views it installs a debouncing listener that forwards to getCode, register,
 * userAgree or goBack. Those four views are kept in fields so unbind can detach their listeners.
 * After unbind the target's view fields are null, and a second unbind throws.
 */
package com.belvaren.bjchangping.module.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.bjchangping.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    private View getCodeView;
    private View registerView;
    private View userAgreeView;
    private View goBackView;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view has another
        // class, so the layout and the field types must stay in step.
        target.title_stilte_layout = Utils.findRequiredViewAsType(source, R.id.title_stilte_layout, "field 'title_stilte_layout'", TextView.class);
        target.account_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.account_et_register_fragment, "field 'account_et_register_fragment'", EditText.class);
        target.code_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.code_et_register_fragment, "field 'code_et_register_fragment'", EditText.class);
        // Lookup and cast are split here because this view serves both a field and a click method.
        // The raw view is kept so its listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment' and method 'getCode'");
        target.code_tv_registre_fragment = Utils.castView(view, R.id.code_tv_registre_fragment, "field 'code_tv_registre_fragment'", TextView.class);
        getCodeView = view;
        // Butterknife's debouncing listener ignores a click that arrives before the previous
        // click's dispatch has finished, so a quick double tap calls the method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode(p0);
            }
        });
        target.pw_et_register_fragment = Utils.findRequiredViewAsType(source, R.id.pw_et_register_fragment, "field 'pw_et_register_fragment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register_fragment, "field 'btn_register_fragment' and method 'register'");
        target.btn_register_fragment = Utils.castView(view, R.id.btn_register_fragment, "field 'btn_register_fragment'", Button.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        // The agreement and back views have no field in the fragment, so the references kept here
        // are the only way for unbind to clear their listeners.
        view = Utils.findRequiredView(source, R.id.user_agreement_register_fragment, "method 'userAgree'");
        userAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userAgree(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_stitle_layout, "method 'goBack'");
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterFragment target = this.target;
        // A null target marks the bindings as already cleared. The target is nulled before
        // anything else, so a repeated call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_stilte_layout = null;
        target.account_et_register_fragment = null;
        target.code_et_register_fragment = null;
        target.code_tv_registre_fragment = null;
        target.pw_et_register_fragment = null;
        target.btn_register_fragment = null;

        // Clearing the listeners stops these views from holding the anonymous listeners, which
        // reference the fragment.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        userAgreeView.setOnClickListener(null);
        userAgreeView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
