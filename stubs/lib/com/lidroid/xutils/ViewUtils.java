// Stand-in for xUtils 2 (com.lidroid.xutils) ViewUtils view injection, which no registry serves.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets every {@link ViewInject} field (private and inherited ones too) to the view found by id,
 * and wires {@link OnClick} and {@link OnCheckedChange} methods as listeners. Ids whose view is
 * not in the tree are skipped.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void inject(Activity activity) {
        injectObject(activity, activity, null);
    }

    public static void inject(Object handler, View view) {
        injectObject(handler, null, view);
    }

    private static void injectObject(Object handler, Activity activity, View root) {
        for (Class<?> cls = handler.getClass(); cls != null && !isFrameworkClass(cls); cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = find(activity, root, inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
            for (Method method : cls.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick != null) {
                    method.setAccessible(true);
                    for (int id : onClick.value()) {
                        View view = find(activity, root, id);
                        if (view != null) {
                            view.setOnClickListener(v -> invoke(handler, method, v));
                        }
                    }
                }
                OnCheckedChange onChecked = method.getAnnotation(OnCheckedChange.class);
                if (onChecked != null) {
                    method.setAccessible(true);
                    for (int id : onChecked.value()) {
                        View view = find(activity, root, id);
                        if (view instanceof RadioGroup) {
                            ((RadioGroup) view).setOnCheckedChangeListener(
                                    (group, checkedId) -> invoke(handler, method, group, checkedId));
                        } else if (view instanceof CompoundButton) {
                            ((CompoundButton) view).setOnCheckedChangeListener(
                                    (button, isChecked) -> invoke(handler, method, button, isChecked));
                        }
                    }
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> cls) {
        String name = cls.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.");
    }

    private static View find(Activity activity, View root, int id) {
        return activity != null ? activity.findViewById(id) : root.findViewById(id);
    }

    private static void invoke(Object handler, Method method, Object... args) {
        try {
            method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + method, e);
        }
    }
}
