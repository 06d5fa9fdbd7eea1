/*
 * Immutable value for one chart segment: its label, its amount measured against the chart's
 * maximum, and its color int.
 */
package com.tool.view.chart;

/**
 * 环形图的一段：名称、数值和颜色
 */
public class ChartItem {

    public final String title;
    public final int value;
    public final int color;

    public ChartItem(String title, int value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }
}
