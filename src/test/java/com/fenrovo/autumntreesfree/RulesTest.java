/*
 * Checks Util.invertedRangePercent's clamped ramp, and that FinalHelper answers out-of-range model
 * indexes with fixed fallback images. It runs under Robolectric so that resources resolve.
 */
package com.fenrovo.autumntreesfree;

import static org.junit.Assert.assertEquals;

import com.fenrovo.autumntrees.FinalHelper;
import com.fenrovo.autumntrees.R;
import com.kaleghis.game.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void invertedRangePercentIsOpaqueFromAAndClearFromB(){
		assertEquals(1f, Util.invertedRangePercent(6f, 6f, 5f), 0f);
		assertEquals(1f, Util.invertedRangePercent(9f, 6f, 5f), 0f);
		assertEquals(0f, Util.invertedRangePercent(5f, 6f, 5f), 0f);
		assertEquals(0f, Util.invertedRangePercent(2f, 6f, 5f), 0f);
		// 5.25 lies a quarter of the way from b=5 towards a=6: (5.25-5)/(6-5)=0.25.
		assertEquals(0.25f, Util.invertedRangePercent(5.25f, 6f, 5f), 0.0001f);
	}

	@Test
	public void finalHelperFallsBackForIndicesOutOfRange(){
		FinalHelper h = new FinalHelper(RuntimeEnvironment.getApplication());
		assertEquals(R.drawable.chrysantemum1, h.getFlowerImages(7)[0].resource);
		assertEquals(1, h.getFlowerImages(7).length);
		// A negative index is expected to yield no flower images at all, unlike the too-large 7
		// above.
		assertEquals(0, h.getFlowerImages(-1).length);
		assertEquals(R.drawable.maple, h.getTreeImage(9).resource);
		assertEquals(22f, h.getTreeImage(9).width, 0f);
		assertEquals(R.drawable.smalltrees, h.getBackgroundImage(5).resource);
		assertEquals(R.drawable.seed1, h.getParticleImages(9)[0].resource);
	}
}
