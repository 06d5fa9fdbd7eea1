package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;

import java.util.List;

/**
 * 版块列表契约接口
 */
public interface ForumListContract {
    
    /**
     * 版块列表视图接口
     */
    interface ForumListView extends BaseView {
        /**
         * 显示帖子列表
         */
        void showForumList(List<GetAllListNewPage> result);
        /**
         * Boards arrive through their own callback, typed with the v2 bean GetBoradV2Bean,
         * separate from the post list above.
         */
        void showBoards(List<GetBoradV2Bean> result);
        
        /**
         * 显示轮播图
         */
        void showBannerList(List<BannersBean> banners);
        
        /**
         * 显示推荐文章
         */
        void showRecommendArticles(List<ActicleRecommendBean> articles);
    }
    
    /**
     * 版块列表Presenter抽象类
     */
    abstract class ForumListPresenter extends BasePresenter<ForumListView> {
        public ForumListPresenter(android.content.Context context, ForumListView view) {
            super(context, view);
        }
        
        /**
         * 加载版块列表
         */
        public abstract void loadForumList(int page);
        /**
         * Unlike loadForumList, this also takes the parent and board ids before the page. All three
         * are int, so the compiler cannot catch a wrong argument order.
         */
        public abstract void loadForumsByType(int parentId, int boardId, int page);
        
        /**
         * 加载轮播图
         */
        public abstract void loadBanners();
        
        /**
         * 加载版块
         */
        public abstract void loadBoards(int parentId);
        
        /**
         * 加载推荐
         */
        public abstract void loadRecommend();
        
        /**
         * 加载推荐文章
         */
        public abstract void loadRecommendArticles();
    }
}
