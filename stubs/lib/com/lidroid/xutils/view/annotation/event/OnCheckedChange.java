// Stand-in for xUtils 2 (com.lidroid.xutils) @OnCheckedChange, which no registry serves.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that ViewUtils wires as the checked-change listener of the views with these
 * ids: {@code (RadioGroup, int)} for a RadioGroup, {@code (CompoundButton, boolean)} for a
 * CompoundButton.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnCheckedChange {
    int[] value();
}
