/*
 * Holds one activity entry with its identifiers, location, dates, state and counts, and Lombok
 * generates its accessors, equals and toString. The address getter fills in a default label when
 * the address is empty.
 */
package com.norbero.wmq.bean.mine.activities;

import com.norbero.wmq.base.EmptyChecker;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@NoArgsConstructor
@AllArgsConstructor
@Getter
@Data
public class ActivitiesResult {
    private String partakeId;
    private int id;
    private String title;
    private String province;
    private String city;
    private String address;
    private String begDate;
    private String endDate;
    private int state;
    private String cover;
    private String curNum;
    private String viewNum;
    private String shareNum;

    /**
     * Lombok skips generating its own getter here. Once an empty address is read, the label is
     * written back into the field. Lombok's toString and equals read through this getter by
     * default, so they also trigger the fallback.
     */
    public String getAddress() {
        // An empty address falls back to the "online activity" label
        if (EmptyChecker.isEmpty(address)) {
            address = "线上活动";
        }
        return address;
    }
}
