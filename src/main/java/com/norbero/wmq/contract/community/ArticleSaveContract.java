/*
 * Declares how an article draft screen and its presenter work together. The presenter loads one
 * article, deletes it, publishes it at once or withdraws it from review, and every request takes
 * an int articleId first. The view gets the loaded SaveOrReleaseArticle, or one no-argument
 * callback for each completed action.
 */
package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;

/**
 * 文章保存草稿或者发布契约接口
 */
public interface ArticleSaveContract {
    
    /**
     * 创建帖子视图接口
     */
    interface ArticleSaveView extends BaseView {
        /**
         * 显示文章详情
         */
        void showArticle(SaveOrReleaseArticle result);
        
        /**
         * 文章删除成功
         */
        void onArticleDeleted();
        
        /**
         * 文章发布成功
         */
        void onArticleReleased();
        
        /**
         * 撤销审核成功
         */
        void onReleaseRevoked();
    }
    
    /**
     * 创建帖子Presenter抽象类
     */
    abstract class ArticleSavePresenter extends BasePresenter<ArticleSaveView> {
        /**
         * deleteArticle is overloaded as (articleId, complainId) and (articleId); a call with a
         * single int binds to the one-argument form, so reaching the other form without a
         * complaint id means passing -1 explicitly.
         */
        public ArticleSavePresenter(android.content.Context context, ArticleSaveView view) {
            super(context, view);
        }
        
        /**
         * 加载帖子详情
         */
        public abstract void loadArticleInfo(int articleId);
        
        /**
         * 删除帖子，complainId 为 -1 时不带申诉 id
         */
        public abstract void deleteArticle(int articleId, int complainId);
        
        /**
         * 立即发布帖子
         */
        public abstract void releaseNow(int articleId);
        
        /**
         * 撤销审核
         */
        public abstract void revokeRelease(int articleId);
        
        /**
         * 删除帖子
         */
        public abstract void deleteArticle(int articleId);
    }
}
