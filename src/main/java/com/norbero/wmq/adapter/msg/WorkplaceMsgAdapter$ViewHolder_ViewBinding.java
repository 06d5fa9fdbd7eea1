/*
 * Attaches the ten views of the standard workplace message layout to the
 * WorkplaceMsgAdapter.ViewHolder fields, including two ImageViews for the avatar and the
 * message-type icon. unbind clears them along with the stored target and throws if it is called a
 * second time.
 */
package com.norbero.wmq.adapter.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbero.wmq.R;

public class WorkplaceMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkplaceMsgAdapter.ViewHolder target;

  @UiThread
  public WorkplaceMsgAdapter$ViewHolder_ViewBinding(WorkplaceMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.main_head = Utils.findRequiredViewAsType(source, R.id.main_head, "field 'main_head'", ImageView.class);
    target.item_company_name = Utils.findRequiredViewAsType(source, R.id.item_company_name, "field 'item_company_name'", TextView.class);
    // The id and the field use the same spelling itme_user_name, so the layout, the holder and
    // this lookup must all be renamed together.
    target.itme_user_name = Utils.findRequiredViewAsType(source, R.id.itme_user_name, "field 'itme_user_name'", TextView.class);
    target.item_pay = Utils.findRequiredViewAsType(source, R.id.item_pay, "field 'item_pay'", TextView.class);
    target.item_city = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'item_city'", TextView.class);
    target.item_workyear = Utils.findRequiredViewAsType(source, R.id.item_workyear, "field 'item_workyear'", TextView.class);
    target.item_acducation = Utils.findRequiredViewAsType(source, R.id.item_acducation, "field 'item_acducation'", TextView.class);
    target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
    target.item_text_type = Utils.findRequiredViewAsType(source, R.id.item_text_type, "field 'item_text_type'", TextView.class);
    // item_type is looked up as an ImageView because bindNormalItem sets icon resources on it by
    // message type and read state.
    target.item_type = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'item_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkplaceMsgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the null check above catch a second unbind.
    this.target = null;

    target.main_head = null;
    target.item_company_name = null;
    target.itme_user_name = null;
    target.item_pay = null;
    target.item_city = null;
    target.item_workyear = null;
    target.item_acducation = null;
    target.item_time = null;
    target.item_text_type = null;
    target.item_type = null;
  }
}
