/*
 * Lists the apps installed on the device in a one-column list so the user can mark them, and the
 * marks are stored as disallowed apps in VPNProfileDatabase. onCreate prepares preferences, the
 * database and the profile data source, builds the search field, then starts LoadAppsTask on a
 * background pool. The task fills appList off the UI thread, and its onPostExecute creates the
 * AppsAdapter, wires the select-all checkbox and syncs that checkbox's state. Typing in the search
 * field calls applyFilter, which does nothing until the adapter exists. The logout menu item
 * clears login data and returns to LoginActivity, and the VPN state and service callbacks do
 * nothing here.
 */
package com.valtavo.kbvpn.view.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.AppsListModel;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.database.VPNProfileDatabase;
import com.valtavo.kbvpn.view.adapter.AppsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.vpn.core.common.AppListHelper;
import app.util.AppUtils;
import app.presenter.ServicesPresenter;
import app.ui.base.BaseActivity;
import app.ui.contract.ServicesView;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VpnStatus;

import org.strongswan.android.data.VpnProfileDataSource;
import org.strongswan.android.logic.VpnStateService;

public class AppListActivity extends BaseActivity implements ServicesView, VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStateService.VpnStateListener {

    public VPNProfileDatabase database;
    public Context context = this;
    public Activity activity = this;
    /**
     * Holds every loaded app except this app itself. Filtering builds new lists from it and never
     * removes entries, so select-all and clearing the search always work on the full set.
     */
    public ArrayList<AppsListModel> appList = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public SharedPreferences loginPrefs, rememberPrefs;
    public SharedPreferences.Editor prefsEditor;
    public VpnProfileDataSource dataSource;
    /**
     * Filled by ButterKnife.bind in onCreate, so none of the bound fields can be used before that
     * call.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rl_backpess)
    public RelativeLayout rl_backpess;

    public EditText searchEditText;
    public Drawable searchIcon;
    @BindView(R.id.ll_email)
    public LinearLayout ll_email;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.no_serever_found_tv)
    public TextView no_serever_found_tv;

    public AppListActivity() {
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        context = this;
        // Has to follow setContentView so the views exist, and has to come before createSearchView
        // and the focus listeners, which use ll_email, iv_close and rl_backpess.
        ButterKnife.bind(this);
        // Set up status bar theme
        AppUtils.setStatusBarTheme(activity);

        // Landscape on large screens, portrait otherwise
        boolean isAndroidTV = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        setRequestedOrientation(isAndroidTV ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Initialize SharedPreferences
        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        // The editor is kept so that clearPreferences can wipe loginPrefs at logout.
        prefsEditor = loginPrefs.edit();

        rememberPrefs = this.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
        rememberPrefs.edit();
        String username = loginPrefs.getString("username", "");
        String password = loginPrefs.getString("password", "");

        // Initialize Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        // Initialize services presenter
        new ServicesPresenter(this, context);

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        this.selectAllCheckBox = findViewById(R.id.selectAll);


        database = new VPNProfileDatabase(activity);
        // Initialize VPN profile data source
        dataSource = new VpnProfileDataSource(this);
        // Opened here and closed in onDestroy.
        dataSource.open();

        // Set up RecyclerView layout manager
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // Load apps asynchronously
        new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");

        // Focus listeners for TV navigation
        selectAllCheckBox.setOnFocusChangeListener(new FocusBackgroundListener(selectAllCheckBox));
        iv_close.setOnFocusChangeListener(new FocusBackgroundListener(iv_close));
        rl_backpess.setOnFocusChangeListener(new FocusBackgroundListener(rl_backpess));

        // Create search view

        createSearchView();

        // Set up search functionality

        setupSearch();

        // Force CheckBox tint to black
        selectAllCheckBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#000000")));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_white, menu);
        int actionBarSize = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }

        // Scans every toolbar child because the position of the ActionMenuView is not fixed, then
        // centers it vertically by changing its existing layout params.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (toolbar.getChildAt(i) instanceof ActionMenuView) {
                Toolbar.LayoutParams params = (Toolbar.LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }


        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because dataSource is assigned only in onCreate.
        if (dataSource != null)
            dataSource.close();
    }


    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings behaves like Back, and logout asks for confirmation first; any other item goes
        // to the superclass.
        switch (id) {
            case R.id.manu_logout:

                showLogoutDialog();
                return true;
            case R.id.menu_settings:
                onBackPressed();
                return true;
            default:


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void stateChanged() {
    }

    /**
     * Called through the debouncing listeners set up in AppListActivity_ViewBinding, for both the
     * back icon and its container.
     */
    @OnClick({R.id.iv_back, R.id.rl_backpess})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_backpess:
                finish();
                break;

        }
    }

    /**
     * Removes every key in loginPrefs, including the stored username and password; apply writes
     * asynchronously.
     */
    public final void clearPreferences() {

        if (prefsEditor != null) {
            prefsEditor.clear();
            prefsEditor.apply();
        }
    }

    @Override
    public void onMaxConnections(GetMaxConnectionCallback getMaxConnectionCallback) {

    }

    @Override
    public void onServicesLoaded(getServicesPanelCallback services) {

    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {

    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    @Override
    public void showMessage(String str) {
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates a new dialog on every call and overwrites the reference, so dismissProgress only
     * closes the most recent one.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading. Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * As an inner class the task keeps a reference to the activity and writes straight into its
     * appList and adapter fields.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public Boolean doInBackground(String... params) {
            try {
                AppListHelper appListHelper = new AppListHelper(AppListActivity.this);
                List<String> installedApps = new AppListHelper(AppListActivity.this).getInstalledPackages();
                for (int i = 0; i < installedApps.size(); i++) {
                    AppsListModel app = new AppsListModel();
                    String pkgName = installedApps.get(i);
                    // Skips this app's own package, comparing names case-insensitively.
                    if (!AppListActivity.this.getApplicationContext().getPackageName().equalsIgnoreCase(pkgName)) {
                        String appName = appListHelper.getAppName(pkgName);
                        app.setAppName(appName);
                        app.setPkgName(pkgName);
                        app.setAppIcon(appListHelper.getAppIcon(pkgName));
                        // Each entry starts with the string "0" as its checked flag.
                        app.setIsChecked("0");
                        appList.add(app);
                    }
                }
                if (appList != null && appList.size() > 0) {
                    return true;
                }
            } catch (Exception e) {
                Log.e("Google", e.toString());
                return false;
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // The result does not change the outcome: the adapter is built even for an empty list,
            // so the progress dialog always closes.
            if (result) {
            }
            dismissProgress();
            adapter = new AppsAdapter(AppListActivity.this, appList);
            recyclerView.setAdapter(adapter);


            // The listener is attached only after loading, so the database writes below always see
            // the fully built appList.
            selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selectAllCheckBox.isChecked()) {

                        if (adapter != null) {
                            // The table is emptied before the insert so that it ends up holding
                            // exactly one row per listed app, with no duplicates from earlier
                            // selections. It uses the full appList, not the filtered view.
                            database.emptyAppListTable();
                            database.addDisallowedApps(appList);
                            ((AppsAdapter) adapter).selectAll();
                        }


                    } else {

                        if (adapter != null) {
                            // Unchecking clears every disallowed app, not just the ones visible
                            // under the current search.
                            database.emptyAppListTable();
                            ((AppsAdapter) adapter).deselectAll();
                        }

                    }


                }
            });

            // Run once after loading, so the checkbox starts checked only when every app was
            // already disallowed.
            updateSelectAllState(appList);


        }

        @Override
        public void onPreExecute() {
            showProgress();

        }
    }

    /**
     * Only ever sets the checkbox to checked, by comparing counts. For example, 40 listed apps and
     * 40 disallowed rows check it, while 39 rows leave it as it was.
     */
    public final void updateSelectAllState(ArrayList<AppsListModel> appList) {
        if (database != null && appList != null && appList.size() > 0) {
            if (database.getDisallowedApps().size() == appList.size())
                selectAllCheckBox.setChecked(true);
        }
    }


    /**
     * The padding values 35 and 20 are in pixels, and the text sizes 22 and 16 are in sp. The
     * larger size is used for the same LARGE layout test as in onCreate.
     */
    public final void createSearchView() {
        searchEditText = new EditText(this);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT
        );
        searchEditText.setPaddingRelative(35, 0, 35, 0);
        searchEditText.setLayoutParams(editTextParams);
        searchIcon = getResources().getDrawable(R.drawable.ic_search);
        searchEditText.setHint(getResources().getString(R.string.searchview_hint));
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorBlack));
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        searchEditText.setCompoundDrawablePadding(20);
        searchEditText.setTextColor(getResources().getColor(R.color.colorBlack));
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            searchEditText.setTextSize(22);


        } else {
            searchEditText.setTextSize(16);

        }
        searchEditText.setBackground(null);
        searchEditText.setFocusable(true);
        searchEditText.setTypeface(Typeface.SANS_SERIF);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);


        // The field is built in code and added to the bound ll_email container, which is why this
        // must run after ButterKnife.bind.
        ll_email.addView(searchEditText);


    }

    public final void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No action needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After trimming, an empty query matches every name, because contains("") is true,
                // so clearing the field restores the full list.
                String query = s.toString().trim();

                applyFilter(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the untrimmed text, so a field that holds only spaces still shows the
                // close icon.
                if (s.length() > 0) {
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    iv_close.setVisibility(View.GONE);
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which calls applyFilter with "" and
                // brings the full list back.
                searchEditText.setText("");
                searchEditText.requestFocus();
            }
        });
    }

    /**
     * Matches case-insensitive substrings of the app name; for example "ma" keeps "Maps" and
     * "Gmail" but not "Chrome". When nothing matches, only the visibility changes, so the adapter
     * keeps its previous list.
     */
    public final void applyFilter(String query) {
        // Until LoadAppsTask has finished there is no adapter, and its worker still fills appList
        if (adapter == null) {
            return;
        }
        ArrayList<AppsListModel> lst = new ArrayList<>();
        // Filter the apps list based on the search query
        for (AppsListModel apps : appList) {
            if (apps.getAppName().toLowerCase().contains(query.toLowerCase())) {
                lst.add(apps);
            }
        }

        // Update RecyclerView data based on the filtered list
        if (lst.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            no_serever_found_tv.setVisibility(View.VISIBLE);
        } else {
            ((AppsAdapter) adapter).setApps(lst);
            recyclerView.setVisibility(View.VISIBLE);
            no_serever_found_tv.setVisibility(View.GONE);

        }
    }

    public final void showLogoutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back and outside taps do nothing and only the two buttons close the
        // dialog.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.custom_layout);
        TextView yesButton = dialog.findViewById(R.id.yes);
        TextView cancelButton = dialog.findViewById(R.id.no);

        if (yesButton != null) {
            yesButton.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(yesButton, this));
        }

        if (cancelButton != null) {
            cancelButton.setOnFocusChangeListener(new AppUtils.FocusHighlightListener(cancelButton, this));
        }
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {

                // On LARGE layouts the yes button takes focus when the dialog shows, so D-pad
                // users start on it.
                if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    yesButton.setFocusable(true);
                    yesButton.setFocusableInTouchMode(true);
                    yesButton.requestFocus();

                }
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout order: stop the VPN connection and the OpenVPN service, clear stored
                // login data, reset app state, then open LoginActivity. finishAffinity then closes
                // this task's remaining activities.
                AppUtils.disconnectVpnService(context);
                AppUtils.stopOpenVpnService(context);
                clearPreferences();
                AppUtils.resetAppState();
                dialog.cancel();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                AppListActivity.this.finishAffinity();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Chooses a background from the view's tag: "1" to "3" get selector_login_fields, "4" gets
     * vpn_checkbox, and any other tag leaves the background unchanged. The same resource is
     * applied whether focus is gained or lost.
     */
    public class FocusBackgroundListener implements View.OnFocusChangeListener {
        private final View view;

        public FocusBackgroundListener(View view) {
            this.view = view;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")) {
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (view.getTag().equals("4")) {
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            } else if (!hasFocus) {
                if (view.getTag().equals("1") || view.getTag().equals("2") || view.getTag().equals("3")) {
                    view.setBackgroundResource(R.drawable.selector_login_fields);
                } else if (view.getTag().equals("4")) {
                    view.setBackgroundResource(R.drawable.vpn_checkbox);
                }
            }
        }
    }

}
