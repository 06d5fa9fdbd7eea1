package com.norbero.wmq.workplace;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.StubbedApp;

/**
 * Steps the workplace tests share, done through the app's screens: a company on its main screen,
 * a job posted through its job screens; and what an administrator sets on the server.
 */
final class Steps {
    static final String COMPANY = "宁波远洋贸易有限公司";

    private Steps() {
    }

    /** Closes the notices shown over the main screen. */
    static AppDriver closeNotices(AppDriver app) {
        while (app.dialog() != null) app.back();
        return app;
    }

    /** A new company user on its main screen. */
    static AppDriver company(String mobile) {
        return closeNotices(Accounts.registerCompany(mobile, COMPANY));
    }

    /**
     * From the company's main screen: job manager, a new job of class `jobClass` (外贸业务员 or
     * 外贸经理) posted; back on the main screen.
     */
    static AppDriver postJob(AppDriver app, String jobClass) {
        return postJob(app, jobClass, "负责开发海外客户");
    }

    /** The same, with the job's description. */
    static AppDriver postJob(AppDriver app, String jobClass, String details) {
        return closeNotices(fillJob(app.tap("ivAdd"), jobClass, details)).back();
    }

    /** In the job manager: a new job of that class, its business, experience, education and city as offered, the description; sent. */
    static AppDriver fillJob(AppDriver app, String jobClass, String details) {
        app.tap("ll_position_add");
        app.tap("ll_position").pick("lv_work_class", 0).tap(jobClass);
        app.tap("ll_company_buss").tap("外贸进出口");
        app.tap("ll_workyear").tap("tv_authorCompany").tap("ll_education").tap("tv_authorCompany");
        app.tap("ll_work_place").tap("tv_dialogDate_submit");
        app.tap("ll_details").type("et_content", details).tap("right");
        return app.tap("create_ok");
    }

    /** A company with one job of that class posted, then a new job seeker on its main screen. */
    static AppDriver seekerAfterJob(String company, String jobClass, String seeker) {
        AppDriver app = Accounts.logout(postJob(company(company), jobClass));
        return closeNotices(Accounts.fillJobSeeker(Accounts.enterWithSmsCode(app, seeker).tap("tv_qz")));
    }

    /** The user's record as the server stores it. */
    static JsonObject user(String mobile) {
        return StubbedApp.server.user(mobile);
    }

    /** An app value as the administrator sets it (read by the app when it starts). */
    static void appValue(String code, String value) {
        for (JsonElement e : StubbedApp.server.data.getAsJsonArray("appValues")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) e.getAsJsonObject().addProperty("value", value);
        }
    }
}
