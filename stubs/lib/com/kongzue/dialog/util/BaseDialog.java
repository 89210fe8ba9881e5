// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog) BaseDialog, which no registry serves.
package com.kongzue.dialog.util;

/**
 * Common base of the dialogs; holds the alignment choice.
 */
public abstract class BaseDialog {

    /** Where the dialog sits on the screen. */
    public enum ALIGN {
        DEFAULT,
        BOTTOM
    }
}
