/*
 * Smallest view contract: show one piece of text to the user.
 */
package app.ui.contract;

public interface MessageView {
    void showMessage(String message);
}
