package app.logging

/** The log tag of an object: its class's simple name. */
val Any.logTag: String
    get() = javaClass.simpleName
