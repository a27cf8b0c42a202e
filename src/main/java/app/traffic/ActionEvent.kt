package app.traffic

/**
 * Result of a repository call: a success value or the throwable that stopped it. The value and the
 * throwable are also readable under the other names callers use (data, resultData; error).
 */
sealed class ActionEvent<out T> {

    data class Success<out T>(@JvmField val value: T) : ActionEvent<T>() {
        @JvmField
        val data: T = value

        @JvmField
        val resultData: T = value
    }

    data class ErrorEvent(@JvmField val throwable: Throwable) : ActionEvent<Nothing>() {
        @JvmField
        val error: Throwable = throwable
    }
}
