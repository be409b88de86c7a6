/*
 * Runs scene transitions on a ViewGroup in two phases. beginTransition takes a laid-out root that
 * is not already pending, clones the given or default transition and pauses the transitions
 * already running on that root. It then calls setup(root, true), exits and clears the current
 * scene, and registers a TransitionAttachListener. At the next pre-draw that listener records the
 * clone in the per-thread running map, calls setup(root, false), resumes the paused transitions
 * and starts the clone. If the root detaches first, it resumes them and cancels the clone's
 * animators instead. pendingGroups and the running map are the shared state linking both phases.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

public class SceneTransitionManager {

    /**
     * Only clones of this instance are run, since beginTransition clones whatever transition it
     * uses.
     */
    public static SceneTransition defaultTransition = new DefaultTransition();

    /**
     * Per thread and weakly held: getRunningTransitions makes a new empty map whenever none is set
     * or the old one has been collected.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<SceneTransition>>>>
            runningTransitions = new ThreadLocal<>();

    /**
     * Roots between beginTransition and their pre-draw or detach; a second beginTransition on a
     * listed root is ignored. It is a plain static list, not per thread.
     */
    public static ArrayList<ViewGroup> pendingGroups = new ArrayList<>();

    /**
     * 开始场景变换
     */
    public static void beginTransition(ViewGroup sceneRoot, SceneTransition transition) {
        //同个layout只能够执行一次beginTransition
        if (!pendingGroups.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            //添加进等待组
            pendingGroups.add(sceneRoot);
            //复制一份变换
            SceneTransition stn = (transition == null ? defaultTransition : transition).clone();
            //暂停旧的变换并准备新的变换
            runTransition(sceneRoot, stn);

            // Cleared after runTransition, which needs the current scene so it can call exit on
            // it.
            SceneHolder.setCurrentScene(sceneRoot, null);

            addTransitionListener(sceneRoot, stn);
        }
    }

    public static ArrayMap<ViewGroup, ArrayList<SceneTransition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<SceneTransition>>> runningTransitionsRef = runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<SceneTransition>> transitions;
        if (runningTransitionsRef == null || (transitions = runningTransitionsRef.get()) == null) {
            //map包含对应layout执行的变换动画列表
            transitions = new ArrayMap<>();
            runningTransitionsRef = new WeakReference<>(transitions);
            //弱引用线程局部变量
            runningTransitions.set(runningTransitionsRef);
        }
        return transitions;
    }

    /**
     * Nothing is registered if either argument is null. One listener serves both callbacks, so
     * whichever of pre-draw or detach fires first removes both.
     */
    public static void addTransitionListener(ViewGroup sceneRoot, SceneTransition stn) {
        if (stn != null && sceneRoot != null) {
            TransitionAttachListener listener = new TransitionAttachListener(stn, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            //将对应layout的变换动画listener添加到其ViewTreeObserver
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    /**
     * 暂停旧动画并且准备新动画
     */
    public static void runTransition(ViewGroup sceneRoot, SceneTransition stn) {
        ArrayMap<ViewGroup, ArrayList<SceneTransition>> runningTransitions = getRunningTransitions();
        //取出对应layout正在执行的变换动画列表
        ArrayList<SceneTransition> changeList = runningTransitions.get(sceneRoot);

        // Paused, not cancelled: onPreDraw resumes them once the new transition is set up.
        if (changeList != null && changeList.size() > 0) {
            for (SceneTransition oldTransition : changeList) {
                //暂停旧动画
                oldTransition.pause(sceneRoot);
            }
        }

        if (stn != null) {
            stn.setup(sceneRoot, true);
        }

        SceneHolder current_scene = SceneHolder.getCurrentScene(sceneRoot);

        if (current_scene != null) {
            current_scene.exit();
        }
    }

    /**
     * 切换场景transition的监听
     */
    public static class TransitionAttachListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public SceneTransition transition;
        public ViewGroup sceneRoot;

        public TransitionAttachListener(SceneTransition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        public final void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        //在layout首次绘制前开始变换
        @Override
        public boolean onPreDraw() {
            removeListeners();

            // False when a detach already removed the root, so nothing starts; drawing still goes
            // on.
            if (pendingGroups.remove(sceneRoot)) {
                //取出layout对应的动画列表
                final ArrayMap<ViewGroup, ArrayList<SceneTransition>> runningTransitions = getRunningTransitions();
                ArrayList<SceneTransition> changeList = runningTransitions.get(sceneRoot);
                ArrayList<SceneTransition> previousList = null;
                //不存在则创建
                if (changeList == null) {
                    changeList = new ArrayList<>();
                    runningTransitions.put(sceneRoot, changeList);
                }
                //正在执行的动画复制到之前的变换列表中
                else if (changeList.size() > 0) {
                    // Copied before the new transition is added, so only the older ones are
                    // resumed below.
                    previousList = new ArrayList<>(changeList);
                }

                changeList.add(transition);

                transition.addListener(new TransitionListener() {
                    @Override
                    public void onTransitionEnd(SceneTransition transition) {
                        //动画执行结束后,从相应layout对应的动画列表中移除
                        ArrayList<SceneTransition> list = runningTransitions.get(sceneRoot);
                        list.remove(transition);
                        transition.removeListener(this);
                    }
                });

                //准备变换
                transition.setup(sceneRoot, false);
                //继续之前已暂停的动画
                if (previousList != null) {
                    for (SceneTransition stn : previousList) {
                        // 让已经pause的动画继续执行
                        stn.resume(sceneRoot);
                    }
                }
                //动画执行
                transition.start(sceneRoot);
            }
            //继续本次绘制
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {

        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detach removes the root from pendingGroups so a later beginTransition can run again.
            // It also resumes whatever was paused and cancels the animators of the transition that
            // did not start.
            removeListeners();
            pendingGroups.remove(sceneRoot);
            ArrayList<SceneTransition> runningTransitions = getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (SceneTransition stn : runningTransitions) {
                    stn.resume(sceneRoot);
                }
            }
            transition.cancelAnimators(true);
        }
    }
}
