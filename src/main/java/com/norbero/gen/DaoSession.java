/*
 * Builds and holds one greenDAO session over a database for six exam-related entity DAOs. The
 * constructor reads each DAO's config from the shared map, clones it and sets up its identity
 * scope with the given type. It then builds each DAO with that config and this session, and
 * registers each DAO under its entity class, so the generic session methods inherited from
 * AbstractDaoSession reach the right DAO. clearAll and the getters work on these same objects for
 * the life of the session. The map must hold an entry for every one of the six DAO classes, or get
 * returns null and the clone call throws.
 */
package com.norbero.gen;

import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialAnswer;
import com.norbero.wmq.bean.grow_up.exam.OfficialExamSubject;
import com.norbero.wmq.bean.grow_up.exam.Options;
import com.norbero.wmq.bean.grow_up.exam.UserExamSubjectAnswer;
import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept as fields so that clearAll can reach their identity scopes after
     * construction.
     */
    private final DaoConfig examSubjectConfig;
    private final DaoConfig officialAnswerConfig;
    private final DaoConfig officialExamSubjectConfig;
    private final DaoConfig optionsConfig;
    private final DaoConfig userExamSubjectAnswerConfig;
    private final DaoConfig wrongExamSubjectsConfig;

    private final ExamSubjectDao examSubjectDao;
    private final OfficialAnswerDao officialAnswerDao;
    private final OfficialExamSubjectDao officialExamSubjectDao;
    private final OptionsDao optionsDao;
    private final UserExamSubjectAnswerDao userExamSubjectAnswerDao;
    private final WrongExamSubjectsDao wrongExamSubjectsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The identity scope is set up on the clone, not on the map's config, so each session gets
        // its own scope from the same shared map.
        examSubjectConfig = daoConfigMap.get(ExamSubjectDao.class).clone();
        examSubjectConfig.initIdentityScope(type);

        officialAnswerConfig = daoConfigMap.get(OfficialAnswerDao.class).clone();
        officialAnswerConfig.initIdentityScope(type);

        officialExamSubjectConfig = daoConfigMap.get(OfficialExamSubjectDao.class).clone();
        officialExamSubjectConfig.initIdentityScope(type);

        optionsConfig = daoConfigMap.get(OptionsDao.class).clone();
        optionsConfig.initIdentityScope(type);

        userExamSubjectAnswerConfig = daoConfigMap.get(UserExamSubjectAnswerDao.class).clone();
        userExamSubjectAnswerConfig.initIdentityScope(type);

        wrongExamSubjectsConfig = daoConfigMap.get(WrongExamSubjectsDao.class).clone();
        wrongExamSubjectsConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its config in its constructor.
        examSubjectDao = new ExamSubjectDao(examSubjectConfig, this);
        officialAnswerDao = new OfficialAnswerDao(officialAnswerConfig, this);
        officialExamSubjectDao = new OfficialExamSubjectDao(officialExamSubjectConfig, this);
        optionsDao = new OptionsDao(optionsConfig, this);
        userExamSubjectAnswerDao = new UserExamSubjectAnswerDao(userExamSubjectAnswerConfig, this);
        wrongExamSubjectsDao = new WrongExamSubjectsDao(wrongExamSubjectsConfig, this);

        //注册结构
        registerDao(ExamSubject.class, examSubjectDao);
        registerDao(OfficialAnswer.class, officialAnswerDao);
        registerDao(OfficialExamSubject.class, officialExamSubjectDao);
        registerDao(Options.class, optionsDao);
        registerDao(UserExamSubjectAnswer.class, userExamSubjectAnswerDao);
        registerDao(WrongExamSubjects.class, wrongExamSubjectsDao);
    }

    /**
     * Empties the cached entities in all six identity scopes; later loads read from the database
     * again, and the stored rows are not changed.
     */
    public void clearAll() {
        examSubjectConfig.clearIdentityScope();
        officialAnswerConfig.clearIdentityScope();
        officialExamSubjectConfig.clearIdentityScope();
        optionsConfig.clearIdentityScope();
        userExamSubjectAnswerConfig.clearIdentityScope();
        wrongExamSubjectsConfig.clearIdentityScope();
    }

    /**
     * This and the other getters return the single DAO made in the constructor, so every caller
     * shares it and its identity scope.
     */
    public ExamSubjectDao getExamSubjectDao() {
        return examSubjectDao;
    }

    public OfficialAnswerDao getOfficialAnswerDao() {
        return officialAnswerDao;
    }

    public OfficialExamSubjectDao getOfficialExamSubjectDao() {
        return officialExamSubjectDao;
    }

    public OptionsDao getOptionsDao() {
        return optionsDao;
    }

    public UserExamSubjectAnswerDao getUserExamSubjectAnswerDao() {
        return userExamSubjectAnswerDao;
    }

    public WrongExamSubjectsDao getWrongExamSubjectsDao() {
        return wrongExamSubjectsDao;
    }
}
