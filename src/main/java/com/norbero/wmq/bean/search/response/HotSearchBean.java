/*
 * Lombok @Data holder: one hot-search string plus company, job and author lists.
 */
package com.norbero.wmq.bean.search.response;

import java.util.List;

import lombok.Data;

@Data
public class HotSearchBean {

    private String hotSearch;

    private List<String> hotCompanys;

    private List<String> hotJobs;

    private List<String> hotAuthers;
}
