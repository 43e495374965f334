/*
 * Plays Ludo for one bot by keeping a local model of the table and answering server events.
 * handleGamePacket decodes each JSON packet under a lock and dispatches on "evt". Table events
 * fill otherPlayer and thisPlayer. "sh" echoes update horse positions and kicks. A "roll" by this
 * bot chooses a horse through a fixed priority list, with kickHourse, randomHorse and
 * updatePostion sharing the dice value in jump. Every outgoing request goes through sendEvt, which
 * schedules a delayed packet on the shared executor.
 */
package com.welvivio.ludo;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class LudoBotHandler {
	private static final Logger LOGGER = Logger.getLogger(LudoBotHandler.class);
	private static Logger loggerBot = Logger.getLogger("LudoBot_LogFinish");
	/**
	 * Static, so every handler instance shares it and packets for all bots are processed one at a
	 * time.
	 */
	private static final Object lock = new Object();
	private int typeTable;
	/**
	 * Table value taken from "M", defaulting to 500000 on "ctable" when absent.
	 */
	private long mark;
	
	/**
	 * Opponents at the table: cleared and rebuilt on "ctable" and "stable", appended on "jtable".
	 */
	public final List<Player> otherPlayer = new ArrayList<>();
	public Player thisPlayer = new Player();
	private String screenName;
	/**
	 * Dice value from the latest "roll", which updatePostion adds to the chosen horse's jump
	 * count.
	 */
	private int jump = 0;
	/**
	 * Event being handled; sendEvt reads it to force a 5-second delay while processing "sgame".
	 */
	private String evt;
	
	/**
	 * screenName and evt are refreshed on every packet before dispatch; events not in the switch
	 * are ignored.
	 */
	public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
		try {
			synchronized (lock) {
				String data = new String(packet.gamedata, "UTF-8");
				LOGGER.info(data);
				JsonObject json = (JsonObject) BotImpl.parser.parse(data);
				screenName = botImpl.getBot().getScreenname();
				evt = json.get("evt").getAsString();
				
				switch(evt){
				case "ctable":
					processCreateTable(json, botImpl);
					break;
				case "stable":
					processSTable(json, botImpl);
					break;
				case "jtable":
					processJoinTable(json, botImpl);
					break;
				case "sgame":
					processStartGame(json, botImpl);
					break;
				case "roll":
					processRoll(json, botImpl);
					break;
				case "sh":
					processSelectToken(json, botImpl);
					break;
				case "finish":
					processFinishGame(json, botImpl);
					break;
				}
			}
		} catch(Exception ex){
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * Reused across finish events, so each log line overwrites the same three properties.
	 */
	private JsonObject writeLog = new JsonObject();
	/**
	 * Holds the latest request built; sendEvt captures the object it is given, so replacing req
	 * later does not change a send already scheduled.
	 */
	private JsonObject req;
	/**
	 * "data" is a JSON string holding an array of results; only the entry whose N equals this
	 * bot's name is logged, with win 1 when money is positive and -1 otherwise, so M = -2000 logs
	 * win -1.
	 */
	private void processFinishGame(JsonObject json, BotImpl botImpl) {
		try {
			if (json.has("data")){
				JsonArray arr = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
				for (int i = 0; i < arr.size(); i++) {
					JsonObject temp = arr.get(i).getAsJsonObject();
					if (screenName.equals(temp.get("N").getAsString())) {
						int money = temp.get("M").getAsInt();						
						writeLog.addProperty("name", screenName);
						writeLog.addProperty("money", money);
						if (money > 0) {
							writeLog.addProperty("win", 1);
						} else {
							writeLog.addProperty("win", -1);
						}
						loggerBot.info(writeLog.toString());
						break;
					}
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * If this bot plays first it queues a roll; because evt is "sgame", sendEvt turns the 0 delay
	 * into 5 seconds.
	 */
	private void processStartGame(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("first").getAsString();
			for(int i = 0; i < otherPlayer.size(); i++) {
				otherPlayer.get(i).reset();
				
			}
			for(int i = 0; i < otherPlayer.size(); i++) {
				thisPlayer.reset();
				
			}
			
			if(name.equals(screenName)) {
				req = new JsonObject();
				req.addProperty("evt", "roll");
				sendEvt(req, botImpl, 0);
				
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * If "next" names this bot, it only schedules a roll after 2 to 4 seconds. If the roll was
	 * this bot's own, one horse is moved, checked in this order: a type-1 horse reaching 5, a
	 * horse landing on an opponent, a horse with jump 40 or more, a horse ending 1 to 5 cells
	 * behind an opponent, a horse still off the board on a 6, then randomHorse.
	 */
	private void processRoll(JsonObject json, BotImpl botImpl) {
		try {
			String name = json.get("user").getAsString();
			String next = null;
			int number = json.get("number").getAsInt();
			// Stored so updatePostion can add the dice to whichever horse is chosen below.
			jump = number;
			
			if (json.has("next")){
				next = json.get("next").getAsString();
			}
			
			if(screenName.equals(next)){
				req = new JsonObject();
				req.addProperty("evt", "roll");
				sendEvt(req, botImpl, new Random().nextInt(3)+2);
				return;
			}
			
			if(screenName.equals(name)){
				// uu tien kim ngua
				LOGGER.info("ngua ve dich");
				for (HorsePostion hpos: thisPlayer.getLstHorse()){
					if(hpos.getType() == 1){
						// Example: a type-1 horse at position 2 with dice 3 reaches 5 and is moved
						// first.
						if (number + hpos.getPosition() == 5){
							req = new JsonObject();
							req.addProperty("evt", "sh");
							req.addProperty("id", hpos.getHid());
							updatePostion(hpos.getHid(), thisPlayer.getLstHorse());
							sendEvt(req, botImpl, 0);
							return;
						}
					}
				}

				LOGGER.info("tim ngua de da");
				// A true result means kickHourse has already scheduled the move.
				if (kickHourse(thisPlayer.getLstHorse(), number, botImpl, 0)) return;
				LOGGER.info("ngua ve dich");
				for (HorsePostion hpos: thisPlayer.getLstHorse()){
					if(hpos.getJump() >= 40){
						req = new JsonObject();
						req.addProperty("evt", "sh");
						req.addProperty("id", hpos.getHid());
						updatePostion(hpos.getHid(), thisPlayer.getLstHorse());
						sendEvt(req, botImpl, 0);
						return;
					}
				}
				
				LOGGER.info("duoi theo ngua");
				if (kickHourse(thisPlayer.getLstHorse(), number, botImpl, 1)) return;
				
				// A 6 with at most one type-0 horse on the board brings out a horse at position 0
				// or below that is not type 1.
				if(number == 6){
					int activeHorse = countHorse(thisPlayer.getLstHorse(), 0);
					if(activeHorse <= 1){
						for (HorsePostion hpos: thisPlayer.getLstHorse()){
							if(hpos.getPosition() <= 0 && hpos.getType() != 1){
								req = new JsonObject();
								req.addProperty("evt", "sh");
								req.addProperty("id", hpos.getHid());
								sendEvt(req, botImpl, 0);
								return;
							}
						}
						
						randomHorse(thisPlayer, botImpl);
					} else {
						randomHorse(thisPlayer, botImpl);
					}
				} else {
					randomHorse(thisPlayer, botImpl);
				}
				
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/** 
	 * @param lstHourse	-- danh sach ngua
	 * @param dice	-- dice value
	 * @param botImpl	-- object
	 * @param flag	-- 0: kick a horse on the landing cell, 1: chase a horse just ahead
	 * @return whether a move was sent
	 */
	private boolean kickHourse(List<HorsePostion> lstHourse, int dice, BotImpl botImpl, int flag){
		// Flag 0 compares positions on the landing cell, flag 1 looks 1 to 5 cells ahead. Both
		// send at most one "sh", then return true.
		int postion = 0;
		// Only type-0 horses at position 0 or more are tried, taken from thisPlayer's own list.
		for(HorsePostion hpos: thisPlayer.getLstHorse()){
			if(hpos.getType() != 0 || hpos.getPosition() < 0){
				continue;
			}
			
			postion = hpos.getPosition() + dice;
			// The track wraps at 52 cells: position 50 with dice 4 gives 54, which becomes 2.
			if(postion >= 52) postion = postion - 52;
			
			for(Player player: otherPlayer){
				// Opponents with usertype 10 or more are never targeted.
				if(player.getUsertype() >= 10){
					continue;
				}
				for(HorsePostion otherHpos: player.getLstHorse()){
					if (otherHpos.getType() != 0){
						continue;
					}
					
					if(otherHpos.getPosition() == postion && flag == 0){
						LOGGER.info("send evt");
						req = new JsonObject();
						req.addProperty("evt", "sh");
						req.addProperty("id", hpos.getHid());
						updatePostion(hpos.getHid(), thisPlayer.getLstHorse());
						sendEvt(req, botImpl, 0);
						return true;
					}
					
					// Example for flag 1: landing at 10 matches an opponent at 11 to 15, while an
					// opponent at position 0 is excluded by the last test.
					if(flag == 1 && 
							otherHpos.getPosition() - postion < 6 && otherHpos.getPosition() - postion > 0
							&& otherHpos.getPosition() > 0) {
						LOGGER.info("send evt");
						req = new JsonObject();
						req.addProperty("evt", "sh");
						req.addProperty("id", hpos.getHid());
						updatePostion(hpos.getHid(), thisPlayer.getLstHorse());
						sendEvt(req, botImpl, 0);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Counts horses of the given type at position 0 or more; processRoll uses type 0 to count
	 * horses already on the board.
	 */
	private int countHorse(List<HorsePostion> lstHorse, int type){
		int count = 0;
		
		for (HorsePostion hop: lstHorse){
			if (hop.getPosition() >= 0 && hop.getType() == type){
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Moves the active horse with the largest jump. With no active horse, one "sh" is sent for
	 * the first type-1 horse below position 5.
	 */
	private void randomHorse(Player thisPlayer, BotImpl botImpl) {
		// A new list, so sorting it leaves the player's own horse order untouched.
		List<HorsePostion> lsHorse = getlistHorseActive(thisPlayer);
		sortPostion(lsHorse);
		LOGGER.info("lst hourse size: " + lsHorse.size());
		// With no type-0 horse on the board, the first type-1 horse below position 5 is sent; if
		// none exists, nothing is sent this turn.
		if(lsHorse.size() <= 0){
			for(int i = 0; i < thisPlayer.getLstHorse().size(); i++){
				if (thisPlayer.getLstHorse().get(i).getPosition() < 5 && thisPlayer.getLstHorse().get(i).getType() == 1) {
					int hid = thisPlayer.getLstHorse().get(i).getHid();
					req = new JsonObject();
					req.addProperty("evt", "sh");
					req.addProperty("id", hid);
					sendEvt(req, botImpl, 0);
					updatePostion(hid, thisPlayer.getLstHorse());
					return;
				}
			}
			
			return;
		}
		LOGGER.info("horse: " + lsHorse.get(0).getPosition() + ", type: " + lsHorse.get(0).getJump());
		
		if(lsHorse.size() >= 2){
			LOGGER.info("horse: " + lsHorse.get(1).getPosition() + ", type: " + lsHorse.get(1).getJump());
		}
		// After sorting, index 0 is the horse with the largest jump.
		int hid = lsHorse.get(0).getHid();
		
		req = new JsonObject();
		req.addProperty("evt", "sh");
		req.addProperty("id", hid);
		sendEvt(req, botImpl, 0);
		updatePostion(hid, thisPlayer.getLstHorse());		
	}
	
	private List<HorsePostion> getlistHorseActive(Player thisPlayer){
		List<HorsePostion> lsHorse = new ArrayList<>();
		
		for (HorsePostion hp: thisPlayer.getLstHorse()){
			if(hp.getPosition() >= 0 && hp.getType() == 0){
				lsHorse.add(hp);
			}
		}
		
		return lsHorse;
	}
	
	/**
	 * Orders horses by jump from largest to smallest, so jumps 12, 30 and 7 sort to 30, 12, 7.
	 */
	private void sortPostion(List<HorsePostion> lstHorse){
		Collections.sort(lstHorse, new Comparator<HorsePostion>() {

			@Override
			public int compare(HorsePostion o1, HorsePostion o2) {
				if(o1.getJump() > o2.getJump()) return -1;
				return 1;
			}
			
		});
	}
	
	/**
	 * Only the jump count is advanced here; the position is set later from the server's "sh" echo
	 * in processSelectToken.
	 */
	private void updatePostion(int hid, List<HorsePostion> lstHorse){
		for(HorsePostion horse: lstHorse){
			if(horse.getHid() == hid){
				horse.setJump(horse.getJump() + jump);
			}
		}
	}
	
	/**
	 * Applies a move echoed by the server. Each "kick" entry first sends that user's horse back to
	 * -1, and this bot's kicked horse also has its jump reset to 0. The moved horse tid of "user"
	 * then takes the new position and type. For this bot, type 1 sets jump to -1. A roll follows
	 * after 2 or 3 seconds when "next" names this bot, or when "next" is absent and the mover is
	 * this bot.
	 */
	private void processSelectToken(JsonObject json, BotImpl botImpl) {
		try {
			String currentName = json.get("user").getAsString();
			String nextUser = "";
			if(json.has("next"))
				nextUser = json.get("next").getAsString();
			/**
			 * them action cho bot vi tri
			 */
			int tid = json.get("tid").getAsInt();
			// "kick" must be present, even if empty; a missing field throws and the whole update
			// is skipped.
			JsonArray arr = json.get("kick").getAsJsonArray();
			if(arr.size() > 0) {
				for (int i = 0; i < arr.size(); i++) {
					JsonObject temp = arr.get(i).getAsJsonObject();
					String namek = temp.get("userK").getAsString();
					LOGGER.info("namek "+namek);
					for(Player player : otherPlayer) {
						if(player.getUsername().equals(namek)) {
							int hid = temp.get("tid").getAsInt();
							for(HorsePostion hp : player.getLstHorse()) {
								if(hid == hp.getHid()) {
									hp.setPosition(-1);
								}
							}
						}
					}
					
					if(thisPlayer.getUsername().equals(namek)) {
						int hid = temp.get("tid").getAsInt();
						for(HorsePostion hp : thisPlayer.getLstHorse()) {
							if(hid == hp.getHid()) {
								hp.setPosition(-1);
								hp.setJump(0);
							}
						}
					}
				}
			}
			if(currentName.equals(thisPlayer.getUsername())) {
				for(HorsePostion hoPostion : thisPlayer.getLstHorse()) {
					if(hoPostion.getHid() == tid) {
						hoPostion.setPosition(json.get("position").getAsInt());
						hoPostion.setType(json.get("type").getAsInt());
						if(hoPostion.getType() == 1){
							hoPostion.setJump(-1);
						}
					}
				}
			} else {
				
				for(Player player : otherPlayer) {
					if(player.getUsername().equals(currentName)) {
						for(HorsePostion hoPostion : player.getLstHorse()) {
							if(hoPostion.getHid() == tid) {
								hoPostion.setPosition(json.get("position").getAsInt());
								hoPostion.setType(json.get("type").getAsInt());
							}
						}
					}
				}
			}
			
			if(nextUser.length() > 0){
				if(nextUser.equals(screenName)){
					req = new JsonObject();
					req.addProperty("evt", "roll");
					// nextInt(2)+2 gives a delay of 2 or 3 seconds.
					sendEvt(req, botImpl, new Random().nextInt(2)+2);
				}
			} else {
				if(currentName.equals(screenName)){
					req = new JsonObject();
					req.addProperty("evt", "roll");
					sendEvt(req, botImpl, new Random().nextInt(2)+2);
				}
			}
		} catch(Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * The packet is built when the action runs, so pid and table id are read at send time. The
	 * delay is 5 seconds during "sgame", a 0 becomes 3 or 4 seconds, and any other value is used
	 * as given.
	 */
	private void sendEvt(JsonObject jsonObject, BotImpl botImpl, int timeout) {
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
		if ("sgame".equals(evt)){
			timeout = 5;
		} else {
			if (timeout == 0){
				timeout = new Random().nextInt(2)+3;
			}
		}
		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
	}
	
	/**
	 * Appends the joining player to otherPlayer. All seven fields are required; if one is missing,
	 * the exception handler runs and no player is added.
	 */
	private void processJoinTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			String name = jsonData.get("N").getAsString();
			Long Ag = jsonData.get("AG").getAsLong();
			Integer LQ = jsonData.get("LQ").getAsInt();
			Integer VIP = jsonData.get("VIP").getAsInt();
			Boolean isStart = jsonData.get("isStart").getAsBoolean();
			Integer id = jsonData.get("id").getAsInt();
			Short type = jsonData.get("UserType").getAsShort();
			
			Player player = new Player();
			player.setUsername(name);
			player.setAG(Ag);
			player.setLQ(LQ);
			player.setVIP(VIP);
			player.setIsStart(isStart);
			player.setUserid(id);
			player.setUsertype(type);
			otherPlayer.add(player);
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}

	/**
	 * Rebuilds otherPlayer from "ArrP", and the entry matching the bot's own screen name fills
	 * thisPlayer instead. T defaults to 0 and M defaults to 500000. Only JsonSyntaxException is
	 * caught here, so other failures reach handleGamePacket's handler.
	 */
	private void processCreateTable(JsonObject json, BotImpl botImpl) {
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
				setMark(500000L);
			}
			
			otherPlayer.clear();
			JsonArray array = jsonData.getAsJsonArray("ArrP");
			for (int i = 0; i < array.size(); i++) {
				JsonObject jsonObject = array.get(i).getAsJsonObject();
				String name = jsonObject.get("N").getAsString();
				long AG = jsonObject.get("AG").getAsLong();
				int id = jsonObject.get("id").getAsInt();	
				Integer userType = jsonObject.get("UserType").getAsInt();
				if (!name.equals(botImpl.getBot().getScreenname())) {
					Player player = new Player();
					player.setAG(AG);
					player.setUsername(name);
					player.setUserid(id);
					player.setUsertype(userType.shortValue());
					otherPlayer.add(player);
				} else {
					thisPlayer.setUsername(name);
					thisPlayer.setAG(AG);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
				}
			}
		} catch (JsonSyntaxException ex) {
			BotImpl.exception(ex);
		}
	}

	/**
	 * Same rebuild as processCreateTable, but "M" is required and any exception is handled here.
	 */
	private void processSTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = BotImpl.parser.parse(json.get("data")
					.getAsString()).getAsJsonObject();

			if (jsonData.has("T")) {
				setTypeTable(jsonData.get("T").getAsInt());
			} else {
				setTypeTable(0);
			}
			setMark(jsonData.get("M").getAsInt());

			otherPlayer.clear();
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");

			for (int i = 0; i < arrP.size(); i++) {
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				Long Ag = jsonP.get("AG").getAsLong();
				Integer id = jsonP.get("id").getAsInt();
				Integer userType = jsonP.get("UserType").getAsInt();
				if (!name.equals(botImpl.getBot().getScreenname())) {
					Player player = new Player();

					player.setUsername(name);
					player.setAG(Ag);
					player.setUserid(id);
					player.setUsertype(userType.shortValue());
					otherPlayer.add(player);

				} else {
					thisPlayer.setUsername(name);
					thisPlayer.setAG(Ag);
					thisPlayer.setUserid(id);
					thisPlayer.setUsertype(userType.shortValue());
				}
			}
		} catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * Table type from "T", 0 when the field is absent.
	 */
	public int getTypeTable() {
		return typeTable;
	}

	public void setTypeTable(int typeTable) {
		this.typeTable = typeTable;
	}

	/**
	 * Table value set from "M" by the create and table-state events.
	 */
	public long getMark() {
		return mark;
	}

	public void setMark(long mark) {
		this.mark = mark;
	}
	
}
