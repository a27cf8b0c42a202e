/*
 * Remote operations on payment plans and transactions, all written as Kotlin suspend functions.
 * Plan lookups resume with PaymentPlanEntity values, status and response processing resume with
 * TransactionEntity, and the write calls resume with ActionEvent<Unit>.
 */
package vpn.api;

import app.traffic.ActionEvent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import payment.PaymentPlanEntity;
import payment.TransactionEntity;

public interface ServerApi {

    /**
     * Whatever its name says, this resumes with a list of PaymentPlanEntity.
     */
    Object fetchServers(Continuation<? super ActionEvent<? extends List<PaymentPlanEntity>>> continuation);

    /**
     * Takes six strings before the continuation, in the order shown.
     */
    Object addServer(
            String address,
            String name,
            String city,
            String countryCode,
            String password,
            String description,
            Continuation<? super ActionEvent<Unit>> continuation);

    Object fetchServer(String id, Continuation<? super ActionEvent<PaymentPlanEntity>> continuation);

    /**
     * Resumes with an event carrying a TransactionEntity, the same type as
     * processTransactionResultFromStringResponse.
     */
    Object fetchServerStatus(String id, Continuation<? super ActionEvent<TransactionEntity>> continuation);

    Object updateServerSettings(
            String id,
            String name,
            String city,
            String countryCode,
            String consumption,
            String period,
            Continuation<? super ActionEvent<Unit>> continuation);

    // The same calls under the names DataBillingRepository gives them: fetchServers=
    // getPaymentPlans, fetchServer=getPaymentPlan, fetchServerStatus=
    // processTransactionResultFromStringResponse, addServer=addTransactionAndAttachToUser,
    // updateServerSettings=addTransactionWithoutAttachToUser. The six strings are the transaction
    // id, plan id, currency, package name, subscription id and purchase token.

    Object getPaymentPlans(Continuation<? super ActionEvent<? extends List<PaymentPlanEntity>>> continuation);

    Object getPaymentPlan(String planId, Continuation<? super ActionEvent<PaymentPlanEntity>> continuation);

    Object processTransactionResultFromStringResponse(String response,
            Continuation<? super ActionEvent<TransactionEntity>> continuation);

    /**
     * Has exactly the same parameters as addTransactionWithoutAttachToUser and differs only by
     * name.
     */
    Object addTransactionAndAttachToUser(String transactionId, String planId, String currency,
            String packageName, String subscriptionId, String purchaseToken,
            Continuation<? super ActionEvent<Unit>> continuation);

    Object addTransactionWithoutAttachToUser(String transactionId, String planId, String currency,
            String packageName, String subscriptionId, String purchaseToken,
            Continuation<? super ActionEvent<Unit>> continuation);
}
