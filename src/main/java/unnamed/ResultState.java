/*
 * Mutable pair of a selection flag and a message, starting unselected with an empty message.
 */
package unnamed;

public class ResultState {
    public boolean selected = false;
    public String message = "";
}
