/*
 * Carries one commenter's identity and time fields in a Lombok bean with a generated constructor,
 * accessors, toString and field-wise equality.
 */
package com.norbero.wmq.bean.grow_up.online_school.response;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
@NoArgsConstructor
@Getter
@Setter
public class GetCommentCourseUser {

    private int id;
    private int userId;
    private String face;
    private String trueName;
    private long createTime;
    private String time;
}
