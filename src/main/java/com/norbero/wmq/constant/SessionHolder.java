/*
 * Two static fields shared between pages; nothing here initializes or clears them.
 */
package com.norbero.wmq.constant;

import com.norbero.wmq.bean.bean_v1.CompanyBean;
import com.norbero.wmq.bean.bean_v1.UserBean;

/**
 * 注册、编辑资料时在页面间共享的用户和公司
 */
public class SessionHolder {

    public static UserBean currentUser;

    public static CompanyBean currentCompany;

    private SessionHolder() {
    }
}
