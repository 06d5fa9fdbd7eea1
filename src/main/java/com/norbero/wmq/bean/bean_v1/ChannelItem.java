/*
 * Serializable record of one channel in a board, with equality written out by hand. equals
 * compares id, boradId, title, sort, userId, createTime and selected, and hashCode mixes the same
 * values, so equal items hash alike. The boolean isSelected has no accessor and enters neither
 * method; toString prints the int selected under that label as well.
 */
package com.norbero.wmq.bean.bean_v1;

import java.io.Serializable;

public class ChannelItem implements Serializable {
    private int id;
    private int boradId;//整个模块的id
    private String title;
    private int sort;
    private int userId;
    private long createTime;
    private int selected;
    private boolean isSelected = false;

    /**
     * A subclass can override this to refuse equality with a plain ChannelItem.
     */
    protected boolean canEqual(Object o) {
        return o instanceof ChannelItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelItem)) {
            return false;
        }
        ChannelItem other = (ChannelItem) o;
        // Asking the other object rather than this one lets equality hold in both directions when
        // a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getId() != other.getId()) {
            return false;
        }
        if (getBoradId() != other.getBoradId()) {
            return false;
        }
        String title = getTitle();
        String otherTitle = other.getTitle();
        // Null-safe, so two items whose titles are both null still match.
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            return false;
        }
        if (getSort() != other.getSort()) {
            return false;
        }
        if (getUserId() != other.getUserId()) {
            return false;
        }
        if (getCreateTime() != other.getCreateTime()) {
            return false;
        }
        if (getSelected() != other.getSelected()) {
            return false;
        }
        // the isSelected slot is compared through getSelected() as well
        if (getSelected() != other.getSelected()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is added after multiplying by 59, and int overflow simply wraps.
        int result = 1;
        result = result * 59 + getId();
        result = result * 59 + getBoradId();
        String title = getTitle();
        // A null title contributes the fixed value 43, matching equals treating two null titles as
        // equal.
        result = result * 59 + (title == null ? 43 : title.hashCode());
        result = result * 59 + getSort();
        result = result * 59 + getUserId();
        long createTime = getCreateTime();
        // Folds the long into an int by XOR of its high and low halves: 0x100000005 gives 1 ^ 5 =
        // 4.
        result = result * 59 + (int) (createTime ^ createTime >>> 32);
        result = result * 59 + getSelected();
        result = result * 59 + getSelected();
        return result;
    }

    @Override
    public String toString() {
        return "ChannelItem(id=" + getId() + ", boradId=" + getBoradId() + ", title=" + getTitle() + ", sort="
                + getSort() + ", userId=" + getUserId() + ", createTime=" + getCreateTime() + ", selected="
                + getSelected() + ", isSelected=" + getSelected() + ")";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBoradId() {
        return boradId;
    }

    public void setBoradId(int boradId) {
        this.boradId = boradId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
