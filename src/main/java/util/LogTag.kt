package util

/** The log tag of an object: its class's simple name. */
fun Any.logTag(): String = javaClass.simpleName

/** The log tag of [any]. */
@JvmName("logTagOf")
fun logTag(any: Any): String = any.logTag()

/** The tag for log lines that have no object to name. */
fun defaultLogTag(): String = "Ellato"
