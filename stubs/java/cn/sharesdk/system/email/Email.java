// Stand-in for ShareSDK (cn.sharesdk.system.email): the platform name and its share parameters.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email {
    public static final String NAME = "Email";

    public static class ShareParams extends Platform.ShareParams {
    }
}
