/*
 * Fetches the user's services and the connection limit of the current service from the panel API,
 * and hands the replies to a ServicesView. Both calls read the bearer token saved under
 * loginPrefs, pass it as "Bearer <token>", and run asynchronously through Retrofit.
 * loadMaxConnections also reads the service held by AppConfig, so it can only run once that
 * service is set. Any non-2xx reply or network failure shows the same generic error text.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;
import com.valtavo.kbvpn.model.pojo.getServicesPojo;
import com.valtavo.kbvpn.model.webrequest.RetrofitPost;

import app.vpn.client.common.AppConfig;
import app.util.AppUtils;
import app.ui.contract.ServicesView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ServicesPresenter {
    public ServicesView view;
    public Context context;
    /**
     * Login preferences store, opened once in the constructor; both requests read the bearer token
     * from it.
     */
    public SharedPreferences preferences;

    public ServicesPresenter(ServicesView view, Context context) {
        this.view = view;
        this.context = context;
        preferences = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
    }

    public void loadServices() {
        Retrofit service = AppUtils.buildApiService(context);
        // A missing token gives an empty string, so the value sent is just "Bearer " with nothing
        // after it.
        String bearerToken = preferences.getString("bearer_token", "");

        if (service != null) {
            RetrofitPost post = service.create(RetrofitPost.class);

            Call<getServicesPanelCallback> call = post.getServicesPanel("Bearer " + bearerToken);
            call.enqueue(new Callback<getServicesPanelCallback>() {
                @Override
                public void onResponse(Call<getServicesPanelCallback> call, Response<getServicesPanelCallback> response) {
                    // Every 2xx reply is handed on as is; anything else gets the generic message,
                    // with no distinction by status code.
                    if (response.isSuccessful()) {
                        view.onServicesLoaded(response.body());
                    } else {
                        view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<getServicesPanelCallback> call, Throwable t) {
                    view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            if (context != null)
                view.showMessage(context.getResources().getString(R.string.something_went_wrong));
        }
    }

    public void loadMaxConnections() {
        Retrofit service = AppUtils.buildApiService(context);
        String bearerToken = preferences.getString("bearer_token", "");

        if (service != null) {
            RetrofitPost post = service.create(RetrofitPost.class);

            // AppConfig must already hold a service; with none, getUserId below throws before any
            // request is sent.
            getServicesPojo services = AppConfig.getInstance().getService();
            int userId = services.getUserId();
            int serviceId = services.getId();

            // The body holds the action name plus the service and user ids as numbers, for example
            // {"action":"getMaxConnections","serviceid":12,"userid":5}.
            JsonObject json = new JsonObject();
            json.addProperty("action", "getMaxConnections");
            json.addProperty("serviceid", serviceId);
            json.addProperty("userid", userId);

            Call<GetMaxConnectionCallback> call = post.getMaxConnection("Bearer " + bearerToken, json);
            call.enqueue(new Callback<GetMaxConnectionCallback>() {
                @Override
                public void onResponse(Call<GetMaxConnectionCallback> call, Response<GetMaxConnectionCallback> response) {
                    if (response.isSuccessful()) {
                        view.onMaxConnections(response.body());
                    } else {
                        view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<GetMaxConnectionCallback> call, Throwable t) {
                    view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                }
            });
        } else {
            if (context != null)
                view.showMessage(context.getResources().getString(R.string.something_went_wrong));
        }
    }
}
