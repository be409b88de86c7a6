package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A transition of a scene root's views: setup records their state before the change (start true)
 * and after it (start false), start animates from the one to the other. SceneTransitionManager
 * pauses, resumes and cancels it while other transitions run on the same root.
 */
public abstract class SceneTransition implements Cloneable {
    private ArrayList<TransitionListener> listeners = new ArrayList<>();
    private ArrayList<Animator> animators = new ArrayList<>();
    private boolean notifyEnd = true;

    /** Records the state of the root's views before the change (start) or after it. */
    public abstract void setup(ViewGroup sceneRoot, boolean start);

    /** The animators from the recorded start state to the end state. */
    protected abstract List<Animator> createAnimators(ViewGroup sceneRoot);

    public void start(ViewGroup sceneRoot) {
        animators = new ArrayList<>(createAnimators(sceneRoot));
        if (animators.isEmpty()) {
            end();
            return;
        }
        AnimatorListenerAdapter ending = new AnimatorListenerAdapter() {
            int running = animators.size();

            @Override
            public void onAnimationEnd(Animator animation) {
                if (--running == 0) {
                    end();
                }
            }
        };
        for (Animator animator : animators) {
            animator.addListener(ending);
            animator.start();
        }
    }

    private void end() {
        if (notifyEnd) {
            for (TransitionListener listener : new ArrayList<>(listeners)) {
                listener.onTransitionEnd(this);
            }
        }
    }

    public void pause(ViewGroup sceneRoot) {
        for (Animator animator : animators) {
            animator.pause();
        }
    }

    public void resume(ViewGroup sceneRoot) {
        for (Animator animator : animators) {
            animator.resume();
        }
    }

    /** Stops the animations; the listeners hear the transition end only if notifyEnd. */
    public void cancelAnimators(boolean notifyEnd) {
        this.notifyEnd = notifyEnd;
        for (Animator animator : new ArrayList<>(animators)) {
            animator.cancel();
        }
    }

    public void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        listeners.remove(listener);
    }

    /** A copy without listeners or animations, to run on another root or again. */
    @Override
    public SceneTransition clone() {
        try {
            SceneTransition copy = (SceneTransition) super.clone();
            copy.listeners = new ArrayList<>();
            copy.animators = new ArrayList<>();
            copy.notifyEnd = true;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
