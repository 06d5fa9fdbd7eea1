/*
 * Loads the report categories for a trend and submits a report against one trend, for a
 * ComplainTypeContract view. getComplainTypes sends trend/getReportTypeList and gives a code 0
 * list to showComplainTypes; other codes call onLoadFailed before the message is shown.
 * reportTrend shows a loading state, then sends trend/reportTrend with the trend id, the type and
 * the optional content.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.mvp.contract.find.circle.ComplainTypeContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendReportPresenter extends ComplainTypeContract.Presenter {

    public TrendReportPresenter(Context context, ComplainTypeContract.View2 view) {
        super(context, view);
    }

    @Override
    public void getComplainTypes() {
        // Only the path goes to getParams here, and the map it returns is the one passed to
        // getReportTypeList; the callback is built without the view.
        Map<String, Object> params = getParams("trend/getReportTypeList");
        subscribe(apiService.getAccountService().getReportTypeList(params), new ViewCallback() {

            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<List<ComplainTypeBean>> result) {
                if(result.getCode() == 0){
                    view.showComplainTypes(result.getData());
                }else{
                    view.onLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void reportTrend(int id, int type, String content) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("trendId", id);
        params.put("type", type);
        // The content key is left out entirely when EmptyChecker.isEmpty holds for it, so the
        // server gets no content key rather than a blank one.
        if(!EmptyChecker.isEmpty(content)){
            params.put("content",content);
        }
        getParams("trend/reportTrend", params);
        subscribe(apiService.getAccountService().reportTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                // The server message is shown on every code; on code 0 onReportSuccess runs first,
                // so the view hears of success before the toast.
                if(result.getCode() == 0){
                    view.onReportSuccess();
                }
                view.showToast(result.getMessage());
            }
        });
    }
}
