/*
 * Declares the exam-subject comment list contract: the presenter loads comments by a long subject
 * id and an int page, and the view receives them as a list.
 */
package com.norbero.wmq.contract.exam;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.exam.response.CommentResponse;

import java.util.List;

public interface ExamCommentContract {

    interface ExamCommentView extends BaseView {
        /**
         * Receives one page's CommentResponse list per loadComments call; the page number is not
         * handed back.
         */
        void showComments(List<CommentResponse> list);
    }

    abstract class ExamCommentPresenter extends BasePresenter<ExamCommentView> {
        public ExamCommentPresenter(Context context, ExamCommentView view) {
            super(context, view);
        }

        /**
         * Loads one page of the comments on an exam subject.
         */
        public abstract void loadComments(long subjectId, int page);
    }
}
