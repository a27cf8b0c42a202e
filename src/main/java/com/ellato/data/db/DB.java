/*
 * Room database with one entity table (ServerDBData) at schema version 1 whose only DAO comes from
 * the abstract serverDao accessor.
 */
package com.ellato.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.local.ServerDao;

import com.ellato.data.source.local.entity.ServerDBData;

@Database(entities = {ServerDBData.class}, version = 1, exportSchema = true)
public abstract class DB extends RoomDatabase {
    public abstract ServerDao serverDao();
}
