/*
 * Turns an add-transaction response wrapper into the converted payload. invoke casts its untyped
 * argument and treats any status other than 200 as a failure, throwing ApiException with the
 * message and status. Otherwise it passes the response data to AddTransactionDataKt.asLoginData.
 * Every throwable, checked or not, leaves through sneakyThrow unchanged, so it escapes the untyped
 * Function1 signature without wrapping.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionDataKt;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionResponseData;

import app.traffic.ApiException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AddTransactionLegacyMapper extends Lambda implements Function1 {
  /**
   * The class has no fields, so this single shared instance can serve every call.
   */
  public static final AddTransactionLegacyMapper instance = new AddTransactionLegacyMapper();

  public AddTransactionLegacyMapper() {
    super(1);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object invoke(Object responseWrapperData) {
    try {
      ResponseWrapperData<AddTransactionResponseData> responseWrapperData2 =
          (ResponseWrapperData<AddTransactionResponseData>) responseWrapperData;
      Intrinsics.checkNotNullParameter(responseWrapperData2, "it");
      // Only an exact 200 counts as success; for example a 201 and a 404 both end in ApiException,
      // with the status passed twice.
      if (responseWrapperData2.getResponseContent().getStatus() != 200) {
        throw new ApiException(
            responseWrapperData2.getResponseContent().getMessage(),
            responseWrapperData2.getResponseContent().getStatus(),
            responseWrapperData2.getResponseContent().getStatus(), "");
      }
      return AddTransactionDataKt.asLoginData(responseWrapperData2.getResponseContent().getData());
    } catch (Throwable throwable) {
      // sneakyThrow never returns normally; the throw keyword only satisfies the compiler, and
      // callers see the original exception type.
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
