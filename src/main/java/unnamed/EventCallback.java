/*
 * Single-method callback receiving a category, an event, a label and varargs data.
 */
package unnamed;

public interface EventCallback {

    void onEvent(int category, Object event, int label, Object... data);
}
