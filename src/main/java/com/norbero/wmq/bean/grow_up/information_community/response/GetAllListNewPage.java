/*
 * Forum list item data with Lombok-generated accessors, and a nested advertisement entry type that
 * can carry a list of ads.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class GetAllListNewPage {

    private int id;
    private String cover;
    private String title;
    private String createTime;
    private String truename;
    private int commenNum;
    private int praiseNum;
    private int viewNum;
    private String face;
    private int type;
    private int boradId;
    private String business;
    /**
     * Stays null until a setter assigns it, since neither constructor sets it.
     */
    private List<AdvertisementListBean> advertisementList;

    /**
     * Sets only type; every other field keeps its Java default of 0 or null.
     */
    public GetAllListNewPage(int type) {
        this.type = type;
    }

    /**
     * One advertisement entry, with its own Lombok accessors.
     */
    @Data
    public static class AdvertisementListBean {
        private int id;
        private String face;
        private String link;
    }
}
