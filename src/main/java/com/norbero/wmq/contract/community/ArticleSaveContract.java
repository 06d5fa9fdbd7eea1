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
         * 显示文章保存或发布结果
         */
        void showSaveResult(SaveOrReleaseArticle result);
        
        /**
         * 显示加载状态
         */
        void showLoadingState();
        
        /**
         * 隐藏加载状态
         */
        void hideLoadingState();
        
        /**
         * 显示错误信息
         */
        void showError();
    }
    
    /**
     * 创建帖子Presenter抽象类
     */
    abstract class ArticleSavePresenter extends BasePresenter<ArticleSaveView> {
        /**
         * Five actions share this view, and showSaveResult is its only result callback.
         * releaseArticle adds a status int that has no named values here. The other four methods
         * take only articleId.
         */
        public ArticleSavePresenter(android.content.Context context, ArticleSaveView view) {
            super(context, view);
        }
        
        /**
         * 保存草稿
         */
        public abstract void saveArticle(int articleId);
        
        /**
         * 发布帖子
         */
        public abstract void releaseArticle(int articleId, int status);
        
        /**
         * 删除帖子
         */
        public abstract void deleteArticle(int articleId);
        
        /**
         * 点赞帖子
         */
        public abstract void likeArticle(int articleId);
        
        /**
         * 分享帖子
         */
        public abstract void shareArticle(int articleId);
    }
}
