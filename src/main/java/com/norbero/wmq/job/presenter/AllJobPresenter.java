/*
 * Loads one page of jobs for a category through recruit/getAllJobPage and hands the list to the
 * view. The caller's GetAllJobPage object carries the filters, and the page number and a cleared
 * stamp are written into it before the request. A loading flag is set when the request starts and
 * cleared when either callback runs. A successful default-sorted first page is also saved as JSON
 * in user preferences.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.job.contract.AllJobPageContract;

import java.util.List;
import java.util.Map;

public class AllJobPresenter extends AllJobPageContract.AllJobPagePresenter {

    /**
     * True from the start of loadAllJobPage until its success or failure callback runs, and read
     * through isLoading.
     */
    private boolean loading = false;

    public AllJobPresenter(Context context, AllJobPageContract.AllJobPageView view) {
        super(context, view);
    }

    @Override
    public void loadAllJobPage(final int page, final int categoryId, final GetAllJobPage map) {
        loading = true;
        // This changes the caller's object, so the page and the cleared stamp stay in it after the
        // call.
        map.setToPage(page);
        map.setStamp("");
        final Map<String, Object> params = getParams("recruit/getAllJobPage", map);
        subscribe(apiService.getCategoryService().getAllJobPage(params), new ViewCallback<BaseResult<List<GetAllJobPageBean_V2>>>() {

            @Override
            public void onSuccess(BaseResult<List<GetAllJobPageBean_V2>> data) {
                loading = false;
                if (data.getCode() == 0) {
                    view.showJobPage(data.getData());
                    String s = new Gson().toJson(data.getData());
                    // only the default-sorted first page of a category is cached
                    if (!StringUtil.isEmpty(s) && map.getSort() == 0 && page == 1 && categoryId != -1) {
                        // The key includes the category, so category 7 is stored under
                        // getAllJobPage_7 and each category keeps its own first page.
                        PrefsHelper.putUserString("getAllJobPage_" + categoryId, s);
                    }
                } else {
                    view.onLoadError();
                    view.showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                view.onLoadError();
                loading = false;
            }
        });
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
