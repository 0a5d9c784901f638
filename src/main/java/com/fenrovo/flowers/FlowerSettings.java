/*
 * Holds the flower scene's preferences as plain fields. loadCustom fills them from the shared
 * preferences, using a built-in default for each missing key, and saveCustom writes the same keys
 * back. The flower engine compares these fields with its own copies on every frame to decide what
 * to reload, replant or resize.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.opengl.OpenGLSettings;

/**
 * The flower scene's settings. The defaults show a full scene on the first start. The locked
 * flags hide a setting on the settings screen; swayLevel is set by the engine and not saved.
 */
public class FlowerSettings extends OpenGLSettings {
	/**
	 * Model indexes, passed as the which argument to the helper's image getters; each defaults to
	 * 0.
	 */
	public int flowerModels, grassModels, particleModels, backgroundModel;
	public int flowerCount, flowerRowCount, flowerSize, maxDistance, groundAngle, groundLevel,
			backgroundDistance, particleCount, particleSize, butterflyCount;
	/**
	 * Neither loaded nor saved here; the engine assigns it in initFlowerDraw.
	 */
	public int swayLevel;
	public boolean showGrass, showBackground, randomFlowerOrder;

	/**
	 * This class never reads these from the preferences or writes them back.
	 */
	public boolean lockedFlowerModels, lockedGrassModels, lockedBackgroundModel,
			lockedParticleModels, lockedFlowerCount, lockedFlowerRowCount, lockedFlowerSize,
			lockedMaxDistance, lockedGroundAngle, lockedGroundLevel, lockedBackgroundDistance,
			lockedParticleCount, lockedParticleSize, lockedButterflyCount, lockedShowGrass,
			lockedShowBackground, lockedRandomFlowerOrder;

	public FlowerSettings(Context c){
		super(c);
	}
	@Override
	public void loadCustom(SharedPreferences prefs){
		super.loadCustom(prefs);
		// Each default applies only when its key is absent, so a fresh install plants 30 flowers
		// in 3 rows at size 35.
		flowerModels = prefs.getInt("flower_models", 0);
		grassModels = prefs.getInt("grass_models", 0);
		particleModels = prefs.getInt("particle_models", 0);
		backgroundModel = prefs.getInt("background_model", 0);
		flowerCount = prefs.getInt("flower_count", 30);
		flowerRowCount = prefs.getInt("flower_row_count", 3);
		flowerSize = prefs.getInt("flower_size", 35);
		maxDistance = prefs.getInt("max_distance", 50);
		groundAngle = prefs.getInt("ground_angle", 30);
		groundLevel = prefs.getInt("ground_level", 60);
		backgroundDistance = prefs.getInt("background_distance", 50);
		particleCount = prefs.getInt("particle_count", 15);
		particleSize = prefs.getInt("particle_size", 50);
		butterflyCount = prefs.getInt("butterfly_count", 2);
		showGrass = prefs.getBoolean("show_grass", true);
		showBackground = prefs.getBoolean("show_background", true);
		randomFlowerOrder = prefs.getBoolean("random_flower_order", true);
	}
	@Override
	public void saveCustom(SharedPreferences.Editor edit){
		super.saveCustom(edit);
		// Keys must match those read in loadCustom exactly, or a saved value is lost and its
		// default returns on the next load.
		edit.putInt("flower_models", flowerModels);
		edit.putInt("grass_models", grassModels);
		edit.putInt("particle_models", particleModels);
		edit.putInt("background_model", backgroundModel);
		edit.putInt("flower_count", flowerCount);
		edit.putInt("flower_row_count", flowerRowCount);
		edit.putInt("flower_size", flowerSize);
		edit.putInt("max_distance", maxDistance);
		edit.putInt("ground_angle", groundAngle);
		edit.putInt("ground_level", groundLevel);
		edit.putInt("background_distance", backgroundDistance);
		edit.putInt("particle_count", particleCount);
		edit.putInt("particle_size", particleSize);
		edit.putInt("butterfly_count", butterflyCount);
		edit.putBoolean("show_grass", showGrass);
		edit.putBoolean("show_background", showBackground);
		edit.putBoolean("random_flower_order", randomFlowerOrder);
	}
}
