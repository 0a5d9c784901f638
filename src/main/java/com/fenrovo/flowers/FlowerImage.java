package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

/**
 * A flower's image with its sway: it leans swayBase degrees and sways swayAngle degrees at full
 * swayLevel, swaySpeed radians a millisecond.
 */
public class FlowerImage extends Image {
	public double swayAngle, swayBase, swaySpeed;

	public FlowerImage(int resource, float width, float height, Bitmap.Config config,
			double swayAngle, double swayBase, double swaySpeed){
		super(resource, width, height, config);
		this.swayAngle = swayAngle;
		this.swayBase = swayBase;
		this.swaySpeed = swaySpeed;
	}
}
