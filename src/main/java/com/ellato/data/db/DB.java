package com.ellato.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.local.ServerDao;

import entity.ServerEntity;

/**
 * Any change to the servers table layout requires raising this version.
 */
@Database(entities = {ServerEntity.class}, version = 1, exportSchema = true)
public abstract class DB extends RoomDatabase {
    public abstract ServerDao serverDao();
}
