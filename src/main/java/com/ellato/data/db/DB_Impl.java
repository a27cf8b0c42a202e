/*
 * Implements DB by building the open helper for the single servers table. That helper creates,
 * drops and validates the schema against a fixed column layout. Its delegate forwards create, open
 * and destructive-migration events to any registered callbacks, and on open it stores the live
 * database and starts the invalidation tracker, which watches only servers. clearAllTables deletes
 * every row in a transaction, then checkpoints the write-ahead log and vacuums. serverDao lazily
 * builds one shared ServerDaoImpl on first use.
 */
package com.ellato.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.ServerDao;
import app.data.local.ServerDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DB_Impl extends DB {

    public static final int ZERO;

    /**
     * Assigned at most once, under the instance lock in serverDao; volatile so a thread reading it
     * without the lock sees a fully built DAO.
     */
    public volatile ServerDao _serverDao;

    static {
        ZERO = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the first hash string is the same one
        // createAllTables writes into room_master_table, so an existing file is checked against it
        // when opened.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // ip is the primary key, so no two rows share an address; city, fav_id and
                // last_connected_at are the only nullable columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`ip` TEXT NOT NULL, `country` TEXT NOT NULL, `city` TEXT, `fav_id` TEXT, `is_recommended` INTEGER NOT NULL, `is_auto_connect` INTEGER NOT NULL, `last_connected_at` INTEGER, `countryCode` TEXT NOT NULL, PRIMARY KEY(`ip`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single identity row no matter how
                // often this runs.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '834bc255fbe121f39514618e6facb73d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // Callbacks hear of the destructive migration only after the table has been
                // dropped.
                database.execSQL("DROP TABLE IF EXISTS `servers`");
                if (DB_Impl.this.mCallbacks != null) {
                    int i = 0;

                    int size;
                    for(size = DB_Impl.this.mCallbacks.size(); i < size; ++i) {
                        DB_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                if (DB_Impl.this.mCallbacks != null) {
                    int i = 0;

                    int size;
                    for(size = DB_Impl.this.mCallbacks.size(); i < size; ++i) {
                        DB_Impl.this.mCallbacks.get(i).onCreate(database);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The database is stored first, then the invalidation tracker is initialised on
                // it, and only then do callbacks see it opened.
                DB_Impl.this.mDatabase = database;
                DB_Impl.this.internalInitInvalidationTracker(database);
                if (DB_Impl.this.mCallbacks != null) {
                    int i = 0;

                    int size;
                    for(size = DB_Impl.this.mCallbacks.size(); i < size; ++i) {
                        DB_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Room drops its full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Expected layout: each entry gives the SQL type, the NOT NULL flag and the
                // primary-key position (1 for ip, 0 for the rest); these must mirror the CREATE
                // TABLE statement above or validation fails on every open.
                HashMap columns = new HashMap(8);
                columns.put("ip", new TableInfo.Column("ip", "TEXT", true, 1, (String)null, 1));
                columns.put("country", new TableInfo.Column("country", "TEXT", true, 0, (String)null, 1));
                columns.put("city", new TableInfo.Column("city", "TEXT", false, 0, (String)null, 1));
                columns.put("fav_id", new TableInfo.Column("fav_id", "TEXT", false, 0, (String)null, 1));
                columns.put("is_recommended", new TableInfo.Column("is_recommended", "INTEGER", true, 0, (String)null, 1));
                columns.put("is_auto_connect", new TableInfo.Column("is_auto_connect", "INTEGER", true, 0, (String)null, 1));
                columns.put("last_connected_at", new TableInfo.Column("last_connected_at", "INTEGER", false, 0, (String)null, 1));
                columns.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, (String)null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("servers", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(database, "servers");
                // A mismatch returns an invalid result whose message prints both the expected and
                // the found layout; a match returns valid with no message.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "servers(com.ellato.data.source.local.entity.ServerDBData).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, (String)null);
                }
            }
        }, "834bc255fbe121f39514618e6facb73d", "66f90a20c3c7e0c86e3f6173e048fd19");
        // The Room helper becomes the callback of a platform open helper, created by the
        // configured factory for the configured file name.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Only servers is observed; there are no shadow or view tables to map.
        return new InvalidationTracker(this, shadowTables, viewTables, "servers");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries are allowed, because
        // the delete, checkpoint and vacuum all run synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();

        try {
            // The delete runs inside Room's transaction, so it either commits as a whole or is
            // rolled back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `servers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint followed by VACUUM reclaims the
            // space the deleted rows used; VACUUM is skipped while an outer transaction is still
            // open because SQLite cannot vacuum inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }

        }

    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap converters = new HashMap();
        // ServerDao needs no type converters.
        converters.put(ServerDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public ServerDao serverDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // second check under the lock makes concurrent first callers share one ServerDaoImpl.
        if (_serverDao != null) {
            return _serverDao;
        } else {
            synchronized(this) {
                if (_serverDao == null) {
                    _serverDao = new ServerDaoImpl(this);
                }

                return _serverDao;
            }
        }
    }
}
