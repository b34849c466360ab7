/*
 * Stand-in for RxTools' RxActivityTool (com.vondear.rxtools): no registry serves RxTools with this
 * API. Own code, written from the app's call (ISdkCodeActivity): skipActivity starts the named
 * Activity, with an optional Bundle of extras.
 */
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RxActivityTool {

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
