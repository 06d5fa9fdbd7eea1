/*
 * Declares the contract between a recommendation list screen and its presenter: the view receives
 * ActicleRecommendBean items and, separately, poster details with a support flag, while the
 * presenter offers only paging controls.
 */
package com.norbero.wmq.contract;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;

import java.util.List;

/**
 * 推荐列表契约接口
 */
public interface RecommendContract {
    
    /**
     * 推荐列表视图接口
     */
    interface RecommendView extends BaseView {
        /**
         * 显示推荐列表
         */
        void showRecommendList(List<ActicleRecommendBean> list);
        
        /**
         * 显示推荐信息
         */
        void showRecommendInfo(String nickname, String headImg, String createTime, boolean hasSupport);
    }
    
    /**
     * 推荐列表Presenter抽象类
     */
    abstract class RecommendPresenter extends BasePresenter<RecommendView> {
        public RecommendPresenter(android.content.Context context, RecommendView view) {
            super(context, view);
        }
        
        /**
         * The caller passes no page number to loadMore or refresh, so tracking which page comes
         * next is left to the implementation.
         */
        public abstract void loadMore();
        public abstract void refresh();
    }
}
