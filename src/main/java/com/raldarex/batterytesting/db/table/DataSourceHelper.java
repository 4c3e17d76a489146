/*
 * Keeps an in-memory list of BatteryInfo matching the battery table and notifies
 * BatteryInfoManager observers after each change. initData refills the list from the database on
 * an IO pool thread. Each BatterySource write method changes the list first, then writes the same
 * change to the table, then notifies. The list is a CopyOnWriteArrayList, so loops iterate over a
 * snapshot and removing entries inside a loop does not throw. The current battery is the entry
 * flagged isDefault, or the first entry when none is flagged.
 */
package com.raldarex.batterytesting.db.table;

import com.blankj.utilcode.util.ThreadUtils;
import com.raldarex.batterytesting.db.bean.BatteryInfo;
import com.raldarex.batterytesting.db.manager.BatteryInfoManager;
import com.raldarex.common.utils.CollectionUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

public class DataSourceHelper {
    static BatteryInfoManager dbObserverManager = BatteryInfoManager.getInstance();
    public DataSourceHelper() {
    }
    public static class BatterySource{
        /**
         * Static shared list; getBatteryInfos hands out this same object, so changes made by a
         * caller go straight into it.
         */
        private final static List<BatteryInfo> batteryInfos = new CopyOnWriteArrayList<>();

        public static List<BatteryInfo> getBatteryInfos() {
            return batteryInfos;
        }

        public static void addOrUpdateBatteryInfo(BatteryInfo batteryInfo){
            Iterator<BatteryInfo> iterator;
            List<BatteryInfo> currentBatteryInfoList = batteryInfos;
            if(currentBatteryInfoList.isEmpty()){
                // The list holds the same object that insert then gives a new batteryKey and save
                // time, so the list entry carries the stored key.
                currentBatteryInfoList.add(batteryInfo);
                BatteryInfoTable.getInstance().insert(batteryInfo);
                dbObserverManager.notifyObserver();
                return;
            }
            iterator = currentBatteryInfoList.iterator();
            boolean result = false;
            while(iterator.hasNext()){
                BatteryInfo e = iterator.next();
                // An entry with the same batteryKey is replaced; the new object is appended, so
                // the battery moves to the end of the list.
                if(e.getBatteryKey().equals(batteryInfo.getBatteryKey())){
                    currentBatteryInfoList.remove(e);//old data delete
                    if(!currentBatteryInfoList.contains(batteryInfo)){
                        currentBatteryInfoList.add(batteryInfo);//new data add insert
                    }
                    result = true;
                    // update rewrites the stored row that has this key, or inserts it with a new
                    // key when the table has no such row.
                    BatteryInfoTable.getInstance().update(batteryInfo);
                    break;
                }
            }
            // No key matched, so the battery is new; insert replaces whatever key it carried with
            // a freshly generated one.
            if(!result){
                if(!currentBatteryInfoList.contains(batteryInfo)){
                    currentBatteryInfoList.add(batteryInfo);//new data add insert
                }
                BatteryInfoTable.getInstance().insert(batteryInfo);
            }
            dbObserverManager.notifyObserver();
        }

        public static void changeCurrentBattery(BatteryInfo batteryInfo){
            List<BatteryInfo> currentBatteryInfoList = batteryInfos;
            Iterator<BatteryInfo> iterator = currentBatteryInfoList.iterator();

            while(iterator.hasNext()){
                BatteryInfo e = iterator.next();
                // Each other battery flagged default is cleared and saved, and the matching
                // battery takes the passed isDefault value; for example, with A default and B
                // passed with isDefault true, A ends false and B true.
                if(e.getIsDefault()&&!batteryInfo.getBatteryKey().equals(e.getBatteryKey())){//update batteryInfo
                    e.setIsDefault(false);
                    BatteryInfoTable.getInstance().update(e);
                }
                if (e.getBatteryKey().equals(batteryInfo.getBatteryKey())) {//update batteryInfo
                    e.setIsDefault(batteryInfo.getIsDefault());
                    BatteryInfoTable.getInstance().update(e);
                }
            }
            dbObserverManager.notifyObserver();
        }

        public static BatteryInfo getCurrentBattery(){
            BatteryInfo currentBatteryInfo =null;
            List<BatteryInfo> currentBatteryInfoList = batteryInfos;
            if(currentBatteryInfoList.size()==0){
                return null;
            }
            Iterator<BatteryInfo> iterator = currentBatteryInfoList.iterator();
            // The loop does not stop at the first match, so when several entries are flagged
            // default the last one wins.
            while(iterator.hasNext()){
                BatteryInfo e = iterator.next();
                if (e.getIsDefault()) {
                    currentBatteryInfo = e;
                }
            }
            // With no flagged entry the first battery in the list is used; an empty list has
            // already returned null.
            if(currentBatteryInfo == null){
                currentBatteryInfo = currentBatteryInfoList.get(0);
            }
            return currentBatteryInfo;
        }

        public static void removeBatteryInfo(BatteryInfo batteryInfo){
            List<BatteryInfo> currentBatteryInfoList = batteryInfos;
            Iterator<BatteryInfo> iterator = currentBatteryInfoList.iterator();
            while(iterator.hasNext()){
                BatteryInfo e = iterator.next();
                // Every entry with this key is removed from the list, and the passed object is
                // deleted from the table for each match.
                if (e.getBatteryKey().equals(batteryInfo.getBatteryKey())) {
                    currentBatteryInfoList.remove(e);
                    BatteryInfoTable.getInstance().delete(batteryInfo);
                }
            }
            // The first remaining battery is then set as default and saved, without touching the
            // other entries' flags.
            if (CollectionUtil.isEmpty(currentBatteryInfoList = batteryInfos) == false) {
                currentBatteryInfoList.get(0).setIsDefault(true);
                BatteryInfoTable.getInstance().update(currentBatteryInfoList.get(0));
            }
            dbObserverManager.notifyObserver();
        }

    }

    public static void initData(){
        // Runs asynchronously, so the list still holds its old content when initData returns.
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                List<BatteryInfo> list = BatteryInfoTable.getInstance().queryAll();
                Logger.d("sdsdsdsds","s = " +list.toString());
                // Between clear and addAll a reader can briefly see an empty list; if the query
                // failed, queryAll returns an empty list and the list stays empty.
                BatterySource.getBatteryInfos().clear();
                BatterySource.getBatteryInfos().addAll(list);
                BatteryInfoManager.getInstance().notifyObserver();
            }
        });
    }

    public static void deleteBattery(){
        // Clears memory and the table on the calling thread, then notifies.
        BatterySource.getBatteryInfos().clear();
        BatteryInfoTable.getInstance().deleteAll();
        BatteryInfoManager.getInstance().notifyObserver();
    }

}
