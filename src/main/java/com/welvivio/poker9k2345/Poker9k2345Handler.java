/*
 * Drives one automated player at a Firebase card table by turning JSON game packets into
 * bookkeeping and betting decisions. handleGamePacket decodes each packet, switches on its "evt"
 * field and passes it to a handler; the handler chosen depends on the table type (2 or 3) that
 * "stable" or "setting" packets stored on the BotImpl. Handlers keep the seat list, the bot's
 * cards and running money figures on that BotImpl. When the bot is to act, the flow is always hand
 * strength, then a case id, then getEventShoudDo to pick an action, then getBetMoney to size it,
 * then bet, which books the amounts and queues the packet through sendRequest. Two-card decisions
 * are scheduled one second later under the shared lock; three-card and dealer decisions run
 * inline.
 */
package com.welvivio.poker9k2345;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.welvivio.poker9kbot.Card;
import com.welvivio.poker9kbot.Handstreng;
import com.welvivio.poker9kbot.Player;
import com.welvivio.poker9kbot.Poker9kBotConstants;
import com.welvivio.poker9kbot.RateTable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class Poker9k2345Handler {
	/**
	 * Process-wide monitor held by handleGamePacket and by every delayed decision action, so all
	 * bots' state changes happen one at a time.
	 */
	private static final Object lock = new Object();

	/**
	 * Orders cards by rank (getN) only, ascending. Equal ranks compare as 0, and Collections.sort
	 * is stable, so same-rank cards keep the order they were added in. The three-card checks
	 * further down depend on this ascending order.
	 */
	public static class SortCardDecs implements Comparator<Card> {
		@Override
		public int compare(Card c1, Card c2) {
			if (c1.getN() == c2.getN()) {
				return 0;
			} else {
				return c1.getN() < c2.getN() ? -1 : 1;
			}
		}
	}

	/**
	 * Entry point for every game packet sent to this bot. The packet body is read as UTF-8 JSON.
	 * Its "evt" string selects the handler; "bm", "bd", "bc" and "sbm" are routed by the stored
	 * table type, and any other type ignores them.
	 */
	public static void handleGamePacket(GameTransportPacket packet,
			final BotImpl botImpl) {
		try {
			// One static lock serializes packet handling for every bot instance in the process, so
			// handlers never interleave with each other. The decisions scheduled on Bot.executor
			// run later, under this lock too.
			synchronized (lock) {
				final String nameBot = botImpl.getBot().getScreenname();
				try {
					// The cast to JsonObject throws if the body is a JSON array or primitive; the
					// inner catch logs it and the packet is dropped.
					final String data = new String(packet.gamedata, "UTF-8");
					final JsonObject json = (JsonObject) BotImpl.parser
							.parse(data);
					Logger.getLogger("POKER9K_BOT_LOG").info(
							"IDTable: " + botImpl.getTableID() + " Bot:"
									+ botImpl.getBot().getScreenname() + " - "
									+ "---------- event --------------");
					Logger.getLogger("POKER9K_BOT_LOG").info(
							"IDTable: " + botImpl.getTableID() + " Bot:"
									+ botImpl.getBot().getScreenname() + " - "
									+ nameBot + "-" + data);
					// A packet with no "evt" member raises a NullPointerException here, which the
					// inner catch handles the same way.
					if (json.get("evt").getAsString().equals("rtable")) {
						Logger.getLogger("POKER9K_BOT_LOG")
								.info("IDTable: "
										+ botImpl.getTableID()
										+ " Bot:"
										+ botImpl.getBot().getScreenname()
										+ " - "
										+ "rtable: "
										+ json.get("Name").getAsString());
					} else if (json.get("evt").getAsString().equals("jtable")) {
						processJoinTable(json, botImpl);

					} else if (json.get("evt").getAsString().equals("stable")) {
						processSTable(json, botImpl);

					} else if (json.get("evt").getAsString().equals("lc")) {
						processLC(json, botImpl);

					} else if (json.get("evt").getAsString().equals("bm")) {
						// Type 2 tables use the scheduled two-card handlers, type 3 tables the
						// inline three-card handlers; a type of 0 (set when "stable" has no "T")
						// makes this event a no-op.
						if (botImpl.getTypeTable() == 2) {
							// to
							bet2Cards(json, botImpl);
						} else if (botImpl.getTypeTable() == 3) {
							toEvent(json, nameBot, botImpl);
						}
					} else if (json.get("evt").getAsString().equals("bd")) {
						if (botImpl.getTypeTable() == 2) {
							// up
							up2Cards(json, nameBot, botImpl);
						} else if (botImpl.getTypeTable() == 3) {
							upEvent(json, nameBot, botImpl);
						}
					} else if (json.get("evt").getAsString().equals("bc")) {
						// "bc" and "sbm" only have two-card handlers, so type 3 tables ignore
						// them.
						if (botImpl.getTypeTable() == 2) {
							bocbaiEvent(json, botImpl);
						}
					} else if (json.get("evt").getAsString().equals("sbm")) {
						if (botImpl.getTypeTable() == 2) {
							luottodauEvent(json, nameBot, botImpl);
						}
					} else if (json.get("evt").getAsString().equals("finish")) {
						processFinish(json, botImpl);
					} else if (json.get("evt").getAsString().equals("setting")) {
						// The "data" member is itself a JSON document held as a string, so it is
						// parsed a second time to reach the "M" and "T" values.
						final String enc = json.get("data").getAsString();
						JsonObject datasetting = (JsonObject) new JsonParser()
								.parse(enc);
						botImpl.setMarkTable(datasetting.get("M").getAsInt());
						botImpl.setTypeTable(datasetting.get("T").getAsInt());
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
	 * Handles "lc": starts a new hand by charging the table mark, rebuilding the bot's score list
	 * from "lsScore" and then dealing the cards. The score part runs in its own try so that a
	 * malformed score list still lets the deal go ahead.
	 */
	private static void processLC(JsonObject json, final BotImpl botImpl) {
		try {
			try {
				// One table mark leaves the stack at the start of each hand; e.g. soTienTrenTay
				// 1000 with mark 10 becomes 990. typeBot and score are reset so that a hand
				// without a matching first entry plays with typeBot 0.
				botImpl.soTienTrenTay -= botImpl.getMarkTable();
				botImpl.thisPlayer.setTypeBot(0);
				botImpl.thisPlayer.setScore(0);
				botImpl.thisPlayer.getLsScore().clear();
				List<PokerScore> ls = new ArrayList<PokerScore>();
				if (botImpl.getTypeTable() == 2
						|| botImpl.getTypeTable() == 3) {

					JsonArray arrjson = json.get("lsScore").getAsJsonArray();
					for (int index = 0; index < arrjson.size(); index++) {
						JsonObject obj = arrjson.get(index).getAsJsonObject();
						PokerScore score = new PokerScore();
						score.setTypeScore(obj.get("TypeScore").getAsInt());
						score.setName(obj.get("Name").getAsString());
						JsonArray arrC = obj.get("HighCard").getAsJsonArray();
						for (int idx = 0; idx < arrC.size(); idx++) {
							JsonObject c = arrC.get(idx).getAsJsonObject();
							score.getHighCard().add(
									new Card(c.get("S").getAsInt(), c
											.get("N").getAsInt(), c.get("I")
											.getAsInt()));
						}
						ls.add(score);
					}
					// Only the first score entry is compared. If it names this bot, typeBot
					// becomes 1 and later config lookups use that row set; any other position
					// leaves typeBot at 0.
					if (ls.size() > 0
							&& ls.get(0).getName()
									.equals(botImpl.thisPlayer.getName())) {
						botImpl.thisPlayer.setTypeBot(1);
						botImpl.thisPlayer.setScore(ls.get(0).getTypeScore());
					}
					// The list is stored even when empty or when this bot is not first, so
					// processFinish always logs the latest one.
					botImpl.thisPlayer.setLsScore(ls);
				}
			} catch (Exception e) {
				BotImpl.exception(e);
			}

			// divide Card
			if (botImpl.getTypeTable() == 2) {
				divide2Cards(json, botImpl);
			} else if (botImpl.getTypeTable() == 3) {
				chiaBaiEvent(json, botImpl.getBot().getScreenname(), botImpl);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles "stable": rebuilds the seat list from the nested "data" string. Other seats become
	 * new Player objects. The bot's own seat fills thisPlayer and resets soTienTrenTay, and
	 * thisPlayer itself is added, so listOtherPlayer also holds the bot.
	 */
	private static void processSTable(JsonObject json, BotImpl botImpl) {
		try {

			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get(
					"data").getAsString());
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ " EVT : stable");

			// A missing "T" sets type 0, which disables the bm/bd/lc decision handlers until a
			// "setting" packet supplies a type.
			if (jsonData.has("T")) {
				botImpl.setTypeTable(jsonData.get("T").getAsInt());
			} else {
				botImpl.setTypeTable(0);
			}
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "ArrP: " + arrP.size());
			// The list is cleared first, so a repeated "stable" replaces the seats rather than
			// appending duplicates.
			botImpl.listOtherPlayer.clear();
			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				final String name = jsonP.get("N").getAsString();
				final Integer Ag = jsonP.get("AG").getAsInt();
				final Integer LQ = jsonP.get("LQ").getAsInt();
				final Integer VIP = jsonP.get("VIP").getAsInt();
				final Boolean isStart = jsonP.get("isStart").getAsBoolean();
				final Integer id = jsonP.get("id").getAsInt();
				final Integer userType = jsonP.get("UserType").getAsInt();
				// Seats are matched to the bot by exact screen name only.
				if (!name.equals(botImpl.getBot().getScreenname())) {
					Player player = new Player();
					player.setName(name);
					player.setAG(Ag);
					player.setLQ(LQ);
					player.setVIP(VIP);
					player.setIsStart(isStart);
					player.setUserid(id);
					player.setUserType(userType);
					Logger.getLogger("POKER9K_BOT_LOG").info(
							"IDTable: " + botImpl.getTableID() + " Bot:"
									+ botImpl.getBot().getScreenname() + " - "
									+ player.getName() + " " + player.getAG()
									+ " " + player.getLQ() + " "
									+ player.getVIP() + " "
									+ player.getIsStart());

					botImpl.listOtherPlayer.add(player);
				} else {
					botImpl.thisPlayer.setMark(jsonData.get("M").getAsInt());
					botImpl.thisPlayer.setName(name);
					botImpl.thisPlayer.setAG(Ag);
					botImpl.thisPlayer.setLQ(LQ);
					botImpl.thisPlayer.setVIP(VIP);
					botImpl.thisPlayer.setIsStart(isStart);
					botImpl.thisPlayer.setUserid(id);
					botImpl.thisPlayer.setUserType(userType);
					// Sets soTienTrenTay to this seat's AG.
					botImpl.soTienTrenTay = Ag;
					botImpl.listOtherPlayer.add(botImpl.thisPlayer);
				}
				// Mark and table id are rewritten once per seat with the same values; with an
				// empty "ArrP" neither is updated.
				botImpl.setMarkTable(jsonData.get("M").getAsInt());
				// tableid
				botImpl.setTableID(jsonData.get("Id").getAsInt());
			}
		} catch (Exception e) {
			// Errors here are printed to standard error instead of going through
			// BotImpl.exception.
			e.printStackTrace();
		}
	}

	/**
	 * Handles "jtable" by appending one new Player built from the nested "data" string. Nothing
	 * checks for an existing entry with the same name, and UserType is not read, so it keeps
	 * whatever Player starts with.
	 */
	private static void processJoinTable(JsonObject json, BotImpl botImpl) {

		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get(
					"data").getAsString());

			final String name = jsonData.get("N").getAsString();
			final Integer Ag = jsonData.get("AG").getAsInt();
			final Integer LQ = jsonData.get("LQ").getAsInt();
			final Integer VIP = jsonData.get("VIP").getAsInt();
			final Boolean isStart = jsonData.get("isStart").getAsBoolean();
			final Integer id = jsonData.get("id").getAsInt();
			Player player = new Player();
			player.setName(name);
			player.setAG(Ag);
			player.setLQ(LQ);
			player.setVIP(VIP);
			player.setIsStart(isStart);
			player.setUserid(id);
			botImpl.listOtherPlayer.add(player);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ player.getName() + " " + player.getAG() + " "
							+ player.getLQ() + " " + player.getVIP() + " "
							+ player.getIsStart());
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles "finish": finds the bot's entry by screen name, updates its AG, decodes its card
	 * indices and writes one "__"-separated summary line to the logger for the table type. It then
	 * calls resetValue.
	 */
	private static void processFinish(JsonObject json, final BotImpl botImpl) {
		try {
			JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get(
					"data").getAsString());
			for (int i = 0; i < jsonData.size(); i++) {
				JsonObject jsonP = jsonData.get(i).getAsJsonObject();
				String nameP = jsonP.get("N").getAsString();
				if (nameP.equals(botImpl.getBot().getScreenname())) {
					int money = jsonP.get("M").getAsInt();
					// The result flag is 1 only for a positive "M"; zero and negative both log as
					// -1.
					short r = -1;
					if (money > 0) {
						r = 1;
					}

					botImpl.thisPlayer.setAG(jsonP.get("AG").getAsInt());
					JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();
					List<Card> arrReturn = new ArrayList<Card>();
					// Uses the same index decoding as getListCard; an index outside 1..52 produces
					// no card, so the logged list can be shorter than "ArrCard".
					for (int k = 0; k < arrC.size(); k++) {
						int num = 0;
						suits: for (int i1 = 1; i1 < 5; i1++) {
							for (int j = 2; j < 15; j++) {
								num += 1;
								if (arrC.get(k).getAsInt() == num) {
									Card c = new Card(i1, j, num);
									arrReturn.add(c);
									break suits;
								}
							}
						}
					}
					if (botImpl.getTypeTable() == 2) {
						Logger.getLogger("BotPoker2345_LogFinish2Cards").info(
								" G:" + 8025 + " - "
										+ +botImpl.thisPlayer.getUserid() + "__"
										+ botImpl.getMarkTable() + "__" + r
										+ "__" + jsonP.get("M").getAsInt()
										+ "__" + botImpl.handStrength1 + "__"
										+ botImpl.handStrength2 + "__"
										+ botImpl.decide9K1 + "__"
										+ botImpl.decide9K2 + "__"
										+ BotImpl.gson.toJson(arrReturn) + "__"
										+ botImpl.thisPlayer.getScore() + "__"
										+ BotImpl.gson.toJson(botImpl.thisPlayer.getLsScore())
										+ "__"
										+ botImpl.thisPlayer.getName());
					} else if (botImpl.getTypeTable() == 3) {
						Logger.getLogger("BotPoker2345_LogFinish3Cards").info(
								" G:" + 8025 + " - "
										+ +botImpl.thisPlayer.getUserid() + "__"
										+ botImpl.getMarkTable() + "__" + r
										+ "__" + jsonP.get("M").getAsInt()
										+ "__" + botImpl.handStrength1 + "__"
										+ botImpl.handStrength2 + "__"
										+ botImpl.decide9K1 + "__"
										+ botImpl.decide9K2 + "__"
										+ BotImpl.gson.toJson(arrReturn) + "__"
										+ botImpl.thisPlayer.getScore() + "__"
										+ BotImpl.gson.toJson(botImpl.thisPlayer.getLsScore())
										+ "__"
										+ botImpl.thisPlayer.getName());
					}
					// Stops after the bot's own entry; later entries are not read.
					break;
				}
			}
			// resetValue runs whether or not the bot's entry was found and for every table type,
			// so per-hand fields are cleared after each finish.
			botImpl.resetValue();
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles "bd" on two-card tables. Every such packet lowers soNguoiConTheoCuoc by one,
	 * including the bot's own, and if "NN" names the bot a decision is scheduled.
	 */
	private static void up2Cards(JsonObject json, String nameBot,
			final BotImpl botImpl) {
		try {
			final String name = json.get("N").getAsString();
			final String nextName = json.get("NN").getAsString();
			final Integer ag = json.get("AG").getAsInt();
			final Integer totalAg = json.get("TotalAG").getAsInt();
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - " + name
							+ " " + nextName + " " + ag + " " + totalAg);
			// The count starts from "S" in divide2Cards; e.g. S = 4 and two "bd" packets leave 2
			// for getCaseId.
			botImpl.soNguoiConTheoCuoc -= 1;
			if (nextName.equals(nameBot)) {
				// Runs one second later on Bot.executor, under lock, and reads whatever state
				// the packets handled in between have left. The three-card handlers decide inline
				// instead.
				Action action = new Action(botImpl.getBot()) {
					@Override
					public void run() {
						synchronized (lock) {
							try {
								int handStrength = Handstreng
										.getHS(botImpl.thisPlayer.getListCards());
								// Two cards means the first round, so the strength goes to
								// handStrength1; any other count is stored as handStrength2 for
								// the finish log.
								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;
								} else {
									botImpl.handStrength2 = handStrength;
								}
								Logger.getLogger("POKER9K_BOT_LOG")
										.info("IDTable: "
												+ botImpl.getTableID()
												+ " Bot:"
												+ botImpl.getBot().getScreenname()
												+ " - "
												+ nextName
												+ "==>Hand strength upevt: "
												+ handStrength
												+ " botImpl.soTienCanDeTheo "
												+ botImpl.soTienCanDeTheo
												+ " botImpl.soTienTrongPot "
												+ botImpl.soTienTrongPot
												+ " botImpl.soTienTrenTay "
												+ botImpl.soTienTrenTay
												+ "  botImpl.soNguoiConTheoCuoc "
												+ botImpl.soNguoiConTheoCuoc
												+ " botImpl.soTienUserBoRa "
												+ botImpl.soTienUserBoRa);
								// Money inputs are passed in multiples of the table mark; e.g.
								// soTienCanDeTheo 50 at mark 10 gives 5. The player count is
								// passed unscaled.
								int caseId = botImpl.getCaseId(handStrength,
										botImpl.soTienCanDeTheo
												/ botImpl.getMarkTable(),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(),
										botImpl.soTienTrenTay
												/ botImpl.getMarkTable(),
										botImpl.soNguoiConTheoCuoc,
										botImpl.soTienUserBoRa
												/ botImpl.getMarkTable(), botImpl);

								// The action comes from the case row's rate columns; the amount
								// comes from the same row's bucket columns and is scaled back to
								// chips by the mark before bet.
								int eventType = getEventShoudDo(caseId, botImpl);
								float money = getBetMoney(
										botImpl.getBotLoadedConfig()
												.getArrPoker9KByCaseID(botImpl.getThisPlayer().getTypeBot(), caseId,
														botImpl.getTypeTable(),
														botImpl.getMarkTable()),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(), botImpl);
								bet(eventType, botImpl,
										money * botImpl.getMarkTable());
							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					}
				};
				Bot.executor.schedule(action, 1l, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles "bm" on two-card tables. The largest bet is taken from "AG", then overridden by
	 * "AGADD" when positive; e.g. AG 20 and AGADD 30 give 30. If both are zero the previous value
	 * stays, and it also becomes the amount needed to call.
	 */
	private static void bet2Cards(JsonObject json,
			final BotImpl botImpl) {
		try {
			final String name = json.get("N").getAsString();
			final String nextName = json.get("NN").getAsString();
			if (json.get("AG").getAsFloat() > 0) {
				botImpl.soTienDatLonNhat = json.get("AG").getAsFloat();
			}
			if (json.has("AGADD")) {
				if (json.get("AGADD").getAsFloat() > 0) {
					botImpl.soTienDatLonNhat = json.get("AGADD").getAsFloat();
				}
			}
			final Integer totalAg = json.get("TotalAG").getAsInt();
			botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ " soctiencandetheo: "
							+ botImpl.soTienCanDeTheo);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "name: " + name + " nextName: " + nextName
							+ " soTienDatLonNhat: "
							+ botImpl.soTienDatLonNhat + " totalAg: " + totalAg);
			// tu dau nguoi choi den to chua toi luot -> update pot
			botImpl.soTienTrongPot = totalAg;
			// The bot's own bet is only logged. Because this test comes first, a packet where both
			// "N" and "NN" name the bot schedules no decision.
			if (name.equals(botImpl.getBot().getScreenname())) {
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"IDTable: " + botImpl.getTableID() + " Bot:"
								+ botImpl.getBot().getScreenname() + " - "
								+ "so tien user bo ra: "
								+ botImpl.soTienUserBoRa);

			} else if (nextName.equals(botImpl.getBot().getScreenname())) {
				Action action = new Action(botImpl.getBot()) {
					@Override
					public void run() {
						synchronized (lock) {
							try {
								Logger.getLogger("POKER9K_BOT_LOG")
										.info("IDTable: "
												+ botImpl.getTableID()
												+ " Bot:"
												+ botImpl.getBot().getScreenname()
												+ " - "
												+ botImpl.thisPlayer.getName()
												+ " bot card on bm");
								for (Card card : botImpl.thisPlayer.getListCards()) {
									Logger.getLogger("POKER9K_BOT_LOG")
											.info("IDTable: "
													+ botImpl.getTableID()
													+ " Bot:"
													+ botImpl.getBot()
															.getScreenname()
													+ " - "
													+ nextName
													+ " number: " + card.getN()
													+ " suit:  " + card.getS());
								}
								int handStrength = Handstreng
										.getHS(botImpl.thisPlayer.getListCards());
								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;
								} else {
									botImpl.handStrength2 = handStrength;
								}
								Logger.getLogger("POKER9K_BOT_LOG")
										.info("IDTable: "
												+ botImpl.getTableID()
												+ " Bot:"
												+ botImpl.getBot().getScreenname()
												+ " - "
												+ nextName
												+ "==>Hand strength toEvt: HS"
												+ handStrength + " - HS1 "+botImpl.handStrength1+ " - HS2: "+botImpl.handStrength2
												+ " botImpl.soTienCanDeTheo "
												+ botImpl.soTienCanDeTheo
												+ " botImpl.soTienTrongPot "
												+ botImpl.soTienTrongPot
												+ " botImpl.soTienTrenTay "
												+ botImpl.soTienTrenTay
												+ "  botImpl.soNguoiConTheoCuoc "
												+ botImpl.soNguoiConTheoCuoc
												+ " botImpl.soTienUserBoRa "
												+ botImpl.soTienUserBoRa);
								int caseId = botImpl.getCaseId(handStrength,
										botImpl.soTienCanDeTheo
												/ botImpl.getMarkTable(),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(),
										botImpl.soTienTrenTay
												/ botImpl.getMarkTable(),
										botImpl.soNguoiConTheoCuoc,
										botImpl.soTienUserBoRa
												/ botImpl.getMarkTable(), botImpl);
								int eventType = getEventShoudDo(caseId, botImpl);
								float money = getBetMoney(
										botImpl.getBotLoadedConfig()
												.getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId,
														botImpl.getTypeTable(),
														botImpl.getMarkTable()),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(), botImpl);
								bet(eventType, botImpl,
										money * botImpl.getMarkTable());
							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					}
				};
				Bot.executor.schedule(action, 1l, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles the deal on two-card tables: stores the remaining player count from "S" and the
	 * decoded hand sorted by rank. Only when the bot is the dealer does it decide immediately,
	 * inside the packet lock, without the one-second delay.
	 */
	private static void divide2Cards(JsonObject json,
			final BotImpl botImpl) {
		try {
			botImpl.soNguoiConTheoCuoc = json.get("S").getAsInt();
			String dealer = json.get("Dealer").getAsString();
			int[] arr = BotImpl.gson.fromJson(json.get("arr")
					.getAsJsonArray(), int[].class);
			final List<Card> lsSort = Poker9k2345Handler.getListCard(arr);
			if (lsSort != null) {
				arr = getCardTrans(lsSort);
			}
			// The decoded list is handed to thisPlayer and sorted in place through the getter.
			botImpl.thisPlayer.setListCards(lsSort);
			Collections.sort(botImpl.thisPlayer.getListCards(),
					new SortCardDecs());
			for (Card card : lsSort) {
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"IDTable: " + botImpl.getTableID() + " Bot:"
								+ botImpl.getBot().getScreenname() + " - "
								+ "Number : " + card.getN() + "| suit"
								+ card.getS());
			}
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "Dealer: " + dealer + " - bot name: "
							+ botImpl.getBot().getScreenname());
			// Dealer means the bot acts first, so the decision cannot wait for a "bm" or "bd"
			// naming it.
			if (dealer.equals(botImpl.getBot().getScreenname())) {
				int handStrength = Handstreng.getHS(lsSort);
				botImpl.handStrength1 = handStrength;
				Logger.getLogger("POKER9K_BOT_LOG")
						.info("IDTable: "
								+ botImpl.getTableID()
								+ " Bot:"
								+ botImpl.getBot().getScreenname()
								+ " - "
								+ "==>Hand strength chiabai : "
								+ handStrength
								+ " botImpl.soTienCanDeTheo "
								+ botImpl.soTienCanDeTheo
								+ " botImpl.soTienTrongPot "
								+ botImpl.soTienTrongPot
								+ " botImpl.soTienTrenTay "
								+ botImpl.soTienTrenTay
								+ "  botImpl.soNguoiConTheoCuoc "
								+ botImpl.soNguoiConTheoCuoc
								+ " botImpl.soTienUserBoRa "
								+ botImpl.soTienUserBoRa);
				int caseId = botImpl.getCaseId(handStrength,
						botImpl.soTienCanDeTheo / botImpl.getMarkTable(),
						botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(),
						botImpl.soNguoiConTheoCuoc,
						botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);
				int eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(botImpl.getBotLoadedConfig()
						.getArrPoker9KByCaseID(botImpl.thisPlayer
								.getTypeBot(), caseId,
								botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getTypeTable(), botImpl);
				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Handles "bc": decodes the single index "C" and appends that card to the bot's hand, then
	 * re-sorts. E.g. C = 27 passes 13 ranks of suit 1 and 13 of suit 2 and yields suit 3, rank 2.
	 * An index outside 1..52 adds nothing.
	 */
	private static void bocbaiEvent(JsonObject json, final BotImpl botImpl) {
		try {
			int num = 0;
			suits: for (int i = 1; i < 5; i++) {
				for (int j = 2; j < 15; j++) {
					num += 1;
					if (json.get("C").getAsInt() == num) {
						Card c = new Card(i, j, num);
						botImpl.thisPlayer.getListCards().add(c);
						break suits;
					}
				}
			}

			Collections.sort(botImpl.thisPlayer.getListCards(),
					new SortCardDecs());
		} catch (Exception ex) {
			// Failures here are only printed to standard error.
			ex.printStackTrace();
		}
	}

	/**
	 * Handles "sbm" on two-card tables: when "Name" is this bot it schedules a decision one second
	 * later; otherwise it does nothing.
	 */
	private static void luottodauEvent(JsonObject json, final String nameBot,
			final BotImpl botImpl) {
		try {
			final String nextName = json.get("Name").getAsString();
			if (nameBot.equals(nextName)) {
				Action action = new Action(botImpl.getBot()) {
					@Override
					public void run() {
						synchronized (lock) {
							try {
								int handStrength = Handstreng
										.getHS(botImpl.thisPlayer.getListCards());
								// Same split as the other two-card paths: two cards write
								// handStrength1, more cards write handStrength2.
								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;
								} else {
									botImpl.handStrength2 = handStrength;
								}

								Logger.getLogger("POKER9K_BOT_LOG")
										.info("IDTable: "
												+ botImpl.getTableID()
												+ " Bot:"
												+ botImpl.getBot().getScreenname()
												+ " - "
												+ botImpl.getBot().getScreenname()
												+ "==>Hand strength bocbai : "
												+ handStrength
												+ " botImpl.soTienCanDeTheo "
												+ botImpl.soTienCanDeTheo
												+ " botImpl.soTienTrongPot "
												+ botImpl.soTienTrongPot
												+ " botImpl.soTienTrenTay "
												+ botImpl.soTienTrenTay
												+ "  botImpl.soNguoiConTheoCuoc "
												+ botImpl.soNguoiConTheoCuoc
												+ " botImpl.soTienUserBoRa "
												+ botImpl.soTienUserBoRa);
								int caseId = botImpl.getCaseId(handStrength,
										botImpl.soTienCanDeTheo
												/ botImpl.getMarkTable(),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(),
										botImpl.soTienTrenTay
												/ botImpl.getMarkTable(),
										botImpl.soNguoiConTheoCuoc,
										botImpl.soTienUserBoRa
												/ botImpl.getMarkTable(), botImpl);
								int eventType = getEventShoudDo(caseId, botImpl);
								float money = getBetMoney(
										botImpl.getBotLoadedConfig()
												.getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId,
														botImpl.getTypeTable(),
														botImpl.getMarkTable()),
										botImpl.soTienTrongPot
												/ botImpl.getMarkTable(), botImpl);
								bet(eventType, botImpl,
										money * botImpl.getMarkTable());
							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					}
				};
				Bot.executor.schedule(action, 1l, TimeUnit.SECONDS);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Three-card counterpart of divide2Cards: same count, decoding and sorting, but strength comes
	 * from getHandStrengthThreeCards and is always stored in handStrength2. A dealer bot decides
	 * inline.
	 */
	private static void chiaBaiEvent(JsonObject json, String nameBot,
			final BotImpl botImpl) {

		try {
			botImpl.soNguoiConTheoCuoc = json.get("S").getAsInt();
			final String dealer = json.get("Dealer").getAsString();
			int[] arr = BotImpl.gson.fromJson(json.get("arr")
					.getAsJsonArray(), int[].class);
			final List<Card> lsSort = Poker9k2345Handler.getListCard(arr);
			if (lsSort != null) {
				arr = getCardTrans(lsSort);
			}
			botImpl.thisPlayer.setListCards(lsSort);
			Collections.sort(botImpl.thisPlayer.getListCards(),
					new SortCardDecs());
			for (Card card : lsSort) {
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"IDTable: " + botImpl.getTableID() + " Bot:"
								+ botImpl.getBot().getScreenname() + " - "
								+ "Number : " + card.getN() + "| suit"
								+ card.getS());
			}
			Logger.getLogger("POKER9K_BOT_LOG")
					.info("IDTable: "
							+ botImpl.getTableID()
							+ " Bot:"
							+ botImpl.getBot().getScreenname()
							+ " - "
							+ "dealer: "
							+ dealer
							+ " - botImpl.getBot().getScreenname(): "
							+ botImpl.getBot().getScreenname()
							+ " - "
							+ botImpl.thisPlayer.getName());
			if (dealer.equals(botImpl.getBot().getScreenname())) {
				int handStrength = getHandStrengthThreeCards(lsSort);
				botImpl.handStrength2 = handStrength;
				Logger.getLogger("POKER9K_BOT_LOG")
						.info("IDTable: "
								+ botImpl.getTableID()
								+ " Bot:"
								+ botImpl.getBot().getScreenname()
								+ " - "
								+ "==>Hand strength chiabai : "
								+ handStrength
								+ " botImpl.soTienCanDeTheo "
								+ botImpl.soTienCanDeTheo
								+ " botImpl.soTienTrongPot "
								+ botImpl.soTienTrongPot
								+ " botImpl.soTienTrenTay "
								+ botImpl.soTienTrenTay
								+ "  botImpl.soNguoiConTheoCuoc "
								+ botImpl.soNguoiConTheoCuoc
								+ " botImpl.soTienUserBoRa "
								+ botImpl.soTienUserBoRa);
				int caseId = botImpl.getCaseId(handStrength,
						botImpl.soTienCanDeTheo / botImpl.getMarkTable(),
						botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(),
						botImpl.soNguoiConTheoCuoc,
						botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);
				int eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(botImpl.getBotLoadedConfig()
						.getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId,
								botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable(), botImpl);
				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Three-card counterpart of bet2Cards, with the same largest-bet and pot updates, but the
	 * decision runs immediately inside the packet lock instead of being scheduled.
	 */
	private static void toEvent(JsonObject json, String nameBot,
			final BotImpl botImpl) {

		try {
			final String name = json.get("N").getAsString();
			final String nextName = json.get("NN").getAsString();
			if (json.get("AG").getAsFloat() > 0) {
				botImpl.soTienDatLonNhat = json.get("AG").getAsFloat();
			}
			if (json.has("AGADD")) {
				if (json.get("AGADD").getAsFloat() > 0) {
					botImpl.soTienDatLonNhat = json.get("AGADD").getAsFloat();
				}
			}

			final Integer totalAg = json.get("TotalAG").getAsInt();
			botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ " sotiencandetheo" + botImpl.soTienCanDeTheo);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "name: " + name + " nextName: " + nextName
							+ " soTienDatLonNhat: "
							+ botImpl.soTienDatLonNhat + " totalAg: " + totalAg);
			// tu dau nguoi choi den to chua toi luot -> update pot
			botImpl.soTienTrongPot = totalAg;

			if (name.equals(botImpl.getBot().getScreenname())) {
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"IDTable: " + botImpl.getTableID() + " Bot:"
								+ botImpl.getBot().getScreenname() + " - "
								+ "so tien user bo ra: "
								+ botImpl.soTienUserBoRa);
			} else if (nextName.equals(nameBot)) {
				Logger.getLogger("POKER9K_BOT_LOG")
						.info("IDTable: "
								+ botImpl.getTableID()
								+ " Bot:"
								+ botImpl.getBot().getScreenname()
								+ " - "
								+ botImpl.thisPlayer.getName()
								+ " bot card on bm");
				for (Card card : botImpl.thisPlayer.getListCards()) {
					Logger.getLogger("POKER9K_BOT_LOG").info(
							"IDTable: " + botImpl.getTableID() + " Bot:"
									+ botImpl.getBot().getScreenname() + " - "
									+ "number: " + card.getN() + "  | suit:  "
									+ card.getS());
				}
				// The hand must already be sorted by rank, as chiaBaiEvent leaves it, for the
				// three-card checks to match.
				int handStrength = getHandStrengthThreeCards(botImpl.thisPlayer.getListCards());
				botImpl.handStrength2 = handStrength;
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"==>Hand strength toEvt: " + handStrength
								+ " botImpl.soTienCanDeTheo "
								+ botImpl.soTienCanDeTheo
								+ " botImpl.soTienTrongPot "
								+ botImpl.soTienTrongPot
								+ " botImpl.soTienTrenTay "
								+ botImpl.soTienTrenTay
								+ "  botImpl.soNguoiConTheoCuoc "
								+ botImpl.soNguoiConTheoCuoc
								+ " botImpl.soTienUserBoRa "
								+ botImpl.soTienUserBoRa);
				int caseId = botImpl.getCaseId(handStrength,
						botImpl.soTienCanDeTheo / botImpl.getMarkTable(),
						botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(),
						botImpl.soNguoiConTheoCuoc,
						botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);
				int eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(botImpl.getBotLoadedConfig()
						.getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId,
								botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable(), botImpl);
				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Three-card counterpart of up2Cards: decrements the remaining count and, when "NN" names the
	 * bot, decides inline.
	 */
	private static void upEvent(JsonObject json, String nameBot,
			final BotImpl botImpl) {
		try {
			final String name = json.get("N").getAsString();
			final String nextName = json.get("NN").getAsString();
			final Integer ag = json.get("AG").getAsInt();
			final Integer totalAg = json.get("TotalAG").getAsInt();
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - " + name
							+ " " + nextName + " " + ag + " " + totalAg);
			botImpl.soNguoiConTheoCuoc -= 1;
			if (nextName.equals(nameBot)) {
				int handStrength = getHandStrengthThreeCards(botImpl.thisPlayer.getListCards());
				botImpl.handStrength2 = handStrength;
				Logger.getLogger("POKER9K_BOT_LOG").info(
						"IDTable: " + botImpl.getTableID() + " Bot:"
								+ botImpl.getBot().getScreenname() + " - "
								+ "==>Hand strength upevt: " + handStrength
								+ " botImpl.soTienCanDeTheo "
								+ botImpl.soTienCanDeTheo
								+ " botImpl.soTienTrongPot "
								+ botImpl.soTienTrongPot
								+ " botImpl.soTienTrenTay "
								+ botImpl.soTienTrenTay
								+ "  botImpl.soNguoiConTheoCuoc "
								+ botImpl.soNguoiConTheoCuoc
								+ " botImpl.soTienUserBoRa "
								+ botImpl.soTienUserBoRa);
				int caseId = botImpl.getCaseId(handStrength,
						botImpl.soTienCanDeTheo / botImpl.getMarkTable(),
						botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(),
						botImpl.soNguoiConTheoCuoc,
						botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);
				int eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(
						botImpl.getBotLoadedConfig()
								.getArrPoker9KByCaseID(botImpl.getThisPlayer().getTypeBot(), caseId,
										botImpl.getTypeTable(),
										botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable(), botImpl);
				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Turns a chosen action into a request, updates the bot's money figures, queues the request
	 * and marks the bot as having acted this hand. The four logs record the figures before the cap
	 * below.
	 */
	public static void bet(int eventType, BotImpl botImpl, float money) {
		try {

			final JsonObject req = new JsonObject();

			Logger.getLogger("POKER9K_BOT_LOG")
					.info("IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bet: - eventType: " + eventType
							+ " - money: " + money);

			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: "
							+ BotImpl.gson.toJson(botImpl.thisPlayer));
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: botImpl.soTienUserDaTo: "
							+ botImpl.soTienUserDaTo);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: botImpl.soTienCanDeTheo: "
							+ botImpl.soTienCanDeTheo);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: botImpl.soTienTrenTay: "
							+ botImpl.soTienTrenTay);
			// The amount is capped at the stack; e.g. money 500 with soTienTrenTay 300 becomes
			// 300. This happens after the logs, so they show the uncapped value.
			if (money > botImpl.soTienTrenTay) {
				money = botImpl.soTienTrenTay;
			}
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: botImpl.soTienUserBoRa: "
							+ botImpl.soTienUserBoRa);
			Logger.getLogger("POKER9K_BOT_LOG").info(
					"IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ "==>Bot: botImpl.soTienDatLonNhat: "
							+ botImpl.soTienDatLonNhat);
			switch (eventType) {
			case Poker9kBotConstants.THEO_STATE:
				req.addProperty("evt", "bt");
				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Theo";
				} else {
					botImpl.decide9K2 = "Theo";
				}
				// On the first action of a hand (beted false) a call books nothing locally; later
				// calls move soTienCanDeTheo from the stack to soTienUserBoRa.
				if (botImpl.beted) {
					botImpl.soTienUserBoRa += botImpl.soTienCanDeTheo;
					botImpl.soTienTrenTay -= botImpl.soTienCanDeTheo;
				}
				break;
			case Poker9kBotConstants.UP_STATE:
				req.addProperty("evt", "bd");
				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Up";
				} else {
					botImpl.decide9K2 = "UP";
				}
				break;
			case Poker9kBotConstants.TO_STATE:
				req.addProperty("evt", "bm");
				// The raise is sent as an int, so fractions are dropped; e.g. 37.9 is sent as 37.
				req.addProperty("M", (int) money);
				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "To";
				} else {
					botImpl.decide9K2 = "To";
				}
				botImpl.soTienUserDaTo += money;
				// First raise of the hand: the bot pays the call plus the raise. E.g.
				// soTienCanDeTheo 20 and money 50 give soTienUserBoRa 70, and 70 leaves the stack.
				// Later raises add only the raise and recompute what is still needed to call.
				if (!botImpl.beted) {
					botImpl.soTienUserBoRa = botImpl.soTienCanDeTheo + money;
					botImpl.soTienTrenTay -= botImpl.soTienUserBoRa;

				} else {
					botImpl.soTienUserBoRa += money;
					botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat
							- botImpl.soTienUserBoRa;
					botImpl.soTienTrenTay -= money;
				}
				break;
			// All-in and fold ("bd") only send the event and record the decision label; no money
			// figures change here.
			case Poker9kBotConstants.TAT_TAY_STATE:
				req.addProperty("evt", "ba");
				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Tat tay";
				} else {
					botImpl.decide9K2 = "Tat tay";
				}
				break;

			default:
				break;
			}
			// beted is set right after queuing, before the delayed send has run, so it does not
			// reflect delivery.
			Poker9k2345Handler.sendRequest(req, botImpl);
			botImpl.beted = true;
		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	/**
	 * Sends a request after a random 2 to 4 second delay (nextInt(3) gives 0..2, plus 2). The send
	 * runs on Bot.executor without taking the lock, and the table id comes from getTable() rather
	 * than getTableID().
	 */
	public static void sendRequest(final JsonObject json, final BotImpl botImpl) {
		final int random = new Random().nextInt(3) + 2;
		Action action = new Action(botImpl.getBot()) {
			@Override
			public void run() {
				try {
					GameTransportPacket gdata = new GameTransportPacket();
					gdata.pid = botImpl.getBot().getPid();
					gdata.tableid = botImpl.getTable().getId();
					gdata.gamedata = json.toString().getBytes("UTF-8");

					botImpl.getBot().sendPacket(gdata);
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}
		};
		Bot.executor.schedule(action, random, TimeUnit.SECONDS);
	}

	/**
	 * Inverse of getListCard: maps each card back to its stored index via getI, keeping list
	 * order.
	 */
	public static int[] getCardTrans(List<Card> ArrCard) {
		int[] arr = new int[ArrCard.size()];
		for (int i = 0; i < ArrCard.size(); i++) {
			arr[i] = ArrCard.get(i).getI();
		}
		return arr;
	}

	/**
	 * get List<Card> in array int
	 * 
	 * @param arr
	 * @return List<Card>
	 */
	public static List<Card> getListCard(int[] arr) {
		// Decodes each index by counting 13 ranks (2..14) per suit (1..4): e.g. 1 gives suit 1,
		// rank 2, 14 gives suit 2, rank 2, and 52 gives suit 4, rank 14. Indexes outside 1..52 are
		// skipped without error. If anything throws, such as a null array, the error is logged and
		// null is returned.
		try {
			List<Card> arrReturn = new ArrayList<Card>();
			for (int k = 0; k < arr.length; k++) {
				int num = 0;
				suits: for (int i = 1; i < 5; i++) {
					for (int j = 2; j < 15; j++) {
						num += 1;
						if (arr[k] == num) {
							Card c = new Card(i, j, num);
							arrReturn.add(c);
							break suits;
						}
					}
				}
			}
			return arrReturn;
		} catch (Exception e) {
			BotImpl.exception(e);
			return null;
		}
	}

	/**
	 * Get hand strength for game bai 3 cay
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int getHandStrengthThreeCards(List<Card> listCard) {
		// Any hand size other than 3 scores 0.
		if (listCard.size() != 3) {
			return 0;
		}
		int result = 0;
		// check xam
		result = checkXam(listCard);
		if (result != 0) {
			return result;
		}
		// check thung pha sanh
		result = checkThungPhaSanh(listCard);
		if (result != 0) {
			return result;
		}
		// check dau ngoi
		result = checkDauNguoi(listCard);
		if (result != 0) {
			return result;
		}
		// check sanh
		result = checkSanh(listCard);
		if (result != 0) {
			return result;
		}
		// check thung
		result = checkThung(listCard);
		if (result != 0) {
			return result;
		}
		// else return
		return 141 - Handstreng.getDiem(listCard);
	}

	/**
	 * Check xam
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int checkXam(List<Card> listCard) {
		// Three of a kind: ranks above 4 score 94 minus the rank, e.g. three 9s give 85 and three
		// aces (14) give 80. Ranks 4, 3 and 2 take the fixed values 90, 79 and 91.
		if (listCard.get(1).getN() == listCard.get(0).getN()
				&& listCard.get(2).getN() == listCard.get(0).getN()) {
			if (listCard.get(0).getN() > 4) {
				return (94 - listCard.get(0).getN());
			} else if (listCard.get(0).getN() == 4) {
				return 90;
			} else if (listCard.get(0).getN() == 3) {
				return 79;
			} else if (listCard.get(0).getN() == 2) {
				return 91;
			}
		}
		return 0;
	}

	/**
	 * Check thung pha sanh
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int checkThungPhaSanh(List<Card> listCard) {
		// Needs both a flush and a straight, and scores from the lowest rank; e.g. 5-6-7 of one
		// suit gives 104 - 5 = 99.
		if (checkThung(listCard) != 0 && checkSanh(listCard) != 0) {
			return 104 - listCard.get(0).getN();
		}
		return 0;
	}

	/**
	 * Check dau ngi
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int checkDauNguoi(List<Card> listCard) {
		// Matches six exact sorted patterns made of ranks 11, 12 and 13, scoring 104 to 109; any
		// other mix, including three equal ranks (already taken by checkXam), scores 0.
		int valueN0 = listCard.get(0).getN();
		int valueN1 = listCard.get(1).getN();
		int valueN2 = listCard.get(2).getN();

		if (valueN0 == 12 && valueN1 == 13 && valueN2 == 13) {
			return 104;
		}
		if (valueN0 == 11 && valueN1 == 13 && valueN2 == 13) {
			return 105;
		}
		if (valueN0 == 12 && valueN1 == 12 && valueN2 == 13) {
			return 106;
		}
		if (valueN0 == 11 && valueN1 == 11 && valueN2 == 13) {
			return 107;
		}
		if (valueN0 == 11 && valueN1 == 12 && valueN2 == 12) {
			return 108;
		}
		if (valueN0 == 11 && valueN1 == 11 && valueN2 == 12) {
			return 109;
		}
		return 0;
	}

	/**
	 * Check sanh
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int checkSanh(List<Card> listCard) {
		// Three consecutive ascending ranks score 122 minus the lowest, e.g. 5-6-7 gives 117 and
		// 12-13-14 gives 110. Rank 14 only follows 13, so no wrap-around sequence is matched.
		int valueN = listCard.get(0).getN();
		int valueN1 = listCard.get(1).getN();
		int valueN2 = listCard.get(2).getN();
		if (valueN1 == valueN + 1 && valueN2 == valueN + 2) {
			return 122 - valueN;
		}
		return 0;
	}

	/**
	 * Check thung
	 * 
	 * @param listCard
	 * @return int
	 */
	public static int checkThung(List<Card> listCard) {
		// Same suit on all three cards scores 136 minus the last card's rank, which is the highest
		// once sorted; e.g. a top card of 13 gives 123.
		int valueS = listCard.get(0).getS();
		if (listCard.get(1).getS() == valueS
				&& listCard.get(2).getS() == valueS) {
			return 136 - listCard.get(2).getN();
		}
		return 0;
	}

	/**
	 * check bai cao
	 * 
	 * @param listCard
	 * @return int
	 **/
	public static int checkBaiCao(List<Card> listCard) {
		int valueN0 = (listCard.get(0).getN() > 9) ? 0 : listCard.get(0).getN();
		int valueN1 = (listCard.get(1).getN() > 9) ? 0 : listCard.get(1).getN();
		int valueN2 = (listCard.get(2).getN() >= 10) ? 0 : listCard.get(2)
				.getN();
		int sum = (valueN0 + valueN1 + valueN2) % 10;
		if (sum == 9) {
			return 6;
		} else if (sum == 8) {
			return 5;
		} else if (sum == 7) {
			return 4;
		} else if (sum == 6) {
			return 3;
		} else if (sum == 5) {
			return 2;
		} else if (sum == 4 || sum == 3) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Picks an action for one case row of the config table chosen by typeBot, table type and mark.
	 * A uniform draw r in [0,1) is compared with cumulative rates: e.g. call 0.3, fold 0.2, raise
	 * 0.4 gives call for r < 0.3, fold below 0.5, raise below 0.9 and all-in otherwise. Any draw
	 * beyond the summed rates always means all-in.
	 */
	static int getEventShoudDo(int caseId, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG")
				.info("IDTable: " + botImpl.getTableID() + " Bot:"
						+ botImpl.getBot().getScreenname() + " - "
						+ "num Of row this bot play : " + caseId);
		float[][] Bot1_Table = botImpl.getBotLoadedConfig().getArrPoker9K(
				botImpl.getThisPlayer().getTypeBot(), botImpl.getTypeTable(),
				botImpl.getMarkTable());
		float rateTheo = Bot1_Table[caseId][Poker9kBotConstants.RATE_THEO_COL];
		float rateUp = Bot1_Table[caseId][Poker9kBotConstants.RATE_UP_COL];
		float rateTo = Bot1_Table[caseId][Poker9kBotConstants.RATE_TO_COL];
		float rateAllIn = Bot1_Table[caseId][Poker9kBotConstants.RATE_ALL_IN_COL];
		float randomRate = getRandomFloat(0.0f, 1.0f);
		Logger.getLogger("POKER9K_BOT_LOG")
				.info("IDTable: " + botImpl.getTableID() + " Bot:"
						+ botImpl.getBot().getScreenname() + " - "
						+ " getEventShoudDo random : " + randomRate);
		// As a side effect, valueTo is drawn between the row's two value columns on every call.
		botImpl.valueTo = getRandomFloat(Bot1_Table[caseId][Poker9kBotConstants.VALUE_TO_COL1],
				Bot1_Table[caseId][Poker9kBotConstants.VALUE_TO_COL2]);
		Logger.getLogger("POKER9K_BOT_LOG")
				.info("IDTable: " + botImpl.getTableID() + " Bot:"
						+ botImpl.getBot().getScreenname() + " - "
						+ "theo: " + rateTheo + " |Up :" + rateUp
						+ " |To : " + rateTo + " |All in : "
						+ rateAllIn);
		Logger.getLogger("POKER9K_BOT_LOG")
				.info("IDTable: " + botImpl.getTableID() + " Bot:"
						+ botImpl.getBot().getScreenname() + " - "
						+ "Poker 9k bot case bet" + " |" + caseId + "| "
						+ randomRate);
		// caseId indexes the table directly, so it must lie within the loaded table's rows.
		if (0.0f <= randomRate && randomRate < rateTheo) {
			return Poker9kBotConstants.THEO_STATE;// bot theo
		} else if (rateTheo <= randomRate && randomRate < (rateTheo + rateUp)) {
			return Poker9kBotConstants.UP_STATE; // bot up
		} else if ((rateTheo + rateUp) <= randomRate
				&& randomRate < (rateTheo + rateUp + rateTo)) {
			return Poker9kBotConstants.TO_STATE; // bot to
		} else {
			return Poker9kBotConstants.TAT_TAY_STATE;// bot all in
		}
	}

	/**
	 * get so tien dat cua bot: picks a bet range from RateTable.betMoney1
	 * using the cumulative rates in array[15..19]
	 */
	public static float getBetMoney(float[] array, float soTienTrongPot, BotImpl botImpl) {
		float money = 0;
		float sum = 0;
		int identity = 0;
		float random = getRandomFloat(0.0f, 1.0f);
		for (int i = 15; i < 20; i++) {
			sum += array[i];
			Logger.getLogger("POKER9K_BOT_LOG")
					.info("IDTable: " + botImpl.getTableID() + " Bot:"
							+ botImpl.getBot().getScreenname() + " - "
							+ sum);
			// The first bucket uses a strict test, while later ones require the running sum to
			// reach r and the previous sum to be below it. If no bucket matches, for example when
			// the rates sum below r, identity stays 0.
			if (i == 15) {
				if (sum > random) {
					identity = i - 15;
					break;
				}
			} else {
				if (sum >= random) {
					if (sum - array[i] < random) {
						identity = i - 15;
						break;
					}
				}
			}
		}
		int[] arrayMOney = RateTable.betMoney1[identity];
		// The upper bound is exclusive, so a range of 2..5 yields 2, 3 or 4.
		money = getRandomInt(arrayMOney[0], arrayMOney[1]);
		Logger.getLogger("POKER9K_BOT_LOG")
				.info("IDTable: " + botImpl.getTableID() + " Bot:"
						+ botImpl.getBot().getScreenname() + " - "
						+ "identity: " + identity + " - arrayMOney[0]: " + arrayMOney[0]
								+ " - arrayMOney[1]: " + arrayMOney[1]
										+ " -money " + money);
		return money;
	}

	public static float getRandomFloat(float minX, float maxX) {
		// Returns a value in [minX, maxX) from the random source shared on BotImpl.
		return BotImpl.random.nextFloat() * (maxX - minX) + minX;
	}

	public static int getRandomInt(int minX, int maxX) {
		// The result lies in [minX, maxX); maxX must exceed minX, since nextInt rejects a bound of
		// zero or less with IllegalArgumentException.
		return (BotImpl.random.nextInt(maxX - minX) + minX);
	}

}
