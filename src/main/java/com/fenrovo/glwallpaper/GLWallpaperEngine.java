package com.fenrovo.glwallpaper;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.fenrovo.opengl.OpenGLEngine;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * An OpenGLEngine that a wallpaper's GL surface renders, and that hears the home screen's swipes
 * and double taps.
 */
public class GLWallpaperEngine extends OpenGLEngine implements GLSurfaceView.Renderer {
	/** Home-screen offsets run 0..1; the view pans this far across them. */
	private static final float OFFSET_RANGE = 2f;

	public void setOffset(float x, float y){
		offsetX = (x - 0.5f) * OFFSET_RANGE;
	}
	public void doubleTap(float x, float y){}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		init(gl);
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height){
		gl.glViewport(0, 0, width, height);
		aspect = (float)width / height;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45f, aspect, 0.1f, 1000f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}
	@Override
	public void onDrawFrame(GL10 gl){
		draw(gl);
	}
}
