/*
 * A serializable user profile bean that holds the login password, personal info, job preferences,
 * work and education histories, an introduction and the login device. Lombok @Data generates the
 * accessors, equals, hashCode and toString. String fields start as empty strings and lists start
 * empty, so a new bean has no null strings or lists. UserInfo and WorkWant are inner classes tied
 * to an enclosing UserBean, while Work, Education and Project are static and can be built on their
 * own.
 */
package com.norbero.wmq.bean.bean_v1;

import com.tool.util.PushTypeChecker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@lombok.Data
public class UserBean implements Serializable {

    private String password="";//登陆密码

    private UserInfo userInfo =new UserInfo();//用户信息
    private WorkWant workWant = new WorkWant();//工作意向
    private List<Work> workExp =new ArrayList<>();//工作履历
    private List<Education> educateExp = new ArrayList<>();//教育履历
    private String intro="";//个人介绍
    /**
     * Read once, when the bean is constructed.
     */
    private String loginDevice = PushTypeChecker.getDeviceType();//登陆设备
    private String deviceId="";

    /**
     * Non-static, so a UserInfo can only be created through a UserBean instance, and serializing
     * it also serializes that enclosing bean.
     */
    @lombok.Data
    public class UserInfo implements Serializable {
        private String mobile="";
        private String face="";
        private String truename="";
        private int gender;
        private int startWorkYear;
        private String weixin="";

    }
    @lombok.Data
    public class WorkWant implements Serializable {
        private int workClass;
        private int workCity;
        private int companyBuss;
        private int workPayStart;
        private int workPayEnd;
    }

    @lombok.Data
    public static class Work implements Serializable{
        private int id;
        private int workClass;
        private String workClassName = "";
        private String workTitle = "";
        private String companyName = "";
        private int companyBuss = 0;
        private String companyBussName = "";
        private String workTag = "";
        private String begDate = "";
        private String endDate = "";
        private String workDep = "";
        private String workContent = "";
        private String workResult = "";
        private int hideMyResume = 0;//是否隐藏基本信息

        /**
         * Alias for workContent, alongside the Lombok getWorkContent, so both names read the same
         * field.
         */
        public String getContent() {
            return workContent;
        }

        public void setContent(String content) {
            this.workContent = content;
        }

        /**
         * Returns the int flag hideMyResume under another name; it is not a boolean.
         */
        public int isHideInfoForCompany() {
            return hideMyResume;
        }

        public void setHideInfoForCompany(int hideInfoForCompany) {
            this.hideMyResume = hideInfoForCompany;
        }
    }

    @lombok.Data
    public static class Education implements Serializable{
        private int id;
        private String school = "";
        private String college = "";
        private String profession = "";
        private String major = "";
        /**
         * The code and educationName are separate fields, so setting one does not update the
         * other.
         */
        private int education = 3;
        private String educationName = "本科";
        private String begDate = "2014-01-01";
        /**
         * Evaluated for each new instance and formats as the current year followed by a literal
         * -01-01.
         */
        private String endDate = new SimpleDateFormat("yyyy-01-01").format(new Date());
        private String schoolExp = "";

        /**
         * Undoes the setter's escaping, so a value stored as \"hi\" is returned as "hi".
         */
        public String getSchoolExp() {
            return schoolExp.replace("\\\"", "\"");
        }

        public void setSchoolExp(String schoolExp) {
            // Escapes each quote before storing it, so "hi" is stored as \"hi\"; a null argument
            // throws NullPointerException.
            this.schoolExp = schoolExp.replace("\"", "\\\"");
        }
    }

    @lombok.Data
    public static class Project implements Serializable{
        private int id;
        private String project = "";
        private String projectURL = "";
        private String workRole = "";
        private String cotent = "";
        private String projectResult = "";
        private String begDate = "";
        private String endDate = "";

    }
}
