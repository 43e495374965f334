/*
 * Defines the text tokens for emotions (*e1 to *e12) and thrown things (*f0 to *f6) and groups
 * them into three fixed arrays: six happy emotions, six sad emotions and all seven thrown-thing
 * codes.
 */
package com.welvivio.bot;

public class Emotion {

	public static final String E1 = "*e1";

	public static final String E2 = "*e2";

	public static final String E3 = "*e3";

	public static final String E4 = "*e4";

	public static final String E5 = "*e5";

	public static final String E6 = "*e6";

	public static final String E7 = "*e7";

	public static final String E8 = "*e8";

	public static final String E9 = "*e9";

	public static final String E10 = "*e10";

	public static final String E11 = "*e11";

	public static final String E12 = "*e12";

	public static final String F0 = "*f0";

	public static final String F1 = "*f1";

	public static final String F2 = "*f2";

	public static final String F3 = "*f3";

	public static final String F4 = "*f4";

	public static final String F5 = "*f5";

	public static final String F6 = "*f6";

	public static final String EMOTION_HAPPY[] = { E2, E3, E4, E5, E6, E11 };

	public static final String EMOTION_SAD[] = { E1, E7, E8, E9, E10, E12 };

	/**
	 * The array order is not the numeric order of the codes, so index 4 holds F0 and index 3 holds
	 * F5.
	 */
	public static final String THROW_THING[] = { F1, F2, F3, F5, F0, F4, F6 };

}
