/*
 * The class maps between CarBrandBean objects and rows. bindValues writes the fields into
 * statement slots 1 to 5 in column order, and readEntity reads them back from a cursor starting at
 * offset. The static createTable and dropTable manage the table itself. Property ordinals, the
 * column list in createTable, the bind slots and the cursor offsets all follow one order, so
 * adding or moving a column means changing all four. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavivia.ucarmall.searchcarsource.carbrands.bean.CarBrandBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CarBrandBean rows in table CAR_BRAND_BEAN; the key is the nullable Long id stored in column "_id".
 * The index fields CarBrandBean inherits are not stored.
 */
public class CarBrandBeanDao extends AbstractDao<CarBrandBean, Long> {

    public static final String TABLENAME = "CAR_BRAND_BEAN";

    /**
     * Properties of entity CarBrandBean.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal equals the cursor offset and is one less than the bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand_id = new Property(1, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pic_url = new Property(3, String.class, "pic_url", false, "PIC_URL");
        public final static Property Initials = new Property(4, String.class, "initials", false, "INITIALS");
    };


    public CarBrandBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CarBrandBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DbUpgradeHelper finds this method by reflection as createTable(Database, boolean) and
        // passes false, so its name and parameters must stay as they are.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an AUTOINCREMENT key, so an insert that leaves slot 1 unbound gets a new row id;
        // BRAND_ID is NOT NULL, matching the primitive int field.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_BRAND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 1: brand_id
                "\"NAME\" TEXT," + // 2: name
                "\"PIC_URL\" TEXT," + // 3: pic_url
                "\"INITIALS\" TEXT);"); // 4: initials
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // DbUpgradeHelper calls this with true, so a missing table is not an error there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_BRAND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarBrandBean entity) {
        // Bindings are cleared first because a reused statement would otherwise keep the previous
        // entity's value in any slot skipped below for null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, letting the database assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // brand_id is a primitive int, so it is always bound, and it widens to long without loss.
        stmt.bindLong(2, entity.getBrand_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(4, pic_url);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(5, initials);
        }
    }

    /**
     * Binds the same values into the same slots as the SQLiteStatement overload through greenDAO's
     * DatabaseStatement type; the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarBrandBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBrand_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(4, pic_url);
        }
 
        String initials = entity.getInitials();
        if (initials != null) {
            stmt.bindString(5, initials);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key column is
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarBrandBean readEntity(Cursor cursor, int offset) {
        // A NULL in a text or id column stays null through the isNull checks; brand_id is read
        // without one because its column is NOT NULL.
        CarBrandBean entity = new CarBrandBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // brand_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pic_url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // initials
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarBrandBean entity, int offset) {
        // Fills an existing entity in place instead of building a new one, with the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand_id(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPic_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInitials(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarBrandBean entity, long rowId) {
        // The row id from the insert is stored on the entity, so later updates or deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarBrandBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarBrandBean entity) {
        // Unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
