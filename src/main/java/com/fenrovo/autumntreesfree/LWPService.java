/*
 * Wallpaper service whose init sets the engine class field to FinalEngine.
 */
package com.fenrovo.autumntreesfree;

import com.fenrovo.autumntrees.FinalEngine;
import com.fenrovo.glwallpaper.GLLWPService;

public class LWPService extends GLLWPService {
    @Override
    public void init() {
        engineClass = FinalEngine.class;
    }
}
