/*
 * Gives access to the StartTestingInfo table through one shared instance built on a greenDAO DAO.
 * Reads filter by battery key or id, and battery-key reads sort by SaveTime. Deletes and
 * successful inserts go through BaseTable and then call StartTestingInfoManager.notifyObserver, so
 * observers learn about every change made through this class.
 */
package com.raldarex.batterytesting.db.table;

import android.text.TextUtils;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.StartTestingInfo;
import com.raldarex.batterytesting.db.dao.StartTestingInfoDao;
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager;
import com.raldarex.common.utils.CollectionUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

public class StartTestingInfoTable extends BaseTable<StartTestingInfoDao, StartTestingInfo> {

    private static final String TAG = "StartTestingInfoTable";

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile StartTestingInfoTable sInstance;
    /**
     * Shared observer manager; each delete path and each insert that does not return -1 calls
     * notifyObserver after the change.
     */
    static StartTestingInfoManager dbObserverManager = StartTestingInfoManager.getInstance();

    // 检测记录是否已经存在
    private StartTestingInfo exists(StartTestingInfo Info) {
        // A null record yields null without running a query.
        if (null == Info) {
            return null;
        }
        QueryBuilder<StartTestingInfo> builder = mDao.queryBuilder();
        // Matches on the primary id and returns the first row, or null when nothing matches.
        builder.where(StartTestingInfoDao.Properties.Id.eq(Info.getId()));
        List<StartTestingInfo> infos = builder.list();
        if (infos == null || infos.size() == 0) {
            return null;
        }
        return infos.get(0);
    }

    public static StartTestingInfoTable getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (null == sInstance) {
            synchronized (StartTestingInfoTable.class) {
                if (null == sInstance) {
                    sInstance = new StartTestingInfoTable();
                }
            }
        }

        // Logs on every call, not only when the instance is created.
        Logger.log(TAG, "getInstance");
        return sInstance;
    }

    @Override
    public StartTestingInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getStartTestingInfoDao();
    }

    /**
     * 根据电池key，查询所有的检测记录，按保存时间升序排序
     */
    public List<StartTestingInfo> queryAllBySaveTimeAsc(String batteryKey) {
        // A null or empty key returns null rather than an empty list, so callers must check for
        // null.
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // For example, records for key K saved at times 30, 10 and 20 come back as 10, 20, 30.
        return mDao.queryBuilder().
                where(StartTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).
                orderAsc(StartTestingInfoDao.Properties.SaveTime).
                list();
    }

    /**
     * 根据电池key，查询所有的检测记录，按保存时间降序排序
     */
    public List<StartTestingInfo> queryAllBySaveTimeDesc(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        return mDao.queryBuilder().
                where(StartTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).
                orderDesc(StartTestingInfoDao.Properties.SaveTime).
                list();
    }

    /**
     * 根据id，查询检测记录
     */
    public StartTestingInfo queryById(long id) {
        QueryBuilder<StartTestingInfo> builder = mDao.queryBuilder();
        builder.where(StartTestingInfoDao.Properties.Id.eq(id));
        // limit(1) stops after the first match, and an empty result is turned into null.
        builder.limit(1);
        List<StartTestingInfo> startTestingInfos = builder.list();
        if (CollectionUtil.isEmpty(startTestingInfos)) {
            return null;
        }

        return startTestingInfos.get(0);
    }

    /**
     * 根据id，查询检测记录
     */
    public List<StartTestingInfo> queryById1(long id) {
        // Same query as queryById, but the list is returned as is, so no match gives an empty list
        // instead of null.
        QueryBuilder<StartTestingInfo> builder = mDao.queryBuilder();
        builder.where(StartTestingInfoDao.Properties.Id.eq(id));
        builder.limit(1);
        return builder.list();

    }

    @Override
    public List<StartTestingInfo> queryAll() {
        return super.queryAll();
    }

    /**
     * 根据电池key，查询最新的一条测试记录
     */
    public List<StartTestingInfo> queryLatestOne(String batteryKey) {
        // Descending SaveTime with limit(1) gives at most one element, the newest record for the
        // key; a null or empty key gives null.
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        return mDao.queryBuilder().
                where(StartTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).
                orderDesc(StartTestingInfoDao.Properties.SaveTime).
                limit(1).
                list();
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        // Observers are notified only after the delete has run.
        dbObserverManager.notifyObserver();
    }

    @Override
    public void delete(StartTestingInfo StartTestingInfo) {
        super.delete(StartTestingInfo);
        dbObserverManager.notifyObserver();
    }

    @Override
    public void deleteList(List<StartTestingInfo> list) {
        super.deleteList(list);
        dbObserverManager.notifyObserver();
    }

    @Override
    public long insert(StartTestingInfo StartTestingInfo) {
        // A null record returns -1 without touching the database or notifying observers.
        if (StartTestingInfo == null) {
            return -1;
        }
        long location = super.insert(StartTestingInfo);
        // -1 counts as failure, so observers hear only about inserts that return another value.
        if (location != -1) {
            dbObserverManager.notifyObserver();
        }
        return location;
    }
}
