package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of list items.
 */
public class Checks {

    /**
     * Gives every item of the list these offsets (pixels) around it.
     */
    public static void setPadding(RecyclerView recyclerView, final int left, final int top, final int right, final int bottom) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(left, top, right, bottom);
            }
        });
    }
}
