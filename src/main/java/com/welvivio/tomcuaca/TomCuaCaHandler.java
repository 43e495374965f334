/*
 * Drives one bot's play at a Tom Cua Ca table from the JSON events the game server sends in game
 * packets. handleGamePacket decodes each payload, reads its "evt" field and hands it to one
 * process method under a static lock. Table snapshots rebuild the player list and chip
 * denominations, startgame and checkStart choose doors and amounts and schedule "bet" packets on
 * Bot.executor, and finish records the bot's result for the next round's choices. Bet events from
 * other players fill lstNameBet, which the chat and item-throwing code use as targets until the
 * next finish clears it.
 */
package com.welvivio.tomcuaca;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.welvivio.pokdeng.PokdengHandler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class TomCuaCaHandler {

	/**
	 * Table base stake, taken from "M" in ctable/stable (10000 when ctable lacks it); it bounds
	 * the rule search in processStartGame and is written to the finish log.
	 */
	private long mark;
	/**
	 * Dice text built at finish as "d1 - d2 - d3".
	 */
	private String result = "";
	/**
	 * Static, so handlers for every bot in this JVM share one lock and their events are processed
	 * one at a time.
	 */
	private static final Object lock = new Object();
	// Khai báo kiểu cược
	public static final int COUNT_WIN_LOSE = 0;
	/**
	 * These values are indices into a config row in getMarkBot: index 0 holds the win/lose count
	 * the row applies to, 1 to 5 the probabilities of each door-count choice, and 6 to 10 the
	 * probabilities of each amount choice.
	 */
	public static final int PERCENT_BET_NUM_1 = 1;
	public static final int PERCENT_BET_NUM_2 = 2;
	public static final int PERCENT_BET_NUM_3 = 3;
	public static final int PERCENT_BET_NUM_4 = 4;
	public static final int PERCENT_BET_NUM_5 = 5;
	public static final int PERCENT_BET_MARK_1 = 6;
	public static final int PERCENT_BET_MARK_2 = 7;
	public static final int PERCENT_BET_MARK_3 = 8;
	public static final int PERCENT_BET_MARK_4 = 9;
	public static final int PERCENT_BET_MARK_5 = 10;
	
	/**
	 * Chip denominations in ascending order; betToChip reads index 0 as the smallest chip and
	 * walks down from the end for the largest.
	 */
	private List<Integer> betItemList = new ArrayList<Integer>();
	/**
	 * When a snapshot lists the bot itself, the shared thisPlayer object is added here too.
	 */
	private List<TomCuaCaObjectPlayer> listOtherPlayer = new ArrayList<TomCuaCaObjectPlayer>();
	/**
	 * The bot's own state carried between rounds: last result, last bet and the ";"-joined door
	 * and amount strings that a repeat bet resends.
	 */
	private TomCuaCaObjectPlayer thisPlayer = new TomCuaCaObjectPlayer();
	/**
	 * One entry per bet event from another player, so a player who bets several times appears
	 * several times and is more likely to be picked by autothrowThing.
	 */
	private List<String> lstNameBet = new ArrayList<String>();
	private static Logger loggerBot_ = Logger.getLogger("TOMCUA");
	
	/**
	 * Each packet is parsed and dispatched inside the lock; the Actions that process methods
	 * schedule run later on the executor, outside the lock, and read only the JSON they captured.
	 */
	public void handleGamePacket(GameTransportPacket packet,final BotImpl botImpl) {
		try {
			synchronized (lock) {
				try {
					// A payload without "evt" or with bad JSON throws here and is reported by the
					// inner catch; unknown event names fall to the default and are ignored.
					String data = new String(packet.gamedata,"UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					switch (json.get("evt").getAsString()) {
					case "ctable":
						processCTable(json, botImpl);
						break;
					case "jtable":
						processJoinTable(json, botImpl);
						break;
					case "ltable":
						processLeftTable(json, botImpl);
						break;
					case "stable":
						processSTable(json, botImpl);
						break;
					case "finish":
						processFinish(json, botImpl);
						break;
					case "startgame":
						processStartGame(json, botImpl);
						break;
					case "bet":
						processBet(json, botImpl);
						break;
					case "chattable":
						processChattable(json, botImpl);
						break;
					case "checkStart":
						processCheckStart(json, botImpl);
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
	 * Reused by the chat and emotion methods, but each builds a fresh object before calling
	 * sendEvt, and the scheduled Action keeps its own reference, so a later reassignment does not
	 * alter a pending send.
	 */
	private JsonObject req = null;
	private void processChattable(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("Name").getAsString();
			String nname = json.get("NName").getAsString();
			
			// Replies only when the target is this bot and the sender is listed in lstNameBet,
			// with a 30% chance. Name and NName are swapped so the item goes back to the sender.
			if (!checkName(name)) {
				return;
			}

			if (!nname.equals(botImpl.getBot().getScreenname())) {
				return;
			}
			
			// T names the item that was thrown at the bot.
			String T = json.get("T").getAsString();
			int radom = GameUtil.random.nextInt(100);
			if(radom < 30){
				// An unknown item name maps to index 0, so it is answered like the first item.
				int index = getThrowThing(T);
				// Items at indices 0 to 3 are answered with one of indices 0 to 3, the rest with
				// one of indices 3 to 6, so THROW_THING needs at least seven entries.
				if(index <= 3){
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(4)]);
					// nextInt(1) is always 0, so the reply always goes out after 2 seconds.
					sendEvt(req, botImpl,GameUtil.random.nextInt(1)+2);
				}else{
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(4) + 3]);
					sendEvt(req, botImpl,GameUtil.random.nextInt(1)+2);
				}
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}

	/**
	 * Exact, case-sensitive match against every recorded bettor name.
	 */
	private boolean checkName(String name){
		for(int i=0; i < lstNameBet.size(); i++){
			if(name.equals(lstNameBet.get(i))){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the first matching index, or 0 when nothing matches, so the first item and an
	 * unknown item give the same result.
	 */
	private int getThrowThing(String t){
		for(int i=0; i < Emotion.THROW_THING.length; i++){
			if(t.equals(Emotion.THROW_THING[i])){
				return i;
			}
		}
		return 0;
	}
	
	private int getRandom(int random){
		return GameUtil.random.nextInt(random);
	}
	
	/**
	 * Runs after each bet event: with a 3% chance it throws one of items 0 to 6 at a random
	 * recorded bettor after 1 to 6 seconds, and does nothing if that pick is the bot's own name.
	 */
	private void autothrowThing(BotImpl botImpl){
		if(getRandom(100) < 3 && lstNameBet.size() > 0){
			int index = getRandom(lstNameBet.size());
			if(lstNameBet.get(index).equals(thisPlayer.getName())){
				return;
			}
			req = new JsonObject();
			req.addProperty("evt", "chattable");
			req.addProperty("Name", thisPlayer.getName());
			req.addProperty("NName", lstNameBet.get(index));
			req.addProperty("Data", "");
			req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
			sendEvt(req, botImpl,GameUtil.random.nextInt(6) + 1);
		}
	}
	
	/**
	 * The timeout is in seconds; 0 means a random delay of 3 or 4 seconds. The packet is addressed
	 * to the bot's current table, read when the Action runs.
	 */
	private void sendEvt(JsonObject jsonObject,final BotImpl botImpl, int timeout){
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
		if(timeout == 0)
			timeout = new Random().nextInt(2)+3;
		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
	}
	
	/**
	 * Rebuilds the player list from the table snapshot; the bot's row is recognised by its screen
	 * name and resets thisPlayer's round history, so win/lose streaks start over on each table.
	 */
	private void processCTable(JsonObject json, BotImpl botImpl) {
		try {
			listOtherPlayer.clear();
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			if (jsonData.has("M")) {
				setMark(jsonData.get("M").getAsInt());
			} else {
				setMark(10000L);
			}

			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				Integer Ag = jsonP.get("AG").getAsInt();
				Integer id = jsonP.get("id").getAsInt();
				if (!name.equals(botImpl.getBot().getScreenname())) {
					TomCuaCaObjectPlayer player = new TomCuaCaObjectPlayer();
					player.setName(name);
					player.setAg(Ag);
					player.setUserId(id);
					player.setIsActive(true);
					player.setLastStrNum("");
					player.setLastStrBet("");
					player.setLastWinLoseCount(0);
					player.setLastWinLose(0L);
					// Play type is 1 or 2 at random; processStartGame only uses rules whose type
					// matches the bot's.
					player.setTypePLay(new Random().nextInt(2)+1);
					listOtherPlayer.add(player);
				}else{
					thisPlayer.setMark(getMark());
					thisPlayer.setName(name);
					thisPlayer.setAg(Ag);
					thisPlayer.setUserId(id);
					thisPlayer.setIsActive(true);
					thisPlayer.setLastStrNum("");
					thisPlayer.setLastStrBet("");
					thisPlayer.setLastWinLoseCount(0);
					thisPlayer.setLastWinLose(0L);
					thisPlayer.setTypePLay(new Random().nextInt(2)+1);
					listOtherPlayer.add(thisPlayer);
				}
			}
			
			// The denominations are appended after the player list, so an exception while reading
			// players skips this step.
			betItemList.add(1);	
			betItemList.add(5);
			betItemList.add(10);
			betItemList.add(50);
			betItemList.add(100);
			betItemList.add(500);
			betItemList.add(1000);
			betItemList.add(5000);
			betItemList.add(10000);
			betItemList.add(50000);
			betItemList.add(100000);
			betItemList.add(500000);
			betItemList.add(1000000);
			betItemList.add(5000000);	
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processCTable: " + e.getMessage());
		}
	}
	
	/**
	 * Removes only the first player with this name. The break is needed because removing from the
	 * list inside a for-each would make the next iteration throw ConcurrentModificationException.
	 */
	private void processLeftTable(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("Name").getAsString();
			for (TomCuaCaObjectPlayer p : listOtherPlayer) {
				if (p.getName().equals(name)) {
					listOtherPlayer.remove(p);
					break;
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processLeftTable: " + e.getMessage());
		}
	}
	
	/**
	 * Same rebuild as processCTable, but "M" is required here: a snapshot without it throws after
	 * the list has been cleared, leaving the list empty.
	 */
	private void processSTable(JsonObject json, BotImpl botImpl) {
		try {
			listOtherPlayer.clear();
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			setMark(jsonData.get("M").getAsInt());

			 JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			 for (int i = 0; i < arrP.size(); i++) {
			     JsonObject jsonP = arrP.get(i).getAsJsonObject();
				 String name = jsonP.get("N").getAsString();
				 Integer Ag = jsonP.get("AG").getAsInt();
				 Integer id = jsonP.get("id").getAsInt();
				 if (!name.equals(botImpl.getBot().getScreenname())) {
					 TomCuaCaObjectPlayer player = new TomCuaCaObjectPlayer();
					 player.setName(name);
					 player.setAg(Ag);
					 player.setUserId(id);
					 player.setIsActive(true);
					 player.setLastStrNum("");
					 player.setLastStrBet("");
					 player.setLastWinLoseCount(0);
					 player.setLastWinLose(0L);
					 player.setTypePLay(new Random().nextInt(2)+1);
					 listOtherPlayer.add(player);
					 }else{
						 thisPlayer.setMark(jsonData.get("M").getAsInt());
						 thisPlayer.setName(name);
						 thisPlayer.setAg(Ag);
						 thisPlayer.setUserId(id);
						 thisPlayer.setIsActive(true);
						 thisPlayer.setLastStrNum("");
						 thisPlayer.setLastStrBet("");
						 thisPlayer.setLastWinLoseCount(0);
						 thisPlayer.setLastWinLose(0L);
						 thisPlayer.setTypePLay(new Random().nextInt(2)+1);
						 listOtherPlayer.add(thisPlayer);
					 }
				}
		    betItemList.add(1);	
			betItemList.add(5);
			betItemList.add(10);
			betItemList.add(50);
			betItemList.add(100);
			betItemList.add(500);
			betItemList.add(1000);
			betItemList.add(5000);
			betItemList.add(10000);
			betItemList.add(50000);
			betItemList.add(100000);
			betItemList.add(500000);
			betItemList.add(1000000);
			betItemList.add(5000000);	
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processSTable: " + e.getMessage());
		}
	}

	/**
	 * A joining player gets only name, balance, id and a random play type; the active flag and
	 * last-round fields keep the defaults of TomCuaCaObjectPlayer.
	 */
	private void processJoinTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());

			String name = jsonData.get("N").getAsString();
			Integer Ag = jsonData.get("AG").getAsInt();
			Integer id = jsonData.get("id").getAsInt();
			TomCuaCaObjectPlayer player = new TomCuaCaObjectPlayer();
			player.setName(name);
			player.setAg(Ag);
			player.setUserId(id);
			player.setTypePLay(new Random().nextInt(2)+1);
			this.listOtherPlayer.add(player);
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processJoinTable: " + e.getMessage());
		}
	}
	
	/**
	 * If the total is under MAX_CHIP_BET the list is returned unchanged. Otherwise bets are walked
	 * in order with a running sum: those that fit are kept, the one that crosses the cap is cut to
	 * the remainder, and any after the cap is reached are set to the table mark. Example with a
	 * cap of 30,000,000 and bets 20M, 15M, 5M: 20M stays, 15M becomes 10M, 5M becomes mark. The
	 * objects are changed in place.
	 */
	private List<BetObject> correctMarkBet(List<BetObject> betObjects){
		try {
			long sumMark = 0;
			for(BetObject betObject : betObjects){
				sumMark += betObject.getMark();
			}
			if(sumMark < MAX_CHIP_BET){
				return betObjects;
			}else{
				List<BetObject> temps = new ArrayList<BetObject>();
				long sumTmp = 0;
				for(BetObject betObject : betObjects){
					if(sumTmp >= MAX_CHIP_BET){
						betObject.setMark(mark);
					}else if(sumTmp + betObject.getMark() > MAX_CHIP_BET){
						betObject.setMark(MAX_CHIP_BET - sumTmp);
						sumTmp = MAX_CHIP_BET;
					}else{
						sumTmp = sumTmp + betObject.getMark();
					}
					temps.add(betObject);
				}
				return temps;
			}			
		} catch (Exception e) {
			e.printStackTrace();
			return betObjects;
		}
	}
	
	/**
	 * Sends one opening bet per round. The rules in PokdengHandler.BOT_BET are scanned for one
	 * whose mark range, last win/lose count and play type all match, then a 0 to 99 draw is
	 * compared with the rule's cumulative percentages.
	 */
	private void processStartGame(JsonObject json, BotImpl botImpl) {
		try {
			int flag = -1;
			if (getRandom(100)<50) {
				flag = 1;
			}
			processEmotion(botImpl, flag);
			int number = randomNum();
			long markbet = 0;
			for (int i = 0; i < PokdengHandler.BOT_BET.size(); i++) {
				if(mark >= PokdengHandler.BOT_BET.get(i).getMinMark() && mark <= PokdengHandler.BOT_BET.get(i).getMaxMark()){
					if(thisPlayer.getLastWinLoseCount() == PokdengHandler.BOT_BET.get(i).getLastPlay()){
						if(thisPlayer.getTypePLay() == PokdengHandler.BOT_BET.get(i).getTypePlay()){
							int rd = new Random().nextInt(100);
							int r1 = PokdengHandler.BOT_BET.get(i).getPricentR1();
							int r2 = PokdengHandler.BOT_BET.get(i).getPricentR2();
							int r3 = PokdengHandler.BOT_BET.get(i).getPricentR3();
							int r4 = PokdengHandler.BOT_BET.get(i).getPricentR4();
							int r5 = PokdengHandler.BOT_BET.get(i).getPricentR5();
							int r6 = PokdengHandler.BOT_BET.get(i).getPricentR6();
							int r7 = PokdengHandler.BOT_BET.get(i).getPricentR7();

							// Example: r1 = 40, r2 = 30 and rd = 55 fails rd < 40, passes rd < 70,
							// so markbet = mark * betR2. R1 to R3 scale the table mark, R4 to R7
							// scale the bot's previous bet. If no bucket catches rd the scan
							// continues to later rules.
							if(rd < r1){
								markbet = (long)(mark*PokdengHandler.BOT_BET.get(i).getBetR1());
								break;
							}else if(rd < r1+r2){
								markbet = (long)(mark*PokdengHandler.BOT_BET.get(i).getBetR2());
								break;
							}else if(rd < r1+r2+r3){
								markbet = (long)(mark*PokdengHandler.BOT_BET.get(i).getBetR3());
								break;
							}else if(rd < r1+r2+r3+r4){
								markbet = (long)(thisPlayer.getLastBet()*PokdengHandler.BOT_BET.get(i).getBetR4());
								break;
							}else if(rd < r1+r2+r3+r4+r5){
								markbet = (long)(thisPlayer.getLastBet()*PokdengHandler.BOT_BET.get(i).getBetR5());
								break;
							}else if(rd < r1+r2+r3+r4+r5 + r6){
								markbet = (long)(thisPlayer.getLastBet()*PokdengHandler.BOT_BET.get(i).getBetR6());
								break;
							}else if(rd < r1+r2+r3+r4+r5 +r6+r7 ){
								markbet = (long)(thisPlayer.getLastBet()*PokdengHandler.BOT_BET.get(i).getBetR7());
								break;
							}
						}
					}
				}
			}
			// When no rule matches, markbet stays 0 and a bet of "0" is still scheduled, 2000 to
			// 4999 ms from now.
			int time = new Random().nextInt(3000) + 2000;
			SendBet(botImpl, number + "", markbet + "", time);
			// Kept so the R4 to R7 buckets next round can scale it.
			thisPlayer.setLastBet(markbet);
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processStartGame: " + e.getMessage());
		}
	}

	/**
	 * Cap on the total of one round's bets, applied by correctMarkBet.
	 */
	private long MAX_CHIP_BET = 30000000;
	
	/**
	 * Plans the round's bets with getMarkBot, caps them with correctMarkBet, then spreads the bet
	 * packets over a window of about 5 to 20 seconds.
	 */
	private void processCheckStart(JsonObject json, BotImpl botImpl) {
		try {
			List<BetObject> listBet = getMarkBot(botImpl);
			
			listBet = correctMarkBet(listBet);
			
			// The stored strings are cleared only when a fresh bet is planned; a lone repeat
			// marker (-1, -1) leaves them intact so they can be resent.
			if(listBet.size() > 1 || (listBet.size() == 1 && listBet.get(0).getNum() > 0 && listBet.get(0).getMark() > 0)){
				thisPlayer.setLastStrNum("");
				thisPlayer.setLastStrBet("");
			}
			
			   int randomTime = 0;
			   // Each bet gets an equal slice of 15000 ms. Example with 3 bets: slice 5000; for i
			   // = 1, timeCurrentBet = 10000, half 5000, third 3333, so the delay is a random
			   // value in [0, 5000) + 3333 + 5000, i.e. 8333 to 13332 ms.
			   int oneBetTime = 15000/listBet.size(); 
			   int timeEffect = 5000;
			   for (int i = 0 ; i < listBet.size() ; i++) {
			    int timeCurrentBet = oneBetTime + i*oneBetTime; 
			    int timeCurrentBet2 = timeCurrentBet/2; 
			    int timeCurrentBet3 = timeCurrentBet/3; 
			    // A repeat marker resends the previous doors and amounts as one packet, and only
			    // if both strings are non-empty; otherwise nothing is sent for it.
			    if((listBet.get(i).getNum() == -1 || listBet.get(i).getMark() == -1) && (!thisPlayer.getLastStrBet().equals("") && !thisPlayer.getLastStrNum().equals(""))){
			     randomTime = new Random().nextInt(timeCurrentBet - timeCurrentBet2) + timeCurrentBet3 + timeEffect;
			     SendBet(botImpl, thisPlayer.getLastStrNum(), thisPlayer.getLastStrBet(), randomTime);
			    }else{
			     // Only doors 1 to 21 with a positive amount are sent; the amount is split into
			     // chips, each chip a separate packet 300 ms after the previous one.
			     if(listBet.get(i).getNum() > 0 && listBet.get(i).getNum() <=21 && listBet.get(i).getMark() > 0){
			      List<Integer> listChip = betToChip(listBet.get(i).getMark());
			      randomTime = new Random().nextInt(timeCurrentBet - timeCurrentBet2) + timeCurrentBet3 + timeEffect;
			      for (int chip : listChip) {
			       SendBet(botImpl, listBet.get(i).getNum() + "", chip+"", randomTime);
			       randomTime += 300;
			      }
			      // Builds ";"-joined strings such as "3;5" and "2000;1000" for a later repeat and
			      // for the finish log.
			      if(thisPlayer.getLastStrNum().equals("")){
			       thisPlayer.setLastStrNum(listBet.get(i).getNum()+"");
			      }else{
			       thisPlayer.setLastStrNum(thisPlayer.getLastStrNum()+";"+listBet.get(i).getNum());
			      }
			      if(thisPlayer.getLastStrBet().equals("")){
			       thisPlayer.setLastStrBet(listBet.get(i).getMark()+"");
			      }else{
			       thisPlayer.setLastStrBet(thisPlayer.getLastStrBet()+";"+listBet.get(i).getMark());
			      }
			     }
			    }
			   }
			   // With a 30% chance a happy or sad emotion (50/50) is also sent.
			   if(getRandom(100)<30){
				   int flag = -1;
					if (getRandom(100)<50) {
						flag = 1;
					}
					processEmotion(botImpl, flag);
			   }
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processStartGame: " + e.getMessage());
		}
	}

	/**
	 * The JSON is built now and sent after time milliseconds; N and M are strings and may be
	 * ";"-joined lists.
	 */
	private void SendBet(final BotImpl botImpl, String strNum, String strBet, int time) {
		try {
			JsonObject req = new JsonObject();
			req.addProperty("evt", "bet");
			req.addProperty("N", strNum);		
			req.addProperty("M", strBet);
			loggerBot_.info("data bet "+req);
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
			Bot.executor.schedule(action, time, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>SendBet: " + e.getMessage());
		}
	}

	/**
	 * Greedy split into chips, one chip per pass, largest first. Example: 1250 gives 1000 (left
	 * 250), 100 (150), 100 (50), 50, i.e. [1000, 100, 100, 50]. A remainder below the smallest
	 * chip is added as-is, so 0 gives [0].
	 */
	private List<Integer> betToChip(long bet) {
		List<Integer> listChip = new ArrayList<>();
		long betParse = bet;
		do {
			for (int i = betItemList.size() - 1; i >= 0; i--) {
				if (betParse < betItemList.get(0)) {
					listChip.add((int) betParse);
					betParse = 0;
					break;
				} else
					if (betParse >= betItemList.get(i)) {
						listChip.add(betItemList.get(i));
						betParse -= betItemList.get(i);
						break;
				}
			}
		} while (betParse > 0);
		return listChip;
	}
	
	/**
	 * Records the bettor of each bet event, except the bot itself, then gives autothrowThing a
	 * chance to fire; an event without "N" still reaches autothrowThing.
	 */
	private void processBet(JsonObject json, BotImpl botImpl) {
		try {
			if (json.has("N")) {
				loggerBot_.info("bet: " + json.get("N").getAsString());
				String nname = json.get("N").getAsString();
				if (nname.equals(thisPlayer.getName())) {
					return;
				}
				lstNameBet.add(nname);
				}
				loggerBot_.info("lstBetName.size "+lstNameBet.size());
				autothrowThing(botImpl);
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processBet: " + e.getMessage());
		}
	}

	/**
	 * Only the bot's own entry in the per-player results is handled: its amount drives an emotion
	 * and sets the last count to 1, 0 or -1 with the amount stored as an absolute value, e.g. M =
	 * -3000 gives count -1 and amount 3000.
	 */
	private void processFinish(JsonObject json, BotImpl botImpl) {
		try {
			JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
			result = json.get("dice1").getAsString() + " - " + json.get("dice2").getAsString() + " - "
					+ json.get("dice3").getAsString();
			for (int i = 0; i < jsonData.size(); i++) {
				JsonObject jsonP = jsonData.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				if (!name.equals(thisPlayer.getName())) {
					continue;
				}

				int M = jsonP.get("M").getAsInt();
				processEmotion(botImpl,M);
				if (M > 0) {
					thisPlayer.setLastWinLoseCount(1);
					thisPlayer.setLastWinLose(M);
				} else if (M == 0) {
					thisPlayer.setLastWinLoseCount(0);
					thisPlayer.setLastWinLose(M);
				} else {
					thisPlayer.setLastWinLoseCount(-1);
					thisPlayer.setLastWinLose(M*-1);
				}
				// Balance is refreshed from the result so getMinMark and the low-balance check in
				// getMarkBot see the new value.
				thisPlayer.setAg(jsonP.get("AG").getAsInt());
				
				LogBotTomCuaCa lbt = new LogBotTomCuaCa(botImpl.getTable().getId(), 8803, thisPlayer.getUserId(), thisPlayer.getName(),
						thisPlayer.getVip(), mark, thisPlayer.getLastStrNum(), 
						thisPlayer.getLastStrBet(), result, thisPlayer.getLastWinLoseCount(), thisPlayer.getLastWinLose());			
				loggerBot_.info(":===>processFinish: " + BotImpl.gson.toJson(lbt));
				break;

			}
			
			// Cleared even when the bot is not in the results, so throw targets come only from the
			// current round.
			lstNameBet.clear();
		} catch (Exception e) {
			BotImpl.exception(e);
			loggerBot_.error(":===>ERROR===>processFinish: " + e.getMessage());
		}
	}
	
	/**
	 * With a 20% chance sends an untargeted emotion 3 to 6 seconds later: happy when M > 0, sad
	 * otherwise, so a draw counts as sad.
	 */
	private void processEmotion(BotImpl botImpl,int M) {
		try {
		if (getRandom(100)<20){
			if (M>0) {
				req = new JsonObject();
				req.addProperty("evt", "chattable");
				req.addProperty("Name", thisPlayer.getName());
				req.addProperty("NName", "");
				req.addProperty("Data", "");
				req.addProperty("T", Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
				sendEvt(req, botImpl,new Random().nextInt(4) + 3);
			}else{
				req = new JsonObject();
				req.addProperty("evt", "chattable");
				req.addProperty("Name", thisPlayer.getName());
				req.addProperty("NName", "");
				req.addProperty("Data", "");
				req.addProperty("T", Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
				sendEvt(req, botImpl,new Random().nextInt(4) + 3);
			}
		}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * Decides this round's bets. A balance under ten times the table mark goes entirely on one
	 * random door; otherwise a config row picks how many doors and how much, and the total is
	 * rounded to the minimum unit and split across doors.
	 */
	private List<BetObject> getMarkBot(BotImpl botImpl) {
		try {
			loggerBot_.info(":===>getMarkBot: Start lastWinLose: " + thisPlayer.getLastWinLose() + ", lastWinLoseCount: " + thisPlayer.getLastWinLoseCount() + ", ag user " + thisPlayer.getAg());
			List<BetObject> listBet = new ArrayList<BetObject>();
			if(thisPlayer.getAg() < getMark() * 10){
				listBet.add(new BetObject(randomNum(),thisPlayer.getAg()));
				return listBet;
			}
			
			float arrDanh[][] = botImpl.getBotLoadedConfig().getTomCuaCaConfig().getArrBet();
			float[] arrSuccess = new float[11];
			// Rows are matched by last win/lose count, with counts at or below -5 using the -5 row
			// and at or above 3 the 3 row; when several rows match, the last one wins. With no
			// match the all-zero default row leaves both choices at 0 and the result empty.
			for(int i=0; i < arrDanh.length; i++){
				if(thisPlayer.getLastWinLoseCount() <= -5 && arrDanh[i][COUNT_WIN_LOSE] == -5){
					arrSuccess = arrDanh[i];
				}else if(thisPlayer.getLastWinLoseCount() >= 3 && arrDanh[i][COUNT_WIN_LOSE] == 3){
					arrSuccess = arrDanh[i];
				}else if(thisPlayer.getLastWinLoseCount() == arrDanh[i][COUNT_WIN_LOSE]){
					arrSuccess = arrDanh[i];
				}
			}
			
			float randomNum = new Random().nextFloat();
			float randomBet = new Random().nextFloat();
			float percentNum = 0;
			float percentBet = 0;
			float random;
			int indexNum = 0;
			int indexBet = 0;
			// Two cumulative draws pick the first index whose running total reaches the draw.
			// Example: door probabilities 0.5, 0.3, 0.1, 0.05, 0.05 with randomNum 0.65 gives
			// totals 0.5 then 0.8, so indexNum = 2.
			for(int i = 1; i <= 5; i++){
				percentNum = percentNum + arrSuccess[i];
				percentBet = percentBet + arrSuccess[i+5];
				if(randomNum <= percentNum){
					if(indexNum <= 0){
						indexNum = i;
					}
				}
				
				if(randomBet <= percentBet){
					if(indexBet <= 0){
						indexBet = i + 5;
					}
				}
			}

			long sumMark = 0L;
			random = 0.0f;
			// lastWinLose is the absolute amount of the last win or loss, so cases 7 to 10 scale
			// that amount; if indexBet is 0 no case matches and sumMark stays 0.
			switch(indexBet){
			case PERCENT_BET_MARK_1:
				//Cược trung bình
				sumMark = getMinMark() * (new Random().nextInt(10) + 1);
				break;
			case PERCENT_BET_MARK_2:
				//Cược ít hơn tiền thắng lần trước
				random = (float) ((new Random().nextFloat()) * 0.75 + 0.25);
				sumMark = (long)(thisPlayer.getLastWinLose() * random); 
				break;
			case PERCENT_BET_MARK_3:
				//Cược tương đương tiền thắng lần trước
				random = (new Random().nextFloat()) + 1;
				sumMark = (long) (thisPlayer.getLastWinLose() * random);
				break;
			case PERCENT_BET_MARK_4:
				//Cược tương đương tiền thắng lần trước gấp 2 -> 4
				random = (new Random().nextFloat()) * 2 + 2;
				sumMark = (long) (thisPlayer.getLastWinLose() * random);
				break;
			case PERCENT_BET_MARK_5:
				//Cược tương đương tiền thắng lần trước gấp 4 -> 10
				random = (new Random().nextFloat()) * 6 + 4;
				sumMark = (long) (thisPlayer.getLastWinLose() * random);
				break;
			}
			
			if (sumMark > thisPlayer.getAg()) {
				sumMark = thisPlayer.getAg();
			}
			
			// Rounds down to a whole number of minimum units; factor is that unit count. Example:
			// sumMark 1234 with minMark 50 gives factor 24 and sumMark 1200.
			int factor = (int)sumMark / (int)getMinMark(); 
			sumMark = factor * getMinMark();
			int[] listNum = null;
			loggerBot_.info("sumMark " + sumMark + ", index " + indexNum);
			switch(indexNum){
			case PERCENT_BET_NUM_1:
				//Cược 1 cửa
				listBet.add(new BetObject(randomNum(), sumMark));
				break;
			case PERCENT_BET_NUM_2:
				//Cược 2 cửa
				listNum =  randomBet(2,factor);
				int i=0;
				for(i=0; i< listNum.length; i++){
					listBet.add(new BetObject(randomNum(), listNum[i] * getMinMark()));
				}
				break;
			case PERCENT_BET_NUM_3:
				//Cược 3 cửa
				listNum =  randomBet(3,factor);
				for(i=0; i< listNum.length; i++){
					listBet.add(new BetObject(randomNum(), listNum[i] * getMinMark()));
				}
				break;
			case PERCENT_BET_NUM_4:
				//Cược 4 -7 cửa
				listNum =  randomBet(new Random().nextInt(4)+4,factor);
				for(i=0; i< listNum.length; i++){
					listBet.add(new BetObject(randomNum(),listNum[i] * getMinMark()));
				}
				break;
			case PERCENT_BET_NUM_5:
				//Cược lại như ván trước
				listBet.add(new BetObject(-1,-1));
				break;
				default:
					break;
			}
			return listBet;
		} catch (Exception e) {
			e.printStackTrace();
			loggerBot_.error(":===>ERROR===>getMarkBot: " + e.getMessage());
			// Callers get null on any exception here.
			return null;
		}
	}
	
	/**
	 * nextInt(100) + 1 is 1 to 100, so the first branch is taken 89 times in 100 and gives door 1
	 * to 6; otherwise door 7 to 21, matching the 1 to 21 check in processCheckStart.
	 */
	public int randomNum(){
		if(new Random().nextInt(100)+1 < 90){
			return (new Random().nextInt(6)+1);
		}else{
			return (new Random().nextInt(15)+7);
		}
	}
	
	/**
	 * Gives each door 1 unit, then each door but the last a random share of the remainder, and
	 * the last door what is left. For example, (3, 10) may give [3, 1, 6]. If sumCount is smaller
	 * than num, only the first sumCount doors get 1 and the rest stay 0, so (3, 2) gives [1, 1, 0]
	 * and (3, 0) gives [0, 0, 0].
	 */
	public int[] randomBet(int num, int sumCount){
		int sum = sumCount; 
		int[] listNum = new int[num];
		if (sum <= 0) {
			return listNum;
		}
		for(int i=0; i < num; i++){
			listNum[i] = 1;
			sum--;
			if(sum == 0){
				return listNum;
			}
		}
		for(int i=0; i < num; i++){
			if(i < num-1){
				// nextInt(sum) + 1 takes 1 to sum units, so the remainder can run out before the
				// last door, which then keeps only its 1.
				int sum_tmp = new Random().nextInt(sum)+1;
				listNum[i] += sum_tmp;
				sum -= sum_tmp;
				if(sum == 0){
					return listNum;
				}
			}else{
				if(i == num-1){
					listNum[i] += sum;
				}
			}
		}
		return listNum;
	}
	
	/**
	 * Picks a tier from the bot's balance, then maps that tier to a minimum betting unit. Example:
	 * a balance of 3,000,000 selects tier 100,000, which maps to 50; a balance of 60,000,000
	 * selects 5,000,000, which maps to 1000.
	 */
	public long getMinMark() {
		long maxMark = 10000000L;
		if (thisPlayer.getAg() >= 50000000L) {
			maxMark = 5000000L;
		} else if (thisPlayer.getAg() >= 10000000L) {
			maxMark = 1000000L;
		} else if (thisPlayer.getAg() >= 5000000L) {
			maxMark = 500000L;
		} else if (thisPlayer.getAg() >= 1000000L) {
			maxMark = 100000L;
		} else if (thisPlayer.getAg() >= 500000L) {
			maxMark = 50000L;
		} else if (thisPlayer.getAg() >= 100000L) {
			maxMark = 10000L;
		} else if (thisPlayer.getAg() >= 50000L) {
			maxMark = 5000L;
		} else if (thisPlayer.getAg() >= 10000L) {
			maxMark = 1000L;
		} else if (thisPlayer.getAg() >= 5000L) {
			maxMark = 500L;
		} else if (thisPlayer.getAg() >= 1000L) {
			maxMark = 100L;
		} else if (thisPlayer.getAg() < 1000L) {
			if (thisPlayer.getAg() >= 500L) {
				maxMark = 50L;
			} else if (thisPlayer.getAg() >= 100L) {
				maxMark = 10L;
			} else if (thisPlayer.getAg() >= 50L) {
				maxMark = 5L;
			} else if (thisPlayer.getAg() >= 10L) {
				maxMark = 1L;
			}
		}

		long minMark = 10000000L;
		if (maxMark == 10000000L) {
			minMark = 5000L;
		} else if (maxMark == 5000000L) {
			minMark = 1000L;
		} else if (maxMark == 1000000L) {
			minMark = 500L;
		} else if (maxMark == 500000L) {
			minMark = 100L;
		} else if (maxMark == 100000L) {
			minMark = 50L;
		} else if (maxMark == 50000L) {
			minMark = 10L;
		} else if (maxMark == 10000L) {
			minMark = 5L;
		} else if (maxMark <= 5000L) {
			minMark = 1L;
		} else if (maxMark == 5000L) {
			minMark = 100L;
		} else if (maxMark == 1000L) {
			minMark = 50L;
		} else if (maxMark == 500L) {
			minMark = 10L;
		} else if (maxMark >= 50L) {
			minMark = 5L;
		} else {
			minMark = 1L;
		}
		return minMark;
	}
	
	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}
}
