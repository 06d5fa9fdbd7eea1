package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentForumUser;

import java.util.List;

/**
 * 看过版块用户列表契约接口
 */
public interface CommentForumContract {
    
    /**
     * 看过版块用户视图接口
     */
    interface CommentForumView extends BaseView {
        /**
         * 显示看过版块用户列表
         */
        void showForumUsers(List<GetCommentForumUser> list, int totalCount);
    }
    
    /**
     * 看过版块用户Presenter抽象类
     */
    abstract class CommentForumPresenter extends BasePresenter<CommentForumView> {
        /**
         * showForumUsers hands the total count back together with the list. loadCommentUsers
         * takes articleId first, then page.
         */
        public CommentForumPresenter(android.content.Context context, CommentForumView view) {
            super(context, view);
        }
        
        /**
         * 加载看过版块用户
         */
        public abstract void loadCommentUsers(int articleId, int page);
    }
}
