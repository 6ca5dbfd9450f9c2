/*
 * Binds the views of the SettingsActivity layout into the activity's fields and sends clicks on
 * eight layout elements to its single onclick method, then undoes all of it in unbind. The
 * constructor looks up each view by resource ID inside source and casts it to the field's type.
 * The string passed with each lookup names the field or method in the error ButterKnife raises
 * when a view is missing or has the wrong type. Click views are kept on this object rather than on
 * the activity so that unbind can detach their listeners. unbind may run once after construction,
 * and a second call throws.
 */
package com.valtavo.kbvpn.view.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.valtavo.kbvpn.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target is held only between construction and unbind, and a null target is how unbind
 * recognises that bindings were already cleared.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;
    /**
     * These click-bound views live here so unbind can reach them. Only ll_allowed_disallowed is
     * also stored as a field on the activity.
     */
    public View backPressView;
    public View backView;
    public View privacyPolicyView;
    public View logoutView;
    public View allowedDisallowedView;
    public View networkProtectionView;
    public View termsAndConditionView;
    public View vpnProtocolsView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;
        // Each lookup fails right away if the ID is absent from source, so the layout must contain
        // every ID listed here.
        target.emailIdTV = Utils.findRequiredViewAsType(source, R.id.tv_email_id, "field 'emailIdTV'", TextView.class);
        target.productNameTV = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'productNameTV'", TextView.class);
        target.activeDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_active_device_count, "field 'activeDeviceCount'", TextView.class);
        target.expiresOnTV = Utils.findRequiredViewAsType(source, R.id.tv_expires_on, "field 'expiresOnTV'", TextView.class);
        target.frameLayoutFL = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayoutFL'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvActiveProtocol = Utils.findRequiredViewAsType(source, R.id.tv_active_protocol, "field 'tvActiveProtocol'", TextView.class);
        target.ll_active_service = Utils.findRequiredViewAsType(source, R.id.ll_active_service, "field 'll_active_service'", LinearLayout.class);
        target.iv_active_service = Utils.findRequiredViewAsType(source, R.id.iv_active_service, "field 'iv_active_service'", ImageView.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_logout, "field 'titleTV'", TextView.class);
        // This view backs both a field and the click handler, so it is fetched once as a plain
        // View, cast for the field, and the same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.ll_allowed_disallowed, "field 'll_allowed_disallowed' and method 'onclick'");
        target.ll_allowed_disallowed = Utils.castView(view, R.id.ll_allowed_disallowed, "field 'll_allowed_disallowed'", LinearLayout.class);
        this.allowedDisallowedView = view;
        // Every click view forwards to the same target.onclick, which has to tell the views apart
        // by the ID of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // This view has only a method binding, so it is kept on this object and never assigned to
        // the activity.
        View view2 = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onclick'");
        this.privacyPolicyView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_terms_and_condition, "method 'onclick'");
        this.termsAndConditionView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_network_protection, "method 'onclick'");
        this.networkProtectionView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.rl_logout, "method 'onclick'");
        this.logoutView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The views iv_back and rl_backpess are separate, and both route to onclick.
        View view6 = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        this.backView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.rl_backpess, "method 'onclick'");
        this.backPressView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_vpn_protocols, "method 'onclick'");
        this.vpnProtocolsView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy lets the method null this.target first and still clear the activity's
        // fields through it.
        SettingsActivity target = this.target;
        if (target == null) {
            // A null target means unbind already ran, so the view fields are left untouched.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the activity's fields drops its references to views of the unbound layout.
            target.emailIdTV = null;
            target.productNameTV = null;
            target.activeDeviceCount = null;
            target.expiresOnTV = null;
            target.frameLayoutFL = null;
            target.toolbar = null;
            target.tvVersion = null;
            target.tvActiveProtocol = null;
            target.ll_active_service = null;
            target.iv_active_service = null;
            target.titleTV = null;
            target.ll_allowed_disallowed = null;
            // Each listener is removed before its reference is dropped, so these views no longer
            // call into the activity after unbind.
            this.allowedDisallowedView.setOnClickListener(null);
            this.allowedDisallowedView = null;
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            this.termsAndConditionView.setOnClickListener(null);
            this.termsAndConditionView = null;
            this.networkProtectionView.setOnClickListener(null);
            this.networkProtectionView = null;
            this.logoutView.setOnClickListener(null);
            this.logoutView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.backPressView.setOnClickListener(null);
            this.backPressView = null;
            this.vpnProtocolsView.setOnClickListener(null);
            this.vpnProtocolsView = null;
        }
    }
}
