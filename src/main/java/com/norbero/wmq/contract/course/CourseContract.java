/*
 * Declares the course page contract, the largest here. The presenter covers the course's detail
 * and comments, rating and replies, orders, sharing to a forum or group with share reporting and
 * income, study progress by node and seconds, study-plan joining and lecturer subscription. The
 * view receives course info, share link and share attributes, comments, messages, and one callback
 * per completed action. Some callbacks carry values: onShareReported an integral amount,
 * onSubscribed a subscriberId.
 */
package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.CourseShareAttr;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;

import java.util.List;

/**
 * 课程页面契约接口
 */
public interface CourseContract {
    
    /**
     * 课程视图接口
     */
    interface CourseView extends BaseView {
        /**
         * 显示课程信息
         */
        void showCourseInfo(CourseInfoBean courseInfo);
        
        /**
         * 显示分享链接
         */
        void showShareLink(String shareLink);
        
        /**
         * 显示评论列表
         */
        void showComments(List<ListCourseCommentBean> comments);
        
        /**
         * 显示提示消息
         */
        void showMessage(String message);
        
        /**
         * 分享上报成功
         */
        void onShareReported(int integral);
        
        /**
         * 订阅讲师成功
         */
        void onSubscribed(int subscriberId);
        
        /**
         * 加入学习计划成功
         */
        void onJoinedStudyPlan();
        
        /**
         * 隐藏加载中状态
         */
        void hideLoadingState();
        
        /**
         * 取消订阅讲师成功
         */
        void onUnsubscribed();
        
        /**
         * 评论保存成功
         */
        void onCommentSaved();
        /**
         * Receives the CourseShareAttr requested by loadShareAttr for one course id.
         */
        void showShareAttr(CourseShareAttr result);
    }
    
    /**
     * 课程Presenter抽象类
     */
    abstract class CoursePresenter extends BasePresenter<CourseView> {
        /**
         * The context and view go to BasePresenter unchanged; every request below takes an int
         * courseId first except subscribeLecturer, unsubscribeLecturer and loadPayPasswordState.
         */
        public CoursePresenter(android.content.Context context, CourseView view) {
            super(context, view);
        }
        
        /**
         * 加载课程详情
         */
        public abstract void loadCourseDetail(int courseId);
        
        /**
         * 上报分享
         */
        public abstract void updateShare(int courseId, int integral, String channel);
        
        /**
         * 发送评论回复
         */
        public abstract void sendCommentReply(int courseId, int userId, String content, int parentId);
        
        /**
         * 提交评论和评分
         */
        public abstract void submitCommentWithRating(int courseId, int authId, String content, int star, int type, int parentId);
        
        /**
         * 提交订单
         */
        public abstract void submitCourseOrder(int courseId, int orderType, int timelevelType, String timelevel, int isCard, String code);
        
        /**
         * 分享课程到论坛
         */
        public abstract void shareCourseToForum(int courseId, int boardId, int typeId, int catalogId, String shareLink);
        
        /**
         * 更新课程进度
         */
        public abstract void updateCourseProgress(int courseId, int nodeId, long second);
        
        /**
         * 加载交易密码设置状态
         */
        public abstract void loadPayPasswordState();
        
        /**
         * 加载课程评论
         */
        public abstract void loadCourseComments(int courseId);

        /**
         * Same shape as updateShare, a courseId then an int then a String channel, but the middle
         * int is a shareId rather than an integral amount.
         */
        public abstract void saveCourseIncome(int courseId, int shareId, String channel);
        
        /**
         * Has the same argument types as shareCourseToForum, differing only in the board
         * parameter's name, so the two are told apart by method name alone.
         */
        public abstract void shareCourseToGroup(int courseId, int selectBoardId, int typeId, int catalogId, String shareLink);
        
        /**
         * The view's matching callback is onJoinedStudyPlan, which carries no value.
         */
        public abstract void joinStudyPlan(int courseId);
        
        /**
         * 加载分享属性
         */
        public abstract void loadShareAttr(int courseId);

        /**
         * Takes the lecturer's authId, but onSubscribed hands back a subscriberId, and that id,
         * not authId, is what unsubscribeLecturer takes, so the caller must keep it to undo the
         * subscription.
         */
        public abstract void subscribeLecturer(int authId);

        /**
         * Its view counterpart onUnsubscribed carries no value.
         */
        public abstract void unsubscribeLecturer(int subscriberId);
    }
}
