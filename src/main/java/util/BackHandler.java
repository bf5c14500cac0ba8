/*
 * Lets a full-screen page intercept back and home presses before the launcher acts on them.
 */
package util;

/** The full-screen page in front: it is asked first when back or home is pressed. */
public interface BackHandler {
    /** @return true if the press was handled, false to let the launcher close the page. */
    boolean onBack();

    boolean onHome();
}
