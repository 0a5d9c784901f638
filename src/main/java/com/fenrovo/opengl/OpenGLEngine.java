package com.fenrovo.opengl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a scene of sprites on OpenGL ES 1.0. The view looks down -z with a 45 degree vertical
 * field of view, so its half height at depth z is |z|*0.415 and its half width |z|*aspect*0.415.
 */
public class OpenGLEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final float VIEW_SLOPE = 0.415f;
	private static final Comparator<Sprite> FARTHEST_FIRST = (a, b) -> Float.compare(a.z, b.z);

	public Context context;
	public OpenGLSettings s;
	public boolean initialized = false;
	public final List<Sprite> sprites = new ArrayList<>();
	public final Drawables drawables = new Drawables();
	public final Random rand = new Random();
	public long startTime;
	/** Milliseconds since start, as of the current frame. */
	public long millis;
	/** How many 60 fps frames the last frame took; speeds are scaled by it. */
	public float tf = 1f;
	public float aspect = 1f;
	public float offsetX, realOffsetX;
	/** The depth at which the scene begins. */
	public float startZ = 3f;

	public void start(Context c){
		context = c;
		startTime = SystemClock.uptimeMillis();
		s.load();
		s.prefs.registerOnSharedPreferenceChangeListener(this);
	}
	public void registerSettings(OpenGLSettings s){
		this.s = s;
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key){
		s.load();
	}
	public void init(GL10 gl){
		if(initialized) return;
		initialized = true;
		gl.glClearColor(0.62f, 0.78f, 0.92f, 1f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	/** Applies the settings that changed since the last frame; called by draw before any sprite moves. */
	public void checkChangedSettings(GL10 gl){}

	public void draw(GL10 gl){
		long now = SystemClock.uptimeMillis() - startTime;
		tf = Math.min(4f, (now - millis) * 0.06f);
		millis = now;
		realOffsetX += (offsetX - realOffsetX) * Math.min(1f, 0.1f * tf);
		checkChangedSettings(gl);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		synchronized(this){
			Collections.sort(sprites, FARTHEST_FIRST);
			for(Sprite sprite : sprites) sprite.tick();
			for(Sprite sprite : sprites) sprite.draw(gl);
		}
	}
	/** Replaces the planes of a sprite class with new ones made from images, freeing the old textures. */
	public void loadPlanes(GL10 gl, Class<?> spriteClass, Image... images){
		synchronized(this){
			List<Plane> planes = drawables.getPlanes(spriteClass);
			for(Plane p : planes) clearTexture(gl, p.texture);
			planes.clear();
			for(Image im : images) planes.add(new Plane(gl, im, this));
		}
	}
	public void clearTexture(GL10 gl, Integer texture){
		if(texture != null) gl.glDeleteTextures(1, new int[]{texture}, 0);
	}
	public void removeSprites(Class<?> spriteClass){
		synchronized(this){
			for(Iterator<Sprite> i = sprites.iterator(); i.hasNext();)
				if(spriteClass.isInstance(i.next())) i.remove();
		}
	}
	/** Whether any of the sprite lies within the view's width at its depth. */
	public boolean isVisible(Sprite sprite){
		return Math.abs(sprite.x - realOffsetX) <= halfWidth(sprite.z) + sprite.plane.width * 0.5f;
	}
	/** x from the view's centre: fraction 0 puts an object of that width just off the left edge, 1 just off the right. */
	public float getX(float fraction, float z, float width){
		return (fraction * 2 - 1) * (halfWidth(z) + width * 0.5f);
	}
	/** y from the view's centre: fraction 0 puts an object of that height just below the view, 1 just above it. */
	public float getY(float fraction, float z, float height){
		return (fraction * 2 - 1) * (Math.abs(z) * VIEW_SLOPE + height * 0.5f);
	}
	private float halfWidth(float z){
		return Math.abs(z) * aspect * VIEW_SLOPE;
	}
}
