/*
 * Focus-change listener whose callback ignores both gaining and losing focus.
 */
package app.clock;

import android.view.View;

public final class EmptyFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
