/*
 * Pairs a VIP purchase view with an abstract presenter. The view receives error and message
 * strings, order info, the current VIP state, buy options and an order status. The presenter
 * declares loading VIP, buy and order data, plus creating, paying, choosing a pay way for,
 * cancelling and confirming an order.
 */
package com.norbero.wmq.contract.mine.vip;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.OrderInfo;
import com.norbero.wmq.bean.mine.vip.BuyVipBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;

public interface VipOrderContract {

    interface VipOrderView extends BaseView {

        void showError(String error);

        void showMessage(String message);

        void showOrderInfo(OrderInfo orderInfo);

        void showMyVip(MyVipBean myVipBean);

        void showBuyVip(BuyVipBean buyVipBean);

        /**
         * status is a boxed Integer, so a null status can reach the view.
         */
        void showOrderStatus(Integer status);
    }

    abstract class VipOrderPresenter extends BasePresenter<VipOrderView> {

        public VipOrderPresenter(Context context, VipOrderView view) {
            super(context, view);
        }

        public abstract void loadMyVip();

        public abstract void loadBuyVip(int vipType);

        /**
         * loadOrderInfo takes no argument, so the order it loads is not named by the caller.
         */
        public abstract void loadOrderInfo();

        public abstract void createOrder(int payWay);

        /**
         * payOrder and confirmOrder both take a pay platform in addition to the pay way or order
         * number.
         */
        public abstract void payOrder(int payPlatform, int payWay);

        public abstract void selectPayWay(int payWay);

        /**
         * Orders are identified by an int orderSn here, while createOrder takes only the pay way.
         */
        public abstract void cancelOrder(int orderSn);

        public abstract void confirmOrder(int payPlatform, int orderSn);
    }
}
