/*
 * Lists server groups in a RecyclerView, where each element of servers is itself a list of
 * ServerListModel entries shown as one row. Binding takes the name, flag, status and group name
 * from the group's first entry and the lowest latency from across the group. It then shows the
 * flag and a coloured signal bar and passes a tapped group to the GroupClickListener. A group
 * whose first entry is not Online is hidden, then deleted from servers after the current layout
 * pass, so the list passed in shrinks as offline groups are bound. The constructor also resets and
 * reloads the shared DataStore before any row is bound.
 */
package com.valtavo.kbvpn.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.ServerListModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import app.vpn.client.common.DataStore;
import app.util.AppConstants;
import app.util.AppUtils;

public class ServersGroupListAdapter extends RecyclerView.Adapter<ServersGroupListAdapter.ViewHolder> {

    public Context context;
    /**
     * Raw list whose elements are cast to ArrayList groups during bind. The adapter removes
     * offline groups from this same list object, so the caller's list changes too.
     */
    public ArrayList servers;
    public GroupClickListener groupClickListener;
    /**
     * Same Context as context; used for resources, flag loading and focus listeners.
     */
    public Context appContext;

    public ServersGroupListAdapter(Context context, ArrayList servers, GroupClickListener groupClickListener) {
        this.context = context;
        this.servers = servers;
        this.groupClickListener = groupClickListener;
        appContext = context;
        DataStore.getInstance().reset();
        DataStore.getInstance().reload();
    }

    /**
     * Switches a row's outer layout between the focused and unfocused field shapes as it gains or
     * loses focus.
     */
    public static class ServerFocusBackgroundListener implements View.OnFocusChangeListener {
        public Context context;

