/*
 * Smooth scroller that, while the target is off screen, scrolls in long linear chunks along the
 * vector from computeScrollVectorForPosition, then eases the found view into place with a
 * decelerating scroll. pendingDx and pendingDy hold what is left of the current chunk, and
 * onSeekTargetStep asks for a new chunk once both reach zero. targetVector keeps the seek
 * direction so onTargetFound knows which edge to align.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollerHelper extends RecyclerView.SmoothScroller {
	public final DisplayMetrics displayMetrics;
	public PointF targetVector;
	public final LinearInterpolator linearInterpolator;
	public final DecelerateInterpolator decelerateInterpolator;
	public boolean speedCalculated;
	public float millisPerPixel;
	public int pendingDx;
	public int pendingDy;

	public SmoothScrollerHelper(Context context) {
		this.speedCalculated = false;
		this.pendingDx = 0;
		this.pendingDy = 0;
		this.linearInterpolator = new LinearInterpolator();
		this.decelerateInterpolator = new DecelerateInterpolator();
		this.displayMetrics = context.getResources().getDisplayMetrics();
	}

	public final float getMillisPerPixel() {
		if(!this.speedCalculated) {
			this.millisPerPixel = this.calculateSpeedPerPixel(this.displayMetrics);
			this.speedCalculated = true;
		}

		return this.millisPerPixel;
	}

	public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		// 25 ms per inch of travel: at 420 dpi that is 25 / 420, about 0.0595 ms per pixel.
		return 25.0F / (float)displayMetrics.densityDpi;
	}

	public int calculateTimeForDeceleration(int dx) {
		return (int)Math.ceil((double)((float)Math.abs(dx) * this.getMillisPerPixel()));
	}

	public int calculateTimeForDistance(int distance) {
		// Divides the linear time by 0.3356: 1000 px at 420 dpi takes ceil(59.5) = 60 ms linearly,
		// so ceil(178.8) = 179 ms here.
		return (int)Math.ceil(this.calculateTimeForDeceleration(distance) / 0.3356);
	}

	public void updateTargetAction(RecyclerView.SmoothScroller.Action action) {
		PointF pivot = this.computeScrollVectorForPosition(this.getTargetPosition());
		int direction;
		// Without a usable direction the scroller cannot seek, so it jumps straight to the
		// position and stops.
		if(pivot == null || pivot.x == 0.0F && pivot.y == 0.0F) {
			direction = this.getTargetPosition();
			action.jumpTo(direction);
			this.stop();
		} else {
			this.normalize(pivot);
			this.targetVector = pivot;
			this.pendingDx = (int)(pivot.x * 10000.0F);
			this.pendingDy = (int)(pivot.y * 10000.0F);
			direction = this.calculateTimeForDeceleration(10000);
			// The scroll sent is 1.2 times the tracked chunk, so pending reaches zero and a new
			// chunk starts before the sent scroll runs out; at 420 dpi 10000 px takes 596 ms, sent
			// as 12000 px over 715 ms.
			action.update((int)((float)this.pendingDx * 1.2F), (int)((float)this.pendingDy * 1.2F), (int)((float)direction * 1.2F), this.linearInterpolator);
		}

	}

	@Override
	public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
		if(this.getChildCount() == 0) {
			this.stop();
		} else {
			this.pendingDx = this.clampPending(this.pendingDx, dx);
			this.pendingDy = this.clampPending(this.pendingDy, dy);
			if(this.pendingDx == 0 && this.pendingDy == 0) {
				this.updateTargetAction(action);
			}

		}
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
		this.pendingDx = this.pendingDy = 0;
		this.targetVector = null;
	}

	// Remaining distance after the step, or 0 once it has passed or reached zero
	public final int clampPending(int target, int threshold) {
		int val = target - threshold;
		// A sign change or zero ends the chunk: target 100 with step 30 gives 70; target 20 with
		// step 30 gives -10, the product is negative, so 0; negatives work alike, -100 with step
		// -30 gives -70.
		return target * val <= 0 ? 0 : val;
	}

	@Override
	public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
		int dx = this.computeHorizontalSnapDistance(targetView, this.getHorizontalDirection());
		int dy = this.computeVerticalSnapDistance(targetView, this.getVerticalDirection());
		int distance = (int)Math.sqrt((double)(dx * dx + dy * dy));
		int time = this.calculateTimeForDistance(distance);
		// Time is 0 only when distance is 0, since any positive distance rounds up to at least 1
		// ms; then no update is sent.
		if(time > 0) {
			// Negated because the snap distance is how far the view must move, and scrolling moves
			// content the opposite way.
			action.update(-dx, -dy, time, this.decelerateInterpolator);
		}

	}

	public int getHorizontalDirection() {
		return this.targetVector != null && this.targetVector.x != 0.0F?(this.targetVector.x > 0.0F?1:-1):0;
	}

	public int getVerticalDirection() {
		return this.targetVector != null && this.targetVector.y != 0.0F?(this.targetVector.y > 0.0F?1:-1):0;
	}

	public int computeHorizontalSnapDistance(View view, int direction) {
		RecyclerView.LayoutManager lm = this.getLayoutManager();
		if(lm != null && lm.canScrollHorizontally()) {
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
			return this.computeSnapDistance(lm.getDecoratedLeft(view) - p.leftMargin, lm.getDecoratedRight(view) + p.rightMargin, lm.getPaddingLeft(), lm.getWidth() - lm.getPaddingRight(), direction);
		} else {
			return 0;
		}
	}

	public int computeVerticalSnapDistance(View view, int direction) {
		RecyclerView.LayoutManager lm = this.getLayoutManager();
		if(lm != null && lm.canScrollVertically()) {
			RecyclerView.LayoutParams p = (RecyclerView.LayoutParams)view.getLayoutParams();
			return this.computeSnapDistance(lm.getDecoratedTop(view) - p.topMargin, lm.getDecoratedBottom(view) + p.bottomMargin, lm.getPaddingTop(), lm.getHeight() - lm.getPaddingBottom(), direction);
		} else {
			return 0;
		}
	}

	/**
	 * -1 aligns the child start to boundsStart, 1 aligns its end to boundsEnd, 0 moves the least
	 * needed: in bounds 0..250, child -50..100 gives 50, child 100..300 gives -50, a fully visible
	 * child gives 0.
	 */
	public int computeSnapDistance(int childStart, int childEnd, int boundsStart, int boundsEnd, int direction) {
		switch(direction) {
			case -1: {
				return boundsStart - childStart;
			}
			case 0: {
				int dist1 = boundsStart - childStart;
				if(dist1 > 0) {
					return dist1;
				} else {
					int dist2 = boundsEnd - childEnd;
					return dist2 < 0?dist2:0;
				}
			}
			case 1: {
				return boundsEnd - childEnd;
			}
			default: {
				throw new IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
			}
		}
	}
}
