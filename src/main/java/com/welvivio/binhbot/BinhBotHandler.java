/*
 * Turns the table's JSON game events into this bot's play and chat. Each packet's gamedata is
 * parsed as JSON and dispatched on its "evt" value. On "lc" the dealt card numbers are arranged
 * through AutoSortCard and sent back as an "fsc" reply. On "stable" the table stake is stored and
 * an "rtable" request is queued. Players who report "fsc" are tracked in otherName, and isFSC
 * records this bot's own report; chat replies and emotions go out only once isFSC is set. Every
 * outgoing message is a delayed Action on Bot.executor.
 */
package com.welvivio.binhbot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class BinhBotHandler {
	private static final Logger _logger = Logger.getLogger("BINHBOTLOG");

	/**
	 * Static, so every handler instance shares it and packets for all bots are handled one at a
	 * time.
	 */
	private static final Object lock = new Object();
	/**
	 * Names of other players that sent "fsc"; cleared on "finish", pruned on "ltable", read by
	 * autothrowThing to pick a target.
	 */
	private ArrayList<String> otherName = new ArrayList<String>();
	private String thisPlayerName = null;
	/**
	 * Becomes true when this bot's own "fsc" echo arrives; no line in this class sets it back to
	 * false.
	 */
	private boolean isFSC = false;
	public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {

		try {
			synchronized (lock) {
				String data = new String(packet.gamedata, "UTF-8");
				JsonObject json = (JsonObject) BotImpl.parser.parse(data);
				_logger.info("log: "+json);
				if (json.get("evt").getAsString().equals("lc")) {
					botImpl.setSorting(true);
					String arrS = json.get("data").getAsString();
					// Strips brackets and whitespace, so "[1, 14, 27]" becomes the tokens "1",
					// "14", "27"; a token that fails to parse is logged and leaves 0 in its slot.
					String[] items = arrS.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",");
					int array[] = new int[items.length];
					for (int i = 0; i < items.length; i++) {
						try {
							array[i] = Integer.parseInt(items[i]);
						} catch (Exception e) {
							_logger.error(e.getMessage(), e);
						}
					}
					// The arrangement type is 7 unless the packet carries "Type" and the stake is
					// at most 100, in which case 1 or 2 is picked at random.
					int type = 7;
					if (json.has("Type")&&botImpl.getMarkTable()<=100) {
						type=new Random().nextInt(2)+1;
					}
					botImpl.binhCards.clear();
					botImpl.binhCards = AutoSortCard.getListSorted(getListCard(array), type, botImpl);
					// The sorted order replaces the raw numbers only when all 13 cards came back;
					// otherwise the dealt array is sent as received.
					if (botImpl.binhCards.size() == 13) {
						array=getCardTrans(botImpl.binhCards);
					}
					final FinishPacket req = new FinishPacket();
					req.setEvt("fsc");
					req.setArr(array);
					Action action = new Action(botImpl.getBot()) {
						@Override
						public void run() {
							try {
								botImpl.setSorting(false);
								final GameTransportPacket gdata = new GameTransportPacket();
								gdata.pid = botImpl.getBot().getPid();
								gdata.tableid = botImpl.getTable().getId();
								gdata.gamedata = BotImpl.gson.toJson(req).getBytes("UTF-8");
								botImpl.getBot().sendPacket(gdata);
							} catch (Exception e) {
								BotImpl.exception(e);
							}
						}
					};
					// The reply is held for 20 to 49 seconds.
					int random = 20 + new Random().nextInt(30);
					Bot.executor.schedule(action, random, TimeUnit.SECONDS);
					// A 30% chance to emote, with a 50/50 choice of happy (1) or sad (-1);
					// processEmotion applies its own isFSC check and a second 30% roll.
					if(getRandom(100)<30){
						int check=-1;
						if(getRandom(100)<50){
							check=1;
						}
						processEmotion(botImpl,check);
					}
				} else if (!json.get("evt").getAsString().equals("jtable")) {
					if (json.get("evt").getAsString().equals("stable")) {
						JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
						thisPlayerName=botImpl.getBot().getScreenname();
						jsonData.getAsJsonArray("ArrP");
						if (jsonData.has("M")) {
							botImpl.setMarkTable(jsonData.get("M").getAsInt());
						} else {
							// A missing "M" falls back to a stake of 500000.
							botImpl.setMarkTable(500000);
						}
						botImpl.setRateRandom(BotImpl.random.nextInt(100));
						JsonObject req = new JsonObject();
						req.addProperty("evt", "rtable");
						// The "rtable" request goes out 2 to 4 seconds later.
						int random = new Random().nextInt(3) + 2;
						Action action = new Action(botImpl.getBot()) {
							public void run() {
								try {

									GameTransportPacket gdata = new GameTransportPacket();
									gdata.pid = botImpl.getBot().getPid();
									gdata.tableid = botImpl.getTable().getId();
									gdata.gamedata = req.toString().getBytes("UTF-8");
									botImpl.getBot().sendPacket(gdata);
									_logger.info(new Gson().toJson(gdata));
								} catch (Exception e) {
									BotImpl.exception(e);
								}
							}
						};
						Bot.executor.schedule(action, random, TimeUnit.SECONDS);

					} else if (json.get("evt").getAsString().equals("ctable")) {
						JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
						if (jsonData.has("M")) {
							botImpl.setMarkTable(jsonData.get("M").getAsInt());
						} else {
							botImpl.setMarkTable(500000);
						}
						botImpl.setRateRandom(BotImpl.random.nextInt(100));

					}
					else if (json.get("evt").getAsString().equals("chattable")) {
						processChattable(json,botImpl);
					}
					else if (json.get("evt").getAsString().equals("finish")) {
						processFinish(json,botImpl);
					}
					else if (json.get("evt").getAsString().equals("fsc")) {
						// This bot's own name sets isFSC; any other name is appended, so a name
						// reported twice is listed twice.
						if(json.has("Name")){
							if(!json.get("Name").getAsString().equals(botImpl.getBot().getScreenname())){
								otherName.add(json.get("Name").getAsString());
							}else{
								isFSC=true;
							}
						}
						if(getRandom(100)<30){
							int check=-1;
							if(getRandom(100)<50){
								check=1;
							}
							processEmotion(botImpl,check);
						}
					}
					else if (json.get("evt").getAsString().equals("ltable")) {
						processLeftTable(json,botImpl);
					}
				}

			}
		} catch (Exception e) {
			BotImpl.exception(e);

		}
	}
	/**
	 * Removes the leaving player from otherName; the break right after remove stops the loop
	 * before the list is iterated again after being changed.
	 */
	private void processLeftTable(JsonObject json, BotImpl botImpl) {
		try {
			String name=json.get("Name").getAsString();
			for(String oname:otherName){
				if(oname.equals(name)){
					otherName.remove(name);
					break;
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);

		}

	}
	/**
	 * Holds the last request built. Each send captures the object it was given, so replacing this
	 * field does not alter a send that is already scheduled.
	 */
	private JsonObject req=null;
	/**
	 * Answers a thrown item only after this bot has sent "fsc" and only when the bot is the target
	 * named in "NName".
	 */
	private void processChattable(JsonObject json, BotImpl botImpl) {
		try {
			if(!isFSC){
				return;
			}
			String name=json.get("Name").getAsString();
			String nname=json.get("NName").getAsString();
			_logger.info(nname+"#"+botImpl.getBot().getScreenname());
			if(!nname.equals(botImpl.getBot().getScreenname())){
				return;
			}
			_logger.info("start throw");
			String T=json.get("T").getAsString();
			if(getRandom(100)<100){
				// An item that is not in THROW_THING maps to 0, so it takes the first branch.
				int index=getThrowThing(T);
				// Items 0 to 3 are answered with one of items 0 to 4; other items with one of
				// items 4 to 6. The sender and target are swapped in the reply.
				if(index<=3){
					req=new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T",Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
					sendEvt(req,botImpl,GameUtil.random.nextInt(3)+2);
				}else{
					req=new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", nname);
					req.addProperty("NName", name);
					req.addProperty("Data", "");
					req.addProperty("T",Emotion.THROW_THING[GameUtil.random.nextInt(3)+4]);
					sendEvt(req,botImpl,GameUtil.random.nextInt(3)+2);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);

		}
	}
	/**
	 * On a 30% roll, throws a random item at a randomly chosen tracked player after 1 to 4
	 * seconds. It does nothing if that player's name equals this bot's own.
	 */
	private void autothrowThing(BotImpl botImpl) {
		if(!isFSC){
			return;
		}
		if(getRandom(100)<30&&otherName.size()>0){
			int index=getRandom(otherName.size());
			if(otherName.get(index).equals(thisPlayerName)){
				return;
			}
			req=new JsonObject();
			req.addProperty("evt", "chattable");
			req.addProperty("Name", thisPlayerName);
			req.addProperty("NName", otherName.get(index));
			req.addProperty("Data", "");
			req.addProperty("T",Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
			sendEvt(req,botImpl,GameUtil.random.nextInt(4)+1);
		}
	}
	/**
	 * Returns a value from 0 to random-1; Random.nextInt throws for 0, which is why autothrowThing
	 * checks that the list is not empty first.
	 */
	private int getRandom(int random) {
		return GameUtil.random.nextInt(random);
	}
	/**
	 * The "data" string is a JSON array of per-player objects with "N" and "M". Only this bot's
	 * entry is used: its "M" goes to processEmotion, so a positive value gives a happy emotion and
	 * zero or less a sad one.
	 */
	private void processFinish(JsonObject json, BotImpl botImpl) {
		try {
			otherName.clear();
			JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
			for(int i=0;i<jsonData.size();i++){
				JsonObject jsonP=jsonData.get(i).getAsJsonObject();
				String name=jsonP.get("N").getAsString();
				if(name.equals(botImpl.getBot().getScreenname())){
					int M=jsonP.get("M").getAsInt();
					processEmotion(botImpl,M);
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	private void processEmotion(BotImpl botImpl,int M){
		try {
			if(!isFSC){
				return;
			}
			// A 30% roll, then "M" above 0 picks a happy emotion and anything else a sad one, sent
			// 2 to 5 seconds later.
			if(getRandom(100)<30){
				if(M>0){
					req=new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", botImpl.getBot().getScreenname());
					req.addProperty("NName", "");
					req.addProperty("Data", "");
					req.addProperty("T",Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
					sendEvt(req,botImpl,new Random().nextInt(4) + 2);
				}else{
					req=new JsonObject();
					req.addProperty("evt", "chattable");
					req.addProperty("Name", botImpl.getBot().getScreenname());
					req.addProperty("NName", "");
					req.addProperty("Data", "");
					req.addProperty("T",Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
					sendEvt(req,botImpl,new Random().nextInt(4) + 2);
				}

			}
		} catch (Exception e) {
			BotImpl.exception(e);

		}
	}
	/**
	 * Linear search for the item's position; returns 0 when nothing matches.
	 */
	private int getThrowThing(String t){
		for(int i=0;i<Emotion.THROW_THING.length;i++){
			if(t.equals(Emotion.THROW_THING[i])){
				return i;
			}
		}
		return 0;
	}
	private void sendEvt(JsonObject jsonObject,BotImpl botImpl,int timeout){
		Action action = new Action(botImpl.getBot()) {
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
		// A timeout of 0 becomes 3 or 4 seconds; every caller here passes at least 1.
		if(timeout==0){
			timeout=new Random().nextInt(2)+3;
		}
		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
	}
	/**
	 * Card ids in list order, which is the order the cards were sorted in.
	 */
	public static int[] getCardTrans(List<Card> ArrCard) {
		int[] arr = new int[ArrCard.size()];
		for (int i = 0; i < ArrCard.size(); i++) {
			arr[i] = ArrCard.get(i).getI();
		}
		return arr;
	}

	/**
	 * Maps card ids 1 to 52 to suit i (1 to 4) and rank j (2 to 14) by counting num upward. For
	 * example, id 14 is the first step of i=2, so it gives suit 2, rank 2. An id outside 1 to 52
	 * produces no card, so the list can come back shorter than the input.
	 */
	public static List<Card> getListCard(int[] arr) {
		Card c;
		int num = 0;
		List<Card> arrReturn = new ArrayList<Card>();
		try {
			for (int k = 0; k < arr.length; k++) {
				num = 0;
				for (int i = 1; i < 5; i++) {
					for (int j = 2; j < 15; j++) {
						num++;
						if (arr[k] == num) {
							c = new Card(i, j, num);
							arrReturn.add(c);
							break;
						}
					}
				}

			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}

		return arrReturn;
	}

}
