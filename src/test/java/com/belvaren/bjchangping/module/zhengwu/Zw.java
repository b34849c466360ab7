package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** What the 政务 tests share: the backend's rows, views of a type, and the wheel pickers used as a user does. */
final class Zw {

    private Zw() {
    }

    /** The rows of a list in the backend's live state. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(String area, String key) {
        return (List<Map<String, Object>>) TestBackend.state(area).get(key);
    }

    /** The row whose field has the value. */
    static Map<String, Object> row(String area, String key, String field, String value) {
        for (Map<String, Object> r : rows(area, key)) {
            if (value.equals(r.get(field))) {
                return r;
            }
        }
        throw new AssertionError("no " + key + " with " + field + " " + value);
    }

    /** Scrolls the list back and down to its end again, which asks for the next page, and lets the screen settle. */
    static void loadMore(Activity activity, RecyclerView list) {
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        TestSupport.settle(activity);
    }

    /** Waits for a picker dialog to show and gives its wheels, left to right. */
    static List<NumberPicker> awaitWheels() {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).isEmpty());
        return all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
    }

    /** Turns a wheel to the item, as a user's fling ends on it (the wheel reports the change). */
    static void scroll(NumberPicker wheel, String item) {
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(item);
        assertTrue(item + " in " + Arrays.toString(wheel.getDisplayedValues()), index >= 0);
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    static void submit() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        TestSupport.idleUntil(() -> !dialog.isShowing());
    }

    /** The views of a type under a view, in layout order. */
    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
