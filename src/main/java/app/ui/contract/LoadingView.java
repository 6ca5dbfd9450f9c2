package app.ui.contract;

/**
 * View contract for toggling a loading state and receiving the server list reply.
 */
public interface LoadingView {
    void setLoading(boolean shouldLoad);
    void onServerListLoaded(String result);
}
