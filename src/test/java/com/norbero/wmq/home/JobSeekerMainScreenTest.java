/*
 * Registers a new job seeker and opens each main tab, asserting that texts from the fresh
 * account's server data can be found. The startup resume-completeness dialog is checked first and
 * then closed, because it covers the job list.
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

/** Main screen, job seeker: each tab opens with what the server holds for a newly registered seeker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class JobSeekerMainScreenTest {
    @Test
    public void eachTabShowsTheSeekersContent() {
        AppDriver app = Accounts.registerJobSeeker("13800000021");
        assertTrue(app.current() instanceof MainActivity);

        // 职场: 简历完整度提示列出未完善的部分, 关闭后是按注册时的期望职位分的职位列表, 还没有职位
        assertNotNull(app.dialog());
        // The dialog lists the unfinished resume sections, and 教育经历 is one of them.
        assertNotNull(app.find("教育经历"));
        app.back();
        // The job list is grouped by the position chosen at registration, and no jobs exist yet.
        assertNotNull(app.find("外贸业务员"));
        assertNotNull(app.find("暂无数据"));

        app.tap("tabMessage").tap("tvTabNotice");
        assertNotNull(app.find("暂无数据"));

        app.tap("tabFind");
        assertNotNull(app.find("附近的人"));
        // A fresh server has no nearby users, so the count reads 0人.
        assertNotNull(app.find("0人"));

        app.tap("tabGrowUp").settle(500);
        assertNotNull(app.find("在线课堂"));
        assertNotNull(app.find("张三"));

        app.tap("tabMine");
        assertNotNull(app.find("张三"));
        assertNotNull(app.find("离职-随时到岗"));
        // 50% is the completeness the registration step alone reaches.
        assertNotNull(app.find("完善度50%"));
    }
}
