/*
 * Room DAO over the servers table: lookups, bulk inserts that replace on conflict, flag updates
 * keyed by ip, and two Flow queries that emit again when the table changes. The favorite,
 * recommended and auto-connect flags each have one method that clears them table-wide and another
 * that sets them per ip.
 */
package app.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ellato.data.source.local.entity.ServerDBData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Data Access Object for [ServerDBData]
 *
 * Collection of data observation and querying methods related to server entity.
 */
@Dao
public interface ServerDao {

    /**
     * Sorted by country, then city, then ip, the same order the country, favorite and recommended
     * list queries use.
     */
    @Query("SELECT * FROM servers  ORDER BY country, city, ip")
    List<ServerDBData> findAllServers();

    /**
     * A row whose key already exists is replaced whole with the incoming object's values, flag
     * columns included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertServers(List<ServerDBData> servers);

    @Query("DELETE FROM servers WHERE ip IN (:ips)")
    void deleteServersByIps(List<String> ips);

    @Query("SELECT * FROM servers WHERE ip IN (:ips)")
    List<ServerDBData> findServersByIps(List<String> ips);

    @Query("DELETE FROM servers")
    void deleteAllServers();

    @Query("SELECT * FROM servers WHERE countryCode = :countryCode  ORDER BY country, city, ip")
    List<ServerDBData> findServersByCountry(String countryCode);

    /**
     * A server counts as a favorite only while fav_id is non-null, and clearFavorites sets it to
     * null on every row.
     */
    @Query("SELECT * FROM servers WHERE fav_id IS NOT NULL  ORDER BY country, city, ip")
    List<ServerDBData> findFavoriteServers();

    /**
     * Returns a list of zero or one row; with no ORDER BY, SQLite picks which row comes back when
     * several are recommended.
     */
    @Query("SELECT * FROM servers WHERE is_recommended = 1 LIMIT 1")
    List<ServerDBData> findRecommendedServer();

    @Query("UPDATE servers SET city = :city WHERE ip = :ip")
    void updateCity(String ip, String city);

    @Query("SELECT * FROM servers WHERE is_recommended = 1  ORDER BY country, city, ip")
    List<ServerDBData> findRecommendedServers();

    @Query(" UPDATE servers SET fav_id = null")
    void clearFavorites();

    @Query("UPDATE servers SET is_recommended =1  WHERE ip IN (:ips)")
    void markRecommended(List<String> ips);

    @Query("UPDATE servers SET is_recommended = 0")
    void clearRecommended();

    @Query("UPDATE servers SET last_connected_at = :lastConnectedAt WHERE ip = :ip")
    void updateLastConnectedAt(String ip, long lastConnectedAt);

    /**
     * Newest timestamp first, capped at limit rows; servers with a null last_connected_at are left
     * out.
     */
    @Query("SELECT * FROM servers WHERE last_connected_at not null ORDER BY last_connected_at DESC LIMIT :limit")
    Flow<List<ServerDBData>> observeRecentServers(int limit);

    /**
     * Returns null when no row is marked.
     */
    @Query("SELECT * FROM servers WHERE is_auto_connect = 1")
    ServerDBData findAutoConnectServer();

    @Query("UPDATE servers SET is_auto_connect = 0")
    void clearAutoConnectServer();

    @Query("UPDATE servers  SET is_auto_connect = 1 WHERE ip = :ip")
    void markAutoConnectServer(String ip);

    @Query("SELECT * FROM servers WHERE is_auto_connect = 1")
    Flow<ServerDBData> observeAutoConnectServer();

}
