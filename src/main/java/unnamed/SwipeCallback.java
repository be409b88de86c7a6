/*
 * Lets ItemTouchHelper drag pages of a ShootScoreAdapter in any direction in a grid, or only up
 * and down in other layouts; swiping is turned off. The last position is treated as the add
 * button: it gets no movement flags, and onMove refuses it as a target, so it stays last. Moves
 * change the adapter's own scoreList, so the adapter must be a ShootScoreAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.bean.ShootScoreBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag to reorder the shot pages of ShootScoreAdapter in a grid: any direction, no swiping away.
 * The last item (the add button, a bean without a file) neither moves nor takes another's place.
 */
public abstract class SwipeCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (isAddButton(recyclerView, viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isAddButton(recyclerView, to)) {
            return false;
        }
        List<ShootScoreBean> pages = ((ShootScoreAdapter) recyclerView.getAdapter()).scoreList;
        // Removing and then inserting shifts the pages in between. For example, in [A, B, C, add],
        // moving 0 to 2 gives [B, C, A, add].
        pages.add(to, pages.remove(from));
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    private static boolean isAddButton(RecyclerView recyclerView, int position) {
        return position == recyclerView.getAdapter().getItemCount() - 1;
    }
}
