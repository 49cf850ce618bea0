/*
 * Maps CityInfo objects to rows of the CITY_INFO table for greenDAO's AbstractDao base class. The
 * Properties ordinals, the column order in createTable, the parameter positions 1 to 6 in
 * bindValues and the cursor offsets in readEntity all follow the same order: id, city id, name,
 * initials, province, pinyin. They must stay aligned when a column is added. After an insert, the
 * base class calls updateKeyAfterInsert to copy the new row id into the entity.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavivia.ucarmall.searchcarsource.model.CityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CityInfoDao extends AbstractDao<CityInfo, Long> {

    /**
     * Must match the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CITY_INFO";

    /**
     * Properties of entity CityInfo.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set, stored in the "_id" column; getKey, hasKey and
         * readKey all work on this property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive int, matching the NOT NULL column, so it is always bound and read
         * without a null check.
         */
        public final static Property CityId = new Property(1, int.class, "city_id", false, "CITYID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Initials = new Property(3, String.class, "initials", false, "INITIALS");
        public final static Property Province = new Property(4, String.class, "province", false, "PROVINCE");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
    };


    public CityInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes "CREATE TABLE IF NOT EXISTS" and running it
        // on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign the key when an entity is inserted with a null
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITYID\" INTEGER NOT NULL ," + // 1: cityId
                "\"NAME\" TEXT," + // 2: name
                "\"INITIALS\" TEXT," + // 3: initials
                "\"PROVINCE\" TEXT," + // 4: province
                "\"PINYIN\" TEXT);"); // 5: pinyin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityInfo entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first makes a skipped parameter NULL rather than a value left over from the previous
        // entity.
        stmt.clearBindings();
 
        // A null id stays unbound (NULL), so SQLite generates the key and updateKeyAfterInsert
        // later writes it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound because the field is a primitive int and the column is NOT NULL.
        stmt.bindLong(2, entity.getCity_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(4, initials);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, run against greenDAO's Database abstraction;
     * the two must be changed together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CityInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCity_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(4, initials);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the key is
        // read from column 3 and the name from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CityInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the CityInfo constructor order; each nullable column is checked with
        // isNull so that SQL NULL becomes a Java null.
        CityInfo entity = new CityInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cityId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // initials
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pinyin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CityInfo entity, int offset) {
        // Refills an existing object in place instead of creating a new one, using the same column
        // offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_id(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitials(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CityInfo entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, e.g. an insert that returns 7
        // leaves getId() at 7, so later updates and deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CityInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityInfo entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this DAO.
        return true;
    }
    
}
