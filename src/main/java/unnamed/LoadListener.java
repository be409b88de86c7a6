package unnamed;

/**
 * Pull-to-refresh and load-more callbacks of AutoLoadRecyclerView.
 */
public interface LoadListener {

    void onRefresh();

    void onLoadMore();
}
