/*
 * Holds a company search response as nested Lombok data classes: a status and message, then one
 * page of matching companies.
 */
package com.norbero.wmq.bean.mine;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BaiDuCompanyInfoResult {

    private String status;
    private String message;
    private BaiduResult data;

    @Data
    @ToString
    public static class BaiduResult {
        /**
         * total and num are kept as sent and are not derived from the size of items.
         */
        private int total;
        private int num;
        private List<ItemsBean> items;

        @Data
        @ToString
        public static class ItemsBean {

            /**
             * Field names below stay in snake_case exactly as written.
             */
            private String name;
            private String id;
            private String start_date;
            private String oper_name;
        }
    }
}
