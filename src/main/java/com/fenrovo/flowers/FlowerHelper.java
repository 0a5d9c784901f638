package com.fenrovo.flowers;

import android.content.Context;
import android.widget.Spinner;

import com.fenrovo.opengl.Image;

/**
 * Names the models a flower wallpaper offers and gives the images of each; a wallpaper's own
 * helper overrides these, and this base offers none.
 */
public class FlowerHelper {
	public FlowerHelper(Context c){}

	public String[] getFlowerStrings(){
		return new String[0];
	}
	public String[] getBackgroundStrings(){
		return new String[0];
	}
	public String[] getGrassStrings(){
		return new String[0];
	}
	public String[] getParticleStrings(){
		return new String[0];
	}
	public Image[] getFlowerImages(int which){
		return new Image[0];
	}
	public Image getBackgroundImage(int which){
		return null;
	}
	public Image[] getGrassImages(int which){
		return new Image[0];
	}
	public Image[] getParticleImages(int which){
		return new Image[0];
	}
	/** Selects position, kept within the spinner's entries. */
	public static void setSelection(Spinner spinner, int position){
		int count = spinner.getAdapter().getCount();
		if(position >= count) position = count - 1;
		if(position < 0) position = 0;
		spinner.setSelection(position);
	}
}
