/*
 * Lists the user's bound bank cards, lets them unbind one, and starts adding a card once the
 * withdrawal password is verified. A single handler, rebuilt in initVariables when released,
 * receives three WalletBiz messages: card list, unbind done and password verified. onResume
 * reloads the list each time the screen shows, so cards added in the bind screens appear on
 * return. When launched with "isSelectMode", tapping a card returns it to the caller instead.
 */
package com.norbero.wmq.activity.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.tool.util.PrefsHelper;
import com.tool.util.dialog.PasswordDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.BankCardAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ListBankCardBean;
import com.norbero.wmq.biz.BaseBizInteface.WalletBiz;
import com.norbero.wmq.constant.AppSession;

import java.io.Serializable;

public class ActivityBankManager extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the result code, in place of RESULT_OK, when a card is returned in select mode.
     */
    public static final int SELECT_BANK_REQUEST = 0x8899;

    private ListView bankListView;
    private ListBankCardBean bankCardBean;
    private BankCardAdapter bankAdapter;

    /**
     * Index of the card chosen for unbinding, or -1 when none; set by the adapter's relieve
     * callback and reset after the local removal.
     */
    private int selectedPosition = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        // Keeps an existing handler and creates one only when isHandlerReleased reports it gone.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case WalletBiz.MSG_BANK_CARDS:// 银行卡列表
                            bankCardBean = (ListBankCardBean) msg.obj;
                            populateBankList();
                            break;
                        case WalletBiz.MSG_UNBIND_CARD:// 解除银行卡
                            if (selectedPosition != -1) {
                                // Drops the card locally for an immediate refresh; the list is
                                // reloaded from the server below either way.
                                bankCardBean.getCard().remove(selectedPosition);
                                bankAdapter.notifyDataSetChanged();
                                selectedPosition = -1;
                            }
                            new WalletBiz(context).listBankCards(handler);
                            break;
                        case WalletBiz.MSG_VERIFY_PASSWORD:// 提现密码验证通过
                            Intent intent;
                            // With no cards yet, the user goes to the full form with name and ID;
                            // otherwise to the short form that shows the holder on file.
                            if (bankCardBean == null || bankCardBean.getCard() == null || bankCardBean.getCard().isEmpty()) {
                                intent = new Intent(ActivityBankManager.this, ActivityBankCardInfo01.class);
                            }else {
                                intent = new Intent(ActivityBankManager.this, ActivityBankCardInfo02.class);
                            }
                            // The verified password travels as the "password" extra, which both
                            // bind screens require before calling bindBankCard.
                            intent.putExtra("password", (String) msg.obj);
                            startActivity(intent);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (handler != null) {
            // Clears pending messages so no callback touches views after release.
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        initViews();
        setListeners();
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "管理银行卡");
        bankListView = (ListView) findViewById(R.id.lvMyBanks);
    }

    private void setListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.llAddBank).setOnClickListener(this);
        bankListView.setOnItemClickListener((parent, view, position, id) -> {
            // Outside select mode, item taps do nothing; unbinding goes through the adapter's
            // relieve listener.
            boolean isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
            if (isSelectMode) {
                Intent intent = getIntent();
                intent.putExtra("bankInfo", (Serializable) bankCardBean.getCard().get(position));
                // Reuses the launching intent as result data, carrying the tapped card under
                // "bankInfo".
                setResult(SELECT_BANK_REQUEST, intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llAddBank:
                // When AppSession.isNotificationEnabled is false, the dialog says no withdrawal
                // password is set, and action 1 opens ChangePWSettingActivity instead of a
                // password prompt.
                if (!AppSession.isNotificationEnabled) {
                    getLoader().showConfirm("您还未设置提现密码，是否前往设置？", "我再看看", "前往设置", (dialog1, msg, action) -> {
                        if (action == 1) {
                            openActivity(ChangePWSettingActivity.class);
                        }
                    });
                } else {
                    // 密码输入
                    PasswordDialogs passwordDialog = new PasswordDialogs(context);
                    passwordDialog.showPasswordDialog((dialog, msg, action) -> {
                        WalletBiz walletBiz = new WalletBiz(context);
                        // The entered text goes to verifyPassword; success comes back as
                        // MSG_VERIFY_PASSWORD with the password in msg.obj.
                        walletBiz.verifyPassword(msg, handler);
                    });
                }
                break;
        }

    }

    private void populateBankList() {
        if (bankCardBean == null) return;
        // A null card list always opens the tips screen. An empty list opens it only while the
        // pref key is absent, and the key is stored first. Example: the first empty load opens the
        // tips and returns with no adapter set; the next onResume finds the key and shows an empty
        // list.
        if (bankCardBean.getCard() == null || (bankCardBean.getCard().isEmpty() && !PrefsHelper.contains("CardManageTipsActivity"))) {
            PrefsHelper.putBoolean("CardManageTipsActivity", true);
            openActivity(CardManageTipsActivity.class);
            return;
        }

        // A new adapter is built on every list load and replaces the previous one.
        bankAdapter = new BankCardAdapter<>(this, bankCardBean.getCard());
        bankAdapter.setOnRelieveListener((view1, position1) -> {
            selectedPosition = position1;
            getLoader().showCancelConfirm("是否解除绑定银行卡", (dialog, msg, action) -> {
                // The bounds check guards against the list having changed since the card was
                // tapped, for example after a reload.
                if (action == 1 && bankCardBean.getCard().size() > selectedPosition && selectedPosition >= 0) {
                    WalletBiz biz = new WalletBiz(context);
                    biz.unbindBankCard(bankCardBean.getCard().get(selectedPosition).getId(), handler);
                }
            });
        });
        bankListView.setAdapter(bankAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WalletBiz walletBiz = new WalletBiz(context);
        // Reloads on every resume, including the first one after onCreate.
        walletBiz.listBankCards(handler);
    }
}
