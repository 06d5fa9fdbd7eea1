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
     * Success and failure are separate callbacks, so a view has to handle both outcomes.
     */
    interface ComplainView extends BaseView {
        void showComplainTypes(List<ComplainTypeBean> list);
        void onComplainSuccess();
        void onComplainFailed();
    }

    /**
     * submitComplain takes the reported user's id, a complaint type id and free text.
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
