/*
 * Shows each entry of the services list as a row with title, next due date and status, and turns a
 * tap on a row into a service selection. Selecting a service writes it into AppConfig and into the
 * loginPrefs preferences, then starts a ServerListLoader fetch whose callback is this adapter's
 * context.
 */
package com.valtavo.kbvpn.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;

import java.util.ArrayList;

import app.ui.contract.LoadingView;
import app.util.ServerListLoader;
import app.vpn.client.common.AppConfig;

/**
 * Lists the user's active services (AppConfig's services) for MultipleServicesActivity. Picking one
 * makes it the session's service and loads its server list; the host activity, a LoadingView,
 * opens the main screen with it.
 */
public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {

    public Context context;
    public ArrayList<getServicesPojo> services;

    public ServicesAdapter(Context context) {
        this.context = context;
        // This is the list object AppConfig returns, not a copy, so a later setServices call on
        // AppConfig leaves this adapter showing the old list.
        this.services = AppConfig.getInstance().getServices();
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.services_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        // The final local is captured by the click listener below, so each bind ties the row to
        // the entry at that position.
        final getServicesPojo service = services.get(position);
        // A missing product or a missing title shows an empty title instead of null.
        String title = service.getProducts() != null ? service.getProducts().getTitle() : null;
        holder.productTitleTV.setText(title != null ? title : "");
        // The due date and the status go through formatted strings; a null value is shown as empty
        // text.
        holder.nextDueDateTV.setText(context.getString(R.string.services_next_due_date,
                service.getNextDueDate() != null ? service.getNextDueDate() : ""));
        holder.statusTV.setText(context.getString(R.string.services_status,
                service.getStatus() != null ? service.getStatus() : ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectService(service);
            }
        });
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    /**
     * Stores the service as LoginActivity.onServicesLoaded does for a single one, then loads its
     * server list; the reply goes to the host activity.
     */
    public final void selectService(getServicesPojo service) {
        AppConfig.getInstance().setSelectedService(service);
        SharedPreferences.Editor loginEditor = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit();
        // Both getId() and getUserId() must be non-null, because toString() is called on each of
        // them; by then AppConfig already holds the selected service.
        loginEditor.putString("service_id", service.getId().toString());
        loginEditor.putString("active_user_id", service.getUserId().toString());
        loginEditor.apply();

        ServerListLoader serverListLoader = new ServerListLoader(context);
        // The context must be the host activity implementing LoadingView; any other context makes
        // this cast throw a ClassCastException before the fetch starts.
        serverListLoader.setCallback((LoadingView) context);
        serverListLoader.fetchServers();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView productTitleTV;
        public TextView nextDueDateTV;
        public TextView statusTV;

        public ViewHolder(View view) {
            super(view);
            productTitleTV = view.findViewById(R.id.tv_product_title);
            nextDueDateTV = view.findViewById(R.id.tv_next_due_date);
            statusTV = view.findViewById(R.id.tv_status);
        }
    }
}
