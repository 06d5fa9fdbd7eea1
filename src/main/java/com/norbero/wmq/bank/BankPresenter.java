/*
 * Loads the wallet's bank index entries and pages of bank records through the upload service. Both
 * requests get their parameters from getParams with an endpoint identity and treat code 0 as
 * success, passing typed lists to the view. Any other code only shows the server message.
 */
package com.norbero.wmq.bank;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.mvp.contract.home.IndexContract;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankPresenter extends IndexContract.Presenter {

    public BankPresenter(Context mContext, IndexContract.View2 view) {
        super(mContext, view);
    }

    @Override
    public void loadWalletIndex() {
        view.showLoading("查询中，请稍后...");
        String url = "bank/index";
        // With no extra fields, the one-argument getParams supplies the whole parameter map, which
        // is sent unchanged.
        Map<String, Object> params = getParams(url);
        subscribe(apiService.getUploadService().getBankIndex(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<IndexBean>>) o);
            }

            @SuppressWarnings("unchecked")
            public void handleResult(BaseResult<List<IndexBean>> baseResult) {
                if (baseResult.getCode() == 0) {
                    List<IndexBean> list = baseResult.getData();
                    // The list goes through IndexBean.payPassword before display, and the same
                    // list object is then handed to showIndexList.
                    IndexBean.payPassword(list);
                    view.showIndexList(list);
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one page of bank records, with page sent as "toPage". Unlike loadWalletIndex, no
     * loading message is shown first.
     */
    @Override
    public void loadBankRecords(int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        String url = "bank/listBankRecords";
        getParams(url, params);
        // The callback is created without the view, and subscribe gets an extra true argument,
        // unlike in loadWalletIndex. What that flag changes is decided inside subscribe.
        subscribe(apiService.getUploadService().listBankRecords(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<BankRecords>>) o);
            }

            public void handleResult(BaseResult<List<BankRecords>> baseResult) {
                if (baseResult.getCode() == 0) {
                    view.showBankRecords(baseResult.getData());
                } else {
                    view.showToast(baseResult.getMessage());
                }
            }
        }, true);
    }
}
