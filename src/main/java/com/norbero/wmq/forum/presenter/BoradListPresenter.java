/*
 * Feeds a forum list screen with paged article lists filtered by parent and board, board lists
 * under a parent, section banners and recommended articles. loadForumList and loadRecommend are
 * fixed-argument shortcuts over the general loaders. Requests go through three services: search
 * for lists and boards, coupon for banners, and message for recommendations. Banners are kept in a
 * list owned by the presenter, and each successful load replaces its contents.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;
import com.norbero.wmq.contract.community.ForumListContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoradListPresenter extends ForumListContract.ForumListPresenter{

    /**
     * Reused across loads and handed to the view by reference; its contents are cleared and
     * refilled rather than the list being replaced.
     */
    private List<BannersBean> banners = new ArrayList<>();

    public BoradListPresenter(Context context, ForumListContract.ForumListView view) {
        super(context, view);
    }

    @Override
    public void loadForumsByType(int parentId, int boradId ,int toPage) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("parentId", parentId);
        map.put("boradId", boradId);
        map.put("toPage", toPage);
        getParams("forum/getAllListNewPage", map);
        // The map with parentId, boradId and toPage is what the request carries; the return value
        // of getParams is not used.
        subscribe(apiService.getSearchService().getAllListNewPage(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetAllListNewPage>>) t);
            }

            public void handleResult(BaseResult<List<GetAllListNewPage>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showForumList(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadForumList(int toPage) {
        // Fixes parentId to 1 and boradId to 0. For example, loadForumList(3) requests
        // forum/getAllListNewPage with parentId 1, boradId 0 and toPage 3.
        loadForumsByType(1, 0, toPage);
    }

    @Override
    public void loadBoards(int parentId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("parentId", parentId);
        getParams("forum/getBoradV2", map);
        subscribe(apiService.getSearchService().getBoradV2(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetBoradV2Bean>>) t);
            }

            public void handleResult(BaseResult<List<GetBoradV2Bean>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showBoards(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadRecommend() {
        // Same as loadBoards with parentId 1, so the results arrive through showBoards.
        loadBoards(1);
    }

    @Override
    public void loadBanners() {
        // There is no getParams call here, so the request holds only the section entry, fixed at
        // 1.
        HashMap<String,Object> map = new HashMap<>();
        map.put("section", 1);
        subscribe(apiService.getCouponService().getBanners(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<BannersBean>>) t);
            }

            public void handleResult(BaseResult<List<BannersBean>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        // Clearing first makes a second successful load replace the earlier
                        // banners instead of appending to them: 3 banners followed by 2 leaves 2.
                        banners.clear();
                        banners.addAll(result.getData());
                        view.showBannerList(banners);
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void loadRecommendArticles() {
        Map<String,Object> map = getParams("auths/getActicleRecommendList");
        subscribe(apiService.getMessageService().getActicleRecommendList(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<ActicleRecommendBean>>) t);
            }

            public void handleResult(BaseResult<List<ActicleRecommendBean>> result) {
                if (result.getCode() == 0) {
                    view.showRecommendArticles(result.getData());
                } else {
                    // On a non-zero code the view gets both the message and a call to onRetry,
                    // unlike the other loaders here, which only toast.
                    view.showToast(result.getMessage());
                    view.onRetry();
                }
            }
        });
    }

}
