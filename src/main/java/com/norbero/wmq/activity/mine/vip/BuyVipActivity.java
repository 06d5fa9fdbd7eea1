/*
 * Shows the VIP purchase screen: a carousel of tier cards, a row of prices and a grid of
 * privileges. It drives ordering and payment through a VipOrderContract presenter. requestVipInfo
 * calls createOrder(selectedPeriod), and the presenter answers through showBuyVip, which fills
 * every section. The presenter also calls showMyVip, showError, showOrderStatus, showOrderInfo and
 * showMessage for the later steps. selectedPeriod is the shared tier number: it starts from
 * AppSession.unreadCount, follows the card the carousel settles on, and goes into every order and
 * pay call. After a successful payment, AppSession.unreadCount takes that tier, priceList is
 * cleared so it is rebuilt, and the data is requested again.
 */
package com.norbero.wmq.activity.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.adapter.carousel.ScaleCarouselHelper;
import com.norbero.wmq.adapter.mine.vip.VipAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.OrderInfo;
import com.norbero.wmq.bean.mine.vip.BuyVipBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.bean.mine.vip.PrivilegeListBean;
import com.norbero.wmq.bean.mine.vip.VipBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.impl.mine.vip.VipPresenterImpl;
import com.norbero.wmq.contract.mine.vip.VipOrderContract;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BuyVipActivity extends MvpActivity implements VipOrderContract.VipOrderView {

    /**
     * Last response passed to showBuyVip. onClick and getSelectedPrice read it, so they expect a
     * response to have arrived.
     */
    private BuyVipBean buyVipBean;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.rvPrivilege)
    RecyclerView rvPrivilege;
    @BindView(R.id.rvVipPrice)
    RecyclerView rvVipPrice;
    @BindView(R.id.rvCard)
    RecyclerView rvCard;
    private VipAdapter.VipPriceAdapter priceAdapter;
    private VipAdapter.PrivilegeListAdapter privilegeAdapter;
    private VipAdapter.VipCard2Adapter cardAdapter;
    private ScaleCarouselHelper cardSnapHelper;
    /**
     * Backs the carousel adapter. It is refilled in place on each response, so the adapter keeps
     * holding the same list object.
     */
    private List<Integer> cardIcons;
    /**
     * Backs the price grid. It is filled from the server only while empty, so clearing it makes
     * the next showBuyVip rebuild it.
     */
    private List<VipBean> priceList;
    private List<PrivilegeListBean> privilegeList;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tvInviteDesc)
    TextView tvInviteDesc;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    @BindView(R.id.llBottomBtn)
    View llBottomBtn;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * Number of tiers shown: it caps the server price list and sets the price grid's column count.
     */
    private static final int CARD_COUNT = 3;
    /**
     * 1-based tier number. Carousel position p maps to tier p + 1.
     */
    private int selectedPeriod;
    /**
     * Holds the last status passed to showOrderStatus, which is then sent along with payOrder and
     * confirmOrder.
     */
    private int selectedCoupon;
    private VipDialogs payDialog;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void initViews() {
        payDialog = new VipDialogs(context);
        srl.setColorSchemeColors(ContextCompat.getColor(context, R.color.wmq));
        // Pull-to-refresh requests the currently selected tier again.
        srl.setOnRefreshListener(() -> requestVipInfo());
        // Refresh is enabled only while the app bar is fully expanded (offset 0). Any negative
        // offset, meaning it is partly collapsed, disables the swipe.
        abl.addOnOffsetChangedListener((layout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                srl.setEnabled(true);
            } else {
                srl.setEnabled(false);
            }
        });
        // Starts empty; refreshCardIcons fills it once data arrives.
        cardIcons = new ArrayList<>(CARD_COUNT);
        cardAdapter = new VipAdapter.VipCard2Adapter(context, cardIcons);
        rvPrivilege.setFocusable(false);
        rvPrivilege.setNestedScrollingEnabled(false);
        rvCard.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvCard.setAdapter(cardAdapter);
        rvCard.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last settled card position, starting at 0, so settling on the first card before any
            // other card has been reached sends no request.
            private int lastPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Acts only once scrolling stops on a new first visible card that exists (-1 means
                // no item is visible). For example, settling on position 2 sets selectedPeriod to
                // 3 and requests an order for tier 3.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != firstVisibleItemPosition && firstVisibleItemPosition != -1) {
                    lastPosition = firstVisibleItemPosition;
                    ((VipOrderContract.VipOrderPresenter) presenter).createOrder(selectedPeriod = lastPosition + 1);
                }
            }
        });
        // Attached to rvCard. updateVipPrices later calls its scrollToPage to bring the user's
        // tier into view.
        cardSnapHelper = new ScaleCarouselHelper();
        cardSnapHelper.attach(rvCard);
        priceList = new ArrayList<>(CARD_COUNT);
        priceAdapter = new VipAdapter.VipPriceAdapter(context, priceList);
        rvPrivilege.setFocusable(false);
        rvPrivilege.setNestedScrollingEnabled(false);
        // Tapping a price scrolls the carousel to the matching card. When the scroll settles, the
        // listener above updates selectedPeriod and sends a new request.
        priceAdapter.setItemClickListener((view, position) -> rvCard.smoothScrollToPosition(position));
        // One column per tier, so all prices sit in one row.
        rvVipPrice.setLayoutManager(new GridLayoutManager(context, CARD_COUNT));
        rvVipPrice.setAdapter(priceAdapter);
        privilegeList = new ArrayList<>();
        privilegeAdapter = new VipAdapter.PrivilegeListAdapter(context, privilegeList);
        rvPrivilege.setFocusable(false);
        rvPrivilege.setNestedScrollingEnabled(false);
        rvPrivilege.setLayoutManager(new GridLayoutManager(context, 4));
        rvPrivilege.setAdapter(privilegeAdapter);
    }

    @Override
    public void initData() {
        // A stored value of 0 falls back to tier 1; any other value becomes the starting tier as
        // it is.
        int currentVip = AppSession.unreadCount;
        selectedPeriod = currentVip == 0 ? 1 : currentVip;
        requestVipInfo();
    }

    private void requestVipInfo() {
        // Shows the refresh spinner; showBuyVip or onRetry turns it off again.
        srl.setRefreshing(true);
        ((VipOrderContract.VipOrderPresenter) presenter).createOrder(selectedPeriod);
    }

    private void refreshCardIcons() {
        // The list is cleared first so that repeated responses don't append duplicate icons.
        cardIcons.clear();
        cardIcons.add(R.mipmap.icon_vip1_dialog);
        cardIcons.add(R.mipmap.icon_vip2_dialog);
        cardIcons.add(R.mipmap.icon_vip3_dialog);
        cardAdapter.notifyDataSetChanged();
    }

    private void updateVipPrices(BuyVipBean bean) {
        // Server prices are copied only while the list is empty. Later calls keep the list and
        // only refresh its label and check mark.
        if (isEmpty(priceList)) {
            List<VipBean> vipPriceList = bean.getVipPriceList();
            // Drops one trailing entry, which trims a four-item list down to CARD_COUNT.
            if (vipPriceList.size() > CARD_COUNT) {
                vipPriceList.remove(vipPriceList.size() - 1);
            }
            priceList.addAll(vipPriceList);
            for (VipBean vipBean : priceList) {
                // Turns each raw money value into its display text through money_format.
                vipBean.setPrice(getString(R.string.money_format, vipBean.getMoney()));
            }
            // An expireState of 0 also calls loadOrderInfo, once per fill of the list.
            if (bean.getExpireState() == 0) {
                ((VipOrderContract.VipOrderPresenter) presenter).loadOrderInfo();
            }
        }
        // The stored tier is 1-based and becomes an index here: tier 2 gives 1, and 0 stays 0.
        // That card gets the expire state as its label only if the index is below three.
        int currentVip = AppSession.unreadCount;
        if (currentVip > 0) {
            currentVip--;
        }
        if (CARD_COUNT > currentVip) {
            priceList.get(currentVip).setLabel(bean.getExpireState());
        }
        // The tier in the response is converted the same way. For example, vip 3 gives index 2,
        // which becomes the only checked price and the carousel page.
        int vip = bean.getVip();
        if (vip > 0) {
            vip--;
        }
        if (CARD_COUNT > vip) {
            for (VipBean vipBean : priceList) {
                vipBean.setCheck(false);
            }
            priceList.get(vip).setCheck(true);
            cardSnapHelper.scrollToPage(vip);
            priceAdapter.notifyDataSetChanged();
        }
    }

    private void updatePrivileges(BuyVipBean bean) {
        privilegeList.clear();
        privilegeList.addAll(bean.getMyPrivilegeDescList());
        privilegeAdapter.notifyDataSetChanged();
    }

    private void updateExpireState(BuyVipBean bean) {
        // State -1 hides the bottom button; any other state shows it.
        llBottomBtn.setVisibility(bean.getState() == -1 ? View.GONE : View.VISIBLE);
        // Cleared here; showMyVip may later fill it with the validity dates.
        tvInviteDesc.setText("");
        // Any expireState other than -1, 0 or 1 leaves the title and button text unchanged.
        switch (bean.getExpireState()) {
            case -1:
                title.setText(R.string.string_open_vip);
                btn.setText(R.string.string_open_vip);
                break;
            case 0: {
                btn.setText(R.string.string_upgrade);
                // Prefers a title passed in the launching intent's "title" extra, and falls back
                // to the upgrade string.
                String title = getIntent().getStringExtra("title");
                if (isNotEmpty(title)) {
                    this.title.setText(title);
                } else {
                    this.title.setText(R.string.string_i_want_upgrade);
                }
                break;
            }
            case 1:
                title.setText(R.string.string_open_vip);
                btn.setText(R.string.string_give_me_money_again);
                break;
        }
    }

    /**
     * Index 0 is the purchase flow started from onClick: choice 1 calls selectPayWay and choice 2
     * calls cancelOrder. Any other index is the upgrade flow started from showOrderStatus: choice
     * 1 calls payOrder and choice 2 calls confirmOrder, both with selectedCoupon. Other choices do
     * nothing.
     */
    private void showPayDialog(int index) {
        if (index == 0) {
            payDialog.showAuthPayDialog(context, (which, dialog) -> {
                switch (which) {
                    case 1:
                        ((VipOrderContract.VipOrderPresenter) presenter).selectPayWay(selectedPeriod);
                        break;
                    case 2:
                        ((VipOrderContract.VipOrderPresenter) presenter).cancelOrder(selectedPeriod);
                        break;
                }
            });
        } else {
            payDialog.showAuthPayDialog(context, (which, dialog) -> {
                switch (which) {
                    case 1:
                        ((VipOrderContract.VipOrderPresenter) presenter).payOrder(selectedPeriod, selectedCoupon);
                        break;
                    case 2:
                        ((VipOrderContract.VipOrderPresenter) presenter).confirmOrder(selectedPeriod, selectedCoupon);
                        break;
                }
            });
        }
    }

    /**
     * Reads the selected tier's money text from the response's own price list, turning the 1-based
     * selectedPeriod into an index (3 gives 2, and 0 stays 0). Text that can't be parsed yields 0.
     */
    private double getSelectedPrice() {
        List<VipBean> vipPriceList = buyVipBean.getVipPriceList();
        double price = 0d;
        try {
            price = selectedPeriod == 0 ?
                    Double.parseDouble(vipPriceList.get(selectedPeriod).getMoney()) :
                    Double.parseDouble(vipPriceList.get(selectedPeriod - 1).getMoney());
        } catch (NumberFormatException ignored) {
        }
        return price;
    }

    @OnClick({R.id.back, R.id.btn})
    public void onClick(View view) {
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // State 0 opens the buy dialog with the tier and its price: the right button leads
                // to showPayDialog(0) and the left button starts a phone call. State 1 asks the
                // presenter for loadBuyVip instead, and any other state does nothing.
                if (buyVipBean.getState() == 0) {
                    payDialog.showBuyDialog(selectedPeriod, getSelectedPrice(), (which, dialog) -> {
                        switch (which) {
                            case R.id.btnRight:
                                showPayDialog(0);
                                break;
                            case R.id.btnLeft:
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000000000")));
                                break;
                        }
                    });
                } else if (buyVipBean.getState() == 1) {
                    ((VipOrderContract.VipOrderPresenter) presenter).loadBuyVip(selectedPeriod);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands WXPayEntryActivity a listener each time the screen resumes. On success, the stored
        // tier becomes selectedPeriod, priceList is cleared so updateVipPrices refills it, and the
        // data is reloaded.
        WXPayEntryActivity.dispatchPayResult(new DataListener<Object>() {
            @Override
            public void onData(Object value) {
                AppSession.unreadCount = selectedPeriod;
                priceList.clear();
                requestVipInfo();
            }

            @Override
            public void onError(String errMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Each list is emptied before it and its adapter are set to null. The null checks cover a
        // destroy that happens before initViews created the lists.
        payDialog.release();
        buyVipBean = null;
        if (cardIcons != null) {
            cardAdapter = null;
            cardIcons.clear();
            cardIcons = null;
        }
        if (priceList != null) {
            priceAdapter = null;
            priceList.clear();
            priceList = null;
        }
        if (privilegeList != null) {
            privilegeAdapter = null;
            privilegeList.clear();
            privilegeList = null;
        }
        super.onDestroy();
    }

    /**
     * createPresenter delegates here, and every later cast of presenter to VipOrderPresenter
     * relies on this type.
     */
    protected VipOrderContract.VipOrderPresenter newPresenter(Context context) {
        return new VipPresenterImpl(context, this);
    }

    @Override
    public void showBuyVip(BuyVipBean bean) {
        // Stores the response for onClick and getSelectedPrice, then applies it to each section.
        // An expireState of 1 also requests the data that showMyVip shows.
        buyVipBean = bean;
        if (bean.getExpireState() == 1) {
            ((VipOrderContract.VipOrderPresenter) presenter).loadMyVip();
        }
        refreshCardIcons();
        updateVipPrices(buyVipBean);
        updatePrivileges(buyVipBean);
        updateExpireState(buyVipBean);
        srl.setRefreshing(false);
        lvLoading.toggleEmptyState(true);
    }

    @Override
    public void showMyVip(MyVipBean bean) {
        if (bean.getExpireState() == 1) {
            if (isNotEmpty(bean)) {
                // Dashes in the dates become dots, so yyyy-MM-dd is shown as yyyy.MM.dd.
                String openTime = bean.getOpenTime().replace("-", ".");
                String expireTime = bean.getExpireTime().replace("-", ".");
                tvInviteDesc.setText(getString(R.string.string_validity_date, openTime, expireTime));
            }
        }
    }

    @Override
    public void showOrderStatus(final Integer status) {
        // The status is kept as selectedCoupon so the later payOrder and confirmOrder calls carry
        // it. The upgrade dialog receives the stored tier, the selected tier and this status.
        selectedCoupon = status;
        payDialog.showUpgradeDialog(AppSession.unreadCount, selectedPeriod, status, (which, dialog) -> {
            switch (which) {
                case R.id.btnRight:
                    showPayDialog(1);
                    break;
                case R.id.btnLeft:
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000000000")));
                    break;
            }
        });
    }

    /**
     * 升级时提示差的金额
     */
    @Override
    public void showError(String error) {
        if (isNotEmpty(error)) {
            // The error text is read as a comma list with one amount per card. For example,
            // "0,30,60" blanks the first card's price and shows "also need" with 30 and 60 on the
            // others. A count different from priceList's size leaves the grid unchanged.
            String[] moneyArr = error.split(",");
            int size = priceList.size();
            if (moneyArr.length == size) {
                for (int index = 0; index < size; index++) {
                    VipBean vipBean = priceList.get(index);
                    if (moneyArr[index].equals("0")) {
                        vipBean.setPrice("");
                    } else {
                        vipBean.setPrice(getString(R.string.string_also_need_money, moneyArr[index]));
                    }
                }
                priceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取到订单信息
     */
    @Override
    public void showOrderInfo(OrderInfo info) {
        if (isNotEmpty(info)) {
            // PayManager is subclassed inline. onPayResult dismisses the loading dialog and shows
            // the result message as a toast; on success it stores selectedPeriod as the tier,
            // clears priceList and reloads.
            showLoading("正在打开支付宝...");
            new PayManager(this, String.valueOf(info.getId())) {
                @Override
                public void onPayResult(String resultStatus) {
                    BuyVipActivity.this.dismissLoading();
                    String message = PayManager.resultMessage(resultStatus);
                    ToastUtil.show(BuyVipActivity.this.context, message, 1);
                    if (PayManager.isSuccess(resultStatus)) {
                        AppSession.unreadCount = selectedPeriod;
                        priceList.clear();
                        requestVipInfo();
                    }
                }
            }.pay2(info.getSubject(), info.getSubject(), String.valueOf(info.getMoney()));
        } else {
            // Without order info, no payment starts and only a retry toast is shown.
            showToast("服务器未能生成您的订单，请重试");
        }
    }

    @Override
    public void showMessage(String wxPayContent) {
        // The request is sent only when the installed WeChat app reports a high enough API level;
        // otherwise the user is asked to update or install it.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // minimum WeChat version that supports payment
        if (api.getWXAppSupportAPI() >= 570425345) {
            try {
                // A parse failure is logged and shown, and the pay scene is then not set.
                api.sendReq(WxPayRequestParser.parse(wxPayContent));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("服务器未能生成您的订单，请重试");
                return;
            }
            WXPayEntryActivity.setPayScene(22);
        } else {
            showToast("你的手机不支持微信支付,请你更新版本或下载微信");
        }
    }

    @Override
    public void onRetry() {
        // On a load failure, the spinner stops and a failure view appears; tapping retry there
        // calls requestVipInfo again.
        srl.setRefreshing(false);
        lvLoading.showLoadFailed(view -> requestVipInfo());
    }
}
