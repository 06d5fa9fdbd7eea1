/*
 * Looks up app setting values by code in the list held by AppSession. getIntValue parses the
 * matching value as an int and getStringValue returns it unchanged. Both return a sentinel, -1 or
 * null, when the list is missing, empty or has no matching code. Only the missing-list case also
 * shows a toast asking the user to log in again. The constants are code strings that callers can
 * pass as the key.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.tool.util.ToastUtil;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.constant.AppSession;

import java.util.Iterator;
import java.util.List;

import lombok.Data;

@Data
public class GetAppValueBean {
    public final static String ALLOWCHATNUM = "allowChatNum";
    public final static String ALLOWJOBNUM = "allowJobNum";
    public final static String HIDECODE = "hideCode";

    public final static String APP_SKIP = "app_skip";
    public final static String APP_BUBBLE = "app_bubble";
    public final static String FINDER_MENUS = "finder_menus";

    private String value;
    private String code;

    public static int getIntValue(String key){
        List<GetAppValueBean> beanList = AppSession.getAppValues();
        if(beanList == null) {
            ToastUtil.show(FApplication.getInstance(), "信息缺失，请重新登录后操作");
            return -1;
        }
        // An empty list returns -1 with no toast, so the caller sees the same result as for an
        // unknown code.
        if(beanList.isEmpty()) return -1;
        for(GetAppValueBean bean : beanList){
            // The scan stops at the first entry whose code equals the key, so if a code appears
            // twice the later entries are ignored.
            if(bean.getCode().equals(key)){
                // Integer.parseInt throws NumberFormatException on a non-numeric value such as
                // "abc", and a stored "-1" looks the same as not found.
                return Integer.parseInt(bean.getValue());
            }
        }
        return  -1;
    }

    public static String getStringValue(String key){
        List<GetAppValueBean> beanList = AppSession.getAppValues();
        if(beanList == null) {
            ToastUtil.show(FApplication.getInstance(), "信息缺失，请重新登录后操作");
            return null;
        }
        if(beanList.isEmpty()) return null;
        for(GetAppValueBean bean : beanList){
            if(bean.getCode().equals(key)){
                return bean.getValue();
            }
        }
        return  null;
    }

}
