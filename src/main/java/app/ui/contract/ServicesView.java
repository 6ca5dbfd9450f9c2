/*
 * Receives the services list and connection limit replies, plus text messages from MessageView.
 */
package app.ui.contract;

import com.valtavo.kbvpn.model.callbacks.GetMaxConnectionCallback;
import com.valtavo.kbvpn.model.callbacks.getServicesPanelCallback;

public interface ServicesView extends MessageView {
    void onServicesLoaded(getServicesPanelCallback callback);
    void onMaxConnections(GetMaxConnectionCallback callback);
}
