/*
 * Serializable data holder for one course with its price, income, cover, node count and author
 * name, with Lombok-generated accessors and constructors.
 */
package com.norbero.wmq.bean.mine;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TTZCourseResult implements Serializable{

    private int userId;
    private String income;
    private int id;
    private String price;
    private String title;
    private String cover;
    private int nodes;
    private String authName;
    private String desc;
}
