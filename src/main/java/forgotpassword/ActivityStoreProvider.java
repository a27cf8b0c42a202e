/*
 * Supplies the host activity as the view model store owner, so a view model lookup wired to it is
 * scoped to the activity and can be shared by that activity's fragments. The store is read only to
 * assert it is non-null, and invoking this before the fragment is attached fails inside
 * requireActivity.
 */
package forgotpassword;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ActivityStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(owner, "requireActivity()");
        FragmentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return owner;
    }
}
