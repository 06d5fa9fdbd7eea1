/*
 * Declares an MVP pair that loads common friends for a given friend id and role. It builds on
 * plain BasePresenter and BaseView, so none of the add-friend or payment callbacks apply.
 */
package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.find.friend.NewsUserBean;

import java.util.List;

/**
 * 消息好友MVP-Contract
 */
public interface NewsUserContract {
    interface NewsUserView extends BaseView {
        void showNewsUsers(List<NewsUserBean> datas);
    }

    abstract class NewsUserPresenter extends BasePresenter<NewsUserView> {

        public NewsUserPresenter(Context context, NewsUserView view) {
            super(context, view);
        }

        /** 加载共同好友列表 */
        public abstract void loadCommonFriends(int friendId, int bRole);
    }
}
