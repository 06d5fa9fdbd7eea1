package com.norbero.wmq.mvp.contract.find.circle;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;

import java.util.List;

public interface ComplainTypeContract {

    interface View2 extends BaseView {

        //举报成功
        void onReportSuccess();

        //获取失败
        void onLoadFailed();

        void showComplainTypes(List<ComplainTypeBean> complainTypeBeenList);

    }

    /**
     * reportTrend needs trendId, type and content, while getComplainTypes takes none. Results
     * arrive through View2.
     */
    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        //举报动态
        public abstract void reportTrend(int trendId,int type,String content);

        //获取投诉类型
        public abstract void getComplainTypes();
    }
}
