/*
 * Records the current scene as a tag on its root view. exit runs exitAction only while this holder
 * is still that current scene, so a superseded scene's exit does nothing. sceneRoot must be set
 * before exit is called.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.transition.R;

public class SceneHolder {
    public ViewGroup sceneRoot;

    public Runnable exitAction;

    public void exit() {
        // Only exit if this Scene was the last one entered
        if (SceneHolder.getCurrentScene(sceneRoot) == this) {
            if (exitAction != null) {
                exitAction.run();
            }
        }
    }

    public static void setCurrentScene(ViewGroup view, SceneHolder scene) {
        view.setTag(R.id.transition_current_scene, scene);
    }

    public static SceneHolder getCurrentScene(ViewGroup view) {
        return (SceneHolder) view.getTag(R.id.transition_current_scene);
    }
}
