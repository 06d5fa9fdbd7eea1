/*
 * Declares the MVP pair for the complaint screen. The presenter loads the complaint types and
 * submits a complaint. Results come back to the view through one of three callbacks: the type
 * list, a load failure, or a successful complaint.
 */
package com.norbero.wmq.friend.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;

import java.util.List;

/**
 * 举报模块MVP-Contract
 */
public interface ComplainContract {
    /**
     * A failed load of the complaint types and a successful complaint are separate callbacks.
     */
    interface ComplainView extends BaseView {
        void showComplainTypes(List<ComplainTypeBean> list);
        void onComplainTypesLoadFailed();
        void onComplainSuccess();
    }

    /**
     * Extends plain BasePresenter rather than FriendPresenter, so it has none of the add-friend or
     * member payment helpers.
     */
    abstract class ComplainPresenter extends BasePresenter<ComplainView> {

        public ComplainPresenter(Context context, ComplainView view) {
            super(context, view);
        }

        /** 加载举报类型列表 */
        public abstract void loadComplainTypes();

        /** 提交举报 */
        public abstract void submitComplain(int bUserId, int complainId, String content);
    }
}
