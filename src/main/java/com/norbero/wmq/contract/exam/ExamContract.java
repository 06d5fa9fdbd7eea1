/*
 * Declares the mock and formal exam contract. The presenter joins either exam kind, loads and
 * submits a paper keyed by joinId, posts a comment on a subject, fetches server time, and keeps a
 * cached paper and joinId that can be read or cleared. The view gets exam info, the join response
 * as a result or as a paper, server time, the wrapped submit result, and a callback after a
 * comment is submitted.
 */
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
         * 显示服务器时间
         */
        void showServerTime(long serverTime);
        
        /**
         * 评论提交成功
         */
        void onCommentSubmitted();
        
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
         * joinTestExam and joinExam take no arguments, while loadExam and submitExam need a
         * joinId, which getCachedJoinId returns from the presenter's cache. getPaper returns
         * synchronously, originalPaper choosing which copy. The answers argument of submitExam is
         * typed Object, so its shape is set by the implementation, not the signature.
         */
        public ExamPresenter(android.content.Context context, ExamView view) {
            super(context, view);
        }
        
        /**
         * 加载考试
         */
        public abstract void loadExam(int joinId);
        
        /**
         * 提交试卷
         */
        public abstract void submitExam(int joinId, int score, int errorNum, Object answers);
        
        /**
         * 提交评论
         */
        public abstract void submitComment(long subjectId, String content);
        
        /**
         * 加入模拟考试
         */
        public abstract void joinTestExam();
        
        /**
         * 清除缓存的试卷和 joinId
         */
        public abstract void clearCachedPaper(boolean isExam);
        
        /**
         * 加入正式考试
         */
        public abstract void joinExam();
        
        /**
         * 获取服务器时间
         */
        public abstract void loadServerTime();
        
        /**
         * 获取缓存的 joinId
         */
        public abstract int getCachedJoinId();
        
        /**
         * 获取试卷信息
         */
        public abstract JoinExamResponse.Paper getPaper(boolean originalPaper);
    }
}
