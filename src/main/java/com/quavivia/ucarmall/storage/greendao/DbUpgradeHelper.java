/*
 * migrate makes three passes over the same DAO classes. First it snapshots each existing table
 * into a temporary copy. Then every DAO drops and recreates its table by reflection. Last, the
 * shared columns are copied back and each snapshot is dropped. The copied list links the first and
 * last passes, so only tables that existed before are restored. getInstance lazily creates one
 * instance, which has no fields of its own.
 */
package com.quavivia.ucarmall.storage.greendao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the schema without losing rows: each table is copied to a temp table, dropped and created
 * again through its DAO, and the columns the old and new tables share are copied back.
 */
public class DbUpgradeHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    private static DbUpgradeHelper instance;

    private DbUpgradeHelper(){}

    public static DbUpgradeHelper getInstance(){
        if(null==instance){
            instance = new DbUpgradeHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> copied = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // A table that is new in this version has no rows to keep.
            if (tableExists(db, table)) {
                // A leftover temp table of the same name is dropped first, because CREATE TABLE
                // would fail if one already existed.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                copied.add(table);
            }
        }
        // Drops start only after every snapshot is taken. dropTable gets true (IF EXISTS);
        // createTable gets false, so creation fails if the table is somehow still present.
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            callTableMethod(daoClass, "dropTable", db, true);
            callTableMethod(daoClass, "createTable", db, false);
        }
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig daoConfig = new DaoConfig(db, daoClass);
            String table = daoConfig.tablename;
            if (!copied.contains(table)) {
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Keeps only columns found in both the new schema and the snapshot. For example, new
            // [_id, NAME, PIC_URL] against old [_id, NAME] copies _id and NAME, and PIC_URL is
            // left to its column default.
            List<String> columns = new ArrayList<>(Arrays.asList(daoConfig.allColumns));
            columns.retainAll(getColumns(db, temp));
            // With no shared columns no insert runs, but the temp table below is still dropped.
            if (!columns.isEmpty()) {
                String joined = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + joined + ") SELECT " + joined + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<String> getColumns(Database db, String table) {
        // LIMIT 0 reads no rows, yet the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }

    /** Calls the DAO's static createTable/dropTable(Database, boolean), which every generated DAO has. */
    private void callTableMethod(Class<? extends AbstractDao<?, ?>> daoClass, String name, Database db, boolean flag) {
        try {
            daoClass.getMethod(name, Database.class, boolean.class).invoke(null, db, flag);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
