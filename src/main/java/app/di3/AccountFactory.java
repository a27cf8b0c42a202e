/*
 * Koin creation function that builds a MigrationHolder around a MigrationHolder.Migration looked
 * up in the calling scope. appModule registers INSTANCE as the Factory-kind definition for
 * MigrationHolder, so each request gets a new holder.
 */
package app.di3;

import migration.MigrationHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AccountFactory extends Lambda implements Function2 {
   public static final AccountFactory INSTANCE = new AccountFactory();

   public AccountFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope factory = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter(factory, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // The Migration is looked up by class alone, with no qualifier and no parameters; if no
      // binding is visible, the lookup throws and no holder is built.
      return new MigrationHolder((MigrationHolder.Migration)factory.get(Reflection.getOrCreateKotlinClass(MigrationHolder.Migration.class), null, null));
   }
}
