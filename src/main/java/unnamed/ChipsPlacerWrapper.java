/*
 * Adapts PlacerBase to the chips library's IPlacer by appending each child it is given to the
 * wrapped layout manager's children.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.layouter.placer.IPlacer;

public class ChipsPlacerWrapper extends PlacerBase implements IPlacer {

    public ChipsPlacerWrapper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void addView(View child) {
        getLayoutManager().addView(child);
    }
}
