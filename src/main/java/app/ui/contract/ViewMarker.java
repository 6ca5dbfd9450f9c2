/*
 * Empty interface with no methods; it only tags implementing types.
 */
package app.ui.contract;

public interface ViewMarker {
}
