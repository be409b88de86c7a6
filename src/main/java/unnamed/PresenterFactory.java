package unnamed;

import android.content.Context;

public final class PresenterFactory implements ManagerRetriever.Factory {
    @Override
    public RequestManager create(ImageLoader loader, Lifecycle lifecycle, ManagerTreeNode treeNode, Context context) {
        return new AppRequestManager(loader, lifecycle, treeNode, context);
    }
}
