/*
 * Wires RegisterPu's layout to its fields and handlers in the ButterKnife style: the constructor
 * looks up each required view, assigns it to the activity's package-visible field, and hooks the
 * name and password fields to onFocusChange and five views to onClick. Views carrying listeners
 * are also kept here so unbind can detach them later. unbind clears every field and listener and
 * must be called at most once.
 */
package com.norbero.wmq.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class RegisterPu_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RegisterPu target;

    /**
     * Views that received listeners, kept only so unbind can remove those listeners.
     */
    private View viewEtName;
    private View viewEtPassword;
    private View viewBack;
    private View viewRlFace;
    private View viewLlPosition;
    private View viewLlWorkPlace;
    private View viewBtnFinish;

    @UiThread
    public RegisterPu_ViewBinding(RegisterPu target) {
        // The activity's window decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterPu_ViewBinding(final RegisterPu target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the description string when the id is missing or the
        // view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.civFace = Utils.findRequiredViewAsType(source, R.id.civFace, "field 'civFace'", ImageView.class);
        target.tvFace = Utils.findRequiredViewAsType(source, R.id.tvFace, "field 'tvFace'", TextView.class);
        // Each edit text is looked up once, cast into the field, kept for unbind and given a focus
        // listener that forwards to RegisterPu.onFocusChange.
        view = Utils.findRequiredView(source, R.id.etName, "field 'etName' and method 'onFocusChange'");
        target.etName = Utils.castView(view, R.id.etName, "field 'etName'", EditText.class);
        viewEtName = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.rgSex, "field 'rgSex'", RadioGroup.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvWorkPlace = Utils.findRequiredViewAsType(source, R.id.tv_work_place, "field 'tvWorkPlace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'onFocusChange'");
        target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
        viewEtPassword = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.onFocusChange(p0, p1);
            }
        });
        // llSetPassword is bound as a plain View because the activity only reads and sets its
        // visibility.
        target.llSetPassword = Utils.findRequiredView(source, R.id.llSetPassword, "field 'llSetPassword'");
        target.ivCheckFace = Utils.findRequiredViewAsType(source, R.id.ivCheckFace, "field 'ivCheckFace'", ImageView.class);
        target.ivCheckName = Utils.findRequiredViewAsType(source, R.id.ivCheckName, "field 'ivCheckName'", ImageView.class);
        target.ivCheckPosition = Utils.findRequiredViewAsType(source, R.id.ivCheckPosition, "field 'ivCheckPosition'", ImageView.class);
        target.ivCheckPlace = Utils.findRequiredViewAsType(source, R.id.ivCheckPlace, "field 'ivCheckPlace'", ImageView.class);
        target.ivCheckPw = Utils.findRequiredViewAsType(source, R.id.ivCheckPw, "field 'ivCheckPw'", ImageView.class);
        // The five click targets use ButterKnife's DebouncingOnClickListener, which drops rapid
        // repeat clicks before forwarding to RegisterPu.onClick.
        viewBack = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlFace = Utils.findRequiredView(source, R.id.rlFace, "method 'onClick'");
        viewRlFace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewLlPosition = Utils.findRequiredView(source, R.id.ll_position, "method 'onClick'");
        viewLlPosition.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewLlWorkPlace = Utils.findRequiredView(source, R.id.ll_work_place, "method 'onClick'");
        viewLlWorkPlace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBtnFinish = Utils.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
        viewBtnFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterPu target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views after unbinding.
        target.title = null;
        target.civFace = null;
        target.tvFace = null;
        target.etName = null;
        target.rgSex = null;
        target.tvPosition = null;
        target.tvWorkPlace = null;
        target.etPassword = null;
        target.llSetPassword = null;
        target.ivCheckFace = null;
        target.ivCheckName = null;
        target.ivCheckPosition = null;
        target.ivCheckPlace = null;
        target.ivCheckPw = null;

        // Removing the listeners first stops them from calling into a target that is no longer
        // bound.
        viewEtName.setOnFocusChangeListener(null);
        viewEtName = null;
        viewEtPassword.setOnFocusChangeListener(null);
        viewEtPassword = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRlFace.setOnClickListener(null);
        viewRlFace = null;
        viewLlPosition.setOnClickListener(null);
        viewLlPosition = null;
        viewLlWorkPlace.setOnClickListener(null);
        viewLlWorkPlace = null;
        viewBtnFinish.setOnClickListener(null);
        viewBtnFinish = null;
    }
}
