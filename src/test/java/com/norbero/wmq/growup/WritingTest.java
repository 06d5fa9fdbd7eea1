/*
 * Walks an author through the app with Robolectric, mixing screen taps through AppDriver with
 * direct server calls through Forum that stand for the administrator and for other readers. The
 * first test goes from applying to be an author through review, a refusal, approval and a first
 * release. The second test seeds an author, an article, a draft and a reader's actions on the
 * server, and only then logs in to manage them. Results are checked both on screen and in the
 * server's stored JSON that Forum.stored returns for a mobile number, so each step relies on the
 * one before it.
 */
package com.norbero.wmq.growup;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleManage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityCreateEditArticle;
import com.norbero.wmq.activity.other.ActivityUpgradeToAuthor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubrunner.Accounts;
import stubrunner.AppDriver;
import stubrunner.FreshAppRunner;
import stubrunner.StubbedApp;

import static com.norbero.wmq.growup.Forum.TITLE;
import static com.norbero.wmq.growup.Forum.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The author's side: applying, writing, managing articles, and what readers did to them. */
@RunWith(FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class WritingTest {
    /**
     * Jobs 113, 105: apply with ID photos; in review until the administrator decides; refused, the filled form
     * is sent again; passed, write and release.
     */
    @Test
    public void applyThenWriteAndRelease() throws Exception {
        // The mobile number links this UI account to the server record that the admin review calls
        // and Forum.stored look up later.
        AppDriver app = Accounts.registerJobSeeker("13809000201");
        app.back().tap("tabGrowUp").tap("btnReleaseArticle");
        // An account that is not yet an author is sent to the upgrade form instead of the article
        // editor.
        assertTrue(app.current() instanceof ActivityUpgradeToAuthor);
        app.tap("rlHeadIcon").tap("tv_default_icon").tap("iv_icon2");
        app.tap("llName").type("et_content", "王老师").tap("right");
        app.tap("llIntro").type("et_content", "十年外贸经验").tap("right");
        app.tap("llArticleType").tap("外贸实务").tap("btnFinish");
        app.tap("cbAccept").tap("btnSubmit");
        // Everything except the ID pictures is filled in here, so this toast proves that
        // submitting without them is refused.
        assertTrue(app.toasts.contains("请上传身份证"));
        // The picture is staged under a name before the gallery step, which then picks it by that
        // same name.
        AppDriver.putPicture("idfront");
        app.tap("tvAddCard01").tap("tvGallery").gallery("idfront");
        AppDriver.putPicture("idback");
        app.tap("tvAddCard02").tap("tvGallery").gallery("idback").tap("btnSubmit");
        shows(app, "申请资料提交成功");
        app.tap("tvGotIt").tap("btnReleaseArticle");
        // While the application waits for review, the release button only shows a toast and opens
        // nothing.
        assertTrue(app.toasts.contains("资料审核中，请耐心等待"));
        // The administrator refuses with pass "0" and a reason, so the next tap on the release
        // button reopens the form under its refill title.
        Forum.call(null, "admin/authorReview", "mobile", "13809000201", "pass", "0", "reason", "身份证照片不清楚");
        app.tap("btnReleaseArticle");
        assertEquals("重新填写作者信息", ((TextView) app.find("title")).getText().toString());
        // Submitting again without retyping anything relies on the form still holding the earlier
        // answers and photos.
        app.tap("cbAccept").tap("btnSubmit").tap("tvGotIt");
        assertEquals(0, Forum.stored("13809000201").getAsJsonObject("author").get("review").getAsInt());

        // pass "1" approves the application, so the same button now leads straight to the editor.
        Forum.call(null, "admin/authorReview", "mobile", "13809000201", "pass", "1");
        app.tap("btnReleaseArticle");
        assertTrue(app.current() instanceof ActivityCreateEditArticle);
        app.type("etArticleTitle", TITLE).type("richEditor", "先从展会和平台询盘做起，每天坚持跟进客户。");
        app.tap("干货").tap("btnRelease");
        // The first release attempt leaves out the cover and must be refused.
        assertTrue(app.toasts.contains("封面图片不能为空"));
        AppDriver.putPicture("cover");
        app.tap("llCoverPic").tap("tvGallery").gallery("cover").tap("btnRelease");
        // Once the cover is uploaded, the release goes through and lands on the manage screen,
        // where the article shows as 待审核.
        assertTrue(app.current() instanceof ActivityArticleManage);
        shows(app, "待审核");

        // Index 0 is safe here because this account has released only this one article.
        JsonObject article = Forum.stored("13809000201").getAsJsonArray("articles").get(0).getAsJsonObject();
        assertTrue(article.get("content").getAsString().contains("每天坚持跟进客户"));
        // The cover must be a URL from the test server's file store, which proves the gallery
        // picture was uploaded.
        assertTrue(article.get("cover").getAsString().startsWith(StubbedApp.server.fileUrl("")));
        // boradId is spelled as the server's field name.
        assertEquals(13, article.get("boradId").getAsInt());
    }

    /**
     * Jobs 107, 106, 109, 108, 110, 111, 114: my articles under the author header; a released article's stats,
     * a reader's comment answered and removed, who collected it, the paid tip and withdrawing (no trade
     * password yet), the reader's complaint appealed with a picture; a draft's digest cleared, the draft released,
     * revoked and deleted; the author profile edited.
     */
    @Test
    public void manageArticlesAndWhatReadersDid() throws Exception {
        // The author, the article and the draft are created directly on the server, so this test
        // needs no application or review steps.
        String author = Forum.author("13809000221", "王老师");
        int id = Forum.release(author, TITLE, "先从展会和平台询盘做起。");
        // This article is saved but never released, so it becomes the draft that is edited,
        // released, revoked and deleted further down.
        Forum.call(author, "forum/saveArticle", "title", "展会跟进清单", "content", "<p>展会前约好客户，展会后三天内跟进。</p>",
                "boradId", "13", "cover", "c.png", "forumAbstract", "展会前后要做的事");
        String reader = Forum.signUp("13809000222", "赵六");
        Forum.call(reader, "forum/collectArticle", "articleId", String.valueOf(id));
        Forum.call(reader, "forum/addArticleCommentNew", "articleId", String.valueOf(id), "content", "很实用", "type", "0");
        Forum.call(reader, "complain/addComplain", "objId", String.valueOf(id), "objType", "0", "type", "1", "content", "有广告");
        Forum.call(reader, "bank/addAlipayPresentOrder", "toUserId", String.valueOf(Forum.stored("13809000221").get("id").getAsInt()),
                "articleId", String.valueOf(id), "money", "8.88", "type", "2");
        // The tip is set to paid by editing the stored record, since no payment callback runs in
        // the test.
        Forum.stored("13809000222").getAsJsonArray("tips").get(0).getAsJsonObject().addProperty("state", 1); // 支付方通知已付

        // The login comes after all the seeding, so every screen below loads data the server
        // already holds.
        AppDriver app = Accounts.loginWithPassword(Accounts.launch(), "13809000221", Forum.PASSWORD);
        app.back().tap("tabMine").tap("llBadgeAuthor");
        shows(app, "王老师的专栏");
        // Row 1 opens the released article; the draft is opened later as row 2.
        app.pick("listview", 1);
        assertEquals("1", ((TextView) app.find("tvCommentNum")).getText().toString());
        app.tap("btnComment");
        shows(app, "很实用");
        app.pick("listview", 0).pick("bottomlist", 0).type("reply_comments", "谢谢支持").tap("reply_btn");
        shows(app, "谢谢支持");
        app.pick("listview", 1).pick("bottomlist", 1);
        // After the reply and the second menu choice on row 1, the server's commentNum must still
        // read 1.
        assertEquals(1, Forum.call(author, "forum/getArticleInfo", "id", String.valueOf(id))
                .getAsJsonObject("data").get("commentNum").getAsInt());
        app.back().tap("btnCollect");
        shows(app, "赵六");
        app.back().tap("btnRewardManage");
        shows(app, "8.88");
        app.tap("btnWithdraw");
        // The author has no trade password yet, so withdrawing stops at this hint.
        shows(app, "您还没有设置交易密码");

        app.back().back().tap("btnComplaint");
        shows(app, "投诉类型：广告营销");
        app.tap("btnShowMore").tap("btnAppeal").tap("tvAppeal");
        shows(app, "申诉内容不能为空");
        AppDriver.putPicture("proof");
        // The picker's confirm button reads 完成(1/3), which shows that one picture is chosen.
        app.pick("gvAppealPic", 0).pick("list", 0).tap("完成(1/3)");
        app.type("etContent", "文中没有广告，是正常的经验分享").tap("tvAppeal");
        assertTrue(app.toasts.contains("申诉已提交"));
        app.tap("tvGotIt");
        shows(app, "申诉中");
        JsonObject complaint = Forum.stored("13809000221").getAsJsonArray("articles").get(0).getAsJsonObject()
                .getAsJsonArray("complaints").get(0).getAsJsonObject();
        // After the appeal, the stored complaint has state 1 and a picture URL under /files/.
        assertEquals(1, complaint.get("state").getAsInt());
        assertTrue(complaint.get("appealPics").getAsString().contains("/files/"));

        app.back().back().pick("listview", 2);
        shows(app, "未发布");
        // settle gives the editor 500 ms to load the draft before the digest is cleared.
        app.tap("btnArticleEdit").settle(500).type("etDigest", "").tap("btnSave");
        // Articles index 1 is the draft; saving must store an empty forumAbstract, not keep the
        // old text.
        assertEquals("", Forum.stored("13809000221").getAsJsonArray("articles").get(1).getAsJsonObject()
                .get("forumAbstract").getAsString());
        app.tap("立即发布");
        shows(app, "待审核");
        app.tap("撤销发布").tap("确认撤销");
        shows(app, "未发布");
        app.tap("rlDelArticle").tap("删除文章");
        // Deleting the draft leaves only the released article in the server record.
        assertEquals(1, Forum.stored("13809000221").getAsJsonArray("articles").size());

        app.tap("rlEditInfo").tap("llIntro").type("et_content", "专注跨境电商").tap("right").tap("btnSubmit");
        assertTrue(app.toasts.contains("修改成功"));
        shows(app, "专注跨境电商");
    }
}
