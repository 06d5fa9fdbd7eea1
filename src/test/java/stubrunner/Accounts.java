package stubrunner;

import com.tool.util.PrefsHelper;

/**
 * Shared test steps for accounts, done through the app's own screens: launch to the login screen,
 * sign up with an SMS code, choose a role, fill the register screen and reach MainActivity; log in
 * with the password set there; log out from the settings screen.
 */
public final class Accounts {
    /** The password the register screens set. */
    public static final String PASSWORD = "abc123";

    private Accounts() {
    }

    /** Launches the app (guide already seen) and waits for the login screen. */
    public static AppDriver launch() {
        PrefsHelper.putBoolean("WelcomeGuide", true);
        return new AppDriver().launch().settle(1000);
    }

    /** On the login screen: has a code sent to the mobile, types the code the stand-in SMS service sent, submits. */
    public static AppDriver enterWithSmsCode(AppDriver app, String mobile) {
        app.type("et_phoneNum", mobile).tap("tv_verify").settle(300);
        app.type("et_verify", StubbedApp.server.lastSmsCode(mobile));
        return app.tap("cb_accept").tap("btnLoginRegister").settle(1000);
    }

    /** A new job seeker: SMS sign-up, role "job seeker", the register screen filled, on MainActivity. */
    public static AppDriver registerJobSeeker(String mobile) {
        AppDriver app = enterWithSmsCode(launch(), mobile).tap("tv_qz");
        return fillJobSeeker(app);
    }

    /** A new company user: SMS sign-up, role "company", the register screen filled, on MainActivity. */
    public static AppDriver registerCompany(String mobile, String fullName) {
        AppDriver app = enterWithSmsCode(launch(), mobile).tap("tv_zw");
        return fillCompany(app, fullName);
    }

    /** On RegisterPu: a default face, a name, the first job class and city, the password if asked; submits. */
    public static AppDriver fillJobSeeker(AppDriver app) {
        return fillJobSeeker(app, "张三");
    }

    /** The same, with the seeker's name. */
    public static AppDriver fillJobSeeker(AppDriver app, String name) {
        pickDefaultFace(app).type("etName", name);
        app.tap("ll_position").settle(300).pick("lv_work_class", 0).settle(300).tap("cb1");
        app.tap("ll_work_place").tap("tv_dialogDate_submit");
        return finish(app);
    }

    /** On RegisterEu: a default face, a name, the company's full and short name, the password if asked; submits. */
    public static AppDriver fillCompany(AppDriver app, String fullName) {
        return fillCompany(app, "李四", fullName, fullName.substring(0, 2));
    }

    /** The same, with the recruiter's name and the short name. */
    public static AppDriver fillCompany(AppDriver app, String name, String fullName, String title) {
        pickDefaultFace(app).type("etName", name);
        app.type("etFullName", fullName).type("etTitle", title);
        return finish(app);
    }

    /** On the login screen: password mode, mobile and password, submit. */
    public static AppDriver loginWithPassword(AppDriver app, String mobile, String password) {
        if (app.find("et_password") == null) app.tap("tvPwd");
        app.type("et_phoneNum", mobile).type("et_password", password);
        return app.tap("btnLoginRegister").settle(1000);
    }

    /** From MainActivity (notices shown on it are closed with back): Mine tab, settings, log out; the login screen opens. */
    public static AppDriver logout(AppDriver app) {
        while (app.dialog() != null) app.back();
        return app.tap("tabMine").tap("ivSetting").tap("btnLogout").settle(1000);
    }

    private static AppDriver pickDefaultFace(AppDriver app) {
        return app.tap("rlFace").tap("tv_default_icon").tap("iv_icon1");
    }

    private static AppDriver finish(AppDriver app) {
        if (app.find("etPassword") != null) app.type("etPassword", PASSWORD);
        return app.tap("btnFinish").settle(1000);
    }
}
