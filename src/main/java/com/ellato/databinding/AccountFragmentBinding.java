/*
 * View binding for the account_fragment layout, giving typed access to the app bar, change-plan
 * and register buttons, email, expiry, status and payment plan views. Both inflate overloads end
 * in bind, which looks up each required child by id in a fixed order and throws at the first one
 * that is missing. The layout root must be a LinearLayout, and the constructor sets every field
 * once.
 */
package com.ellato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ellato.R;
import com.ellato.ui.view.AppBarView;
import com.ellato.ui.view.ContentLoadingProgressBar;

public final class AccountFragmentBinding implements ViewBinding {
    @NonNull
    public final AppBarView appBar;
    @NonNull
    public final MaterialButton changePlanButton;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView expireDate;
    @NonNull
    public final LinearLayout expireDateSection;
    @NonNull
    public final TextView paymentPlan;
    /**
     * This is the app's own ContentLoadingProgressBar from its ui.view package, not the AndroidX
     * widget of the same name.
     */
    @NonNull
    public final ContentLoadingProgressBar paymentPlanProgressBar;
    @NonNull
    public final FrameLayout paymentPlanWrapper;
    @NonNull
    public final MaterialButton registerButton;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView status;

    /**
     * Arguments arrive in the order bind resolves them, and the parameter names carry no meaning.
     * When adding a view, match it by position against bind's constructor call.
     */
    public AccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarView appBarView, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull FrameLayout frameLayout, @NonNull MaterialButton materialButton2, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.appBar = appBarView;
        this.changePlanButton = materialButton;
        this.email = textView;
        this.expireDate = textView2;
        this.expireDateSection = linearLayout;
        this.paymentPlan = textView3;
        this.paymentPlanProgressBar = contentLoadingProgressBar;
        this.paymentPlanWrapper = frameLayout;
        this.registerButton = materialButton2;
        this.status = textView4;
    }

    @NonNull
    public static AccountFragmentBinding bind(@NonNull View rootView) {
        // i tracks the id being looked up, so the exception below can name whichever view was
        // missing. Each step updates i before its lookup.
        int i = R.id.app_bar;
        // Each lookup is nested inside the previous one's success, so the first null skips all
        // later lookups and falls through to the throw.
        AppBarView appBarView = (AppBarView) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarView != null) {
            i = R.id.change_plan_btn;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.change_plan_btn);
            if (materialButton != null) {
                i = R.id.email;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.email);
                if (textView != null) {
                    i = R.id.expire_date;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.expire_date);
                    if (textView2 != null) {
                        i = R.id.expire_date_section;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expire_date_section);
                        if (linearLayout != null) {
                            i = R.id.payment_plan;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.payment_plan);
                            if (textView3 != null) {
                                i = R.id.payment_plan_progress_bar;
                                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, R.id.payment_plan_progress_bar);
                                if (contentLoadingProgressBar != null) {
                                    i = R.id.payment_plan_wrapper;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.payment_plan_wrapper);
                                    if (frameLayout != null) {
                                        i = R.id.register_btn;
                                        MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.register_btn);
                                        if (materialButton2 != null) {
                                            i = R.id.status;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.status);
                                            if (textView4 != null) {
                                                // The cast assumes the layout root is a
                                                // LinearLayout. Any other root type fails here with
                                                // ClassCastException.
                                                return new AccountFragmentBinding((LinearLayout) rootView, appBarView, materialButton, textView, textView2, linearLayout, textView3, contentLoadingProgressBar, frameLayout, materialButton2, textView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message turns the numeric id in i into its
        // resource name; for example, it names the entry for R.id.email when that TextView is
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root, which bind needs;
        // passing true would return the parent instead. The parent still supplies layout params
        // here.
        View root = inflater.inflate(R.layout.account_fragment, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
