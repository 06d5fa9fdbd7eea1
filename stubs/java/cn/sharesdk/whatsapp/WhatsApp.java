// Stand-in for ShareSDK (cn.sharesdk.whatsapp): the platform name.
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
