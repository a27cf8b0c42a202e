package util

/** The log tag of an object: its class's simple name. */
fun logTag(any: Any): String = any.javaClass.simpleName

/** The tag for log lines that have no object to name. */
fun defaultLogTag(): String = "Ellato"