        public ServerFocusBackgroundListener(View view, Context context) {
            this.context = context;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields_focused));
            } else {
                if (!hasFocus) {
                    v.setBackground(context.getResources().getDrawable(R.drawable.shape_login_fields));
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.server_list_group_data, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Called with the tapped holder, the whole group, a start of 0 and the group's size, so the
     * receiver gets the full range of servers in that group.
     */
    public interface GroupClickListener {
        void onGroupClick(ViewHolder lastfocusedView, ArrayList<ServerListModel> serverGroup, int start, int group_size);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, final int position) {

        // Any exception during bind, such as get(0) on an empty group, is caught and logged, and
        // the row is left partly filled.
        try {
            if (servers != null && servers.size() > 0) {
                ArrayList serverGroup = (ArrayList) servers.get(position);
                String serverName = "", flagURL = "", serverIP = "", group_name = "", status = "";
                float latency = 0;


                // All shown fields come from the first entry. For a single-server group this
                // includes latency, because the minimum search below is skipped.
                serverName = ((ServerListModel) serverGroup.get(0)).getServerName();
                flagURL = ((ServerListModel) serverGroup.get(0)).getFlagURL();
                serverIP = ((ServerListModel) serverGroup.get(0)).getServerIP();
                status = ((ServerListModel) serverGroup.get(0)).getStatus();
                group_name = ((ServerListModel) serverGroup.get(0)).getGroupName();
                latency = ((ServerListModel) serverGroup.get(0)).getLatency();

                // TreeSet keeps latencies in ascending order and drops duplicates, so its first
                // element is the minimum. For example, latencies 150, 80 and 300 give 80, which is
                // shown green.
                Set<Float> sorted = new TreeSet<>();

                // A group shows the lowest latency of its servers
                if (serverGroup.size() > 1) {

                    for (ServerListModel model : (ArrayList<ServerListModel>) serverGroup) {
                        sorted.add(model.getLatency());
                    }


                    ArrayList sortList = new ArrayList(sorted);
                    try {
                        if (sortList.size() > 0)
                            latency = (float) sortList.get(0);
                    } catch (Exception e) {
                    }


                }

                // The comparison ignores case, so ONLINE and online both count. A null status
                // throws and is caught by the outer handler.
                if (!status.equalsIgnoreCase("Online")) {
                    // The offline group's row is removed from servers once this layout pass is
                    // over, since the list may not change while it is being laid out.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The group is looked up again because positions may have shifted
                            // since bind. indexOf compares lists by content, and a group already
                            // removed by an earlier post gives -1 and is skipped.
                            int index = servers.indexOf(serverGroup);
                            if (index >= 0) {
                                servers.remove(index);
                                notifyItemRemoved(index);
                                // Rows after the removed one are told their positions moved. For
                                // example, with 5 groups and index 1 removed, 4 remain and rows 1
                                // to 3 are refreshed (count 3).
                                notifyItemRangeChanged(index, servers.size() - index);
                            }
                        }
                    });
                    // Until the posted removal runs, the row shows without its name, group icon or
                    // flag.
                    holder.serverNameTV.setVisibility(View.GONE);
                    holder.group_icon.setVisibility(View.GONE);
                    holder.flagIV.setVisibility(View.GONE);
                } else {
                    // With a group name, a multi-server group shows the name plus a count such as
                    // "3 Locations", and a single server shows the group and server names joined
                    // by " - ". Without a group name only the server name appears, and
                    // tv_servercount is left unset.
                    if (group_name != null && !group_name.isEmpty()) {
                        if (serverGroup.size() > 1) {
                            holder.tv_servercount.setText(serverGroup.size() + " Locations");
                            holder.serverNameTV.setText(group_name);
                            holder.group_icon.setVisibility(View.VISIBLE);
                        } else {
                            holder.serverNameTV.setText(group_name + " - " + serverName);
                            holder.group_icon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.serverNameTV.setText(serverName);
                    }
                    try {
                        if (flagURL != null && !flagURL.isEmpty()) {
                            // Relative image paths are served by the billing host, protocol-relative URLs get https
                            if (flagURL.contains("/images/")) {
                                flagURL = "https://billing.portal.example" + flagURL;
                                AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                            } else if (flagURL.contains("http://") || flagURL.contains("https://")) {
                                AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                            } else {
                                flagURL = "https:" + flagURL;
                                AppUtils.loadFlag(appContext, flagURL, holder.flagIV);
                            }
                        }
                    } catch (Exception e) {
                    }
                }


                try {
                    // A latency of 0, whether taken from the first entry or from the group
                    // minimum, shows N/A and leaves the bar image unchanged.
                    if (latency != 0) {
                        // Bands: up to 100 ms green, up to 200 ms yellow, above pingTimeout "N/A",
                        // anything else red.
                        if (latency > 0 && latency <= 100) {
                            holder.latencyTV.setText((int) latency + "ms");
                            holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                            holder.iv_networkbar.setImageResource(R.drawable.ic_green_networkbar);
                        } else if (latency > 100 && latency <= 200) {
                            holder.latencyTV.setText((int) latency + "ms");
                            holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                            holder.iv_networkbar.setImageResource(R.drawable.ic_yellow_networkbar);
                        } else if (latency > AppConstants.pingTimeout) {
                            // A value above 200 that is also above pingTimeout gets only the N/A
                            // text, with its colour and bar untouched. A value above 200 but not
                            // above pingTimeout falls through to the red branch below.
                            holder.latencyTV.setText("N/A");
                        } else {
                            holder.latencyTV.setText((int) latency + "ms");
                            holder.latencyTV.setTextColor(appContext.getResources().getColor(R.color.colorBlackLightNew));
                            holder.iv_networkbar.setImageResource(R.drawable.ic_red_networkbar);
                        }

                    } else {
                        holder.latencyTV.setText("N/A");
                    }

                    // The holder is passed so the listener can refer back to the row. This
                    // listener is also set on offline rows, until their removal runs.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            groupClickListener.onGroupClick(holder, serverGroup, 0, serverGroup.size());

                        }
                    });


                    // Focus highlighting goes on rl_outer, while the click listener sits on
                    // itemView.
                    holder.rl_outer.setOnFocusChangeListener(new ServerFocusBackgroundListener(holder.rl_outer, appContext));

                } catch (Exception e) {
                    Log.e("honey", e.getMessage());
                }
            }
        } catch (Exception e) {
            Log.e("honey", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Counts groups, not servers; offline groups drop out of this count as their posted
        // removals run.
        if (servers != null)
            return servers.size();
        else
            return 0;

    }

    /**
     * Holder for one group row. setIsRecyclable(false) stops RecyclerView from reusing it, so
     * views hidden for an offline group are never carried over to another group.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag) public CircleImageView flagIV;
        @BindView(R.id.tv_server_name) public TextView serverNameTV;
        @BindView(R.id.tv_servercount) public TextView tv_servercount;
        @BindView(R.id.tv_latency) public TextView latencyTV;
        @BindView(R.id.group_icon) public ImageView group_icon;
        @BindView(R.id.rl_box) public RelativeLayout rl_box;
        @BindView(R.id.iv_networkbar) public ImageView iv_networkbar;
        @BindView(R.id.rl_outer) public RelativeLayout rl_outer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setIsRecyclable(false);
        }
    }
}
