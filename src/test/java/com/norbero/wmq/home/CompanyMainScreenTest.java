/*
 * Registers a job seeker, logs out, and signs up a second number as a company, so the company's
 * screens have that seeker to show. It then closes the startup notices, keeping their text, and
 * opens each main tab in turn, asserting that the expected texts can be found.
 */
package com.norbero.wmq.home;

import com.norbero.wmq.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Main screen, company: each tab opens; the resume list shows a job seeker registered before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class CompanyMainScreenTest {
    @Test
    public void eachTabShowsTheCompanysContent() {
        // The seeker has to exist before the company registers, or the resume list would be empty.
        AppDriver app = Accounts.logout(Accounts.registerJobSeeker("13800000031"));
        app = Accounts.fillCompany(Accounts.enterWithSmsCode(app, "13800000032").tap("tv_zw"), "宁波远洋贸易有限公司");
        assertTrue(app.current() instanceof MainActivity);

        // 职场: 提示发布职位、完善企业资料; 关闭提示后, 简历列表里是先注册的求职者
        StringBuilder notices = new StringBuilder();
        // Each open dialog's text is recorded before back closes it, so both prompts are checked
        // whatever order they come in.
        while (app.dialog() != null) {
            notices.append(app.screen());
            app.back();
        }
        assertTrue(notices.toString().contains("发布职位"));
        assertTrue(notices.toString().contains("公司简介"));
        // 张三 is the seeker registered first.
        assertNotNull(app.find("张三"));

        app.tap("tabMessage").tap("tvTabNotice");
        assertNotNull(app.find("暂无数据"));

        app.tap("tabFind");
        assertNotNull(app.find("附近的人"));

        // settle lets the tab's content load before the lookup.
        app.tap("tabGrowUp").settle(500);
        assertNotNull(app.find("李四"));

        app.tap("tabMine");
        assertNotNull(app.find("宁波"));
        assertNotNull(app.find("李四 | 职务未填写"));
    }
}
