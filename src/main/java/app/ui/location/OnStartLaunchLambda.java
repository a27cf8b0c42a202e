/*
 * Start-up callback for the location screen. It calls loadLocations on the fragment's
 * LocationsViewModel, then schedules InitLocationsCoroutine so that favourites sync once the view
 * is at least started.
 */
package app.ui.location;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.locations.LocationsViewModel;

import com.ellato.ui.settings.selectlocation.SelectLocationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnStartLaunchLambda extends Lambda implements Function0 {
    public final SelectLocationFragment fragment;

    public OnStartLaunchLambda(SelectLocationFragment selectLocationFragment) {
        super(0);
        this.fragment = selectLocationFragment;
    }

    @Override
    public Object invoke() {
        LocationsViewModel viewModel = SelectLocationFragment.access$getViewModel(this.fragment);
        viewModel.loadLocations();
        // Uses the view's lifecycle rather than the fragment's, so the launched work is tied to
        // the view and is cancelled when the view is destroyed.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        lifecycleScope.launchWhenStarted(new InitLocationsCoroutine(this.fragment, null));
        return Unit.INSTANCE;
    }
}
