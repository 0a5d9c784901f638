/*
 * Runs the autumn wallpaper scene on top of the flower engine. It adds one swaying tree sprite,
 * picks leaf or seed particles and clamps the grass size. start registers the settings and helper
 * before the base engine starts, so later calls can use s and h. The loaded treeModel and treeSize
 * are compared with the settings. draw reloads the tree when the model differs, and
 * checkChangedSettings rescales it when the size differs. Both fields start at -1, so the first
 * pass always loads and sizes the tree.
 */
package com.fenrovo.autumntrees;

import android.content.Context;

import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.Grass;
import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLSettings;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine{
	public FinalSettings s;
	public FinalHelper h;
	
	public Tree tree;
	
	public int treeModel = -1;
	public int treeSize = -1;

	@Override
	public void start(Context c){
		/////////////////////////////////////////////////
		//ORDER OF THESE CALLS ARE CRITICAL////////////////
		this.registerSettings(new FinalSettings(c));
		registerHelper(h = new FinalHelper(c));
		super.start(c);
		/////////////////////////////////////////////////
	}
	@Override
	public void registerSettings(OpenGLSettings s){
		// Keeps a typed reference so tree and particle settings can be read without casting each
		// frame.
		this.s = (FinalSettings)s;
		super.registerSettings(s);
	}

	@Override
	public void initFlowerDraw(){
		super.initFlowerDraw();
	}

	@Override
	public void init(GL10 gl){
		
		// Guarded so that a repeated init (for example after surface recreation) does not reset
		// the values chosen here.
		if(!initialized){	
			super.init(gl);
			s.swayLevel = 10;
			particleClass = SpinningSeed.class;
			grassXDistance = 1f;
			maxHorizonLevel = 0.5f;
		}
	}
	@Override
	public void setOffset(float x, float y){
		//intentionally ignores offset changes
	}
	@Override
	public void doubleTap(float x, float y){
		rearrangeFlowers();
	}
	@Override
	public void draw(GL10 gl) {
		if(treeModel != s.treeModel)loadTree(gl);
		super.draw(gl);
	}
	@Override
	public void checkChangedSettings(GL10 gl) {
		super.checkChangedSettings(gl);
		if(treeSize != s.treeSize) setTreeSize(gl);

	}
	public void setTreeSize(GL10 gl){
		treeSize = s.treeSize;
		// Maps the 0-based size setting to a scale factor; the default of 65 gives (65+40)/100 =
		// 1.05, and 0 gives 0.4.
		float scale = ((float)(treeSize+40))/100;
		tree.plane.setSize(tree.plane.origWidth*scale, tree.plane.origHeight*scale);
	}

	public void loadTree(GL10 gl){
		// Recorded before the image lookup, so draw does not retry this model on later frames even
		// if no image comes back.
		treeModel = s.treeModel;

		if(tree == null){
			// Clears any stray Tree sprites before the first one is created, so only one tree is
			// ever in the sprite list.
			removeSprites(Tree.class);
			tree = new Tree(this);
			// A fixed depth of -50 keeps the tree far behind the flowers and grass.
			tree.z = -50;

			sprites.add(tree);
		}
		else {
			// Frees the old tree texture before its plane is replaced, so repeated model changes
			// do not pile up GL textures.
			if(tree.plane != null && tree.plane.texture != null)
				clearTexture(gl, tree.plane.texture);					
		}

		Image im = h.getTreeImage(treeModel);

		if(im != null)
			tree.plane = new Plane(gl, im, this);
		// Re-applies the size because the new plane starts at its original dimensions.
		setTreeSize(gl);
	}
	@Override
	public void loadParticles(GL10 gl) {
		removeSprites(particleClass);
		// Index 3 matches "Spinning Seeds" in the helper's particle list; all other indices use
		// leaves.
		if(s.particleModels == 3)
			particleClass = SpinningSeed.class;
		else
			particleClass = Leaf.class;
		super.loadParticles(gl);
	}
	@Override
	public void setFlowerSize(){
		super.setFlowerSize();
		for(Plane p : drawables.getPlanes(Grass.class)){
			// Grass is only resized when the flower size falls outside 30 to 40; inside that band
			// the base class sizing stands.
			if(s.flowerSize > 40 || s.flowerSize < 30){
				
				int size;
				if(s.flowerSize > 40) size = 40;
				else size = s.flowerSize;
				if(size < 30) size = 30;
				// The clamped size drives both width and height; flowerSize 60 clamps to 40,
				// giving 0.5 + 4 * 0.4 = 2.1 times the original width.
				float newWidth = p.origWidth * 0.5f + p.origWidth * 4f * (size/100f);
				float newHeight = p.origHeight * 0.5f + p.origHeight * 4f * (size/100f);
				p.setSize(newWidth, newHeight);
				plantGrass();
			}
		}
	}
	@Override 
	public void plantFlowers(){
		super.plantFlowers();
		// Locks the engine while walking the sprite list. Each flower gets a random yOffset in
		// (-0.5, -0.1], which sinks it by a different amount.
		synchronized(this){
			for(Sprite t : sprites)
				if(t instanceof Flower) ((Flower)t).yOffset = rand.nextFloat()*-0.4f-0.1f;
		}
	}
	
	/**
	 * Background tree sprite tied to the outer engine. It uses the engine's offsets, aspect and
	 * clock directly.
	 */
	public class Tree extends Sprite{
		public Tree(FinalEngine engine){
			registerEngine(engine);
		}
		@Override
		public void tick(){
			super.tick();
			if(!isVisible(this))
			{
				// When off screen, the tree is moved just past one horizontal edge at its depth.
				// It goes past the right edge if realOffsetX is behind offsetX and past the left
				// edge otherwise; the half plane width keeps it fully outside.
				if(realOffsetX < offsetX){
			   		x = realOffsetX + Math.abs(z)*aspect*VIEW_SLOPE + plane.width*0.5f;
			   	}
			   	else{
			   		x = realOffsetX - Math.abs(z)*aspect*VIEW_SLOPE - plane.width*0.5f;
			   	}
			}
		}
		@Override	
		public void draw(GL10 gl){
			y = getPlantY(this);
			gl.glPushMatrix();
			// The first translate moves to the tree's base, so the rotation pivots there. The
			// second translate lifts the plane back so its centre sits half a height above the
			// base.
			gl.glTranslatef(x-realOffsetX, y - plane.height*0.5f, z);
			// glRotatef takes degrees, so sin of the clock swings the tree by at most one degree
			// either way around z.
			gl.glRotatef((float)Math.sin(millis*0.001),0, 0, 1);
			gl.glTranslatef(0, plane.height*0.5f, 0);
			plane.setColor(flowerColor);
			plane.draw(gl);
			gl.glPopMatrix();
		}
	}
}
