package com.norbero.wmq.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 转发微信页面
 */

public class WXEntryActivity extends WXCallbackActivity {
}
