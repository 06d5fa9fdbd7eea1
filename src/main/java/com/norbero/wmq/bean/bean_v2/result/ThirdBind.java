/*
 * Three boolean flags, one per social platform, each false until set.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class ThirdBind {
    private boolean weixin;
    private boolean qq;
    private boolean weibo;

}
