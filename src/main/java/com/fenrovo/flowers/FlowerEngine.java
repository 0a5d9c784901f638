package com.fenrovo.flowers;

import android.graphics.Color;

import com.fenrovo.glwallpaper.GLWallpaperEngine;
import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Flowers in rows on a sloping ground, grass, falling particles, butterflies and a background,
 * each drawn as its settings say. The settings applied so far are kept in fields of the same
 * names; they start at -1, so the first frame applies every setting.
 */
public class FlowerEngine extends GLWallpaperEngine {
	public FlowerSettings s;
	public FlowerHelper h;

	public Class<? extends Particle> particleClass;
	/** Grass tiles stand this many of their widths apart. */
	public float grassXDistance;
	/** The ground never rises above this fraction of the view's upper half. */
	public float maxHorizonLevel;
	/** How far behind startZ flowers are planted. */
	public float plantMaxDistance;
	public int flowerColor = Color.WHITE;

	public int flowerModels = -1, grassModels = -1, particleModels = -1, backgroundModel = -1,
			flowerCount = -1, flowerRowCount = -1, flowerSize = -1, maxDistance = -1,
			groundAngle = -1, groundLevel = -1, backgroundDistance = -1, particleCount = -1,
			particleSize = -1, butterflyCount = -1, showGrass = -1, showBackground = -1,
			randomFlowerOrder = -1;

