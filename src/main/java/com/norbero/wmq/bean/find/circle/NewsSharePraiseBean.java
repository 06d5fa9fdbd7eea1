/*
 * Lombok data holder for one user entry with ids, role, face, name, company name and position.
 */
package com.norbero.wmq.bean.find.circle;

import lombok.Data;

/**
 * 类描述（NewsSharePraiseBean）
 */
@Data
public class NewsSharePraiseBean  {

    private int id;
    private int userId;
    private int role;
    private String face;
    private String name;
    private String commpanyName;
    private String position;
}
