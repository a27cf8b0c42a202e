package app.logging

/** The log tag of an object: its class's simple name (util.logTag). */
val Any.logTag: String
    get() = util.logTag(this)
