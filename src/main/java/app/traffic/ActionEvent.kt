package app.traffic

/**
 * Result of a repository call: a success value or the throwable that stopped it. The value and the
 * throwable are also readable under the other names callers use (data, resultData; error).
 */
sealed class ActionEvent<out T> {

    /** A success with its value transformed; an error as it is. */
    fun <R> mapResult(transform: (T) -> R): ActionEvent<R> = when (this) {
        is Success -> Success(transform(value))
        is ErrorEvent -> this
    }

    /** [mapResult] under the other name callers use. */
    fun <R> mapSuccess(transform: (T) -> R): ActionEvent<R> = mapResult(transform)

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
