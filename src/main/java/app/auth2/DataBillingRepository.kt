/*
 * Implements ServerApi on top of the billing PaymentRepository, with the server-named overrides
 * forwarding to plan lookups, transaction posting and transaction-status parsing. Each network
 * call runs on Dispatchers.IO and goes through billingApi.execute with a continuation that builds
 * the request and a mapper that shapes the reply. The two transaction posts differ in continuation
 * and mapper, and the attaching one also sends a partner value. When either returns LoginData, it
 * goes to dataAuthRepository.handleLoginData before the caller gets Success(Unit).
 */
package app.auth2

import android.util.Log
import app.billing.AddTransactionAttachContinuation
import app.billing.AddTransactionLegacyMapper
import app.billing.AddTransactionMapper
import app.billing.AddTransactionNoAttachContinuation
import app.billing.AllPlansMapper
import app.billing.GetPlanContinuation
import app.billing.GetPlansContinuation
import app.billing.PaymentRepository
import app.billing.PlanByIdMapper
import app.data.remote.getPartner
import app.traffic.ActionEvent
import app.traffic.IdsHolder
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.ellato.data.source.remote.hotbot.model.add_transaction.TransactionData
import com.ellato.data.source.remote.hotbot.model.add_transaction.asTransactionEntity
import com.ellato.data.source.remote.hotbot.model.login.LoginData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.PaymentPlanEntity
import payment.TransactionEntity
import vpn.api.ServerApi

