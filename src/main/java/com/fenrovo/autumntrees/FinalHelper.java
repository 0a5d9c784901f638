/*
 * Supplies the labels shown in settings menus and the images behind each menu index. The engine
 * and activity look items up by position, so the order of each label array must match the branches
 * of the matching image method. Out-of-range flower indices are clamped to the last entry. Tree,
 * background and particle lookups fall back to a default image, and the grass lookup ignores its
 * index.
 */
package com.fenrovo.autumntrees;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper{	

	public FinalHelper(Context c) {
		super(c);
	}

	public String[] getTreeStrings(){
		// Positions 0 to 4 here match the branches of getTreeImage, and the activity's tree
		// spinner is filled from this array.
		return new String[]{"Yellow Maple", "Red Maple", "Oak", "Green & Orange Maple", "Rowan Tree"};
	}
	@Override
	public String[] getFlowerStrings() {
		return new String[]{"All flowers", "Orange Flowers", "Pink Flowers"};
	}
	@Override
	public String[] getBackgroundStrings(){
		return new String[]{"Forest", "Distant Trees"};
	}
	@Override
	public String[] getGrassStrings() {
		return new String[]{"Grass"};
	}
	@Override public String[] getParticleStrings(){
		// Position 3, "Spinning Seeds", is what FinalEngine.loadParticles checks to switch from
		// leaves to seeds.
		return new String[]{"All Leaves", "Yellow Leaves", "Red Leaves", "Spinning Seeds"};
	}
	
	@Override
	public Image[] getFlowerImages(int which) {
		// Clamps indices past the end, so a stored index of 5 loads the "Pink Flowers" set at
		// index 2; negative values fall through to the empty array.
		if(which >= getFlowerStrings().length) which = getFlowerStrings().length-1;
		// Index 0, "All flowers", combines both chrysanthemum images; indices 1 and 2 each use
		// only one of them. ARGB_4444 stores 16 bits per pixel.
		if(which == 0) return new Image[]{new FlowerImage(R.drawable.chrysantemum1,0.2f, 0.4f, Bitmap.Config.ARGB_4444,64d, 0d, 0.0004d), 
				new FlowerImage(R.drawable.chrysantemum2,0.23f, 0.46f, Bitmap.Config.ARGB_4444,64d, 0d, 0.0004d)};
		if(which == 1) return new Image[]{new FlowerImage(R.drawable.chrysantemum2,0.23f, 0.46f, Bitmap.Config.ARGB_4444,64d, 0d, 0.0004d)};
		if(which == 2) return new Image[]{new FlowerImage(R.drawable.chrysantemum1, 0.2f, 0.4f, Bitmap.Config.ARGB_4444,64d, 0d, 0.0004d)};
		return new Image[0];
	}
	public Image getTreeImage(int which){
		if(which == 0) return new Image(0, 0, R.drawable.yellowmaple,22f,22f);
		if(which == 1) return new Image(0, 0, R.drawable.maple, 23f, 24f);
		if(which == 2) return new Image(0, 0, R.drawable.oak, 23f, 27f);
		if(which == 3) return new Image(0, 0, R.drawable.greenorangemaple, 22f,22f);
		if(which == 4) return new Image(0, 0, R.drawable.rowantree, 21f,21f);
		// Any index outside 0 to 4 still returns a maple image, so the caller's null check never
		// trips for these inputs.
		return new Image(0, 0, R.drawable.maple, 22f, 22f);
	}
	@Override
	public Image getBackgroundImage(int which){
		// Only 0 selects the forest; every other index, including out-of-range ones, gets the
		// distant-trees image.
		if(which == 0) return new Image(0, 0, R.drawable.forest, 1f, 0.25f);
		return new Image(0, 0, R.drawable.smalltrees, 1f, 0.25f);
	}
	@Override
	public Image[] getGrassImages(int which){
		// Both grass images are returned whatever the index, since only one grass option is
		// offered.
		return new Image[]{new Image(R.drawable.grass2,0.9f, 0.45f, Bitmap.Config.ARGB_4444), 
				new Image(R.drawable.grass3,0.9f, 0.45f, Bitmap.Config.ARGB_4444)};
	}
	@Override
	public Image[] getParticleImages(int use){
		// Index 0 returns all four leaves. Index 1 returns leaf1 and leaf4 ("Yellow Leaves"), and
		// index 2 returns leaf2 and leaf3 ("Red Leaves").
		if(use == 0) return new Image[]{new Image(R.drawable.leaf1,0.2f, 0.4f, Bitmap.Config.ARGB_4444), 
				new Image(R.drawable.leaf2,0.44000003f, 0.44000003f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.leaf3,0.456f, 0.456f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.leaf4,0.4f, 0.2f, Bitmap.Config.ARGB_4444)};
		if(use == 1) return new Image[]{new Image(R.drawable.leaf1,0.2f, 0.4f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.leaf4,0.4f, 0.2f, Bitmap.Config.ARGB_4444)};
		if(use == 2) return new Image[]{
				new Image(R.drawable.leaf2,0.44000003f, 0.44000003f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.leaf3,0.456f, 0.456f, Bitmap.Config.ARGB_4444)};
		// Index 3 and any unmatched index get the seed images, which SpinningSeed then draws.
		return new Image[]{
				new Image(R.drawable.seed1,0.15f, 0.3f, Bitmap.Config.ARGB_4444),
				new Image(R.drawable.seed2,0.15f, 0.15f, Bitmap.Config.ARGB_4444)};
	}
}
