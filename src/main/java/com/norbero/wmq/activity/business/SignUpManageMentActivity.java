/*
 * Manages sign-ups for the activity given by the "activeId" extra: a paged list of booked users,
 * ticket totals, sharing, exporting the sign-up table to an email address, and an SMS to all
 * booked mobiles. onCreate reads the intent, wires the views and asks the list to auto refresh.
 * onRefresh and onLoadMore request pages, and onResume fetches the totals. ActiveBiz replies reach
 * the handler built in initVariables. It merges pages into bookedUsers by pageIndex and turns the
 * export and message buttons on or off depending on whether page 1 had users.
 */
package com.norbero.wmq.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.topbar.TopBar;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.user.SignUpManageAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookDataBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookUserPageBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class SignUpManageMentActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private TopBar topBar;
    private RelativeLayout emptyLayout;
    private ShareBean shareBean;
    /**
     * -1 marks a missing id; onCreate and onResume then skip loading.
     */
    private int activeId = -1;

    /**
     * The export and message buttons are switched on only while the last first page had rows, and
     * are greyed out otherwise.
     */
    private Button shareButton, execlButton, msgButton;

    private XListView listView;
    private SignUpManageAdapter adapter;
    /**
     * Rows loaded so far, null until the first non-empty page. The message button builds its
     * recipient list from this, so it covers only the pages loaded.
     */
    private List<getBookUserPageBean> bookedUsers;
    private BaseBizInteface.ActiveBiz bizHelper;
    /**
     * One-based number of the last page requested: 1 means the reply replaces the rows, and a
     * higher number means it appends.
     */
    private int pageIndex = 1;

    private TextView totalText, unnamedText, namedText;

    @Override
    public void initVariables() {
        super.initVariables();
        bizHelper = new BaseBizInteface.ActiveBiz(context);
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 报名用户分页数据
                        case BaseBizInteface.ActiveBiz.MSG_BOOK_USER_PAGE:
                            List<getBookUserPageBean> userPageBeanList = (List<getBookUserPageBean>) msg.obj;
                            if (userPageBeanList == null || userPageBeanList.isEmpty()) {
                                if (pageIndex == 1) {
                                    // An empty first page can arrive before any list or adapter
                                    // exists, hence the null checks.
                                    if (bookedUsers != null) {
                                        bookedUsers.clear();
                                    }
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    listView.stopRefresh();
                                    // With no sign-ups the empty view shows, and both buttons are
                                    // disabled and greyed so neither acts on an empty list.
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    execlButton.setEnabled(false);
                                    msgButton.setEnabled(false);
                                    execlButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
                                    msgButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
                                    execlButton.setTextColor(getResources().getColor(R.color.color_999999));
                                    msgButton.setTextColor(getResources().getColor(R.color.color_999999));
                                } else {
                                    // An empty later page keeps the loaded rows and shows a
                                    // no-more-data text in the footer.
                                    listView.showNoMoreData("--没有更多信息--");
                                }
                            } else {
                                if (bookedUsers == null) {
                                    bookedUsers = new ArrayList<>();
                                }
                                // A non-empty first page replaces old rows, hides the empty view
                                // and restores both buttons to their enabled look.
                                if (pageIndex == 1) {
                                    bookedUsers.clear();
                                    listView.stopRefresh();
                                    emptyLayout.setVisibility(View.GONE);
                                    execlButton.setEnabled(true);
                                    msgButton.setEnabled(true);
                                    execlButton.setBackgroundResource(R.drawable.shape_rectangle_wmq);
                                    msgButton.setBackgroundResource(R.drawable.shape_rectangle_wmq);
                                    execlButton.setTextColor(getResources().getColor(R.color.white));
                                    msgButton.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    listView.stopLoadMore();
                                }
                                bookedUsers.addAll(userPageBeanList);
                                // The adapter is built and attached on the first non-empty page;
                                // later pages only need a data-change notice.
                                if (adapter == null) {
                                    adapter = new SignUpManageAdapter(SignUpManageMentActivity.this, bookedUsers);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            break;
                        // 票务统计信息
                        case BaseBizInteface.ActiveBiz.MSG_TICKET_INFO:
                            getBookDataBean dataBean = (getBookDataBean) msg.obj;
                            // A null reply leaves the previous totals on screen.
                            if (dataBean != null) {
                                setViewText(totalText, "" + dataBean.getTotalNum());
                                // The unchecked count is total minus checked: a total of 30 with 8
                                // checked shows 30, 22 and 8.
                                setViewText(unnamedText, "" + (dataBean.getTotalNum() - dataBean.getCheckedNum()));
                                setViewText(namedText, "" + dataBean.getCheckedNum());
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_manage_ment);
        readIntent();
        initViews();
        bindClicks();
        // For -1 only a toast shows, and neither the list nor the totals are ever requested.
        if (activeId != -1) {
            listView.autoRefresh();
        } else {
            ToastUtil.show(context, "此活动不存在");
        }

    }

    private void readIntent() {
        activeId = getIntent().getIntExtra("activeId", -1);
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareContent");
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.su_topbar);
        topBar.bindActivity(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.su_nodata_linear);
        shareButton = (Button) findViewById(R.id.su_share_btn);
        totalText = (TextView) findViewById(R.id.su_num);
        unnamedText = (TextView) findViewById(R.id.su_unname);
        namedText = (TextView) findViewById(R.id.su_named);
        listView = (XListView) findViewById(R.id.su_listview);
        execlButton = (Button) findViewById(R.id.su_to_execl);
        msgButton = (Button) findViewById(R.id.su_to_msg);
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    private void bindClicks() {
        shareButton.setOnClickListener(this);
        execlButton.setOnClickListener(this);
        msgButton.setOnClickListener(this);
    }

    /**
     * 点击按钮
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.su_share_btn:
                // With no "shareContent" extra the share click does nothing.
                if (shareBean != null) {
                    getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.show(SignUpManageMentActivity.this.context, "分享成功");
                            // A completed share calls updateShareNum with this handler. No case in
                            // the handler reacts to its reply.
                            bizHelper.updateShareNum(handler, activeId);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.show(SignUpManageMentActivity.this.context, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.show(SignUpManageMentActivity.this.context, "分享取消");
                        }
                    });
                }
                break;
            case R.id.su_to_execl:
                // The bottom list has one entry, at index 0. Choosing it opens the email dialog,
                // and only a send reply with index 0 calls exportTable with the entered address.
                getLoadingDialog().showBottomList(new String[]{"发送到邮箱"}, (bSDialog, s, i) -> {
                    if (i == 0) {
                        showEmailDialog((dialog, s1, i1) -> {
                            if (i1 == 0) {
                                bizHelper.exportTable(activeId, s1);
                            }
                        });
                    }
                });
                break;
            case R.id.su_to_msg:
                // 拼接所有报名手机号，以分号分隔
                if (bookedUsers == null || bookedUsers.isEmpty()) {
                    // Leaving early also keeps the substring below from running on an empty
                    // builder, where the end index would be -1.
                    break;
                }
                StringBuilder phones = new StringBuilder();
                for (int i = 0; i < bookedUsers.size(); i++) {
                    phones.append(bookedUsers.get(i).getMobile() + ";");
                }
                // substring drops the trailing separator: two mobiles A and B build "A;B;", giving
                // the URI "smsto:A;B".
                Intent sendIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phones.toString().substring(0, phones.toString().length() - 1)));
                // An empty body opens the composer with no message text.
                sendIntent.putExtra("sms_body", "");
                startActivity(sendIntent);

                break;
        }
    }

    /**
     * Opens a dialog anchored to the bottom with an email field, with its width set from
     * AppSession.screenWidth. Send hands the entered text to listener with index 0 and closes the
     * dialog; cancel closes it without calling the listener.
     */
    public void showEmailDialog(DialogInputListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(R.layout.send_emails);
        ViewUtils.setOverlayWindowType(dialogWindow);
        dialogWindow.setWindowAnimations(R.style.dialogBottomTopAnim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = AppSession.screenWidth;
        EditText editText = (EditText) dialogWindow.findViewById(R.id.emails_content);
        TextView send = (TextView) dialogWindow.findViewById(R.id.send_enails);
        TextView cancel = (TextView) dialogWindow.findViewById(R.id.send_cancle);
        send.setOnClickListener((View v) -> {
            if (listener != null) {
                listener.onClick(dialog, editText.getText().toString(), 0);
                dialog.dismiss();
            }
        });
        // Empty text or an address failing StringUtil.isEmail shows a toast and keeps the dialog
        // open. A valid address reaches listener with index 0 and then closes the dialog.
        send.setOnClickListener((View v) -> {
            if (editText.getText().toString().isEmpty()) {
                ToastUtil.show(context, "邮箱内容不能为空");
            } else if (StringUtil.isEmail(editText.getText().toString())) {
                listener.onClick(dialog, editText.getText().toString(), 0);
                dialog.dismiss();
            } else {
                ToastUtil.show(context, "邮箱地址不正确");
            }
        });
        cancel.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace all loaded rows and recompute the button states.
        pageIndex = 1;
        bizHelper.getBookUserPage(handler, pageIndex, activeId, false);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment stores the next page number before the request, so the reply handler sees
        // a page above 1 and appends.
        bizHelper.getBookUserPage(handler, ++pageIndex, activeId, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the totals on every resume, including the first, but only for a known activity
        // id.
        if (activeId != -1) {
            bizHelper.getTicketInfo(handler, activeId, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
