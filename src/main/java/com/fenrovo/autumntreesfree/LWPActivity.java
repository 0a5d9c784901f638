/*
 * Wallpaper launcher activity that sets its service class to LWPService before the GLActivity
 * creation code runs.
 */
package com.fenrovo.autumntreesfree;

import android.os.Bundle;

import com.fenrovo.autumntrees.GLActivity;

public class LWPActivity extends GLActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        serviceClass = LWPService.class;

        super.onCreate(savedInstanceState);
    }
}
