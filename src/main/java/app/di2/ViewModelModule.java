package app.di2;

import qa.a_2;

public final class ViewModelModule {
    /**
     * Built once when the class loads; its entries come from ViewModelModuleInit.
     */
    public static final a_2 viewModelModule = m3.a_2.v(false, ViewModelModuleInit.INSTANCE, 1);
}
