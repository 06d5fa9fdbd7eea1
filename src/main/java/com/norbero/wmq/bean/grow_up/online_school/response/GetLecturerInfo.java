/*
 * Holds one lecturer's profile fields in a Lombok bean that generates the constructor, accessors,
 * toString and field-wise equality.
 */
package com.norbero.wmq.bean.grow_up.online_school.response;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@ToString
@EqualsAndHashCode
@Getter
@Setter
public class GetLecturerInfo {

    private int id;
    private String face;
    private String name;
    private int forumNumber;
    private int fansNumber;
    private String descs;

}
