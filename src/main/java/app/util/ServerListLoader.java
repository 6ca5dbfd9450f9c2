/*
 * Loads the user's VPN servers. fetchServers starts an AsyncTask that POSTs a getServers request
 * with the bearer token, service id and user id from "loginPrefs", then passes the raw reply text
 * to the LoadingView callback. parseOnlineServers turns such a reply into a list of enabled,
 * online servers sorted by measured ping. setCallback must be called before fetchServers, because
 * the task uses the callback before and after the request.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import app.vpn.client.common.AppConfig;
import app.ui.contract.LoadingView;

import com.stealthcopter.networktools.Ping;
import com.valtavo.kbvpn.model.ServerListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListLoader {


    public Context appContext;

    public SharedPreferences prefs;
    public LoadingView callback;

    public void setCallback(LoadingView callback) {
        this.callback = callback;
    }

    /**
     * Initializes the AppConfig singleton and opens loginPrefs, which the task reads on its
     * background thread.
     */
    public ServerListLoader(Context context) {
        this.appContext = context;
        AppConfig.getInstance().init();
        prefs = this.appContext.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns at once. The reply arrives later through onServerListLoaded, and exceptions from
     * starting the task are ignored.
     */
    public void fetchServers() {
        String url = AppConstants.serverUrl + "client-v1/addon-modules/smartersvpn";
        try {
            new FetchServersTask().execute(new String[]{url});
        } catch (Exception unused) {
        }
    }

    /**
     * Reads a getServers reply: the enabled, online servers with their ping latency, fastest
     * first. Returns null when the reply is not a success.
     */
    public static ArrayList<ServerListModel> parseOnlineServers(String result) throws JSONException {
        JSONObject reply = new JSONObject(result);
        String success = reply.getString("success");
        // getString throws JSONException when "success" is absent, and getJSONObject throws when
        // "servers" is absent. So null is returned only when success is present but not "true",
        // for example "false".
        if (success == null || success.isEmpty() || !success.equalsIgnoreCase("true") || reply.getJSONObject("servers") == null) {
            return null;
        }
        // Each key under servers.server is a group name that maps to an array of servers, and that
        // key becomes the group name of each server in it.
        JSONObject groups = reply.getJSONObject("servers").getJSONObject("server");
        ArrayList<ServerListModel> servers = new ArrayList<>();
        Iterator<String> keys = groups.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray jsonArray = groups.getJSONArray(key);
            if (jsonArray != null && jsonArray.length() != 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ServerListModel server = new ServerListModel();
                    // A missing field throws and stops filling this server, but the partly filled
                    // server is still added below.
                    try {
                        server.setServerName(String.valueOf(jsonArray.getJSONObject(i).get("server_name")));
                        server.setFlagURL(String.valueOf(jsonArray.getJSONObject(i).get("flag")));
                        server.setServerIP(String.valueOf(jsonArray.getJSONObject(i).get("server_ip")));
                        server.setServerPort_OpenVPN(String.valueOf(jsonArray.getJSONObject(i).get("server_port")));
                        server.setType(String.valueOf(jsonArray.getJSONObject(i).get("server_category")));
                        server.setOVPN(String.valueOf(jsonArray.getJSONObject(i).get("ovpn")));
                        server.setStatus(String.valueOf(jsonArray.getJSONObject(i).get("status")));
                        server.setGroupName(key);
                        server.setServerEnabledOrDisabled(String.valueOf(jsonArray.getJSONObject(i).get("server_status")));
                        try {
                            // Latency comes from a ping; unreachable servers sort last
                            Ping ping = Ping.onAddress(String.valueOf(jsonArray.getJSONObject(i).get("server_ip")));
                            ping.setTimeOutMillis(AppConstants.pingTimeout);
                            // Each server is pinged synchronously, one after another, so parsing
                            // can take up to about the server count times pingTimeout and must run
                            // off the main thread. A failed ping records pingTimeout + 1000, for
                            // example 2000 when the timeout is 1000, which sorts it after servers
                            // that answered.
                            server.setLatency(ping.doPing().getTimeTaken());
                        } catch (Exception e) {
                            server.setLatency((float) (AppConstants.pingTimeout + 1000));
                        }
                    } catch (Exception e) {
                    }
                    servers.add(server);
                }
            }
        }
        ArrayList<ServerListModel> onlineServers = new ArrayList<>();
        for (ServerListModel server : servers) {
            // Keeps only servers whose server_status is "Enabled" and whose status is "Online",
            // ignoring case.
            if (server.getServerEnabledOrDisabled().equalsIgnoreCase("Enabled") && server.getStatus().equalsIgnoreCase("Online")) {
                onlineServers.add(server);
            }
        }
        // Sorts by ascending latency, so the fastest server comes first.
        Collections.sort(onlineServers, new Comparator<ServerListModel>() {
            public int compare(ServerListModel s1, ServerListModel s2) {
                return s1.getLatency().compareTo(s2.getLatency());
            }
        });
        return onlineServers;
    }

    // Posts the stored session to the server and hands the raw JSON reply to the callback
    public class FetchServersTask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the request, and callback must already be set through
            // setCallback.
            callback.setLoading(true);
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                StringBuilder sb = new StringBuilder();
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urls[0]).openConnection();
                String bearerToken = prefs.getString("bearer_token", "");
                String serviceId = prefs.getString("service_id", "");
                String userId = prefs.getString("active_user_id", "");
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("smarterapi", "mobile");
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + bearerToken);
                httpURLConnection.setRequestProperty("Accept", "application/json");
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("action", "getServers");
                jSONObject.put("serviceid", serviceId);
                jSONObject.put("userid", userId);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(jSONObject.toString());
                outputStreamWriter.flush();
                // The reply is read whatever the status code. getInputStream throws for error
                // codes, which ends in the catch block and a null result.
                httpURLConnection.getResponseCode();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(bufferedInputStream));
                char[] buffer = new char[1024];
                // Reads 1024-character chunks in the platform default charset until read signals
                // end of stream, then returns the text collected so far.
                while (true) {
                    int read = bufferedReader.read(buffer, 0, 1024);
                    if (read <= 0) {
                        return sb.toString();
                    }
                    sb.append(buffer, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            callback.setLoading(false);
            // The reply text, or null after a failure, is passed unchanged to onServerListLoaded.
            callback.onServerListLoaded(str);
            super.onPostExecute(str);
        }
    }
}
