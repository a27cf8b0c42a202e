/*
 * Builds a brace-delimited text configuration of named sections holding key=value lines, either
 * through a caller-supplied builder lambda or from an IKEv2ConnectionConfiguration with fixed
 * global and connection settings. Each parser instance appends to one shared StringBuilder, so
 * section and the to overloads write in call order. A key that fails validation is silently
 * skipped. String values are quoted and escaped, nulls become empty unquoted values, integers are
 * quoted, and booleans are written as quoted 1 or 0.
 */
package ikev2.network.sdk.config

import java.util.Locale
import java.util.regex.Pattern

class ConfigurationParser(private val builder: StringBuilder) {

    companion object {
        /**
         * Runs body with a fresh parser as receiver and returns the accumulated text; nesting
         * section calls nests braces, since each section wraps its own body.
         */
        fun parseConfiguration(body: ConfigurationParser.() -> Unit): String =
                StringBuilder()
                        .also {
                            ConfigurationParser(it).apply(body)
                        }
                        .toString()

        /**
         * Builds the connection configuration string from [connectionConfiguration]
         */
        fun parseConfiguration(
            connectionConfiguration: IKEv2ConnectionConfiguration
        ): String =
            StringBuilder()
                    .also {
                        ConfigurationParser(it).apply {
                            section("global") {
                                to("language", Locale.getDefault().language)

                                to("mtu", 1280)
                                to("nat_keepalive", 10)
                                to("rsa_pss", false)
                                to("crl", true)
                                to("ocsp", true)
                            }

                            section("connection") {
                                to("type", "ikev2-eap")

                                to("server", connectionConfiguration.serverIP)
                                // A bare null resolves to the String? overload, so this writes
                                // port= with no quotes.
                                to("port", null)
                                to("username", connectionConfiguration.username)
                                to("password", connectionConfiguration.password)
                                to("local_id", null)
                                to("remote_id", connectionConfiguration.serverIdentity)
                                to("certreq", true)
                                to("strict_revocation", false)
                                to("ike_proposal", null)
                                to("esp_proposal", null)
                            }
                        }
                    }
                    .toString()
    }

    /** Regex used to validate keys inserted into the configuration */
    private val validationPattern = Pattern.compile("[^#{}=\"\\n\\t ]+")

    /**
     * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
     * doubled again; a"b\ becomes a\"b\\.
     */
    private fun escapeValue(value: String): String =
            value.replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * Body appends to the same builder between the header and the closing brace, so its lines land
     * inside this section.
     */
    fun section(section: String, body: ConfigurationParser.() -> Unit) {
        builder.append("$section {\n")
        body()
        builder.append("}\n")
    }

    /**
     * A null value writes key= with nothing after it, while to("username", "a\"b") writes
     * username="a\"b".
     */
    fun to(key: String, value: String?) {
        if (isKeyInvalid(key)) return

        if (value == null) {
            builder.append("$key=\n")
        } else {
            builder.append("$key=\"${escapeValue(value)}\"\n")
        }
    }

    fun to(key: String, int: Int) {
        if (isKeyInvalid(key)) return

        builder.append("$key=\"$int\"\n")
    }

    /**
     * Booleans become quoted digits, so to("crl", true) writes crl="1".
     */
    fun to(key: String, bool: Boolean) {
        if (isKeyInvalid(key)) return

        builder.append("$key=${if (bool) "\"1\"" else "\"0\""}")
        builder.append("\n")
    }

    /**
     * A key is rejected if it is empty or contains #, a brace, =, a double quote, a newline, a tab
     * or a space; "local id" writes nothing.
     */
    private fun isKeyInvalid(key: String) =
        key.isEmpty() || !validationPattern.matcher(key).matches()
}
