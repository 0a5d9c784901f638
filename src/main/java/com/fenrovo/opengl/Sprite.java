package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something in the scene: a plane drawn at x, y, z, moved by tick once a frame.
 */
public class Sprite {
	public OpenGLEngine e;
	public float x, y, z;
	public Plane plane;

	public void registerEngine(OpenGLEngine e){
		this.e = e;
	}
	public void tick(){}
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(x - e.realOffsetX, y, z);
		plane.draw(gl);
		gl.glPopMatrix();
	}
}
