/*
 * Builds the text messages for the chat top bar's requests and replies. Each has a body chosen by
 * ChatTopType, plus attributes carrying the type id and both sides' names and values.
 */
package com.norbero.wmq.activity.msg.easeui;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.wmq_demand.ChatTopType;

/**
 * 置顶消息（换电话、换微信、简历请求及其回复）的构造
 */
public class ChatTopMessageUtils {

    /**
     * 接收方读 "name"/"chat_value"（发送方的姓名和电话/微信号/角色），
     * 发送方自己读 "name1"/"chat_value1"（所回复请求中对方的姓名和电话/微信号）
     *
     * @param trueName   发送方姓名
     * @param senderValue 发送方的电话、微信号或角色，依 typeId 而定
     * @param name       所回复请求的发送方姓名
     * @param chatValue  所回复请求的 chat_value
     */
    public static EMMessage createChatTopMessage(String toChatUsername, String trueName, String senderValue,
                                                 String name, String chatValue, int typeId) {
        EMMessage message = EMMessage.createTxtSendMessage(
                getContent(ChatTopType.valueOfTypeId(typeId), trueName, senderValue), toChatUsername);
        // The type id travels as an int attribute next to the readable body.
        message.setAttribute("type", typeId);
        message.setAttribute("name", trueName);
        message.setAttribute("chat_value", senderValue);
        message.setAttribute("name1", name);
        message.setAttribute("chat_value1", chatValue);
        return message;
    }

    //消息正文：请求类显示在同意/拒绝框内，同意类显示在提示条上
    private static String getContent(ChatTopType type, String trueName, String value) {
        // Reply bodies are composed from the arguments. For example, AGREE_WECHAT with trueName
        // "A" and value "B" gives "A的微信号：B".
        switch (type) {
            case EXCHANGE_PHONE:
                return "我想和您交换电话，您是否同意";
            case EXCHANGE_WECHAT:
                return "我想和您交换微信，您是否同意";
            case ASK_RESUME:
                // 角色 1 (企业) 求简历，角色 0 (个人) 发简历
                return "1".equals(value) ? "我想要一份您的简历附件" : "我想发送一份简历附件给您，您是否同意";
            case AGREE_PHONE:
                return trueName + "的电话：" + value;
            case AGREE_WECHAT:
                return trueName + "的微信号：" + value;
            case AGREE_SEND_RESUME:
                return "简历附件已发送至企业的接收简历邮箱，请注意查收";
            default:
                // Any other type uses its own type name as the body.
                return type.getTypeName();
        }
    }
}
