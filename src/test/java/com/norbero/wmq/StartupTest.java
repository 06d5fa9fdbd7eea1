package com.norbero.wmq;

import com.norbero.wmq.activity.LoadActivity;
import com.norbero.wmq.activity.LoginRegisterActivity;
import com.norbero.wmq.activity.other.GuideViewActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.login.LoginDbEntity;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.tool.util.DbManager;
import com.tool.util.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-4 and 9: the launch from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class)
public class StartupTest {

    @After
    public void resetServer() {
        StubbedApp.server.data.getAsJsonObject("latestVersion").addProperty("version", "2.79");
    }

    @Test
    public void launchWithoutSavedLoginLoadsAppValuesAndOpensLoginScreen() {
        AppDriver app = new AppDriver().launch().settle(1000);
        assertTrue(app.current() instanceof GuideViewActivity);
        assertNotNull(AppSession.getAppValues());
        assertTrue(PrefsHelper.getString2("appValues").contains("allowChatNum"));
        app.back();
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }

    @Test
    public void savedLoginUnknownToServerIsDroppedAndLoginScreenOpens() {
        DbManager.saveOrUpdate(new LoginDbEntity("13900000000", "secret"));
        AppDriver app = new AppDriver().launch().settle(1000);
        assertTrue(app.toasts.contains("账号不存在，请先注册"));
        assertTrue(DbManager.findAllOrdered(LoginDbEntity.class).isEmpty());
        app.back();
        assertTrue(app.current() instanceof LoginRegisterActivity);
    }

    @Test
    public void newerVersionShowsUpdateDialogAndSameVersionNone() {
        AppDriver same = new AppDriver().launch();
        assertNull(same.find("tvConfirm"));

        StubbedApp.server.data.getAsJsonObject("latestVersion").addProperty("version", "2.80");
        AppDriver app = new AppDriver().launch();
        assertTrue(app.current() instanceof LoadActivity);
        assertNotNull(app.find("立即更新"));
        app.tap("以后再说").settle(1000);
        assertTrue(app.current() instanceof GuideViewActivity);
    }

    @Test
    public void bannersAreStoredAndShownAtNextLaunch() {
        new AppDriver().launch().settle(1000);
        assertEquals(1, DbManager.findAllOrdered(BannersBean.class).size());
        assertTrue(new File(AppConstants.BANNER_DIR, "launch-1.png").exists());

        AppDriver next = new AppDriver().launch();
        assertTrue(next.current() instanceof LoadActivity);
        assertTrue(next.find("btnCountDown").isShown());
        next.tap("btnCountDown").settle(1000);
        assertTrue(next.current() instanceof GuideViewActivity);
    }

    @Test
    public void guidePagesLeadToLoginAndAgreementOpens() {
        AppDriver app = new AppDriver().launch().settle(1000);
        assertTrue(app.current() instanceof GuideViewActivity);
        app.tap("move_next").tap("move_next").tap("move_next").tap("tV_tologin");
        assertTrue(app.current() instanceof LoginRegisterActivity);
        app.tap("tv_agreement");
        assertTrue(app.current() instanceof WebViewActivity);
        assertEquals(AppConstants.USER_AGREEMENT_URL, app.current().getIntent().getStringExtra("url"));
    }
}
