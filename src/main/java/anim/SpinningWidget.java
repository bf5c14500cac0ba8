/*
 * Lets callers start or stop a view's rotation without knowing its type.
 */
package anim;

/** A view with a rotation that can be switched on and off. */
public interface SpinningWidget {
    void setSpinning(boolean spinning);
}
