/*
 * Describes one released news post with its linked object, media entries and author, plus display
 * flags for a date header. setDateShowStatus walks a loaded page in order and compares each post's
 * dateFormat with the one before it. It turns on showYear or showDate when the year or the
 * month-day changes.
 */
package com.norbero.wmq.bean.find.circle;

import com.tool.util.DateUtil2;
import com.norbero.wmq.base.EmptyChecker;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class ReleaseNewsBean {

    /**
     * id : 主键
     * content : 内容
     * linkObjType : 关联对象类型，0：产品，1：职位，2：文档，3：宣讲会
     * linkObjPic : 图片路径
     * linkObjTitle : 名称
     * linkObjValue : 价格 ，0.03K/M 或 面议
     * objType : 主体类型，0：产品，1：职位，2：文档，3：宣讲会
     * objNum : 不同类型数量
     * objMap : 各类型资讯内容路径
     * userId : 用户id
     * userRole : 用户角色（身份）
     * dateFormat 时间，已格式化（迷茫吧日期显示）
     * isShowYear 是否显示年
     * isShowDate 是否显示具体日期
     */

    private int id;
    private String content;
    private int linkObjType;
    private String linkObjPic;
    private String linkObjTitle;
    private String linkObjValue;
    private int objType;
    private int objNum;
    private List<ObjMapBean> objMap;
    private int userId;
    private int userRole;
    private String dateFormat;
    /**
     * Lombok strips the is prefix from these boolean fields, which is why callers use setShowYear
     * and setShowDate.
     */
    private boolean isShowYear = false;
    private boolean isShowDate = false;

    public static void setDateShowStatus(int currentPageIndex, List<ReleaseNewsBean> datas) {
        if (!EmptyChecker.isEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                // The first post of page zero always shows its date, while the first post of later
                // pages is not compared with the previous page.
                if (i == 0) {
                    if (currentPageIndex == 0) {
                        datas.get(i).setShowDate(true);
                    }
                    continue;
                }
                String lastTime = datas.get(i - 1).getDateFormat();
                String currentTime = datas.get(i).getDateFormat();
                // Empty date strings skip the check and leave the flags unchanged.
                if (!EmptyChecker.isEmpty(lastTime) && !EmptyChecker.isEmpty(currentTime)) {
                    if (!lastTime.equals(currentTime)) {
                        Date date = DateUtil2.parse2(lastTime, "yyyy-MM-dd");
                        Date date2 = DateUtil2.parse2(currentTime, "yyyy-MM-dd");
                        if (!DateUtil2.format2("yyyy", date).equals(DateUtil2.format2("yyyy", date2))) {
                            datas.get(i).setShowYear(true);
                        }
                        // The same month-day in different years sets only the year flag.
                        if (!DateUtil2.format2("MM-dd", date).equals(DateUtil2.format2("MM-dd", date2))) {
                            datas.get(i).setShowDate(true);
                        }
                    }
                }
            }
        }
    }
}
