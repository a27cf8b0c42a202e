package migration;

import c3.k0_2;

/**
 * Holds one migration action, exposed as migrate and run through run().
 */
public final class MigrationHolder {
    public final Migration migrate;

    public interface Migration {
        void run();
    }

    public MigrationHolder(Migration migrate) {
        k0_2.f(migrate, "migrate");
        this.migrate = migrate;
    }
}
