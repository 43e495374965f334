/*
 * Drives a card-game bot from game packets: handleGamePacket decodes each packet's JSON,
 * dispatches on its evt field and keeps table, seat and money state on the BotImpl passed in.
 * Table type 0 uses the two-card handlers with Handstreng for hand strength, and any other type
 * uses the three-card handlers with the local check methods. When a handler sees that the bot is
 * the seat to act, it builds a case id from hand strength and mark-scaled money figures.
 * getEventShoudDo then draws an action from the configured rate row, getBetMoney draws an amount,
 * and bet turns the choice into a request that sendRequest posts after a random delay. finish logs
 * the hand's result and calls resetValue before the next hand.
 */
package com.welvivio.poker9kbot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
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

public class Poker9kHandleListener {

	/**
	 * Orders cards ascending by getN, with equal values comparing as 0; the hand checks below read
	 * index 0 as the lowest getN, so lists are sorted with this before ranking.
	 */
	public static class SortCardDecs implements Comparator<Card> {
		@Override
		public int compare(Card o1, Card o2) {
			return o1.getN() == o2.getN() ? 0 : o1.getN() < o2.getN() ? -1 : 1;
		}
	}

	/**
	 * This is a single static monitor, so packet handling is serialised across every bot in the
	 * process, not just per bot. The decisions scheduled on Bot.executor take it too.
	 */
	private static final Object lock = new Object();

