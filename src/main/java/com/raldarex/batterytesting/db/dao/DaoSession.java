/*
 * Builds one greenDAO session over a single database, giving seven entity DAOs that share it. The
 * constructor copies each DAO's shared config from the map, gives each copy an identity scope of
 * the requested type, and builds each DAO on its copy with this session as owner. It then
 * registers each DAO under its entity class for the base session's generic calls. The order
 * matters: config, then DAO, then registration. The getters hand back those fixed instances, and
 * clear empties only this session's entity caches.
 */
package com.raldarex.batterytesting.db.dao;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import com.raldarex.batterytesting.db.bean.BatteryInfo;
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo;
import com.raldarex.batterytesting.db.bean.ChargingTestInfo;
import com.raldarex.batterytesting.db.bean.DeviceInfo;
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo;
import com.raldarex.batterytesting.db.bean.StartTestingInfo;
import com.raldarex.batterytesting.db.bean.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity, all built on the same database and config map.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies. Each holds this session's identity scope, so the same entity id
     * can map to different cached objects in two sessions.
     */
    private final DaoConfig batteryInfoDaoConfig;
    private final DaoConfig batteryTestingInfoDaoConfig;
    private final DaoConfig chargingTestInfoDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig productMacRelationInfoDaoConfig;
    private final DaoConfig startTestingInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced, so a DAO fetched early stays valid for the
     * session's whole life.
     */
    private final BatteryInfoDao batteryInfoDao;
    private final BatteryTestingInfoDao batteryTestingInfoDao;
    private final ChargingTestInfoDao chargingTestInfoDao;
    private final DeviceInfoDao deviceInfoDao;
    private final ProductMacRelationInfoDao productMacRelationInfoDao;
    private final StartTestingInfoDao startTestingInfoDao;
    private final UserInfoDao userInfoDao;

    /**
     * The map must hold an entry for each of the seven DAO classes; a missing one makes its get
     * return null and the clone call fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The shared config is cloned so each session's identity scope is its own. A DAO not
        // registered in DaoMaster gives a null here and throws.
        batteryInfoDaoConfig = daoConfigMap.get(BatteryInfoDao.class).clone();
        // The scope is set on the copy before any DAO reads it; the type passed in applies alike
        // to all seven configs.
        batteryInfoDaoConfig.initIdentityScope(type);

        batteryTestingInfoDaoConfig = daoConfigMap.get(BatteryTestingInfoDao.class).clone();
        batteryTestingInfoDaoConfig.initIdentityScope(type);

        chargingTestInfoDaoConfig = daoConfigMap.get(ChargingTestInfoDao.class).clone();
        chargingTestInfoDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        productMacRelationInfoDaoConfig = daoConfigMap.get(ProductMacRelationInfoDao.class).clone();
        productMacRelationInfoDaoConfig.initIdentityScope(type);

        startTestingInfoDaoConfig = daoConfigMap.get(StartTestingInfoDao.class).clone();
        startTestingInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope initialised.
        batteryInfoDao = new BatteryInfoDao(batteryInfoDaoConfig, this);
        // Each DAO gets this session as owner, which is how an entity's related-entity lookups can
        // reach the other DAOs here.
        batteryTestingInfoDao = new BatteryTestingInfoDao(batteryTestingInfoDaoConfig, this);
        chargingTestInfoDao = new ChargingTestInfoDao(chargingTestInfoDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        productMacRelationInfoDao = new ProductMacRelationInfoDao(productMacRelationInfoDaoConfig, this);
        startTestingInfoDao = new StartTestingInfoDao(startTestingInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);

        // Registering by entity class lets session-level generic calls find the right DAO.
        registerDao(BatteryInfo.class, batteryInfoDao);
        registerDao(BatteryTestingInfo.class, batteryTestingInfoDao);
        registerDao(ChargingTestInfo.class, chargingTestInfoDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(ProductMacRelationInfo.class, productMacRelationInfoDao);
        registerDao(StartTestingInfo.class, startTestingInfoDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    /**
     * Acts only on this session's cloned configs. Other sessions from the same DaoMaster are
     * untouched.
     */
    public void clear() {
        // Only cached entity objects are dropped, not database rows; later loads in this session
        // read fresh rows and build new objects.
        batteryInfoDaoConfig.clearIdentityScope();
        batteryTestingInfoDaoConfig.clearIdentityScope();
        chargingTestInfoDaoConfig.clearIdentityScope();
        deviceInfoDaoConfig.clearIdentityScope();
        productMacRelationInfoDaoConfig.clearIdentityScope();
        startTestingInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance made in the constructor, so repeated calls give the
     * same object and share its identity scope.
     */
    public BatteryInfoDao getBatteryInfoDao() {
        return batteryInfoDao;
    }

    public BatteryTestingInfoDao getBatteryTestingInfoDao() {
        return batteryTestingInfoDao;
    }

    public ChargingTestInfoDao getChargingTestInfoDao() {
        return chargingTestInfoDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ProductMacRelationInfoDao getProductMacRelationInfoDao() {
        return productMacRelationInfoDao;
    }

    public StartTestingInfoDao getStartTestingInfoDao() {
        return startTestingInfoDao;
    }

    /**
     * Returns the DAO for the user entity built over userInfoDaoConfig, cleared along with the
     * others by clear.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
