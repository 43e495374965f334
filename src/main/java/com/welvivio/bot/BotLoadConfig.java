/*
 * Gson fills the private fields straight from the JSON object, matching field names to keys, so a
 * field whose name matches no key reads as null. load parses the resource on every call and caches
 * nothing, so callers keep the instance it returns. The lookups index maps with string keys built
 * from their int arguments; a missing key gives null, and the calls chained after it then throw
 * NullPointerException.
 */
package com.welvivio.bot;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.welvivio.GameUtil;
import com.welvivio.bot.entity.PokdengV2BankerOpt;
import com.welvivio.bot.entity.PokdengV2Bet;
import com.welvivio.bot.entity.SamgongBet;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The bot tables of every game, read once from the resource botconfig.json.
 */
public class BotLoadConfig {

	/**
	 * Resolved by the class loader against the classpath root, not relative to this package.
	 */
	public static final String RESOURCE = "botconfig.json";

	/** Poker 9K rule tables, keyed "typeBot_typeTable". */
	private Map<String, float[][]> poker9k;
	/** Binh scores by typeBot, then by name: a number or an array. */
	private Map<String, Map<String, JsonElement>> binh;
	/** Domino QQ rule tables, keyed by typeBot. */
	private Map<String, float[][]> domino;
	private int[][] dominoConfigRound1;
	private int[][] dominoConfigRound2;
	/**
	 * Each game section stays null when its key is absent from the JSON.
	 */
	private PokdengConfig pokdengConfig;
	private PokdengV2Config pokdengV2Config;
	private SamgongConfig samgongConfig;
	private TeenpattiConfig teenpattiConfig;
	private TomCuaCaConfig tomCuaCaConfig;

