/*
 * Holds one row of a conversation list and builds such rows from push notifications. toThis maps a
 * PushMsgBean to a row with a negative type code, which isPushMsg recognises. like decides whether
 * two rows belong to the same conversation by comparing their user ids.
 */
package com.norbero.wmq.bean.msg.easeui;

import com.norbero.wmq.R;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.msg.PushMsgBean;

import lombok.Data;

/**
 * 消息对话
 */
@Data
public class ConversationMsgBean {
    /**
     * face : sfspd
     * name : sdf
     * type : 0
     * notReadNum : 1
     * myUserId : sdfskd
     * toUserId : sdfskd
     * content : sfspd
     * lastTime: 1919298
     * messageId : sdfsjdfs
     * ext : {}
     * isStick : false
     */

    private String face;
    private String name;
    /**
     * The values -1, -2 and -3 mark rows built from pushes by toThis.
     */
    private int type;
    private int notReadNum;
    private String myUserId;
    private String toUserId;
    private String content;
    private long lastTime;
    private String messageId;
    private Object ext;//留作扩展字段
    private boolean isStick;//是否置前

    /**
     * 推送数据转换成会话列表可识别
     * @param data PushMsgBean
     * @return data
     */
    public static ConversationMsgBean toThis(Object data){
        // Returned as null when data is empty or is not a PushMsgBean.
        ConversationMsgBean conversationMsgBean = null;
        if(EmptyChecker.isNotEmpty(data)&&data instanceof PushMsgBean){
            PushMsgBean pushMsgData = (PushMsgBean) data;
            FApplication fApplication = FApplication.getInstance();
            conversationMsgBean = new ConversationMsgBean();
            conversationMsgBean.setContent(pushMsgData.getTitle());
            conversationMsgBean.setLastTime(pushMsgData.getTime());
            conversationMsgBean.setNotReadNum(pushMsgData.getSum());
            conversationMsgBean.setFace(pushMsgData.getFace());
            // The push type is remapped, each with a localized name: -1 stays -1, 1 becomes -2 and
            // 2 becomes -3. Any other push type leaves name null and type 0, so isPushMsg returns
            // false for that row.
            switch (pushMsgData.getType()){
                case -1://小秘书
                    conversationMsgBean.setName(fApplication.getString(R.string.string_small_secretary));
                    conversationMsgBean.setType(-1);
                    break;
                case 1://社区
                    conversationMsgBean.setName(fApplication.getString(R.string.string_main_community));
                    conversationMsgBean.setType(-2);
                    break;
                case 2://课程
                    conversationMsgBean.setName(fApplication.getString(R.string.string_main_course));
                    conversationMsgBean.setType(-3);
                    break;
            }
        }
        return conversationMsgBean;
    }

    /**
     * 判断两个数据是同一个的
     * @param peerMsg 被比较的数据
     * @return 是否为同一会话
     */
    public boolean like(ConversationMsgBean peerMsg){
        // Both message ids must be non-empty, but their values are not compared. The match rests
        // only on the concatenation of myUserId and toUserId on each side.
        return EmptyChecker.isNotEmpty(peerMsg)&&EmptyChecker.isNotEmpty(messageId)&&
                EmptyChecker.isNotEmpty(peerMsg.getMessageId())&&
                (myUserId+toUserId).equals(peerMsg.getMyUserId()+peerMsg.getToUserId());
    }

    /**
     * 是否是推送的消息类型
     * @return b
     */
    public boolean isPushMsg(){
        // Matches exactly the three codes that toThis assigns.
        return type==-1||type==-2||type==-3;
    }
}
