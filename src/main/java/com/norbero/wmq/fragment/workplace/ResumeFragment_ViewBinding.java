/*
 * Connects a ResumeFragment to the views of its layout and sends taps on the photo and the scene
 * button to the fragment's onClick, then undoes all of it in unbind. The constructor assigns each
 * required view to the matching fragment field, checking the type where the field needs it. It
 * keeps the two clickable views here so that unbind can remove their listeners. unbind clears the
 * fields and listeners once; a second call throws.
 */
package com.norbero.wmq.fragment.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResumeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private ResumeFragment target;

  private View civFaceView;

  /**
   * btn_CheckResume has no field on the fragment, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View checkResumeView;

  @UiThread
  public ResumeFragment_ViewBinding(final ResumeFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks an id or the view has the wrong type, ButterKnife raises an error that
    // names the quoted field instead of leaving the field null.
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", TagLayout.class);
    target.rvJobExp = Utils.findRequiredViewAsType(source, R.id.rv_jobExp, "field 'rvJobExp'", RecyclerView.class);
    target.rvProjectExp = Utils.findRequiredViewAsType(source, R.id.rv_projectExp, "field 'rvProjectExp'", RecyclerView.class);
    target.rvEducationEdp = Utils.findRequiredViewAsType(source, R.id.rv_educationExp, "field 'rvEducationEdp'", RecyclerView.class);
    target.llExp = Utils.findRequiredView(source, R.id.ll_exp, "field 'llExp'");
    target.llProject = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject'");
    target.llEducation = Utils.findRequiredView(source, R.id.ll_education, "field 'llEducation'");
    // Looked up as a plain View so that one object can be stored, cast to CircleImageView and
    // given the debouncing listener.
    view = Utils.findRequiredView(source, R.id.civFace, "field 'civFace' and method 'onClick'");
    target.civFace = Utils.castView(view, R.id.civFace, "field 'civFace'", CircleImageView.class);
    civFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDateOfArrival = Utils.findRequiredViewAsType(source, R.id.tv_dateOfArrival, "field 'tvDateOfArrival'", TextView.class);
    target.tvMyInfocation = Utils.findRequiredViewAsType(source, R.id.tv_MyInfocation, "field 'tvMyInfocation'", TextView.class);
    target.tvExpect_position = Utils.findRequiredViewAsType(source, R.id.tv_expect_position, "field 'tvExpect_position'", TextView.class);
    target.tvExpectIndustry = Utils.findRequiredViewAsType(source, R.id.tv_expect_industry, "field 'tvExpectIndustry'", TextView.class);
    target.tvExLevel = Utils.findRequiredViewAsType(source, R.id.tv_ex_level, "field 'tvExLevel'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_Salary, "field 'tvSalary'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_Sex, "field 'ivSex'", ImageView.class);
    target.llScene = Utils.findRequiredView(source, R.id.llScene, "field 'llScene'");
    // Listener only, and it goes to the same onClick as the photo, which tells the two apart by
    // the tapped view's id.
    view = Utils.findRequiredView(source, R.id.btn_CheckResume, "method 'onClick'");
    checkResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is cleared first, so any second call fails the null
    // check.
    ResumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no references to
    // views that are no longer on screen.
    target.rvTags = null;
    target.rvJobExp = null;
    target.rvProjectExp = null;
    target.rvEducationEdp = null;
    target.llExp = null;
    target.llProject = null;
    target.llEducation = null;
    target.civFace = null;
    target.tvName = null;
    target.tvDateOfArrival = null;
    target.tvMyInfocation = null;
    target.tvExpect_position = null;
    target.tvExpectIndustry = null;
    target.tvExLevel = null;
    target.tvSalary = null;
    target.tvCity = null;
    target.tvExp = null;
    target.tvEducation = null;
    target.ivSex = null;
    target.llScene = null;

    // Removing the listeners drops the references that lead from the views back to the fragment
    // through the anonymous listener classes.
    civFaceView.setOnClickListener(null);
    civFaceView = null;
    checkResumeView.setOnClickListener(null);
    checkResumeView = null;
  }
}
