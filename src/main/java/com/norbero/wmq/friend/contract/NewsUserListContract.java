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
     * revokeCancelFollow passes the row position and the other user's id and role. onFollowChanged
     * receives a position so a single row can be updated.
     */
    abstract class NewsUserListPresenter extends BasePresenter<NewsUserListView> {

        public NewsUserListPresenter(Context context, NewsUserListView view) {
            super(context, view);
        }

        /** 加载消息列表 */
        public abstract void loadNewsUserList(int page);
        /** 恢复关注 */
        public abstract void revokeCancelFollow(int position, int bUserId, int bUserRole);
    }
}
