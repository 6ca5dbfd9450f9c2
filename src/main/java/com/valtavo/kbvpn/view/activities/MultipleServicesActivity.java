/*
 * Shows services in a single-column RecyclerView and, when a server list reply is handed to
 * onServerListLoaded, parses it, stores it in the DataStore singleton and replaces this screen
 * with the VPN launch screen. onCreate binds recyclerView with ButterKnife before anything uses
 * it, locks the orientation by screen size, and posts a request that gives focus to the first row
 * for D-pad navigation. onKeyDown skips the activity's default handling of the navigation, back,
 * center and enter keys while any view has focus.
 */
package com.valtavo.kbvpn.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.contract.LoadingView;
import app.util.AppUtils;
import app.util.ServerListLoader;
import app.vpn.client.common.DataStore;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;
import com.valtavo.kbvpn.view.adapter.ServicesAdapter;

import de.blinkt.openvpn.LaunchVPN_IKEV2;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class MultipleServicesActivity extends AppCompatActivity implements LoadingView {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ServicesAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_services);
        ButterKnife.bind(this);

        // Masking screenLayout keeps only the size bits, and only SIZE_LARGE gets landscape, so an
        // XLARGE screen takes the portrait branch.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Tablet No Rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A failure anywhere in this setup is swallowed, so the screen still opens with whatever
        // steps finished before it.
        try {
            AppUtils.setStatusBarTheme(this);
            // A span count of 1 gives one item per row.
            layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ServicesAdapter(this);
            recyclerView.setAdapter(adapter);
            // Posting defers the focus request until after the first layout pass, when rows exist
            // as child views.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The checks cover a missing view or adapter and an empty adapter, where there
                    // is no first row to focus.
                    if (recyclerView != null && adapter != null && (adapter.getItemCount() > 0)) {
                        recyclerView.getChildAt(0).requestFocus();
                    }
                }
            });

        } catch (Exception ignored) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (getCurrentFocus() != null) {
            // Returning false reports the key as not handled and bypasses super.onKeyDown; other
            // keys, or any key while nothing has focus, get the default handling.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return false;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return false;
                case KeyEvent.KEYCODE_DPAD_UP:
                    return false;
                case KeyEvent.KEYCODE_BACK:
                    return false;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    return false;
                case KeyEvent.KEYCODE_UNKNOWN:
                    return false;
                case KeyEvent.KEYCODE_SOFT_LEFT:
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                    return false;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This screen has no loading indicator, so the call is ignored.
     */
    @Override
    public void setLoading(boolean shouldLoad) {
    }

    /**
     * Gets the picked service's server list and opens the main screen with it, as a login does.
     */
    @Override
    public void onServerListLoaded(String result) {
        try {
            ArrayList<ServerListModel> onlineServers = ServerListLoader.parseOnlineServers(result);
            // A null or empty list, or any parse exception, falls through to the toast and leaves
            // this screen open.
            if (onlineServers != null && onlineServers.size() != 0) {
                DataStore.getInstance().setServerList(onlineServers);
                startActivity(new Intent(this, LaunchVPN_IKEV2.class));
                // finish takes this screen off the back stack, so going back from the VPN screen
                // does not land here.
                finish();
                return;
            }
        } catch (Exception ignored) {
        }
        AppUtils.showLongToast(this, getResources().getString(R.string.no_server_found));
    }
}
