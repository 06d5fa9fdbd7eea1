package com.norbero.wmq.workplace;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.workplace.company.JobCreateAndEditActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.activity.workplace.company.MyZhiWeiInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A company's jobs: posting, the job manager, its own job's detail, editing, closing, deleting, paid posting. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CompanyJobsTest {
    private static JsonObject job(String mobile, int index) {
        return Steps.user(mobile).getAsJsonArray("jobs").get(index).getAsJsonObject();
    }

    /** Jobs 55, 70, 54: a job posted with the class, business and city pickers is stored and listed in the job manager. */
    @Test
    public void postedJobIsStoredAndListed() {
        AppDriver app = Steps.postJob(Steps.company("13807000001"), "外贸业务员");
        JsonObject job = job("13807000001", 0);
        assertEquals("外贸业务员", job.get("title").getAsString());
        assertEquals(101, job.get("businessId").getAsInt());
        assertEquals("北京市", job.get("workCityName").getAsString());

        app.tap("ivAdd");
        assertTrue(app.current() instanceof JobManagerActivity);
        assertNotNull(app.find("外贸业务员"));
        assertNotNull(app.find("1-3年"));
    }

    /** The form names the first empty field it requires and sends nothing. */
    @Test
    public void emptyFieldIsNamed() {
        AppDriver app = Steps.company("13807000002").tap("ivAdd").tap("ll_position_add");
        app.tap("create_ok");
        assertEquals("期望职位项不能为空", app.toasts.get(app.toasts.size() - 1));
        assertTrue(app.current() instanceof JobCreateAndEditActivity);
        assertNull(Steps.user("13807000002").get("jobs"));
    }

    /**
     * Jobs 54, 57, 56: the only shown job can't be hidden; its detail and share; closed from the
     * detail, edited, shown again from the manager.
     */
    @Test
    public void managesOwnJob() {
        AppDriver app = Steps.postJob(Steps.company("13807000003"), "外贸业务员").tap("ivAdd");
        app.tap("tv_displayState");
        assertEquals("至少保留一个展示的职位", app.toasts.get(app.toasts.size() - 1));

        app.tap("tv_zpNlHomeLvItem_zhiWeiName");
        assertTrue(app.current() instanceof MyZhiWeiInfoActivity);
        assertNotNull(app.find("面议"));
        app.tap("iv_share");
        assertNotNull(app.find("btnWx"));
        app.back();

        app.tap("cb_job_status");
        assertEquals(1, job("13807000003", 0).get("displayState").getAsInt());
        assertNotNull(app.find("开放职位"));

        app.tap("编辑");
        assertTrue(app.current() instanceof JobCreateAndEditActivity);
        app.tap("ll_job_title").type("et_content", "外贸业务主管").tap("right").tap("create_ok");
        assertEquals("外贸业务主管", job("13807000003", 0).get("title").getAsString());
        app.back();
        assertTrue(app.current() instanceof JobManagerActivity);
        app.tap("tv_displayState");
        assertTrue(app.toasts.contains("外贸业务主管已设置为可见状态"));
        assertEquals(0, job("13807000003", 0).get("displayState").getAsInt());
    }

    /**
     * Jobs 56, 58: a deleted job still counts against the free posts of an unverified company; the
     * next one waits for payment, whose Alipay order stays unpaid; the job manager offers no display
     * switch to open it.
     */
    @Test
    public void jobBeyondFreePostsWaitsForPayment() {
        Steps.appValue("allowJobNum", "1");
        AppDriver app = Steps.postJob(Steps.company("13807000004"), "外贸业务员").tap("ivAdd");
        app.tap("tv_zpNlHomeLvItem_zhiWeiName").tap("tv_zpZhiWeiInfo_collect").tap("create_delete");
        assertTrue(app.current() instanceof JobManagerActivity);
        assertEquals(0, Steps.user("13807000004").getAsJsonArray("jobs").size());

        Steps.fillJob(app, "外贸经理", "负责开发海外客户");
        assertNotNull(app.find("tvAlipay"));
        JsonObject job = job("13807000004", 0);
        assertEquals(1, job.get("isExpress").getAsInt());
        assertEquals(1, job.get("displayState").getAsInt());
        app.tap("tvAlipay").settle(500);
        assertTrue(app.toasts.contains("购买失败"));
        JsonObject order = Steps.user("13807000004").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(job.get("id").getAsInt(), order.get("jobId").getAsInt());
        // 待付费的职位在职位管理里没有显示开关
        assertNull(app.back().find("tv_displayState"));
    }
}
