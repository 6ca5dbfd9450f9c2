/*
 * Single hook for asking an implementer to reload its content.
 */
package app.ui.contract;

public interface Refreshable {
    void refresh();
}
