/*
 * Full resume parsed from one response. It holds status fields, the job intentions as JobBean, and
 * lists of work, project and education entries, each typed by a static nested class here.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.norbero.wmq.bean.bean_v1.result.JobBean;

import java.util.List;

import lombok.Data;

/**
 * 完整简历: 求职意向、工作经历、项目经历、教育经历
 */
@Data
public class GetCompleteResume {

    private int videoState;
    private String sceneUrl;
    private String docUrl;
    private int isDelete;
    private String education;
    private List<JobBean> jobFilters;
    private List<WorkListBean> workList;
    private List<ProjectListBean> projectList;
    private List<EducationListBean> educationList;

    /**
     * Declared static so Gson can create these entries without an enclosing GetCompleteResume
     * instance.
     */
    @Data
    public static class WorkListBean {
        private int resumeWorkId;
        private String company;
        private String beginTime;
        private String endTime;
    }

    @Data
    public static class ProjectListBean {
        private int projectId;
        private String project;
    }

    @Data
    public static class EducationListBean {
        private int resumeEductationId;
        private String college;
        private String beginTime;
        private String endTime;
    }
}
