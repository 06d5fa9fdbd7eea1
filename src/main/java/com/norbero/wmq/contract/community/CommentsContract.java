/*
 * Declares the contract for an article's comment list: the presenter loads a page of comments,
 * posts a reply under a parent comment or deletes a comment, and the view receives the page plus a
 * no-argument callback for each completed delete or reply.
 */
package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;

import java.util.List;

/**
 * 评论成员契约接口
 */
public interface CommentsContract {
    
    /**
     * 评论成员视图接口
     */
    interface CommentsView extends BaseView {
        /**
         * 显示评论列表
         */
        void showComments(List<GetCommentsPage> list);
        
        /**
         * 删除评论成功
         */
        void onCommentDeleted();
        
        /**
         * 回复评论成功
         */
        void onCommentReplied();
    }
    
    /**
     * 评论成员Presenter抽象类
     */
    abstract class CommentsPresenter extends BasePresenter<CommentsView> {
        /**
         * deleteComment needs only the comment's own id, not the article's; replyComment puts ints
         * on both sides of content.
         */
        public CommentsPresenter(android.content.Context context, CommentsView view) {
            super(context, view);
        }
        
        /**
         * 加载评论列表
         */
        public abstract void loadComments(int articleId, int page);
        
        /**
         * 回复评论
         */
        public abstract void replyComment(int articleId, int parentId, String content, int type);
        
        /**
         * 删除评论
         */
        public abstract void deleteComment(int commentId);
    }
}
