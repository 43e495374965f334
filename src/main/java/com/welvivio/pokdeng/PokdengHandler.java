/*
 * Plays one bot's seat at a Pokdeng table by decoding JSON game packets and answering with delayed
 * JSON packets. handleGamePacket parses each packet under one class-wide lock and sends it, by its
 * "evt" field, to a handler that updates shared fields: the seat list, the bot's own player
 * record, the round's bettor names, the dealer, the hand score and rate, and the lucky flag. Later
 * handlers match names against thisPlayer's name, which only the table snapshots ("ctable",
 * "stable") set. A "startdealer" event picks a stake from the BOT_BET rules, a "timeout" event for
 * the bot decides on a third card, and "finish" stores the result that the next stake choice
 * reads. Replies run on Bot.executor after a random number of seconds.
 */
package com.welvivio.pokdeng;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotBet;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class PokdengHandler {

	/**
	 * Table type from the snapshot's "T" field, or 0 when absent; it is only stored and exposed
	 * through the getter and setter.
	 */
	private int typeTable;
	/**
	 * Table stake from the snapshot's "M" field. It is the base for the R1-R3 stake multipliers
	 * and the divisor when processFinish scales the round's rate.
	 */
	private long mark;
	/**
	 * Static, so every handler instance shares it and packets for all bots in this JVM are handled
	 * one at a time; getListCard takes it again while already holding it, which Java's reentrant
	 * monitors allow.
	 */
	private static final Object lock = new Object();

	/**
	 * Bot's latest stake, starting at 1. getMarkBot and the bot's own "bm" echo both set it; it is
	 * the base for the R4-R7 multipliers and is re-bet unchanged after a draw.
	 */
	private long BlindMoney = 1;
	/**
	 * TypeScore and Rate come from "lc" events, are zeroed in processFinish and are read by
	 * processGetLastCard.
	 */
	private int TypeScore = 0;
	private int Rate = 0;
	private boolean isLucky = false;
	public static final int WIN_OR_LOSE = 0;
	public static final int RATE_MARK_MIN = 1;
	public static final int RATE_MARK_MAX = 2;
	public static final int PERCENT1 = 3;
	public static final int PERCENT6 = 8;

	/**
	 * Seat list rebuilt by each snapshot; it also holds thisPlayer when the snapshot lists the
	 * bot, so it is not limited to other players.
	 */
	private List<PokdengObjectPlayer> listOtherPlayer = new ArrayList<PokdengObjectPlayer>();
	/**
	 * Names of other players who bet this round, cleared when the round finishes; chat replies go
	 * only to names found here.
	 */
	private List<String> bmlst = new ArrayList<>();

	/**
	 * Single record reused across snapshots, so the object added to listOtherPlayer is this same
	 * instance.
	 */
	private PokdengObjectPlayer thisPlayer = new PokdengObjectPlayer();
	private static Logger loggerBot_ = Logger.getLogger(PokdengHandler.class);

	/**
	 * Name of the last player dealer; a "SystemDealer" start leaves the previous name in place.
	 */
	private String dealer = null;

	/**
	 * Parses gamedata as UTF-8 JSON and ignores unknown events. Any exception, including one from
	 * processGetLastCard, which has no catch of its own, goes to BotImpl.exception instead of
	 * escaping to the caller.
	 */
	public void handleGamePacket(GameTransportPacket packet, final BotImpl botImpl) {

		try {
			synchronized (lock) {
				try {

					String data = new String(packet.gamedata, "UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					// A packet without "evt" throws here and is reported by the inner catch.
					String evt = json.get("evt").getAsString();
					switch (evt) {

					case "timeout":
						processGetLastCard(json, botImpl);
						break;
					case "lucky":
						processLucky(json, botImpl);
						break;

					case "finish":
						processFinish(json, botImpl);
						break;

					case "startdealer":
						processStartDealer(json, botImpl);
						break;

					case "ctable":
						processCTable(json, botImpl);
						break;

					case "stable":
						processSTable(json, botImpl);
						break;

					case "jtable":
						processJoinTable(json, botImpl);
						break;

					case "bm":
						processBet(json, botImpl);
						break;

					case "ltable":
						processLeftTable(json, botImpl);
						break;

					case "lc":
						processLC(json, botImpl);
						break;

					case "chattable":
						processChattable(json, botImpl);
						break;

					default:
						break;
					}
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);

		}

	}

	/**
	 * Scratch field for chat requests. Each use first assigns a new object, so a request already
	 * passed to sendEvt is not changed by a later one.
	 */
	private JsonObject req = null;

	/**
	 * Replies only when the item was thrown at this bot (NName equals its screen name) by a player
	 * who bet this round. Then it has a 40% chance, and it swaps Name and NName so the reply goes
	 * back to the sender after 2 or 3 seconds.
	 */
	private void processChattable(JsonObject json, final BotImpl botImpl) {

		try {
			String name = json.get("Name").getAsString();
			String nname = json.get("NName").getAsString();
			loggerBot_.info("tableID: " + botImpl.getTableID() + "#" + botImpl.getBot().getId() + "#"
					+ botImpl.getBot().getPid());
			loggerBot_.info("chatTable: ID: " + botImpl.getBot().getPid() + "#" + botImpl.getBot().getScreenname()
					+ ", name:" + name + ", nname: " + nname + ", tableID: " + botImpl.getTableID());
			if (!nname.equals(botImpl.getBot().getScreenname())) {
				return;
			}
			if (!checkName(name)) {
				return;
			}
			loggerBot_.info("screenName: " + botImpl.getBot().getScreenname());

			String T = json.get("T").getAsString();
			loggerBot_.info("T: " + T);
			if (getRandom(100) < 40) {

				// An unknown item comes back as 0, so it takes the first branch.
				int index = getThrowThing(T);
				// Items up to index 3, or an unrecognised item, are answered from the first five.
				// Higher items are answered from items 4-6.
				if (index <= 3) {
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
					sendEvt(req, botImpl, GameUtil.random.nextInt(2) + 2);
				} else {
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(3) + 4]);
					sendEvt(req, botImpl, GameUtil.random.nextInt(2) + 2);
				}

			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}

	/**
	 * Linear scan of bmlst; duplicate names do not change the result.
	 */
	private boolean checkName(String name) {
		for (int i = 0; i < bmlst.size(); i++) {
			if (name.equals(bmlst.get(i)))
				return true;
		}
		return false;

	}

	/**
	 * With a 30% roll and a non-empty bmlst, it throws one of items 0-6 at a random bettor of this
	 * round after 1 or 2 seconds.
	 */
	private void autothrowThing(final BotImpl botImpl) {
		if (getRandom(100) < 30 && bmlst.size() > 0) {
			int index = getRandom(bmlst.size());
			if (bmlst.get(index).equals(thisPlayer)) {
				return;
			}
			loggerBot_.info("autothrowThing: id: " + botImpl.getBot().getId() + "#" + botImpl.getBot().getScreenname()
					+ "#" + bmlst.get(index));
			req = new JsonObject();
			req.addProperty("evt", "chattable");
			req.addProperty("Name", thisPlayer.getName());
			req.addProperty("NName", bmlst.get(index));
			req.addProperty("Data", "");
			req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
			sendEvt(req, botImpl, GameUtil.random.nextInt(2) + 1);
		}
	}

	/**
	 * Returns the item's index in THROW_THING, or 0 when absent, so an unknown item looks the same
	 * as item 0.
	 */
	private int getThrowThing(String t) {
		for (int i = 0; i < Emotion.THROW_THING.length; i++) {
			if (t.equals(Emotion.THROW_THING[i])) {
				return i;
			}

		}
		return 0;
	}

	/**
	 * The packet takes the bot's pid and the table id when the action runs, not when it is
	 * scheduled; the delay is in seconds.
	 */
	private void sendEvt(JsonObject jsonObject, final BotImpl botImpl, int timeout) {
		Action action = new Action(botImpl.getBot()) {
			@Override
			public void run() {
				try {
					GameTransportPacket gdata = new GameTransportPacket();
					gdata.pid = botImpl.getBot().getPid();
					gdata.tableid = botImpl.getTable().getId();
					gdata.gamedata = jsonObject.toString().getBytes("UTF-8");
					botImpl.getBot().sendPacket(gdata);
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}
		};
		// a zero delay means "pick 3-4 seconds"
		if (timeout == 0) {
			timeout = new Random().nextInt(2) + 3;
		}

		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
	}

	/**
	 * "data" holds a JSON string inside the packet and is parsed a second time. "T" defaults to 0
	 * and "M" to 500000, and the seat list is rebuilt from "ArrP".
	 */
	private void processCTable(JsonObject json, BotImpl botImpl) {

		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			if (jsonData.has("T")) {
				setTypeTable(jsonData.get("T").getAsInt());
			} else {
				setTypeTable(0);
			}
			if (jsonData.has("M")) {
				setMark(jsonData.get("M").getAsInt());
			} else {
				setMark(500000);
			}
			listOtherPlayer.clear();
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				// AG is what getMarkBot uses as the cap on a stake.
				Integer Ag = jsonP.get("AG").getAsInt();
				Integer id = jsonP.get("id").getAsInt();
				Integer userType = jsonP.get("UserType").getAsInt();
				if (!name.equals(botImpl.getBot().getScreenname())) {
					PokdengObjectPlayer player = new PokdengObjectPlayer();
					player.setName(name);
					player.setAg(Ag);
					player.setUserid(id);
					player.setUsertype(userType.shortValue());
					player.setIsActive(true);
					player.setLastWin(0);
					player.setLastRateMark(0);
					// Gives 1 or 2, the play-type values that BOT_BET rows are matched against.
					player.setUserTypePlay(new Random().nextInt(2) + 1);
					listOtherPlayer.add(player);
				} else {
					// The bot's mark starts equal to the table mark, so the rate scaling in
					// processFinish gives back the plain rate until the bot bets.
					thisPlayer.setMark(getMark());
					thisPlayer.setName(name);
					thisPlayer.setAg(Ag);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
					thisPlayer.setIsActive(true);
					thisPlayer.setLastWin(0);
					thisPlayer.setLastRateMark(0);
					thisPlayer.setUserTypePlay(new Random().nextInt(2) + 1);
					listOtherPlayer.add(thisPlayer);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	/**
	 * Uniform in [0, random); a bound of zero or less makes nextInt throw.
	 */
	private int getRandom(int random) {
		return GameUtil.random.nextInt(random);
	}

	/**
	 * "data" is a JSON array string with one result per player. bmlst is cleared first so the next
	 * round gathers fresh bettor names, and only the bot's own row is handled before returning.
	 */
	private void processFinish(JsonObject json, BotImpl botImpl) {
		try {
			bmlst.clear();
			JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
			for (int i = 0; i < jsonData.size(); i++) {
				JsonObject jsonP = jsonData.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				if (name.equals(thisPlayer.getName())) {
					int M = jsonP.get("M").getAsInt();
					int rate = jsonP.get("rate").getAsInt();
					processEmotion(botImpl, M, true);
					// Logged result: 1 on a win, -1 for both loss and draw.
					short r = -1;
					// last result: 1 = win, -1 = lose, 2 = draw
					if (M > 0) {
						r = 1;
						thisPlayer.setLastWin(1.0F);
					} else if (M < 0) {
						thisPlayer.setLastWin(-1.0F);
					} else {
						thisPlayer.setLastWin(2.0F);
					}
					// Scales the rate by the bot's stake over the table stake; for example, rate
					// 2, bet 1000 and table mark 500 give 2*1000/500 = 4.
					thisPlayer.setLastRateMark(rate * thisPlayer.getMark() / getMark());
					thisPlayer.setAg(jsonP.get("AG").getAsInt());
					// Zeroed so the last hand's values do not steer the next round's draw
					// decision.
					TypeScore = 0;
					Rate = 0;
					JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();

					// Each card id in ArrCard is matched against a fresh 52-card deck; ids with no
					// match are dropped.
					List<PokdengCard> arrReturn = new ArrayList<>();
					for (int k = 0; k < arrC.size(); k++) {
						for (PokdengCard card : getListCard()) {
							if (arrC.get(k).getAsInt() == card.getI()) {
								arrReturn.add(card);
								break;
							}
						}
					}

					LogBotPokdeng logBot = new LogBotPokdeng(botImpl.getTable().getId(), 8802, thisPlayer.getUserid(), thisPlayer.getName(), mark,
							r, jsonP.get("M").getAsLong(), arrReturn, thisPlayer.getScore());
					loggerBot_.info(":===>processFinish: " + BotImpl.gson.toJson(logBot));

					return;
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Only M's sign matters. isFinish false always takes the broadcast branch, whose delay is 3-6
	 * seconds; the dealer branch uses 2-6 seconds.
	 */
	private void processEmotion(final BotImpl botImpl, int M, boolean isFinish) {
		try {
			// A known player dealer other than this bot is targeted directly. A win throws one of
			// the first five items and a loss or zero throws one of items 4-6. Otherwise a happy
			// or sad emotion is broadcast with an empty target.
			if (dealer != null && !dealer.equals(thisPlayer.getName()) && isFinish) {
				// If this roll fails, nothing is sent; the broadcast branch is not tried.
				if (getRandom(100) < 30) {
					loggerBot_.info("nemvaodealer");

					if (M > 0) {
						req = new JsonObject();
						req.addProperty("evt", "chattable");
						req.addProperty("Name", thisPlayer.getName());
						req.addProperty("NName", dealer);
						req.addProperty("Data", "");
						req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
						sendEvt(req, botImpl, new Random().nextInt(5) + 2);
					} else {
						req = new JsonObject();
						req.addProperty("evt", "chattable");
						req.addProperty("Name", thisPlayer.getName());
						req.addProperty("NName", dealer);
						req.addProperty("Data", "");
						req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(3) + 4]);
						sendEvt(req, botImpl, new Random().nextInt(5) + 2);
					}
				}

			} else if (getRandom(100) < 30) {
				if (M > 0) {
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", thisPlayer.getName());
					req.addProperty("NName", "");
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
					sendEvt(req, botImpl, new Random().nextInt(4) + 3);
				} else {
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", thisPlayer.getName());
					req.addProperty("NName", "");
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
					sendEvt(req, botImpl, new Random().nextInt(4) + 3);
				}
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}

	private void processBet(JsonObject json, BotImpl botImpl) {
		try {

			if (json.has("N")) {
				// Names of other bettors are collected as chat targets for this round, and
				// repeated bets add duplicates. Only the bot's own bet sets BlindMoney and its
				// mark.
				if (!json.get("N").getAsString().equals(thisPlayer.getName()))
					bmlst.add(json.get("N").getAsString());
				else if (json.has("M")) {
					// The echoed stake replaces BlindMoney, so R4-R7 stakes and draw repeats build
					// on what the server accepted.
					BlindMoney = json.get("M").getAsLong();
					thisPlayer.setMark(BlindMoney);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Removes the first seat with a matching name. Returning right after remove keeps the for-each
	 * from advancing over a changed list, which would throw ConcurrentModificationException.
	 */
	private void processLeftTable(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("Name").getAsString();
			for (PokdengObjectPlayer p : listOtherPlayer) {
				if (p.getName().equals(name)) {
					listOtherPlayer.remove(p);
					return;
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Same rebuild as processCTable, except "M" has no default.
	 */
	private void processSTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			if (jsonData.has("T")) {
				setTypeTable(jsonData.get("T").getAsInt());
			} else {
				setTypeTable(0);
			}

			// A missing "M" throws here, before the list is cleared, so the old seats stay.
			setMark(jsonData.get("M").getAsInt());
			listOtherPlayer.clear();
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				Integer Ag = jsonP.get("AG").getAsInt();
				Integer id = jsonP.get("id").getAsInt();
				Integer userType = jsonP.get("UserType").getAsInt();
				if (!name.equals(botImpl.getBot().getScreenname())) {
					PokdengObjectPlayer player = new PokdengObjectPlayer();
					player.setName(name);
					player.setAg(Ag);
					player.setUserid(id);
					player.setUsertype(userType.shortValue());
					player.setIsActive(true);
					player.setLastWin(0);
					player.setLastRateMark(0);
					player.setUserTypePlay(new Random().nextInt(2) + 1);
					listOtherPlayer.add(player);
				} else {
					thisPlayer.setMark(jsonData.get("M").getAsInt());
					thisPlayer.setName(name);
					thisPlayer.setAg(Ag);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
					thisPlayer.setIsActive(true);
					thisPlayer.setLastWin(0);
					thisPlayer.setLastRateMark(0);
					thisPlayer.setUserTypePlay(new Random().nextInt(2) + 1);
					listOtherPlayer.add(thisPlayer);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Appends a seat without checking for duplicates, and sets only name, balance, id and play
	 * type.
	 */
	private void processJoinTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			String name = jsonData.get("N").getAsString();
			Integer Ag = jsonData.get("AG").getAsInt();
			Integer id = jsonData.get("id").getAsInt();
			PokdengObjectPlayer player = new PokdengObjectPlayer();
			player.setName(name);
			player.setAg(Ag);
			player.setUserid(id);
			player.setUserTypePlay(new Random().nextInt(2) + 1);
			listOtherPlayer.add(player);
			loggerBot_.info("===>processJoinTable :IDTable=> " + botImpl.getTableID() + " Bot:"
					+ botImpl.getBot().getScreenname() + " - player_name: " + player.getName() + " - playerAG: "
					+ player.getAg());
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Records a player dealer, may show a random emotion, then bets the stake from getMarkBot
	 * after 2-5 seconds.
	 */
	private void processStartDealer(JsonObject json, final BotImpl botImpl) {
		try {
			String SystemDealer = json.get("Dealer").getAsString();
			if (!SystemDealer.equals("SystemDealer")) {
				dealer = SystemDealer;
			}
			if (getRandom(100) < 30) {
				// Random sign for processEmotion: 1 or -1 with equal odds.
				int flag = -1;
				if (getRandom(100) < 50)
					flag = 1;
				processEmotion(botImpl, flag, true);
			}
			long martBot = getMarkBot(botImpl);
			loggerBot_.info("markbet: " + martBot);
			JsonObject req = new JsonObject();
			req.addProperty("evt", "bm");
			req.addProperty("M", martBot);
			int random = new Random().nextInt(4) + 2;
			sendEvt(req, botImpl, random);
		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	/**
	 * Its emotion has a 30% gate and then processEmotion's own 30% roll, so about 9% of these
	 * events send one. Rate and S are only overwritten when present.
	 */
	private void processLC(JsonObject json, final BotImpl botImpl) {
		try {
			if (getRandom(100) < 30) {
				int flag = -1;
				if (getRandom(100) < 50)
					flag = 1;
				processEmotion(botImpl, flag, false);
			}
			if (json.has("rate")) {
				Rate = json.get("rate").getAsInt();
			}
			if (json.has("S")) {
				TypeScore = json.get("S").getAsInt();
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Anything but the exact string "true", including a missing "data", clears the flag.
	 */
	private void processLucky(JsonObject json, BotImpl botImpl) {
		try {
			String lucky = "";
			if (json.has("data")) {
				lucky = json.get("data").getAsString();
			}
			if (lucky.equals("true"))
				isLucky = true;
			else
				isLucky = false;
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Acts only when NN names this bot. It answers "ac" with A=1 to draw and A=0 to stand.
	 */
	public void processGetLastCard(JsonObject json, final BotImpl botImpl) {

		String NN = json.get("NN").getAsString();

		if (!NN.equals(thisPlayer.getName())) {
			return;
		}
		// decide whether to draw a third card based on the current hand score and rate
		int getLastCard = 0;
		int checkPercent = new Random().nextInt(100);
		// checkPercent is 0-99, so "<= 25" is a 26% chance. Trace: score 4, rate 1 and a roll of
		// 70 hit the third branch and draw. Score 5 with rate 2 draws only when lucky, and the
		// lucky flag also rescues failed rolls for scores 3-5.
		if (TypeScore == 5 && Rate == 1 && checkPercent <= 25) {
			getLastCard = 1;
		} else if (TypeScore == 4 && Rate == 2 && checkPercent <= 40) {
			getLastCard = 1;
		} else if (TypeScore == 4 && Rate == 1 && checkPercent <= 80) {
			getLastCard = 1;
		} else if (TypeScore == 3 && Rate == 2 && checkPercent <= 90) {
			getLastCard = 1;
		} else if (TypeScore == 3 && Rate == 1) {
			getLastCard = 1;
		} else if (TypeScore < 3) {
			getLastCard = 1;
		} else if (isLucky) {
			getLastCard = 1;
		}
		// Scores of 6 or more never draw, whatever the rolls or the lucky flag say.
		if (TypeScore >= 6) {
			getLastCard = 0;
		}

		loggerBot_.info("===>processGetLastCard: " + "name: " + thisPlayer.getName() + " - getLastCard: "
				+ getLastCard);

		// A local that shadows the field, so the scheduled action keeps this request.
		final JsonObject req = new JsonObject();
		req.addProperty("evt", "ac");
		req.addProperty("A", getLastCard);
		// Waits 4-7 seconds before answering.
		int random = new Random().nextInt(4) + 4;
		loggerBot_.info("===>processGetLastCard: " + "name: " + thisPlayer.getName() + " - getLastCard: " + getLastCard
				+ ", time " + random);

		Action action = new Action(botImpl.getBot()) {
			@Override
			public void run() {
				try {
					GameTransportPacket gdata = new GameTransportPacket();
					gdata.pid = botImpl.getBot().getPid();
					gdata.tableid = botImpl.getTable().getId();
					gdata.gamedata = req.toString().getBytes("UTF-8");
					botImpl.getBot().sendPacket(gdata);
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}
		};
		Bot.executor.schedule(action, random, TimeUnit.SECONDS);

	}

	/**
	 * Builds a fresh 52-card list in suit-major order: suits 1-4, ranks 2-14, ids 1-52. For
	 * example, suit 2 rank 2 gets id 14.
	 */
	private List<PokdengCard> getListCard() {
		synchronized (lock) {

			try {
				List<PokdengCard> arrCard = new ArrayList<>();
				int num = 0;
				for (int i = 1; i < 5; i++) {
					for (int j = 2; j < 15; j++) {
						PokdengCard c;
						num++;
						c = new PokdengCard(i, j, num);

						arrCard.add(c);
					}
				}
				return arrCard;
			} catch (Exception e) {
				e.printStackTrace();
				loggerBot_.info(": ERROR getRandomCard : " + e.getMessage());
			}
			return null;
		}

	}

	/**
	 * getMarkBot scans these rows in order and uses the first whose mark range, last result and
	 * play type match the bot and whose percentage roll lands in one of its buckets.
	 */
	public static final List<BotBet> BOT_BET = new ArrayList<BotBet>(Arrays.asList(
			new BotBet(1, 0, 100000000, 0, 1, 50, 30, 20, 0, 0, 0, 0, 2, 5, 10, 1, 2, 4, 10),
			new BotBet(2, 0, 100000000, 0, 2, 30, 60, 10, 0, 0, 0, 0, 2, 5, 10, 1, 2, 4, 10),
			new BotBet(3, 0, 100000000, 1, 1, 50, 30, 20, 0, 0, 0, 0, 2, 3, 4, 1, 2, 4, 10),
			new BotBet(4, 0, 100000000, 1, 2, 50, 30, 20, 0, 0, 0, 0, 2, 4, 6, 1, 2, 4, 10),
			new BotBet(5, 0, 100000000, -1, 1, 0, 0, 0, 0, 0, 100, 0, 2, 5, 10, 1, 2, 4, 10),
			new BotBet(6, 0, 100000000, -1, 2, 0, 0, 0, 60, 40, 0, 0, 2, 5, 10, 1, 2, 4, 10)));

	// picks the bet amount from the matching BOT_BET rule, capped at the bot's balance
	private long getMarkBot(BotImpl botImpl) {
		// With no matching row, or a roll past a row's percentage total, the stake stays equal to
		// the table mark.
		long markBot = mark;
		try {
			System.out.println("start bet bot: " + thisPlayer.getUserid());
			for (int i = 0; i < BOT_BET.size(); i++) {

				if (mark >= BOT_BET.get(i).getMinMark() && mark <= BOT_BET.get(i).getMaxMark()) {
					if (thisPlayer.isLastWin() == BOT_BET.get(i).getLastPlay()) {
						System.out.println("start bet bot0: " + thisPlayer.isLastWin());
						if (thisPlayer.getUserTypePlay() == BOT_BET.get(i).getTypePlay()) {
							System.out.println("start bet bot1: " + thisPlayer.getUserTypePlay());

							int rd = new Random().nextInt(100);
							int r1 = BOT_BET.get(i).getPricentR1();
							int r2 = BOT_BET.get(i).getPricentR2();
							int r3 = BOT_BET.get(i).getPricentR3();
							int r4 = BOT_BET.get(i).getPricentR4();
							int r5 = BOT_BET.get(i).getPricentR5();
							int r6 = BOT_BET.get(i).getPricentR6();
							int r7 = BOT_BET.get(i).getPricentR7();

							// The buckets are cumulative. With percentages 50, 30, 20, a roll of
							// 0-49 picks R1, 50-79 picks R2 and 80-99 picks R3. R1-R3 multiply the
							// table mark, and R4-R7 multiply the last stake.
							if (rd < r1) {
								markBot = (long) (mark * (BOT_BET.get(i).getBetR1()));
								break;
							} else if (rd < r1 + r2) {
								markBot = (long) (mark * (BOT_BET.get(i).getBetR2()));
								break;
							} else if (rd < r1 + r2 + r3) {
								markBot = (long) (mark * (BOT_BET.get(i).getBetR3()));
								break;
							} else if (rd < r1 + r2 + r3 + r4) {
								markBot = (long) (BlindMoney * (BOT_BET.get(i).getBetR4()));
								break;
							} else if (rd < r1 + r2 + r3 + r4 + r5) {
								markBot = (long) (BlindMoney * (BOT_BET.get(i).getBetR5()));
								break;
							} else if (rd < r1 + r2 + r3 + r4 + r5 + r6) {
								markBot = (long) (BlindMoney * (BOT_BET.get(i).getBetR6()));
								break;
							} else if (rd < r1 + r2 + r3 + r4 + r5 + r6 + r7) {
								markBot = (long) (BlindMoney * (BOT_BET.get(i).getBetR7()));
								break;
							}
						}
					}
				}

			}
			// After a draw the last stake is returned as is, before the balance cap and without
			// updating BlindMoney.
			if (thisPlayer.isLastWin() == 2.0F) {
				return BlindMoney;
			}
			// Trace: mark 1000, multiplier 2 and AG 1500 give 2000, capped to 1500, which also
			// becomes BlindMoney.
			if (markBot > thisPlayer.getAg()) {
				markBot = thisPlayer.getAg();
			}
			BlindMoney = markBot;
			System.out.println("start bet bot mark: " + thisPlayer.getUserid() + " " + markBot);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markBot;
	}

	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}

	public int getTypeTable() {
		return typeTable;
	}

	public void setTypeTable(int typeTable) {
		this.typeTable = typeTable;
	}

}
