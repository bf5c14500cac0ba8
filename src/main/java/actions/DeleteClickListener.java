/*
 * Routes a click to one of four actions chosen by the code it was built with. The owner is cast to
 * a page type only where the code calls for one. Closing pages and opening the theme list go
 * through the launcher's shared instance.
 */
package actions;

import android.text.Editable;
import android.view.View;

import com.lwsipl.hitech.stunninglauncher.Launcher;

import app.animation.AnimationPage;
import app.clock.DialerFragment;
import app.ui.iconpack.IconStyleState;

/**
 * Back and delete buttons: 12 the icon style page's back, 16 the animation page's back, 18 the
 * dock's settings cell (theme list), 19 the dialer's backspace.
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final Object owner;
    public final int code;

    public DeleteClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // The owner is cast only for codes 12 and 16, so for the other codes it can be any object.
        // A wrong owner type for 12 or 16 throws ClassCastException.
        switch (code) {
            case 12:
                ((IconStyleState) owner).onBack();
                break;
            case 16:
                // As the back key: a page that does not take the back press is closed.
                if (!((AnimationPage) owner).onBack()) {
                    Launcher.instance.closePage();
                }
                break;
            case 18:
                Launcher.instance.openThemeList();
                break;
            // Every code other than 12, 16 and 18 acts as backspace on the dialer's shared input
            // field and ignores the owner.
            default:
                Editable text = DialerFragment.inputField.getText();
                // An empty field is left alone; otherwise only the last character goes, so "123"
                // becomes "12".
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
                break;
        }
    }
}
