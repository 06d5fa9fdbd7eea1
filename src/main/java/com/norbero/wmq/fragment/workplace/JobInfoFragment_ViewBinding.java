/*
 * Connects a JobInfoFragment to the views of its layout and sends taps on four of those views to
 * the fragment's onClick, then undoes all of it in unbind. The constructor looks up each required
 * view in the source view by resource id and assigns it to the matching fragment field, casting
 * where the field's type needs it. The four clickable views are also kept here, so unbind can
 * remove their listeners after it has cleared the fragment's fields. Every listener forwards the
 * tapped view to the same target.onClick, so that method must tell the four views apart itself.
 * unbind works once; a second call throws.
 */
package com.norbero.wmq.fragment.workplace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.TagLayout;
import com.norbero.wmq.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets this to null, and that null is how a second unbind
   * call is detected.
   */
  private JobInfoFragment target;

  /**
   * Kept only so unbind can remove the click listener, because unbind clears the fragment's own
   * companyIcon field before it touches the listeners.
   */
  private View companyIconView;

  private View publisherIconView;

  private View btnMoreJobView;

  /**
   * btn_company_link has no field on the fragment, so this is the only reference to it that unbind
   * can use to remove its listener.
   */
  private View companyLinkView;

  @UiThread
  public JobInfoFragment_ViewBinding(final JobInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener: it holds the uncast view
    // long enough to store it and attach the listener.
    View view;
    // The quoted description names the field in the error ButterKnife raises when the layout lacks
    // the id or the view has the wrong type, instead of leaving the field null.
    target.tvZhiweiname = Utils.findRequiredViewAsType(source, R.id.tv_zhiweiname, "field 'tvZhiweiname'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tv_exp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tv_exp'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvFunctionalRequirements = Utils.findRequiredViewAsType(source, R.id.tv_Functional_requirements, "field 'tvFunctionalRequirements'", TextView.class);
    target.tvJobResponsibilities = Utils.findRequiredViewAsType(source, R.id.tv_Job_Responsibilities, "field 'tvJobResponsibilities'", TextView.class);
    // Looked up as a plain View first so that one object can be stored, cast and given a listener;
    // castView then checks that it is a CircleImageView.
    view = Utils.findRequiredView(source, R.id.company_icon, "field 'companyIcon' and method 'onClick'");
    target.companyIcon = Utils.castView(view, R.id.company_icon, "field 'companyIcon'", CircleImageView.class);
    companyIconView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, and it passes the
    // tapped view through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.rvCompanyTags = Utils.findRequiredViewAsType(source, R.id.rv_companyTags, "field 'rvCompanyTags'", TagLayout.class);
    target.tvTeamIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_team_Introduction, "field 'tvTeamIntroduction'", TextView.class);
    target.ivAuthState = Utils.findRequiredViewAsType(source, R.id.ivAuthState, "field 'ivAuthState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.publisher_icon, "field 'publisherIcon' and method 'onClick'");
    target.publisherIcon = Utils.castView(view, R.id.publisher_icon, "field 'publisherIcon'", CircleImageView.class);
    publisherIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'tvPublisherName'", TextView.class);
    target.tvPublisherLevel = Utils.findRequiredViewAsType(source, R.id.tv_publisher_level, "field 'tvPublisherLevel'", TextView.class);
    target.tvLastLoginTime = Utils.findRequiredViewAsType(source, R.id.tv_last_loginTime, "field 'tvLastLoginTime'", TextView.class);
    target.tvZpZhiWeiInfoRenshu = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_renshu, "field 'tvZpZhiWeiInfoRenshu'", TextView.class);
    target.tvZpZhiWeiInfoUrl = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_url, "field 'tvZpZhiWeiInfoUrl'", TextView.class);
    target.tvZpZhiWeiInfoCompanyFullName = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_companyFullName, "field 'tvZpZhiWeiInfoCompanyFullName'", TextView.class);
    target.tvZpZhiWeiInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_zpZhiWeiInfo_address, "field 'tvZpZhiWeiInfoAddress'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_Sex, "field 'ivSex'", ImageView.class);
    // llScene and btn_MoreJob are declared as plain View on the fragment, so no cast is made for
    // them.
    target.llScene = Utils.findRequiredView(source, R.id.llScene, "field 'llScene'");
    view = Utils.findRequiredView(source, R.id.btn_MoreJob, "field 'btn_MoreJob' and method 'onClick'");
    target.btn_MoreJob = view;
    btnMoreJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Listener only: no fragment field is assigned for this button.
    view = Utils.findRequiredView(source, R.id.btn_company_link, "method 'onClick'");
    companyLinkView = view;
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
    // The target is copied to a local and the field is cleared at once, so any later unbind call
    // fails the null check.
    JobInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views that are no longer on screen.
    // This has to mirror the constructor: a field bound there but not cleared here would keep its
    // view alive.
    target.tvZhiweiname = null;
    target.tvPrice = null;
    target.tvCity = null;
    target.tv_exp = null;
    target.tvEducation = null;
    target.tvFunctionalRequirements = null;
    target.tvJobResponsibilities = null;
    target.companyIcon = null;
    target.tvCompanyName = null;
    target.tvCompanyType = null;
    target.rvCompanyTags = null;
    target.tvTeamIntroduction = null;
    target.ivAuthState = null;
    target.publisherIcon = null;
    target.tvPublisherName = null;
    target.tvPublisherLevel = null;
    target.tvLastLoginTime = null;
    target.tvZpZhiWeiInfoRenshu = null;
    target.tvZpZhiWeiInfoUrl = null;
    target.tvZpZhiWeiInfoCompanyFullName = null;
    target.tvZpZhiWeiInfoAddress = null;
    target.ivClose = null;
    target.ivSex = null;
    target.llScene = null;
    target.btn_MoreJob = null;

    // Each listener's anonymous class holds the fragment, so removing the listeners also drops the
    // references that lead from the views back to the fragment.
    companyIconView.setOnClickListener(null);
    companyIconView = null;
    publisherIconView.setOnClickListener(null);
    publisherIconView = null;
    btnMoreJobView.setOnClickListener(null);
    btnMoreJobView = null;
    companyLinkView.setOnClickListener(null);
    companyLinkView = null;
  }
}
