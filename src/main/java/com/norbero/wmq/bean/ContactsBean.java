/*
 * Groups a list of FN and FP string pairs under a type. Lombok @Data generates the accessors, and
 * the only constructor sets sysFlag.
 */
package com.norbero.wmq.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
public class ContactsBean {

    /**
     * type : 1
     * sysFlag : 1
     * contacts :
     */

    private int type;
    private int sysFlag;
    private List<Contacts> contacts;

    public ContactsBean(int type, List<Contacts> contacts) {
        this.type = type;
        this.contacts = contacts;
        // Always 1 on construction; only the generated setter can change it.
        sysFlag = 1;
    }

    @Data
    @AllArgsConstructor
    public static class Contacts {
        private String FN;
        private String FP;
    }
}
