/*
 * One click handler shared by several screens. The type set at construction picks the branch, and
 * target must be the matching object, or the cast throws: 0 HomeFragment, 1
 * OnboardingPromotionFragment, 2 LoginDialogFragment, 3 MenuFragment, and any other type
 * LocationsListItemView. The branches handle the home pause button, the promotion button, the
 * forgot-password link, the terms link and the favorite toggle.
 */
package app.home.observers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.AppHelpers2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import util.OpenUrl;
import app.login.LoginDialogFragment;
import app.measurement.AppUtils;
import app.ui.accounttype.DialogClickListener;

import com.ellato.R;
import com.ellato.databinding.PausePopupBinding;
import com.ellato.ui.home.HomeFragment;
import com.ellato.ui.onboarding.OnboardingPromotionFragment;
import com.ellato.ui.settings.MenuFragment;
import com.ellato.ui.view.LocationsListItemView;

import forgotpassword.ForgotPasswordDialogFragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickActionListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Users on a paid plan get the pause popup. Free-plan users, judged from the home
                // view model's connectionState, get a dialog saying pause is not available.
                if (!AppHelpers2.isFreePlan(((ConnectionViewModel) homeFragment.getHomeViewModel()).connectionState)) {
                    Context context = homeFragment.getContext();
                    // With no attached context the click is ignored.
                    if (context != null) {
                        PopupWindow window = new PopupWindow();
                        PausePopupBinding binding = PausePopupBinding.inflate(LayoutInflater.from(context));
                        // Measuring with zero (unspecified) specs gives the content its natural
                        // size, which becomes the window's width and height below. Before this
                        // call the measured sizes read as zero.
                        binding.getRoot().measure(0, 0);
                        // -2 is WRAP_CONTENT for both dimensions.
                        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                        // One PopupActionListener of type 0 serves all four options; it tells them
                        // apart by view id and then dismisses this window.
                        PopupActionListener listener = new PopupActionListener(homeFragment, window, 0);
                        binding.pause5MinView.setOnClickListener(listener);
                        binding.pause15MinView.setOnClickListener(listener);
                        binding.pause1HourView.setOnClickListener(listener);
                        binding.pauseDisconnectView.setOnClickListener(listener);
                        window.setContentView(binding.getRoot());
                        window.setWidth(window.getContentView().getMeasuredWidth());
                        window.setHeight(window.getContentView().getMeasuredHeight());
                        // Outside-touchable plus focusable lets a tap outside close the popup, and
                        // the transparent background (color 0) leaves the layout's own shape
                        // visible.
                        window.setOutsideTouchable(true);
                        window.setFocusable(true);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // The popup opens anchored below the home binding's pause button.
                        window.showAsDropDown(homeFragment.getBinding().pauseBtn);
                    }
                } else {
                    // The positive button hands off to DialogClickListener type 1, and the
                    // negative button just dismisses through the shared DismissClickListener.
                    new AlertDialog.Builder(homeFragment.requireContext())
                            .setMessage(homeFragment.getString(R.string.home_cant_use_pause_dialog_msg)).setCancelable(true)
                            .setPositiveButton(R.string.daily_limit_reached_dialog_positive_btn, new DialogClickListener(homeFragment, 1))
                            .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).create().show();
                }
                return;
            }
            case 1: {
                OnboardingPromotionFragment promotionFragment = (OnboardingPromotionFragment) this.target;
                Intrinsics.checkNotNullParameter(promotionFragment, "this$0");
                promotionFragment.getPromotionViewModel().onButtonClicked();
                return;
            }
            case 2: {
                LoginDialogFragment loginDialogFragment = (LoginDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(loginDialogFragment, "this$0");
                // Showing a dialog after state is saved would throw, so the click does nothing
                // then. The tag check stops a second forgot-password dialog from stacking on one
                // already open.
                if (!loginDialogFragment.getParentFragmentManager().isStateSaved()) {
                    FragmentManager parentFragmentManager = loginDialogFragment.getParentFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
                    if (!AppUtils.isFragmentShown(parentFragmentManager, "ForgotPasswordDialogFragment")) {
                        // The forgot-password dialog is shown before the login dialog is
                        // dismissed, both through the same parent manager.
                        new ForgotPasswordDialogFragment().show(loginDialogFragment.getParentFragmentManager(), "ForgotPasswordDialogFragment");
                        loginDialogFragment.dismiss();
                    }
                }
                return;
            }
            case 3: {
                Fragment menuFragment = (MenuFragment) this.target;
                Intrinsics.checkNotNullParameter(menuFragment, "this$0");
                Context context = menuFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The terms address comes from a string resource and is opened through OpenUrl.
                String string = menuFragment.getString(R.string.hotbot_terms_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hotbot_terms_url)");
                OpenUrl.openUrl(context, string);
                return;
            }
            default: {
                LocationsListItemView itemView = (LocationsListItemView) this.target;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // The callback receives the opposite of the current favorite flag; this listener
                // does not change the flag itself. With no callback set, the click does nothing.
                Function1 onFavoriteClick = itemView.onFavoriteChangedCallback;
                if (onFavoriteClick != null) {
                    onFavoriteClick.invoke(!itemView.favorite);
                }
                return;
            }
        }
    }
}