	@Override
	public void registerSettings(OpenGLSettings s){
		this.s = (FlowerSettings)s;
		super.registerSettings(s);
	}
	public void registerHelper(FlowerHelper h){
		this.h = h;
	}
	@Override
	public void init(GL10 gl){
		if(initialized) return;
		super.init(gl);
		initFlowerDraw();
		loadPlanes(gl, Butterfly.class, new Image(0, 0, R.drawable.butterfly, 0.3f, 0.2f));
	}
	/** The scene's defaults; a wallpaper's own init may change them after. */
	public void initFlowerDraw(){
		s.swayLevel = 5;
		particleClass = Particle.class;
		grassXDistance = 0.8f;
		maxHorizonLevel = 0.3f;
	}
	@Override
	public void checkChangedSettings(GL10 gl){
		super.checkChangedSettings(gl);
		boolean replant = false;
		if(flowerCount != s.flowerCount || flowerRowCount != s.flowerRowCount
				|| maxDistance != s.maxDistance || groundAngle != s.groundAngle
				|| groundLevel != s.groundLevel || randomFlowerOrder != flag(s.randomFlowerOrder)){
			flowerCount = s.flowerCount;
			flowerRowCount = s.flowerRowCount;
			maxDistance = s.maxDistance;
			groundAngle = s.groundAngle;
			groundLevel = s.groundLevel;
			randomFlowerOrder = flag(s.randomFlowerOrder);
			plantMaxDistance = 1f + maxDistance * 0.2f;
			replant = true;
		}
		boolean resize = false;
		if(flowerModels != s.flowerModels){
			flowerModels = s.flowerModels;
			loadPlanes(gl, Flower.class, h.getFlowerImages(flowerModels));
			resize = replant = true;
		}
		if(grassModels != s.grassModels){
			grassModels = s.grassModels;
			loadPlanes(gl, Grass.class, h.getGrassImages(grassModels));
			resize = true;
		}
		if(resize || flowerSize != s.flowerSize){
			flowerSize = s.flowerSize;
			setFlowerSize();
		}
		if(replant) plantFlowers();
		if(replant || resize || showGrass != flag(s.showGrass)){
			showGrass = flag(s.showGrass);
			plantGrass();
		}
		if(particleModels != s.particleModels || particleCount != s.particleCount
				|| particleSize != s.particleSize){
			particleModels = s.particleModels;
			particleCount = s.particleCount;
			particleSize = s.particleSize;
			loadParticles(gl);
		}
		boolean newBackground = backgroundModel != s.backgroundModel;
		if(newBackground){
			backgroundModel = s.backgroundModel;
			Image im = h.getBackgroundImage(backgroundModel);
			loadPlanes(gl, Background.class, im == null ? new Image[0] : new Image[]{im});
		}
		if(newBackground || backgroundDistance != s.backgroundDistance
				|| showBackground != flag(s.showBackground)){
			backgroundDistance = s.backgroundDistance;
			showBackground = flag(s.showBackground);
			placeBackground();
		}
		if(butterflyCount != s.butterflyCount){
			butterflyCount = s.butterflyCount;
			releaseButterflies();
		}
	}
	private static int flag(boolean b){
		return b ? 1 : 0;
	}
	/** The height a sprite's centre stands at so that its foot is on the ground. */
	public float getPlantY(Sprite sprite){
		float depth = Math.abs(sprite.z);
		float ground = s.groundLevel * 0.02f - 2f
				+ depth * (float)Math.tan(Math.toRadians(s.groundAngle * 0.2f));
		return Math.min(ground, maxHorizonLevel * depth * VIEW_SLOPE) + sprite.plane.height * 0.5f;
	}
	/** Replaces the particles with particleCount new ones of particleClass. */
	public void loadParticles(GL10 gl){
		removeSprites(particleClass);
		loadPlanes(gl, particleClass, h.getParticleImages(s.particleModels));
		List<Plane> planes = drawables.getPlanes(particleClass);
		scale(planes, 0.5f + s.particleSize / 100f);
		synchronized(this){
			for(int i = 0; i < s.particleCount && !planes.isEmpty(); i++){
				Particle p;
				try {
					p = particleClass.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException(ex);
				}
				p.registerEngine(this);
				p.init();
				sprites.add(p);
			}
		}
	}
	/** Scales flowers and grass by flowerSize: 0 gives half their size, 100 four and a half times. */
	public void setFlowerSize(){
		float scale = 0.5f + 4f * (s.flowerSize / 100f);
		scale(drawables.getPlanes(Flower.class), scale);
		scale(drawables.getPlanes(Grass.class), scale);
	}
	private static void scale(List<Plane> planes, float scale){
		for(Plane p : planes) p.setSize(p.origWidth * scale, p.origHeight * scale);
	}
	/** Plants flowerCount flowers at random across flowerRowCount rows, their images in turn or at random. */
	public void plantFlowers(){
		synchronized(this){
			removeSprites(Flower.class);
			List<Plane> planes = drawables.getPlanes(Flower.class);
			if(planes.isEmpty() || s.flowerRowCount == 0) return;
			for(int i = 0; i < s.flowerCount; i++){
				Flower f = new Flower();
				f.registerEngine(this);
				f.plane = planes.get(s.randomFlowerOrder ? rand.nextInt(planes.size()) : i % planes.size());
				f.z = -rowDepth(i % s.flowerRowCount, s.flowerRowCount) - rand.nextFloat() * 0.2f;
				f.x = realOffsetX + getX(rand.nextFloat(), f.z, 0f);
				sprites.add(f);
			}
		}
	}
	/** Lines each flower row, just in front of it, with grass across the view. */
	public void plantGrass(){
		synchronized(this){
			removeSprites(Grass.class);
			List<Plane> planes = drawables.getPlanes(Grass.class);
			if(!s.showGrass || planes.isEmpty()) return;
			int rows = Math.max(1, s.flowerRowCount);
			float width = planes.get(0).width;
			for(int row = 0; row < rows; row++){
				float z = -rowDepth(row, rows) + 0.05f;
				float right = getX(1f, z, 0f) + width;
				for(float x = getX(0f, z, 0f); x <= right; x += width * grassXDistance){
					Grass g = new Grass();
					g.registerEngine(this);
					g.plane = planes.get(rand.nextInt(planes.size()));
					g.x = realOffsetX + x;
					g.z = z;
					sprites.add(g);
				}
			}
		}
	}
	private float rowDepth(int row, int rows){
		return startZ + plantMaxDistance * row / rows;
	}
	/** New random places for the flowers. */
	public void rearrangeFlowers(){
		plantFlowers();
	}
	private void placeBackground(){
		synchronized(this){
			removeSprites(Background.class);
			List<Plane> planes = drawables.getPlanes(Background.class);
			if(!s.showBackground || planes.isEmpty()) return;
			Background b = new Background();
			b.plane = planes.get(0);
			b.z = -60f - s.backgroundDistance;
			sprites.add(b);
		}
	}
	private void releaseButterflies(){
		removeSprites(Butterfly.class);
		List<Plane> planes = drawables.getPlanes(Butterfly.class);
		synchronized(this){
			for(int i = 0; i < s.butterflyCount; i++){
				Butterfly b = new Butterfly();
				b.plane = planes.get(0);
				b.z = -startZ - rand.nextFloat() * plantMaxDistance * 0.5f;
				b.homeX = realOffsetX + getX(0.2f + rand.nextFloat() * 0.6f, b.z, 0f);
				sprites.add(b);
			}
		}
	}

	/** The background strip, as wide as the view at its depth, standing on the ground. */
	public class Background extends Sprite {
		public Background(){
			registerEngine(FlowerEngine.this);
		}
		@Override
		public void draw(GL10 gl){
			float width = getX(1f, z, 0f) * 2.4f;
			plane.setSize(width, width * plane.origHeight / plane.origWidth);
			y = getPlantY(this);
			super.draw(gl);
		}
	}

	/** A butterfly fluttering about a point above the flowers. */
	public class Butterfly extends Sprite {
		public float homeX;
		public final float phase = rand.nextFloat() * 100f;

		public Butterfly(){
			registerEngine(FlowerEngine.this);
		}
		@Override
		public void tick(){
			double t = millis * 0.001 + phase;
			x = homeX + (float)Math.sin(t * 0.7) * 0.8f;
			y = getPlantY(this) + 0.6f + (float)Math.sin(t * 1.9) * 0.3f;
		}
		@Override
		public void draw(GL10 gl){
			gl.glPushMatrix();
			gl.glTranslatef(x - realOffsetX, y, z);
			// The wings beat by squeezing the plane's width.
			gl.glScalef((float)Math.abs(Math.cos(millis * 0.02 + phase)), 1f, 1f);
			plane.draw(gl);
			gl.glPopMatrix();
		}
	}
}
