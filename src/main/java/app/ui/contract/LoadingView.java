package app.ui.contract;

/**
 * View contract for toggling a loading state and showing short toast messages.
 */
public interface LoadingView {
    void setLoading(boolean shouldLoad);
    void showToast(String message);
}
