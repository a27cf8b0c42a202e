package app.di;

import android.app.Application;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.common.k0_2;

import com.ellato.data.db.DB;

import ra.ParametersHolder;

import ua.Scope;

import v8.Function2;

import w8.Lambda;

import w8.Reflection;

/**
 * Creates the Room database. It is registered as a single, so the whole app shares one instance.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        k0_2.f(scope, "$this$single");
        k0_2.f(parametersHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        k0_2.f(application, "app");
        // The name "db.db" fixes the database file; a different name opens a separate file without
        // the existing data.
        RoomDatabase build = Room.databaseBuilder(application, DB.class, "db.db").build();
        k0_2.e(build, "databaseBuilder(\n       …   )\n            .build()");
        return (DB) build;
    }
}
