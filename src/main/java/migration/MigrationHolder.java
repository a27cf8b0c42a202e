/*
 * Wraps a single Migration callback and rejects null at construction; the holder never calls run
 * itself.
 */
package migration;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationHolder {
    public final Migration migrate;

    public interface Migration {
        void run();
    }

    public MigrationHolder(Migration migrate) {
        Intrinsics.checkNotNullParameter(migrate, "migrate");
        this.migrate = migrate;
    }
}
