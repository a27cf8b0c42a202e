package app.onboarding

import java.text.NumberFormat
import java.util.Currency

/**
 * The amount as a price in the given ISO currency, in the device's locale (for example 9.99 and
 * "USD" give "$9.99" in the US). An unknown currency code keeps the locale's own currency.
 */
fun Double.formatPrice(currencyCode: String): String {
    val format = NumberFormat.getCurrencyInstance()
    try {
        format.currency = Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
    }
    return format.format(this)
}
