/*
 * The class maps between CarSerieBean objects and rows. bindValues fills slots 1 to 4 in column
 * order, and readEntity reads them back from offset. createTable and dropTable are the static
 * methods DbUpgradeHelper calls by reflection during a schema change. SerieCache selects rows by
 * Properties.Brand_id, so that column holds each series' owning brand.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavivia.ucarmall.searchcarsource.carseries.bean.CarSerieBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CarSerieBean rows in table CAR_SERIE_BEAN; the key is the nullable Long id stored in column "_id".
 */
public class CarSerieBeanDao extends AbstractDao<CarSerieBean, Long> {

    public static final String TABLENAME = "CAR_SERIE_BEAN";

    /**
     * Properties of entity CarSerieBean.
    */
    public static class Properties {
        /**
         * Ordinal, type, field name, primary-key flag and column name; the ordinal is the cursor
         * offset and one less than the bind slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Series_id = new Property(1, int.class, "series_id", false, "SERIES_ID");
        public final static Property Brand_id = new Property(2, int.class, "brand_id", false, "BRAND_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    };


    public CarSerieBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CarSerieBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DbUpgradeHelper looks up createTable(Database, boolean) by name and passes false, so
        // neither the name nor the parameters may change.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SERIES_ID and BRAND_ID are NOT NULL, matching their primitive int fields; _id and NAME
        // may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_SERIE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERIES_ID\" INTEGER NOT NULL ," + // 1: series_id
                "\"BRAND_ID\" INTEGER NOT NULL ," + // 2: brand_id
                "\"NAME\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Upgrades pass true, so dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_SERIE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarSerieBean entity) {
        // Cleared first so a reused statement does not keep the last entity's id or name in a slot
        // skipped for null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, and AUTOINCREMENT then assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSeries_id());
        stmt.bindLong(3, entity.getBrand_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Same slots and order as the SQLiteStatement overload, through greenDAO's DatabaseStatement;
     * keep both in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CarSerieBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSeries_id());
        stmt.bindLong(3, entity.getBrand_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarSerieBean readEntity(Cursor cursor, int offset) {
        // id and name keep NULL as null through isNull; the two NOT NULL int columns are read
        // directly.
        CarSerieBean entity = new CarSerieBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // series_id
            cursor.getInt(offset + 2), // brand_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CarSerieBean entity, int offset) {
        // Refills an existing entity from the same offsets instead of allocating one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeries_id(cursor.getInt(offset + 1));
        entity.setBrand_id(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CarSerieBean entity, long rowId) {
        // The new row id is written back so the entity can later be found by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CarSerieBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarSerieBean entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
