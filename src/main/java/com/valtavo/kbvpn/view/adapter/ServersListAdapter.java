/*
 * Shows a list of VPN servers in a RecyclerView, with a search that narrows the list by server or
 * group name. The constructor keeps the caller's list as the displayed list and copies it into
 * allServers. filterServers matches against that snapshot on a single background thread, then
 * rewrites the displayed list on the UI thread and refreshes. Each bound row shows the name, a
 * latency label and bar colour, and a flag image. It also shows a check mark when it is the
 * selected server and a VPN connection is active. Taps go to the ItemClickListener.
 */
package com.valtavo.kbvpn.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.util.AppConstants;
import app.util.AppUtils;

import app.vpn.client.common.DataStore;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.logic.VpnStateService;

public class ServersListAdapter extends RecyclerView.Adapter<ServersListAdapter.ViewHolder> {

    public Context context;
    /**
     * servers is the caller's own list, and filtering clears and refills it in place. allServers
     * is copied once in the constructor, so later changes to the caller's list do not reach
     * searches. originalList stays empty until the first non-empty query fills it from allServers.
     */
    public ArrayList<ServerListModel> servers, originalList = new ArrayList<>(), filteredList = new ArrayList<>(), allServers = new ArrayList<>();
    public ItemClickListener listener;
    public Context appContext;
    /**
     * Holds the length of the latest query handed to filterServers; it is written on the filter
     * thread.
     */
    public int searchLength;
    public IOpenVPNServiceInternal vpnClient;
    public VpnStateService vpnService;
    /** Runs the searches one at a time, in the order they were typed. */
    public static final Executor filterExecutor = Executors.newSingleThreadExecutor();

    /**
     * appContext is the same object as context and is cast to Activity in filterServers, so
     * filtering needs an Activity here.
     */
    public ServersListAdapter(Context mContext, ArrayList<ServerListModel> servers, ItemClickListener listener) {
        this.context = mContext;
        this.servers = servers;
        this.listener = listener;
        this.allServers.addAll(servers);
        appContext = mContext;
        // Both VPN handles are read once; a row's check mark depends on whichever of them was
        // present when the adapter was built.
        vpnClient = DataStore.getInstance().getVpnClient();
        vpnService = DataStore.getInstance().getVpnStateService();
    }

    public interface ItemClickListener {
        /**
         * Receives the tapped holder, the adapter's live servers list and the position captured
         * when the row was bound.
         */
        void onItemClick(ViewHolder holder, ArrayList<ServerListModel> servers, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag)
        public CircleImageView flagIV;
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
            // These holders are not reused for other positions, so the visibility, colours and
            // images set while binding stay with one row.
            setIsRecyclable(false);
        }
    }

    // Filters on a background thread, then shows the result on the UI thread.
    public void filterServers(final CharSequence query, final TextView tvNoResults, final RecyclerView rvSearchList, final RecyclerView rvServerList) {
        // The executor is static, so queued searches from every instance of this adapter share the
        // one thread.
        filterExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A new list is created for each run, and its UI-thread step reads that list.
                final ArrayList<ServerListModel> results = filteredList = new ArrayList<>();
                searchLength = query.length();
                if (filteredList != null) {
                    filteredList.clear();
                }
                // An empty query matches every server in the snapshot.
                if (TextUtils.isEmpty(query)) {
                    filteredList.addAll(allServers);
                } else {
                    // originalList is filled only while it is empty, so from the first search on
                    // it holds the constructor's snapshot.
                    if (originalList != null && originalList.size() == 0) {
                        originalList.addAll(allServers);
                    }
                    if (originalList != null) {
                        for (int i = 0; i < originalList.size(); i++) {
                            // An exception for one model, such as one with a null name, skips that
                            // model instead of ending the search.
                            try {
                                ServerListModel model = originalList.get(i);
                                // Both names are lowercased, but the query is used as given; for
                                // example, "fra" matches a server named "Frankfurt".
                                if (model.getServerName().toLowerCase().contains(query.toString()) || model.getGroupName().toLowerCase().contains(query.toString())) {
                                    filteredList.add(model);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                ((Activity)appContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(query)) {
                            // servers is the caller's list, so clearing and refilling it changes
                            // that list too.
                            servers.clear();
                            servers.addAll(allServers);
                        } else {
                            // With a non-empty query the displayed list is always replaced by this
                            // run's results, so no match leaves it empty.
                            if (!results.isEmpty() || results.isEmpty()) {
                                servers.clear();
                                servers.addAll(results);
                            }
                        }
                        if (servers != null && servers.size() == 0) {
                            tvNoResults.setVisibility(View.VISIBLE);
                            rvSearchList.setVisibility(View.GONE);
                        } else {
                            tvNoResults.setVisibility(View.GONE);
                            rvSearchList.setVisibility(View.VISIBLE);
                        }
                        // The main server list is hidden in every case, so after a search only the
                        // search list or the no-results text is visible.
                        rvServerList.setVisibility(View.GONE);
                        // A full refresh is needed because the list contents were replaced as a
                        // whole.
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.server_list_data, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With an empty or null list the row is left as inflated; getItemCount returns 0 then
        // anyway.
        if (servers != null && servers.size() > 0) {

            ServerListModel server = servers.get(position);

            String serverName = server.getServerName();
            String flagURL = server.getFlagURL();
            String serverIP = server.getServerIP();
            float latency = server.getLatency();

            // An empty or null name leaves the text as inflated.
            if (serverName != null && !serverName.isEmpty()) {
                holder.serverNameTV.setText(serverName);
            }

            // The mark is reset first, so it shows only when the checks below pass.
            holder.IVCheckbox.setVisibility(View.GONE);

            // Name and IP must both equal the selected server. Either VPN stack reporting activity
            // is then enough to show the mark.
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

            // Latency ranges work like this: 0 is shown as "N/A"; 0 < x ≤ 100 is green; 100 < x ≤
            // 200 is yellow; above `pingTimeout` is "N/A"; anything else, including negative
            // values, is red. For example, 150.7 displays as "150ms" because of the int cast. The
            // timeout branch only differs from the red one if `pingTimeout` is at least 200.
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
                    // This branch and the zero case set only the text, so the colour and bar image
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
                // Any failure while loading the flag is ignored, and the image stays as inflated.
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
                    // position is the value at bind time, while the listener gets the live servers
                    // list, which a later search may have changed.
                    listener.onItemClick(holder, servers, position);
                }
            });

            // A new listener is attached on each bind; only its context is kept.
            holder.rl_outer.setOnFocusChangeListener(new FocusBackgroundListener(holder.rl_outer, appContext));
        }
    }

    /**
     * CONNECTING counts as connected, so the mark appears while a strongSwan connection is still
     * being set up.
     */
    public final boolean isVpnConnected() {
        if (vpnService == null) {
            return false;
        }
        return vpnService.getState() == VpnStateService.State.CONNECTED || vpnService.getState() == VpnStateService.State.CONNECTING;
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
     * Sets the same selector drawable as the background whichever way focus moves.
     */
    public static class FocusBackgroundListener implements View.OnFocusChangeListener {

        public Context context;

        public FocusBackgroundListener(View view, Context context) {
            this.context = context;
        }

        @Override
        @SuppressLint("ResourceType")
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            } else {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            }
        }
    }

}
