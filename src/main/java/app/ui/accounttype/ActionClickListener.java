/*
 * One View.OnClickListener class serves several screens. The kind chosen at construction selects
 * the behaviour, and target is the object that behaviour acts on. Each branch casts target to its
 * own type, so kind and target must be paired correctly or the first click throws
 * ClassCastException. Kinds 0 to 8 each map to one screen or view, and every other value falls to
 * the locations list item branch.
 */
package app.ui.accounttype;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.ellato.R;
import com.ellato.ui.chooseaccounttype.ChooseAccountTypeFragment;
import com.ellato.ui.expired.ExpiredFragment;
import com.ellato.ui.obvator.ObvaTorDialogFragment;
import com.ellato.ui.home.HomeFragment;
import com.ellato.ui.home.QuickConnectionDialogFragment;
import com.ellato.ui.onboarding.OnboardingPromotionFragment;
import com.ellato.ui.settings.settings.SettingsFragment;
import com.ellato.ui.view.AppBarView;
import com.ellato.ui.view.LocationsListItemView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import util.OpenUrl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.login.LoginDialogFragment;

import app.core.NavigationExtensionsKt;

import app.onboarding.OnBoardingBillingCoroutine;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and never changes after construction.
     */
    public final int kind;
    /**
     * Declared as Object so that fragments and views can all be held here; each branch casts it.
     */
    public final Object target;
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind){
            case 0:
                ChooseAccountTypeFragment fragment0 = (ChooseAccountTypeFragment) target;
                Intrinsics.checkNotNullParameter(fragment0, "this$0");
                AccountTypeViewModel viewModel2 = fragment0.getViewModel2();
                Job job = viewModel2.job;
                // Only one continue action runs at a time
                if (job == null || !job.isActive()) {
                    // A finished or never-started job lets a new launch take its place. The
                    // coroutine runs in the view model scope, so clearing the view model cancels
                    // it, and OnContinueAction receives the view model it works on.
                    viewModel2.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new OnContinueAction(viewModel2).invoke((Continuation<? super Unit>) c));
                }
                break;
            case 1:
                ExpiredFragment fragment1 = (ExpiredFragment) target;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                NavigationExtensionsKt.navigateUp(fragment1);
                break;
            case 2:
                ObvaTorDialogFragment fragment2 = (ObvaTorDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // getContext returns null once the fragment is detached, in which case the tap
                // does nothing instead of failing.
                Context context = fragment2.getContext();
                if (context != null) {
                    String string = context.getString(R.string.hotbot_submit_request_url);
                    Intrinsics.checkNotNullExpressionValue(string, "it.getString(R.string.hotbot_submit_request_url)");
                    // The address is read from a string resource at click time and handed to
                    // OpenUrl together with the fragment's context.
                    OpenUrl.openUrl(context, string);
                    break;
                }
                break;
            case 3:
                HomeFragment fragment3 = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // Navigates by action id alone, so the quick connection dialog destination
                // receives no arguments.
                NavigationExtensionsKt.navigate2(fragment3, new ActionOnlyNavDirections(R.id.action_to_quick_connection_dialog));
                break;
            case 4:
                QuickConnectionDialogFragment fragment4 = (QuickConnectionDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                fragment4.dismiss();
                break;
            case 5:
                OnboardingPromotionFragment fragment5 = (OnboardingPromotionFragment) target;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                LifecycleOwner viewLifecycleOwner = fragment5.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                // launchWhenStarted ties the billing coroutine to the view's lifecycle. It
                // suspends while the view is below STARTED and is cancelled when the view is
                // destroyed. The fragment is passed into the coroutine body.
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenStarted(new OnBoardingBillingCoroutine(fragment5, null));
                break;
            case 6:
                LoginDialogFragment fragment6 = (LoginDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                fragment6.dismiss();
                break;
            case 7:
                SettingsFragment fragment7 = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                fragment7.showCantUseAutoConnectionDialog();
                break;
            case 8:
                AppBarView appBarView = (AppBarView) target;
                Intrinsics.checkNotNullParameter(appBarView, "this$0");
                // onBackClick is optional, and when no callback is set the back button click is
                // ignored.
                Function0<Unit> callback = appBarView.onBackClick;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            // Reached for every kind above 8 and for any negative kind, so target must then be a
            // LocationsListItemView.
            default:
                LocationsListItemView itemView = (LocationsListItemView) target;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // Follows the same optional-callback pattern as kind 8: the click is forwarded
                // only when an owner has installed onClickCallback.
                Function0<Unit> clickCallback = itemView.onClickCallback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                    break;
                }
                break;
        }
    }
}
