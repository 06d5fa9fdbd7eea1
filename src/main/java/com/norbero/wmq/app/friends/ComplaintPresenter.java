/*
 * Loads the complaint types and submits a complaint against another user, for a ComplainContract
 * view. loadComplainTypes sends complain/getUserComplaintType and hands a code 0 list to
 * showComplainTypes; other codes call onComplainTypesLoadFailed before the message is shown.
 * submitComplain shows a loading state, then sends complain/addUserComplaint with the target id,
 * the type and the optional content.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.friend.contract.ComplainContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintPresenter extends ComplainContract.ComplainPresenter{

    public ComplaintPresenter(Context context, ComplainContract.ComplainView view) {
        super(context, view);
    }

    @Override
    public void loadComplainTypes() {
        // Only the path goes to getParams here, and the map it returns is the one passed to
        // getUserComplaintType; the callback is built without the view.
        Map<String, Object> params = getParams("complain/getUserComplaintType");
        subscribe(apiService.getQuestionService().getUserComplaintType(params), new ViewCallback() {

            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<List<ComplainTypeBean>> result) {
                if(result.getCode() == 0){
                    view.showComplainTypes(result.getData());
                }else{
                    view.onComplainTypesLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void submitComplain(int friendId, int type, String content) {
        view.showLoading("正在操作，请稍后...");
        HashMap<String,Object> params = new HashMap<>();
        params.put("bUserId",friendId);
        params.put("type",type);
        // Content is sent only when EmptyChecker.isEmpty does not hold for it; otherwise the key
        // is absent.
        if(!EmptyChecker.isEmpty(content)){
            params.put("content",content);
        }
        getParams("complain/addUserComplaint",params);

        subscribe(apiService.getQuestionService().addUserComplaint(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult result) {
                // The server message is shown whatever the code; on code 0 onComplainSuccess runs
                // first, so the toast follows it.
                if(result.getCode() == 0){
                    view.onComplainSuccess();
                }
                view.showToast(result.getMessage());
            }
        });
    }
}
