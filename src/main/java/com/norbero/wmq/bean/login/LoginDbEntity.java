/*
 * Holds a saved username and password with an id; the two-argument constructor leaves id at 0.
 */
package com.norbero.wmq.bean.login;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LoginDbEntity {

    private int id;
    private String username;
    private String password;

    public LoginDbEntity(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
