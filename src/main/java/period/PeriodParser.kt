package period

import org.threeten.bp.Period

/**
 * Parses the ISO-8601 periods the store reports for pricing phases ("P1W", "P1M", "P1Y").
 */
object PeriodParser {
    fun parse(text: String): Period = Period.parse(text)
}
