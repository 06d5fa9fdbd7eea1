/*
 * Keeps the local exam question bank and per-user exam records in greenDAO tables, and syncs the
 * question bank from the server. refresh reads the highest stored subject id and the row count,
 * digests them into a stamp and sends it in a signed request. A successful response replaces the
 * subject and option tables wholesale, and each option is tied to its subject by id. The other
 * methods read and upsert wrong-answer records, user answers, official answers and official exam
 * subjects, and several of the queries filter by the current user key from AppSession. Every DAO
 * comes from the one DaoSession taken in the constructor.
 */
package com.norbero.wmq.a.b.api;

import com.tool.net.ApiClient;
import com.tool.api.ExamApi;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.StringUtil;
import com.norbero.gen.DaoSession;
import com.norbero.gen.ExamSubjectDao;
import com.norbero.gen.OfficialAnswerDao;
import com.norbero.gen.OfficialExamSubjectDao;
import com.norbero.gen.OptionsDao;
import com.norbero.gen.UserExamSubjectAnswerDao;
import com.norbero.gen.WrongExamSubjectsDao;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialAnswer;
import com.norbero.wmq.bean.grow_up.exam.OfficialExamSubject;
import com.norbero.wmq.bean.grow_up.exam.Options;
import com.norbero.wmq.bean.grow_up.exam.UserExamSubjectAnswer;
import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class ExamRepository {
    /**
     * Network client singleton and the API it supplies; the subject sync in requestAllSubjects is
     * their only user.
     */
    ApiClient rxManager;
    ExamApi apiService;

    ExamSubjectDao examSubjectDao;
    OptionsDao optionsDao;

    WrongExamSubjectsDao wrongExamSubjectsDao;
    UserExamSubjectAnswerDao userExamSubjectAnswerDao;
    OfficialAnswerDao officialAnswerDao;
    OfficialExamSubjectDao officialExamSubjectDao;

    /**
     * Requires the application's DaoSession to exist already, since every DAO field is taken from
     * that single session.
     */
    public ExamRepository() {
        rxManager = ApiClient.getInstance();
        apiService = rxManager.getServices().getFollowService();
        DaoSession daoSession = FApplication.getInstance().getDaoSession();
        examSubjectDao = daoSession.getExamSubjectDao();
        optionsDao = daoSession.getOptionsDao();
        wrongExamSubjectsDao = daoSession.getWrongExamSubjectsDao();
        userExamSubjectAnswerDao = daoSession.getUserExamSubjectAnswerDao();
        officialAnswerDao = daoSession.getOfficialAnswerDao();
        officialExamSubjectDao = daoSession.getOfficialExamSubjectDao();
    }

    /**
     * 刷新保存题库
     */
    public void refresh() {
        // The id and count describe the bank as it is before the request; an empty table gives 0
        // and 0.
        long lastSubjectId = getLastSubjectId();
        long subjectCount = getSubjectCount();
        // Any Exception raised here is printed and swallowed, so refresh never throws one to its
        // caller.
        try {
            requestAllSubjects(lastSubjectId, subjectCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getLastSubjectId() {
        QueryBuilder<ExamSubject> queryBuilder = examSubjectDao.queryBuilder();
        // Sorting by id descending with limit 1 loads only the row with the largest id, e.g.
        // stored ids 3, 7 and 12 give 12; an empty table gives 0.
        queryBuilder.orderDesc(ExamSubjectDao.Properties.Id).limit(1);
        List<ExamSubject> examSubjects = queryBuilder.list();
        if (examSubjects != null && !examSubjects.isEmpty()) {
            return examSubjects.get(0).getId();
        }
        return 0;
    }

    private long getSubjectCount() {
        QueryBuilder<ExamSubject> queryBuilder = examSubjectDao.queryBuilder();
        // count() runs a count query without loading any rows.
        return queryBuilder.count();
    }

    private void requestAllSubjects(long lastSubjectId, long subjectCount) {
        // The empty string forces text concatenation instead of numeric addition, so id 12 and
        // count 40 are digested as "1240", not as 52.
        String stamp = StringUtil.digest(lastSubjectId + "" + subjectCount);
        Map<String, Object> params = new HashMap<>();
        params.put("stamp", stamp);
        RequestParams2.signParams("exam/getAllSubjects", params);

        // Results whose code equals 2 are filtered out and never reach onSuccess, so for them the
        // stored bank stays as it is.
        rxManager.subscribeWithoutObserve(
                apiService.getAllSubjects(params).filter(baseResult -> baseResult.getCode() != 2),
                new ResultSubscriber(new ViewCallback<BaseResult<List<ExamSubject>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ExamSubject>> result) {
                        // Both tables are cleared before inserting, so the bank is replaced rather
                        // than merged; a null data list leaves both tables empty.
                        examSubjectDao.deleteAll();
                        optionsDao.deleteAll();
                        List<ExamSubject> subjects = result.getData();
                        if (subjects != null) {
                            examSubjectDao.insertInTx(subjects);
                            // Options are saved after the subject insert, so saveOptions reads
                            // each subject's id as it stands after insertion.
                            saveOptions(subjects);
                        }
                    }
                }, false));
    }

    /**
     * Each option is stamped with its owning subject's id, which is what links the options table
     * back to subjects. Subjects with a null option list are skipped, and each list is written in
     * its own transaction.
     */
    private void saveOptions(List<ExamSubject> subjects) {
        if (subjects == null) {
            return;
        }
        for (ExamSubject subject : subjects) {
            List<Options> options = subject.getOptions();
            if (options == null) {
                continue;
            }
            for (Options option : options) {
                option.setSubjectId(subject.getId());
            }
            optionsDao.insertInTx(subject.getOptions());
        }
    }

    /**
     * Returns every stored subject with no ordering clause, or an empty list in place of null.
     */
    public List<ExamSubject> getExamSubjects() {
        QueryBuilder<ExamSubject> queryBuilder = examSubjectDao.queryBuilder();
        List<ExamSubject> subjects = queryBuilder.list();
        if (subjects == null) {
            return new ArrayList<>();
        }
        return subjects;
    }

    /**
     * Upsert by primary key: loads by the incoming id, inserts if no row exists and otherwise
     * updates it. createTime is reset to now in both cases, and getWrongSubjects orders by it.
     */
    public void saveWrongSubject(WrongExamSubjects subject) {
        WrongExamSubjects exist = wrongExamSubjectsDao.load(subject.getId());
        subject.setCreateTime(System.currentTimeMillis());
        if (exist == null) {
            wrongExamSubjectsDao.insert(subject);
        } else {
            subject.setId(exist.getId());
            wrongExamSubjectsDao.update(subject);
        }
    }

    /**
     * Removes every wrong-answer row of the current user with this subject id in one transaction;
     * when nothing matches, nothing is deleted.
     */
    public void deleteWrongSubjects(long subjectId) {
        String userKey = AppSession.getUserKey();
        List<WrongExamSubjects> subjects = wrongExamSubjectsDao.queryBuilder().where(
                WrongExamSubjectsDao.Properties.UserId.eq(userKey), WrongExamSubjectsDao.Properties.SubjectId.eq(subjectId)
        ).list();
        wrongExamSubjectsDao.deleteInTx(subjects);
    }

    /**
     * Current user's records only, newest first by createTime; never returns null.
     */
    public List<WrongExamSubjects> getWrongSubjects() {
        List<WrongExamSubjects> examSubjects = wrongExamSubjectsDao.queryBuilder().where(
                WrongExamSubjectsDao.Properties.UserId.eq(AppSession.getUserKey())
        ).orderDesc(WrongExamSubjectsDao.Properties.CreateTime).list();
        if (examSubjects == null) {
            return new ArrayList<>();
        }
        return examSubjects;
    }

    /**
     * Same load-then-insert-or-update pattern as saveWrongSubject, keyed on the answer's own id,
     * but no timestamp is set.
     */
    public void saveUserAnswer(UserExamSubjectAnswer answer) {
        UserExamSubjectAnswer exist = userExamSubjectAnswerDao.load(answer.getId());
        if (exist == null) {
            userExamSubjectAnswerDao.insert(answer);
        } else {
            answer.setId(exist.getId());
            userExamSubjectAnswerDao.update(answer);
        }
    }

    /**
     * subjectId is matched against the answer's Id column together with the current user key. The
     * first match is returned, or null when there is none.
     */
    public UserExamSubjectAnswer getUserAnswer(long subjectId) {
        List<UserExamSubjectAnswer> answers = userExamSubjectAnswerDao.queryBuilder().where(
                UserExamSubjectAnswerDao.Properties.UserId.eq(AppSession.getUserKey()),
                UserExamSubjectAnswerDao.Properties.Id.eq(subjectId)
        ).list();
        if (answers == null || answers.isEmpty()) {
            return null;
        }
        return answers.get(0);
    }

    /**
     * Unlike the other saves, the existing row is found by current user, page id and subject id
     * rather than by primary key. Its id is copied onto the answer so the update hits that row.
     */
    public void saveOfficialAnswer(OfficialAnswer answer) {
        OfficialAnswer exist = getOfficialAnswer(Long.valueOf(answer.getPageId()), answer.getSubjectId());
        if (exist != null) {
            answer.setId(exist.getId());
            officialAnswerDao.update(answer);
        } else {
            officialAnswerDao.insert(answer);
        }
    }

    /**
     * paperId is compared with the PageId column, restricted to the current user.
     */
    public List<OfficialAnswer> getOfficialAnswers(int paperId) {
        List<OfficialAnswer> answers = officialAnswerDao.queryBuilder().where(
                OfficialAnswerDao.Properties.UserId.eq(AppSession.getUserKey()),
                OfficialAnswerDao.Properties.PageId.eq(paperId)
        ).list();
        if (answers == null) {
            return new ArrayList<>();
        }
        return answers;
    }

    /**
     * Deletes exactly the rows getOfficialAnswers returns: the current user's answers for that
     * paper.
     */
    public void deleteOfficialAnswers(int paperId) {
        List<OfficialAnswer> answers = getOfficialAnswers(paperId);
        officialAnswerDao.deleteInTx(answers);
    }

    /**
     * True when the current user has at least one official answer for this subject, on any page.
     */
    public boolean hasOfficialAnswer(Long subjectId) {
        QueryBuilder<OfficialAnswer> queryBuilder = officialAnswerDao.queryBuilder();
        queryBuilder.where(OfficialAnswerDao.Properties.UserId.eq(AppSession.getUserKey()),
                OfficialAnswerDao.Properties.SubjectId.eq(subjectId));

        List<OfficialAnswer> list = queryBuilder.list();
        if (list != null && !list.isEmpty())
            return true;
        return false;
    }

    public OfficialAnswer getOfficialAnswer(Long pageId, Long subjectId) {
        QueryBuilder<OfficialAnswer> queryBuilder = officialAnswerDao.queryBuilder();
        queryBuilder.where(OfficialAnswerDao.Properties.UserId.eq(AppSession.getUserKey()),
                OfficialAnswerDao.Properties.PageId.eq(pageId), OfficialAnswerDao.Properties.SubjectId.eq(subjectId));
        queryBuilder.limit(1); // 限制取出一条数据
        List<OfficialAnswer> list = queryBuilder.list();
        if (list != null && !list.isEmpty())
            return list.get(0);
        return null;
    }

    /**
     * Official subjects are matched on paper id alone with no user filter, so every row for that
     * paper is deleted.
     */
    public void deleteOfficialExamSubjects(int paperId) {
        List<OfficialExamSubject> subjects = getOfficialExamSubjects(paperId);
        officialExamSubjectDao.deleteInTx(subjects);
    }

    /**
     * Upsert by primary key through getOfficialExamSubject; the incoming id decides insert or
     * update.
     */
    public void saveOfficialExamSubject(OfficialExamSubject subject) {
        OfficialExamSubject exist = getOfficialExamSubject(subject.getId());
        if (exist == null) {
            officialExamSubjectDao.insert(subject);
        } else {
            subject.setId(exist.getId());
            officialExamSubjectDao.update(subject);
        }
    }

    public List<OfficialExamSubject> getOfficialExamSubjects(int paperId) {
        List<OfficialExamSubject> examSubjects = officialExamSubjectDao.queryBuilder().where(
                OfficialExamSubjectDao.Properties.PaperId.eq(paperId)
        ).list();

        if (examSubjects == null) {
            return new ArrayList<>();
        }
        return examSubjects;
    }

    private OfficialExamSubject getOfficialExamSubject(Long id) {
        return officialExamSubjectDao.load(id);
    }
}
