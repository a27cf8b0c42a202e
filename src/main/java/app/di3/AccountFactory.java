package app.di3;

import migration.MigrationHolder;

/**
 * Builds MigrationHolder, not an account type, from the nested MigrationHolder.Migration type. It
 * is registered as kind 2.
 */
public final class AccountFactory extends w8.j_2 implements v8.p_2 {
   public static final AccountFactory INSTANCE = new AccountFactory();

   public AccountFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ua.a_2 factory = (ua.a_2)receiver;
      ra.a_2 it = (ra.a_2)parameters;
      c3.k0_2.f(factory, "$this$factory");
      c3.k0_2.f(it, "it");
      return new MigrationHolder((MigrationHolder.Migration)factory.a(w8.w_2.a(MigrationHolder.Migration.class), null, null));
   }
}
