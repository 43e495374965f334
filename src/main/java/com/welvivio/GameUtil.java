/*
 * Both fields are public and not final, so tests can reassign random to fix its rolls.
 */
package com.welvivio;

import com.google.gson.Gson;

import java.util.Random;

/**
 * One Gson and one Random shared by the game handlers.
 */
public class GameUtil {

	public static Gson gson = new Gson();

	public static Random random = new Random();
}
