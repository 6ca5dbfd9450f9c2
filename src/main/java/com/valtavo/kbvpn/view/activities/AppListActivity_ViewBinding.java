/*
 * Connects AppListActivity's annotated fields and its onclick handler to views in the inflated
 * layout. The constructor finds each required view by id, casts it and assigns it to the target.
 * It also attaches debouncing click listeners on the back container and the back icon, and both
 * forward to onclick. unbind undoes this by clearing the target's fields and removing the
 * listeners, and a second call throws. The two view references are kept only so that unbind can
 * detach those listeners.
 */
package com.valtavo.kbvpn.view.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtavo.kbvpn.R;

public class AppListActivity_ViewBinding implements Unbinder {
    public AppListActivity target;

    public AppListActivity_ViewBinding(AppListActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or has the wrong type; the description
        // string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rl_backpess is both a field and a click target, so it is looked up once, then cast and
        // given a listener.
        View view = Utils.findRequiredView(source, R.id.rl_backpess, "field 'rl_backpess' and method 'onclick'");
        target.rl_backpess = Utils.castView(view, R.id.rl_backpess, "field 'rl_backpess'", RelativeLayout.class);
        viewRlBackpess = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.no_serever_found_tv = Utils.findRequiredViewAsType(source, R.id.no_serever_found_tv, "field 'no_serever_found_tv'", TextView.class);

        // iv_back has no field; it is only looked up to receive the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppListActivity bindedTarget = target;

        // target is cleared below, so calling unbind a second time ends here with an exception.
        if (bindedTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        bindedTarget.toolbar = null;
        bindedTarget.rl_backpess = null;
        bindedTarget.ll_email = null;
        bindedTarget.iv_close = null;
        bindedTarget.no_serever_found_tv = null;

        viewRlBackpess.setOnClickListener(null);
        viewRlBackpess = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }

    public View viewRlBackpess;
    public View viewIvBack;

}
