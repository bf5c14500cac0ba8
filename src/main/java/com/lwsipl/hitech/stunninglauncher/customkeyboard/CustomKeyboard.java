/*
 * Registered fields get no system keyboard: focus and clicks show this KeyboardView, and losing
 * focus hides it. Each key press edits whichever EditText has focus at that moment, not a stored
 * field. The view is created hidden and is attached to the activity's content frame only on the
 * first show.
 */
package com.lwsipl.hitech.stunninglauncher.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

/**
 * The app's own keyboard, built from a keyboard xml: it takes the place of the system keyboard in
 * every registered field, shown at the bottom of the activity while one of them has focus. Key
 * -5 deletes the character before the cursor, -4 (DONE) closes the keyboard, any other key types its code.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    public final FragmentActivity activity;
    public final KeyboardView keyboardView;

    public CustomKeyboard(FragmentActivity activity, Context context, int xmlRes) {
        this.activity = activity;
        keyboardView = new KeyboardView(context, null);
        keyboardView.setKeyboard(new Keyboard(context, xmlRes));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.GONE);
    }

    public final void registerEditText(EditText editText) {
        // Stops the system keyboard from opening on focus, so show can take its place.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) show(view);
            else hide();
        });
        // A click shows the keyboard again even when the field already has focus, e.g. after DONE
        // hid it.
        editText.setOnClickListener(this::show);
    }

    /** Added over the activity's content the first time it shows, so it lies on top of the pages. */
    public final void show(View field) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(field.getWindowToken(), 0);
        // Attached only on the first show; later calls just change its visibility.
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public final void onKey(int primaryCode, int[] keyCodes) {
        // Without a focused EditText the key is dropped.
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) return;
        EditText field = (EditText) focus;
        Editable text = field.getText();
        // getSelectionStart is -1 when the field has no cursor, so it is clamped to 0 and typing
        // starts at the beginning.
        int cursor = Math.max(field.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // At the start of the text there is nothing before the cursor to delete.
            if (cursor > 0) text.delete(cursor - 1, cursor);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hide();
        } else {
            // The key code is used directly as a UTF-16 character.
            text.insert(cursor, String.valueOf((char) primaryCode));
        }
    }

    /**
     * Press, release, text and swipe events are unused; only onKey acts.
     */
    @Override
    public final void onPress(int primaryCode) {
    }

    @Override
    public final void onRelease(int primaryCode) {
    }

    @Override
    public final void onText(CharSequence text) {
    }

    @Override
    public final void swipeLeft() {
    }

    @Override
    public final void swipeRight() {
    }

    @Override
    public final void swipeDown() {
    }

    @Override
    public final void swipeUp() {
    }
}
