package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetRewardRecord;

/**
 * 选手打赏记录契约接口
 */
public interface RewardRecordContract {
    
    /**
     * 打赏记录视图接口
     */
    interface RewardRecordView extends BaseView {
        /**
         * 显示打赏记录
         */
        void showRewardRecords(GetRewardRecord record);
    }
    
    /**
     * 打赏记录Presenter抽象类
     */
    abstract class RewardRecordPresenter extends BasePresenter<RewardRecordView> {
        /**
         * loadRewardRecords takes articleId before the page. Both are int, so swapping them
         * compiles. loadPayPasswordState takes no id at all.
         */
        public RewardRecordPresenter(android.content.Context context, RewardRecordView view) {
            super(context, view);
        }
        
        /**
         * 加载打赏记录
         */
        public abstract void loadRewardRecords(int articleId, int page);
        
        /**
         * 加载交易密码设置状态
         */
        public abstract void loadPayPasswordState();
    }
}
