/*
 * The class maps between CarModelBean objects and rows. bindValues writes slots 1 to 5 in column
 * order, and readEntity reads the same columns from a cursor starting at offset. createTable and
 * dropTable are the static pair DbUpgradeHelper reaches by reflection. ModelCache filters rows on
 * Properties.Brand_id and Series_id, so those two columns hold the lookup keys.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavivia.ucarmall.searchcarsource.carmodels.bean.CarModelBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CarModelBean rows in table CAR_MODEL_BEAN; the key is the nullable Long id stored in column "_id".
 */
public class CarModelBeanDao extends AbstractDao<CarModelBean, Long> {

    public static final String TABLENAME = "CAR_MODEL_BEAN";

    /**
     * Properties of entity CarModelBean.
    */
    public static class Properties {
        /**
         * Ordinal, type, field name, primary-key flag and column name; each ordinal equals its
         * cursor offset and is one less than its bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Model_id = new Property(1, int.class, "model_id", false, "MODEL_ID");
        public final static Property Brand_id = new Property(2, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Series_id = new Property(3, int.class, "series_id", false, "SERIES_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    };


    public CarModelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CarModelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DbUpgradeHelper invokes this by reflection with false, so the signature (Database,
        // boolean) must stay as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MODEL_ID, BRAND_ID and SERIES_ID are NOT NULL because their fields are primitive ints;
        // only _id and NAME can hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_MODEL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODEL_ID\" INTEGER NOT NULL ," + // 1: model_id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 2: brand_id
                "\"SERIES_ID\" INTEGER NOT NULL ," + // 3: series_id
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Called with true during upgrades, so a table that is not there does not fail the drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_MODEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarModelBean entity) {
        // Clearing first stops a reused statement from carrying the last entity's id or name into
        // a slot skipped here for null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id, slot 1 stays NULL and AUTOINCREMENT assigns a fresh key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three int ids are bound unconditionally; each widens to long without loss.
        stmt.bindLong(2, entity.getModel_id());
        stmt.bindLong(3, entity.getBrand_id());
        stmt.bindLong(4, entity.getSeries_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    /**
     * The DatabaseStatement form of the same binding; slots and order must match the overload
     * above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarModelBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getModel_id());
        stmt.bindLong(3, entity.getBrand_id());
        stmt.bindLong(4, entity.getSeries_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarModelBean readEntity(Cursor cursor, int offset) {
        // Only id and name need isNull checks; the three int columns are NOT NULL, so getInt reads
        // them directly.
        CarModelBean entity = new CarModelBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // model_id
            cursor.getInt(offset + 2), // brand_id
            cursor.getInt(offset + 3), // series_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarModelBean entity, int offset) {
        // Overwrites every field of an existing entity from the same offsets the constructor form
        // uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setModel_id(cursor.getInt(offset + 1));
        entity.setBrand_id(cursor.getInt(offset + 2));
        entity.setSeries_id(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarModelBean entity, long rowId) {
        // Puts the insert's row id on the entity so it can be updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarModelBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarModelBean entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
