/*
 * Reads and writes the servers table behind ServerDao. One-shot lookups build a RoomSQLiteQuery
 * and run it through queryList. The two observe methods return Flows that run the same query again
 * each time Room reports a change to servers. Writes take one of three paths: the insertion
 * adapter for whole rows, shared prepared statements through execute and executeAndRelease for
 * fixed updates, or statements compiled per call for the IN lists of deleteServersByIps and
 * markRecommended. Each write runs in its own transaction, and readList is the one place a row
 * becomes a ServerDBData.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ellato.data.source.local.entity.ServerDBData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * ServerDao as Room's annotation processor writes it (no processor runs in this build). Every
 * query reads the columns by name, so the column order of the table does not matter.
 */
public final class ServerDaoImpl implements ServerDao {
    private final RoomDatabase __db;

    /**
     * Fills the eight-column insert from one ServerDBData. Binding index n goes to the n-th column
     * named in createQuery, so the column list and the binds must change together.
     */
    private final EntityInsertionAdapter<ServerDBData> __insertionAdapterOfServerDBData;

    /**
     * Each shared statement compiles its query once and hands out the same statement through
     * acquire. It must go back through release before the next acquire can reuse it, which
     * executeAndRelease does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllServers;

    private final SharedSQLiteStatement __preparedStmtOfUpdateCity;

    private final SharedSQLiteStatement __preparedStmtOfClearFavorites;

    private final SharedSQLiteStatement __preparedStmtOfClearRecommended;

    private final SharedSQLiteStatement __preparedStmtOfUpdateLastConnectedAt;

    private final SharedSQLiteStatement __preparedStmtOfClearAutoConnectServer;

    private final SharedSQLiteStatement __preparedStmtOfMarkAutoConnectServer;

    public ServerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfServerDBData = new EntityInsertionAdapter<ServerDBData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with a stored one on a unique or primary key
                // replace that row instead of failing. Inserting a server list again therefore
                // refreshes the rows already stored.
                return "INSERT OR REPLACE INTO `servers` (`ip`,`country`,`countryCode`,`city`,`fav_id`,`is_recommended`,`is_auto_connect`,`last_connected_at`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ServerDBData value) {
                bindString(stmt, 1, value.ip);
                bindString(stmt, 2, value.country);
                bindString(stmt, 3, value.countryCode);
                bindString(stmt, 4, value.city);
                bindString(stmt, 5, value.favId);
                // Flags are stored as 1 and 0; readList reads any nonzero value back as true.
                stmt.bindLong(6, value.isRecommended ? 1 : 0);
                stmt.bindLong(7, value.isAutoConnect ? 1 : 0);
                // A null lastConnectedAt is stored as SQL NULL, and observeRecentServers leaves
                // those rows out.
                if (value.lastConnectedAt == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.lastConnectedAt);
                }
            }
        };
        this.__preparedStmtOfDeleteAllServers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM servers";
            }
        };
        this.__preparedStmtOfUpdateCity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servers SET city = ? WHERE ip = ?";
            }
        };
        this.__preparedStmtOfClearFavorites = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return " UPDATE servers SET fav_id = null";
            }
        };
        this.__preparedStmtOfClearRecommended = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servers SET is_recommended = 0";
            }
        };
        this.__preparedStmtOfUpdateLastConnectedAt = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servers SET last_connected_at = ? WHERE ip = ?";
            }
        };
        this.__preparedStmtOfClearAutoConnectServer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servers SET is_auto_connect = 0";
            }
        };
        this.__preparedStmtOfMarkAutoConnectServer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE servers  SET is_auto_connect = 1 WHERE ip = ?";
            }
        };
    }

    /**
     * A null value is bound as SQL NULL; every nullable text field and every ip argument of a
     * write goes through here.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public List<ServerDBData> findAllServers() {
        // Rows are sorted by country, then city, then ip. findServersByCountry,
        // findFavoriteServers and findRecommendedServers use the same order.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM servers  ORDER BY country, city, ip", 0));
    }

    @Override
    public void insertServers(List<ServerDBData> servers) {
        // This is a blocking write, and Room's check rejects it when it is called inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go in within one transaction. If any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the rows already
            // written, so a list of 50 rows that fails at the 30th leaves none of them stored.
            __insertionAdapterOfServerDBData.insert(servers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteServersByIps(List<String> ips) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM servers WHERE ip IN (");
        // One placeholder is added per ip. For ["a", "b"] the SQL becomes DELETE FROM servers
        // WHERE ip IN (?,?), with "a" bound at 1 and "b" at 2; an empty list leaves IN () with
        // nothing bound.
        StringUtil.appendPlaceholders(_stringBuilder, ips.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ips) {
            bindString(_stmt, _argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ServerDBData> findServersByIps(List<String> ips) {
        return queryList(inQuery("SELECT * FROM servers WHERE ip IN (", ips, ")"));
    }

    @Override
    public void deleteAllServers() {
        execute(__preparedStmtOfDeleteAllServers);
    }

    @Override
    public List<ServerDBData> findServersByCountry(String countryCode) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE countryCode = ?  ORDER BY country, city, ip", 1);
        // countryCode fills the only placeholder. A null code is bound as NULL, and in SQL
        // "countryCode = NULL" is true for no row.
        bindArg(_statement, 1, countryCode);
        return queryList(_statement);
    }

    @Override
    public List<ServerDBData> findFavoriteServers() {
        // A favourite is any row with a fav_id. clearFavorites sets it to null on every row, which
        // empties this list.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE fav_id IS NOT NULL  ORDER BY country, city, ip", 0));
    }

    @Override
    public List<ServerDBData> findRecommendedServer() {
        // This returns a list of at most one row; no ORDER BY decides which flagged row that is.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE is_recommended = 1 LIMIT 1", 0));
    }

    @Override
    public void updateCity(String ip, String city) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCity.acquire();
        // The binds follow the SQL: city is the first placeholder and ip the second, so swapping
        // them would write the ip into city.
        bindString(_stmt, 1, city);
        bindString(_stmt, 2, ip);
        executeAndRelease(__preparedStmtOfUpdateCity, _stmt);
    }

    @Override
    public List<ServerDBData> findRecommendedServers() {
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE is_recommended = 1  ORDER BY country, city, ip", 0));
    }

    @Override
    public void clearFavorites() {
        execute(__preparedStmtOfClearFavorites);
    }

    @Override
    public void markRecommended(List<String> ips) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // This adds the flag to the given ips and leaves other rows as they are. clearRecommended
        // resets every row to 0, so replacing the recommended set takes clearRecommended first,
        // then markRecommended.
        _stringBuilder.append("UPDATE servers SET is_recommended =1  WHERE ip IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ips.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String _item : ips) {
            bindString(_stmt, _argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearRecommended() {
        execute(__preparedStmtOfClearRecommended);
    }

    @Override
    public void updateLastConnectedAt(String ip, long lastConnectedAt) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastConnectedAt.acquire();
        _stmt.bindLong(1, lastConnectedAt);
        bindString(_stmt, 2, ip);
        executeAndRelease(__preparedStmtOfUpdateLastConnectedAt, _stmt);
    }

    @Override
    public Flow<List<ServerDBData>> observeRecentServers(int limit) {
        // Only rows that have been connected are returned, newest first, at most limit of them.
        // With limit 3 and five connected servers, the three latest come out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE last_connected_at not null ORDER BY last_connected_at DESC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        // The Flow runs the query again whenever Room sees the servers table change; false means
        // the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"servers"}, new Callable<List<ServerDBData>>() {
            @Override
            public List<ServerDBData> call() {
                // The statement must stay bound for every rerun, so it is read with readList
                // rather than queryList, which would release it after the first run. It is
                // released only in finalize.
                return readList(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public ServerDBData findAutoConnectServer() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE is_auto_connect = 1", 0);
        List<ServerDBData> _result = queryList(_statement);
        // With no flagged row this returns null. With several, it returns the first the query
        // yields, in no set order.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public void clearAutoConnectServer() {
        execute(__preparedStmtOfClearAutoConnectServer);
    }

    @Override
    public void markAutoConnectServer(String ip) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = __preparedStmtOfMarkAutoConnectServer.acquire();
        bindString(_stmt, 1, ip);
        executeAndRelease(__preparedStmtOfMarkAutoConnectServer, _stmt);
    }

    @Override
    public Flow<ServerDBData> observeAutoConnectServer() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM servers WHERE is_auto_connect = 1", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"servers"}, new Callable<ServerDBData>() {
            @Override
            public ServerDBData call() {
                List<ServerDBData> _result = readList(_statement);
                // Each change to servers emits the flagged row again, or null once no row carries
                // the flag.
                return _result.isEmpty() ? null : _result.get(0);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The query is sized to the argument count: for ["a", "b", "c"] it acquires three bind slots,
     * builds head + "?,?,?" + tail, and binds the arguments at 1, 2 and 3.
     */
    private RoomSQLiteQuery inQuery(String head, List<String> args, String tail) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(head);
        StringUtil.appendPlaceholders(_stringBuilder, args.size());
        _stringBuilder.append(tail);
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), args.size());
        int _argIndex = 1;
        for (String _item : args) {
            bindArg(_statement, _argIndex, _item);
            _argIndex++;
        }
        return _statement;
    }

    /**
     * This does for a RoomSQLiteQuery what bindString does for a compiled statement: a null value
     * is bound as SQL NULL.
     */
    private static void bindArg(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private void execute(SharedSQLiteStatement statement) {
        __db.assertNotSuspendingTransaction();
        // A fixed update has no arguments, so it can acquire the shared statement and run it as it
        // stands.
        executeAndRelease(statement, statement.acquire());
    }

    private void executeAndRelease(SharedSQLiteStatement statement, SupportSQLiteStatement _stmt) {
        // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls it
        // back. Release sits in finally so the shared statement returns for reuse even after a
        // failure.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            statement.release(_stmt);
        }
    }

    /** Runs a one-shot query and releases it. */
    private List<ServerDBData> queryList(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        try {
            return readList(_statement);
        } finally {
            // The release in finally returns the query to Room's pool even when reading throws.
            // After that the query must not be used again.
            _statement.release();
        }
    }

    private List<ServerDBData> readList(RoomSQLiteQuery _statement) {
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails the whole read with an exception when a named column is
            // missing from the result.
            int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            int _cursorIndexOfFavId = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_id");
            int _cursorIndexOfIsRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "is_recommended");
            int _cursorIndexOfIsAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_auto_connect");
            int _cursorIndexOfLastConnectedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connected_at");
            // The list is sized to the cursor's row count, so adding the rows never grows it.
            List<ServerDBData> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Arguments follow ServerDBData's constructor order: five nullable strings, then
                // two flags read from integers (nonzero is true), then last_connected_at, which is
                // null when the column is NULL.
                _result.add(new ServerDBData(
                        _cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp),
                        _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry),
                        _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode),
                        _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity),
                        _cursor.isNull(_cursorIndexOfFavId) ? null : _cursor.getString(_cursorIndexOfFavId),
                        _cursor.getInt(_cursorIndexOfIsRecommended) != 0,
                        _cursor.getInt(_cursorIndexOfIsAutoConnect) != 0,
                        _cursor.isNull(_cursorIndexOfLastConnectedAt) ? null : _cursor.getLong(_cursorIndexOfLastConnectedAt)));
            }
            return _result;
        } finally {
            // The cursor is closed even when building a row throws.
            _cursor.close();
        }
    }
}
