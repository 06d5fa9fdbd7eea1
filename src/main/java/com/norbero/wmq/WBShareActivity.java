package com.norbero.wmq;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 新浪微博分享 activity 回跳
 */

public class WBShareActivity extends WBShareCallBackActivity {
}
