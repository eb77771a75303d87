/*
 * Holds the single CitySelectedDao of a session over one database. It builds that DAO from its own
 * copy of the shared configuration, so each session keeps a separate identity scope of loaded
 * entities.
 */
package com.beltano.linan.function.goodsSource.adapter;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig citySelectedDaoConfig;

    private final CitySelectedDao citySelectedDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that initIdentityScope and clear affect only this session, not
        // the map shared with other sessions.
        citySelectedDaoConfig = daoConfigMap.get(CitySelectedDao.class).clone();
        citySelectedDaoConfig.initIdentityScope(type);

        citySelectedDao = new CitySelectedDao(citySelectedDaoConfig, this);

        // Registering lets generic session calls find this DAO from the CitySelected class.
        registerDao(CitySelected.class, citySelectedDao);
    }
    
    public void clear() {
        // Drops the entities cached in this session's identity scope; rows in the table are not
        // touched.
        citySelectedDaoConfig.clearIdentityScope();
    }

    public CitySelectedDao getCitySelectedDao() {
        return citySelectedDao;
    }

}
