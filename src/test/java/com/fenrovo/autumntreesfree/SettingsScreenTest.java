/*
 * Checks that the settings activity, run under Robolectric, shows the saved values and writes
 * changes back to the preferences file named by OpenGLSettings.PREFS_NAME. Every test opens the
 * screen through open() and then drives its widgets. Afterwards it reads either the widgets or
 * prefs. Each kind of control saves at its own moment: a spinner only once 600 ms have passed
 * since the start, a seek bar when the touch is released, and a check box on its click. The
 * buttons are judged by the intent the activity starts.
 */
package com.fenrovo.autumntreesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.fenrovo.opengl.OpenGLSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The settings screen as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
	/**
	 * This is the same file the activity reads and writes, so a test seeds it before open() and
	 * inspects it afterwards.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences(OpenGLSettings.PREFS_NAME, Context.MODE_PRIVATE);

	private LWPActivity open(){
		LWPActivity a = Robolectric.buildActivity(LWPActivity.class).setup().get();
		// Runs the tasks that setup left on the main looper without moving the clock, so the
		// controls hold their settled state before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void opensWithTheSavedSettingsAndTheHelpersNames(){
		prefs.edit().putInt("flower_count", 12).putInt("particle_models", 2).putInt("tree_size", 80)
				.putBoolean("show_grass", false).commit();
		LWPActivity a = open();
		assertEquals(12, a.sbFlowerCount.getProgress());
		assertEquals("Flower count: 12", a.txtFlowerCount.getText().toString());
		assertEquals("Tree size: 80", a.txtTreeSize.getText().toString());
		assertEquals(2, a.spnParticleModels.getSelectedItemPosition());
		// The tree model was not seeded, so position 1 is what the screen shows when nothing is
		// stored.
		assertEquals(1, a.spnTreeModel.getSelectedItemPosition());
		assertFalse(a.cbShowGrass.isChecked());
		assertEquals("Spinning Seeds", a.spnParticleModels.getAdapter().getItem(3));
		assertEquals(5, a.spnTreeModel.getAdapter().getCount());
	}

	@Test
	public void spinnerChoiceIsSavedButNotWithin600msOfTheStart(){
		LWPActivity a = open();
		// Made inside the first 600 ms, so this choice must not be saved.
		a.spnFlowerModels.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("flower_models"));
		// Moves the looper clock 700 ms forward, past the 600 ms window, so the next selection
		// counts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		a.spnFlowerModels.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, prefs.getInt("flower_models", -1));
	}

	@Test
	public void seekBarLabelFollowsTheDragAndTheValueIsSavedOnRelease(){
		LWPActivity a = open();
		a.sbParticleSize.setProgress(77);
		assertEquals("Particle size: 77", a.txtParticleSize.getText().toString());
		// Dragging only updates the label, so nothing is stored yet.
		assertFalse(prefs.contains("particle_size"));
		// Robolectric exposes the bar's listener, so the test delivers the release a finger lift
		// would send.
		shadowOf(a.sbParticleSize).getOnSeekBarChangeListener().onStopTrackingTouch(a.sbParticleSize);
		assertEquals(77, prefs.getInt("particle_size", -1));
	}

	@Test
	public void checkBoxSavesAtOnce(){
		LWPActivity a = open();
		a.cbShowBackground.performClick();
		// The default passed is true, so reading false proves that the click wrote false.
		assertFalse(prefs.getBoolean("show_background", true));
	}

	@Test
	public void flowerSettingsPanelStartsCollapsedAndTheButtonTogglesIt(){
		LWPActivity a = open();
		assertEquals(View.GONE, a.llFlowerSettings.getVisibility());
		a.btnFlowerSettings.performClick();
		assertEquals(View.VISIBLE, a.llFlowerSettings.getVisibility());
		a.btnFlowerSettings.performClick();
		assertEquals(View.GONE, a.llFlowerSettings.getVisibility());
	}

	@Test
	public void setWallpaperButtonOpensTheLiveWallpaperPickerForTheService(){
		LWPActivity a = open();
		a.btnSetWallpaper.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
		assertEquals(new ComponentName(a, LWPService.class),
				i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void fullVersionButtonOpensTheFullVersionURL(){
		LWPActivity a = open();
		a.btnFullVersion.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(a.fullVersionURL, i.getDataString());
	}
}
