package com.kaleghis.game;

public class Util {
	/**
	 * 1 at a and beyond it, 0 at b and beyond it, in proportion between them.
	 */
	public static float invertedRangePercent(float value, float a, float b){
		float p = (value - b) / (a - b);
		return Math.max(0f, Math.min(1f, p));
	}
}
