/*
 * Maps PushInfo objects to rows of the PUSH_INFO table for greenDAO. The static methods create or
 * drop the table. The two bindValues methods fill insert and update statements column by column,
 * and readEntity turns a cursor row back into an object. The column order is written out in three
 * places that must stay in step: the Properties ordinals, the CREATE TABLE column list, and the
 * bind and cursor indexes. Bind positions are one higher than the ordinals because statement
 * parameters count from 1, while cursor columns count from offset.
 */
package com.beltano.linan.receiver.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PUSH_INFO".
 */
public class PushInfoDao extends AbstractDao<PushInfo, Long> {

    public static final String TABLENAME = "PUSH_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyId = new Property(1, int.class, "keyId", false, "KEY_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property OrderId = new Property(5, long.class, "orderId", false, "ORDER_ID");
    }

    public PushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, createTable can run on a database that already has the table.
        // DaoMaster.OpenHelper passes false because it runs only on a fresh file.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PUSH_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY_ID\" INTEGER NOT NULL ," + // 1: keyId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"URL\" TEXT," + // 4: url
                "\"ORDER_ID\" INTEGER NOT NULL );"); // 5: orderId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUSH_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PushInfo entity) {
        // Clearing first matters because the statement is reused. A null id, title, content or url
        // is stored by leaving its parameter unbound, which SQLite treats as NULL. Without
        // clearing, the previous entity's leftover value would be written in its place.
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getKeyId());
        if (entity.getTitle() != null) stmt.bindString(3, entity.getTitle());
        if (entity.getContent() != null) stmt.bindString(4, entity.getContent());
        if (entity.getUrl() != null) stmt.bindString(5, entity.getUrl());
        stmt.bindLong(6, entity.getOrderId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PushInfo entity) {
        stmt.clearBindings();
        // Uses the same bindings as the DatabaseStatement version above, for the raw SQLite
        // statement path, so both methods must change together.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getKeyId());
        if (entity.getTitle() != null) stmt.bindString(3, entity.getTitle());
        if (entity.getContent() != null) stmt.bindString(4, entity.getContent());
        if (entity.getUrl() != null) stmt.bindString(5, entity.getUrl());
        stmt.bindLong(6, entity.getOrderId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public PushInfo readEntity(Cursor cursor, int offset) {
        PushInfo entity = new PushInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PushInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        // KEY_ID and ORDER_ID are NOT NULL, so they are read without a null check; the text
        // columns turn SQL NULL back into a Java null.
        entity.setKeyId(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrderId(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(PushInfo entity, long rowId) {
        // After an insert, the SQLite row id becomes the entity's id, so a new PushInfo with a
        // null id holds its assigned key once the insert returns.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PushInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PushInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
