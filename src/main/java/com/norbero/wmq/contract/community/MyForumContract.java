package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.ArticleBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyBorad;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;

import java.util.List;

/**
 * 我的帖子契约接口
 */
public interface MyForumContract {
    
    /**
     * 我的版块视图接口
     */
    interface MyForumView extends BaseView {
        /**
         * 显示我参与帖子版块信息
         */
        void showMyBoards(List<GetMyBorad> list);

        /**
         * Detail arrives as ArticleBean, the same type that saveArticle and releaseArticle
         * take.
         */
        void showArticleDetail(ArticleBean articleBean);

        void showSaveResult(SaveOrReleaseArticle result); // 保存草稿结果
        void showReleaseResult(SaveOrReleaseArticle result); // 发布结果
    }
    
    /**
     * 我的版块Presenter抽象类
     */
    abstract class MyForumPresenter extends BasePresenter<MyForumView> {
        public MyForumPresenter(android.content.Context context, MyForumView view) {
            super(context, view);
        }
        
        /**
         * 加载文章详情
         */
        public abstract void loadArticleDetail(int articleId);
        
        /**
         * 加载我的版块
         */
        public abstract void loadMyBoards();

        /**
         * Takes the whole ArticleBean rather than an int id, unlike ArticleSaveContract. The
         * matching view callback is showSaveResult.
         */
        public abstract void saveArticle(ArticleBean articleBean);

        /**
         * The matching view callback is showReleaseResult, which uses the same SaveOrReleaseArticle
         * type as the save result.
         */
        public abstract void releaseArticle(ArticleBean articleBean);
    }
}
