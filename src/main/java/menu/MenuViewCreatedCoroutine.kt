/*
 * Logs out through the settings store's current value when invoked.
 */
package menu

import com.ellato.ui.settings.MenuFragment

class MenuViewCreatedCoroutine(private val fragment: MenuFragment) {
    suspend operator fun invoke() {
        fragment.settingsStore.value.logout()
    }
}
