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
import app.common.TAG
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

/**
 * Runs each billing call on Dispatchers.IO through billingApi. Successful transaction calls pass
 * any returned LoginData to dataAuthRepository.
 */
class DataBillingRepository(
    private val idsHolder: IdsHolder,
    private val billingApi: PaymentRepository,
    private val dataAuthRepository: DataAuthRepository
) : ServerApi {
    override suspend fun getPaymentPlan(planId: String): ActionEvent<PaymentPlanEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext billingApi.execute(
                event = GetPlanContinuation(billingApi = billingApi, id = planId),
                dataMapper = PlanByIdMapper(id = planId)
            )
        }
    }

    override suspend fun getPaymentPlans(): ActionEvent<List<PaymentPlanEntity>> {
        return withContext(Dispatchers.IO) {
            return@withContext billingApi.execute(
                event = GetPlansContinuation(billingApi = billingApi),
                dataMapper = AllPlansMapper
            )
        }
    }


    override suspend fun addTransactionWithoutAttachToUser(
        serverId: String,
        name: String,
        note: String,
        reminder: String,
        warranty: String,
        group: String
    ): ActionEvent<Unit> {
        return withContext(Dispatchers.IO) {
            // The userId sent with the transaction always comes from idsHolder.uuid, never from
            // the parameters.
            val id = idsHolder.uuid
            val result = billingApi.execute(
                event = AddTransactionNoAttachContinuation(
                    billingApi = billingApi,
                    orderId = serverId,
                    transactionId = name,
                    userId = id,
                    currency = note,
                    price = reminder,
                    serverName = warranty,
                    serverGroup = group
                ),
                dataMapper = AddTransactionLegacyMapper
            )

            // This when is the value of withContext. A successful call's payload is used only for
            // login handling, and callers get Success(Unit).
            when (result) {
                is ActionEvent.ErrorEvent -> result
                is ActionEvent.Success<*> -> {
                    // A null resultData is accepted. Login handling is then skipped, but
                    // Success(Unit) is still returned.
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
                // A new Moshi instance is built on each call. The adapter reads
                // ResponseWrapperData<TransactionData> from serverId, which holds the raw response
                // text.
                val json = Moshi.Builder()
                    .build()
                val adapter =
                    json.adapter<ResponseWrapperData>(
                        Types.newParameterizedType(
                            ResponseWrapperData::class.java,
                            TransactionData::class.java
                        )
                    )
                // Malformed text throws here and is returned below as an ErrorEvent. A JSON null
                // yields a null wrapper instead.
                val responseWrapper = adapter.fromJson(serverId)

                rssDataResponse = responseWrapper?.responseContent as TransactionData?

            } catch (e: Exception) {
                Log.e(TAG, "Can't parse response: $serverId")
                return@withContext ActionEvent.ErrorEvent(e)
            }
            // Only status 200 counts as success. A null wrapper, null content or any other status
            // becomes an IllegalArgumentException error that carries the raw text.
            return@withContext if (rssDataResponse?.status == 200) {
                ActionEvent.Success(rssDataResponse.asTransactionEntity())
            } else {
                val txt = "Wrong response: $serverId"
                Log.e(TAG, txt)
                ActionEvent.ErrorEvent(IllegalArgumentException(txt))
            }
        }
    }

    override suspend fun addTransactionAndAttachToUser(
        serverId: String,
        name: String,
        note: String,
        reminder: String,
        warranty: String,
        group: String
    ): ActionEvent<Unit> {
        return withContext(Dispatchers.IO) {
            val id = idsHolder.uuid
            // Unlike addTransactionWithoutAttachToUser, this call also sends the partner value
            // derived from idsHolder.
            val androidPartner = getPartner(idsHolder)
            val result = billingApi.execute(
                event = AddTransactionAttachContinuation(
                    billingApi = billingApi,
                    orderId = serverId,
                    transactionId = name,
                    userId = id,
                    currency = note,
                    price = reminder,
                    serverName = warranty,
                    serverGroup = group,
                    androidPartner = androidPartner,
                ),
                dataMapper = AddTransactionMapper
            )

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
