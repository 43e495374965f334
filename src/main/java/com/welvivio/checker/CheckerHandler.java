/*
 * Parses each game packet's UTF-8 payload as JSON, logs it with the bot's player id and stops
 * early when it has no "evt" key.
 */
package com.welvivio.checker;

import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.google.gson.JsonObject;

import org.apache.log4j.Logger;

public class CheckerHandler {

	private int pid = 0;
	
	/**
	 * Static, so packet handling is serialized across every CheckerHandler instance.
	 */
	private static final Object lock = new Object();
	private static Logger _logger = Logger.getLogger(CheckerHandler.class);

	public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
		try{
			synchronized (lock){
				try{
					String data = new String(packet.gamedata, "UTF-8");
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					
					// Zero means "not yet known": the bot's pid is fetched on the first packet and
					// reused afterwards.
					if (pid ==0) {
						pid = botImpl.getBot().getPid();
					}
					
					_logger.info(": Evt PID["+pid+"] =======> " + json);
					if (!json.has("evt")) {
						return;
					}
					json.get("evt").getAsString();
					
				}catch(Exception e){
					_logger.error(e.getMessage(), e);
				}
			}
			
		}catch(Exception e){
			_logger.error(e.getMessage(), e);
		}
	}
	
}
