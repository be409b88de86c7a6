/*
 * Hooks into Glide's RequestManagerRetriever so every RequestManager it builds is a GlideRequests,
 * created with the same Glide instance, lifecycle, tree node and context it is given.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.cyvador.library.glid.GlideRequests;

public final class PresenterFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide loader, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequests(loader, lifecycle, treeNode, context);
    }
}
