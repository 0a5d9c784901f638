/*
 * Winged seed particle that falls slowly, spinning about the vertical axis, and respawns at the
 * top once it passes the ground line. It moves, wraps and fades like Leaf, but its fall speed is
 * fixed and it tilts by a per-seed angle.
 */
package com.fenrovo.autumntrees;

import com.fenrovo.flowers.Particle;
import com.fenrovo.opengl.OpenGLEngine;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class SpinningSeed extends Particle{
	public long swayOffset;
	public double swaySpeed;
	public double sway;
	public double xBaseDir;
	public double xDir;
	public double yBaseDir;
	public double yDir;
	public double zBaseDir;
	public double zDir;
	public double spin;
	public double angle;

	@Override
	public void registerEngine(OpenGLEngine e){
		super.registerEngine(e);
	}
	@Override
	public void tick(){
		super.tick();
		sway = Math.sin(e.millis*swaySpeed*0.01);
		// The spin value is updated each tick, but draw's rotations come from swayOffset and
		// swaySpeed.
		spin = e.millis*0.01%360;
		x += xBaseDir*e.tf;
		y += yBaseDir*e.tf;
		z += zBaseDir*e.tf;
		if(!e.isVisible(this))
		{
			// When off screen, the seed is moved just past the left or right edge at its depth,
			// depending on which way the view offset is heading.
			if(e.realOffsetX < e.offsetX){
		   		x = e.realOffsetX + Math.abs(z)*e.aspect*OpenGLEngine.VIEW_SLOPE + plane.width*0.5f;
		   	}
		   	else{
		   		x = e.realOffsetX - Math.abs(z)*e.aspect*OpenGLEngine.VIEW_SLOPE - plane.width*0.5f;
		   	}
		}

		// Unlike Leaf, the seed respawns as soon as it drops below the plant line, with no extra
		// margin.
		if(y < e.getPlantY(this)){
			init();
		}
	}
	@Override
	public void init(){
		generateRandomPlane();
		// Seeds start between 0.5*startZ and 0.4*plantMaxDistance deeper, a narrower and closer
		// band than leaves.
		z = e.rand.nextFloat() * -(e.plantMaxDistance*0.4f) - e.startZ * 0.5f;
		x = e.realOffsetX + e.getX(e.rand.nextFloat(), z, 0f);
		y = e.getY(1, z, plane.height);

		xBaseDir = e.rand.nextFloat() * 0.01f - 0.005f;
		// A fixed fall of 0.006 per tick unit, slower than any leaf (at least 0.017), gives the
		// gentle descent.
		yBaseDir = -0.006f;
		zBaseDir = 0;
		swayOffset = e.rand.nextInt(1000000);
		// Spin speed is between 0.2 and 0.6, and the tilt is between -65 and -45 degrees, so each
		// seed turns at a different rate and angle.
		swaySpeed = 0.2+e.rand.nextDouble()*0.4;
		angle = -45d-e.rand.nextDouble()*20d;
	}
	@Override
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(x-e.realOffsetX, y, z);
		// Spins about y first, then tilts about x. The seed therefore keeps its tilt while
		// sweeping around the vertical axis.
		gl.glRotatef((float)((e.millis+swayOffset)*swaySpeed % 360), 0, 1, 0);
		gl.glRotatef((float)angle, 1, 0, 0);
		// Lifting by half the height puts the plane's bottom edge at the pivot, so the seed turns
		// around one end.
		gl.glTranslatef(0, plane.height*0.5f, 0);
		plane.setColor(e.flowerColor);
		plane.alpha = Util.invertedRangePercent(-z,e.startZ*0.6f, e.startZ*0.5f);
		plane.draw(gl);
		gl.glPopMatrix();
	}

}
