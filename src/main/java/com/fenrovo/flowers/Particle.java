package com.fenrovo.flowers;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import java.util.List;

/**
 * Something that drifts through the scene; subclasses give it its path.
 */
public class Particle extends Sprite {
	public FlowerEngine e;

	@Override
	public void registerEngine(OpenGLEngine e){
		super.registerEngine(e);
		this.e = (FlowerEngine)e;
	}
	/** Puts the particle where it enters the scene. */
	public void init(){
		generateRandomPlane();
	}
	/** Picks one of the planes loaded for this particle's class. */
	public void generateRandomPlane(){
		List<Plane> planes = e.drawables.getPlanes(getClass());
		plane = planes.get(e.rand.nextInt(planes.size()));
	}
}
