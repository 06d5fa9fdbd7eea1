/*
 * Keeps one static xUtils DbUtils handle for the app database and exposes save, drop and query
 * helpers keyed by entity class. The handle is opened by the static initializer. If that open
 * failed, getDb reopens it under a lock on the next access. Every helper catches DbException,
 * prints it, and then either does nothing or returns null, so callers must handle null results.
 * Static and instance methods all reach the same handle.
 */
package com.tool.util;

import android.database.sqlite.SQLiteFullException;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.bean.bean_v2.data.ArticleReadBean;
import com.norbero.wmq.bean.bean_v2.data.EaseDb;
import com.norbero.wmq.bean.bean_v2.data.SettingsDataBean;
import com.norbero.wmq.bean.bean_v2.data.ShowTalkBar;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.login.LoginDbEntity;

import java.util.List;

/**
 * All members share one static DbUtils opened when the class loads (or on a later call if that open
 * failed), so create() only returns a new
 * wrapper around that same database.
 */
public class DbManager {
    private static final String DB_NAME = "skxxwmq.db";
    /**
     * Raising this value makes the upgrade listener in initDb run on databases created with an
     * older version.
     */
    private static final int DB_VERSION = 4;

    private static DbUtils db;

    static {
        initDb();
    }

    public static DbManager create() {
        return new DbManager();
    }

    /**
     * Synchronized so that concurrent first accesses open the database only once. A failed open is
     * reported as DbException, so each caller's existing catch block absorbs it.
     */
    private static synchronized DbUtils getDb() throws DbException {
        if (db == null) {
            initDb();
        }
        if (db == null) {
            throw new DbException(new IllegalStateException("database unavailable"));
        }
        return db;
    }

    private static void initDb() {
        FApplication application = FApplication.getInstance();
        try{
            db = DbUtils.create(application, DB_NAME, DB_VERSION, (dbUtils, oldVersion, newVersion) -> {
                // Only an upgrade whose target is version 4 drops the login table, which discards
                // stored login rows. Other tables are kept.
                if (newVersion == 4) {
                    try {
                        dbUtils.dropTable(LoginDbEntity.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (SQLiteFullException e){
            // A full disk leaves db null. The toast warns the user, and the next getDb call tries
            // to open the database again.
            ToastUtil.showToast(FApplication.getInstance(), "磁盘空间不足", Toast.LENGTH_LONG);
        }
    }

    public static void saveOrUpdate(Object entity) {
        try {
            getDb().saveOrUpdate(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static <T> void dropTable(Class<T> clazz) {
        try {
            getDb().dropTable(clazz);
        } catch (DbException dbException) {
            dbException.printStackTrace();
        }
    }

    public static <T> List<T> findAllOrdered(Class<T> clazz) {
        List<T> result = null;
        try {
            // Sorted on the id column with the descending flag set, so the highest ids come first.
            Selector selector = Selector.from(clazz).orderBy("id", true);
            result = getDb().findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Failures, including an unavailable database, are only printed, and the caller is not told
     * whether the write happened.
     */
    public void updateSettings(SettingsDataBean entity){
        try {
            getDb().update(entity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first SettingsDataBean row, or null when the table is empty or the query fails.
     */
    public SettingsDataBean getSettings(){
        SettingsDataBean settings = null;
        try {
            settings = getDb().findFirst(Selector.from(SettingsDataBean.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return settings;
    }

    /**
     * Same lookup as getSettings but passes the class directly instead of building a Selector.
     */
    public SettingsDataBean loadSettings(){
        SettingsDataBean result = null;
        try {
            result = getDb().findFirst(SettingsDataBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public ShowTalkBar findTalkBarByUserId(String userId){
        ShowTalkBar result = null;
        try {
            // Matches on the userid column. A null result means either no row matched or the query
            // failed.
            result = getDb().findFirst(Selector.from(ShowTalkBar.class).where("userid","=",userId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public EaseDb findEaseDbByUsername(String username){
        EaseDb result = null;
        try {
            result = getDb().findFirst(Selector.from(EaseDb.class).where("username","=",username));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public ArticleReadBean findArticleReadByArticleId(String articleId){
        ArticleReadBean result = null;
        try {
            result = getDb().findFirst(Selector.from(ArticleReadBean.class).where("article_id", "=", articleId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<StatisticsBottom> findStatisticsByType(int type){
        List<StatisticsBottom> result = null;
        try {
            // Returns null, not an empty list, when the query fails.
            result = getDb().findAll(Selector.from(StatisticsBottom.class).where("type","=",type));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }
}
