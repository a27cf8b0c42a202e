/*
 * Callback that takes a country code and a flag. When the flag is true, it asks the fragment's
 * LocationsViewModel to set that country for auto-connect, unless its auto-connect job is still
 * running. It always returns Unit.
 */
package app.ui.location;

import androidx.lifecycle.ViewModelKt;

import app.locations.LocationsViewModel;

import com.ellato.ui.settings.selectlocation.SelectLocationFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class CountryCodeSelectedLambda extends Lambda implements Function2 {
    public final SelectLocationFragment fragment;

    public CountryCodeSelectedLambda(SelectLocationFragment selectLocationFragment) {
        super(2);
        this.fragment = selectLocationFragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        String obj = (String) p1;
        if (((Boolean) p2).booleanValue()) {
            LocationsViewModel viewModel = SelectLocationFragment.access$getViewModel(this.fragment);
            Objects.requireNonNull(viewModel);
            Job activeJob = viewModel.autoConnectJob;
            // The update is skipped only while a job exists and is active; a null or finished job
            // lets the new country through.
            if (!(activeJob != null && activeJob.isActive())) {
                viewModel.setAutoConnectCountry(obj);
            }
        }
        return Unit.INSTANCE;
    }
}
