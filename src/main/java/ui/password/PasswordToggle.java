/*
 * Extends s_2 with a click listener that switches an attached EditText between masked and plain
 * text. The field arrives through n and is held in editText. isPasswordVisible reads the current
 * transformation method, toggleListener flips it, and m returns its inverse. s masks only fields
 * whose input type passes isPasswordInput, while u masks any attached field.
 */
package ui.password;

import G5.e_2;
import G5.i_2;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.a_2;

import ui.password.s_2;

public class PasswordToggle extends s_2 {
    public EditText editText;
    /**
     * The constructor replaces this default only for a nonzero argument, and d returns it.
     */
    public int mode = e_2.a;

    public final View.OnClickListener toggleListener = view -> {
        if (editText == null) {
            return;
        }

        // The selection end is read before the swap and restored only when non-negative, since
        // getSelectionEnd is -1 when there is no selection.
        int selection = editText.getSelectionEnd();

        // isPasswordVisible is true while the mask is applied, so a masked field is unmasked here
        // and an unmasked field is masked.
        if (isPasswordVisible()) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        if (selection >= 0) {
            editText.setSelection(selection);
        }

        r();
    };

    public PasswordToggle(a_2 textInputLayout, int i) {
        super(textInputLayout);
        if (i != 0) {
            mode = i;
        }
    }

    public static boolean isPasswordInput(EditText editText) {
        // The whole input type must equal one of the four variation constants exactly. A null
        // field gives false.
        return editText != null
                && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    @Override
    public void b(CharSequence s, int start, int before, int count) {
        r();
    }

    @Override
    public int c() {
        return i_2.Q;
    }

    @Override
    public int d() {
        return mode;
    }

    @Override
    public View.OnClickListener f() {
        return toggleListener;
    }

    @Override
    public boolean l() {
        return true;
    }

    @Override
    public boolean m() {
        // True whenever the mask is absent, including when no EditText is attached.
        return !isPasswordVisible();
    }

    @Override
    public void n(EditText editText) {
        // Stored before r() runs, so the listener and isPasswordVisible act on the new field.
        this.editText = editText;
        r();
    }

    @Override
    public void s() {
        if (isPasswordInput(editText)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void u() {
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * True only when a field is attached and its transformation method is a
     * PasswordTransformationMethod, that is, while its text is masked.
     */
    public final boolean isPasswordVisible() {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

}
