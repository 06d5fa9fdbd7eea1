package com.norbero.wmq.workplace;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.mine.vip.BuyVipActivity;
import com.norbero.wmq.activity.workplace.company.auth.UploadAuthImgActivity;
import com.norbero.wmq.activity.workplace.company.auth.UserPayStateActivity;
import com.norbero.wmq.constant.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A company's own information and its verification. */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class CompanyInfoTest {
    /**
     * Jobs 64, 65, 66: the licence picked from the gallery is uploaded and the verification is in
     * review; its payment is ordered and stays unpaid; an unverified company past its free jobs is
     * shown that state.
     */
    @Test
    public void licenceUploadedAndInReview() throws Exception {
        Steps.appValue("allowJobNum", "0");
        AppDriver app = Steps.company("13807000061").tap("tabMine").tap("tvEditInfo").tap("tvCompanyAuth");
        assertTrue(app.current() instanceof UploadAuthImgActivity);
        AppDriver.putPicture("licence");
        app.tap("ivCompanyImg").tap("tvGallery").gallery("licence").settle(500);
        JsonObject company = Steps.user("13807000061").getAsJsonObject("company");
        assertEquals(2, company.get("authState").getAsInt());
        assertTrue(company.get("licenseImg").getAsString().startsWith(StubbedApp.server.fileUrl("")));

        // 认证要付费: 支付宝订单取消, 订单未付, 仍在审核
        app.tap("btnSubmit").settle(500);
        assertTrue(app.current() instanceof BuyVipActivity);
        app.tap("btn").tap("btnRight").tap("ll01").settle(500);
        assertTrue(app.toasts.contains("支付已取消"));
        assertEquals(0, Steps.user("13807000061").getAsJsonArray("orders").get(0).getAsJsonObject().get("state").getAsInt());
        assertEquals(2, Steps.user("13807000061").getAsJsonObject("company").get("authState").getAsInt());

        app.back().back().tap("tvCompanyAuth");
        assertEquals(2, AppSession.companyAuthState);
        app.back().back().tap("rlJob").tap("ll_position_add");
        app.tap("tvConfirm");
        assertTrue(app.current() instanceof UserPayStateActivity);
        assertNotNull(app.find("资料审核中..."));
    }

    /**
     * Jobs 72, 67, 68, 69: the personal center counts the posted job; the company's short name is
     * checked for length and the company info for its address, then saved with the address typed on
     * the map page; the company's intro, the recruiter's position and the company's tags edited and shown.
     */
    @Test
    public void companyInfoEdited() {
        AppDriver app = Steps.postJob(Steps.company("13807000062"), "外贸业务员").tap("tabMine");
        assertEquals("1", ((TextView) app.find("menu_job")).getText().toString());
        app.tap("tvEditInfo").tap("rl_companyInfo");
        app.tap("et_title").type("et_content", "宁波远洋贸易港").tap("right");
        assertEquals("填写内容字数过多，最多6个字符", ((TextView) app.find("et_content")).getError().toString());
        app.type("et_content", "远洋").tap("right").tap("btnSave");
        assertEquals("公司地址项不能为空", app.toasts.get(app.toasts.size() - 1));
        assertEquals("宁波", Steps.user("13807000062").getAsJsonObject("company").get("title").getAsString());
        app.gps(29.8683, 121.5440);
        app.tap("rl_address").settle(2000).type("et_address", "灵桥路2号远洋大厦").tap("rl_qcClientInfo_save").tap("btnSave");
        JsonObject company = Steps.user("13807000062").getAsJsonObject("company");
        assertEquals("远洋", company.get("title").getAsString());
        assertEquals("灵桥路2号远洋大厦", company.get("address").getAsString());
        assertEquals(29.8683, company.get("latitude").getAsDouble(), 1e-3);
        app.tap("rl_companyContent").type("et_content", "专业外贸进出口").tap("right");
        assertEquals("专业外贸进出口", Steps.user("13807000062").getAsJsonObject("company").get("intro").getAsString());
        assertNotNull(app.find("专业外贸进出口"));

        app.tap("rl_personInfo").tap("et_position").type("et_content", "人事经理").tap("right").tap("btnSave");
        assertEquals("人事经理", Steps.user("13807000062").getAsJsonObject("info").get("position").getAsString());

        app.tap("rl_companyTags").tap("五险一金").back();
        assertEquals("五险一金", Steps.user("13807000062").getAsJsonObject("company").get("companyTag").getAsString());
        assertNotNull(app.find("五险一金"));
        app.back().tap("tabWorkplace").tap("tabMine");
        assertEquals("远洋", ((TextView) app.find("menu_company_name")).getText().toString());
        assertEquals("李四 | 人事经理", ((TextView) app.find("tv_menu_affirm_status")).getText().toString());
    }
}
