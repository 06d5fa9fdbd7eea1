/*
 * Turns a saved greeting option into text, either a job seeker's greeting to a boss or a
 * recruiter's greeting to talent. It also converts the new-message notification switch between a
 * boolean and its stored 1 or 0.
 */
package com.tool.util;

/**
 * 打招呼语：设置中保存的是选项序号 0 到 2（与 UserSettingSayHello 的选项一致）。
 */
public class GreetingHelper {

    private static final String[] BOSS_GREETINGS = {"你好", "Boss,你好", "你好,可以聊聊么"};
    private static final String[] EXPERT_GREETINGS = {"你好", "大咖，你好", "你好,可以聊聊么"};

    private GreetingHelper() {
    }

    /**
     * Each call makes a new instance, which holds no state.
     */
    public static GreetingHelper newInstance() {
        return new GreetingHelper();
    }

    /**
     * 求职者对老板的招呼语；序号越界时用第一条
     */
    public String getBossGreeting(int index) {
        return pick(BOSS_GREETINGS, index);
    }

    /**
     * 招聘者对人才的招呼语；序号越界时用第一条
     */
    public String getExpertGreeting(int index) {
        return pick(EXPERT_GREETINGS, index);
    }

    private String pick(String[] greetings, int index) {
        // An index of 3 or -1 falls outside the three entries and returns the first greeting.
        return greetings[index >= 0 && index < greetings.length ? index : 0];
    }

    /**
     * 新消息通知开关：1 开，其它为关
     */
    public boolean isMsgOpen(int msgOpen) {
        // Only 1 means on, so a stored 2 reads as off.
        return msgOpen == 1;
    }

    public int toMsgOpen(boolean open) {
        return open ? 1 : 0;
    }
}
