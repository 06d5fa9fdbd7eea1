/*
 * Adapts a title and two icon resource ids to the tab library's CustomTabEntity, mapping the
 * interface getters onto the fields.
 */
package com.norbero.wmq.bean.grow_up;

import com.flyco.tablayout.listener.CustomTabEntity;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 底部标签: 标题, 未选中图标, 选中图标
 */
@Data
@AllArgsConstructor
public class TabEntity implements CustomTabEntity {

    private String title;
    /**
     * The all-arguments constructor takes the unselected icon before the selected one, in field
     * order.
     */
    private int unSelectedIcon;
    private int selectedIcon;

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
