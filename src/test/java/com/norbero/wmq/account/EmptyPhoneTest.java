/*
 * Submitting the login screen with no phone number must set an error on the phone field instead of
 * moving on.
 */
package com.norbero.wmq.account;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;

/** The empty-phone check: submitting the login screen without a number asks for one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class EmptyPhoneTest {
    @Test
    public void emptyPhoneFieldAsksForNumber() {
        AppDriver app = Accounts.launch().tap("btnLoginRegister");
        // String.valueOf turns a missing error into "null", so the assertion fails cleanly rather
        // than throwing.
        assertEquals("请输入手机号", String.valueOf(((EditText) app.find("et_phoneNum")).getError()));
    }
}
