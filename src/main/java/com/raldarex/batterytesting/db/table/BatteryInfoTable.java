/*
 * Singleton table for BatteryInfo rows, where each battery is identified by a batteryKey built
 * from the battery name, an underscore and System.nanoTime(). insert always stamps a fresh key and
 * save time before storing. insertOrUpdate and update first look up the stored row by key through
 * exists. update then copies the editable fields onto that row, so its id and key stay the same.
 */
package com.raldarex.batterytesting.db.table;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.BatteryInfo;
import com.raldarex.batterytesting.db.dao.BatteryInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

class BatteryInfoTable extends BaseTable<BatteryInfoDao, BatteryInfo> {
    private static final String TAG = "BatteryInfoTable";
    private static volatile BatteryInfoTable sInstance = null;

    public BatteryInfoTable() {}

    /**
     * Double-checked locking on the volatile field builds a single instance; building it binds the
     * DAO in BaseTable's constructor.
     */
    public static BatteryInfoTable getInstance() {
        if (sInstance == null) {
            synchronized (BatteryInfoTable.class) {
                if (sInstance == null) {
                    sInstance = new BatteryInfoTable();
                }
            }
        }
        Logger.i(TAG, "getInstance");
        return sInstance;
    }

    @Override
    public void delete(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            return;
        }
        super.delete(batteryInfo);
    }

    @Override
    public long insert(BatteryInfo entity) {
        if (entity == null)
            return -1;
        // Any key the caller set is overwritten; for a battery named "A" the key becomes something
        // like "A_" followed by the nanoTime digits.
        entity.setBatteryKey(entity.getBatteryName() + "_" + System.nanoTime());//初始化添加batteryKey
        entity.setSaveTime(System.currentTimeMillis());//初始化保存时间
        return super.insert(entity);
    }

    @Override
    public void insertOrUpdate(BatteryInfo batteryInfo) {
        if (batteryInfo == null)
            return;
        // A new key is generated only when no stored row has this key; a stored battery keeps its key.
        if (batteryInfo.getBatteryKey() == null || exists(batteryInfo) == null) {
            batteryInfo.setBatteryKey(batteryInfo.getBatteryName() + "_" + System.nanoTime());//初始化添加batteryKey
        }
        batteryInfo.setSaveTime(System.currentTimeMillis());//初始化保存时间
        // Replaces the row by primary key, so the key chosen above is written together with the
        // new save time.
        super.insertOrUpdate(batteryInfo);
    }

    @Override
    public List<BatteryInfo> queryAll() {
        return super.queryAll();
    }

    @Override
    public BatteryInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getBatteryInfoDao();
    }

    @Override
    public synchronized void update(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            return;
        }
        //处理一下更新的问题...
        BatteryInfo bi = exists(batteryInfo);
        // No stored row has this key, so the battery is inserted with a new key; mDao.insert is
        // called directly, so constraint exceptions are not caught here as they are in
        // BaseTable.insert.
        if (bi == null) {
            batteryInfo.setBatteryKey(batteryInfo.getBatteryName() + "_" + System.nanoTime());//初始化添加batteryKey
            batteryInfo.setSaveTime(System.currentTimeMillis());//初始化保存时间
            mDao.insert(batteryInfo);
        } else {
            // Copies the editable fields onto the stored object, so its id and batteryKey are kept
            // and only these columns and the save time change.
            bi.setBatteryCCA(batteryInfo.getBatteryCCA());
            bi.setBatteryStandard(batteryInfo.getBatteryStandard());
            bi.setBatteryType(batteryInfo.getBatteryType());
            bi.setBatteryModel(batteryInfo.getBatteryModel());
            bi.setIsDefault(batteryInfo.getIsDefault());
            bi.setTopColumnOrSideColumn(batteryInfo.getTopColumnOrSideColumn());
            bi.setInCarOrOutsideCar(batteryInfo.getInCarOrOutsideCar());
            bi.setBatteryName(batteryInfo.getBatteryName());
            bi.setSaveTime(System.currentTimeMillis());
            mDao.update(bi);
        }
    }

    private BatteryInfo exists(BatteryInfo batteryInfo) {
        if (batteryInfo == null) {
            return null;
        }
        // Matches on batteryKey and returns the first matching row, or null when there is none.
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(BatteryInfoDao.Properties.BatteryKey.eq(batteryInfo.getBatteryKey()));
        List<BatteryInfo> list = queryBuilder.list();
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

}
