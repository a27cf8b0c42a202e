/*
 * Exposes the Koin module whose single ObvaTorDialogViewModel declaration ViewModelModuleInit
 * makes.
 */
package app.di2;

import org.koin.dsl.ModuleDSLKt;
import org.koin.core.module.Module;

public final class ViewModelModule {
    public static final Module viewModelModule = ModuleDSLKt.module(false, ViewModelModuleInit.INSTANCE);
}
