/*
 * Handles game packets for a bot that only replies to one table event. It decodes the UTF-8 JSON
 * payload and branches on its "evt" field. Only "stable" does anything: it schedules an "rtable"
 * request on the shared bot executor. The "lc", "finish" and "chattable" events are matched but
 * ignored. Any parse or send failure is passed to BotImpl.exception.
 */
package com.welvivio.dummybot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class DummyBotHandler {
	
	public static void handleGamePacket(GameTransportPacket packet, final BotImpl botImpl) {
		try{
			String data = new String(packet.gamedata, "UTF-8");
			JsonObject json = (JsonObject) BotImpl.parser.parse(data);
			
			if(json.get("evt").getAsString().equals("lc")) {
				
			} else if(json.get("evt").getAsString().equals("stable")) {
				// req is final so the anonymous Action can still read it when it runs later on the
				// executor thread.
				final JsonObject req = new JsonObject();
				req.addProperty("evt", "rtable");
				
				// nextInt(3) yields 0 to 2, so the delay is 2, 3 or 4 seconds.
				int random = new Random().nextInt(3) + 2;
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
			} else if(json.get("evt").getAsString().equals("finish")) {
				
			} else if(json.get("evt").getAsString().equals("chattable")) {
				
			}
		} catch(Exception e) {
			BotImpl.exception(e);
		}
	}
}
