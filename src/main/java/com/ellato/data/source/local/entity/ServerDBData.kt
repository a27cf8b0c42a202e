package com.ellato.data.source.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.servers2.ServerEntity

/**
 * One row of the servers table. A server is a favourite when [favId] (the backend's id of the
 * favourite) is set.
 */
@Entity(tableName = "servers")
data class ServerDBData(
    @PrimaryKey
    @ColumnInfo(name = "ip")
    @JvmField val ip: String,
    @ColumnInfo(name = "country")
    @JvmField val country: String,
    @ColumnInfo(name = "countryCode")
    @JvmField val countryCode: String,
    @ColumnInfo(name = "city")
    @JvmField val city: String? = null,
    @ColumnInfo(name = "fav_id")
    @JvmField val favId: String? = null,
    @ColumnInfo(name = "is_recommended")
    @JvmField val isRecommended: Boolean = false,
    @ColumnInfo(name = "is_auto_connect")
    @JvmField val isAutoConnect: Boolean = false,
    @ColumnInfo(name = "last_connected_at")
    @JvmField val lastConnectedAt: Long? = null
)

/** The domain form of the row; a server is a favourite when it has a favourite id. */
fun ServerDBData.toConnectionInfo(): ServerEntity =
    ServerEntity(ip, country, countryCode, city, isRecommended, isAutoConnect, !favId.isNullOrBlank())
