/*
 * Holds the Koin module whose declarations ManagerModuleInit makes, built once when the class
 * loads.
 */
package app.di2;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public final class ManagerModule {
    public static final Module module = ModuleDSLKt.module(false, ManagerModuleInit.INSTANCE);
}
