package com.fenrovo.landscapewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenrovo.glwallpaper.GLWallpaperEngine;
import com.fenrovo.opengl.OpenGLSettings;

/**
 * The settings screen's base. Subclasses set engineClass, settingsClass, serviceClass and
 * fullVersionURL before calling onCreate, which makes and starts the engine whose settings the
 * screen edits.
 */
public class LandscapeActivity extends Activity {
	public Class<? extends GLWallpaperEngine> engineClass;
	public Class<? extends OpenGLSettings> settingsClass;
	public Class<?> serviceClass;
	public String fullVersionURL;
	public long activityStartTime;

	public GLWallpaperEngine e;
	public Button btnSetWallpaper, btnFullVersion;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		GLWallpaperEngine engine;
		try {
			engine = engineClass.getDeclaredConstructor().newInstance();
			engine.registerSettings(settingsClass.getConstructor(Context.class).newInstance(this));
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
		engine.start(this);
		registerEngine(engine);
		activityStartTime = SystemClock.uptimeMillis();
		initControls();
	}
	public void registerEngine(GLWallpaperEngine e){
		this.e = e;
	}
	public void initControls(){
		btnSetWallpaper = findViewById(R.id.btnSetWallpaper);
		btnSetWallpaper.setOnClickListener(v -> {
			Intent i = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, serviceClass));
			startActivity(i);
		});
		btnFullVersion = findViewById(R.id.btnFullVersion);
		btnFullVersion.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
	}
	/** Shows the saved settings in the controls; subclasses set their own. */
	public void setValues(){}

	public void saveSettings(){
		e.s.save();
	}
	/** Shows the panel when it is hidden and hides it when it is shown. */
	public void expandCollapse(Button button, LinearLayout panel){
		panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
