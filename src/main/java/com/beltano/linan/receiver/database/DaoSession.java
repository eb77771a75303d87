/*
 * greenDAO session that owns one PushInfoDao, built from the PushInfoDao config in the map passed
 * in. The DAO is registered for PushInfo so that generic session calls on those entities reach it.
 */
package com.beltano.linan.receiver.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig pushInfoDaoConfig;
    private final PushInfoDao pushInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope, separate from other sessions built
        // from the same map.
        pushInfoDaoConfig = daoConfigMap.get(PushInfoDao.class).clone();
        pushInfoDaoConfig.initIdentityScope(type);
        pushInfoDao = new PushInfoDao(pushInfoDaoConfig,this);

        registerDao(PushInfo.class,pushInfoDao);
    }

    /**
     * Empties the identity cache, so later loads read rows again instead of returning cached
     * PushInfo objects.
     */
    public void clear(){
        pushInfoDaoConfig.clearIdentityScope();
    }


    public PushInfoDao getPushInfoDao(){
        return pushInfoDao;
    }
}
