/*
 * Wraps a greenDAO DAO that each subclass supplies through onBindDao and forwards inserts,
 * deletes, updates, counts and full-table reads to it. The constructor calls refreshTable, so mDao
 * is already bound before any subclass constructor body runs.
 */
package com.raldarex.batterytesting.db.table;

import android.database.sqlite.SQLiteDatabaseLockedException;

import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteConstraintException;
import net.sqlcipher.database.SQLiteException;

import org.greenrobot.greendao.AbstractDao;

public abstract class BaseTable<D extends AbstractDao, T> {
    private static final String TAG = "BaseTable";

    protected D mDao;
    public BaseTable() {
        refreshTable();
    }

    public void deleteAll() {
        try {
            mDao.deleteAll();
        } catch (SQLiteDatabaseLockedException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the new row id from the DAO, or -1 when a constraint exception stops the insert, so
     * callers can test for -1.
     */
    public long insert(T entity) {
        try {
            return mDao.insert(entity);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void insertOrUpdate(List<T> entities) {
        mDao.insertOrReplaceInTx(entities);
    }

    public List<T> queryAll() {
        // If the query throws SQLiteException, the empty immutable list is returned instead of
        // null.
        List<T> list = Collections.emptyList();
        try {
            list = mDao.queryBuilder().list();
        } catch (SQLiteException sqLiteException) {
            sqLiteException.printStackTrace();
        }
        return list;
    }

    public void refreshTable() {
        // onBindDao is called twice, once for this check and once for the assignment, so it has to
        // return a non-null DAO both times.
        if (onBindDao() == null) {
            throw new NullPointerException("Can't init with a Null dao!");
        }
        mDao = onBindDao();

    }

    public void insertOrUpdate(T entity) {
        // Inserts the entity, or replaces the stored row that has the same primary key, inside one
        // transaction.
        mDao.insertOrReplaceInTx(entity);
    }

    public long count() {
        return mDao.count();
    }

    public void delete(T entity) {
        mDao.delete(entity);

    }

    public void deleteList(List<T> list) {
        // A null list is ignored, so nothing is deleted.
        if (list == null) {
            return;
        }
        mDao.deleteInTx(list);
    }

    public void update(T entity) {
        mDao.update(entity);
    }

    public abstract D onBindDao();

}
