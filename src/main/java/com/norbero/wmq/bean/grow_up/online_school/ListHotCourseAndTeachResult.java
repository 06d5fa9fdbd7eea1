/*
 * Groups two lists, course and teach, that share the nested Bean type; Lombok supplies accessors,
 * toString and field-wise equality for both the outer class and Bean.
 */
package com.norbero.wmq.bean.grow_up.online_school;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@NoArgsConstructor
@EqualsAndHashCode
@Getter
@Setter
public class ListHotCourseAndTeachResult {

    private List<Bean> course;
    private List<Bean> teach;

    @NoArgsConstructor
    @ToString
    @EqualsAndHashCode
    @Getter
    @Setter
    public static class Bean {
        private int id;
        private int userId;
        private String cover;
        private String title;
        /**
         * Stored as text, so Lombok's setter takes a String, but Lombok skips its own getter
         * because getPrice is written below and returns the parsed float; for example "9.90" reads
         * back as 9.9.
         */
        private String price;
        //积分
        private int integral;

        private String nodes;

        /**
         * Parses the price text; falls back to 0 when it is not a valid number.
         */
        public float getPrice() {
            float price = 0;
            try {
                price  = Float.parseFloat(this.price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return price;
        }

    }
}
