package unnamed;

/**
 * Root of every presenter a screen holds. Screens call detach() (activities) or onDestroy()
 * (fragments) when they go away; both end in onDestroy(), which subclasses extend.
 */
public class Presenter {

    public void detach() {
        onDestroy();
    }

    public void onDestroy() {
    }
}
