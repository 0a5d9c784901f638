package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * A tuft of grass standing on the ground.
 */
public class Grass extends Sprite {
	@Override
	public void draw(GL10 gl){
		y = ((FlowerEngine)e).getPlantY(this);
		super.draw(gl);
	}
}
