/*
 * Singleton table for BatteryTestingInfo records, each linked to a battery by batteryKey and
 * ordered by saveTime. delete, deleteList, deleteAll and each successful insert are followed by a
 * notification through the shared BatteryTestingInfoManager so that observers can reload. update,
 * both insertOrUpdate methods and the other calls inherited from BaseTable send no notification.
 * Per-battery queries return null, not an empty list, when the key is null or empty.
 */
package com.raldarex.batterytesting.db.table;

import android.text.TextUtils;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo;
import com.raldarex.batterytesting.db.dao.BatteryTestingInfoDao;
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager;
import com.raldarex.common.utils.CollectionUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

public class BatteryTestingInfoTable extends BaseTable<BatteryTestingInfoDao,BatteryTestingInfo> {
    private static final String TAG = "BatteryTestingInfoTable";
    private static volatile BatteryTestingInfoTable sInstance = null;
    /**
     * Observer manager taken once when the class is initialized and shared by every method that
     * notifies.
     */
    static BatteryTestingInfoManager dbObserverManager = BatteryTestingInfoManager.getInstance();
    public BatteryTestingInfoTable() {
    }

    public static BatteryTestingInfoTable getInstance() {
        if (sInstance == null) {
            synchronized (BatteryTestingInfoTable.class) {
                if (sInstance == null) {
                    sInstance = new BatteryTestingInfoTable();
                }
            }
        }
        Logger.i(TAG, "getInstance");
        return sInstance;
    }

    private BatteryTestingInfo exists(BatteryTestingInfo testingInfo){
        if(testingInfo == null){
            return null;
        }
        // Looks the record up by id and returns the first match, or null.
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(BatteryTestingInfoDao.Properties.Id.eq(testingInfo.getId()));
        List<BatteryTestingInfo> list = queryBuilder.list();
        if(list == null || list.size() == 0){
            return null;
        }else{
            return list.get(0);
        }
    }

    @Override
    public BatteryTestingInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getBatteryTestingInfoDao();
    }

    @Override
    public void deleteAll() {
        // The notification is sent even when BaseTable.deleteAll caught a locked-database
        // exception and deleted nothing.
        super.deleteAll();
        dbObserverManager.notifyObserver();
    }

    @Override
    public void deleteList(List<BatteryTestingInfo> list) {
        super.deleteList(list);
        // The notification is sent even for a null list, which BaseTable.deleteList ignores.
        dbObserverManager.notifyObserver();
    }

    public List<BatteryTestingInfo> queryAllBySaveTimeAsc(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Ascending saveTime, so the oldest test for this battery comes first.
        return mDao.queryBuilder().where(BatteryTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).orderAsc(BatteryTestingInfoDao.Properties.SaveTime).list();
    }

    public List<BatteryTestingInfo> queryAllBySaveTimeDesc(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Descending saveTime, so the newest test for this battery comes first.
        return mDao.queryBuilder().where(BatteryTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).orderDesc(BatteryTestingInfoDao.Properties.SaveTime).list();
    }

    public List<BatteryTestingInfo> queryAll() {
        return super.queryAll();
    }

    public BatteryTestingInfo queryById(long id) {
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(BatteryTestingInfoDao.Properties.Id.eq(id));
        // An id matches at most one row; limit(1) keeps the result to one element.
        queryBuilder.limit(1);
        List<BatteryTestingInfo> batteryTestingInfoList = queryBuilder.list();

        // A null or empty result becomes null for the caller.
        return CollectionUtil.isEmpty(batteryTestingInfoList) ? null : batteryTestingInfoList.get(0);
    }

    public List<BatteryTestingInfo> queryById1(long id) {
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(BatteryTestingInfoDao.Properties.Id.eq(id));
        queryBuilder.limit(1);
        List<BatteryTestingInfo> list = queryBuilder.list();
        // Same lookup as queryById, but returns the list itself, which holds zero or one record.
        return list;
    }

    /**
     * 获取某一种电池最新的保存整个数据流程的项
     * @param batteryKey
     * @return
     */
    public List<BatteryTestingInfo> queryLatestOne(String batteryKey) {
        if (TextUtils.isEmpty(batteryKey)) {
            return null;
        }
        // Sorting newest first and then applying limit(1) gives a list holding only the latest
        // test, or an empty list when the battery has none.
        return mDao.queryBuilder().where(BatteryTestingInfoDao.Properties.BatteryKey.eq(batteryKey)).orderDesc(BatteryTestingInfoDao.Properties.SaveTime).limit(1).list();
    }

    @Override
    public void delete(BatteryTestingInfo entity) {
        super.delete(entity);
        dbObserverManager.notifyObserver();
    }

    @Override
    public long insert(BatteryTestingInfo entity) {
        // A null entity returns -1, the same value as a failed insert, so callers can't tell the
        // two apart.
        if (entity == null) return -1;
        long insertId = -1;
        insertId = super.insert(entity);
        // Observers are told only when a row was really written.
        if (insertId != -1) {
            dbObserverManager.notifyObserver();
        }
        return insertId;
    }

}
