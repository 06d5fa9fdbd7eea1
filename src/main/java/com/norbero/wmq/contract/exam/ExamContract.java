package com.norbero.wmq.contract.exam;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.response.ExamInfoResponse;
import com.norbero.wmq.bean.grow_up.exam.response.JoinExamResponse;
import com.norbero.wmq.bean.grow_up.exam.response.SubmitExamResponse;

/**
 * 模拟考试契约接口
 */
public interface ExamContract {
    
    /**
     * 模拟考试视图接口
     */
    interface ExamView extends BaseView {
        /**
         * 显示考试信息
         */
        void showExamInfo(ExamInfoResponse examInfo);
        
        /**
         * 显示考试结果
         */
        void showJoinResult(JoinExamResponse joinExamResponse);
        
        /**
         * 显示答案
         */
        void showPaper(JoinExamResponse joinExamResponse);
        
        /**
         * 显示考试ID
         */
        void showExamId(long examId);
        
        /**
         * 显示加载中
         */
        void showLoading();
        
        /**
         * 显示提交结果
         */
        void showSubmitResult(BaseResult<SubmitExamResponse> result);
    }
    
    /**
     * 模拟考试Presenter抽象类
     */
    abstract class ExamPresenter extends BasePresenter<ExamView> {
        /**
         * Exam ids are int in loadExam but long in showExamId and submitAnswer. An int id always
         * fits a long. A long id above Integer.MAX_VALUE, 2147483647, cannot go back into loadExam
         * without a narrowing cast that changes the value.
         */
        public ExamPresenter(android.content.Context context, ExamView view) {
            super(context, view);
        }
        
        /**
         * 加载考试
         */
        public abstract void loadExam(int examId);
        
        /**
         * 处理答案
         */
        public abstract void handleAnswer(int questionId, int optionId, int optionIndex, Object answerInfo);
        
        /**
         * 提交答案
         */
        public abstract void submitAnswer(long examId, String remark);
        
        /**
         * 加入考试
         */
        public abstract void joinExam();
        
        /**
         * 设置提交状态
         */
        public abstract void setSubmitting(boolean submitting);
        
        /**
         * 开始计时器
         */
        public abstract void startTimer();
        
        /**
         * 加载结果
         */
        public abstract void loadResult();
        
        /**
         * 获取当前题目索引
         */
        public abstract int getCurrentIndex();
        
        /**
         * 获取试卷信息
         */
        public abstract JoinExamResponse.Paper getPaper(boolean originalPaper);
    }
}
