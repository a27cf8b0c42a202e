package trafficexceeded

import addtraffic.AddTrafficViewModel
import ads.AdViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models of the add-traffic and traffic-exceeded screens. */
@JvmField
val module = module {
    viewModel { AddTrafficViewModel(get()) }
    viewModel { TrafficExceededViewModel(get()) }
    viewModel { AdViewModel() }
}
