package com.fenrovo.opengl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings shared by the settings screen and the wallpaper through one preferences file.
 */
public class OpenGLSettings {
	public static final String PREFS_NAME = "settings";

	/** The full version's switch; nothing in this free build sets it. */
	public boolean unlockSettings = false;
	public SharedPreferences prefs;

	public OpenGLSettings(Context c){
		prefs = c.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
	public void load(){
		loadCustom(prefs);
		loadDefaults();
	}
	public void save(){
		SharedPreferences.Editor edit = prefs.edit();
		saveCustom(edit);
		edit.commit();
	}
	public void loadCustom(SharedPreferences prefs){}
	public void saveCustom(SharedPreferences.Editor edit){}
	public void loadDefaults(){}
}
