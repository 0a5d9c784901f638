package com.fenrovo.stubs;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0, a renderer that is not rebuilt here: a GL10 proxy that
 * draws nothing, records every call it gets (method name and arguments, in order) and hands out
 * texture names from glGenTextures, counting up from 1.
 */
public class StubGL {
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args){
			this.name = name;
			this.args = args == null ? new Object[0] : args;
		}
	}

	public final List<Call> calls = new ArrayList<>();
	public final GL10 gl;
	private int nextTexture = 1;

	public StubGL(){
		gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
				(proxy, method, args) -> {
					calls.add(new Call(method.getName(), args));
					if(method.getName().equals("glGenTextures")){
						int[] names = (int[])args[1];
						for(int i = 0; i < (Integer)args[0]; i++) names[(Integer)args[2] + i] = nextTexture++;
					}
					Class<?> type = method.getReturnType();
					if(type == boolean.class) return false;
					if(type.isPrimitive() && type != void.class) return 0;
					return null;
				});
	}
	/** The calls of that name, in order. */
	public List<Call> calls(String name){
		List<Call> found = new ArrayList<>();
		for(Call c : calls) if(c.name.equals(name)) found.add(c);
		return found;
	}
}
