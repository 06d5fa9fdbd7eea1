/*
 * Holds invitation and earnings paths; the first two are under "common/" and the rest under
 * "spread/".
 */
package com.tool.api.endpoint;

public interface SpreadApi
{
    public String countInviteIncome = "common/countInviteIncome";
    public String listInviteIncome = "common/listInviteIncome";
    public String listDayDayIncome = "spread/listDayDayIncome";
    public String getUserIncome = "spread/getUserIncome";

    public String saveCourseIncome = "spread/saveCourseIncome";
}
