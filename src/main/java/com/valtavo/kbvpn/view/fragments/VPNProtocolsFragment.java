/*
 * Lets the user choose among three VPN protocol options, keeps that choice in a PreferenceStore,
 * and marks the chosen row with its check icon. When the view is created, ButterKnife fills the
 * annotated view fields and the host toolbar text is set. setDescriptions then builds vpnPrefs and
 * reads the stored protocol to show the matching icon before filling the three description texts.
 * Row taps reach onclick, which writes the new protocol key and updates the icons at once, and
 * onDestroyView releases the bindings.
 */
package com.valtavo.kbvpn.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtavo.kbvpn.R;

import app.util.PreferenceStore;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement
 * {@link OnFragmentInteractionListener}.
 */
public class VPNProtocolsFragment extends Fragment {
    @BindView(R.id.iv_automatic)
    public ImageView automaticIV;
    @BindView(R.id.iv_open_vpn)
    public ImageView openVPNIV;
    @BindView(R.id.iv_ikev2)
    public ImageView iKeyv2;
    @BindView(R.id.tv_automatic_detail)
    public TextView automaticDetailsTV;
    @BindView(R.id.tv_open_vpn_details)
    public TextView openVPNDetailsTV;
    @BindView(R.id.tv_ikeyv2_details)
    public TextView ikeyV2TV;
    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind
     * on it, which nulls the view fields above.
     */
    public Unbinder unbinder;
    /**
     * Created in setDescriptions, so onclick and updateSelectionIcons can only run after
     * onCreateView has called that method.
     */
    public PreferenceStore vpnPrefs;
    public Context context = getContext();

    public VPNProtocolsFragment() {
        getActivity();
    }



    /**
     * Must run after ButterKnife.bind because it writes into the bound TextViews, and vpnPrefs
     * must be assigned before updateSelectionIcons reads it.
     */
    public final void setDescriptions() {
        context = getContext();
        vpnPrefs = new PreferenceStore(context);
        updateSelectionIcons();
        // Html.fromHtml turns the bold tag into a styled span, so only the label before the colon
        // renders bold.
        Spanned textAutomatic = Html.fromHtml("<b>Automatic (recommended): </b>App will automatically pick the protocol most appropriate for your network.");
        automaticDetailsTV.setText(textAutomatic);

        Spanned textOpenVPN = Html.fromHtml("<b>OpenVPN : </b>Best combination of speed and security, but may not work on all networks.");
        openVPNDetailsTV.setText(textOpenVPN);

        Spanned textIkeyV2 = Html.fromHtml("<b>IKEv2 : </b>May not work on all networks");
        ikeyV2TV.setText(textIkeyV2);

    }

    /**
     * The stored key decides which check icon is shown. The automatic and OpenVPN cases break and
     * fall through to hiding the IKEv2 icon, while the IKEv2 case returns early after showing its
     * own icon. For example, "vpnprotocolopenvpn" hides the automatic icon, shows the OpenVPN
     * icon, then hides the IKEv2 icon.
     */
    public final void updateSelectionIcons(){
        String selectedProtocol = vpnPrefs.getVpnProtocol(context);
        switch(selectedProtocol){
            case "vpnprotocolautomatic":
                automaticIV.setVisibility(View.VISIBLE);
                openVPNIV.setVisibility(View.GONE);
                break;
            case "vpnprotocolopenvpn":
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.VISIBLE);
                break;
            case "vpnprotocolikeyv2":
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.GONE);
                iKeyv2.setVisibility(View.VISIBLE);
                return;
            default:
                // Unknown protocol: leave the icons as they are
                return;
        }
        iKeyv2.setVisibility(View.GONE);
    }


    public final void setToolbarTitle() {
        // Looks the title view up in the host activity's layout, not this fragment's, so the
        // activity must contain R.id.toolbar_logout.
        TextView toolbarMTV = getActivity().findViewById(R.id.toolbar_logout);
        toolbarMTV.setText("VPN Protocol");
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Stops at attach time when the host does not implement the listener interface.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_vpnprotocols, container, false);
        // ButterKnife locates VPNProtocolsFragment_ViewBinding for this class and fills the
        // annotated fields from v.
        unbinder = ButterKnife.bind(this, v);
        // Both calls below depend on the bound fields and the attached activity, and both are
        // available once bind has returned.
        setToolbarTitle();
        setDescriptions();
        return v;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Nulls the bound view fields and clears the row click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The binding class wires rl_automatic, rl_open_vpn and rl_ikev2 to this method, so it
     * branches on the id of the clicked row.
     */
    @OnClick
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.rl_automatic:
                // The key written here must match a string that updateSelectionIcons compares, or
                // the icon will not be restored on the next visit.
                vpnPrefs.setVpnProtocol(getContext(), "vpnprotocolautomatic","");
                automaticIV.setVisibility(View.VISIBLE);
                openVPNIV.setVisibility(View.GONE);
                iKeyv2.setVisibility(View.GONE);
                break;
            case R.id.rl_open_vpn:
                vpnPrefs.setVpnProtocol(getContext(), "vpnprotocolopenvpn", "");
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.VISIBLE);
                iKeyv2.setVisibility(View.GONE);
                break;
            case R.id.rl_ikev2:
                vpnPrefs.setVpnProtocol(getContext(), "vpnprotocolikeyv2", "");
                automaticIV.setVisibility(View.GONE);
                openVPNIV.setVisibility(View.GONE);
                iKeyv2.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
