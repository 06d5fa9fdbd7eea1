/*
 * Declares the nearby-users MVP pair on top of the friend base contract. The presenter loads users
 * page by page, and the view also receives every add-friend and payment callback from FriendView.
 */
package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.bean.find.friend.NearByBean;
import com.norbero.wmq.friend.contract.FriendContract.FriendPresenter;
import com.norbero.wmq.friend.contract.FriendContract.FriendView;

import java.util.List;

public interface NearByContract {
    interface NearByView extends FriendView {
        void showNearbyUsers(List<NearByBean> data);
    }

    abstract class NearByPresenter extends FriendPresenter<NearByView> {

        public NearByPresenter(Context context, NearByView view) {
            super(context, view);
        }

        public abstract void loadNearbyUsers(int page);

    }
}
