package unnamed;

import java.util.List;

/**
 * View of a paged list. Presenters and screens name its three events differently, so each name
 * hands on to the next one and a screen overrides the one it uses:
 * <ul>
 * <li>a page arrived (mode 0 = first page, else the next one): setData, showItems, onDataLoaded,
 * onListLoaded, showData, showList;</li>
 * <li>the request ended: hide, hideLoading, finishLoading, onLoadComplete, onLoadFinished,
 * onRequestFinished, onRefreshComplete, stopRefreshing;</li>
 * <li>it failed: showError, showLoadFailed and showEmpty start at onLoadFailed, then onEmpty,
 * onDataEmpty, showEmptyList, showEmptyIfNeeded, showNoDataView, showEmptyView,
 * showEmptyState.</li>
 * </ul>
 * The failure order is such that a screen's own helper of one of these names (an empty view
 * shown from its data callback) comes after the name the screen overrides.
 */
public interface ListDataView<T> {

    default void setData(int mode, List<T> list) {
        showItems(mode, list);
    }

    default void showItems(int mode, List<T> list) {
        onDataLoaded(mode, list);
    }

    default void onDataLoaded(int mode, List<T> list) {
        onListLoaded(mode, list);
    }

    default void onListLoaded(int mode, List<T> list) {
        showData(mode, list);
    }

    default void showData(int mode, List<T> list) {
        showList(mode, list);
    }

    default void showList(int mode, List<T> list) {
    }

    default void hide() {
        hideLoading();
    }

    default void hideLoading() {
        finishLoading();
    }

    default void finishLoading() {
        onLoadComplete();
    }

    default void onLoadComplete() {
        onLoadFinished();
    }

    default void onLoadFinished() {
        onRequestFinished();
    }

    default void onRequestFinished() {
        onRefreshComplete();
    }

    default void onRefreshComplete() {
        stopRefreshing();
    }

    default void stopRefreshing() {
    }

    default void showError() {
        showLoadFailed();
    }

    default void showLoadFailed() {
        onLoadFailed();
    }

    default void showEmpty() {
        onLoadFailed();
    }

    default void onLoadFailed() {
        onEmpty();
    }

    default void onEmpty() {
        onDataEmpty();
    }

    default void onDataEmpty() {
        showEmptyList();
    }

    default void showEmptyList() {
        showEmptyIfNeeded();
    }

    default void showEmptyIfNeeded() {
        showNoDataView();
    }

    default void showNoDataView() {
        showEmptyView();
    }

    default void showEmptyView() {
        showEmptyState();
    }

    default void showEmptyState() {
    }
}
