/*
 * Places a flower each frame at the engine's ground height plus yOffset. When its image carries
 * sway values, it tilts the flower by a sine that also depends on x, so neighbours sway out of
 * step. It tints the flower with the engine's flower colour.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A flower standing on the ground, yOffset below its plant line, swaying about its foot.
 */
public class Flower extends Sprite {
	public FlowerEngine e;
	public float yOffset;

	@Override
	public void registerEngine(OpenGLEngine e){
		super.registerEngine(e);
		this.e = (FlowerEngine)e;
	}
	@Override
	public void draw(GL10 gl){
		y = e.getPlantY(this) + yOffset;
		float sway = 0;
		if(plane.image instanceof FlowerImage){
			FlowerImage im = (FlowerImage)plane.image;
			sway = (float)(im.swayBase + im.swayAngle * e.s.swayLevel / 100
					* Math.sin(e.millis * im.swaySpeed + x));
		}
		gl.glPushMatrix();
		// Moving to the foot, rotating, then lifting by half a height pivots the quad about its
		// bottom edge, so the foot stays on the ground while the head swings.
		gl.glTranslatef(x - e.realOffsetX, y - plane.height * 0.5f, z);
		gl.glRotatef(sway, 0, 0, 1);
		gl.glTranslatef(0, plane.height * 0.5f, 0);
		plane.setColor(e.flowerColor);
		plane.draw(gl);
		gl.glPopMatrix();
	}
}