class DataBillingRepository(
    private val idsHolder: IdsHolder,
    private val billingApi: PaymentRepository,
    private val dataAuthRepository: DataAuthRepository
) : ServerApi {
    private val TAG = "DataBillingRepository"

    /**
     * Server listing is served by payment plans: fetchServers returns the plan list and
     * fetchServer(id) the plan with that id.
     */
    override suspend fun fetchServers(): ActionEvent<List<PaymentPlanEntity>> = getPaymentPlans()

    override suspend fun fetchServer(id: String): ActionEvent<PaymentPlanEntity> = getPaymentPlan(id)

    /**
     * The id is passed on as the JSON text to parse; see
     * processTransactionResultFromStringResponse, which makes no network call.
     */
    override suspend fun fetchServerStatus(id: String): ActionEvent<TransactionEntity> =
        processTransactionResultFromStringResponse(id)

    // Signed-in users send the purchase through addServer: it is attached to the user.
    override suspend fun addServer(
        transactionId: String, planId: String, currency: String,
        packageName: String, subscriptionId: String, purchaseToken: String
    ): ActionEvent<Unit> =
        addTransactionAndAttachToUser(transactionId, planId, currency, packageName, subscriptionId, purchaseToken)

    /**
     * Unlike addServer, this path posts the purchase without attaching it to a user and maps the
     * reply with the legacy mapper.
     */
    override suspend fun updateServerSettings(
        transactionId: String, planId: String, currency: String,
        packageName: String, subscriptionId: String, purchaseToken: String
    ): ActionEvent<Unit> =
        addTransactionWithoutAttachToUser(transactionId, planId, currency, packageName, subscriptionId, purchaseToken)

    /**
     * PlanByIdMapper is built per call with the planId; the cast to (Any?) -> PaymentPlanEntity
     * fixes the result type of execute.
     */
    override suspend fun getPaymentPlan(planId: String): ActionEvent<PaymentPlanEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext billingApi.execute(
                event = GetPlanContinuation(repository = billingApi, planId = planId),
                dataMapper = PlanByIdMapper(planId) as (Any?) -> PaymentPlanEntity
            )
        }
    }

    /**
     * AllPlansMapper is a shared instance, unlike the per-call PlanByIdMapper above.
     */
    override suspend fun getPaymentPlans(): ActionEvent<List<PaymentPlanEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext billingApi.execute(
                event = GetPlansContinuation(repository = billingApi),
                dataMapper = AllPlansMapper.instance as (Any?) -> List<PaymentPlanEntity>
            )
        }
    }


    /**
     * Parameters are passed on by position, not by name: serverId becomes orderId, name
     * transactionId, note currency, reminder price, warranty description and group email, in the
     * order addServer and updateServerSettings supply them.
     */
    override suspend fun addTransactionWithoutAttachToUser(
        serverId: String,
        name: String,
        note: String,
        reminder: String,
        warranty: String,
        group: String
    ): ActionEvent<Unit> {
        return withContext(Dispatchers.IO) {
            // The deviceId sent with the transaction always comes from idsHolder, never from
            // the parameters.
            val id = idsHolder.clientId
            val result = billingApi.execute(
                event = AddTransactionNoAttachContinuation(
                    repository = billingApi,
                    orderId = serverId,
                    transactionId = name,
                    userToken = id,
                    currency = note,
                    price = reminder,
                    description = warranty,
                    email = group
                ),
                dataMapper = AddTransactionLegacyMapper.instance as (Any?) -> LoginData?
            )

            // An error result is returned unchanged; on success the LoginData payload is only a
            // side effect, and the caller always gets Success(Unit).
            when (result) {
                is ActionEvent.ErrorEvent -> result
                is ActionEvent.Success<*> -> {
                    // The payload may be null; then handleLoginData is skipped, but the call still
                    // counts as a success.
                    val data = result.resultData as LoginData?
                    data?.run {
                        dataAuthRepository.handleLoginData(data)
                    }
                    ActionEvent.Success(Unit)
                }

            }
        }
    }

    override suspend fun processTransactionResultFromStringResponse(serverId: String): ActionEvent<TransactionEntity> {
        return withContext(Dispatchers.IO) {
            var rssDataResponse: TransactionData? = null
            try {
                // A new Moshi instance and adapter are built on every call. The parameterized type
                // lets Moshi read the generic wrapper's content as TransactionData.
                val json = Moshi.Builder()
                    .build()
                val adapter =
                    json.adapter<ResponseWrapperData<TransactionData>>(
                        Types.newParameterizedType(
                            ResponseWrapperData::class.java,
                            TransactionData::class.java
                        )
                    )
                // Malformed JSON throws here and is turned into an ErrorEvent by the catch below,
                // with the raw text logged.
                val responseWrapper = adapter.fromJson(serverId)

                rssDataResponse = responseWrapper?.responseContent as TransactionData?

            } catch (e: Exception) {
                Log.e(TAG, "Can't parse response: $serverId")
                return@withContext ActionEvent.ErrorEvent(e)
            }
            // Only status 200 is a success. A null wrapper, null content or any other status, for
            // example 404, falls to the error branch with an IllegalArgumentException carrying the
            // raw text.
            return@withContext if (rssDataResponse?.status == 200) {
                ActionEvent.Success(rssDataResponse.asTransactionEntity())
            } else {
                val txt = "Wrong response: $serverId"
                Log.e(TAG, txt)
                ActionEvent.ErrorEvent(IllegalArgumentException(txt))
            }
        }
    }

    /**
     * Uses the same positional parameter mapping as the unattached variant, plus a partner derived
     * from idsHolder. The reply goes through AddTransactionMapper instead of the legacy one.
     */
    override suspend fun addTransactionAndAttachToUser(
        serverId: String,
        name: String,
        note: String,
        reminder: String,
        warranty: String,
        group: String
    ): ActionEvent<Unit> {
        return withContext(Dispatchers.IO) {
            val id = idsHolder.clientId
            val androidPartner = getPartner(idsHolder)
            val result = billingApi.execute(
                event = AddTransactionAttachContinuation(
                    repository = billingApi,
                    orderId = serverId,
                    transactionId = name,
                    userToken = id,
                    currency = note,
                    price = reminder,
                    description = warranty,
                    email = group,
                    partner = androidPartner,
                ),
                dataMapper = AddTransactionMapper.instance as (Any?) -> LoginData?
            )

            // As in the unattached variant, errors pass through, and a null LoginData still yields
            // Success(Unit).
            when (result) {
                is ActionEvent.ErrorEvent -> result
                is ActionEvent.Success<*> -> {
                    val data = result.resultData as LoginData?
                    data?.run {
                        dataAuthRepository.handleLoginData(data)
                    }
                    ActionEvent.Success(Unit)
                }
            }
        }
    }
}
