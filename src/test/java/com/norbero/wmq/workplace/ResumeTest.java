/*
 * Tests of a job seeker's résumé editing, driven through the UI with AppDriver, with the camera
 * replaced by the CameraRecorder shadow. Each test starts with resumeEditor, which registers a new
 * seeker under its own mobile number. The test then taps, types and picks through the editor's
 * sub-screens. After each step it checks both what the screen shows and the user record that
 * Steps.user returns. The video test also writes into that record itself to move the video past
 * review before it opens the résumé page.
 */
package com.norbero.wmq.workplace;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.other.ActivityEditJianLi;
import com.norbero.wmq.activity.utils.VideoPagerActivity;
import com.norbero.wmq.activity.workplace.personal.MyJianLiInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.CameraRecorder;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A job seeker's résumé: overview, experiences, profile, my advantage, the video. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class, shadows = CameraRecorder.class)
public class ResumeTest {
    /** A new job seeker on the résumé editor (Mine, résumé). */
    private static AppDriver resumeEditor(String mobile) {
        // Notices are closed before the Mine tab is tapped, because the tab is only reached from
        // the main screen once they are gone.
        AppDriver app = Steps.closeNotices(Accounts.registerJobSeeker(mobile)).tap("tabMine").tap("rlJianLi");
        // Every test depends on this screen, so a change in navigation fails here rather than at a
        // later, less clear tap.
        assertTrue(app.current() instanceof ActivityEditJianLi);
        return app;
    }

    /**
     * Each assertion calls this again instead of reusing an earlier result, so each one reads the
     * record as it stands after the preceding step.
     */
    private static JsonObject user(String mobile) {
        return Steps.user(mobile);
    }

    /** Jobs 30, 33: work experience added (its required fields checked), edited and deleted; the résumé hidden. */
    @Test
    public void workExperienceAndHiding() {
        AppDriver app = resumeEditor("13806000021").tap("ll_add_jingli_work");
        // Finishing an empty form must refuse to save and name the first required field. The
        // newest toast, at index size - 1, holds that message.
        app.tap("tv_finish");
        assertEquals("职位类型项不能为空", app.toasts.get(app.toasts.size() - 1));
        // The first class row in the list is picked, then the position is chosen by its visible
        // text.
        app.tap("tv_work_type").pick("lv_work_class", 0).tap("外贸业务员");
        app.tap("tv_company_name").type("et_content", "宁波远洋贸易").tap("right");
        // The date dialog is submitted with its default value, which fills the time field without
        // choosing a date.
        app.tap("tv_time").tap("tv_dialogDate_submit").tap("tv_finish");
        assertNotNull(app.find("宁波远洋贸易"));
        // Index 0 is read because this is the only work entry so far.
        assertEquals("宁波远洋贸易", user("13806000021").getAsJsonArray("workList").get(0).getAsJsonObject().get("companyName").getAsString());

        // Tapping the listed entry reopens it for editing. The save replaces the entry rather than
        // adding one, since the delete below leaves the list at 0.
        app.tap("宁波远洋贸易").tap("tv_company_name").type("et_content", "杭州丝绸进出口").tap("right").tap("tv_finish");
        assertNotNull(app.find("杭州丝绸进出口"));
        app.tap("杭州丝绸进出口").tap("tv_delete").tap("确定");
        assertNull(app.find("杭州丝绸进出口"));
        assertEquals(0, user("13806000021").getAsJsonArray("workList").size());

        // The hide switch is stored at once as hideRecruit 1, with no finish tap.
        app.tap("scHideJianLi");
        assertEquals(1, user("13806000021").get("hideRecruit").getAsInt());
    }

