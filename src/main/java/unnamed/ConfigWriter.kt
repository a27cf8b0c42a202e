package unnamed

import ikev2.network.sdk.config.ConfigurationParser

/**
 * Writes "key=value" lines of the charon configuration into a StringBuilder, through
 * ConfigurationParser (keys are checked and values quoted and escaped there).
 */
class ConfigWriter(builder: StringBuilder) {
    private val parser = ConfigurationParser(builder)

    fun writeString(key: String, value: String?) = parser.to(key, value)

    fun writeInt(key: String, value: Int) = parser.to(key, value)

    fun writeBoolean(key: String, value: Boolean) = parser.to(key, value)
}
