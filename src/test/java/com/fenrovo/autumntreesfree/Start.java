/*
 * Prints a walk-through to the console and asserts nothing. It opens the settings activity and
 * dumps each control it shows. It then presses the flower settings button and dumps that panel.
 * Next it creates LWPService's engine and hands its renderer the StubGL proxy on a 1080x1920
 * surface. Over three frames it prints how many sprites of each class exist and how many
 * glDrawArrays calls were made.
 */
package com.fenrovo.autumntreesfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.stubs.StubGL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

/**
 * The start: opens the settings screen and prints what it shows, then runs the wallpaper for a
 * few frames on the stub GL10 and prints what each frame drew. Run with `mvn test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run(){
		LWPActivity activity = Robolectric.buildActivity(LWPActivity.class).setup().get();
		System.out.println("== Settings screen (LWPActivity)");
		printControls(activity.findViewById(android.R.id.content));
		System.out.println("== btnFlowerSettings pressed: the flower settings panel");
		activity.btnFlowerSettings.performClick();
		printControls(activity.llFlowerSettings);

		LWPService service = Robolectric.setupService(LWPService.class);
		GLLWPService.GLEngine engine = (GLLWPService.GLEngine)service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
		StubGL stub = new StubGL();
		// The surface callbacks are called directly with the recording proxy and a null config, so
		// no real GL context is needed.
		engine.renderer.onSurfaceCreated(stub.gl, null);
		engine.renderer.onSurfaceChanged(stub.gl, 1080, 1920);
		System.out.println("== Wallpaper (LWPService) on a 1080x1920 surface");
		for(int frame = 1; frame <= 3; frame++){
			// Lets 16 ms of main-looper time pass, about one frame at 60 fps, so posted work runs
			// before the draw.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Clearing first means the glDrawArrays count covers only this frame.
			stub.calls.clear();
			engine.renderer.onDrawFrame(stub.gl);
			Map<String, Integer> kinds = new TreeMap<>();
			// A TreeMap keeps class names sorted, so each frame prints in the same order.
			for(Sprite sprite : engine.renderer.sprites) kinds.merge(sprite.getClass().getSimpleName(), 1, Integer::sum);
			System.out.println("frame " + frame + ": sprites " + kinds + ", quads drawn " + stub.calls("glDrawArrays").size());
		}
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	/**
	 * Walks the view tree depth first and prints one line per leaf control. A GONE view is printed
	 * as hidden and its children are skipped. Spinner is tested before ViewGroup because a Spinner
	 * is a ViewGroup, and CheckBox before TextView because a CheckBox is a TextView. Views of any
	 * other kind print nothing.
	 */
	private static void printControls(View view){
		// Views without an id print an empty name; otherwise the entry name from the resources is
		// shown.
		String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		if(view.getVisibility() == View.GONE){
			System.out.println(String.format("  %-22s (hidden)", name));
			return;
		}
		String value;
		if(view instanceof Spinner) value = ((Spinner)view).getSelectedItem() + " (" + ((Spinner)view).getCount() + " choices)";
		else if(view instanceof ViewGroup){
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++) printControls(((ViewGroup)view).getChildAt(i));
			return;
		}
		else if(view instanceof SeekBar) value = ((SeekBar)view).getProgress() + " / " + ((SeekBar)view).getMax();
		else if(view instanceof CheckBox) value = ((CheckBox)view).getText() + ": " + (((CheckBox)view).isChecked() ? "on" : "off");
		else if(view instanceof TextView) value = ((TextView)view).getText().toString();
		else return;
		System.out.println(String.format("  %-22s %s", name, value));
	}
}
