/*
 * Lombok @Data holder for one recommended item's id, title, cover, creation time and type.
 */
package com.norbero.wmq.bean.grow_up;

import lombok.Data;

@Data
public class ActicleRecommendBean {
    private int id;
    private String createTime;
    private String cover;
    private String title;
    private String name;
    private int type;
}
