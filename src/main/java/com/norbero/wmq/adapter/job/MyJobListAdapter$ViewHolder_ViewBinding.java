/*
 * Wires MyJobListAdapter.ViewHolder to its row view with ButterKnife. The constructor looks up
 * each id in the source view and assigns the result to the matching holder field, and unbind sets
 * every field back to null. The holder must be bound before its fields are read. unbind may run
 * only once: a second call finds target cleared and throws IllegalStateException. Every lookup is
 * a required one, so a layout missing any of these ids fails when binding rather than leaving a
 * field null.
 */
package com.norbero.wmq.adapter.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class MyJobListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyJobListAdapter.ViewHolder target;

  @UiThread
  public MyJobListAdapter$ViewHolder_ViewBinding(MyJobListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source, and otherwise casts the found view
    // to TextView. The string argument is the description used in that error.
    target.tv_zpNlHomeLvItem_zhiWeiName = Utils.findRequiredViewAsType(source, R.id.tv_zpNlHomeLvItem_zhiWeiName, "", TextView.class);
    target.tv_zpJianLiInfo_salary = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_salary, "field 'tv_zpJianLiInfo_salary'", TextView.class);
    target.tv_zpJianLiInfo_weizhi = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_weizhi, "", TextView.class);
    target.tv_zpJianLiInfo_worktime = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_worktime, "field 'tv_zpJianLiInfo_worktime'", TextView.class);
    target.tv_zpJianLiInfo_xueli = Utils.findRequiredViewAsType(source, R.id.tv_zpJianLiInfo_xueli, "", TextView.class);
    target.tv_position_manage_read = Utils.findRequiredViewAsType(source, R.id.tv_position_manage_read, "field 'tv_position_manage_read'", TextView.class);
    target.tv_positing_manage_collect = Utils.findRequiredViewAsType(source, R.id.tv_positing_manage_collect, "field 'tv_positing_manage_collect'", TextView.class);
    target.tv_positing_manage_shard = Utils.findRequiredViewAsType(source, R.id.tv_positing_manage_shard, "field 'tv_positing_manage_shard'", TextView.class);
    target.tv_displayState = Utils.findRequiredViewAsType(source, R.id.tv_displayState, "field 'tv_displayState'", TextView.class);
    // ivExpired is declared as a plain View, so the untyped lookup is enough and no cast is made.
    target.ivExpired = Utils.findRequiredView(source, R.id.ivExpired, "field 'ivExpired'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local first lets the method clear the holder's fields after the
    // binding has dropped its own reference.
    MyJobListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures any later call hits the guard above.
    this.target = null;

    // Nulling each field releases the row's views from the holder.
    target.tv_zpNlHomeLvItem_zhiWeiName = null;
    target.tv_zpJianLiInfo_salary = null;
    target.tv_zpJianLiInfo_weizhi = null;
    target.tv_zpJianLiInfo_worktime = null;
    target.tv_zpJianLiInfo_xueli = null;
    target.tv_position_manage_read = null;
    target.tv_positing_manage_collect = null;
    target.tv_positing_manage_shard = null;
    target.tv_displayState = null;
    target.ivExpired = null;
  }
}