    /** Jobs 34, 35: project and education experience added, the project renamed, the education deleted. */
    @Test
    public void projectAndEducation() {
        AppDriver app = resumeEditor("13806000022").tap("ll_add_jiangyan_project");
        app.tap("ll_project_name").type("et_content", "广交会参展").tap("right");
        app.tap("ll_project_des").type("et_content", "负责展位和客户接待").tap("right").tap("tv_finish");
        assertNotNull(app.find("广交会参展"));
        // The rename goes through the same edit path as the work entry, and the stored project
        // field must follow it.
        app.tap("广交会参展").tap("ll_project_name").type("et_content", "华交会参展").tap("right").tap("tv_finish");
        assertNotNull(app.find("华交会参展"));
        assertEquals("华交会参展", user("13806000022").getAsJsonArray("projectList").get(0).getAsJsonObject().get("project").getAsString());

        app.tap("ll_add_jingli_education").tap("ll_college").type("et_content", "宁波大学").tap("right").tap("tv_finish");
        assertNotNull(app.find("宁波大学"));
        // The count is 1 here and 0 after the delete, so the delete removes this one entry from
        // the stored list.
        assertEquals(1, user("13806000022").getAsJsonArray("educationList").size());
        app.tap("宁波大学").tap("tv_delete").tap("确定");
        assertNull(app.find("宁波大学"));
        assertEquals(0, user("13806000022").getAsJsonArray("educationList").size());
    }

    /** Jobs 31, 32: name, gender and WeChat edited; my advantage longer than 140 characters refused, then saved. */
    @Test
    public void profileAndAdvantage() {
        AppDriver app = resumeEditor("13806000023").tap("ll_info");
        // Each field is stored when its dialog is confirmed with right, or when the radio is
        // tapped. The record is checked below without tapping any finish button.
        app.tap("ll_name").type("et_content", "王五").tap("right");
        app.tap("rb_personalMale");
        app.tap("ll_wechat").type("et_content", "wangwu88").tap("right");
        JsonObject info = user("13806000023").getAsJsonObject("info");
        assertEquals("王五", info.get("truename").getAsString());
        // Choosing the male radio stores gender 1.
        assertEquals(1, info.get("gender").getAsInt());
        assertEquals("wangwu88", info.get("weixin").getAsString());

        app.tap("ll_my_advantage");
        StringBuilder tooLong = new StringBuilder();
        // The loop appends 141 characters, one past the 140-character limit, to trigger the
        // refusal.
        for (int i = 0; i < 141; i++) tooLong.append('外');
        app.type("et_advantage", tooLong.toString()).tap("tv_finish");
        // The refusal is an error set on the input field itself, not a toast.
        assertEquals("填写内容字数过多", ((android.widget.TextView) app.find("et_advantage")).getError().toString());
        // Typing again replaces the too-long text, and finishing then saves it as intro.
        app.type("et_advantage", "五年外贸经验，英语流利").tap("tv_finish");
        assertEquals("五年外贸经验，英语流利", user("13806000023").getAsJsonObject("info").get("intro").getAsString());
    }

    /**
     * Jobs 36, 29: a video recorded with the camera, uploaded through the UGC stand-in to the server,
     * in review; once approved it shows on my résumé and is deleted there.
     */
    @Test
    public void videoRecordedUploadedAndDeleted() {
        AppDriver app = resumeEditor("13806000024").tap("ll_video");
        assertTrue(app.current() instanceof VideoPagerActivity);
        // The skip button is tapped only when the intro page is present.
        if (app.find("tvSkip") != null) app.tap("tvSkip");
        // Holding the shoot button for 4500 ms records a clip through the shadowed camera. The
        // settle lets the upload and save complete before the review prompt is checked.
        app.pick("video_grid", 0).hold("button_shoot", 4500).tap("button_done").settle(1000);
        assertNotNull(app.find("审核提示"));
        JsonObject video = user("13806000024").getAsJsonObject("video");
        // videoState 1 is the value stored right after upload, while the review prompt is showing.
        assertEquals(1, video.get("videoState").getAsInt());
        // The stored URL must point at the test server's file path, so the file went through the
        // upload to that server.
        assertTrue(video.get("videoUrl").getAsString().startsWith(StubbedApp.server.fileUrl("")));
        app.tap("tvGotIt");

        // 管理员审核通过
        video.addProperty("videoState", 3);
        // Both fields are set before the résumé page is opened, so that page loads the approved
        // video.
        video.addProperty("isShowVideo", 1);
        app.tap("right");
        assertTrue(app.current() instanceof MyJianLiInfoActivity);
        assertNotNull(app.find("张三"));
        app.tap("删除").tap("tvConfirm");
        // Deleting removes the video key from the record altogether rather than leaving it empty.
        assertFalse(user("13806000024").has("video"));
    }
}
