package com.valtavo.kbvpn.view.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.view.adapter.ServicesAdapter;

import l.b.k.i;

public class MultipleServicesActivity extends i {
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

        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Tablet No Rotation
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        try {
            AppUtils.setStatusBarTheme(this);
            layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ServicesAdapter(this);
            recyclerView.setAdapter(adapter);
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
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

}
