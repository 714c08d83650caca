/*
 * Remaps animation progress with a shifted cosine, so outputs range from 0 to 2.
 */
package com.syvaria.until;

import android.view.animation.Interpolator;

public class SmileInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float input) {
		
		
		return (float)Math.cos((3.14 - 2*3.14 *(input-1)*input)) + 1 ;
	}

}
