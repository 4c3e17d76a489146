/*
 * Singleton table that maps a device MAC address to a product name. Rows are found by the mac
 * column. queryByMac returns the first match or null. update uses the same lookup to insert a new
 * row or to rewrite the product name of the stored one. insert, insertOrUpdate, delete and update
 * ignore null entities, and insert reports a null as -1.
 */
package com.raldarex.batterytesting.db.table;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo;
import com.raldarex.batterytesting.db.dao.ProductMacRelationInfoDao;
import com.raldarex.common.utils.CollectionUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

public class ProductMacRelationInfoTable extends BaseTable<ProductMacRelationInfoDao,ProductMacRelationInfo> {
    private static final String TAG = "ProductMacRelationInfoTable";
    private static volatile ProductMacRelationInfoTable sInstance = null;

    public ProductMacRelationInfoTable() {
    }

    /**
     * The first call creates the table under the class lock, and that binds the DAO through
     * BaseTable's constructor.
     */
    public static ProductMacRelationInfoTable getInstance() {
        if (sInstance == null) {
            synchronized (ProductMacRelationInfoTable.class) {
                if (sInstance == null) {
                    sInstance = new ProductMacRelationInfoTable();
                }
            }
        }
        Logger.i(TAG, "getInstance");
        return sInstance;
    }

    @Override
    public ProductMacRelationInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getProductMacRelationInfoDao();
    }

    public ProductMacRelationInfo queryByMac(String mac) {
        ProductMacRelationInfo productMacRelationInfo = null;
        QueryBuilder queryBuilder = mDao.queryBuilder();
        queryBuilder.where(ProductMacRelationInfoDao.Properties.Mac.eq(mac));
        // Only the first row with this mac is read, and the entity found is logged before it is
        // returned.
        queryBuilder.limit(1);
        List<ProductMacRelationInfo> productMacRelationInfoList = queryBuilder.list();
        if (CollectionUtil.isEmpty(productMacRelationInfoList)) {
            return null;
        }
        productMacRelationInfo = productMacRelationInfoList.get(0);
        Logger.d("ssssssssssssssssssssssddd","productMacRelationInfo = " + productMacRelationInfo);
        return productMacRelationInfo;
    }

    private ProductMacRelationInfo exists(ProductMacRelationInfo productMacRelationInfo) {
        if (productMacRelationInfo == null) {
            return null;
        }
        QueryBuilder queryBuilder = mDao.queryBuilder();
        // Matches by mac, not by id, so update can find the stored row for a device even when the
        // caller's object has no id.
        queryBuilder.where(ProductMacRelationInfoDao.Properties.Mac.eq(productMacRelationInfo.getMac()));
        List<ProductMacRelationInfo> list = queryBuilder.list();
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(0);
        }
    }

    @Override
    public List<ProductMacRelationInfo> queryAll() {
        return super.queryAll();
    }

    @Override
    public void delete(ProductMacRelationInfo productMacRelationInfo) {
        if (productMacRelationInfo == null) {
            return;
        }
        super.delete(productMacRelationInfo);
    }

    @Override
    public long insert(ProductMacRelationInfo entity) {
        if (entity == null)
            return -1;
        return super.insert(entity);
    }

    @Override
    public void insertOrUpdate(ProductMacRelationInfo entity) {
        if (entity == null)
            return;
        // Rows are replaced by primary key, not by mac; update is the method that looks rows up by
        // mac.
        super.insertOrUpdate(entity);
    }

    @Override
    public synchronized void update(ProductMacRelationInfo productMacRelationInfo) {
        if (productMacRelationInfo == null) {
            return;
        }
        //处理一下更新的问题...
        ProductMacRelationInfo relationInfo = exists(productMacRelationInfo);
        if (relationInfo == null) {
            // No row has this mac yet, so the entity is inserted directly and any constraint
            // exception propagates to the caller.
            mDao.insert(productMacRelationInfo);
        } else {
            // The mac value is unchanged because the row was found by it; the stored id is kept
            // and only the product name really changes.
            relationInfo.setMac(productMacRelationInfo.getMac());
            relationInfo.setProductName(productMacRelationInfo.getProductName());
            mDao.update(relationInfo);
        }
    }

}
