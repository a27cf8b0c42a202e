package app.billing;

import http.Body;
import http.Get;
import http.Post;
import http.Put;
import http.Query2;

import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionRequestData;
import com.ellato.data.source.remote.hotbot.model.add_transaction.AddTransactionResponseData;
import com.ellato.data.source.remote.hotbot.model.plans.PlansResponseData;

import coroutines.Continuation;

/**
 * Each call takes a Continuation and returns Object, following the coroutine calling convention.
 */
public interface PaymentApi {
    @Post("/api/v3/transaction/addTransaction")
    Object addTransaction(@Body AddTransactionRequestData addTransactionRequestData, Continuation<? super ResponseWrapperData<AddTransactionResponseData>> continuation);

    /**
     * This uses the same request and response types as the v3 endpoint, but is sent by PUT to the
     * v2 path.
     */
    @Put("/api/v2/transaction/addTransaction")
    Object addTransactionV2(@Body AddTransactionRequestData addTransactionRequestData, Continuation<? super ResponseWrapperData<AddTransactionResponseData>> continuation);

    /**
     * The query fixes isEnabled and deviceType, and planId is added per call.
     */
    @Get("/api/v1/superadmin/getPlan?isEnabled=true&deviceType=android")
    Object getPlan(@Query2("planId") String str, Continuation<? super ResponseWrapperData<PlansResponseData>> continuation);
}
