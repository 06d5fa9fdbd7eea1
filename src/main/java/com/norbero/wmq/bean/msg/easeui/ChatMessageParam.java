/*
 * Flattens a Hyphenate EMMessage into a plain record holding ids, direction, time, read state, a
 * short preview text, and JSON strings for the body and the extension attributes. getMessageByData
 * is the only public entry point. It fills the base fields and ext from the message, then switches
 * on the message type to pick a preview label and one of the private body serializers. Each
 * serializer builds a map, converts it with Gson and escapes every double quote as \", so the
 * stored text is JSON ready to sit inside another quoted string.
 */
package com.norbero.wmq.bean.msg.easeui;

import com.google.gson.Gson;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.tool.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * 聊天记录数据
 */
@Data
public class ChatMessageParam {


    /**
     * messageId : dehjeghf
     * toUserId : fgishugskt
     * myUserId : murgrsj
     * target : 0=>我发出的  1=>我接收的
     * time : xxxxxx
     * type : txt(文字) img(图片) video(视频) loc(位置) audio(录音)
     * bodies : {type:txt,msg:...}
     * ext : {}
     * state : 0未读 1已读
     */


    private String messageId;
    private String toUserId;
    private String myUserId;
    /**
     * 1 when the message was received and 0 when it was sent, taken from the message direction.
     */
    private int target;
    private long time;
    private String type;
    /**
     * Preview text: the escaped text of a text message, or a bracketed label for media. It stays
     * null for file, command and other types.
     */
    private String message;
    /**
     * Escaped JSON from one of the body serializers; e.g. {"type":"txt","msg":"hi"} is stored as
     * {\"type\":\"txt\",\"msg\":\"hi\"}.
     */
    private String bodies;
    private String ext;
    /**
     * Sent messages always get 1. Received ones get 0 while the SDK reports them unread, otherwise
     * 1.
     */
    private int state;

    /**
     * 文字
     * @param body textBody
     * @return backJson
     */
    private static String setTextBody(EMTextMessageBody body){
        Map<String, Object> map = new HashMap<>();
        map.put("type","txt");
        map.put("msg",body.getMessage());
        // The map is a HashMap, so the key order in the produced JSON is not fixed.
        return new Gson().toJson(map).replace("\"", "\\\"");
    }

    /**
     * 图片
     * @param body imageBody
     * @return backJson
     */
    private static String setImageBody(EMImageMessageBody body){
        Map<String, Object> map = new HashMap<>();
        map.put("type","img");
        map.put("url",body.getRemoteUrl());
        map.put("filename",body.getFileName());
        map.put("thumb",body.getThumbnailUrl());
        map.put("secret",body.getSecret());
        map.put("thumb_secret",body.getThumbnailSecret());
        return new Gson().toJson(map).replace("\"", "\\\"");
    }


    /**
     * 语音
     * @param body audioBody
     * @return backJson
     */
    private static String setVoiceBody(EMVoiceMessageBody body){
        Map<String, Object> map = new HashMap<>();
        map.put("type","audio");
        map.put("url",body.getRemoteUrl());
        map.put("filename",body.getFileName());
        // Voice duration is stored under "length", the same key the video serializer uses for its
        // duration.
        map.put("length",body.getLength());
        map.put("secret",body.getSecret());
        return new Gson().toJson(map).replace("\"", "\\\"");
    }

    /**
     * 位置
     * @param body locationBody
     * @return backJson
     */
    private static String setLocationBody(EMLocationMessageBody body){
        Map<String, Object> map = new HashMap<>();
        map.put("type","loc");
        map.put("addr",body.getAddress());//地址
        map.put("lat",body.getLatitude());//纬度
        map.put("lng",body.getLongitude());//经度
        return new Gson().toJson(map).replace("\"", "\\\"");
    }

    /**
     * 视频
     * @param body videoBody
     * @return backJson
     */
    private static String setVideoBody(EMVideoMessageBody body){
        Map<String, Object> map = new HashMap<>();
        map.put("type","video");
        map.put("filename",body.getFileName());
        map.put("thumb",body.getThumbnailUrl());//略缩图url
        map.put("length",body.getDuration());//时长
        map.put("secret",body.getSecret());//文件加密秘钥
        // "file_length" carries the video file size, kept apart from "length", which holds the
        // duration.
        map.put("file_length",body.getVideoFileLength());//长度
        map.put("thumb_secret",body.getThumbnailSecret());//略缩图秘钥
        map.put("url",body.getRemoteUrl());
        return new Gson().toJson(map).replace("\"", "\\\"");
    }

