/*
 * Lombok holder linking a job title and id to a double money amount.
 */
package com.norbero.wmq.bean.workplace.company.request;

import lombok.Data;

@Data
public class JobPayBean {

    private String title;

    private int jobId;

    private double money;
}
