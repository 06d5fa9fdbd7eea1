/*
 * Holds one notification card's title, text and extra map, and compares cards by value. The
 * getters replace any title or text that StringUtil.isEmpty accepts with the empty string. Because
 * equals, hashCode and toString all read through the getters, such values compare and hash the
 * same as "". canEqual lets a subclass that overrides it refuse equality with a plain CardBean2.
 */
package com.norbero.wmq.push.notification.card;

import com.tool.util.StringUtil;

import java.util.Map;

public class CardBean2 {

    protected boolean canEqual(Object other) {
        return other instanceof CardBean2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CardBean2)) return false;
        CardBean2 other = (CardBean2) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        Object this$title = this.getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        Object this$text = this.getText();
        Object other$text = other.getText();
        if (this$text == null ? other$text != null : !this$text.equals(other$text)) return false;
        Object this$extra = this.getExtra();
        Object other$extra = other.getExtra();
        if (this$extra == null ? other$extra != null : !this$extra.equals(other$extra)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result times 59 plus its hash, with 43 for null. For example,
        // title "" and text "" (hash 0) with extra null give ((1*59+0)*59+0)*59+43 = 205422.
        final int PRIME = 59;
        int result = 1;
        Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        Object $text = this.getText();
        result = result * PRIME + ($text == null ? 43 : $text.hashCode());
        Object $extra = this.getExtra();
        result = result * PRIME + ($extra == null ? 43 : $extra.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CardBean(title=" + this.getTitle() + ", text=" + this.getText() + ", extra=" + this.getExtra() + ")";
    }

    private String title;
    private String text;
    private Map<String, String> extra;

    /**
     * The map is stored as passed, not copied, so later changes by the caller show up in getExtra,
     * equals and hashCode.
     */
    public CardBean2(String title, String text, Map<String, String> extra) {
        this.title = title;
        this.text = text;
        this.extra = extra;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public String getTitle() {
        return StringUtil.isEmpty(title) ? "" : title;
    }

    public String getText() {
        return StringUtil.isEmpty(text) ? "" : text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
