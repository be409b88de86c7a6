/*
 * Lets a ChipsLayoutManager scroll horizontally only. It decides whether the laid-out chips
 * overflow the padded width, shifts children by a delta, and builds smooth scrollers toward a
 * target position. Canvas state and border views come from BaseScrollingController.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.IScrollingController;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;
import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory;

public class ChipsScrollingController extends BaseScrollingController implements IScrollingController {
    public ChipsLayoutManager chipsLayoutManager;

    public ChipsScrollingController(ChipsLayoutManager layout, IStateFactory stateFactory, BaseScrollingController.ScrollerListener scrollerListener) {
        super(layout, stateFactory, scrollerListener);
        this.chipsLayoutManager = layout;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The border views are refreshed first because the left and right views and the min and
        // max positions read below depend on this lookup.
        canvas.findBorderViews();
        if (chipsLayoutManager.getChildCount() > 0) {
            int firstViewLeft = chipsLayoutManager.getDecoratedLeft(canvas.getLeftView());
            int lastViewRight = chipsLayoutManager.getDecoratedRight(canvas.getRightView());

            // Scrolling is refused only when all items are on screen and both edges fit inside the
            // padding. For example, 5 items spanning 20..980 in a width of 1000 with padding 16
            // give false. The scrolling contract must also be enabled.
            return !(canvas.getMinPositionOnScreen() == 0 &&
                    canvas.getMaxPositionOnScreen() == chipsLayoutManager.getItemCount() - 1
                    && firstViewLeft >= chipsLayoutManager.getPaddingLeft()
                    && lastViewRight <= chipsLayoutManager.getWidth() - chipsLayoutManager.getPaddingRight())
                    &&
                    chipsLayoutManager.isScrollingEnabledContract();

        } else {
            return false;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void offsetChildren(int dx) {
        chipsLayoutManager.offsetChildrenHorizontal(dx);
    }

    @Override
    public RecyclerView.SmoothScroller createSmoothScroller(Context context, final int targetPosition, final int duration, final AnchorViewState anchorState) {
        return new SmoothScrollerHelper(context) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPositionParam) {
                int anchorPos = anchorState.getPosition();
                // Only the sign matters: +1 when the target lies after the anchor, otherwise -1.
                // The position argument is ignored in favour of the captured targetPosition.
                return new PointF(targetPosition > anchorPos ? 1 : -1, 0);
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                super.onTargetFound(targetView, state, action);
                int paddingLeft = chipsLayoutManager.getPaddingLeft();
                // The scroll runs until the target's decorated left edge meets the left padding,
                // at constant speed. For example, a left edge of 340 with padding 20 scrolls 320.
                action.update(
                        chipsLayoutManager.getDecoratedLeft(targetView) - paddingLeft,
                        0,
                        duration,
                        new LinearInterpolator()
                );
            }
        };
    }
}
