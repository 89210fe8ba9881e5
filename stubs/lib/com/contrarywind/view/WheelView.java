// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), which no registry serves.
package com.contrarywind.view;

/**
 * Only the divider style choice of the wheel is used by the callers.
 */
public final class WheelView {

    private WheelView() {
    }

    /** How wide the divider lines around the centre item are drawn. */
    public enum DividerType {
        WRAP
    }
}
