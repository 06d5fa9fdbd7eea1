/*
 * Declares the real-name authentication screen's contract: the presenter fetches authentication
 * info, authentication status, and a paged, keyword-filtered list of the user's forums, and the
 * view receives a GetAuthInfo object and a list of GetMyForumListPage entries.
 */
package com.norbero.wmq.contract.community;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAuthInfo;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyForumListPage;

import java.util.List;

/**
 * 实名认证信息契约接口
 */
public interface AuthInfoContract {
    
    /**
     * 实名认证视图接口
     */
    interface AuthInfoView extends BaseView {
        /**
         * 显示认证信息
         */
        void showAuthInfo(GetAuthInfo info);
        
        /**
         * 显示我参与帖子版块信息
         */
        void showMyForums(List<GetMyForumListPage> list);
    }
    
    /**
     * 实名认证Presenter抽象类
     */
    abstract class AuthInfoPresenter extends BasePresenter<AuthInfoView> {
        /**
         * loadAuthInfo and loadAuthStatus take no arguments, so the caller cannot choose whose
         * status they load.
         */
        public AuthInfoPresenter(android.content.Context context, AuthInfoView view) {
            // The context and view go straight to BasePresenter; this class declares no fields,
            // only the three abstract loaders.
            super(context, view);
        }
        
        /**
         * 加载实名认证信息
         */
        public abstract void loadAuthInfo();
        
        /**
         * 加载实名认证状态
         */
        public abstract void loadAuthStatus();
        
        /**
         * 加载我的论坛列表
         */
        public abstract void loadMyForumList(int toPage, String key);
    }
}
