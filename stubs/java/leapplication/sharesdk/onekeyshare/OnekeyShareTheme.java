// Stand-in for ShareSDK onekeyshare (leapplication.sharesdk.onekeyshare): edit page themes.
package leapplication.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
