package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;

import java.util.List;

public interface ForumComplaintContract {

    interface ForumComplaintView extends BaseView {
        void showComplaints(List<GetForumComplaint> complaints);
        void showLoading();
    }
    
    /**
     * 版块管理Presenter抽象类
     */
    abstract class ForumComplaintPresenter extends BasePresenter<ForumComplaintView> {
        /**
         * submitComplaint is keyed by a userId and withdrawComplaint by an id. Each also takes an
         * int type, so the two ints in either call can be swapped without a compile error.
         */
        public ForumComplaintPresenter(android.content.Context context, ForumComplaintView view) {
            super(context, view);
        }
        
        /**
         * 申诉
         */
        public abstract void submitComplaint(int userId, int type);
        
        /**
         * 撤销申诉
         */
        public abstract void withdrawComplaint(int id, int type);
    }
}
