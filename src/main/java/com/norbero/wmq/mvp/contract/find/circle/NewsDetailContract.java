/*
 * Declares the news-detail screen on top of BaseNewsContract. It adds loading the detail, loading
 * paged comments and praising a comment to the shared delete, comment, collect, praise and share
 * actions. Watch the argument order: loadTrendInfo takes (trendId, role), while loadComments takes
 * (role, trendId, page).
 */
package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.bean.find.circle.NewsBean;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;

import java.util.List;

public interface NewsDetailContract {

    interface View2 extends BaseNewsContract.View2 {

        void onCommentPraiseSuccess();

        /**
         * The parameter named myParticipationList holds a single NewsBean, with a time string
         * passed beside it.
         */
        void showNewsDetail(NewsBean myParticipationList,String time);

        void onCommentsLoadFailed();

        void onLoadFailed();

        /**
         * The reply_id is delivered together with each batch of comments.
         */
        void showComments(List<NewsCommentBean> commentList, int reply_id);
    }

    /**
     * Inherits delete, comment, collect, praise and share from BaseNewsContract.Presenter, with the
     * view narrowed to this View2.
     */
    abstract class Presenter extends BaseNewsContract.Presenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //获取评论数据
        public abstract void loadComments(int role, int trendId, int page);

        //获取动态详情
        public abstract void loadTrendInfo(int trendId, int role);

        //评论点赞
        public abstract void praiseComment(int role, int commentId);
    }
}
