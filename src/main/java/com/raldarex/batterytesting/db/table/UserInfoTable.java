/*
 * Reads and writes user accounts in the UserInfo table through one shared greenDAO-backed
 * instance. Lookups filter by user name or user type. update acts as an insert-or-update keyed on
 * user name: it finds an existing row with exists and then either inserts the new object or copies
 * the type and password into the stored row.
 */
package com.raldarex.batterytesting.db.table;

import com.raldarex.batterytesting.db.BT50DataBaseManager;
import com.raldarex.batterytesting.db.bean.UserInfo;
import com.raldarex.batterytesting.db.dao.UserInfoDao;
import com.raldarex.common.utils.CollectionUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import logging.Logger;

public class UserInfoTable extends BaseTable<UserInfoDao, UserInfo> {

    private static final String TAG = "UserInfoTable";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile UserInfoTable sInstance;

    //检测用户是否已经存在
    private UserInfo exists(UserInfo userInfo) {
        // A null input returns null; otherwise the first row with the same user name is returned,
        // or null if there is none.
        if (null == userInfo) {
            return null;
        }
        QueryBuilder<UserInfo> builder = mDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserName.eq(userInfo.getUserName()));
        List<UserInfo> infos = builder.list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0);
        }
        return null;
    }

    public static UserInfoTable getInstance() {
        if (null == sInstance) {
            synchronized (UserInfoTable.class) {
                if (null == sInstance) {
                    sInstance = new UserInfoTable();
                }
            }
        }
        // Logs on every call, including ones that reuse the existing instance.
        Logger.log(TAG, "getInstance");
        return sInstance;
    }

    @Override
    public UserInfoDao onBindDao() {
        return BT50DataBaseManager.getInstance().getDaoSession().getUserInfoDao();
    }

    /**
     * Returns the password of the first row with this name, or an empty string when no user
     * matches.
     */
    public String getPassword(String userName) {
        QueryBuilder<UserInfo> builder = mDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserName.eq(userName));
        List<UserInfo> infos = builder.list();
        if (infos != null && infos.size() > 0) {
            return infos.get(0).getPassword();
        }
        return "";
    }

    /**
     * Returns the query list unchanged, so no match gives an empty list.
     */
    public List<UserInfo> getUserInfosForUserName(String userName) {
        QueryBuilder<UserInfo> builder = mDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserName.eq(userName));
        return builder.list();
    }

    public List<UserInfo> getUserInfosForUserType(String userType) {
        QueryBuilder<UserInfo> builder = mDao.queryBuilder();
        builder.where(UserInfoDao.Properties.UserType.eq(userType));
        return builder.list();
    }

    public List<UserInfo> queryByUserName(String userName) {
        QueryBuilder<UserInfo> carTxtInfoQueryBuilder = mDao.queryBuilder();
        carTxtInfoQueryBuilder.where(UserInfoDao.Properties.UserName.eq(userName));
        List<UserInfo> list = carTxtInfoQueryBuilder.list();
        // Unlike getUserInfosForUserName, an empty result becomes null here.
        if (CollectionUtil.isEmpty(list)){
            return null;
        }
        return list;
    }

    @Override
    public void delete(UserInfo userInfo) {
        super.delete(userInfo);
    }

    @Override
    public synchronized void update(UserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        UserInfo info = exists(userInfo);
        if (null == info) {
            // No row with this name exists, so the passed object is inserted as given.
            mDao.insert(userInfo);
        } else {
            info.setUserType(userInfo.getUserType());
            info.setPassword(userInfo.getPassword());
            mDao.update(info);
        }
    }
}
