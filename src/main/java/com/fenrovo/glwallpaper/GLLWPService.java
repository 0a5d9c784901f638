/*
 * Hosts a GL renderer inside a live wallpaper. Each wallpaper engine the system creates builds a
 * fresh renderer from engineClass, starts it, and attaches it to a GLSurfaceView that draws on the
 * wallpaper's surface. Visibility changes pause and resume that view, and home-screen offsets go
 * to the renderer. Touch events pass through a gesture detector that forwards only double taps.
 */
package com.fenrovo.glwallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * A live wallpaper that renders an engineClass instance on its surface. Subclasses set
 * engineClass in init.
 */
public class GLLWPService extends WallpaperService {
	/**
	 * Must be set by init before onCreateEngine runs, because each GLEngine instantiates it
	 * through its no-argument constructor.
	 */
	public Class<? extends GLWallpaperEngine> engineClass;

	public void init(){}

	@Override
	public void onCreate(){
		super.onCreate();
		init();
	}
	@Override
	public Engine onCreateEngine(){
		return new GLEngine();
	}

	public class GLEngine extends Engine {
		public GLWallpaperEngine renderer;
		public WallpaperGLSurfaceView view;
		private GestureDetector gestures;

		@Override
		public void onCreate(SurfaceHolder holder){
			super.onCreate(holder);
			try {
				renderer = engineClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException ex) {
				throw new IllegalStateException(ex);
			}
			renderer.start(GLLWPService.this);
			view = new WallpaperGLSurfaceView(GLLWPService.this);
			// Asks to keep the EGL context, and with it the loaded textures, while the wallpaper
			// is hidden.
			view.setPreserveEGLContextOnPause(true);
			view.setRenderer(renderer);
			view.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			gestures = new GestureDetector(GLLWPService.this, new GestureDetector.SimpleOnGestureListener(){
				@Override
				public boolean onDoubleTap(MotionEvent e){
					renderer.doubleTap(e.getX(), e.getY());
					return true;
				}
			});
			setTouchEventsEnabled(true);
		}
		@Override
		public void onVisibilityChanged(boolean visible){
			if(visible) view.onResume();
			else view.onPause();
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels){
			renderer.setOffset(xOffset, yOffset);
		}
		@Override
		public void onTouchEvent(MotionEvent event){
			gestures.onTouchEvent(event);
		}
		@Override
		public void onDestroy(){
			super.onDestroy();
			view.onDestroy();
		}

		/** A GLSurfaceView drawing on the wallpaper's own surface. */
		public class WallpaperGLSurfaceView extends GLSurfaceView {
			public WallpaperGLSurfaceView(Context c){
				super(c);
			}
			@Override
			public SurfaceHolder getHolder(){
				// Returning the wallpaper's holder makes the GL thread render onto the wallpaper
				// rather than a window.
				return getSurfaceHolder();
			}
			public void onDestroy(){
				super.onDetachedFromWindow();
			}
		}
	}
}
