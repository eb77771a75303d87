/*
 * Maps CitySelected objects to and from the CITY_SELECTED table for greenDAO. The Properties
 * ordinals, the CREATE TABLE column order and the cursor offsets all use one order: selectPostion,
 * areaPostion, isSelect, code, then id, at positions 0 to 4. Statement bind indexes are those
 * positions plus one. greenDAO calls bindValues for inserts and updates, readEntity and readKey
 * when loading, and updateKeyAfterInsert once a row is written. A column change must be made in
 * all of these places together.
 */
package com.beltano.linan.function.goodsSource.adapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CITY_SELECTED".
 */
public class CitySelectedDao extends AbstractDao<CitySelected, Long> {

    public static final String TABLENAME = "CITY_SELECTED";

    /**
     * Properties of entity CitySelected.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; QueryBuilder conditions such as Code.eq build their SQL from the column name.
         */
        public final static Property SelectPostion = new Property(0, Integer.class, "selectPostion", false, "SELECT_POSTION");
        public final static Property AreaPostion = new Property(1, Integer.class, "areaPostion", false, "AREA_POSTION");
        public final static Property IsSelect = new Property(2, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Code = new Property(3, String.class, "code", false, "CODE");
        /**
         * Only id is flagged as the primary key, and it is stored in the _id column.
         */
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
    }


    public CitySelectedDao(DaoConfig config) {
        super(config);
    }
    
    public CitySelectedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so running
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans are stored as INTEGER 0 or 1. _id is declared INTEGER PRIMARY KEY, which makes
        // it SQLite's row id, so a row inserted without an id is given one.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_SELECTED\" (" + //
                "\"SELECT_POSTION\" INTEGER," + // 0: selectPostion
                "\"AREA_POSTION\" INTEGER," + // 1: areaPostion
                "\"IS_SELECT\" INTEGER," + // 2: isSelect
                "\"CODE\" TEXT," + // 3: code
                "\"_id\" INTEGER PRIMARY KEY );"); // 4: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, SQLite raises an error if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_SELECTED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitySelected entity) {
        // Clearing comes first because statements are reused. A null field is simply not bound, so
        // without the clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Integer selectPostion = entity.getSelectPostion();
        if (selectPostion != null) {
            stmt.bindLong(1, selectPostion);
        }
 
        Integer areaPostion = entity.getAreaPostion();
        if (areaPostion != null) {
            stmt.bindLong(2, areaPostion);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true binds 1 and false binds 0.
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null, index 5 stays unbound, so _id is NULL and SQLite chooses the row id.
            stmt.bindLong(5, id);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement version, but on a plain Android
     * SQLiteStatement; the two methods must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CitySelected entity) {
        stmt.clearBindings();
 
        Integer selectPostion = entity.getSelectPostion();
        if (selectPostion != null) {
            stmt.bindLong(1, selectPostion);
        }
 
        Integer areaPostion = entity.getAreaPostion();
        if (areaPostion != null) {
            stmt.bindLong(2, areaPostion);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so the key is at
        // offset + 4.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    @Override
    public CitySelected readEntity(Cursor cursor, int offset) {
        // Any non-zero IS_SELECT reads as true, and a NULL column gives null; for example, a row
        // (3, 1, 1, "A", 7) becomes selectPostion 3, areaPostion 1, isSelect true, code A and id
        // 7.
        CitySelected entity = new CitySelected( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // selectPostion
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // areaPostion
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isSelect
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CitySelected entity, int offset) {
        // Fills an existing object in place, using the same per-column rules as the readEntity
        // that builds a new object.
        entity.setSelectPostion(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAreaPostion(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIsSelect(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CitySelected entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so the caller's object holds its
        // key after the insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CitySelected entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CitySelected entity) {
        // An entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used on these entities.
        return true;
    }
    
}
