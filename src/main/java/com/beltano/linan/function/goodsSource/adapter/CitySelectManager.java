/*
 * Stores and queries CitySelected rows in the isSelected.db SQLite file through greenDAO. Every
 * public operation gets the database from the shared open helper, wraps it in a new DaoMaster and
 * DaoSession, and takes the CitySelectedDao from that session. It then makes one DAO call, so no
 * entity cache carries over from one operation to the next. Callers normally go through
 * getInstance, which keeps one manager built from the first Context passed. The constructor is
 * public as well, so other code can create extra managers, each with its own helper.
 */
package com.beltano.linan.function.goodsSource.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 城市选择数据库查询操作
 */
public class CitySelectManager {

    /**
     * Shared manager, created lazily by getInstance.
     */
    private static CitySelectManager mInstance;
    private final static String dbName = "isSelected.db";
    /**
     * Opens isSelected.db on demand; built in the constructor, and rebuilt by either database
     * getter if it is null.
     */
    private DaoMaster.DevOpenHelper openHelper;
    private Context context;
    public CitySelectManager(Context context){
        this.context = context;
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    //获取单例
    public static CitySelectManager getInstance(Context context){
        // The second check, made while holding the class lock, stops a thread that waited for the
        // lock from building another manager. Once the manager exists, the context argument is
        // ignored.
        if (mInstance == null) {
            synchronized (CitySelectManager.class) {
                if (mInstance == null) {
                    mInstance = new CitySelectManager(context);
                }
            }
        }
        return mInstance;
    }

    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }

    public void insertCitySelected(CitySelected citySelected){
        // A new DaoMaster and session per call means an entity read in one call is never served
        // from another call's identity cache.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        citySelectedDao.insert(citySelected);
    }

    public void insertList(List<CitySelected> citySelected){
        // A null or empty list returns without opening the database.
        if (citySelected== null || citySelected.isEmpty()) {
            return;
        }
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        // insertInTx writes the whole list in one transaction, and the DAO copies each new row id
        // back into its entity.
        citySelectedDao.insertInTx(citySelected);
    }

    public void deleteCitySelected(CitySelected citySelected){
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        // Removes the row whose _id equals the entity's id.
        citySelectedDao.delete(citySelected);
    }

    public void updateCitySelected(CitySelected citySelected){
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        // Rewrites every column of the row whose _id equals the entity's id, including columns
        // whose fields are null.
        citySelectedDao.update(citySelected);
    }

    public List<CitySelected> queryCitySelectedList() {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        QueryBuilder<CitySelected> qb = citySelectedDao.queryBuilder();
        return qb.list();
    }

    public List<CitySelected> queryCitySelectedList(String code) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        QueryBuilder<CitySelected> qb = citySelectedDao.queryBuilder();
        // Matches rows whose CODE equals code exactly.
        qb.where(CitySelectedDao.Properties.Code.eq(code));
        return qb.list();
    }

    public List<CitySelected> queryCitySelectedList(int areaPostion, String code) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        QueryBuilder<CitySelected> qb = citySelectedDao.queryBuilder();
        // Conditions passed together to where are joined with AND; for example, (2, "A") returns
        // only rows with AREA_POSTION 2 and CODE A.
        qb.where(CitySelectedDao.Properties.AreaPostion.eq(areaPostion), CitySelectedDao.Properties.Code.eq(code));
        return qb.list();
    }

    public List<CitySelected> queryCitySelectedList(int areaPostion, int pos, String code) {
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        QueryBuilder<CitySelected> qb = citySelectedDao.queryBuilder();
        // A row must match all three values: area position, select position and code.
        qb.where(CitySelectedDao.Properties.AreaPostion.eq(areaPostion)
                , CitySelectedDao.Properties.SelectPostion.eq(pos)
                , CitySelectedDao.Properties.Code.eq(code));
        return qb.list();
    }

    public void clear(){
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        CitySelectedDao citySelectedDao = daoSession.getCitySelectedDao();
        // deleteAll empties the whole CITY_SELECTED table.
        citySelectedDao.deleteAll();
    }
}
