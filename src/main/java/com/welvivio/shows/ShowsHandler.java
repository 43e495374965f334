/*
 * Turns game packets for a bot into delayed replies. handleGamePacket decodes gamedata as UTF-8
 * JSON and dispatches on its evt field. A finish event may throw an item at a rival and show an
 * emote. A cab event schedules the bot's cba reply when its pid is named, and may emote on its own
 * Allin or Fold status. A chattable event aimed at the bot may get an item thrown back. Each reply
 * is built as JSON and sent from an Action scheduled on Bot.executor. handleGamePacket and
 * processPlayerActionBet hold one static lock, so their work never overlaps across instances; the
 * scheduled sends run later, outside it.
 */
package com.welvivio.shows;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class ShowsHandler {
	/**
	 * Cached from the bot on the first packet and then used only in log lines;
	 * processPlayerActionBet reads the pid from the bot again.
	 */
	private int pid = 0;
	/**
	 * Gate for chat replies; it starts true and nothing shown here changes it.
	 */
	private boolean isReactive = true;
	/**
	 * Static, so every ShowsHandler shares one monitor and packets from different bots are handled
	 * one at a time.
	 */
	private static final Object lock = new Object();
	private static Logger _logger = Logger.getLogger("shows");
	
	public void handleGamePacket(GameTransportPacket packet,final BotImpl botImpl){
		try {
			synchronized (lock) {
				try{
					// A payload that is not a JSON object fails the cast and is logged by the
					// inner catch, like any other dispatch error.
					String data = new String(packet.gamedata, "UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					if(pid == 0) pid = botImpl.getBot().getPid();
					_logger.info(": Evt PID[" + pid + "] =======> " + json);
					// Packets lacking evt are logged and then ignored; evt names other than the
					// three cases also fall through with no action.
					if(!json.has("evt")) return;
					String evtName = json.get("evt").getAsString();
					switch(evtName){
						case "finish":
							processFinish(json, botImpl);
						break;
						case "cab":
							processPlayerActionBet(botImpl, json);
						break;
						case "chattable":
							processChatTable(json, botImpl);
						break;
					}
				}catch (Exception e) {
					_logger.error(e.getMessage(), e);
				}
			}
		} catch (Exception e) {
			_logger.error(e.getMessage(), e);
		}
	}
	
	public void processPlayerActionBet(BotImpl botImpl, JsonObject je){
		synchronized (lock) {
			try{
				// Only a turn notice naming this bot's pid schedules the cba reply; the status
				// part below is checked on every cab event on its own.
				if(je.has("pid") && je.has("timeAction")){
					int pid = je.get("pid").getAsInt();
					if(pid == botImpl.getBot().getPid()){
						int time = je.get("timeAction").getAsInt();
						final JsonObject req = new JsonObject();
						req.addProperty("evt", "cba");
						Action action = new Action(botImpl.getBot()) {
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
						// The delay is a whole number of seconds in [0, time/1000): a timeAction
						// of 15000 gives 0 to 14 s. A timeAction below 1000 makes the bound 0, so
						// nextInt throws; the catch logs it, nothing is sent and the status check
						// is skipped.
						int random = new Random().nextInt(time/1000);
						_logger.info("Random time: " + random);
						Bot.executor.schedule(action, random, TimeUnit.SECONDS);
					}
				}
				if(je.has("status") && je.has("userName")){
					String uName = je.get("userName").getAsString();
					if(uName.equals(botImpl.getBot().getScreenname())){
						String status = je.get("status").getAsString();
						// The bot's own Allin gives a 15% chance of a happy emote and its own Fold
						// a 10% chance of a sad one; other statuses send nothing.
						if(status.equals("Allin")){
							throwEmote(botImpl, 15, true);
						}else if(status.equals("Fold")){
							throwEmote(botImpl, 10, false);
						}
					}
				}
			} catch (Exception e) {
				_logger.error(e.getMessage(), e);
			}
		}
	}
	
	public void processChatTable(JsonObject json, BotImpl botImpl){
		try{
			if(!isReactive) return;
			String TO = json.get("Name").getAsString();
			String FROM = json.get("NName").getAsString();
			// Only messages whose NName is this bot are answered. The reply swaps the two names,
			// so it goes back to the player in Name.
			if(!FROM.equals(botImpl.getBot().getScreenname())) return;
			int reactChance = 30;
			String T = json.get("T").getAsString();
			// nextInt(100) yields 0–99, so a reactChance of 30 means a 30% chance.
			if(new Random().nextInt(100) < reactChance){
				int index = this.getThrowThing(T);
				JsonObject reaction = new JsonObject();
				reaction.addProperty("evt", "chattable");
				reaction.addProperty("Name", FROM);
				reaction.addProperty("NName", TO);
				reaction.addProperty("Data", "");
				// Unknown items map to index 0 and join the low group. Index 0–3 is answered from
				// 0–4, higher ones from 4–6.
				if(index <=3 ){
					reaction.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(5)]);
				}else{
					reaction.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(3) + 4]);
				}
				this.sendEvt(reaction, botImpl, GameUtil.random.nextInt(3) + 2);
			}
		}catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * A linear search that returns the first matching index; no match also returns 0, the same as
	 * the first entry.
	 */
	private int getThrowThing(String t){
		for(int i=0;i< Emotion.THROW_THING.length;i++){
			if(t.equals(Emotion.THROW_THING[i])) return i;
		}
		return 0;
	}
	
	public void processFinish(JsonObject json, BotImpl botImpl){
		try{
			// A missing declarePacketsTrans or a missing entry field throws and is caught below,
			// so nothing is sent.
			JsonArray jsonData = json.get("declarePacketsTrans").getAsJsonArray();
			int priority = 1;
			String name1 = "", name2 = "";
			long chipWin = 0;
			for(int i = 0; i < jsonData.size(); i++){
				JsonObject jo = jsonData.get(i).getAsJsonObject();
				String name = jo.get("userName").getAsString();
				int prio = jo.get("priority").getAsInt();
				// Keeps this bot's chipWin and priority. If the bot has no entry, priority stays 1
				// and chipWin stays 0.
				if(name.equals(botImpl.getBot().getScreenname())){
					chipWin = jo.get("chipWin").getAsLong();
					priority = jo.get("priority").getAsInt();
				}
				// Remembers the players at priority 1 and 2. With duplicates the last one in the
				// array wins, and an absent priority leaves that name empty.
				if(prio == 1) name1 = name;
				else if(prio == 2) name2 = name;
			}
			// At priority 1 there is a 5% chance to throw an item with index 1–6 at the priority-2
			// player. At any higher priority there is a 15% chance to throw index 5–6 at the
			// priority-1 player. Priority 0 or below throws nothing.
			if(priority == 1){
				throwThing(botImpl, name2, 5, 1, 7);
			}else if(priority > 1){
				throwThing(botImpl, name1, 15, 5, 7);
			}
			// A positive chipWin has a 10% chance of a happy emote, zero a 5% chance of a sad one,
			// and a negative chipWin none.
			if(chipWin > 0) throwEmote(botImpl, 10, true);
			else if(chipWin == 0) throwEmote(botImpl, 5, false);
		}catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	private void throwThing(BotImpl botImpl, String nname, int chance, int minId, int maxId){
		try{
			int roll = GameUtil.random.nextInt(100);
			// roll is 0–99 and must be below chance, so chance works as a percentage.
			if(roll >= chance) return;
			JsonObject reaction = new JsonObject();
			reaction.addProperty("evt", "chattable");
			reaction.addProperty("Name", botImpl.getBot().getScreenname());
			reaction.addProperty("NName", nname);
			reaction.addProperty("Data", "");
			// nextInt(maxId - minId) + minId covers minId to maxId-1; for 1 and 7 that is indices
			// 1 to 6.
			reaction.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(maxId - minId) + minId]);
			this.sendEvt(reaction, botImpl, GameUtil.random.nextInt(3) + 2);
		}catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	private void throwEmote(BotImpl botImpl, int chance, boolean isHappy){
		try{
			int roll = GameUtil.random.nextInt(100);
			if(roll >= chance) return;
			JsonObject reaction = new JsonObject();
			reaction.addProperty("evt", "chattable");
			reaction.addProperty("Name", botImpl.getBot().getScreenname());
			// An empty NName sends the emote without a target player.
			reaction.addProperty("NName", "");
			reaction.addProperty("Data", "");
			if(isHappy) reaction.addProperty("T", Emotion.EMOTION_HAPPY[GameUtil.random.nextInt(Emotion.EMOTION_HAPPY.length)]);
			else reaction.addProperty("T", Emotion.EMOTION_SAD[GameUtil.random.nextInt(Emotion.EMOTION_SAD.length)]);
			this.sendEvt(reaction, botImpl, GameUtil.random.nextInt(3) + 2);
		}catch (Exception ex) {
			BotImpl.exception(ex);
		}
	}
	
	/**
	 * Every chat reply leaves through here. The packet is built when the Action runs, so it
	 * carries the table id at send time, not at scheduling time.
	 */
	private void sendEvt(final JsonObject jsonObject,final BotImpl botImpl, int timeout){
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
		// A zero timeout becomes 3 or 4 seconds; the callers here pass 2 to 4.
		if(timeout == 0) timeout = new Random().nextInt(2)+3;
		Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
	}
}
