/*
 * Runs LWPService's engine under Robolectric with the StubGL proxy as its GL and checks that
 * FinalEngine's sprites, textures and positions follow the settings. Before each test,
 * startWallpaper drives the service engine through create, visible and surface setup and then
 * draws one frame. frame() advances the main looper 16 ms, clears the recorded calls and draws.
 * saveAndDraw writes through a separate FinalSettings, the same way the screen saves, and then
 * draws, because a saved change reaches the engine only on its next frame. sprites() and
 * resources() filter engine.sprites by class.
 */
package com.fenrovo.autumntreesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenrovo.autumntrees.FinalEngine;
import com.fenrovo.autumntrees.FinalSettings;
import com.fenrovo.autumntrees.Leaf;
import com.fenrovo.autumntrees.R;
import com.fenrovo.autumntrees.SpinningSeed;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.Grass;
import com.fenrovo.glwallpaper.GLLWPService;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;
import com.fenrovo.stubs.StubGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;

/** The wallpaper as Android runs it: LWPService's engine, its surface handed the stub GL10. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * This is the Android-facing side that takes visibility, touch and offset events; engine is
	 * its renderer, kept to inspect the sprites.
	 */
	private GLLWPService.GLEngine wallpaper;
	private FinalEngine engine;
	private final StubGL stub = new StubGL();

	@Before
	public void startWallpaper(){
		LWPService service = Robolectric.setupService(LWPService.class);
		wallpaper = (GLLWPService.GLEngine)service.onCreateEngine();
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
		// The cast holds only while LWPService renders with a FinalEngine; otherwise setup fails
		// with a ClassCastException.
		engine = (FinalEngine)wallpaper.renderer;
		engine.onSurfaceCreated(stub.gl, null);
		engine.onSurfaceChanged(stub.gl, 1080, 1920);
		// The first draw builds the sprites every test reads.
		frame();
	}
	private void frame(){
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		// Clearing here leaves only this frame's GL calls in stub.calls.
		stub.calls.clear();
		engine.onDrawFrame(stub.gl);
	}
	/** Saves as the settings screen does, then draws a frame. */
	private void saveAndDraw(Consumer<FinalSettings> change){
		// A new instance apart from the engine's own; loading first lets the fields the change
		// leaves alone go into save with their stored values.
		FinalSettings screen = new FinalSettings(RuntimeEnvironment.getApplication());
		screen.load();
		change.accept(screen);
		screen.save();
		frame();
	}
	private List<Sprite> sprites(Class<?> kind){
		List<Sprite> found = new ArrayList<>();
		for(Sprite s : engine.sprites) if(kind.isInstance(s)) found.add(s);
		return found;
	}
	private Set<Integer> resources(Class<?> kind){
		Set<Integer> found = new TreeSet<>();
		// A TreeSet collapses repeats, so the result is the distinct images used by that kind of
		// sprite.
		for(Sprite s : sprites(kind)) found.add(s.plane.image.resource);
		return found;
	}

	@Test
	public void eachFrameDrawsEverySpriteWithItsOwnTextureNearestLast(){
		Set<String> kinds = new TreeSet<>();
		for(Sprite s : engine.sprites) kinds.add(s.getClass().getSimpleName());
		assertEquals("[Background, Butterfly, Flower, Grass, Leaf, Tree]", kinds.toString());
		List<Integer> drawnTextures = new ArrayList<>();
		Integer bound = null;
		// Each glDrawArrays is credited to the texture named by the latest glBindTexture, whose
		// second argument is the texture name.
		for(StubGL.Call c : stub.calls){
			if(c.name.equals("glBindTexture")) bound = (Integer)c.args[1];
			if(c.name.equals("glDrawArrays")) drawnTextures.add(bound);
		}
		List<Integer> spriteTextures = new ArrayList<>();
		for(int i = 0; i < engine.sprites.size(); i++){
			spriteTextures.add(engine.sprites.get(i).plane.texture);
			// Ascending z means the farthest sprite, with the most negative z, comes first and the
			// nearest is drawn last.
			if(i > 0) assertTrue(engine.sprites.get(i - 1).z <= engine.sprites.get(i).z);
		}
		// Equal lists mean one draw per sprite, in list order, each with its own texture bound.
		assertEquals(spriteTextures, drawnTextures);
	}

	@Test
	public void savedSettingReachesTheRunningWallpaperOnItsNextFrame(){
		FinalSettings screen = new FinalSettings(RuntimeEnvironment.getApplication());
		screen.load();
		screen.flowerCount = 12;
		screen.save();
		// Saving alone leaves the 30 flowers from the default count; the change takes effect on
		// the next frame.
		assertEquals(30, sprites(Flower.class).size());
		frame();
		assertEquals(12, sprites(Flower.class).size());
	}

	@Test
	public void doubleTapRearrangesTheFlowers(){
		List<Float> before = new ArrayList<>();
		for(Sprite f : sprites(Flower.class)) before.add(f.x);
		long t = SystemClock.uptimeMillis();
		// Two taps 100 ms apart, each a down followed by an up 50 ms later, form a double tap at
		// (100, 100).
		for(long at : new long[]{t, t + 100}){
			wallpaper.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			wallpaper.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		List<Float> after = new ArrayList<>();
		for(Sprite f : sprites(Flower.class)) after.add(f.x);
		assertEquals(30, after.size());
		// The count stays 30 while the x positions change, so the flowers were moved rather than
		// replanted.
		assertNotEquals(before, after);
	}

	@Test
	public void homeScreenSwipeLeavesTheSceneInPlace(){
		float treeX = engine.tree.x;
		// Reports a swipe to the last of five pages: an x offset of 1, a step of 0.25 and -1080
		// pixels.
		wallpaper.onOffsetsChanged(1f, 0f, 0.25f, 0f, -1080, 0);
		frame();
		assertEquals(0f, engine.realOffsetX, 0f);
		assertEquals(treeX, engine.tree.x, 0f);
	}

	@Test
	public void leafWrapsAtTheViewsEdgeAndRespawnsBelowTheGround(){
		Leaf leaf = (Leaf)sprites(Leaf.class).get(0);
		// This is the x beyond which tick wraps the leaf to the mirrored position: its depth times
		// the engine's aspect times 0.415, plus half the leaf's width so that the leaf has fully
		// left the view.
		float edge = Math.abs(leaf.z) * engine.aspect * 0.415f + leaf.plane.width * 0.5f;
		leaf.x = edge + 1f;
		leaf.tick();
		assertEquals(-edge, leaf.x, 0.001f);
		assertTrue(engine.isVisible(leaf));
		// One unit below the ground line, the next tick must respawn the leaf above it at the y
		// that getY gives for level 1 at the leaf's depth.
		leaf.y = engine.getPlantY(leaf) - 1f;
		leaf.tick();
		assertTrue(leaf.y > engine.getPlantY(leaf));
		assertEquals(engine.getY(1, leaf.z, leaf.plane.height), leaf.y, 0.001f);
	}

	@Test
	public void treeModelStaysRedMapleInTheFreeBuildAndTreeSizeScalesIt(){
		assertEquals(R.drawable.maple, engine.tree.plane.image.resource);
		saveAndDraw(s -> { s.treeModel = 3; s.treeSize = 100; });
		// engine.s is the engine's own settings; it keeps tree model 1 even though 3 was saved.
		assertEquals(1, engine.s.treeModel);
		assertEquals(R.drawable.maple, engine.tree.plane.image.resource);
		// A tree size of 100 scales the 23 by 24 maple to 32.2 by 33.6, a factor of 1.4.
		assertEquals(23f * 1.4f, engine.tree.plane.width, 0.001f);
		assertEquals(24f * 1.4f, engine.tree.plane.height, 0.001f);
	}

	@Test
	public void modelsLoadTheImagesTheHelperGivesForThem(){
		// These are the defaults: two chrysanthemum images, two grass images and the forest
		// background.
		assertEquals(Set.of(R.drawable.chrysantemum1, R.drawable.chrysantemum2), resources(Flower.class));
		assertEquals(Set.of(R.drawable.grass2, R.drawable.grass3), resources(Grass.class));
		assertEquals(Set.of(R.drawable.forest), resources(FlowerEngine.Background.class));
		// Flower model 1 keeps only the second chrysanthemum, particle model 3 swaps the leaves
		// for spinning seeds, and background model 1 picks smalltrees.
		saveAndDraw(s -> { s.flowerModels = 1; s.particleModels = 3; s.backgroundModel = 1; });
		assertEquals(Set.of(R.drawable.chrysantemum2), resources(Flower.class));
		assertEquals(Set.of(R.drawable.smalltrees), resources(FlowerEngine.Background.class));
		assertTrue(sprites(Leaf.class).isEmpty());
		assertEquals(Set.of(R.drawable.seed1, R.drawable.seed2), resources(SpinningSeed.class));
		// Particle model 2 goes back to leaves, drawn from the leaf2 and leaf3 images.
		saveAndDraw(s -> s.particleModels = 2);
		assertTrue(sprites(SpinningSeed.class).isEmpty());
		assertEquals(Set.of(R.drawable.leaf2, R.drawable.leaf3), resources(Leaf.class));
	}

	@Test
	public void countsAndRowsPlantThatManySprites(){
		saveAndDraw(s -> { s.flowerCount = 10; s.flowerRowCount = 2; s.particleCount = 5; s.butterflyCount = 4; });
		assertEquals(10, sprites(Flower.class).size());
		Set<Long> rows = new TreeSet<>();
		// A flower's row is the floor of its negated z, so 10 flowers planted in 2 rows give two
		// distinct values.
		for(Sprite f : sprites(Flower.class)) rows.add((long)Math.floor(-f.z));
		assertEquals(2, rows.size());
		assertEquals(5, sprites(Leaf.class).size());
		assertEquals(4, sprites(FlowerEngine.Butterfly.class).size());
	}

	@Test
	public void sizesScaleFlowersGrassAndParticles(){
		saveAndDraw(s -> { s.flowerSize = 100; s.particleSize = 100; });
		// At size 100 flowers are 4.5 times their original width, and leaves, checked below, 1.5
		// times.
		for(Plane p : engine.drawables.getPlanes(Flower.class)) assertEquals(p.origWidth * 4.5f, p.width, 0.001f);
		// FinalEngine clamps the grass into sizes 30..40.
		for(Plane p : engine.drawables.getPlanes(Grass.class)) assertEquals(p.origHeight * 2.1f, p.height, 0.001f);
		for(Plane p : engine.drawables.getPlanes(Leaf.class)) assertEquals(p.origWidth * 1.5f, p.width, 0.001f);
		saveAndDraw(s -> s.flowerSize = 0);
		// With the flower size at 0 the grass takes the lower clamp, 1.7 times its original
		// height.
		for(Plane p : engine.drawables.getPlanes(Grass.class)) assertEquals(p.origHeight * 1.7f, p.height, 0.001f);
	}

	@Test
	public void groundAndDistancesPlaceTheScene(){
		Sprite flower = sprites(Flower.class).get(0);
		float y = engine.getPlantY(flower);
		float background = sprites(FlowerEngine.Background.class).get(0).z;
		// Ground level 90 raises the plant line, background distance 80 pushes the background to a
		// more negative z, and max distance 100 plants flowers deeper than -15.
		saveAndDraw(s -> { s.groundLevel = 90; s.backgroundDistance = 80; s.maxDistance = 100; });
		assertTrue(engine.getPlantY(flower) > y);
		assertTrue(sprites(FlowerEngine.Background.class).get(0).z < background);
		float deepest = 0;
		for(Sprite f : sprites(Flower.class)) deepest = Math.min(deepest, f.z);
		assertTrue(deepest < -15f);
		// The ground never rises above maxHorizonLevel of the view's upper half.
		saveAndDraw(s -> { s.groundLevel = 100; s.groundAngle = 100; });
		Sprite far = engine.tree;
		// The expected value is the clamp's ground line plus half the tree's height, since
		// getPlantY places a sprite's centre.
		assertEquals(0.5f * 50 * 0.415f + far.plane.height * 0.5f, engine.getPlantY(far), 0.001f);
	}

	@Test
	public void showSwitchesAndFlowerOrder(){
		saveAndDraw(s -> { s.showGrass = false; s.showBackground = false; s.randomFlowerOrder = false; });
		assertTrue(sprites(Grass.class).isEmpty());
		assertTrue(sprites(FlowerEngine.Background.class).isEmpty());
		// In turn, each of the three rows takes the two images five times each.
		Map<String, Integer> perRow = new TreeMap<>();
		// Each key is a row and image pair; a TreeMap sorts the keys, giving six counts of 5 for
		// 30 flowers across 3 rows and 2 images.
		for(Sprite f : sprites(Flower.class)) perRow.merge((int)-f.z + ":" + f.plane.image.resource, 1, Integer::sum);
		assertEquals(List.of(5, 5, 5, 5, 5, 5), new ArrayList<>(perRow.values()));
		// Turning grass back on must plant it again on the next frame.
		saveAndDraw(s -> s.showGrass = true);
		assertFalse(sprites(Grass.class).isEmpty());
	}
}
