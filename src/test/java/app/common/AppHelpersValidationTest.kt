/*
 * Pins the issue codes of the shared e-mail and password checks, where null means valid.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The e-mail and password rules that sign-up, login, password reset and guest-to-user rest on. */
class AppHelpersValidationTest {
    @Test
    fun emailRules() {
        assertNull(AppHelpers.validateEmail("ann.lee+vpn@mail.example.org"))
        assertEquals(1, AppHelpers.validateEmail("").issueCode)
        assertEquals(2, AppHelpers.validateEmail("ann.lee@").issueCode)
        assertEquals(2, AppHelpers.validateEmail("ann lee@mail.example").issueCode)
    }

    @Test
    fun passwordRulesInOrder() {
        assertNull(AppHelpers.validatePassword("S3cret!pass"))
        assertEquals(1, AppHelpers.validatePassword("").issueCode)
        // " abc" is also too short, yet it gets code 2, so the whitespace check runs before the
        // length check.
        assertEquals(2, AppHelpers.validatePassword(" abc").issueCode)
        assertEquals(2, AppHelpers.validatePassword("abcdefgh ").issueCode)
        // Seven characters give code 3.
        assertEquals(3, AppHelpers.validatePassword("abc1234").issueCode)
        // "é" gives code 4 even though the length is fine.
        assertEquals(4, AppHelpers.validatePassword("abcdéfgh1").issueCode)
    }
}
