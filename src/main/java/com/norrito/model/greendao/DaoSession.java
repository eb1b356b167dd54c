/*
 * Holds one DAO per entity for a single session. For each DAO class, the constructor clones the
 * DaoConfig from the DaoMaster map, gives the clone an identity scope of the requested type,
 * builds the DAO on it and registers it under its entity class. Each session sets the scope on its
 * own clone rather than on the shared config in the map.
 */
package com.norrito.model.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session of the DAOs of {@link DaoMaster}.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configJsonDaoConfig;
    private final DaoConfig configTitleDaoConfig;
    private final DaoConfig firmwareFileDaoConfig;
    private final DaoConfig firmwareTitleDaoConfig;

    private final ConfigJsonDao configJsonDao;
    private final ConfigTitleDao configTitleDao;
    private final FirmwareFileDao firmwareFileDao;
    private final FirmwareTitleDao firmwareTitleDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and the clone call
        // then throws a NullPointerException.
        configJsonDaoConfig = daoConfigMap.get(ConfigJsonDao.class).clone();
        // The type decides caching: Session keeps one object per key within this session, and None
        // caches nothing.
        configJsonDaoConfig.initIdentityScope(type);

        configTitleDaoConfig = daoConfigMap.get(ConfigTitleDao.class).clone();
        configTitleDaoConfig.initIdentityScope(type);

        firmwareFileDaoConfig = daoConfigMap.get(FirmwareFileDao.class).clone();
        firmwareFileDaoConfig.initIdentityScope(type);

        firmwareTitleDaoConfig = daoConfigMap.get(FirmwareTitleDao.class).clone();
        firmwareTitleDaoConfig.initIdentityScope(type);

        configJsonDao = new ConfigJsonDao(configJsonDaoConfig, this);
        configTitleDao = new ConfigTitleDao(configTitleDaoConfig, this);
        firmwareFileDao = new FirmwareFileDao(firmwareFileDaoConfig, this);
        firmwareTitleDao = new FirmwareTitleDao(firmwareTitleDaoConfig, this);

        // registerDao maps each entity class to its DAO, so AbstractDaoSession methods such as
        // insert(entity) choose the DAO by the entity's class.
        registerDao(ConfigJson.class, configJsonDao);
        registerDao(ConfigTitle.class, configTitleDao);
        registerDao(FirmwareFile.class, firmwareFileDao);
        registerDao(FirmwareTitle.class, firmwareTitleDao);
    }

    public ConfigJsonDao getConfigJsonDao() {
        return configJsonDao;
    }

    public ConfigTitleDao getConfigTitleDao() {
        return configTitleDao;
    }

    public FirmwareFileDao getFirmwareFileDao() {
        return firmwareFileDao;
    }

    public FirmwareTitleDao getFirmwareTitleDao() {
        return firmwareTitleDao;
    }
}
