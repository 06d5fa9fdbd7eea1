package com.hyphenate.easeui.wmq_demand;

/**
 * Numbered kinds of chat actions, namely exchange requests, the replies to them, a sending state
 * and two system prompts, each with an id and a display label; valueOfTypeId maps a stored id back
 * to its constant.
 */
public enum ChatTopType {

    EXCHANGE_PHONE(1,"换电话"),
    EXCHANGE_WECHAT(2,"换微信"),
    ASK_RESUME(3,"企业求简历或个人发简历"),
    AGREE_PHONE(4,"同意换电话"),//对方回复
    AGREE_WECHAT(5,"同意换微信"),//对方回复
    AGREE_SEND_RESUME(6,"个人同意发简历或企业同意收简历"),
    REFUSE_PHONE(7,"拒绝换电话"),
    REFUSE_WECHAT(8,"拒绝换微信"),
    REFUSE_RESUME(9,"个人拒绝发简历或企业拒绝收简历"),
    INFO_COMPLETE(10,"信息完善"),
    COMPANY_AUTH(11,"企业认证"),
    SENDING(12,"发送简历中...");



    private int typeId;
    private String typeName;

    ChatTopType(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Scans all twelve constants in order; an id with no match, such as 0 or 13, returns
     * REFUSE_RESUME, so callers never get null.
     */
    public static ChatTopType valueOfTypeId(int typeId){
        for(ChatTopType type : values()){
            if(type.getTypeId() == typeId){
                return type;
            }
        }
        return REFUSE_RESUME;
    }


}
