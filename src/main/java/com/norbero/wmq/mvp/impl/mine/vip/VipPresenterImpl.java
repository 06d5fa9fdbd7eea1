/*
 * Runs membership purchase and upgrade requests through the settings service. Most requests send
 * one integer under the key vip, built by vipParams, and the two upgrade order calls also add
 * their second argument under money. Order creation goes through two helpers: aliOrder passes an
 * OrderInfo to showOrderInfo, and wxOrder turns the untyped response data into a JSON string for
 * showMessage. Every handler treats code 0 as success and shows the server message as a toast
 * otherwise, and only createOrder also asks the view for a retry.
 */
package com.norbero.wmq.mvp.impl.mine.vip;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.OrderInfo;
import com.norbero.wmq.bean.mine.vip.BuyVipBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;
import com.norbero.wmq.contract.mine.vip.VipOrderContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 开通/升级会员: 会员价格、升级差价、支付宝订单(showOrderInfo)和微信支付订单(showMessage)
 */
public class VipPresenterImpl extends VipOrderContract.VipOrderPresenter {

    public VipPresenterImpl(Context context, VipOrderContract.VipOrderView view) {
        super(context, view);
    }

    /**
     * Puts the integer under vip, then returns what getParams builds from the path and that map.
     * For example, vipParams("vip/addVipOrder", 2) starts from {vip=2}, and callers may add more
     * keys to the returned map.
     */
    private Map<String, Object> vipParams(String path, int vip) {
        Map<String, Object> params = new HashMap<>();
        params.put("vip", vip);
        return getParams(path, params);
    }

    @Override
    public void loadMyVip() {
        subscribe(apiService.getSettingService().getMyVip(getParams("vip/myvip")), new ViewCallback<BaseResult<MyVipBean>>(view) {
            @Override
            public void onSuccess(BaseResult<MyVipBean> result) {
                if (result.getCode() == 0) {
                    view.showMyVip(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 升级到 vipType 还需补的金额
     */
    @Override
    public void loadBuyVip(int vipType) {
        // Only this call and the two order helpers show a loading state before the request.
        view.showLoading("");
        subscribe(apiService.getSettingService().getUpgradeVipMoney(vipParams("vip/getUpgradeVipMoney", vipType)),
                new ViewCallback<BaseResult<Integer>>(view) {
                    @Override
                    public void onSuccess(BaseResult<Integer> result) {
                        if (result.getCode() == 0) {
                            // The integer data is handed to showOrderStatus unchanged.
                            view.showOrderStatus(result.getData());
                        } else {
                            view.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 各档会员升级还需补的金额, 以逗号分隔
     */
    @Override
    public void loadOrderInfo() {
        subscribe(apiService.getSettingService().getUpgradeVipMoneyNew(getParams("vip/getUpgradeVipMoneyNew")),
                new ViewCallback<BaseResult<String>>(view) {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (result.getCode() == 0) {
                            // The string data goes to showError unchanged and is not split here.
                            view.showError(result.getData());
                        } else {
                            view.showToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 会员价格和权益
     */
    @Override
    public void createOrder(int payWay) {
        // payWay is sent under the key vip, because vipParams puts every value there.
        subscribe(apiService.getSettingService().purchaseVip(vipParams("vip/purchaseVip", payWay)),
                new ViewCallback<BaseResult<BuyVipBean>>(view) {
                    @Override
                    public void onSuccess(BaseResult<BuyVipBean> result) {
                        if (result.getCode() == 0) {
                            view.showBuyVip(result.getData());
                        } else {
                            view.showToast(result.getMessage());
                            // On a non-zero code the view is also asked for a retry, which no
                            // other handler in this class does.
                            view.onRetry();
                        }
                    }
                });
    }

    /**
     * 升级会员的支付宝订单
     */
    @Override
    public void payOrder(int payPlatform, int payWay) {
        // payPlatform goes under vip and payWay under money, so payOrder(3, 200) sends vip=3 and
        // money=200 along with whatever getParams added.
        Map<String, Object> params = vipParams("vip/addUpgradeVipOrder", payPlatform);
        params.put("money", payWay);
        aliOrder(apiService.getSettingService().addUpgradeVipOrder(params));
    }

    /**
     * 开通会员的支付宝订单
     */
    @Override
    public void selectPayWay(int payWay) {
        // payWay is sent under the key vip.
        aliOrder(apiService.getSettingService().addVipOrder(vipParams("vip/addVipOrder", payWay)));
    }

    /**
     * 开通会员的微信支付订单
     */
    @Override
    public void cancelOrder(int orderSn) {
        // orderSn is sent under the key vip, and the response is handled by the WeChat helper.
        wxOrder(apiService.getSettingService().addWeixinVipOrder(vipParams("vip/addWeixinVipOrder", orderSn)));
    }

    /**
     * 升级会员的微信支付订单
     */
    @Override
    public void confirmOrder(int payPlatform, int orderSn) {
        // Same layout as payOrder: payPlatform goes under vip and orderSn under money.
        Map<String, Object> params = vipParams("vip/addUpgradeVipWeiXinOrder", payPlatform);
        params.put("money", orderSn);
        wxOrder(apiService.getSettingService().addUpgradeVipWeiXinOrder(params));
    }

    private void aliOrder(Observable<BaseResult<OrderInfo>> request) {
        // The loading text is set before subscribing, so it shows while the order is created.
        view.showLoading("正在生成订单...");
        subscribe(request, new ViewCallback<BaseResult<OrderInfo>>(view) {
            @Override
            public void onSuccess(BaseResult<OrderInfo> result) {
                if (result.getCode() == 0) {
                    view.showOrderInfo(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    private void wxOrder(Observable<BaseResult<Object>> request) {
        view.showLoading("正在生成订单...");
        subscribe(request, new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // The data has no fixed type, so Gson serializes it back to a JSON string for
                    // the view; a null data field becomes the text null.
                    view.showMessage(new Gson().toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
