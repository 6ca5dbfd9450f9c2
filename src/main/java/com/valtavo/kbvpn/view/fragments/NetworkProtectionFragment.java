package com.valtavo.kbvpn.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valtavo.kbvpn.R;

/**
 * Explains network protection in a short text. Shown by SettingsActivity in its frame_layout under
 * the tag "NetworkProtection"; back removes it.
 */
public class NetworkProtectionFragment extends Fragment {

    public NetworkProtectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching throws.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network_protection, container, false);
        setToolbarTitle();

        try {
            // The activity may not have this view; any failure is logged and the page is still
            // returned.
            RelativeLayout back = getActivity().findViewById(R.id.rl_backpess);
            back.requestFocus();
        } catch (Exception e) {
            Log.e("Backpress Icon view", "created error ");
        }
        return view;
    }

    public final void setToolbarTitle() {
        // Needs the host activity to contain toolbar_logout, or setText throws.
        TextView tv_title = getActivity().findViewById(R.id.toolbar_logout);
        tv_title.setText(getContext().getResources().getString(R.string.network_protection_title));
    }

    /**
     * Marker for the host activity; it has no methods.
     */
    public interface OnFragmentInteractionListener {
    }
}
