package unnamed;

/**
 * Hears when a SceneTransition has ended.
 */
public interface TransitionListener {

    void onTransitionEnd(SceneTransition transition);
}
