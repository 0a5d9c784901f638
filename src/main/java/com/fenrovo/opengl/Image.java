package com.fenrovo.opengl;

import android.graphics.Bitmap;

/**
 * A drawable resource and the size, in scene units, that its plane is drawn at.
 */
public class Image {
	public int resource;
	public float width, height;
	public Bitmap.Config config;

	/** x and y locate the image in its drawable; every image here is a whole drawable. */
	public Image(int x, int y, int resource, float width, float height){
		this(resource, width, height, Bitmap.Config.ARGB_8888);
	}
	public Image(int resource, float width, float height, Bitmap.Config config){
		this.resource = resource;
		this.width = width;
		this.height = height;
		this.config = config;
	}
}
