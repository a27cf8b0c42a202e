package app.traffic

/**
 * An error reply of the backend: [code] is the HTTP code, [status] the status field of the reply
 * body, [body] the raw body text.
 */
class ApiException(
    message: String?,
    val code: Int,
    val status: Int,
    val body: String
) : Exception(message)
