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
         * 显示进度
         */
        void showProgress(int progress);
        
        /**
         * 显示收藏状态
         */
        void showCollectState(int state);
        
        /**
         * 显示加载中状态
         */
        void showLoadingState();
        
        /**
         * 隐藏加载中状态
         */
        void hideLoadingState();
        
        /**
         * 显示空状态
         */
        void showEmpty();
        
        /**
         * 显示刷新完成
         */
        void showRefreshComplete();
        /**
         * Share attributes use the v1 bean CourseShareAttr, unlike the v2 course beans used
         * elsewhere in this view.
         */
        void showShareAttr(CourseShareAttr result);
    }
    
    /**
     * 课程Presenter抽象类
     */
    abstract class CoursePresenter extends BasePresenter<CourseView> {
        /**
         * sendCourseComment takes a rating but no lessionId, and sendCommentReply the reverse.
         * submitCommentWithRating takes both, plus catalogId. All ids are int, and course ids here
         * are int while ExamCoursesContract uses long.
         */
        public CoursePresenter(android.content.Context context, CourseView view) {
            super(context, view);
        }
        
        /**
         * 加载课程详情
         */
        public abstract void loadCourseDetail(int courseId);
        
        /**
         * 发送课程评论
         */
        public abstract void sendCourseComment(int courseId, int rating, String content);
        
        /**
         * 发送评论回复
         */
        public abstract void sendCommentReply(int courseId, int lessionId, String content, int atMe);
        
        /**
         * 提交评论和评分
         */
        public abstract void submitCommentWithRating(int courseId, int lessionId, String content, int atMe, int catalogId, int rating);
        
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
        public abstract void updateCourseProgress(int courseId, int catalogId, long duration);
        
        /**
         * 加载分享属性
         */
        public abstract void loadShareAttr();
        
        /**
         * Takes only the course id. On the view side the state is reported as a plain int through
         * showCollectState.
         */
        public abstract void collectCourse(int courseId);

        public abstract void sendCourseMessage(int courseId, int type, String content);
        
        /**
         * Same argument list as shareCourseToForum, with selectBoardId in place of boardId. All
         * ids are int and shareLink comes last, so order is the only guard.
         */
        public abstract void shareCourseToGroup(int courseId, int selectBoardId, int typeId, int catalogId, String shareLink);
        
        public abstract void likeCourse(int courseId);
        
        /**
         * Keyed by the creator id, not by courseId like the methods around it.
         */
        public abstract void followLecturer(int creator);

        public abstract void buyCourse(int courseId);

        public abstract void subscribeCourse(int courseId);
    }
}
