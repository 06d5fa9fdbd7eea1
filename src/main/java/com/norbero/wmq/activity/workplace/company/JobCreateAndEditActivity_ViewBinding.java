/*
 * Wires the job create-and-edit screen's layout to its activity. The constructor looks up each
 * view by id and stores the ones the activity declares as fields. It also attaches a debouncing
 * click listener to every tappable view, and each of those listeners forwards to the activity's
 * single onClick(View). The views that carry listeners are also kept in this object's own fields,
 * so unbind() can later detach them, including the views that have no field on the activity.
 * unbind() may run only once after binding, and it nulls both the activity's fields and its own.
 */
package com.norbero.wmq.activity.workplace.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class JobCreateAndEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
   */
  private JobCreateAndEditActivity target;

  /**
   * Each view field here keeps a view that received a click listener, so unbind() can remove that
   * listener later; there are twelve, one per clickable view.
   */
  private View viewBackText;

  private View viewCreateDelete;

  private View viewPosition;

  private View viewJobTitle;

  private View viewCompanyBuss;

  private View viewWorkPlace;

  private View viewSalary;

  private View viewWorkyear;

  private View viewEducation;

  private View viewSkill;

  private View viewDetails;

  private View viewCreateOk;

  /**
   * Binds against the activity's window decor view, so the activity's content must already be set
   * or the required lookups below fail.
   */
  @UiThread
  public JobCreateAndEditActivity_ViewBinding(JobCreateAndEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup is required, so an id missing from that
   * hierarchy stops binding with an exception whose message includes the description string, such
   * as "field 'title'".
   */
  @UiThread
  public JobCreateAndEditActivity_ViewBinding(final JobCreateAndEditActivity target, View source) {
    this.target = target;

    View view;
    // The back text is looked up once and used twice: it is cast to TextView for the activity's
    // field and given the shared click handler.
    view = Utils.findRequiredView(source, R.id.tvBackText, "field 'tvBackText' and method 'onClick'");
    // castView also checks the type, so a layout that puts a non-TextView at this id fails here
    // instead of at first use.
    target.tvBackText = Utils.castView(view, R.id.tvBackText, "field 'tvBackText'", TextView.class);
    viewBackText = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself on the
    // main thread after the previous one, so a fast double tap reaches onClick once. All twelve
    // listeners forward the tapped view, which leaves the activity to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These display fields carry no listener, so this object keeps no reference to them and
    // unbind() only nulls them on the activity.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_job_title = Utils.findRequiredViewAsType(source, R.id.tv_job_title, "field 'tv_job_title'", TextView.class);
    target.tv_company_buss = Utils.findRequiredViewAsType(source, R.id.tv_company_buss, "field 'tv_company_buss'", TextView.class);
    target.tv_skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_workyear = Utils.findRequiredViewAsType(source, R.id.tv_workyear, "field 'tv_workyear'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_work_place = Utils.findRequiredViewAsType(source, R.id.tv_work_place, "field 'tv_work_place'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    // The delete view is stored as a plain View without a type check, unlike the back text.
    view = Utils.findRequiredView(source, R.id.create_delete, "field 'create_delete' and method 'onClick'");
    target.create_delete = view;
    viewCreateDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The nine ImageView lookups are type-checked the same way as the text fields.
    target.ivCheckJobType = Utils.findRequiredViewAsType(source, R.id.ivCheckJobType, "field 'ivCheckJobType'", ImageView.class);
    target.ivCheckJobName = Utils.findRequiredViewAsType(source, R.id.ivCheckJobName, "field 'ivCheckJobName'", ImageView.class);
    target.ivCheckCompanyBuss = Utils.findRequiredViewAsType(source, R.id.ivCheckCompanyBuss, "field 'ivCheckCompanyBuss'", ImageView.class);
    target.ivCheckSkill = Utils.findRequiredViewAsType(source, R.id.ivCheckSkill, "field 'ivCheckSkill'", ImageView.class);
    target.ivCheckWorkPay = Utils.findRequiredViewAsType(source, R.id.ivCheckWorkPay, "field 'ivCheckWorkPay'", ImageView.class);
    target.ivCheckWorkExp = Utils.findRequiredViewAsType(source, R.id.ivCheckWorkExp, "field 'ivCheckWorkExp'", ImageView.class);
    target.ivCheckEducation = Utils.findRequiredViewAsType(source, R.id.ivCheckEducation, "field 'ivCheckEducation'", ImageView.class);
    target.ivCheckWorkPlace = Utils.findRequiredViewAsType(source, R.id.ivCheckWorkPlace, "field 'ivCheckWorkPlace'", ImageView.class);
    target.ivCheckJobDesc = Utils.findRequiredViewAsType(source, R.id.ivCheckJobDesc, "field 'ivCheckJobDesc'", ImageView.class);
    // The row containers from here on have no field on the activity; only this object's references
    // let unbind() reach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'onClick'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job_title, "method 'onClick'");
    viewJobTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_buss, "method 'onClick'");
    viewCompanyBuss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_place, "method 'onClick'");
    viewWorkPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'onClick'");
    viewSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_workyear, "method 'onClick'");
    viewWorkyear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education, "method 'onClick'");
    viewEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "method 'onClick'");
    viewSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view; like the rows, it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.create_ok, "method 'onClick'");
    viewCreateOk = view;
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
    JobCreateAndEditActivity target = this.target;
    // A second call throws, because the first call sets target to null before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.tvBackText = null;
    target.title = null;
    target.tv_position = null;
    target.tv_job_title = null;
    target.tv_company_buss = null;
    target.tv_skill = null;
    target.tv_salary = null;
    target.tv_workyear = null;
    target.tv_education = null;
    target.tv_work_place = null;
    target.tv_details = null;
    target.create_delete = null;
    target.ivCheckJobType = null;
    target.ivCheckJobName = null;
    target.ivCheckCompanyBuss = null;
    target.ivCheckSkill = null;
    target.ivCheckWorkPay = null;
    target.ivCheckWorkExp = null;
    target.ivCheckEducation = null;
    target.ivCheckWorkPlace = null;
    target.ivCheckJobDesc = null;

    // Each anonymous listener captured target, so detaching it removes the views' path back to the
    // activity.
    viewBackText.setOnClickListener(null);
    viewBackText = null;
    viewCreateDelete.setOnClickListener(null);
    viewCreateDelete = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewJobTitle.setOnClickListener(null);
    viewJobTitle = null;
    viewCompanyBuss.setOnClickListener(null);
    viewCompanyBuss = null;
    viewWorkPlace.setOnClickListener(null);
    viewWorkPlace = null;
    viewSalary.setOnClickListener(null);
    viewSalary = null;
    viewWorkyear.setOnClickListener(null);
    viewWorkyear = null;
    viewEducation.setOnClickListener(null);
    viewEducation = null;
    viewSkill.setOnClickListener(null);
    viewSkill = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
    viewCreateOk.setOnClickListener(null);
    viewCreateOk = null;
  }
}
