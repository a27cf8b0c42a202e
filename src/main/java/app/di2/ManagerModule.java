package app.di2;

import qa.a_2;

public final class ManagerModule {
    /**
     * Built once when the class loads; its entries come from ManagerModuleInit.
     */
    public static final a_2 module = m3.a_2.v(false, ManagerModuleInit.INSTANCE, 1);
}
