package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;

import java.util.List;

public interface ForumComplaintContract {

    interface ForumComplaintView extends BaseView {
        void showComplaints(List<GetForumComplaint> complaints);
        void onArticleDeleted();
    }
    
    /**
     * 版块管理Presenter抽象类
     */
    abstract class ForumComplaintPresenter extends BasePresenter<ForumComplaintView> {
        /**
         * Both methods take two ints, so the two ints in either call can be swapped without a
         * compile error.
         */
        public ForumComplaintPresenter(android.content.Context context, ForumComplaintView view) {
            super(context, view);
        }
        
        /**
         * 加载申诉列表
         */
        public abstract void loadComplaints(int articleId, int page);
        
        /**
         * 删除文章
         */
        public abstract void deleteArticle(int id, int complainId);
    }
}
