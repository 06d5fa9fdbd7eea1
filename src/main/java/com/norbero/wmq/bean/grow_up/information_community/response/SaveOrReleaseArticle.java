/*
 * Holds one article record as a mutable bean; Lombok generates the no-argument constructor,
 * getters, setters, toString, and equals and hashCode that compare every field listed below.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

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
public class SaveOrReleaseArticle {

    private int id;
    private String cover;
    private String title;
    private int review;
    private int complaintStatus;
    private long createTime;
    private int viewNum;
    private int commentNum;
    private int shareNum;
    private int complainCount;
    private String forumAbstract;
    private String reason;
}
