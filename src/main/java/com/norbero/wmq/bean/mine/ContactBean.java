/*
 * Wraps a list of existing users, each a name and mobile pair.
 */
package com.norbero.wmq.bean.mine;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ContactBean {

    private List<ExistUsersBean> existUsers;


    @Data
    @ToString
    public static class ExistUsersBean {

        private String truename;
        private String mobile;

        /**
         * Declaring this constructor removes the implicit no-argument one, so ExistUsersBean can
         * only be built with both values.
         */
        public ExistUsersBean(String truename, String mobile) {
            this.truename = truename;
            this.mobile = mobile;
        }
    }
}
