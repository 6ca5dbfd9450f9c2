/*
 * Lets a caller close something without knowing its concrete type.
 */
package app.ui.contract;

public interface Dismissible {
    void dismiss();
}
