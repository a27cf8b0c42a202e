/*
 * Creates the Room database as a single. The Application is resolved from Koin and passed as the
 * context to Room's builder, which names the database file db.db.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.db.DB;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object parameters) {
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Intrinsics.checkNotNullParameter(application, "app");
        // Because the definition is a single, build runs once and every DB user shares that
        // instance. A factory here would open a new RoomDatabase on each resolve.
        RoomDatabase build = Room.databaseBuilder(application, DB.class, "db.db").build();
        Intrinsics.checkNotNullExpressionValue(build, "databaseBuilder(\n       …   )\n            .build()");
        return (DB) build;
    }
}
