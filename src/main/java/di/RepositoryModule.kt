package di

import org.koin.core.module.Module
import org.koin.dsl.module
import unattached.UnattachedChecker
import userusecase.CanUseAutoConnectUseCase
import userusecase.CanUseKillSwitchUseCase
import userusecase.UserIpUseCase
import userusecase.UserStateRepository

/**
 * Use cases over the repositories that callers ask Koin for and no other module declares.
 * [module] is a static field, so App reads it as RepositoryModule.module.
 */
object RepositoryModule {
    @JvmField
    val module: Module = module {
        factory { UserIpUseCase(get()) }
        factory { UnattachedChecker(get(), get()) }
        factory { UserStateRepository(get()) }
        factory { CanUseAutoConnectUseCase(get()) }
        factory { CanUseKillSwitchUseCase(get()) }
    }
}
