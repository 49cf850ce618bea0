/*
 * Ties the four entity DAOs to one schema version and one database. The constructor registers each
 * DAO class, so its config lands in daoConfigMap, which every DaoSession clones. createAllTables
 * and dropAllTables run each DAO's static table SQL in turn. OpenHelper builds all tables when the
 * database is first created. DevOpenHelper handles any version change by dropping every table and
 * recreating them empty, so stored rows are lost on upgrade.
 */
package com.quavivia.ucarmall.storage.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
	
	/** 数据库版本 **/
	public static final int SCHEMA_VERSION = 1;
	
	public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface before registration.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A class must be registered here, because DaoSession looks up each DAO class in
        // daoConfigMap.
        registerDaoClass(CityInfoDao.class);
        registerDaoClass(CarBrandBeanDao.class);
        registerDaoClass(CarSerieBeanDao.class);
        registerDaoClass(CarModelBeanDao.class);
    }

    public static DaoSession newDevSession(Context context,String name) {
        // getWritableDb opens or creates the file and, as needed, triggers onCreate or onUpgrade
        // before the session is built.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.createSession();
    }
    
    public static void createAllTables(Database db, boolean ifNotExists) {
        CityInfoDao.createTable(db, ifNotExists);
        CarBrandBeanDao.createTable(db, ifNotExists);
        CarSerieBeanDao.createTable(db, ifNotExists);
        CarModelBeanDao.createTable(db, ifNotExists);
    }
    
    /** 
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CityInfoDao.dropTable(db, ifExists);
        CarBrandBeanDao.dropTable(db, ifExists);
        CarSerieBeanDao.dropTable(db, ifExists);
        CarModelBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a database with no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a missing table does not abort the upgrade; onCreate then
            // rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoSession createSession() {
        // The default Session identity scope gives back the same entity object for the same key
        // within one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

	@Override
	public DaoSession newSession() {
		// The base-class factory methods delegate to createSession so that both paths return a
		// DaoSession.
		return createSession();
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return createSession(type);
	}
    

}
