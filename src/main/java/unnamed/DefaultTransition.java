/*
 * Records the bounds of the scene root's direct children twice, through setup with start true and
 * then false, and builds animators from the difference: a child present only in the end snapshot
 * fades in, and a child whose top-left corner moved is translated from its old offset back to
 * zero. Both snapshots must exist when createAnimators runs; a child found only in the start
 * snapshot, or one that changed size without moving, gets no animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The transition used when none is given: children of the root that moved slide from their old
 * place to the new one, children that appeared fade in.
 */
public class DefaultTransition extends SceneTransition {
    private Map<View, Rect> startBounds = new HashMap<>();
    private Map<View, Rect> endBounds = new HashMap<>();

    @Override
    public void setup(ViewGroup sceneRoot, boolean start) {
        Map<View, Rect> bounds = new HashMap<>();
        for (int i = 0; i < sceneRoot.getChildCount(); i++) {
            View child = sceneRoot.getChildAt(i);
            bounds.put(child, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (start) {
            startBounds = bounds;
        } else {
            endBounds = bounds;
        }
    }

    @Override
    protected List<Animator> createAnimators(ViewGroup sceneRoot) {
        List<Animator> animators = new ArrayList<>();
        for (Map.Entry<View, Rect> entry : endBounds.entrySet()) {
            View view = entry.getKey();
            Rect end = entry.getValue();
            Rect start = startBounds.get(view);
            if (start == null) {
                animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
            } else if (start.left != end.left || start.top != end.top) {
                // Example: left 100 before and 40 after gives TRANSLATION_X from 60 to 0, so the
                // child first draws at its old place and slides to the new one.
                animators.add(ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, start.left - end.left, 0f),
                        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, start.top - end.top, 0f)));
            }
        }
        return animators;
    }
}
