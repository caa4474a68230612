package com.prireza.android.kidslite.constants;

/**
 * Choices run from 0 to count minus 1: sports, with 6, has choices 0 to 5.
 */
public class Constants {
	/**
	 * Finished pictures and picture changes between two interstitials; KidsGame stores it back
	 * into launch_count each time an ad slot is used.
	 */
	public static final long LAUNCHES_UNTIL_ADS = 12;

	/**
	 * Pictures in each category, indexed by skinType: animals, vehicles, music, fruits, sports,
	 * food, as KidsGame's loadImg and loadGame hold them.
	 */
	public static final int[] SKIN_CHOICE_COUNT = { 15, 10, 8, 13, 6, 10 };
}
