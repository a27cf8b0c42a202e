package com.ellato.ui.settings;

import app.home.observers.ClickActionListener;
import app.ui.LoadingDialog;
import app.ui.accounttype.MultiClickListener;
import app.ui.accounttype.ScreenClickListener;
import app.ui.base.BaseNavWithBottomNavFragment;
import app.ui.menu.MenuActionListener;
import app.ui.menu.MenuNavigationListener;
import app.utils.IntentUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import by.kirich1409.viewbindingdelegate.l_2;

import app.common.k0_2;

import reflection.callables.h;

import com.ellato.R;
import com.ellato.databinding.MenuFragmentBinding;

import java.util.Arrays;
import java.util.Objects;

import k8.e_2;
import k8.f;

import unnamed.i$j;

import w8.q_2;
import w8.w_2;

public final class MenuFragment extends BaseNavWithBottomNavFragment {
    public static final h<Object>[] $$delegatedProperties;
    public final by.kirich1409.viewbindingdelegate.q_2 viewBinding$delegate = l_2.d(this, MenuFragmentBinding.class, 1, i$j.a_5);
    /**
     * Null until a loading dialog is assigned, so onDestroyView checks before dismissing it.
     */
    public LoadingDialog subscription;
    /**
     * The value this yields is a LogoutUseCase resolved against this fragment through
     * SettingsResolver.
     */
    public final e_2 settingsStore$delegate = f.b(1, new SettingsResolver(this, null, null));

    static {
        // One entry per delegated property. Index 0 describes viewBinding, and every binding
        // lookup in this class passes that index.
        h[] properties = new h[1];
        q_2 viewBindingProperty = new q_2(MenuFragment.class, "viewBinding", "getViewBinding()Lcom/ellato/databinding/MenuFragmentBinding;", 0);
        Objects.requireNonNull(w_2.a);
        properties[0] = viewBindingProperty;
        $$delegatedProperties = properties;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Dismiss without delay so the dialog cannot outlive the view it was shown over. Nothing
        // happens when no dialog was set.
        LoadingDialog loadingDialog = this.subscription;
        if (loadingDialog != null) {
            loadingDialog.dismissImmediately();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        k0_2.f(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = ((MenuFragmentBinding) this.viewBinding$delegate.a(this, $$delegatedProperties[0])).currentVersion;
        String string = getString(R.string.current_version_txt);
        Context requireContext = requireContext();
        k0_2.e(requireContext, "requireContext()");
        // Joins the label and the version name with one space. For example, "Version" and "2.4"
        // give "Version 2.4".
        textView.setText(String.format("%s %s", Arrays.copyOf(new Object[]{string, IntentUtils.versionName(requireContext)}, 2)));
        MenuFragmentBinding viewBinding = (MenuFragmentBinding) this.viewBinding$delegate.a(this, $$delegatedProperties[0]);
        // Listener classes are shared between sections and told apart by the integer.
        // MenuActionListener takes 0 here and 1 for feedback, so keep each class and number
        // together when moving sections.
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
