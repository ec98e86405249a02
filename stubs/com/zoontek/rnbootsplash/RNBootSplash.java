// Stand-in for react-native-bootsplash's RNBootSplash: shows the splash drawable over the activity.
package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class RNBootSplash {

    public static void init(int drawableResId, Activity activity) {
        ImageView splash = new ImageView(activity);
        splash.setImageResource(drawableResId);
        activity.addContentView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
