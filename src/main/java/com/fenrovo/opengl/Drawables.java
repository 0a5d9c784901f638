/*
 * Keeps one plane list per sprite class and creates an empty list on first lookup, so callers can
 * fill or clear it in place.
 */
package com.fenrovo.opengl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The planes loaded for each sprite class.
 */
public class Drawables {
	private final Map<Class<?>, List<Plane>> planes = new HashMap<>();

	public List<Plane> getPlanes(Class<?> spriteClass){
		List<Plane> list = planes.get(spriteClass);
		if(list == null) planes.put(spriteClass, list = new ArrayList<>());
		return list;
	}
}
