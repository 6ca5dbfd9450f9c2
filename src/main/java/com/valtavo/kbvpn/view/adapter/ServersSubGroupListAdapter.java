/*
 * Shows the servers of one sub-group in a RecyclerView. Each row has a name, a latency label and
 * bar colour, and a flag image, plus a check mark for the selected server while a VPN is active.
 * The list passed in is displayed directly, and originalList copies it at construction. Taps go to
 * SubGroupItemClickListener, and focus switches each row's background between a focused and a
 * plain shape.
 */
package com.valtavo.kbvpn.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;

import java.util.ArrayList;

import app.util.AppConstants;
import app.util.AppUtils;

import app.vpn.client.common.DataStore;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.logic.VpnStateService;

public class ServersSubGroupListAdapter extends RecyclerView.Adapter<ServersSubGroupListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<ServerListModel> servers;
    public ArrayList<ServerListModel> originalList = new ArrayList<>();
    public SubGroupItemClickListener listener;
    public Context appContext;
    public IOpenVPNServiceInternal vpnClient;
    public VpnStateService vpnService;

    /**
     * context inflates rows, and appContext, the same object, supplies colours, drawables and flag
     * loading.
     */
    public ServersSubGroupListAdapter(Context mContext, ArrayList<ServerListModel> servers, SubGroupItemClickListener listener) {
        this.context = mContext;
        this.servers = servers;
        this.listener = listener;
        this.originalList.addAll(servers);
        appContext = mContext;
        // Both VPN handles are read once here; the check mark depends on whichever of them was
        // present at construction.
        vpnClient = DataStore.getInstance().getVpnClient();
        vpnService = DataStore.getInstance().getVpnStateService();
    }

    public interface SubGroupItemClickListener {
        /**
         * Gets the tapped holder, the adapter's live list and the position captured at bind time.
         */
        void onItemClick(ViewHolder holder, ArrayList<ServerListModel> servers, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag)
        public ImageView flagIV;
        @BindView(R.id.tv_server_name)
        public TextView serverNameTV;
        @BindView(R.id.tv_latency)
        public TextView latencyTV;
        @BindView(R.id.iv_checkbox)
        public ImageView IVCheckbox;
        @BindView(R.id.iv_networkbar)
        public ImageView iv_networkbar;
        @BindView(R.id.rl_outer)
        public RelativeLayout rl_outer;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // Holders are never reused for another position, so state set while binding stays with
            // its row.
            setIsRecyclable(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty or null list leaves the row as inflated.
        if (servers != null && servers.size() > 0) {

            ServerListModel server = servers.get(position);
            String serverName = server.getServerName();
            String flagURL = server.getFlagURL();
            String serverIP = server.getServerIP();
            float latency = server.getLatency();

            if (serverName != null && !serverName.isEmpty()) {
                holder.serverNameTV.setText(serverName);
            }

            // The mark is hidden first, so it appears only when the checks below pass.
            holder.IVCheckbox.setVisibility(View.GONE);

            // Name and IP must both equal the selected server; an active OpenVPN or strongSwan
            // state then shows the mark.
            if (serverName != null && serverIP != null) {
                if (serverName.equals(AppConstants.selectedServerName) && serverIP.equals(AppConstants.selectedServerIP)) {
                    if (vpnClient != null) {
                        if (VpnStatus.isVPNActive()) {
                            holder.IVCheckbox.setVisibility(View.VISIBLE);
                        }
                    }
                    if (vpnService != null) {
                        if (isVpnConnected()) {
                            holder.IVCheckbox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Latency ranges work like this: 0 is shown as "N/A"; up to 100 is green; 100 to 200
            // is yellow; above `pingTimeout` is "N/A"; anything else, including negative
            // values, is red. For example, 99.9 displays as "99ms".
            if (latency != 0) {
                if (latency > 0 && latency <= 100) {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_green_networkbar);
                } else if (latency > 100 && latency <= 200) {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_yellow_networkbar);
                } else if (latency > AppConstants.pingTimeout) {
                    // Only the text is set here and in the zero case, so the colour and bar image
                    // stay as inflated.
                    holder.latencyTV.setText("N/A");
                } else {
                    holder.latencyTV.setText(((int) latency) + "ms");
                    holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                    holder.iv_networkbar.setImageResource(R.drawable.ic_red_networkbar);
                }
            } else {
                holder.latencyTV.setText("N/A");
            }

            if (flagURL != null && !flagURL.isEmpty()) {
                // Any failure while loading the flag is ignored, and the image keeps its inflated
                // content.
                try {
                    if (!flagURL.contains("http://") && !flagURL.contains("https://")) {
                        flagURL = "https:" + flagURL;
                        AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                    } else {
                        AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                    }
                } catch (Exception ignored) {
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time value; servers is the live list.
                    listener.onItemClick(holder, servers, position);
                }
            });

            // A fresh focus listener is attached on each bind.
            holder.rl_outer.setOnFocusChangeListener(new SubGroupFocusListener(holder.rl_outer, appContext));
        }
    }

    /**
     * CONNECTING also counts, so the mark shows during strongSwan connection setup.
     */
    public final boolean isVpnConnected() {
        if (vpnService == null) {
            return false;
        }
        return vpnService.getState() == VpnStateService.State.CONNECTED || vpnService.getState() == VpnStateService.State.CONNECTING;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.server_list_data, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        if (servers != null) {
            return servers.size();
        } else {
            return 0;
        }
    }

    /**
     * Focused rows get the focused shape and unfocused rows the plain one; only the context is
     * kept from the constructor.
     */
    public static class SubGroupFocusListener implements View.OnFocusChangeListener {

        public Context context;

        public SubGroupFocusListener(View view, Context context) {
            this.context = context;
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields_focused));
            } else if (!hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields));
            }
        }
    }

}
