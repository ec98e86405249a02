// Stand-in for react-native-bootsplash's RNBootSplashActivity: the launcher, which forwards its
// intent to the app's MainActivity and finishes.
package com.zoontek.rnbootsplash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RNBootSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClassName(this, getPackageName() + ".MainActivity"));
        finish();
    }
}