	public static BotLoadConfig load() {
		// A missing resource yields a null stream; the NullPointerException that InputStreamReader
		// throws for it is caught below and rethrown as IllegalStateException, the same as a parse
		// error.
		try (Reader reader = new InputStreamReader(
				BotLoadConfig.class.getClassLoader().getResourceAsStream(RESOURCE), StandardCharsets.UTF_8)) {
			// Keys with no matching field are ignored, and the reader is closed by
			// try-with-resources whether parsing succeeds or fails.
			return new Gson().fromJson(reader, BotLoadConfig.class);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + RESOURCE, e);
		}
	}

	public float[][] getArrPoker9K(int typeBot, int typeTable, int markTable) {
		// e.g. typeBot 2 and typeTable 3 look up the key "2_3".
		return poker9k.get(typeBot + "_" + typeTable);
	}

	public float[] getArrPoker9KByCaseID(int typeBot, int caseId, int typeTable, int markTable) {
		// caseId picks one row; an id outside the table throws ArrayIndexOutOfBoundsException.
		return getArrPoker9K(typeBot, typeTable, markTable)[caseId];
	}

	public int getDiem(String key, int typeBot) {
		// The outer map is keyed by typeBot's decimal string, e.g. 3 becomes "3"; this reads a
		// number entry, and array entries go through getArrDiem.
		return binh.get(String.valueOf(typeBot)).get(key).getAsInt();
	}

	public int[] getArrDiem(String key, int typeBot) {
		// Gson builds a new int[] from the stored element on every call, so a caller may change
		// the result without touching the table.
		return GameUtil.gson.fromJson(binh.get(String.valueOf(typeBot)).get(key), int[].class);
	}

	public float[][] getArrDomino(int typeBot, int markTable, int styleBot) {
		// Looks up by typeBot's decimal string.
		return domino.get(String.valueOf(typeBot));
	}

	public int[][] getDominoConfigRound1() {
		return dominoConfigRound1;
	}

	public int[][] getDominoConfigRound2() {
		return dominoConfigRound2;
	}

	public PokdengConfig getPokdengConfig() {
		return pokdengConfig;
	}

	public PokdengV2Config getPokdengV2Config() {
		return pokdengV2Config;
	}

	public SamgongConfig getSamgongConfig() {
		return samgongConfig;
	}

	public TeenpattiConfig getTeenpattiConfig() {
		return teenpattiConfig;
	}

	public TomCuaCaConfig getTomCuaCaConfig() {
		return tomCuaCaConfig;
	}

	/** Golden Shan Plus bet tables, one per table stake. */
	public static class PokdengConfig {
		/**
		 * Field names must match the JSON keys exactly, underscores included.
		 */
		private float[][] arrBet_100, arrBet_500, arrBet_1K, arrBet_5K, arrBet_10K, arrBet_50K, arrBet_100K,
				arrBet_500K, arrBet_1M;

		public float[][] getArrBet_100() {
			return arrBet_100;
		}

		public float[][] getArrBet_500() {
			return arrBet_500;
		}

		public float[][] getArrBet_1K() {
			return arrBet_1K;
		}

		public float[][] getArrBet_5K() {
			return arrBet_5K;
		}

		public float[][] getArrBet_10K() {
			return arrBet_10K;
		}

		public float[][] getArrBet_50K() {
			return arrBet_50K;
		}

		public float[][] getArrBet_100K() {
			return arrBet_100K;
		}

		public float[][] getArrBet_500K() {
			return arrBet_500K;
		}

		public float[][] getArrBet_1M() {
			return arrBet_1M;
		}
	}

	/**
	 * Two lists read from JSON arrays of objects; PokdengV2Bet and PokdengV2BankerOpt describe
	 * their columns.
	 */
	public static class PokdengV2Config {
		private List<PokdengV2Bet> pokdengV2Bets;
		private List<PokdengV2BankerOpt> pokdengV2BankerOpts;

		public List<PokdengV2Bet> getPokdengV2Bets() {
			return pokdengV2Bets;
		}

		public List<PokdengV2BankerOpt> getPokdengV2BankerOpts() {
			return pokdengV2BankerOpts;
		}
	}

	/**
	 * One list of SamgongBet rows, read like the Pok Deng V2 lists.
	 */
	public static class SamgongConfig {
		private List<SamgongBet> samgongBets;

		public List<SamgongBet> getSamgongBets() {
			return samgongBets;
		}
	}

	public static class TomCuaCaConfig {
		private float[][] arrBet;

		public float[][] getArrBet() {
			return arrBet;
		}
	}

	/** Teen Patti tables; the Teen Patti handler is compiled but no game id reaches it. */
	public static class TeenpattiConfig {
		private float[][] arrSideShow, arrXembai, arrXembai5k, arrXembai10k, arrXembai5001k;
		private float[][] arrTP_10_win_1222, arrTP_10_lose_1222, arrTP_50_win_1222, arrTP_50_lose_1222,
				arrTP_100_win_1222, arrTP_100_lose_1222, arrTP_500_win_1222, arrTP_500_lose_1222,
				arrTP_1000_win_1222, arrTP_1000_lose_1222, arrTP_2000_win_1222, arrTP_2000_lose_1222,
				arrTP_5000_win_1222, arrTP_5000_lose_1222, arrTP_10000_win_1222, arrTP_10000_lose_1222;

		public float[][] getArrSideShow() {
			return arrSideShow;
		}

		public float[][] getArrXembai() {
			return arrXembai;
		}

		public float[][] getArrXembai5k() {
			return arrXembai5k;
		}

		public float[][] getArrXembai10k() {
			return arrXembai10k;
		}

		public float[][] getArrXembai5001k() {
			return arrXembai5001k;
		}

		public float[][] getArrTP_10_win_1222() {
			return arrTP_10_win_1222;
		}

		public float[][] getArrTP_10_lose_1222() {
			return arrTP_10_lose_1222;
		}

		public float[][] getArrTP_50_win_1222() {
			return arrTP_50_win_1222;
		}

		public float[][] getArrTP_50_lose_1222() {
			return arrTP_50_lose_1222;
		}

		public float[][] getArrTP_100_win_1222() {
			return arrTP_100_win_1222;
		}

		public float[][] getArrTP_100_lose_1222() {
			return arrTP_100_lose_1222;
		}

		public float[][] getArrTP_500_win_1222() {
			return arrTP_500_win_1222;
		}

		public float[][] getArrTP_500_lose_1222() {
			return arrTP_500_lose_1222;
		}

		public float[][] getArrTP_1000_win_1222() {
			return arrTP_1000_win_1222;
		}

		public float[][] getArrTP_1000_lose_1222() {
			return arrTP_1000_lose_1222;
		}

		public float[][] getArrTP_2000_win_1222() {
			return arrTP_2000_win_1222;
		}

		public float[][] getArrTP_2000_lose_1222() {
			return arrTP_2000_lose_1222;
		}

		public float[][] getArrTP_5000_win_1222() {
			return arrTP_5000_win_1222;
		}

		public float[][] getArrTP_5000_lose_1222() {
			return arrTP_5000_lose_1222;
		}

		public float[][] getArrTP_10000_win_1222() {
			return arrTP_10000_win_1222;
		}

		public float[][] getArrTP_10000_lose_1222() {
			return arrTP_10000_lose_1222;
		}
	}
}
