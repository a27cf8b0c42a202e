/*
 * When invoked, packs a tab id and an optional destination id into one action and emits it on the
 * view model's navigation channel.
 */
package app.coroutines

class NavigateCoroutine(
    private val viewModel: BottomNavViewModel,
    private val itemId: Int,
    private val destId: Int?
) {

    suspend operator fun invoke() {
        val action = BottomNavViewModel.BottomNavAction(
            itemId,
            destId
        )

        viewModel.navChannel.emit(action)
    }
}
