/*
 * Decodes an Image's drawable into a GL texture and keeps a four-vertex quad, centred on the
 * origin, at the image's scene size. draw binds the texture, applies the tint and alpha, and draws
 * the quad as a triangle strip.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad, centred on the current matrix, made from an Image.
 */
public class Plane {
	/**
	 * Pairs with the vertex order bottom-left, bottom-right, top-left, top-right, flipping v so
	 * that the bitmap's top row lands at the quad's top.
	 */
	private static final float[] TEXTURE_COORDS = {0, 1, 1, 1, 0, 0, 1, 0};

	public Image image;
	public Integer texture;
	public float width, height, origWidth, origHeight;
	public float alpha = 1f;
	public float red = 1f, green = 1f, blue = 1f;
	/**
	 * Direct buffers in native order, since GL reads the vertex data from outside the Java heap.
	 */
	private final FloatBuffer vertices = floatBuffer(12);
	private final FloatBuffer textureCoords = floatBuffer(8);

	public Plane(GL10 gl, Image image, OpenGLEngine engine){
		this.image = image;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = image.config;
		// Turning off density scaling keeps the bitmap at its pixel size.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(engine.context.getResources(), image.resource, options);
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		texture = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// After the upload the pixels live in the texture, so the bitmap's memory can be freed at
		// once.
		bitmap.recycle();
		textureCoords.put(TEXTURE_COORDS).position(0);
		origWidth = image.width;
		origHeight = image.height;
		setSize(origWidth, origHeight);
	}
	public void setSize(float width, float height){
		this.width = width;
		this.height = height;
		// Halving centres the quad: a 0.3 by 0.2 image spans x from -0.15 to 0.15 and y from -0.1
		// to 0.1.
		float w = width * 0.5f, h = height * 0.5f;
		vertices.put(new float[]{-w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0}).position(0);
	}
	public void setColor(int color){
		red = Color.red(color) / 255f;
		green = Color.green(color) / 255f;
		blue = Color.blue(color) / 255f;
	}
	public void draw(GL10 gl){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glColor4f(red, green, blue, alpha);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
	private static FloatBuffer floatBuffer(int floats){
		return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
