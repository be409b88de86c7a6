/*
 * Dismisses the owner's dialog when it exists and is showing, first dropping pending message 1
 * from the owner's handler; exceptions from either step are swallowed.
 */
package unnamed;

public final class DismissDialogRunnable implements Runnable {

    public final DialogOwner owner;

    public DismissDialogRunnable(final DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if ((DialogOwner.getDialog(this.owner) != null) &&
                DialogOwner.getDialog(this.owner).isShowing()) {
            try {
                DialogOwner.getHandler(this.owner).removeMessages(1);
                DialogOwner.getDialog(this.owner).dismiss();
            } catch (final Exception ignored) {
            }
        }
    }
}
