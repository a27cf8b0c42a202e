/*
 * Converts an add-transaction response wrapper into its payload, with the same steps as
 * AddTransactionLegacyMapper. invoke casts the argument, throws ApiException carrying the message
 * and status unless the status is 200, and then converts the data with
 * AddTransactionDataKt.asLoginData. Any throwable raised on the way, checked ones included, is
 * rethrown unwrapped through sneakyThrow.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionDataKt;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionResponseData;

import app.traffic.ApiException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AddTransactionMapper extends Lambda implements Function1 {
    /**
     * Stateless, so this one shared instance is reused for every mapping.
     */
    public static final AddTransactionMapper instance = new AddTransactionMapper();

    public AddTransactionMapper() {
        super(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object responseWrapperData) {
        try {
            ResponseWrapperData<AddTransactionResponseData> responseWrapperData2 = (ResponseWrapperData<AddTransactionResponseData>) responseWrapperData;
            Intrinsics.checkNotNullParameter(responseWrapperData2, "it");
            // A non-200 status stops here, so asLoginData is reached only for successful
            // responses.
            if (responseWrapperData2.getResponseContent().getStatus() != 200) {
                throw new ApiException(responseWrapperData2.getResponseContent().getMessage(), responseWrapperData2.getResponseContent().getStatus(), responseWrapperData2.getResponseContent().getStatus(), "");
            }
            return AddTransactionDataKt.asLoginData(responseWrapperData2.getResponseContent().getData());
        } catch (Throwable throwable) {
            // The declared RuntimeException return is never produced; the original throwable
            // propagates as is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