	/**
	 * Handles one game packet for one bot; any exception from parsing or from a handler is passed
	 * to BotImpl.exception, so a malformed packet or missing JSON field ends handling of that
	 * packet only.
	 */
	public static void handleGamePacket(GameTransportPacket packet, final BotImpl botImpl) {
		try {
			synchronized (lock) {
				// The screen name is what every handler compares against N, NN, Name or Dealer to
				// tell the bot's own seat from others.
				String nameBot = botImpl.getBot().getScreenname();
				try {

					// gamedata must be UTF-8 JSON with an evt field; an unknown evt matches no
					// branch and is only printed, while a missing evt throws into the catch.
					String data = new String(packet.gamedata, "UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);

					System.out.println("---------- event --------------");
					System.out.println(nameBot + "-" + data);

					if (json.get("evt").getAsString().equals("rtable")) {
						System.out.println("rtable: " + json.get("Name").getAsString());

					} else if (json.get("evt").getAsString().equals("jtable")) {
						// The player payload arrives as a JSON string inside data, so it is parsed
						// a second time.
						JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());

						String name = jsonData.get("N").getAsString();
						Integer ag = jsonData.get("AG").getAsInt();
						Integer lq = jsonData.get("LQ").getAsInt();
						Integer vip = jsonData.get("VIP").getAsInt();
						Boolean isStart = jsonData.get("isStart").getAsBoolean();
						Integer id = jsonData.get("id").getAsInt();

						Player player = new Player();
						player.setName(name);
						player.setAG(ag);
						player.setLQ(lq);
						player.setVIP(vip);
						player.setIsStart(isStart);
						player.setUserid(id);
						// Appended with no check for an existing entry, so a repeated jtable for
						// the same player adds a second entry.
						botImpl.listOtherPlayer.add(player);
						System.out.println(player.getName() + " " + player.getAG() + " " + player.getLQ() + " " + player.getVIP() + " " + player.getIsStart());

					} else if (json.get("evt").getAsString().equals("stable")) {
						JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
						System.out.println(" EVT : stable");

						// T chooses the rule set for every later event: absent T means 0 and the
						// two-card handlers, any other value the three-card handlers.
						if(jsonData.has("T"))
							botImpl.setTypeTable(jsonData.get("T").getAsInt());
						else
							botImpl.setTypeTable(0);
						
						// Each seat is either another player, stored as a new Player, or the bot's
						// own seat, matched by screen name, which fills thisPlayer instead.
						JsonArray arrP = jsonData.getAsJsonArray("ArrP");
						System.out.println("ArrP: " + arrP.size());
						for (int i = 0; i < arrP.size(); i++) {
							JsonObject jsonP = arrP.get(i).getAsJsonObject();
							String name = jsonP.get("N").getAsString();
							Integer ag = jsonP.get("AG").getAsInt();
							Integer lq = jsonP.get("LQ").getAsInt();
							Integer vip = jsonP.get("VIP").getAsInt();
							Boolean isStart = jsonP.get("isStart").getAsBoolean();
							Integer id = jsonP.get("id").getAsInt();
							Integer userType = jsonP.get("UserType").getAsInt();
							
							if (!name.equals(nameBot)) {
								Player player = new Player();
								player.setName(name);
								player.setAG(ag);
								player.setLQ(lq);
								player.setVIP(vip);
								player.setIsStart(isStart);
								player.setUserid(id);
								player.setUserType(userType);
								botImpl.listOtherPlayer.add(player);
								System.out.println(
										player.getName() + " " + player.getAG() + " " + player.getLQ() + " " + player.getVIP() + " " + player.getIsStart());
							} else {
								// The bot's mark is taken from the table-level M of the payload,
								// not from the seat entry.
								botImpl.thisPlayer.setMark(jsonData.get("M").getAsInt());
								botImpl.thisPlayer.setName(name);
								botImpl.thisPlayer.setAG(ag);
								botImpl.thisPlayer.setLQ(lq);
								botImpl.thisPlayer.setVIP(vip);
								botImpl.thisPlayer.setIsStart(isStart);
								botImpl.thisPlayer.setUserid(id);
								botImpl.thisPlayer.setUserType(userType);
								// This sets soTienTrenTay to the seat's AG.
								botImpl.soTienTrenTay = ag;
								// thisPlayer is added to listOtherPlayer as well, so that list
								// ends up holding every seat including the bot.
								botImpl.listOtherPlayer.add(botImpl.thisPlayer);
							}

							// Set on every seat iteration with the same table value; if ArrP is
							// empty the mark table keeps its previous value.
							botImpl.setMarkTable(jsonData.get("M").getAsInt());
						}
					} else if (json.get("evt").getAsString().equals("lc")) {
						if (botImpl.getTypeTable() == 0) {
							// bot dealer divide 2 cards
							divide2Cards(json, botImpl);
						} else {
							// bot dealer divide 3 card;
							chiaBaiEvent(json, nameBot, botImpl);
						}

					} else if (json.get("evt").getAsString().equals("bm")) {
						if (botImpl.getTypeTable() == 0) {
							// bot dat tien mark 2 card
							bet2Cards(json, botImpl);
						} else {
							// bot dat tien mark 3 card
							toEvent(json, nameBot, botImpl);
						}

					} else if (json.get("evt").getAsString().equals("bd")) {
						if (botImpl.getTypeTable() == 0) {
							// bot tố lên (bd) 2 card
							up2Cards(json, nameBot, botImpl);

						} else {
							// bot tố lên (bd) 3 card
							upEvent(json, nameBot, botImpl);
						}

					} else if (json.get("evt").getAsString().equals("bc")) {
						if (botImpl.getTypeTable() == 0) {
							// bc chỉ trường hợp bài 2 lá
							// bot check to nhận lên nhất 2 lá để tính và xác nhận kết quả
							bocbaiEvent(json, botImpl);
						}

					} else if (json.get("evt").getAsString().equals("sbm")) {
						if (botImpl.getTypeTable() == 0) {
							// sbm chỉ trường hợp bài 2 lá
							luottodauEvent(json, nameBot, botImpl);
						}

					} else if (json.get("evt").getAsString().equals("finish")) {
						// data is a JSON array string of per-seat results; only the first entry
						// whose N equals the bot's screen name is used, and resetValue runs
						// afterwards even when no entry matches.
						JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
						int i = 0;
						while (i < jsonData.size()) {
							JsonObject jsonP = jsonData.get(i).getAsJsonObject();
							String name = jsonP.get("N").getAsString();
							if (name.equals(botImpl.getBot().getScreenname())) {

								int money = jsonP.get("M").getAsInt();
								// sign is 1 only for a positive M, so a zero result is logged as
								// -1 like a loss.
								short sign = -1;
								if (money > 0)
									sign = 1;
								botImpl.thisPlayer.setAG(jsonP.get("AG").getAsInt());
								/// in ra bộ bài của tôi
								JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();
								List<Card> arrReturn = new ArrayList<Card>();

								// Card ids are decoded with the same counting as getListCard; ids
								// outside 1..52 produce no card.
								for (int k = 0; k < arrC.size(); k++) {
									int num = 0;
									for (int t = 1; t < 5; t++) {
										for (int q = 2; q < 15; q++) {
											num++;
											if (arrC.get(k).getAsInt() == num) {
												Card c = new Card(t, q, num);
												arrReturn.add(c);
												break;
											}
										}
									}
								}

								System.out.println("==>TableType: " + botImpl.getTypeTable());
								// Both loggers write the same underscore-joined record of user id,
								// mark, sign, M, both hand strengths, the cards as JSON and both
								// recorded decisions; only the logger name shows the table type.
								if (botImpl.getTypeTable() == 0) {
									// bot dealer divide 2 cards
									Logger.getLogger("BotPoker_LogFinish2Cards").info(" G:8025 - " + botImpl.thisPlayer.getUserid().intValue() + "_" + botImpl.getMarkTable() + "_" + sign
											+ "_" + jsonP.get("M").getAsInt() + "_" + botImpl.handStrength1 + "_" + botImpl.handStrength2 + "_" + BotImpl.gson.toJson(arrReturn)
													+ "_" + botImpl.decide9K1 + "_" + botImpl.decide9K2);
								} else {
									// bot dealer divide 3 card;
									Logger.getLogger("BotPoker_LogFinish3Cards").info(" G:8025 - " + botImpl.thisPlayer.getUserid().intValue() + "_" + botImpl.getMarkTable() + "_" + sign
											+ "_" + jsonP.get("M").getAsInt() + "_" + botImpl.handStrength1 + "_" + botImpl.handStrength2 + "_" + BotImpl.gson.toJson(arrReturn)
													+ "_" + botImpl.decide9K1 + "_" + botImpl.decide9K2);

								}
								break;
							}
							i++;
						}

						// reset tat ca cac gia tri de gan cho van tiep theo
						botImpl.resetValue();

					} else if (json.get("evt").getAsString().equals("setting")) {

						String enc = json.get("data").getAsString();
						JsonObject datasetting = (JsonObject) new JsonParser().parse(enc);

						// Only M is read from the settings payload; it is the divisor for every
						// case lookup and the multiplier for every bet amount.
						botImpl.setMarkTable(datasetting.get("M").getAsInt());
					}

				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	// bot nhan gia tri 2 la de lon len
	private static void up2Cards(JsonObject json, String nameBot, final BotImpl botImpl) {

		try {

			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();
			Integer ag = json.get("AG").getAsInt();
			Integer totalAg = json.get("TotalAG").getAsInt();
			System.out.println(name + " " + nextName + " " + ag + " " + totalAg);

			// neu user ko bo ra >> cong tich luy
			if (botImpl.beted == false) {
				// The call amount is rebuilt from soTienDatLonNhat, the last bm amount, not from
				// this raise's AG: before the bot has bet it is the whole amount, afterwards the
				// amount minus what the bot has put in, e.g. 500 - 200 = 300.
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			} else {
				// tru di....
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat - botImpl.soTienUserBoRa;
			}

			// Every bd lowers the count of players still in, whoever raised, and the case lookup
			// reads the lowered count.
			botImpl.soNguoiConTheoCuoc--;

			// Only the seat named in NN acts; the decision runs one second later on Bot.executor
			// and retakes lock, so it reads state as left by any packets handled in between.
			if (nextName.equals(nameBot)) {
				Action action = new Action(botImpl.getBot()) {

					@Override
					public void run() {
						synchronized (lock) {
							try {

								int eventType;

								// updated caseId by new case
								int caseId;

								int handStrength = Handstreng.getHS(botImpl.thisPlayer.getListCards());

								// A two-card hand stores its strength in handStrength1 and a
								// larger one in handStrength2; these are the values the finish log
								// reports.
								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;

								} else {
									botImpl.handStrength2 = handStrength;

								}

								System.out
										.println(nextName + "==>Hand strength upevt: " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot "
												+ botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc "
												+ botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa " + botImpl.soTienUserBoRa);

								// Money inputs are divided by the mark so the case table works in
								// table units; e.g. a pot of 2000 at mark 100 becomes 20.
								caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
										botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(),
										botImpl);

								eventType = getEventShoudDo(caseId, botImpl);

								float money = getBetMoney(
										botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.getThisPlayer().getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
										botImpl.soTienTrongPot / botImpl.getMarkTable());

								// getBetMoney returns table units, so the result is multiplied by
								// the mark again before bet.
								bet(eventType, botImpl, money * botImpl.getMarkTable());

							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					}
				};

				Bot.executor.schedule(action, 1, TimeUnit.SECONDS);
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	// bot nhan gia tri 2 la de theo
	private static void bet2Cards(JsonObject json, final BotImpl botImpl) {

		try {
			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();
			// The AG of a bm is the new highest bet; later bd handlers reuse it as the amount to
			// call.
			botImpl.soTienDatLonNhat = json.get("AG").getAsFloat();
			Integer totalAg = json.get("TotalAG").getAsInt();

			// hàm if dể tính tiền từ hành động tố lên
			// neu user ko bo ra tu dau >> cong tich luy
			if (botImpl.beted == false) {
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			} else {
				// tru di....
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat - botImpl.soTienUserBoRa;
			}

			System.out.println(botImpl.soTienCanDeTheo);

			System.out.println("name: " + name + " nextName: " + nextName + " soTienDatLonNhat: " + botImpl.soTienDatLonNhat + " totalAg: " + totalAg);

			// TotalAG replaces the stored pot size on every bm.
			botImpl.soTienTrongPot = totalAg;

			// When the bot made this bet itself nothing is decided; the branch only logs what the
			// bot has put in.
			if (name.equals(botImpl.getBot().getScreenname())) {

				System.out.println("so tien user bo ra: " + botImpl.soTienUserBoRa);

			} else if (nextName.equals(botImpl.getBot().getScreenname())) {

				Action action = new Action(botImpl.getBot()) {

					@Override
					public void run() {
						synchronized (lock) {
							try {
								System.out.println(botImpl.thisPlayer.getName() + " bot card on bm");

								for (Card card : botImpl.thisPlayer.getListCards()) {
									System.out.println(nextName + " number: " + card.getN() + " suit:  " + card.getS());
								}

								int handStrength = Handstreng.getHS(botImpl.thisPlayer.getListCards());

								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;
								} else {
									botImpl.handStrength2 = handStrength;
								}

								System.out.println(
										nextName + "==>Hand strength toEvt: " + handStrength + " - " + botImpl.handStrength1 + " - " + botImpl.handStrength2 + " botImpl.soTienCanDeTheo "
												+ botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot " + botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay
												+ "  botImpl.soNguoiConTheoCuoc " + botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa " + botImpl.soTienUserBoRa);

								int eventType;

								// updated caseId by new case
								int caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
										botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

								eventType = getEventShoudDo(caseId, botImpl);

								float money = getBetMoney(botImpl.getBotLoadedConfig()
										.getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()), botImpl.soTienTrongPot/botImpl.getMarkTable());

								bet(eventType, botImpl, money * botImpl.getMarkTable());
							} catch (Exception e) {
								BotImpl.exception(e);
							}

						}
					}
				};

				Bot.executor.schedule(action, 1, TimeUnit.SECONDS);
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	// bot nhan gia tri 2 la dc chia de tính diem
	private static void divide2Cards(JsonObject json, BotImpl botImpl) {

		try {

			// chỉ nhận số người cũng của cược
			botImpl.soNguoiConTheoCuoc = json.get("S").getAsInt();

			String dealer = json.get("Dealer").getAsString();

			int[] arr;
			// khai bao mang Integer boi Arr k chuyen kieu mac dinh dc nhu String "Arr"
			String arrS = json.get("Arr").getAsString();
			// lay string Arr chuyen thanh arr int[]
			String[] items = arrS.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",");
			// Brackets and whitespace are stripped and the rest split on commas, so "[14, 3]"
			// yields {14, 3}; an entry that fails to parse stays 0 and later decodes to no card.
			int[] arr2 = new int[items.length];

			for (int i = 0; i < items.length; i++) {
				try {
					arr2[i] = Integer.parseInt(items[i]);
					System.out.println(arr2[i]);
				} catch (NumberFormatException nfe) {
				}
			}

			arr = arr2;
			// getListCard returns null only when decoding throws.
			List<Card> lsSort = getListCard(arr);
			if (lsSort != null)
				arr = getCardTrans(lsSort);

			// The dealt hand is kept on thisPlayer and sorted ascending by getN; bocbaiEvent later
			// appends to this same list.
			botImpl.thisPlayer.setListCards(lsSort); // giu lai gia tri chia bai
			Collections.sort(botImpl.thisPlayer.getListCards(), new SortCardDecs());

			for (Card card : lsSort) {
				System.out.println("Number : " + card.getN() + "| suit" + card.getS());
			}

			System.out.println("Dealer: " + dealer + " - bot name: " + botImpl.getBot().getScreenname());

			// Only the dealer decides here, at once and inside the current lock, without the
			// one-second delay of the other two-card handlers; other seats wait for a bm, bd or
			// sbm naming them.
			if (dealer.equals(botImpl.getBot().getScreenname())) {

				int handStrength = Handstreng.getHS(lsSort);

				botImpl.handStrength1 = handStrength;
				System.out.println("==>Hand strength chiabai : " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot "
						+ botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc " + botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa "
						+ botImpl.soTienUserBoRa);

				int eventType;
				// updated caseId by new case
				int caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

				eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(
						botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot/botImpl.getMarkTable());

				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	// bot dinh toi
	private static void bocbaiEvent(JsonObject json, BotImpl botImpl) {
		try {

			// Decodes the single card id C with the same counting as getListCard and adds it to
			// the hand, so a later decision on a grown hand stores its strength in handStrength2.
			int num = 0;
			for (int i = 1; i < 5; i++) {
				for (int j = 2; j < 15; j++) {
					num++;
					if (json.get("C").getAsInt() == num) {
						Card c = new Card(i, j, num);
						botImpl.thisPlayer.getListCards().add(c);
						break;
					}
				}
			}

			// Re-sorting keeps the hand ascending by getN after the new card, as it was after the
			// deal.
			Collections.sort(botImpl.thisPlayer.getListCards(), new SortCardDecs());

		} catch (Exception ex) {
			// Unlike the other handlers, failures here only print a stack trace instead of going
			// to BotImpl.exception.
			ex.printStackTrace();
		}
	}

	// bot nhan gia tri luot to dau de check
	private static void luottodauEvent(JsonObject json, String nameBot, final BotImpl botImpl) {
		try {
			// sbm names the seat that opens the betting in Name rather than NN; only that seat
			// schedules a decision, one second later.
			String nextName = json.get("Name").getAsString();
			if (nameBot.equals(nextName)) {
				Action action = new Action(botImpl.getBot()) {
					@Override
					public void run() {
						synchronized (lock) {
							try {
								int eventType;

								// updated caseId by new case
								int caseId;

								int handStrength = Handstreng.getHS(botImpl.thisPlayer.getListCards());

								if (botImpl.thisPlayer.getListCards().size() == 2) {
									botImpl.handStrength1 = handStrength;
								} else {
									botImpl.handStrength2 = handStrength;

								}

								System.out
								.println(botImpl.getBot().getScreenname() + "==>Hand strength bocbai : " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot "
										+ botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc "
										+ botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa " + botImpl.soTienUserBoRa);

								caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
										botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

								eventType = getEventShoudDo(caseId, botImpl);

								float money = getBetMoney(
										botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
										botImpl.soTienTrongPot / botImpl.getMarkTable());

								bet(eventType, botImpl, money * botImpl.getMarkTable());

							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					}
				};
				Bot.executor.schedule(action, 1, TimeUnit.SECONDS);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// bot nhan gia tri 3 la dc chia
	private static void chiaBaiEvent(JsonObject json, String nameBot, BotImpl botImpl) {

		try {

			// chỉ nhận số người cũng của cược
			botImpl.soNguoiConTheoCuoc = json.get("S").getAsInt();

			String dealer = json.get("Dealer").getAsString();

			int[] arr;
			// khai bao mang Integer boi Arr k chuyen kieu mac dinh dc nhu String "Arr"
			String arrS = json.get("Arr").getAsString();
			// lay string Arr chuyen thanh arr int[]
			String[] items = arrS.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",");
			int[] arr2 = new int[items.length];

			for (int i = 0; i < items.length; i++) {
				try {
					arr2[i] = Integer.parseInt(items[i]);
					System.out.println(arr2[i]);
				} catch (NumberFormatException nfe) {
				}
			}

			arr = arr2;
			List<Card> lsSort = getListCard(arr);
			if (lsSort != null)
				arr = getCardTrans(lsSort);

			botImpl.thisPlayer.setListCards(lsSort); // giu lai gia tri chia bai
			Collections.sort(botImpl.thisPlayer.getListCards(), new SortCardDecs());

			for (Card card : lsSort) {
				System.out.println("Number : " + card.getN() + "| suit" + card.getS());
			}

			if (dealer.equals(botImpl.getBot().getScreenname())) {

				// Three-card hands are ranked by getHandStrengthThreeCards and always stored in
				// handStrength2.
				int handStrength = getHandStrengthThreeCards(lsSort);

				botImpl.handStrength2 = handStrength;
				System.out.println("==>Hand strength chiabai : " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot "
						+ botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc " + botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa "
						+ botImpl.soTienUserBoRa);

				int eventType;
				// updated caseId by new case
				int caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

				eventType = getEventShoudDo(caseId, botImpl);
				float money = getBetMoney(
						botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable());
				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}

	}

	// bot nhan gia tri 3 la de theo
	private static void toEvent(JsonObject json, String nameBot, BotImpl botImpl) {

		try {
			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();
			botImpl.soTienDatLonNhat = json.get("AG").getAsFloat();
			Integer totalAg = json.get("TotalAG").getAsInt();

			// hàm if dể tính tiền từ hành động tố lên
			// neu user ko bo ra tu dau >> cong tich luy
			if (botImpl.beted == false) {
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			} else {
				// tru di....
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat - botImpl.soTienUserBoRa;
			}

			System.out.println(botImpl.soTienCanDeTheo);

			System.out.println("name: " + name + " nextName: " + nextName + " soTienDatLonNhat: " + botImpl.soTienDatLonNhat + " totalAg: " + totalAg);

			botImpl.soTienTrongPot = totalAg;

			// Same bookkeeping as bet2Cards, but when NN is the bot the decision is made
			// immediately inside the current lock rather than scheduled.
			if (name.equals(botImpl.getBot().getScreenname())) {

				System.out.println("so tien user bo ra: " + botImpl.soTienUserBoRa);

			} else if (nextName.equals(nameBot)) {

				System.out.println(botImpl.thisPlayer.getName() + " bot card on bm");

				for (Card card : botImpl.thisPlayer.getListCards()) {
					System.out.println("number: " + card.getN() + "  | suit:  " + card.getS());
				}

				// Strength is computed from the hand stored at deal time, which chiaBaiEvent
				// sorted.
				int handStrength = getHandStrengthThreeCards(botImpl.thisPlayer.getListCards());

				botImpl.handStrength2 = handStrength;
				System.out.println("==>Hand strength toEvt: " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot "
						+ botImpl.soTienTrongPot + " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc " + botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa "
						+ botImpl.soTienUserBoRa);

				int eventType;

				// updated caseId by new case
				int caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

				eventType = getEventShoudDo(caseId, botImpl);

				float money = getBetMoney(
						botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.thisPlayer.getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable());

				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	// bot nhan gia tri 3 la de up
	private static void upEvent(JsonObject json, String nameBot, final BotImpl botImpl) {
		try {
			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();
			Integer ag = json.get("AG").getAsInt();
			Integer totalAg = json.get("TotalAG").getAsInt();
			System.out.println(name + " " + nextName + " " + ag + " " + totalAg);

			// neu user ko bo ra >> cong tich luy
			if (botImpl.beted == false) {
				// As in up2Cards, the call amount comes from the last bm amount; the decision
				// below runs at once with no scheduling.
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat;
			} else {
				// tru di....
				botImpl.soTienCanDeTheo = botImpl.soTienDatLonNhat - botImpl.soTienUserBoRa;
			}

			botImpl.soNguoiConTheoCuoc--;

			if (nextName.equals(nameBot)) {

				int handStrength = getHandStrengthThreeCards(botImpl.thisPlayer.getListCards());

				botImpl.handStrength2 = handStrength;

				System.out
				.println("==>Hand strength upevt: " + handStrength + " botImpl.soTienCanDeTheo " + botImpl.soTienCanDeTheo + " botImpl.soTienTrongPot " + botImpl.soTienTrongPot
						+ " botImpl.soTienTrenTay " + botImpl.soTienTrenTay + "  botImpl.soNguoiConTheoCuoc " + botImpl.soNguoiConTheoCuoc + " botImpl.soTienUserBoRa " + botImpl.soTienUserBoRa);

				int eventType;

				// updated caseId by new case
				int caseId = botImpl.getCaseId(handStrength, botImpl.soTienCanDeTheo / botImpl.getMarkTable(), botImpl.soTienTrongPot / botImpl.getMarkTable(),
						botImpl.soTienTrenTay / botImpl.getMarkTable(), botImpl.soNguoiConTheoCuoc, botImpl.soTienUserBoRa / botImpl.getMarkTable(), botImpl);

				eventType = getEventShoudDo(caseId, botImpl);

				float money = getBetMoney(
						botImpl.getBotLoadedConfig().getArrPoker9KByCaseID(botImpl.getThisPlayer().getTypeBot(), caseId, botImpl.getTypeTable(), botImpl.getMarkTable()),
						botImpl.soTienTrongPot / botImpl.getMarkTable());

				bet(eventType, botImpl, money * botImpl.getMarkTable());
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Turns a chosen action into a request, records the decision label for the finish log and
	 * updates the bot's money fields. The request reaches the server only after sendRequest's
	 * delay, while beted is set now; an eventType matching no case still sends a request without
	 * evt.
	 */
	public static void bet(int eventType, final BotImpl botImpl, final float money) {
		try {
			JsonObject req = new JsonObject();

			System.out.println("==>Bet: " + "- eventType: " + eventType + " - money: " + money);

			System.out.println("==>Bot: " + BotImpl.gson.toJson(botImpl.thisPlayer));

			System.out.println("==>Bot: " + " botImpl.soTienUserDaTo: " + botImpl.soTienUserDaTo);

			System.out.println("==>Bot: " + " botImpl.soTienCanDeTheo: " + botImpl.soTienCanDeTheo);

			System.out.println("==>Bot: " + " botImpl.soTienTrenTay: " + botImpl.soTienTrenTay);

			System.out.println("==>Bot: " + " botImpl.soTienUserBoRa: " + botImpl.soTienUserBoRa);

			System.out.println("==>Bot: " + " botImpl.soTienDatLonNhat: " + botImpl.soTienDatLonNhat);

			switch (eventType) {
			case Poker9kBotConstants.THEO_STATE:

				// Call: sends bt and moves soTienCanDeTheo from money in hand to money put in.
				req.addProperty("evt", "bt");

				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Theo";
				} else {
					botImpl.decide9K2 = "Theo";
				}

				// The call amount, on the first action of the hand too, adds to what the bot has
				// already put in and is taken off the money in hand.
				botImpl.soTienUserBoRa = botImpl.soTienUserBoRa + botImpl.soTienCanDeTheo;

				// tiền người chơi đang có trên tay
				botImpl.soTienTrenTay = botImpl.soTienTrenTay - botImpl.soTienCanDeTheo;

				break;
			case Poker9kBotConstants.UP_STATE:
				// bd carries no amount and changes no money fields here.
				req.addProperty("evt", "bd");

				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Up";
				} else {
					botImpl.decide9K2 = "UP";
				}
				break;
			case Poker9kBotConstants.TO_STATE:
				req.addProperty("evt", "bm");
				// The request carries the amount truncated to int while the bookkeeping below uses
				// the float, e.g. 250.7 is sent as 250 but counted as 250.7.
				req.addProperty("M", (int) money);

				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "To";
				} else {
					botImpl.decide9K2 = "To";
				}

				botImpl.soTienUserDaTo += money;

				// First action of the hand: call and raise go in together, so with call 100 and
				// raise 200 the bot has put in 300 and money in hand drops from 1000 to 700.
				if (botImpl.beted == false) {

					// giu lai gia le theo
					botImpl.soTienUserBoRa = botImpl.soTienCanDeTheo + money;

					// tiền người chơi đang có trên tay
					botImpl.soTienTrenTay = botImpl.soTienTrenTay - botImpl.soTienUserBoRa;

				} else {

					// Later raise: only the raise is added, and the call amount is recomputed from
					// the highest bet, e.g. highest 600, already 300, raise 200 gives 500 put in,
					// 100 left to call and hand down by 200.
					botImpl.soTienUserBoRa = botImpl.soTienUserBoRa + money;

					// giu lai gia le theo
					botImpl.soTienCanDeTheo = (botImpl.soTienDatLonNhat - botImpl.soTienUserBoRa);

					// tiền người chơi đang có trên tay
					botImpl.soTienTrenTay = botImpl.soTienTrenTay - money;

				}

				break;
			case Poker9kBotConstants.TAT_TAY_STATE:
				// All-in sends ba with no amount and leaves every money field unchanged.
				req.addProperty("evt", "ba");

				if (botImpl.thisPlayer.getListCards().size() == 2) {
					botImpl.decide9K1 = "Tat tay";
				} else {
					botImpl.decide9K2 = "Tat tay";
				}
				break;
			}

			sendRequest(req, botImpl);

			// Once set, the event handlers compute the call amount as the highest bet minus what
			// the bot has put in.
			botImpl.beted = true;

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	public static void sendRequest(JsonObject json, final BotImpl botImpl) {
		// nextInt(3) gives 0, 1 or 2, so the delay is 2, 3 or 4 seconds.
		int random = new Random().nextInt(3) + 2;
		Action action = new Action(botImpl.getBot()) {

			@Override
			public void run() {
				try {
					// The packet is built when the action runs, reading the bot's pid and table id
					// at that moment.
					GameTransportPacket gdata = new GameTransportPacket();
					gdata.pid = botImpl.getBot().getPid();
					gdata.tableid = botImpl.getTable().getId();
					// The payload is the request JSON encoded as UTF-8, the same encoding
					// handleGamePacket reads.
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
	 * Collects getI of each card, in list order, into an int array of the same length.
	 */
	public static int[] getCardTrans(List<Card> ArrCard) {
		int[] arr = new int[ArrCard.size()];
		for (int i = 0; i < ArrCard.size(); i++) {
			arr[i] = ArrCard.get(i).getI();
		}

		return arr;
	}

	/**
	 * Decodes card ids in input order: num counts 1..52 while the first index runs 1..4 and the
	 * second 2..14, so id 1 gives Card(1, 2, 1) and 27 gives Card(3, 2, 27). The inner break
	 * leaves only the inner loop, but num keeps rising past the match, so no second card is made;
	 * ids outside 1..52 are skipped, and a null array makes it return null.
	 */
	public static List<Card> getListCard(int[] arr) {
		try {
			List<Card> arrReturn = new ArrayList<Card>();
			for (int k = 0; k < arr.length; k++) {
				int num = 0;
				for (int i = 1; i < 5; i++) {
					for (int j = 2; j < 15; j++) {
						num++;
						if (arr[k] == num) {
							Card c = new Card(i, j, num);
							arrReturn.add(c);
							break;
						}
					}
				}
			}
			return arrReturn;
		} catch (Exception e) {
			BotImpl.exception(e);
		}
		return null;

	}

	/**
	 * Ranks a three-card hand sorted ascending by getN, taking the first check that matches:
	 * triple (79 to 91), straight flush (104 minus the lowest), six listed 11/12/13 combinations
	 * (104 to 109), straight (122 minus the lowest), flush (136 minus the highest), else 141 minus
	 * Handstreng.getDiem. Any size other than three scores 0.
	 */
	public static int getHandStrengthThreeCards(List<Card> listCard) {
		if (listCard.size() != 3) {
			return 0;
		}
		int result = 0;

		result = checkXam(listCard);
		if (result != 0) {
			return result;
		}

		result = checkThungPhaSanh(listCard);
		if (result != 0) {
			return result;
		}

		result = checkDauNguoi(listCard);
		if (result != 0) {
			return result;
		}

		result = checkSanh(listCard);
		if (result != 0) {
			return result;
		}

		result = checkThung(listCard);
		if (result != 0) {
			return result;
		}

		return 141 - Handstreng.getDiem(listCard);

	}

	/**
	 * All three getN equal: values above 4 score 94 minus the value, e.g. three 10s give 84, while
	 * 4, 3 and 2 map to 90, 79 and 91; values below 2 fall through to 0.
	 */
	public static int checkXam(List<Card> listCard) {
		if ((listCard.get(1).getN() == listCard.get(0).getN()) && (listCard.get(2).getN() == listCard.get(0).getN())) {
			if (listCard.get(0).getN() > 4)
				return (94 - listCard.get(0).getN());
			else if (listCard.get(0).getN() == 4)
				return 90;
			else if (listCard.get(0).getN() == 3)
				return 79;
			else if (listCard.get(0).getN() == 2)
				return 91;
		}

		return 0;
	}

	/**
	 * Requires both checkThung and checkSanh to match; e.g. 5, 6, 7 of one getS give 104 - 5 = 99.
	 */
	public static int checkThungPhaSanh(List<Card> listCard) {
		if (checkThung(listCard) != 0 && checkSanh(listCard) != 0) {
			return (104 - listCard.get(0).getN());
		}

		return 0;
	}

	/**
	 * Matches only six exact sorted combinations of 11, 12 and 13, each containing a pair, e.g.
	 * 12, 13, 13 gives 104 and 11, 11, 12 gives 109; any other hand gives 0.
	 */
	public static int checkDauNguoi(List<Card> listCard) {
		int valueN0 = listCard.get(0).getN();
		int valueN1 = listCard.get(1).getN();
		int valueN2 = listCard.get(2).getN();
		if (valueN0 == 12 && valueN1 == 13 && valueN2 == 13) {
			return 104;
		} else if (valueN0 == 11 && valueN1 == 13 && valueN2 == 13) {
			return 105;
		} else if (valueN0 == 12 && valueN1 == 12 && valueN2 == 13) {
			return 106;
		} else if (valueN0 == 11 && valueN1 == 11 && valueN2 == 13) {
			return 107;
		} else if (valueN0 == 11 && valueN1 == 12 && valueN2 == 12) {
			return 108;
		} else if (valueN0 == 11 && valueN1 == 11 && valueN2 == 12) {
			return 109;
		}
		return 0;
	}

	// Sanh
	public static int checkSanh(List<Card> listCard) {
		// Needs strictly consecutive getN values in ascending order: 4, 5, 6 gives 122 - 4 = 118,
		// while 14 does not wrap to 2 and an unsorted 6, 4, 5 gives 0.
		int valueN = listCard.get(0).getN();
		int valueN1 = listCard.get(1).getN();
		int valueN2 = listCard.get(2).getN();
		if (valueN1 == (valueN + 1) && valueN2 == (valueN + 2))
			return (122 - valueN);
		return 0;
	}

	// Thung
	public static int checkThung(List<Card> listCard) {
		// Same getS on all three cards, scored from the last card's getN, so in a sorted list the
		// highest; e.g. a last value of 13 gives 123.
		int valueS = listCard.get(0).getS();
		if (listCard.get(1).getS() == valueS && listCard.get(2).getS() == valueS) {
			return (136 - listCard.get(2).getN());
		}
		return 0;
	}

	/**
	 * Counts any getN above 9 as 0 (the third card via >= 10, the same test for ints), sums modulo
	 * 10 and maps 9 down to 5 onto 6 down to 2, 4 and 3 onto 1 and the rest onto 0; e.g. 7, 8, 4
	 * sum to 19, modulo 10 is 9, result 6.
	 */
	public static int checkBaiCao(List<Card> listCard) {

		int valueN0 = listCard.get(0).getN() > 9 ? 0 : listCard.get(0).getN();
		int valueN1 = listCard.get(1).getN() > 9 ? 0 : listCard.get(1).getN();
		int valueN2 = listCard.get(2).getN() >= 10 ? 0 : listCard.get(2).getN();

		int sum = (valueN0 + valueN1 + valueN2) % 10;
		if (sum == 9)
			return 6;
		else if (sum == 8)
			return 5;
		else if (sum == 7)
			return 4;
		else if (sum == 6)
			return 3;
		else if (sum == 5)
			return 2;
		else if (sum == 4 || sum == 3)
			return 1;

		return 0;
	}

	// thu tu case
	static int getEventShoudDo(int caseId, BotImpl botImpl) {

		// Picks an action by one uniform draw against cumulative rates in row caseId of the config
		// table for this bot type, table type and mark; with rates 0.2, 0.3 and 0.4 a draw of 0.1
		// gives THEO, 0.35 UP, 0.7 TO and 0.9 or more TAT_TAY. caseId must be a valid row index or
		// the lookup throws.
		System.out.println("num Of row this bot play : " + caseId);

		float[][] Bot1_Table = botImpl.getBotLoadedConfig().getArrPoker9K(botImpl.getThisPlayer().getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable());
		float rateTheo = Bot1_Table[caseId][Poker9kBotConstants.RATE_THEO_COL]; // ti le theo
		float rateUp = Bot1_Table[caseId][Poker9kBotConstants.RATE_UP_COL]; // ti le up
		float rateTo = Bot1_Table[caseId][Poker9kBotConstants.RATE_TO_COL]; // ti le to
		float rateAllIn = Bot1_Table[caseId][Poker9kBotConstants.RATE_ALL_IN_COL]; // ti le tat tay; cot 15, 16 la min, max random

		// get random 0->1.0;
		float randomRate = getRandomFloat(0, 1);
		// Besides choosing the action, each call redraws botImpl.valueTo between the row's two
		// VALUE_TO columns.
		System.out.println("random : " + randomRate);
		// random từ 15 dến 16
		botImpl.valueTo = getRandomFloat(Bot1_Table[caseId][Poker9kBotConstants.VALUE_TO_COL1], Bot1_Table[caseId][Poker9kBotConstants.VALUE_TO_COL2]);

		Logger.getLogger("POKER9K_BOT_LOG")
				.info("theo: " + rateTheo + " |Up :" + rateUp + " |To : " + rateTo + " |All in : " + rateAllIn);
		Logger.getLogger("POKER9K_BOT_LOG").info("Poker 9k bot case bet |" + caseId + "| " + randomRate);

		// Any draw at or past the sum of the first three rates, including when the rates total
		// less than 1, ends in TAT_TAY.
		if (0 <= randomRate && randomRate < rateTheo) {
			return Poker9kBotConstants.THEO_STATE;
		} else if (rateTheo <= randomRate && randomRate < rateTheo + rateUp) {
			return Poker9kBotConstants.UP_STATE;
		} else if (rateTheo + rateUp <= randomRate && randomRate < rateTheo + rateUp + rateTo) {
			return Poker9kBotConstants.TO_STATE;
		} else {
			return Poker9kBotConstants.TAT_TAY_STATE;
		}

	}

	/**
	 * Chooses one of five bands by the weights in array[15..19] and returns a uniform draw inside
	 * RateTable.betMoney for that band, in table units. With weights 0.1, 0.2, 0.3, 0.2, 0.2 and a
	 * draw of 0.25, index 15 sums to 0.1, which is not above 0.25; index 16 sums to 0.3 with 0.1
	 * below the draw, so band 1 is chosen.
	 */
	public static float getBetMoney(float[] array, float soTienTrongPot) {
		float money = 0;

		// start row
		float sum = 0;
		// identity stays 0 when the running sum never reaches the draw, so the first band is the
		// fallback.
		int identity = 0;
		float random = getRandomFloat(0, 1);
		for (int i = 15; i < 20; i++) {
			sum += array[i];
			System.out.println(sum);
			// The first band needs a sum strictly above the draw; later bands also accept a sum
			// equal to it.
			if (i == 15) {
				if (sum > random) {
					identity = i - 15;
					break;
				}
				continue;
			} else if (sum >= random) {
				if (sum - array[i] < random) {
					identity = i - 15;
					break;
				}
				continue;
			}
		}
		float[] arrayMOney = RateTable.betMoney[identity];

		money = getRandomFloat(arrayMOney[0], arrayMOney[1]);

		return money;
	}

	/**
	 * Returns nextFloat, which lies in [0, 1), scaled into [minX, maxX); when maxX is below minX
	 * the result lies between them, running the other way. A new Random is created on each call.
	 */
	public static float getRandomFloat(float minX, float maxX) {
		Random rand = new Random();
		return rand.nextFloat() * (maxX - minX) + minX;
	}
}
