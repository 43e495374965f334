/*
 * Drives one bot seat at a card table by reacting to JSON events the server pushes.
 * handleGamePacket decodes each packet and dispatches on its "evt" name to a handler. The handlers
 * update state shared across rounds: the table stake in mark, the roster in listOtherPlayer, the
 * bot's own record in thisPlayer, and per-round values such as bmlst, TypeScore, Rate and isLucky.
 * Table setup ("ctable" or "stable") fills thisPlayer, whose name later handlers match against.
 * "finish" records the round's result, and getMarkBot reads it at the next "startdealer" to pick a
 * bet from a configured probability table. Bets, card decisions and chat messages go back through
 * delayed Actions on Bot.executor.
 */
package com.welvivio.pokdeng;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class GoldenShanPlus {
	/**
	 * Stake of the table, set from "M" in ctable/stable; getMarkBot chooses its bet table by this
	 * exact value and scales the chosen rate by it.
	 */
	private long mark;
	private int typeTable; 

	/**
	 * Static, so every instance in the JVM handles its events under this same monitor, not one
	 * lock per bot.
	 */
	private static final Object lock = new Object();
	/**
	 * The bot's own bet for the round, set from its echoed "bm" event and again by getMarkBot.
	 */
	private long BlindMoney =0;
	/**
	 * TypeScore and Rate hold the hand score and rate reported by "lc"; processGetLastCard reads
	 * them and "finish" zeroes them.
	 */
	private int TypeScore=0;
	private int Rate=0;
	/**
	 * Set only by a "lucky" event; lets the bot draw in processGetLastCard when no score rule
	 * applies.
	 */
	private boolean isLucky=false;
	/**
	 * Column indices into each row of the bet config used by getMarkBot: 0 is the result to match,
	 * 1 and 2 bound the last rate mark, 3 to 8 hold six probabilities.
	 */
	public static final int WIN_OR_LOSE=0;
	public static final int RATE_MARK_MIN=1;
	public static final int RATE_MARK_MAX=2;
	public static final int PERCENT1=3;
	public static final int PERCENT6=8;
	/**
	 * Roster rebuilt by ctable/stable; it also holds thisPlayer itself, since both handlers add
	 * the bot's own entry.
	 */
	private List<PokdengObjectPlayer> listOtherPlayer = new ArrayList<PokdengObjectPlayer>();
	/**
	 * Names of other players who bet this round, in arrival order and possibly repeated; cleared
	 * at "finish".
	 */
	private List<String> bmlst = new ArrayList<String>();
 
	private PokdengObjectPlayer thisPlayer = new PokdengObjectPlayer();
	/**
	 * The logger is named after PokdengHandler, so these lines appear under that category.
	 */
	private static Logger loggerBot_ = Logger.getLogger(PokdengHandler.class);
	/**
	 * Last non-system dealer name; it stays set across rounds until another startdealer replaces
	 * it.
	 */
	private String dealer=null;
	
	/**
	 * The UTF-8 body is parsed as one JSON object. Events not listed hit default and are ignored,
	 * and a parse failure or handler exception is reported and the packet dropped.
	 */
	public void  handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
		try {
			synchronized (lock) {
				try {
					String data = new String(packet.gamedata, "UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					String evt = json.get("evt").getAsString();
					switch (evt) {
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
					case "bm":
						processBet(json, botImpl);
						break;
					case "lc":
						processLC(json, botImpl);
						break;
					case "chattable":
						processChattable(json, botImpl);
						break;
					case "lucky":
						processLucky(json, botImpl);
						break;
					case "startdealer":
						processStartDealer(json, botImpl);
						break;
					case "timeout":
						processGetLastCard(json, botImpl);
						break;
					case "ctable":
						processCTable(json, botImpl);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}
		}
		catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Shared scratch request; each send builds a fresh object, so overwriting req never changes a
	 * send already scheduled.
	 */
	private JsonObject req =null;

	/**
	 * Replies only to an item thrown at this bot by a player in bmlst, and only 40% of the time.
	 * Name and NName are swapped so the reply goes back to the sender. Example: an incoming item
	 * at index 2 is answered from indices 0 to 4, one at index 5 from 4 to 6, after 2 or 3
	 * seconds.
	 */
	private void processChattable(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("Name").getAsString();
			String nname = json.get("NName").getAsString();
			
			loggerBot_.info("tableID: " + botImpl.getTableID()+"#"+botImpl.getBot().getId() +"#" +botImpl.getBot().getPid());
			loggerBot_.info("chatTable: ID: " + botImpl.getBot().getPid() + "#" + botImpl.getBot().getScreenname() + ", name:" + name+ ", nname: " + nname + ", tableID: " + botImpl.getTableID());
			
			if(!nname.equals(botImpl.getBot().getScreenname())) return; //to me
			if(!checkName(name)) return;
			
	        loggerBot_.info("screenName: " + botImpl.getBot().getScreenname());
			String T = json.get("T").getAsString();
			loggerBot_.info("T: " + T);
			if(getRandom(100)<40){
				int index = getThrowThing(T); 
				if(index <=3){
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
					sendEvt(req, botImpl, GameUtil.random.nextInt(2)+2);
				}else{
					req = new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(3)+4]);
					sendEvt(req, botImpl, GameUtil.random.nextInt(2)+2);
				}
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * Linear match against bmlst, so only players who bet this round count; repeated names do no
	 * harm.
	 */
	private boolean checkName(String name) {
		for(int i=0;i<bmlst.size();i++){
			if(name.equals(bmlst.get(i))) return true;
		}
		return false;
	}

	private void autothrowThing(BotImpl botImpl) {
		if (getRandom(100) < 30 && bmlst.size()>0) {
			int index = getRandom(bmlst.size());
			if(bmlst.get(index).equals(thisPlayer.getName())) return;
			loggerBot_.info("autothrowThing: id: " + botImpl.getBot().getId() +"#" +botImpl.getBot().getScreenname() + "#" + bmlst.get(index));
			req = new JsonObject();
			req.addProperty("evt", "chattable");
			req.addProperty("Name", thisPlayer.getName());
			req.addProperty("NName", bmlst.get(index));
			req.addProperty("Data", "");
			req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
			sendEvt(req, botImpl, GameUtil.random.nextInt(2)+1);
		}
	}
	
	/**
	 * An item not found in Emotion.THROW_THING yields 0, so it is answered like the first item.
	 */
	private int getThrowThing(String t) {
		for (int i = 0; i < Emotion.THROW_THING.length; i++) {
			if(t.equals(Emotion.THROW_THING[i])) return i;
		}
		return 0;
	}
	/**
	 * The packet is built when the action runs, so pid and table id are read at send time, not
	 * when it is scheduled.
	 */
	private void sendEvt(final JsonObject jsonObject, final BotImpl botImpl, int timeout) {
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
		// A zero delay becomes 3 or 4 seconds; any other value is used as seconds unchanged.
		if(timeout == 0) timeout = new Random().nextInt(2)+3;
		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
		
	}
	/**
	 * Table snapshot; "data" is itself a JSON string and is parsed a second time.
	 */
	private void processCTable(JsonObject json, BotImpl botImpl) {

		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			
			if (jsonData.has("T")) {
				setTypeTable(jsonData.get("T").getAsInt());
			} else {
				setTypeTable(0);
			}
			// set markTable
			if (jsonData.has("M")) {
				setMark(jsonData.get("M").getAsInt());
			} else
				setMark(500000);

			// Rebuilt from scratch so players from an earlier snapshot do not linger.
			listOtherPlayer.clear();
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				Integer Ag = jsonP.get("AG").getAsInt();
				Integer id = jsonP.get("id").getAsInt();
				Integer userType = jsonP.get("UserType").getAsInt();
				// The bot is recognised by screen name; its entry updates the persistent
				// thisPlayer rather than a new object, and that same object joins the roster.
				if (!name.equals(botImpl.getBot().getScreenname())) {
					PokdengObjectPlayer player = new PokdengObjectPlayer();
					player.setName(name);
					player.setAg(Ag);
					player.setUserid(id);
					player.setUsertype(userType.shortValue());
					player.setIsActive(true);
					player.setLastWin(0);
					player.setLastRateMark(0);
					listOtherPlayer.add(player);
				} else { 

					// The bot's bet starts equal to the table stake, so the first rate mark
					// computed at finish equals the reported rate.
					thisPlayer.setMark(getMark());
					thisPlayer.setName(name);
					thisPlayer.setAg(Ag);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
					thisPlayer.setIsActive(true);
					// With LastWin at 0, the next getMarkBot call matches config rows whose column
					// 0 is 0.
					thisPlayer.setLastWin(0);
					thisPlayer.setLastRateMark(0);
					listOtherPlayer.add(thisPlayer);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	private int getRandom(int random) {
		return GameUtil.random.nextInt(random);
	}
	
	/**
	 * bmlst is emptied first, so the next round's chat replies only consider fresh bets. Only the
	 * bot's own entry is processed; if none matches, nothing else changes.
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
					
					// The emotion runs before LastWin is updated and uses only the sign of M.
					processEmotion(botImpl,M,true);
					
					// A zero result counts as a loss: r stays -1 and LastWin becomes 2.
					short r = -1;
					if (M > 0) {
						r = 1;
						thisPlayer.setLastWin(1);
					} else {
						thisPlayer.setLastWin(2);
					}
					
					// Example: rate 2, bot bet 3000, table stake 1000 gives 2 * 3000 / 1000 = 6,
					// the value getMarkBot compares with columns 1 and 2.
					thisPlayer.setLastRateMark(rate * thisPlayer.getMark() / getMark()); //rate * mark bot dat / mark table -> de tra lai 1x, 3x, tien hien tai khop vao bang
					
					thisPlayer.setAg(jsonP.get("AG").getAsInt());
					
					// Cleared so a round with no "lc" event does not reuse this round's score in
					// processGetLastCard.
					TypeScore =0;
					Rate=0;
					
					// Card ids are mapped to deck cards by getI(); an id with no match is skipped,
					// so arrReturn may be shorter than ArrCard.
					JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();
					List<PokdengCard> arrReturn = new ArrayList<PokdengCard>();
					for (int k = 0; k < arrC.size(); k++) {
						for (PokdengCard card : getListCard()) {
							if (arrC.get(k).getAsInt() == card.getI()) {
								arrReturn.add(card);
								break;
							}
						}
					}
					LogBotPokdeng logBot = new LogBotPokdeng(botImpl.getTable().getId(), 1004, thisPlayer.getUserid(),
							thisPlayer.getName(), mark, r , jsonP.get("M").getAsLong(),arrReturn,thisPlayer.getScore());
					loggerBot_.info(":===>processFinish: " + BotImpl.gson.toJson(logBot));
					
					return;
				}
				
				
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	/**
	 * With a known dealer other than the bot and isFinish true, 30% of the time it throws an item
	 * at the dealer 2 to 6 seconds later. Otherwise, 30% of the time it posts a happy or sad
	 * emotion to the whole table (empty NName) 3 to 6 seconds later. M matters only by its sign.
	 */
	private void processEmotion(BotImpl botImpl, int M, boolean isFinish) {
		try {
		
			if(dealer!=null&&!dealer.equals(thisPlayer.getName())&&isFinish){  
					if (getRandom(100) < 30) {
						loggerBot_.info("nemvaodealer");
						if (M > 0) {
							req = new JsonObject();
							req.addProperty("evt", "chattable");
							req.addProperty("Name", thisPlayer.getName());
							req.addProperty("NName", dealer);
							req.addProperty("Data", "");
							// A win picks indices 0 to 4 and a loss picks 4 to 6, so index 4 is in
							// both. The throw is sent 2 to 6 seconds later.
							req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
							sendEvt(req, botImpl, new Random().nextInt(5)+2);
						} else {
							req = new JsonObject();
							req.addProperty("evt", "chattable");
							req.addProperty("Name", thisPlayer.getName());
							req.addProperty("NName", dealer);
							req.addProperty("Data", "");
							req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(3) + 4]);
							sendEvt(req, botImpl, new Random().nextInt(5)+2);
						}
					}
			}else{  
				// Taken when no dealer is known, the bot is the dealer, or isFinish is false.
				if (getRandom(100) < 30)  {
					if (M > 0) {
						req = new JsonObject();
						req.addProperty("evt", "chattable");
						req.addProperty("Name", thisPlayer.getName());
						req.addProperty("NName", "");
						req.addProperty("Data", "");
						req.addProperty("T", Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
						sendEvt(req, botImpl, new Random().nextInt(4)+3);
						
					} else {
						req = new JsonObject();
						req.addProperty("evt", "chattable");
						req.addProperty("Name", thisPlayer.getName());
						req.addProperty("NName", "");
						req.addProperty("Data", "");
						req.addProperty("T", Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
						sendEvt(req, botImpl, new Random().nextInt(4)+3);
						
					}
				}
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	/**
	 * Bets from other players feed bmlst; the bot's own echoed bet records its stake for the rate
	 * mark at finish.
	 */
	private void processBet(JsonObject json, BotImpl botImpl) {
		try {
			if (json.has("N")) {
				if (!json.get("N").getAsString().equals(thisPlayer.getName())){
						bmlst.add(json.get("N").getAsString());
				 }
				// Only the bot's own bet sets BlindMoney and its mark.
				else if (json.has("M")) {
					BlindMoney = json.get("M").getAsLong();
					thisPlayer.setMark(BlindMoney); 
				} 
			 }
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	/**
	 * Removes only the first player with that name; breaking right after remove ends the for-each
	 * before its iterator would throw ConcurrentModificationException.
	 */
	private void processLeftTable(JsonObject json, BotImpl botImpl) {
		try { 
			String name = json.get("Name").getAsString();

			for (PokdengObjectPlayer p : listOtherPlayer) {
				if (p.getName().equals(name)) {
					listOtherPlayer.remove(p);
					break;

				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Same as processCTable except that M is required: if it is absent, get returns null and the
	 * exception fires before the roster is cleared, leaving the old roster in place.
	 */
	private void processSTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
 
			if (jsonData.has("T")) {        
				setTypeTable(jsonData.get("T").getAsInt());
			} else {
				setTypeTable(0);
			}

			setMark(jsonData.get("M").getAsInt());
			// set markTable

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
					listOtherPlayer.add(player);
				} else { 
					
					// The bot's bet again starts at the table stake.
					thisPlayer.setMark(jsonData.get("M").getAsInt());
					thisPlayer.setName(name);
					thisPlayer.setAg(Ag);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
					thisPlayer.setIsActive(true);
					thisPlayer.setLastWin(0);
					thisPlayer.setLastRateMark(0);
					listOtherPlayer.add(thisPlayer);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Adds the joiner with name, AG and id only; a repeated join adds a second entry.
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
			listOtherPlayer.add(player);
			
			loggerBot_.info("===>processJoinTable :IDTable=> " + botImpl.getTableID() +" Bot:" +botImpl.getBot().getScreenname()+" - player_name: " + player.getName() + " - playerAG: " + player.getAg());
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Records the dealer unless the server names SystemDealer, may emote, then computes and sends
	 * this round's bet.
	 */
	private void processStartDealer(JsonObject json, BotImpl botImpl) {
		try { 
			
			String SystemDealer = json.get("Dealer").getAsString();
			if(!SystemDealer.equals("SystemDealer"))
				dealer=SystemDealer;
			
			// Both processEmotion branches have their own 30% roll, so a message goes out about
			// 30% × 30% = 9% of the time, with the win or loss sign chosen 50/50.
			if (getRandom(100) < 30) {
				int flag = -1;
				if(getRandom(100)<50){	
					flag=1;
				}
				processEmotion(botImpl,flag,true);
			}
			
			long martBot=getMarkBot(botImpl);
			
			loggerBot_.info("markbet: " + martBot);
			
			JsonObject req = new JsonObject();
            req.addProperty("evt", "bm");
            req.addProperty("M",martBot);
            // The bet goes out 1 to 3 seconds later.
            int random = new Random().nextInt(3) + 1;
            sendEvt(req, botImpl, random);
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}

	
	/**
	 * Emotes like processStartDealer but with isFinish false, so it never targets the dealer.
	 * Stores rate and S; absent keys keep earlier values.
	 */
	private void processLC(JsonObject json, BotImpl botImpl) {
		try {
			if (getRandom(100) < 30) {
				int flag = -1;
				if(getRandom(100)<50){	
					flag=1;
				}
				processEmotion(botImpl,flag,false);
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
	 * isLucky becomes true only when data is exactly "true"; missing data or any other text clears
	 * it.
	 */
	private void processLucky(JsonObject json, BotImpl botImpl) {
		try {
			String lucky = "";
			if (json.has("data")) {
				lucky = json.get("data").getAsString();
			}
			
			if (lucky.equals("true")) {
				isLucky = true;
			} else {

				isLucky = false;
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Decides whether to take the last card. Exceptions here are not caught locally and reach
	 * handleGamePacket's catch.
	 */
	public void processGetLastCard(JsonObject json, BotImpl botImpl) {
		
		String NN = json.get("NN").getAsString();
		// Acts only on its own turn or the system dealer's.
		if(!NN.equals(thisPlayer.getName()) && !NN.equals("systemDealer")) return;
		
		int getLastCard = 0;

		// checkPercent runs 0 to 99, so "<= 25" passes 26 of 100 values.
		int checkPercent = new Random().nextInt(100);

		// The first matching rule wins. Draw chances: score 5 rate 1, 26%; score 4 rate 2, 41%;
		// score 4 rate 1, 81%; score 3 rate 2, 91%; score 3 rate 1 and any score below 3, always.
		// Example: score 4 rate 3 matches none, so it draws only when isLucky.
		if ((this.TypeScore == 5) && (this.Rate == 1) && (checkPercent <= 25)) {
			getLastCard = 1;
		} else if ((this.TypeScore == 4) && (this.Rate == 2) && (checkPercent <= 40)) {
			getLastCard = 1;
		} else if ((this.TypeScore == 4) && (this.Rate == 1) && (checkPercent <= 80)) {
			getLastCard = 1;
		} else if ((this.TypeScore == 3) && (this.Rate == 2) && (checkPercent <= 90)) {
			getLastCard = 1;
		} else if ((this.TypeScore == 3) && (this.Rate == 1)) {
			getLastCard = 1;
		} else if (this.TypeScore < 3) {
			getLastCard = 1;
		} else if (this.isLucky) {
			getLastCard = 1;
		}
		// A score of 6 or more overrides every rule, including lucky, so A is sent as 0.
		if (this.TypeScore >= 6)
			getLastCard = 0;
		loggerBot_.info("===>processGetLastCard: name: " + thisPlayer.getName() + " - getLastCard: " + getLastCard);

		final JsonObject req = new JsonObject();
		req.addProperty("evt", "ac");
		req.addProperty("A", getLastCard);
		// Sends "ac" with A set to getLastCard 10 to 14 seconds later.
		int random = new Random().nextInt(5) + 10;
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
	 * Builds a fresh 52-card deck per call: suits 1 to 4, ranks 2 to 14, ids 1 to 52 in that
	 * order; for example suit 2 rank 2 is id 14. Taking lock again is fine because Java monitors
	 * are reentrant. Returns null on exception.
	 */
	private List<PokdengCard> getListCard() {
		synchronized (lock) {
			try {
				List<PokdengCard> arrCard = new ArrayList<PokdengCard>();
				int num = 0;
				for (int i = 1; i < 5; i++) {
					for (int j = 2; j < 15; j++) {
						num++;
						PokdengCard c = new PokdengCard(i, j, num);
						arrCard.add(c);
					}
				}
				return arrCard;
			} 
			catch (Exception e) {
				e.printStackTrace();
				loggerBot_.info(": ERROR getRandomCard : " + e.getMessage());
				return null;
			}
		}
	}
  
	 /**
	  * Chooses the bet table by exact stake, using the 100 table for any other value. The first
	  * row whose column 0 equals LastWin and whose range [column 1, column 2) holds LastRateMark
	  * is used, and a random checkPercent from 0.01 to 1.00 is walked through its six cumulative
	  * probabilities.
	  */
	 private long getMarkBot(BotImpl botImpl)
	 { 
		long markBot=0; 
		 try 
		 {		
			
			float [][] arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_100(); 		
			if (mark == 500) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_500();
			} else if (mark == 1000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_1K();
			} else if (mark == 5000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_5K();
			} else if (mark == 10000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_10K();
			} else if (mark == 50000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_50K();
			} else if (mark == 100000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_100K();
			} else if (mark == 500000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_500K();
			} else if (mark == 1000000) {
				arrDanh = botImpl.getBotLoadedConfig().getPokdengConfig().getArrBet_1M();
			}
			float checkPercent =0;
			float R=0; 
			float rate=0;int idxR=0;float percent=0;
	
			// If no row matches, or a row's probabilities add up to less than checkPercent,
			// markBot stays 0.
			for (int i = 0; i < arrDanh.length; i++) {
				if (thisPlayer.isLastWin() == arrDanh[i][WIN_OR_LOSE] && thisPlayer.getLastRateMark() >= arrDanh[i][RATE_MARK_MIN] && thisPlayer.getLastRateMark() < arrDanh[i][RATE_MARK_MAX]) { 
					checkPercent = (new Random().nextInt(100) + 1) / 100f;
					float sumPercent =0 ;					 
					for (int j = PERCENT1; j <= PERCENT6; j++) {
						  
						R= arrDanh[i][j];	 
						sumPercent+=R; percent=R;
						if (checkPercent <= sumPercent) {
							// Bucket 1 picks a random whole rate between columns 9 and 10
							// inclusive; buckets 2 to 6 take the fixed rate in columns 11 to 15,
							// so rows need at least 16 columns. Example: probabilities 0.5 then
							// 0.3 and checkPercent 0.7 give sums 0.5 then 0.8, so j is 4 and the
							// rate comes from column 11.
							if(j>PERCENT1)
								rate= arrDanh[i][j+7];    //start rate =  11 , continue 
							else{ // j=3 
								int rate_mark_min=(int) arrDanh[i][j+6]; //start 9 ++
								int rate_mark_max=(int) arrDanh[i][j+7];
								rate= new Random().nextInt(rate_mark_max-rate_mark_min + 1) + rate_mark_min;
							} 
									
							// The cast truncates a fractional rate before scaling: rate 2.5 at
							// stake 1000 bets 2000, and rate 3 bets 3000.
							markBot= (long)rate * getMark(); //is mark bot
							
							idxR=j-PERCENT1+1;
			 				break;
						}
					}
					break;
				}
			} 
			
			// Capped at the bot's current AG balance.
			if(markBot > thisPlayer.getAg())
				markBot=thisPlayer.getAg();
			
			BlindMoney=markBot;
			loggerBot_.info("===>getMarkBot: name: " + thisPlayer.getName() + " _____markBot_____: " + markBot + " - Mark: " + mark + " - isLastWin: "+ thisPlayer.isLastWin()+" - getLastRateMark: "+thisPlayer.getLastRateMark()+" - R"+idxR+": "+percent+"% - Rate: "+rate);

		 }catch(Exception e)		 {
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
