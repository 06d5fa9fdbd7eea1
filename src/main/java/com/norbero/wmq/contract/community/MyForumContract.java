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
         * Detail arrives as ArticleBean, the same type that publishArticle and deleteArticleItem
         * take.
         */
        void showArticleDetail(ArticleBean articleBean);

        void showReleaseResult(SaveOrReleaseArticle result); // 发布/草稿结果
        void showDeleteResult(SaveOrReleaseArticle result); // 删除结果
    }
    
    /**
     * 我的版块Presenter抽象类
     */
    abstract class MyForumPresenter extends BasePresenter<MyForumView> {
        public MyForumPresenter(android.content.Context context, MyForumView view) {
            super(context, view);
        }
        
        /**
         * 加载更多我的版块
         */
        public abstract void loadMyForums(int type);
        
        /**
         * 刷新我的版块数据
         */
        public abstract void refreshMyForums();

        /**
         * Takes the whole ArticleBean rather than an int id, unlike ArticleSaveContract. The
         * matching view callback is showReleaseResult.
         */
        public abstract void publishArticle(ArticleBean articleBean);

        /**
         * The matching view callback is showDeleteResult, which uses the same SaveOrReleaseArticle
         * type as the release result.
         */
        public abstract void deleteArticleItem(ArticleBean articleBean);
    }
}
