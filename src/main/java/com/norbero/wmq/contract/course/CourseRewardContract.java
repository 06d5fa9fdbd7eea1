package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCourseRewardRecord;

/**
 * 课程打赏记录契约接口
 */
public interface CourseRewardContract {
    
    /**
     * 课程打赏视图接口
     */
    interface CourseRewardView extends BaseView {
        /**
         * 显示打赏记录
         */
        void showRewardRecords(GetCourseRewardRecord records);
    }
    
    /**
     * 课程打赏Presenter抽象类
     */
    abstract class CourseRewardPresenter extends BasePresenter<CourseRewardView> {
        /**
         * loadRewards takes courseId before the page, the same order as loadRewardRecords in the
         * community contract. loadPayPasswordState takes no id.
         */
        public CourseRewardPresenter(android.content.Context context, CourseRewardView view) {
            super(context, view);
        }
        
        /**
         * 加载打赏记录
         */
        public abstract void loadRewards(int courseId, int page);
        
        /**
         * 加载交易密码设置状态
         */
        public abstract void loadPayPasswordState();
    }
}
