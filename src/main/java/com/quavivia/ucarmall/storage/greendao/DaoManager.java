/*
 * Opens one encrypted greenDAO database and hands out a shared session from it. init must run
 * before getDbSession, because the session is made from daoMaster, and init does nothing once
 * daoMaster exists. When the schema version rises, DbUpgradeHelper migrates the four listed
 * tables; otherwise every table is dropped and recreated. release clears the session and then
 * closes the helper.
 */
package com.quavivia.ucarmall.storage.greendao;

import android.content.Context;

import com.quavivia.ucarmall.storage.greendao.db.CarBrandBeanDao;
import com.quavivia.ucarmall.storage.greendao.db.CarModelBeanDao;
import com.quavivia.ucarmall.storage.greendao.db.CarSerieBeanDao;
import com.quavivia.ucarmall.storage.greendao.db.CityInfoDao;
import com.quavivia.ucarmall.storage.greendao.db.DaoMaster;
import com.quavivia.ucarmall.storage.greendao.db.DaoSession;

import org.greenrobot.greendao.database.Database;

public class DaoManager {

    private static DaoManager instance;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    /**
     * Created on first request and shared by every caller until release clears it.
     */
    private DaoSession dbSession = null;

    private DaoManager(){}

    public static DaoManager getInstance(){
        if(null==instance){
            instance = new DaoManager();
        }
        return instance;
    }


    private void releaseDbSession(){
        if(null != dbSession){
            dbSession.clear();
            dbSession = null;
        }
    }
    private void closeHelper(){
        if(null != helper){
            helper.close();
            helper = null;
        }
    }

     public void init(Context context,String dbName){
         if(null==daoMaster) {
             // The helper subclass changes only how a schema version change is handled.
             helper = new DaoMaster.DevOpenHelper(context, dbName){
                 @Override
                 public void onUpgrade(Database db, int oldVersion, int newVersion) {
                     // For example version 3 to 4 migrates the listed tables and keeps their data,
                     // while 4 to 3 drops and recreates all tables.
                     if(newVersion > oldVersion){
                         DbUpgradeHelper.getInstance().migrate(db, CityInfoDao.class, CarBrandBeanDao.class, CarSerieBeanDao.class, CarModelBeanDao.class);
                     }else {
                         DaoMaster.dropAllTables(db, true);
                         onCreate(db);
                     }
                 }
             };
             // Opening the writable database here is what runs table creation or onUpgrade.
             Database db = helper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
             daoMaster = new DaoMaster(db);
         }
     }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }
    public DaoSession getDbSession() {
        if(null==dbSession) {
            // daoMaster must already be set by init.
            dbSession = daoMaster.newSession();
        }
        return dbSession;
    }

    /**
     * The session is cleared before the helper that owns its connection is closed.
     */
    public void release(){
        releaseDbSession();
        closeHelper();
     }




}
