package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.List;

/**
 * 消息列表MVP-Contract
 */
public interface NewsUserListContract {
    interface NewsUserListView extends BaseView {
        void showNewsUserList(List<NewsUserBean> datas);

        void onFollowChanged(int position);

        void onEmpty();
    }

    /**
     * followNewsUser passes the row position, the user's role and the follow flag. onFollowChanged
     * receives a position so a single row can be updated.
     */
    abstract class NewsUserListPresenter extends BasePresenter<NewsUserListView> {

        public NewsUserListPresenter(Context context, NewsUserListView view) {
            super(context, view);
        }

        /** 加载消息列表 */
        public abstract void loadNewsUserList(int sortType);
        /** 关注/取消关注 */
        public abstract void followNewsUser(int position, int role, int isFollow);
    }
}
