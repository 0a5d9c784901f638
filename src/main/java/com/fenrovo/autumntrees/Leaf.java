/*
 * Falling leaf particle that respawns at the top of the scene once it drops below the ground line.
 */
package com.fenrovo.autumntrees;

import com.fenrovo.flowers.Particle;
import com.fenrovo.opengl.OpenGLEngine;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class Leaf extends Particle{
	public long swayOffset;
	public double swaySpeed;
	public double sway;
	public double xBaseDir;
	public double xDir;
	public double yBaseDir;
	public double yDir;
	public double zBaseDir;
	public double zDir;

	@Override
	public void registerEngine(OpenGLEngine e){
		super.registerEngine(e);
	}
	@Override
	public void tick(){
		super.tick();
		// The sway value is updated each tick, but draw's rotations come from swayOffset and
		// swaySpeed instead.
		sway = Math.sin(e.millis*swaySpeed*0.01);
		// Movement is scaled by e.tf, so the drift keeps pace with the engine's per-tick time
		// factor.
		x += xBaseDir*e.tf;
		y += yBaseDir*e.tf;
		z += zBaseDir*e.tf;
		if(!e.isVisible(this))
		{
			if(e.realOffsetX < e.offsetX){
		   		x = e.realOffsetX + Math.abs(z)*e.aspect*OpenGLEngine.VIEW_SLOPE + plane.width*0.5f;
		   	}
		   	else{
		   		x = e.realOffsetX - Math.abs(z)*e.aspect*OpenGLEngine.VIEW_SLOPE - plane.width*0.5f;
		   	}
		}
		// Respawns only once the leaf is 0.2 units below its plant height, letting it sink
		// slightly into the ground first.
		if(y+0.2f < e.getPlantY(this)){
			init();
		}
	}
	@Override
	public void init(){
		generateRandomPlane();
		// The depth lies between 0.4*startZ and that plus plantMaxDistance, so leaves never start
		// closer than 0.4 of startZ.
		z = -e.rand.nextFloat() * e.plantMaxDistance - e.startZ * 0.4f;
		x = e.realOffsetX + e.getX(e.rand.nextFloat(), z, 0f);
		y = e.getY(1, z, plane.height);

		xBaseDir = e.rand.nextFloat() * 0.01f - 0.005f;
		// Fall speed is between 0.017 and 0.025 per tick unit, while sideways drift is within
		// ±0.005.
		yBaseDir = -0.017f-e.rand.nextFloat() * 0.008f;
		zBaseDir = 0;
		swayOffset = e.rand.nextInt(1000000);
		swaySpeed = 0.1+e.rand.nextDouble()*0.1;
	}
	@Override
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(x-e.realOffsetX, y, z+0.05f);
		// The tumble angle keeps growing with the clock. For example, millis 10000, offset 0 and
		// speed 0.15 give 1500 % 360 = 60 degrees. The offset staggers leaves so they do not turn
		// in step.
		gl.glRotatef((float)((e.millis+swayOffset)*swaySpeed % 360), 1, 0, 0);
		// Shifting after the first rotation swings the leaf around a point 0.12 units off its
		// centre, so it loops as it turns.
		gl.glTranslatef(0, 0,-0.12f);
		gl.glRotatef((float)((e.millis+swayOffset)*swaySpeed % 360), 0, 0.5f, 0);
		plane.setColor(e.flowerColor);
		// Alpha comes from the depth -z measured between 0.6 and 0.5 of startZ, fading leaves near
		// the front depth limit.
		plane.alpha = Util.invertedRangePercent(-z,e.startZ*0.6f, e.startZ*0.5f);
		plane.draw(gl);

		gl.glPopMatrix();
	}
}
