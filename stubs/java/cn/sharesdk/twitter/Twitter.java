// Stand-in for ShareSDK (cn.sharesdk.twitter): the platform name.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
