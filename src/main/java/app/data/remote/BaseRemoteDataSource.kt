package app.data.remote

import app.traffic.ActionEvent
import app.traffic.ApiException
import com.ellato.data.source.remote.hotbot.model.ResponseContentData
import com.ellato.data.source.remote.hotbot.model.ResponseWrapperData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

open class BaseRemoteDataSource {

    /**
     * Runs the call and converts its result. Any exception becomes an ErrorEvent, and an HTTP
     * error whose body parses becomes an ApiException.
     * Cancellation alone is rethrown, so a cancelled caller stops.
     */
    suspend fun <TIn, TOut> getResultAndConvert(
        request: suspend () -> TIn,
        mapper: (TIn) -> TOut
    ): ActionEvent<TOut> {
         return try {
            val response = request.invoke()
            ActionEvent.Success(mapper(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // there is some exception check if we got server Error
            if (e is HttpException) {
                try {
                    // The error body is read once, and this string is reused for both parse
                    // attempts. An empty string fails to parse and falls through to the original
                    // exception.
                    val content = e.response()?.errorBody()?.string() ?: ""
                    (Moshi.Builder()).build().adapter<ResponseWrapperData<ResponseContentData>>(
                            Types.newParameterizedType(
                                ResponseWrapperData::class.java,
                                ResponseContentData::class.java
                            )
                    ).fromJson(content)?.responseContent?.let {
                        // The wrapped response shape is tried first, then a bare
                        // ResponseContentData.
                        return ActionEvent.ErrorEvent(
                            ApiException(
                                it.message,
                                e.code(),
                                it.status,
                                content
                            )
                        )
                    }
                    (Moshi.Builder()).build().adapter(ResponseContentData::class.java).fromJson(content)
                            ?.let { return ActionEvent.ErrorEvent(ApiException(it.message, e.code(), it.status, content)) }
                } catch (th: Throwable) {
                    // error body could not be read or parsed, report the original exception
                }
            }
            // Covers non-HTTP exceptions and error bodies that could not be parsed.
            ActionEvent.ErrorEvent(e)
        }
    }

    /** The call's own result, unconverted. */
    suspend fun <T> getResult(call: suspend () -> T): ActionEvent<T> =
        getResultAndConvert(call) { it }

    /** [getResultAndConvert] under the names the repositories use. */
    suspend fun <TIn, TOut> execute(event: suspend () -> TIn, dataMapper: (TIn) -> TOut): ActionEvent<TOut> =
        getResultAndConvert(event, dataMapper)
}
