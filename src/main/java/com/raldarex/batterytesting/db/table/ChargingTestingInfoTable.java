/*
 * Singleton table for ChargingTestInfo records, each tied to a battery by batteryKey and sorted by
 * saveTime. Deleting through delete, deleteList or deleteAll, and each insert that succeeds,
 * triggers notifyObserver on the shared ChargingTestingInfoManager. Updates and replace-style
 * writes inherited from BaseTable do not notify. The per-battery queries reject a null or empty
 * key by returning null.
 */
package com.raldarex.batterytesting.db.table;

import android.text.TextUtils;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.ChargingTestInfo;
import com.raldarex.batterytesting.db.dao.ChargingTestInfoDao;
import com.raldarex.batterytesting.db.dao.StartTestingInfoDao;
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager;
import com.raldarex.common.utils.CollectionUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

public class ChargingTestingInfoTable extends BaseTable<ChargingTestInfoDao,ChargingTestInfo> {
    private static final String TAG = "StartTestingInfoTable";
    private static volatile ChargingTestingInfoTable sInstance = null;
    /**
     * Observer manager fetched once at class initialization and reused for every notification
     * below.
     */
    static ChargingTestingInfoManager dbObserverManager = ChargingTestingInfoManager.getInstance();
    public ChargingTestingInfoTable() {
    }

    public static ChargingTestingInfoTable getInstance() {
        // The first caller creates the instance under the class lock, and the volatile field lets
        // later callers skip the lock.
        if (sInstance == null) {
            synchronized (ChargingTestingInfoTable.class) {
                if (sInstance == null) {
                    sInstance = new ChargingTestingInfoTable();
                }
            }
        }
        Logger.i(TAG, "getInstance");
        return sInstance;
    }

    private ChargingTestInfo exists(ChargingTestInfo testingInfo){
        if(testingInfo == null){
            return null;
        }
        // Finds the charging record with the same id and returns the first match, or null when
        // none is stored.
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(ChargingTestInfoDao.Properties.Id.eq(testingInfo.getId()));
        List<ChargingTestInfo> list = queryBuilder.list();
        if(list == null || list.size() == 0){
            return null;
        }else{
            return list.get(0);
        }
    }

    @Override
    public ChargingTestInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getChargingTestInfoDao();
    }

    @Override
    public void deleteAll() {
        // Observers are notified whether or not the base delete caught a locked-database
        // exception.
        super.deleteAll();
        dbObserverManager.notifyObserver();
    }

    @Override
    public void deleteList(List<ChargingTestInfo> list) {
        super.deleteList(list);
        // Notifies even when list is null and BaseTable.deleteList returned without deleting.
        dbObserverManager.notifyObserver();
    }

    public List<ChargingTestInfo> queryAllBySaveTimeAsc(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Records for one battery, oldest saveTime first.
        return mDao.queryBuilder().where(ChargingTestInfoDao.Properties.BatteryKey.eq(batteryKey)).orderAsc(ChargingTestInfoDao.Properties.SaveTime).list();
    }

    public List<ChargingTestInfo> queryAllBySaveTimeDesc(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Records for one battery, newest saveTime first.
        return mDao.queryBuilder().where(ChargingTestInfoDao.Properties.BatteryKey.eq(batteryKey)).orderDesc(ChargingTestInfoDao.Properties.SaveTime).list();
    }

    public List<ChargingTestInfo> queryAll() {
        return super.queryAll();
    }

    public ChargingTestInfo queryById(long id) {
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(ChargingTestInfoDao.Properties.Id.eq(id));
        // Ids are unique, so limit(1) only keeps the query to a single row.
        queryBuilder.limit(1);
        List<ChargingTestInfo> startTestingInfoList = queryBuilder.list();

        // CollectionUtil.isEmpty covers both a null and an empty list, and either case yields
        // null.
        return CollectionUtil.isEmpty(startTestingInfoList) ? null : startTestingInfoList.get(0);
    }

    public List<ChargingTestInfo> queryById1(long id) {
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(ChargingTestInfoDao.Properties.Id.eq(id));
        queryBuilder.limit(1);
        List<ChargingTestInfo> list = queryBuilder.list();
        // Returns the raw list of zero or one record instead of unwrapping it.
        return list;
    }

    /**
     * 获取某一种电池最新的保存整个数据流程的项
     * @param batteryKey
     * @return
     */
    public List<ChargingTestInfo> queryLatestOne(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Newest-first order with limit(1) yields a list holding just the most recent charging
        // test, or an empty list.
        return mDao.queryBuilder().where(ChargingTestInfoDao.Properties.BatteryKey.eq(batteryKey)).orderDesc(ChargingTestInfoDao.Properties.SaveTime).limit(1).list();
    }

    @Override
    public void delete(ChargingTestInfo entity) {
        super.delete(entity);
        dbObserverManager.notifyObserver();
    }

    @Override
    public long insert(ChargingTestInfo entity) {
        // Null input gives -1, the same result BaseTable.insert gives when a constraint exception
        // occurs.
        if (entity == null) return -1;
        long insertId = -1;
        insertId = super.insert(entity);
        // Observers hear about the insert only when a row id came back.
        if (insertId != -1) {
            dbObserverManager.notifyObserver();
        }
        return insertId;
    }
}