    /**
     * 扩展字段数据设置
     * @param message 消息
     * @return json
     */
    private static String setExtData(EMMessage message){
        // Missing attributes fall back to 0 or an empty string, and the checks below skip those
        // defaults, so absent attributes stay absent from the JSON.
        int type = message.getIntAttribute("type",0);
        String chatValue = message.getStringAttribute("chat_value","");//对应数据的id
        String chatName = message.getStringAttribute("name","");//对应数据的描述
        String chatValue1 = message.getStringAttribute("chat_value1","");//对应数据的id
        String chatName1 = message.getStringAttribute("name1","");//对应数据的描述
        String infoCard = message.getStringAttribute("infoCard","");
        String role = message.getStringAttribute("role","");
        int imType = message.getIntAttribute("imType",0);
        Map<String, Object> map = new HashMap<>();
        if(type!=0){
            map.put("type",type);
        }
        if(!StringUtil.isEmpty(chatValue)){
            map.put("chat_value",chatValue);
        }
        if(!StringUtil.isEmpty(chatName)){
            map.put("name",chatName);
        }
        if(!StringUtil.isEmpty(chatValue1)){
            map.put("chat_value1",chatValue1);
        }
        if(!StringUtil.isEmpty(chatName1)){
            map.put("name1",chatName1);
        }
        if(!StringUtil.isEmpty(infoCard)){
            // The infoCard attribute is parsed as JSON into CardBean; a malformed value makes Gson
            // throw here and aborts the whole conversion. role is only written together with a
            // card, even when it is empty.
            CardBean cardBean = new Gson().fromJson(infoCard,CardBean.class);
            map.put("infoCard",cardBean);
            map.put("chat_card",true);
            map.put("role",role);
        }
        // imType is added unconditionally, including its default of 0.
        map.put("imType",imType);
        return map.size()>0?new Gson().toJson(map).replace("\"", "\\\""):"";
    }


    /**
     * 消息封装
     * @param message 本地消息
     * @return 封装后的消息
     */
    public static ChatMessageParam getMessageByData(EMMessage message){
        ChatMessageParam paramMessage = new ChatMessageParam();
        //基本数据数据
        paramMessage.setMessageId(message.getMsgId());
        // toUserId is always the peer and myUserId the local side. For a received message the peer
        // is the sender; for a sent one it is the recipient.
        paramMessage.setToUserId(message.direct()==EMMessage.Direct.RECEIVE?message.getFrom():message.getTo());
        paramMessage.setMyUserId(message.direct()== EMMessage.Direct.RECEIVE?message.getTo():message.getFrom());
        paramMessage.setTarget(message.direct()==EMMessage.Direct.RECEIVE?1:0);
        paramMessage.setTime(message.getMsgTime());
        paramMessage.setExt(setExtData(message));
        // Reads target, which is set just above, so this line must stay after setTarget.
        paramMessage.setState(paramMessage.getTarget()==0?1:(message.isUnread()?0:1));
        //获取消息的不同类型,并处理数据
        switch (message.getType()){
            case TXT:
                paramMessage.setType("txt");
                EMTextMessageBody textMessage = (EMTextMessageBody) message.getBody();
                // Every bracketed token of two or three characters, e.g. [abc], is replaced by
                // [表情]. Quotes are then escaped the same way as in the JSON bodies.
                paramMessage.setMessage(textMessage.getMessage().replaceAll("\\[.{2,3}\\]", "[表情]").replace("\"", "\\\""));
                paramMessage.setBodies(setTextBody(textMessage));
                break;
            case IMAGE:
                paramMessage.setType("img");
                paramMessage.setMessage("[图片]");
                paramMessage.setBodies(setImageBody((EMImageMessageBody) message.getBody()));
                break;
            case VIDEO:
                paramMessage.setType("video");
                paramMessage.setMessage("[视频]");
                paramMessage.setBodies(setVideoBody((EMVideoMessageBody) message.getBody()));
                break;
            case LOCATION:
                paramMessage.setType("loc");
                paramMessage.setMessage("[位置]");
                paramMessage.setBodies(setLocationBody((EMLocationMessageBody) message.getBody()));
                break;
            case VOICE:
                paramMessage.setType("audio");
                paramMessage.setMessage("[语音]");
                paramMessage.setBodies(setVoiceBody((EMVoiceMessageBody) message.getBody()));
                break;
            // File, command and unknown types leave type, message and bodies null; only the base
            // fields and ext are filled.
            case FILE:
                break;
            case CMD:
                break;
            default://不处理
                break;
        }
        return paramMessage;
    }
}
