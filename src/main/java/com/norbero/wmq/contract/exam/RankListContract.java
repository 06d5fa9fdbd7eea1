/*
 * Declares the exam ranking contract: the presenter loads a ranking by int type and the view
 * receives a single RankListResponse.
 */
package com.norbero.wmq.contract.exam;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.exam.response.RankListResponse;

/**
 * 排行榜契约接口
 */
public interface RankListContract {
    
    /**
     * 排行榜视图接口
     */
    interface RankListView extends BaseView {
        /**
         * 显示排行榜数据
         */
        void showRankList(RankListResponse response);
    }
    
    /**
     * 排行榜Presenter抽象类
     */
    abstract class RankListPresenter extends BasePresenter<RankListView> {
        /**
         * These constants are public and static on the presenter, so callers can use them without
         * an instance; loadRankList takes a plain int, so nothing restricts type to these two
         * values.
         */
        public static final int TAB_WEEKLY = 2;   // 周榜
        public static final int TAB_MONTHLY = 3;  // 月榜
        
        public RankListPresenter(android.content.Context context, RankListView view) {
            super(context, view);
        }
        
        public abstract void loadRankList(int type);
    }
}
