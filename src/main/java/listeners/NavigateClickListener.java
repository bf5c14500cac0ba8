/*
 * One click listener for the dialer page's buttons, acting by code on the shared
 * DialerFragment.inputField. Code 8 hands a non-empty number to the system dialer. Every other
 * code appends value, a key's text, to the field.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.clock.DialerFragment;

/**
 * Click listener of the dialer page, by code: 8 dials the typed number, 9 appends a key's text to
 * the number field.
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final int code;
    public final Object owner;
    /**
     * A Context for code 8 and a String for the others; it is cast without a check.
     */
    public final Object value;

    public NavigateClickListener(int code, Object owner, Object value) {
        this.code = code;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 8: {
                // An empty field starts nothing.
                String number = DialerFragment.inputField.getText().toString();
                if (number.length() > 0) {
                    ((Context) value).startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
                }
                break;
            }
            // Any unknown code is treated as a key press.
            case 9:
            default:
                // The field's length filter keeps it at 12 characters.
                DialerFragment.inputField.append((String) value);
                break;
        }
    }
}
