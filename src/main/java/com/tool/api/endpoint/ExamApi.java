/*
 * Lists exam-practice request paths under "exam/": subjects, joining and submitting exams,
 * statistics, rankings, comments and course listings.
 */
package com.tool.api.endpoint;

public interface ExamApi
{
    /**
     * Every value has the same "exam/" prefix, and its last segment equals the field name in each
     * case.
     */
    public String getAllSubjects = "exam/getAllSubjects";  //获取科目
    public String getJingmaoTime = "exam/getJingmaoTime";  //对答案 获取经贸时间
    public String submitComment = "exam/submitComment";  //添加评论
    public String getComments = "exam/getComments";  //获取评论列表
    public String joinTestExam = "exam/joinTestExam";  //参加模拟考试
    public String submitExam = "exam/submitExam";  //提交答案
    public String getMyExamStat = "exam/getMyExamStat";  //我的做题记录
    public String getRankList = "exam/getRankList";  //获取排名
    public String getExamInfo = "exam/getExamInfo";  //财智员考对答案
    public String getMyExams = "exam/getMyExams";  //我的考试记录（有考试）
    public String joinExam = "exam/joinExam";  //获取考试信息
    public String getCourses = "exam/getCourses";  //直播课程列表
}
