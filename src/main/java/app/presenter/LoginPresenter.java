/*
 * Sends the entered email and password to the login endpoint and reports the reply to the
 * LoginView. A login call builds a Retrofit client from the Context, posts a JSON body and returns
 * at once, and the outcome arrives later in the enqueued callback. A successful reply is passed on
 * whole. A 401 becomes the invalid-details text, and any other failure becomes the generic error
 * text.
 */
package app.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.valtavo.kbvpn.R;
import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;
import com.valtavo.kbvpn.model.webrequest.RetrofitPost;

import app.util.AppUtils;
import app.ui.contract.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginPresenter {
    public LoginView view;
    public Context context;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The request runs asynchronously, so the catch below only covers building the client and
     * enqueueing it; exceptions thrown later inside the callback are not caught here.
     */
    public void login(String email, String password) {
        try {
            Retrofit service = AppUtils.buildApiService(context);
            if (service != null) {
                RetrofitPost post = service.create(RetrofitPost.class);

                // The body sent is {"email": ..., "password": ...}, holding the values passed in
                // unchanged.
                JsonObject json = new JsonObject();
                json.addProperty("email", email);
                json.addProperty("password", password);

                Call<validateLoginPanelCallback> call = post.validateLoginPanel(json);
                call.enqueue(new Callback<validateLoginPanelCallback>() {
                    @Override
                    public void onResponse(Call<validateLoginPanelCallback> call, Response<validateLoginPanelCallback> response) {
                        if (response.isSuccessful()) {
                            validateLoginPanelCallback callback = response.body();
                            view.onLoginResult(callback);
                        } else {
                            // Only status 401 maps to the invalid-details text; a 403 or a 500,
                            // for example, falls to the generic message instead.
                            if (response.code() == 401) {
                                // Even when the reason phrase is not Unauthorized, a 401 still
                                // shows the invalid-details text below.
                                if (response.message().equalsIgnoreCase("Unauthorized")) {
                                    // The parsed message is not shown; a fixed text is used below
                                    try {
                                        // The parsed message is never used, and a failure to
                                        // read it is only printed, so the invalid-details text
                                        // is still shown.
                                        JSONObject object = new JSONObject(response.errorBody().string());
                                        String message = object.getString("message");
                                    } catch (JSONException | IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                view.showMessage(context.getResources().getString(R.string.invalid_detail));
                            } else {
                                view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<validateLoginPanelCallback> call, Throwable t) {
                        view.showMessage(context.getResources().getString(R.string.something_went_wrong));
                    }
                });
            } else {
                // With no client and no Context, nothing is shown to the user.
                if (context != null)
                    view.showMessage(context.getResources().getString(R.string.something_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
