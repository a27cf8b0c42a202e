/*
 * Builds the bottom-navigation menu screen. Once the view exists, it writes the app's version into
 * a label and attaches a click listener to each of seven menu sections, each listener holding this
 * fragment and an integer. View binding is built lazily from the fragment's root view through a
 * delegate keyed by the single Kotlin property reference in $$delegatedProperties. A logout use
 * case is resolved lazily from Koin, and any loading dialog held in subscription is dismissed when
 * the view is torn down.
 */
package com.ellato.ui.settings;

import app.home.observers.ClickActionListener;
import app.ui.LoadingDialog;
import app.errors.LogoutUseCase;
import app.ui.accounttype.MultiClickListener;
import app.ui.accounttype.ScreenClickListener;
import app.ui.base.BaseNavWithBottomNavFragment;
import app.ui.menu.MenuActionListener;
import app.ui.menu.MenuNavigationListener;
import app.util.IntentUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import com.ellato.R;
import com.ellato.databinding.MenuFragmentBinding;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.PropertyReference1Impl;

public final class MenuFragment extends BaseNavWithBottomNavFragment {
    /**
     * Holds one property reference, for viewBinding; every binding lookup passes index 0, so the
     * static block must fill it before any view is bound.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    /**
     * The binding is built from requireView(), so it can only be read while the fragment has a
     * view.
     */
    public final by.kirich1409.viewbindingdelegate.ViewBindingProperty viewBinding$delegate = FragmentViewBindings.viewBindingFragment(this, (MenuFragment f) -> MenuFragmentBinding.bind(f.requireView()));
    /**
     * Not assigned in this class; onDestroyView dismisses it only when it is non-null.
     */
    public LoadingDialog subscription;
    /**
     * SettingsResolver runs the Koin lookup on the first getValue, under a lock, and the same
     * instance is returned afterwards.
     */
    public final Lazy<LogoutUseCase> settingsStore = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsResolver(this, null, null));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(MenuFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/MenuFragmentBinding;", 0);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps a dialog from outliving the view it was shown over; null means
        // none was created.
        LoadingDialog loadingDialog = this.subscription;
        if (loadingDialog != null) {
            loadingDialog.dismissImmediately();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The label is the localized prefix and the version name joined by one space, e.g. prefix
        // "Version" and name 1.2 give "Version 1.2".
        TextView textView = ((MenuFragmentBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0])).currentVersion;
        String string = getString(R.string.current_version_txt);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        textView.setText(String.format("%s %s", Arrays.copyOf(new Object[]{string, IntentUtils.versionName(requireContext)}, 2)));
        // Sections share listener classes, and the integer separates instances of one class, e.g.
        // MenuActionListener gets 0 for logout and 1 for feedback.
        MenuFragmentBinding viewBinding = (MenuFragmentBinding) this.viewBinding$delegate.getValue(this, $$delegatedProperties[0]);
        viewBinding.logoutSection.setOnClickListener(new MenuActionListener(this, 0));
        viewBinding.accountSection.setOnClickListener(new MenuNavigationListener(this, 0));
        viewBinding.termsSection.setOnClickListener(new ClickActionListener(this, 3));
        viewBinding.helpSection.setOnClickListener(new MultiClickListener(this, 4));
        viewBinding.vpnLocationsSection.setOnClickListener(new ScreenClickListener(this, 2));
        viewBinding.feedbackSection.setOnClickListener(new MenuActionListener(this, 1));
        viewBinding.settingsSection.setOnClickListener(new MenuNavigationListener(this, 1));
    }

    public MenuFragment() {
        super(R.layout.menu_fragment);
    }
}
