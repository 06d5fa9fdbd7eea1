/*
 * Turns stored chat records into Hyphenate EMMessage objects. getAllMessageBody calls
 * getMessageBody on each record. That method picks the SDK message type from the Body type string,
 * builds the matching body from files under the AppConstants directories, and fills in ids, time,
 * direction and a finished delivery state. setMessageExt then copies the loosely typed ext into
 * message attributes by round-tripping it through Gson into Extend.
 */
package com.norbero.wmq.bean.msg.easeui;

import com.google.gson.Gson;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.tool.util.StringUtil;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChatMessageBean {
    private int id;
    private String messageId;
    private String toUserId;
    private String myUserId;
    private long timestamp;
    private int target;
//    0:发送  其他:接收
    private String type;
    private String message;
    private Body bodies;
    /**
     * Any value Gson can serialise; its JSON keys are matched against the Extend fields in
     * setMessageExt.
     */
    private Object ext;
    private int state;


    @Data
    private static class Body{
        //loc  addr, lat, lng      img  filename      video  filename, length, file_length      audio  filename, length      txt  msg
        private String type;
        private String msg;
        private String url;
        private String filename;
        private String thumb;
        private String secret;
        private String thumb_secret;
        private int length;
        private long file_length ;
        private String addr;
        private double lat;
        private double lng;

    }


    @Data
    private static class Extend{
        private int type = 0;
        private String chat_value = "";
        private String name = "";
        private String chat_value1 = "";
        private String name1 = "";
        private Object infoCard = "";
        private String role = "";
    }

    /**
     * Serialising and re-parsing lets ext be a map or any object with matching keys. A null ext
     * serialises to "null", which Gson parses back to null, so the message is returned unchanged.
     * An ext of "" is caught by the string check before parsing.
     */
    private static EMMessage setMessageExt(EMMessage message,Object ext){
        Gson gson = new Gson();
        String s = gson.toJson(ext);
        if(StringUtil.isEmpty(s.trim()) || s.equals("\"\"") ){
            return message;
        }
        Extend extend = gson.fromJson(s,Extend.class);
        if(null == message){
            return null;
        }
        if(null == extend){
            return message;
        }

        // Zero is the field default, so a zero type is treated as absent and no attribute is
        // written.
        if(extend.type != 0){
            message.setAttribute("type", extend.type);
        }
        if(!StringUtil.isEmpty(extend.name))message.setAttribute("name", extend.name);
        if(!StringUtil.isEmpty(extend.chat_value))message.setAttribute("chat_value", extend.chat_value);
        if(!StringUtil.isEmpty(extend.name1))message.setAttribute("name1", extend.name1);
        if(!StringUtil.isEmpty(extend.chat_value1))message.setAttribute("chat_value1", extend.chat_value1);
        // infoCard defaults to "", so only a supplied value gets here. It is stored as JSON text
        // with a chat_card flag, and role is written alongside it even when empty.
        if (null != extend.infoCard && !extend.infoCard.equals("")) {
            message.setAttribute("chat_card",true);
            message.setAttribute("infoCard",gson.toJson(extend.infoCard));
            message.setAttribute("role",extend.role);
        }

        return message;
    }

    private static EMMessage getMessageBody(ChatMessageBean itemBean) {
        EMMessage msg = null;
        EMMessageBody body = null;
        final Body bean = itemBean.getBodies();
        if (null == bean) return msg;
        // Matches the target convention: 0 is sent, any other value is received.
        boolean isSend = itemBean.getTarget() ==0;
        switch (bean.getType()) {
            case "txt":
                msg = isSend ? EMMessage.createSendMessage(EMMessage.Type.TXT) : EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                body = new EMTextMessageBody(bean.msg);
                break;
            case "img":
                msg = isSend ? EMMessage.createSendMessage(EMMessage.Type.IMAGE) : EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
                // The local path is IMAGE_DIR plus filename; the url and secret fields are not
                // used.
                body = new EMImageMessageBody(new File(AppConstants.IMAGE_DIR + bean.filename));//图片地址
                break;
            case "loc":
                msg = isSend ? EMMessage.createSendMessage(EMMessage.Type.LOCATION) : EMMessage.createReceiveMessage(EMMessage.Type.LOCATION);
                body = new EMLocationMessageBody(bean.addr, bean.lat, bean.lng);
                break;
            case "audio":
                msg = isSend ? EMMessage.createSendMessage(EMMessage.Type.VOICE) : EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
                body = new EMVoiceMessageBody(new File(AppConstants.VOICE_DIR + bean.filename), bean.length);
                break;
            case "video":
                msg = isSend ? EMMessage.createSendMessage(EMMessage.Type.VIDEO) : EMMessage.createReceiveMessage(EMMessage.Type.VIDEO);
                // The thumbnail path is always the fixed name thumb.jpg, whatever the record.
                body = new EMVideoMessageBody(AppConstants.VIDEO_DIR + bean.filename, AppConstants.THUMB_DIR + "thumb.jpg", bean.length, bean.file_length);
                break;
        }
        // An unrecognised type string leaves body null, so the record yields null instead of a
        // message with no body.
        if (null == body) return null;

        msg.addBody(body);
        msg.setMsgId(itemBean.getMessageId());
        // Endpoints swap with direction. For example, with myUserId A and toUserId B, target 0
        // gives from A to B, while target 1 gives from B to A.
        msg.setTo(itemBean.getTarget() ==0 ? itemBean.getToUserId() : itemBean.getMyUserId());
        msg.setFrom(itemBean.getTarget() ==0 ? itemBean.getMyUserId() : itemBean.getToUserId());
        msg.setMsgTime(itemBean.getTimestamp());
        // Rebuilt records are marked successful, acked and delivered rather than pending.
        msg.setStatus(EMMessage.Status.SUCCESS);
        msg.setAcked(true);
        msg.setDelivered(true);
        msg.setDirection( isSend ?  EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE);
        return setMessageExt(msg,itemBean.getExt());
    }

    /**
     * The output keeps the input order and length; records without a body or with an unknown type
     * appear as null entries.
     */
    public static List<EMMessage> getAllMessageBody(List<ChatMessageBean> datas) {
        List<EMMessage> messageList = new ArrayList<>();
        for (ChatMessageBean item : datas) {
            messageList.add(getMessageBody(item));
        }
        return messageList;
    }


}
