/*
 * Withdraws wallet change to a bank card. The balance string arrives as an extra through start(),
 * every onResume asks WalletBiz for the bank cards, and the handler fills in the card views from
 * the reply. Pressing withdraw checks the card, the amount and the balance, then asks for the
 * taxes; the taxes reply opens a password dialog whose entry triggers the withdrawal, and the
 * withdrawal reply shows an audit notice that leads to WithdrawalsStateActivity. The card can also
 * be replaced through ActivityBankManager in select mode, which sets the same selectedCardId and
 * hasBankCard fields the card-list reply sets.
 */
package com.norbero.wmq.activity.change;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.DecimalInputFilter;
import com.tool.util.NumberParser;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.PasswordDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.bean.bean_v2.result.ListBankCardBean;
import com.norbero.wmq.bean.bean_v2.result.TaxesBean;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.List;

/**
 * 注释：我的零钱-提现
 */
@Deprecated
public class ForwithdrawalActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView bankNameView;
    private TextView bankNumView;
    private EditText amountEdit;
    private TextView allMoneyView;
    private TextView withdrawAllView;
    private TextView withdrawButton;
    private TextView leastNumView;

    private RelativeLayout bankCardLayout;
    private ListBankCardBean bankCardData;
    /**
     * Gates the withdraw button; set by the card-list reply or the card picker, and reset to false
     * at the start of each card-list reply.
     */
    private boolean hasBankCard = false;
    /**
     * Card id sent with the withdrawal; 0 until a card-list reply or a picked card sets it.
     */
    private int selectedCardId = 0;
    private BaseBizInteface.WalletBiz withdrawBiz;
    private TextView rightTextView;
    private static final String MONEY_KEY = "money";
    private TextView careActionView;

    /**
     * Callers pass the balance as a string; it is shown as-is and parsed again for each balance
     * check and for withdraw-all.
     */
    public static void start(Context context, final String money) {
        Intent i = new Intent(context, ForwithdrawalActivity.class);
        i.putExtra(MONEY_KEY, money);
        context.startActivity(i);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Built before the handler so the password dialog callback and onResume reuse one
        // WalletBiz instance.
        this.withdrawBiz = new BaseBizInteface.WalletBiz(context);

        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == BaseBizInteface.WalletBiz.MSG_BANK_CARDS) {
                        hasBankCard = false;
                        bankCardData = (ListBankCardBean) msg.obj;
                        // A null or empty reply leaves hasBankCard false, so withdraw is refused,
                        // while the card views keep whatever text they had.
                        if (bankCardData != null && !bankCardData.isNull()) {
                            List<ListBankCardBean.CardBean> card = bankCardData.getCard();
                            List<ListBankCardBean.InfoBean> info = bankCardData.getInfo();
                            if (!card.isEmpty() && !info.isEmpty()) {
                                // The second info entry is used as the selected card id and
                                // matched against each card's id, so a value of 12 selects the
                                // card whose id is 12.
                                selectedCardId = (int) info.get(1).getValue();
                                for (int i = 0; i < card.size(); i++) {
                                    if (card.get(i).getId() == selectedCardId) {
                                        hasBankCard = true;
                                        bankNameView.setText(card.get(i).getBankType());
                                        bankNumView.setText(StringUtil.formatCardNum(card.get(i).getCardNum()));
                                        break;
                                    }
                                }
                                // 未找到已选的卡时默认使用第一张
                                if (!hasBankCard) {
                                    hasBankCard = true;
                                    bankNameView.setText(card.get(0).getBankType());
                                    bankNumView.setText(StringUtil.formatCardNum(card.get(0).getCardNum()));
                                    selectedCardId = card.get(0).getId();
                                }
                            }
                        }
                    } else if (msg.what == BaseBizInteface.WalletBiz.MSG_WITHDRAW) {
                        showAuditTip();
                    } else if (msg.what == BaseBizInteface.WalletBiz.MSG_TAXES) {
                        final TaxesBean bean = (TaxesBean) msg.obj;
                        if (bean != null) {
                            // The dialog shows the reply's to and taxe values as text; the amount
                            // is parsed from the edit text again when the password is confirmed,
                            // and the withdraw reply comes back to this handler as MSG_WITHDRAW.
                            new PasswordDialogs(context).showWithdrawalPassword(bean.getTo() + "", bean.getTaxe() + ""
                                    , (dialog, password, which) -> withdrawBiz.withdraw(
                                            NumberParser.newInstance().parseDouble(amountEdit.getText().toString())
                                            , selectedCardId, password, handler));
                        }

                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forwithdrawal);
        initViews();
        bindListeners();
        // Runs after initViews because it writes into allMoneyView.
        showBalance();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        rightTextView = (TextView) findViewById(R.id.right_text);
        rightTextView.setText("提现进度");
        rightTextView.setVisibility(View.VISIBLE);

        bankNameView = (TextView) findViewById(R.id.fwd_bank);
        bankNumView = (TextView) findViewById(R.id.fwd_bank_num);
        amountEdit = (EditText) findViewById(R.id.fwd_edittext);
        allMoneyView = (TextView) findViewById(R.id.fwd_all_money);
        withdrawAllView = (TextView) findViewById(R.id.fwd_withdraw_all);
        withdrawButton = (TextView) findViewById(R.id.fwd_withdraw);
        leastNumView = (TextView) findViewById(R.id.fwd_least_num);
        bankCardLayout = (RelativeLayout) findViewById(R.id.fwd_bankcard_change);


        careActionView = (TextView) findViewById(R.id.fod_care_action);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        withdrawAllView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        careActionView.setOnClickListener(this);

        InputFilter[] filters = {new DecimalInputFilter()};
        // setFilters replaces any filters set in the layout, leaving DecimalInputFilter as the
        // only one.
        amountEdit.setFilters(filters);
    }

    private void showBalance() {
        Intent i = getIntent();
        String balance = i.getStringExtra(MONEY_KEY);
        allMoneyView.setText("零钱余额￥" + balance);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.fod_care_action:
            case R.id.fwd_bankcard_change:
                //请求选择银行卡
                Intent i = new Intent(context, ActivityBankManager.class);
                i.putExtra("isSelectMode", true);
                startActivityForResult(i, 1004);
                break;
            case R.id.fwd_withdraw:
                // Checks run in the order card, empty amount, amount above balance, amount below
                // 100. With balance "250", an amount of 300 gets the balance toast, 80 gets the
                // minimum toast and turns the hint red, and 150 goes on to the taxes request.
                if (!hasBankCard) {
                    ToastUtil.show(context, "请选择银行卡");
                } else if (isEmpty(amountEdit.getText().toString())) {
                    ToastUtil.show(context, "输入金额不能为空");
                } else if (NumberParser.newInstance().parseDouble(getIntent().getStringExtra(MONEY_KEY))
                        < NumberParser.newInstance().parseDouble(amountEdit.getText().toString())) {
                    ToastUtil.show(context, "输入金额超过零钱余额");
                } else if (NumberParser.newInstance().parseDouble(amountEdit.getText().toString()) < 100) {
                    ToastUtil.show(context, "最低提现金额不少于100元");
                    leastNumView.setTextColor(getResources().getColor(R.color.red));

                } else {
                    final double amount = NumberParser.newInstance().parseDouble(amountEdit.getText().toString());
                    withdrawBiz.calculateTaxes(amount, handler);
                }
                break;
            case R.id.fwd_withdraw_all:
                // Compares the raw extra string, so only the exact text "0" gets the toast; any
                // other balance is copied into the amount field.
                if (getIntent().getStringExtra(MONEY_KEY).equals("0")) {
                    ToastUtil.show(context, "余额为0");
                } else {
                    amountEdit.setText(getIntent().getStringExtra(MONEY_KEY));
                }

                break;

            case R.id.right_text: //提现进度
                openActivity(WithdrawalsStateActivity.class);
                break;
        }
    }

    private void showAuditTip() {
        // Submission ends here: confirming the notice opens the progress screen and closes this
        // one.
        getLoader().showHintWithCallback("提现申请已提交到财务，1-3个工作日完成审核，请耐心等待审核结果，可以通过提现进度查看审核进度", (d, s, p) -> {
            openActivity(WithdrawalsStateActivity.class);
            finish();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SELECT_BANK_REQUEST is the result code from the bank manager in select mode, with the
        // chosen card in "bankInfo".
        if (requestCode == 1004 && resultCode == ActivityBankManager.SELECT_BANK_REQUEST) {
            // data is read only when the picker returns SELECT_BANK_REQUEST; a null card keeps the
            // current selection.
            final ListBankCardBean.CardBean cardBean =
                    (ListBankCardBean.CardBean) data.getSerializableExtra("bankInfo");
            if (cardBean != null) {
                bankNameView.setText(cardBean.getBankType());
                bankNumView.setText(StringUtil.formatCardNum(cardBean.getCardNum()));
                selectedCardId = cardBean.getId();
                hasBankCard = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return, including from the card picker; each reply
        // re-derives the displayed card and selectedCardId from the server data.
        withdrawBiz.listBankCards(handler);
    }
}
