/*
 * Holds a numeric id and a title, and builds a string key from them.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class JobClassResult_V2 {

    private int id;
    private String title;

    /**
     * Concatenates id, "_", title, then the qualified class name with no separator, e.g. 3,
     * "Design" gives "3_Design" followed by the class name.
     */
    public String getXMLKey() {
        return id + "_" + title + JobClassResult_V2.class.getName();
    }

}
