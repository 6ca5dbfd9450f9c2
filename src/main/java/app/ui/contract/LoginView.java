/*
 * Receives the login reply, plus text messages inherited from MessageView.
 */
package app.ui.contract;

import com.valtavo.kbvpn.model.callbacks.validateLoginPanelCallback;

public interface LoginView extends MessageView {
    void onLoginResult(validateLoginPanelCallback callback);
}
