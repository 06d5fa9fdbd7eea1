/*
 * Lists the phone's contacts and matches them against app members, so the user can add members as
 * friends or invite the rest by SMS. A background thread reads and normalises the address book,
 * the main thread adds a header row, and checkUpdate either reuses a member-number list cached in
 * a file for up to seven days or asks the presenter for it. mergeMobiles intersects that list with
 * the phone's numbers, removes the matches from the contact rows and stores them in updateMobiles,
 * which refreshContacts sends to the presenter; the members found are then placed at the top under
 * a second header. A first-run guide overlay holds all of this back until its button is pressed.
 */
package com.norbero.wmq.activity.find.friend;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.FileUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.PushTypeChecker;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.tool.view.LoadingView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.adapter.find.friend.PhoneContactAdapter;
import com.norbero.wmq.app.friends.PhoneFriendPresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.find.friend.PhoneFriendBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.PhoneFriendContract;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity：同通讯录好友
 */

public class PhoneContactActivity extends MvpActivity<PhoneFriendContract.PhoneFriendPresenter> implements PhoneFriendContract.PhoneFriendView {

    /**
     * Presence of this key, not its value, records that the guide was dismissed.
     */
    private static final String GUIDE_PREF_KEY = "SP_PC_GUIDE";

    /**
     * Holds the time in milliseconds when the member-number list was last stored, as a decimal
     * string.
     */
    private static final String UPDATE_PREF_KEY = "SP_PC_UPDATE";

    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * Only set when the guide overlay is shown; showGuideImage loads into it.
     */
    private ImageView guideCover;

    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rvlist)
    RecyclerView rvlist;

    private List<PhoneFriendBean> contacts;

    /**
     * Normalised numbers of the listed contacts, filled by the loader thread and narrowed in place
     * by mergeMobiles.
     */
    private Set<String> phoneSet;

    /**
     * Comma-joined numbers found both in the address book and in the member list; unset until
     * mergeMobiles runs, so an earlier swipe refresh does nothing.
     */
    private String updateMobiles;

    private PhoneFriendBean selectedBean;

    private PhoneContactAdapter adapter;

    /**
     * onOneKeyAction compares its argument with this value: a match adds everyone, any other value
     * sends SMS to all non-members.
     */
    private static final byte TYPE_HEADER_ALL = 0;

    /**
     * Type given to the header placed above the member rows in showPhoneFriends.
     */
    private static final byte TYPE_HEADER_INVITE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    public PhoneFriendContract.PhoneFriendPresenter newPresenter(Context context) {
        return new PhoneFriendPresenter(context, this);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_phone_contact);

        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // Swiping only repeats the member search with the stored numbers; it does not reread the
        // address book.
        srl.setOnRefreshListener(() -> refreshContacts(false));

        contacts = new ArrayList<>();
        adapter = new PhoneContactAdapter(context, rvlist, contacts) {
            @Override
            public void onOneKeyAction(byte type) {
                if (type == TYPE_HEADER_ALL) {
                    addAllFriends();
                } else {
                    // Starting after the "not joined" header skips it and the members listed above it.
                    int start = 1;
                    while (contacts.get(start - 1).getType() != PhoneFriendBean.TYPE_HEADER_NO_WMQ) start++;
                    // E.g. with the non-member header at index 6 the loop stops at start 7, and
                    // SMS goes to rows 7 through the end.
                    sendSmsToAll(start);
                }
            }

            @Override
            public void onAddFriend(int position, PhoneFriendBean bean) {
                // The row is kept across the presenter round trip; onFriendRequestSent and
                // onFriendAdded read it.
                selectedBean = bean;
                presenter.checkFriendLimit();
            }

            @Override
            public void onInvite(int position, PhoneFriendBean bean) {
                sendSms(bean.getMobile());
            }
        };
        adapter.setItemClickListener((view, i) -> {
            ViewUtils.disableTemporarily(view);
            PhoneFriendBean addBean = adapter.getData().get(i);
            int userId = addBean.getUserId();
            int role = addBean.getRole();
            FriendInfoActivity.start(view.getContext(), userId, role);
        });
        rvlist.setAdapter(adapter);

        // On a first visit the guide overlay sits over the list, and initData loads its image
        // instead of the contacts.
        if (!PrefsHelper.contains(GUIDE_PREF_KEY)) {
            View view = View.inflate(context, R.layout.include_phone_contact_guide, null);
            flContent.addView(view);
            guideCover = view.findViewById(R.id.ivCover);
            View btn = view.findViewById(R.id.btnBegin);
            btn.setTag(view);
            btn.setOnClickListener(v -> {
                // Storing the key first makes the initData call below take the contact-loading
                // branch.
                PrefsHelper.putString(GUIDE_PREF_KEY, "");
                flContent.removeView((View) v.getTag());
                initData();
            });
        }
    }

    @Override
    public void initData() {
        if (PrefsHelper.contains(GUIDE_PREF_KEY)) {
            // The contact query runs off the main thread into its own list. Results go back
            // through handler3: 0 on success with that list, 1 for a null or empty cursor.
            new Thread(() -> {
                phoneSet = new HashSet();
                List<PhoneFriendBean> loaded = new ArrayList<>();
                if (loadContacts(phoneSet, loaded)) {
                    handler3.obtainMessage(0, loaded).sendToTarget();
                } else {
                    handler3.sendEmptyMessage(1);
                }
            }).start();
        } else {
            presenter.loadGuideImage();
        }
    }

    private void refreshContacts(boolean refresh) {
        srl.setRefreshing(refresh);
        if (isNotEmpty(updateMobiles)) {
            presenter.searchPhoneFriend(updateMobiles);
        }
    }

    private boolean loadContacts(Set<String> phoneSet, List<PhoneFriendBean> contacts) {
        ContentResolver cr = getContentResolver();
        // Rows come ordered by the locale-aware sort key, so contacts appear in name order.
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, "sort_key"}, null, null, "sort_key COLLATE LOCALIZED ASC");
        // A null cursor or one with no rows returns false, which initData reports through the
        // permission dialog.
        if (cursor != null && cursor.getCount() > 0) {
            phoneSet.clear();
            contacts.clear();
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                //读取联系人电话
                String phone = cursor.getString(phoneIndex);
                if (isEmpty(phone)) {
                    continue;
                }
                //读取联系人姓名
                String name = cursor.getString(nameIndex);
                if (isEmpty(name)) {
                    continue;
                }
                // Spaces, the +86 prefix and hyphens are stripped, and only numbers
                // StringUtil.isMobile accepts are kept, each paired with its name.
                phone = phone.replace(" ", "").replace("+86", "").replace("\\s*|\t|\r|\n", "").replace("-", "");
                if (StringUtil.isMobile(phone)) {
                    contacts.add(new PhoneFriendBean(name, phone));
                    phoneSet.add(phone);
                }
            }
            cursor.close();
            return true;
        }
        return false;
    }

    private void addHeader() {
        int total = contacts.size();
        // The count is taken before inserting, so the header's number excludes the header itself.
        contacts.add(0, new PhoneFriendBean((byte) 2, total));
        adapter.notifyDataSetChanged();
        lvLoading.hideEmptyState();
    }

    private void sendSms(String mobiles) {
        // mobiles is either one number or the comma-joined list from sendSmsToAll; the messaging
        // screen opens with the recipients and the sms_body text filled in.
        Uri smsToUri = Uri.parse("smsto:" + mobiles);
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "外贸圈，你的职场好助手，分分钟解决外贸职位/人才难找问题，点击下载http://download.example/app");
        startActivity(intent);
    }

    private void sendSmsToAll(int opt) {
        StringBuilder builder = new StringBuilder();
        // Joins numbers from opt to the end and drops the trailing comma, e.g. two rows give
        // "a,b"; at least one row must follow opt, since an empty builder makes substring(0, -1)
        // throw.
        for (int i = opt; i < contacts.size(); i++) {
            builder.append(contacts.get(i).getMobile()).append(",");
        }
        String mobiles = builder.substring(0, builder.length() - 1);
        sendSms(mobiles);
    }

    private void addAllFriends() {
        List<PhoneFriendBean> beans = adapter.getData();
        // The header at index 0 gives how many rows follow it; rows 1 up to that count with
        // isFriends 0 are marked 3 in place, with no presenter call.
        PhoneFriendBean header = beans.get(0);
        for (int i = 1; i <= header.getCount(); i++) {
            PhoneFriendBean bean = beans.get(i);
            if (bean.getIsFriends() == 0) {
                bean.setIsFriends(3);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showPermissionDialog() {
        // Either button ends the activity, and button 1 first opens the app settings; the dialog
        // can't be cancelled, so the user must choose.
        getLoader().showConfirm("您没有授权使用通讯录\n请在前往设置中授权", "取消", "前往设置", (dialog, content, position) -> {
            if (position == 1) {
                PushTypeChecker.openSettings(context);
            }
            finish();
        }).setCancelable(false);
    }

    @OnClick({R.id.back, R.id.title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title:
                // Tapping the title scrolls the list back to the top.
                if (isNotEmpty(rvlist)) {
                    rvlist.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.refreshState();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    /**
     * Created on the main thread, so loader results are handled there; contacts is only changed in
     * this handler, never by the loader thread, which fills its own list.
     */
    private Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    contacts.clear();
                    contacts.addAll((List<PhoneFriendBean>) msg.obj);
                    addHeader();
                    checkUpdate();
                    break;
                case 1:
                    showPermissionDialog();
                    break;
            }
        }
    };

    // uploads the contacts unless a cached result younger than a week exists
    private void checkUpdate() {
        // The spinner is turned off in showPhoneFriends and onRetry. 604800000 ms is seven days;
        // within that window the cache file is read on a worker thread and merged on the main
        // thread, and an empty cache falls back to the presenter.
        srl.setRefreshing(true);
        if (PrefsHelper.contains(UPDATE_PREF_KEY)) {
            String time = PrefsHelper.getString(UPDATE_PREF_KEY);
            if (System.currentTimeMillis() - Long.parseLong(time) < 604800000L) {
                new Thread(() -> {
                    String mobiles = readCache();
                    if (isNotEmpty(mobiles)) {
                        runOnUiThread(() -> mergeMobiles(mobiles));
                    } else {
                        presenter.loadMobileAllContacts();
                    }
                }).start();
            } else {
                presenter.loadMobileAllContacts();
            }
        } else {
            presenter.loadMobileAllContacts();
        }
    }

    private void mergeMobiles(String mobiles) {
        // Intersects the sets by narrowing the larger one in place, e.g. phone {a,b,c} and cache
        // {b,c,d,e} give {b,c} either way; those rows leave contacts and updateMobiles becomes
        // their comma-joined form in set order. In the else branch phoneSet itself is narrowed.
        Set<String> cacheSet = new HashSet<>(Arrays.asList(mobiles.split(",")));
        if (cacheSet.size() > phoneSet.size()) {
            cacheSet.retainAll(phoneSet);
            removeContacts(cacheSet);
            updateMobiles = StringUtil.join(cacheSet.toArray(), ",");
        } else {
            phoneSet.retainAll(cacheSet);
            removeContacts(phoneSet);
            updateMobiles = StringUtil.join(phoneSet.toArray(), ",");
        }
        refreshContacts(true);
    }

    private void removeContacts(Set<String> cacheSet) {
        int size = contacts.size();
        // Walks backwards so removing a row never shifts rows not yet checked; a null mobile
        // compares as empty, and the break stops at the first match.
        for (int i = size - 1; i >= 0; i--) {
            for (String mobile : cacheSet) {
                if (nullToEmpty(contacts.get(i).getMobile()).equals(mobile)) {
                    contacts.remove(i);
                    break;
                }
            }
        }
    }

    private void saveCache(String data) {
        // The file name is the class's simple name without "Activity", encoded and placed under
        // the cache directory; readCache builds the same path.
        String path = PhoneContactActivity.class.getSimpleName().replace("Activity", "");
        FileUtil.writeStringToFile(AppConstants.CACHE_DIR + StringUtil.encode(path), data);
    }

    private String readCache() {
        String path = PhoneContactActivity.class.getSimpleName().replace("Activity", "");
        return FileUtil.readFile(AppConstants.CACHE_DIR + StringUtil.encode(path));
    }

    @Override
    public void showGuideImage(String guide) {
        ImageUtil.loadImage(context, guide, guideCover);
    }

    @Override
    public void showMobileAllContacts(String mobiles) {
        // The file and preference writes run off the main thread; a timestamp is stored only with
        // a non-empty list, and the merge returns to the main thread.
        new Thread(() -> {
            if (isNotEmpty(mobiles)) {
                saveCache(mobiles);
                PrefsHelper.putString(UPDATE_PREF_KEY, System.currentTimeMillis() + "");
                runOnUiThread(() -> mergeMobiles(mobiles));
            }
        }).start();
    }

    @Override
    public void showPhoneFriends(List<PhoneFriendBean> beans) {
        srl.setRefreshing(false);
        if (isNotEmpty(beans)) {
            // After the first non-empty result swipe-to-refresh is switched off, so later searches
            // only come from new merges.
            srl.setEnabled(false);
            int size = beans.size() - 1;
            // Scans from the end and removes the first entry carrying the signed-in user's id; the
            // header count is taken after that removal.
            for (int i = size; i >= 0; i--) {
                PhoneFriendBean bean = beans.get(i);
                if (bean.getUserId() == AppSession.getUserInfo().getId()) {
                    beans.remove(i);
                    break;
                }
            }
            size = beans.size();
            // Rows become: invite header, the members, then the earlier header and the remaining
            // contacts; addAllFriends reads this first header's count.
            contacts.add(0, new PhoneFriendBean(TYPE_HEADER_INVITE, size));
            contacts.addAll(1, beans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
    }

    private Dialog loadingDialog3;

    @Override
    public void onMemberOpened() {
        // Closes the member dialog kept by showPayTip once membership is open.
        if (isNotEmpty(loadingDialog3)) {
            loadingDialog3.dismiss();
            loadingDialog3 = null;
        }
    }

    @Override
    public void showPayTip(String tip, double balance) {
        // Payment types 1 and 2 go to the presenter's two payment calls; other types are ignored.
        loadingDialog3 = getLoadingDialog().showOpenMemberDialog(tip, balance, view -> getLoadingDialog().showPayDialog(context, (type, data) -> {
            switch (type) {
                case 1:
                    presenter.payByWechat();
                    break;
                case 2:
                    presenter.payByAlipay();
                    break;
                default:
                    break;
            }
        }));
    }

    @Override
    public void showLimitTip(String tip) {
        // Any button fetches invite share data and shares it to the WEIXIN target, showing a toast
        // on error.
        getLoader().showAlertWithCallback("添加好友数限制", tip, "邀请好友", Gravity.LEFT, true,
                (dialog, btnTxt, position) -> ShareSender.shareCircleInviteByRole(new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean bean) {
                        ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, bean);
                    }

                    @Override
                    public void onError(String s) {
                        showToast(s);
                    }
                }));
    }

    @Override
    public void onFriendRequestSent() {
        if (isNotEmpty(selectedBean)) {
            // The stored row is sent as a friend request with the fixed last argument 1;
            // onFriendAdded then marks it 3 and clears it.
            presenter.addFriend(selectedBean.getUserId(), selectedBean.getRole(), 1);
        }
    }

    @Override
    public void onFriendAdded() {
        if (isNotEmpty(selectedBean)) {
            selectedBean.setIsFriends(3);
            selectedBean = null;
            adapter.notifyDataSetChanged();
        }
    }
}
