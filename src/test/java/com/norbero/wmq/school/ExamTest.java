package com.norbero.wmq.school;

import com.norbero.gen.OfficialExamSubjectDao;
import com.norbero.wmq.a.b.api.ExamRepository;
import com.norbero.wmq.application.FApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubrunner.AppDriver;
import stubrunner.StubbedApp;

import static com.norbero.wmq.school.Server.get;
import static com.norbero.wmq.school.Server.row;
import static com.norbero.wmq.school.Server.rows;
import static com.norbero.wmq.school.Server.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Exams, jobs 139-145: the exam center, practice with the question bank (kept in the greenDAO
 * tables, wrong questions in the wrong-question book), comments on a question, a timed mock exam
 * graded by the server, my grades and the ranking. Questions and papers are the administrator's.
 */
@RunWith(stubrunner.FreshAppRunner.class)
@Config(application = StubbedApp.class)
public class ExamTest {

    private static AppDriver examCenter(String mobile) {
        return Server.growUp(mobile).tap("tabFind").tap("llExam").settle(1000);
    }

    /**
     * Jobs 139-141: exam courses and buttons below the banner; a wrong answer shows the right one and
     * goes to the wrong-question book, a second question's answer is kept too, remember mode shows
     * answers, a comment on the question (an empty one is refused). Drawn as the start draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void practiceWrongBookRememberModeAndComments() throws Exception {
        AppDriver app = examCenter("13810000131");
        assertEquals(2, rows(app, "mgvCourse"));
        assertTrue(row(app, "mgvCourse", 1).contains("报关实务"));
        assertTrue(app.screen().contains("#btnCuoTiCollect 错题收藏"));

        app.tap("btnTiKuExercise").settle(800);
        assertEquals("1/4", text(app, "tvPos"));
        app.pick("lvOption", 0).settle(500);
        assertEquals("错误：1", text(app, "tvWrong"));
        assertEquals("正确答案：B", text(app, "tvCorrectAnswer"));
        app.swipe("vp_fragment", 2).pick("lvOption", 0).settle(500);
        assertEquals("4/4", text(app, "tvPos"));
        app.swipe("vp_fragment", -3);
        app.tap("rbRemember");
        assertTrue(app.toasts.contains("已为您显示答案"));
        app.tap("tvComment").tap("btnRelease").settle(300);
        assertTrue(app.toasts.contains("请输入评论内容"));
        app.tap("tvComment").type("etContent", "FOB 装船即转移风险").tap("btnRelease").settle(800);
        assertTrue(get("exam/getComments?subjectId=1").contains("FOB 装船即转移风险"));
        assertTrue(row(app, "lvComment", 0).contains("FOB 装船即转移风险"));

        app.back().tap("btnCuoTiCollect").settle(800);
        assertEquals("1/1", text(app, "tvPos"));
        app.pick("lvOption", 1).back().tap("btnCuoTiCollect").settle(800);
        assertEquals("错题收藏", text(app, "title"));
    }

    /**
     * Jobs 142-145: a timed mock exam submitted early is graded by the server from the answers; the
     * grade dialog; my exams and statistics; the ranking; an exam reviewed with its answers. Entered
     * from the 成长 tab, whose exam page scrolls to the buttons below the banner.
     */
    @Test
    public void mockExamGradedByServerThenGradesAndRanking() throws Exception {
        AppDriver app = Server.growUp("13810000132").tap("竞赛答题").settle(1000);
        for (String button : new String[]{"btnTiKuExercise", "btnMyGrade", "btnCuoTiCollect", "tvMoreCourse", "btnMoNiKao"}) {
            assertTrue(button, app.scroll(button, 0).screen().contains("#" + button + " "));
        }
        app.tap("btnMoNiKao").tap("开始答题").settle(1000);
        // A stored question saved again is found by its key and updated, not stored twice.
        OfficialExamSubjectDao dao = FApplication.getInstance().getDaoSession().getOfficialExamSubjectDao();
        int stored = dao.loadAll().size();
        new ExamRepository().saveOfficialExamSubject(dao.loadAll().get(0));
        assertEquals(stored, dao.loadAll().size());
        // The paper still running is resumed from the stored questions.
        app.link("wmq://openExam").scroll("btnMoNiKao", 0).tap("btnMoNiKao").tap("开始答题").settle(1000);
        assertEquals("1/4", text(app, "tvPos"));
        Thread.sleep(1500);
        assertTrue(text(app.settle(100), "title").startsWith("倒计时：00:4"));
        app.pick("lvOption", 1).settle(300);
        assertEquals("2/4", text(app, "tvPos"));
        app.pick("lvOption", 0).tap("btnNext").settle(300);
        app.tap("tvSubmit");
        assertEquals("您还有2题未答，确认提交试卷？", text(app, "tvContent"));
        app.tap("提交试卷").settle(1000);
        assertEquals("25", text(app, "tvGrade"));
        assertEquals("模拟考试第1次", text(app, "tvTimes"));
        assertEquals("击败了100.0%的考生", text(app, "tvDefeatNum"));
        app.tap("ivClose").settle(500);

        app.scroll("btnMyGrade", 0).tap("btnMyGrade").settle(1000);
        assertEquals("1", text(app, "tvExamNum"));
        assertEquals("25", text(app, "tvHighScore"));
        assertTrue(row(app, "listview", 1).contains("外贸知识模拟考试"));
        app.tap("排行榜").settle(800);
        String rank = get("exam/getRankList?type=2");
        assertTrue(rank, rank.contains("\"rank\":1") && rank.contains("\"lastScore\":25"));
        app.tap("考试统计").pick("listview", 1).settle(1000);
        assertEquals("外贸知识模拟考试", text(app, "title"));
    }
}
