/*
 * Declares the billing HTTP endpoints for Retrofit. Each method takes a trailing Continuation and
 * returns Object, so Kotlin coroutine callers receive the typed ResponseWrapperData when the call
 * resumes. The two add-transaction methods send the same request body, one by POST and one by PUT,
 * to different paths.
 */
package app.billing;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionRequestData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionResponseData;
import com.ellato.data.source.remote.hotbot.model.plans.PlansResponseData;

import kotlin.coroutines.Continuation;

public interface PaymentApi {
    @POST("/api/v3/transaction/addTransaction")
    Object addTransaction(@Body AddTransactionRequestData addTransactionRequestData, Continuation<? super ResponseWrapperData<AddTransactionResponseData>> continuation);

    @PUT("/api/v2/transaction/addTransaction")
    Object addTransactionV2(@Body AddTransactionRequestData addTransactionRequestData, Continuation<? super ResponseWrapperData<AddTransactionResponseData>> continuation);

    /**
     * The fixed query string limits results to enabled Android plans, and the planId argument is
     * added to the URL as one more query parameter.
     */
    @GET("/api/v1/superadmin/getPlan?isEnabled=true&deviceType=android")
    Object getPlan(@Query("planId") String str, Continuation<? super ResponseWrapperData<PlansResponseData>> continuation);
}
