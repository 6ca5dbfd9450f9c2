/*
 * Shows installed apps as a checklist in a RecyclerView and stores the ticked ones as disallowed
 * packages in VPNProfileDatabase. The constructor loads the disallowed list once. Each bind ticks
 * a row when select-all is on or when its package name appears in that cached list. Both the
 * checkbox and the whole row write a tick or untick straight to the database and then reload the
 * cache. selectAll and deselectAll only flip the shared flag, reload the cache and redraw every
 * row; they write nothing to the database themselves.
 */
package com.valtavo.kbvpn.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.AppsListModel;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    public Context                      context;
    /**
     * Static, so every AppsAdapter instance shares one list; both the constructor and setApps
     * overwrite it.
     */
    public static ArrayList<AppsListModel>   apps;
    public        VPNProfileDatabase    database;
    /**
     * Cached copy of the database's disallowed apps, matched by package name during bind. It is
     * replaced after every write so later binds follow the stored state.
     */
    public ArrayList<AppsListModel>     disallowedApps = new ArrayList<>();
    /**
     * When true, every bound row starts ticked before the disallowed check runs. Any untick clears
     * it, as does deselectAll.
     */
    public boolean                      allSelected    = false;


    public AppsAdapter(Context context, ArrayList<AppsListModel> appsList) {
        this.context = context;
        apps = appsList;
        database = new VPNProfileDatabase(context);
        disallowedApps = database.getDisallowedApps();
    }

    /**
     * Replaces the shared list and rebinds all rows; disallowedApps is not reloaded here.
     */
    public void setApps(ArrayList<AppsListModel> newapps) {
        apps = newapps;
        notifyDataSetChanged();
    }

    /**
     * Sets a row's background to the selector_login_fields drawable on every focus change, whether
     * focus is gained or lost.
     */
    public static class AppFocusBackgroundListener implements View.OnFocusChangeListener {
        public Context context;

        public AppFocusBackgroundListener(View view, Context context) {
            this.context = context;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
            } else {
                if (!hasFocus) {
                    v.setBackground(context.getResources().getDrawable(R.drawable.selector_login_fields));
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public AppsAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View appView = LayoutInflater.from(context).inflate(R.layout.cardview_layout, parent, false);
        return new AppsAdapter.ViewHolder(appView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull AppsAdapter.ViewHolder holder, final int position) {


        // With a null or empty list nothing is bound, though getItemCount already returns zero in
        // that case.
        if (apps != null && apps.size() > 0) {

            // The tick is reset here first because the disallowed loop below can only set it,
            // never clear it.
            if (!allSelected){
                holder.selectedCH.setChecked(false);
            }else {
                holder.selectedCH.setChecked(true);
            }

            holder.selectedCH.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

            // Name and package fall back to empty strings. A missing name leaves the layout's text
            // untouched, and a missing package is matched and stored as an empty string.
            final AppsListModel appsModel = apps.get(position);
            String appName = "";
            String pkgName = "";

            if (appsModel.getAppName() != null && !appsModel.getAppName().isEmpty()) {
                appName = appsModel.getAppName();
                holder.appNameTV.setText(appName);

            }
            if (appsModel.getPkgName() != null && !appsModel.getPkgName().isEmpty()) {
                pkgName = appsModel.getPkgName();
            }

            if (appsModel.getAppIcon() != null) {
                Drawable appIcon = appsModel.getAppIcon();
                holder.appIconIV.setImageDrawable(appIcon);

            }

            final String pkg = pkgName;

            // Linear scan of the cached list. For example, with com.a and com.b disallowed, a row
            // for com.b is ticked even when allSelected is false.
            if (disallowedApps != null && disallowedApps.size() > 0) {
                for (AppsListModel model : disallowedApps) {
                    if (model.getPkgName().equals(pkgName)) {
                        holder.selectedCH.setChecked(true);

                    }
                }
            }

            // CheckBox flips its own state before onClick runs, so isChecked here is already the
            // new state. A tick adds the package unless checkPkgExists finds it, in which case the
            // method returns before reloading the cache. An untick removes the package.
            holder.selectedCH.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.selectedCH.isChecked()) {
                        AppsListModel model = new AppsListModel();
                        model.setPkgName(pkg);
                        if (!database.checkPkgExists(pkg)) {
                            database.addDisallowedApps(model);
                        } else {
                            return;
                        }
                    } else {
                        AppsListModel model = new AppsListModel();
                        model.setPkgName(pkg);
                        database.removeFromDisallowedList(model);
                        // An unticked app is no longer bound ticked after select all
                        allSelected = false;
                    }
                    disallowedApps = database.getDisallowedApps();

                }
            });

            holder.rl_insatlled_app.setOnFocusChangeListener(new AppFocusBackgroundListener(holder.rl_insatlled_app, context));

            // Clicking the row toggles the checkbox by hand and writes the same change.
            holder.rl_insatlled_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The row has no checked state of its own, so it reads the current tick, sets
                    // the opposite and always reloads the cache afterwards.
                    if (!holder.selectedCH.isChecked()) {
                        holder.selectedCH.setChecked(true);
                        AppsListModel model = new AppsListModel();
                        model.setPkgName(pkg);
                        if (!database.checkPkgExists(pkg)) {
                            database.addDisallowedApps(model);
                        }
                    } else {
                        holder.selectedCH.setChecked(false);
                        AppsListModel model = new AppsListModel();
                        model.setPkgName(pkg);
                        database.removeFromDisallowedList(model);
                        allSelected = false;
                    }
                    disallowedApps = database.getDisallowedApps();
                }
            });

        }
    }

    /**
     * Only the flag and the cache change. The full redraw makes every row bind ticked without
     * adding any package to the database.
     */
    public void selectAll(){
        allSelected = true;
        disallowedApps = database.getDisallowedApps();
        notifyDataSetChanged();
    }

    /**
     * After this, a row is ticked only when its package is in the reloaded disallowed list.
     */
    public void deselectAll(){
        allSelected = false;
        disallowedApps = database.getDisallowedApps();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (apps != null)
            return apps.size();
        else
            return 0;
    }

    /**
     * Holder for one app row, whose fields ButterKnife fills through the generated binding.
     * setIsRecyclable(false) keeps RecyclerView from reusing it at another position, so the
     * listeners set in bind stay with the row they were made for.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view) public CardView           cardView;
        @BindView(R.id.iv_app_icon) public CircleImageView appIconIV;
        @BindView(R.id.tv_app_name) public TextView         appNameTV;
        @BindView(R.id.ch_selected) public CheckBox selectedCH;
        @BindView(R.id.rl_insatlled_app) public RelativeLayout rl_insatlled_app;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setIsRecyclable(false);
        }
    }
}
