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
         * 显示加载中
         */
        void showLoading();
        
        /**
         * 隐藏加载中
         */
        void hideLoading();
    }
    
    /**
     * 评论成员Presenter抽象类
     */
    abstract class CommentsPresenter extends BasePresenter<CommentsView> {
        /**
         * All ids here are int, and the argument order differs. likeComment takes commentId first,
         * but replyComment takes articleId first, so swapped arguments still compile.
         */
        public CommentsPresenter(android.content.Context context, CommentsView view) {
            super(context, view);
        }
        
        /**
         * 点赞评论
         */
        public abstract void likeComment(int commentId, int articleId);
        
        /**
         * 回复评论
         */
        public abstract void replyComment(int articleId, int commentId, String content, int atMe);
        
        /**
         * 删除评论
         */
        public abstract void deleteComment(int commentId);
    }
}
