/*
 * Declares the "my exams" contract: the presenter loads the user's exam statistics and an exam
 * list filtered by an int type, and the view receives each in its own callback.
 */
package com.norbero.wmq.contract.exam;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamStatResponse;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamsResponse;

import java.util.List;

/**
 * 我的考试契约接口
 */
public interface MyExamsContract {
    
    /**
     * 我的考试视图接口
     */
    interface MyExamsView extends BaseView {
        /**
         * 显示考试统计
         */
        void showExamStat(MyExamStatResponse myExamStatResponse);
        
        /**
         * 显示我的考试列表
         */
        void showMyExams(List<MyExamsResponse> list);
    }
    
    /**
     * 我的考试Presenter抽象类
     */
    abstract class MyExamsPresenter extends BasePresenter<MyExamsView> {
        public MyExamsPresenter(android.content.Context context, MyExamsView view) {
            super(context, view);
        }
        
        /**
         * loadStat and loadMyExams are independent requests; showExamStat and showMyExams receive
         * their results separately.
         */
        public abstract void loadStat();
        public abstract void loadMyExams(int type);
    }
}
