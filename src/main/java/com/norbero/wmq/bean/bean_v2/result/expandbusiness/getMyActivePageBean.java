/*
 * Carries activity listing fields together with a poster's name, face and user type, as a Lombok
 * bean with generated constructors, accessors and toString. The hand-written getCity takes the
 * place of Lombok's getter for city.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class getMyActivePageBean {

    private String face;
    private double state;
    private int limitNum;
    private String vFace;
    private String vName;
    private int viewNum;
    private int userType;
    private String city;
    private int id;
    private int commentNum;
    private int shareNum;
    private String title;
    private String cover;
    /**
     * begDate is a String here, but createtime is a long.
     */
    private String begDate;
    private long createtime;
    private String name;
    private int userId;
    private int isLine;
    private String province;
    private int curNum;

    // Falls back to the online-activity label when no city is set
    public String getCity() {
        // Both null and empty values are replaced. The label is written back into the field, so
        // the first call to the getter changes the object's state.
        if (city == null || city.isEmpty()) {
            city = "线上活动";
        }
        return city;
    }
}
