/*
 * Callback that takes a ServerEntity and a flag. When the flag is true, it asks the fragment's
 * LocationsViewModel to set that server for auto-connect, unless its auto-connect job is still
 * active. It always returns Unit.
 */
package app.ui.location;

import androidx.lifecycle.ViewModelKt;

import app.locations.LocationsViewModel;
import app.servers2.ServerEntity;

import com.ellato.ui.settings.selectlocation.SelectLocationFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class ServerSelectedLambda extends Lambda implements Function2 {
    public final SelectLocationFragment fragment;

    public ServerSelectedLambda(SelectLocationFragment selectLocationFragment) {
        super(2);
        this.fragment = selectLocationFragment;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts throw ClassCastException if callers pass anything other than a ServerEntity
        // and a Boolean, and a null p2 throws when it is unboxed.
        ServerEntity obj = (ServerEntity) p1;
        if (((Boolean) p2).booleanValue()) {
            LocationsViewModel viewModel = SelectLocationFragment.access$getViewModel(this.fragment);
            Objects.requireNonNull(viewModel);
            Job activeJob = viewModel.autoConnectJob;
            if (!(activeJob != null && activeJob.isActive())) {
                viewModel.setAutoConnectServer(obj);
            }
        }
        return Unit.INSTANCE;
    }
}
