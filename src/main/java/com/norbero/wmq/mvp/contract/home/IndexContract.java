package com.norbero.wmq.mvp.contract.home;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;

import java.util.List;

/**
 * Home screen. Both loads return nothing and deliver through showIndexList and showBankRecords.
 */
public interface IndexContract {

    interface View2 extends BaseView {

        /**
         * 钱包首页数据
         *
         * @param indexBeens
         */
        void showIndexList(List<IndexBean> indexBeens);

        /**
         * 收支记录
         *
         * @param bankRecords
         */
        void showBankRecords(List<BankRecords> bankRecords);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * page is passed as given. The records come back through View2.showBankRecords.
         */
        public abstract void loadBankRecords(int page);

        /**
         * 获取钱包首页数据
         */
        public abstract void loadWalletIndex();
    }
}
