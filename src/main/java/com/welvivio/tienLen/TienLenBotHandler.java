/*
 * Turns a "botshot" message into a Tien Len position, asks a Monte Carlo tree search player for a
 * move, and sends that move back to the table after a delay. handleGame decodes the packet, and
 * inputData reads each player's hand, the isActive flags and the last dealt cards. getTypeCard
 * turns the last dealt cards into an AI combination, and configGame builds a TienLenGame from all
 * of this. dicCard runs the search and turns the result into a "dc" event carrying card ids, or a
 * "cc" event when there is no move. sendEvt schedules that reply on the bot executor.
 */
package com.welvivio.tienLen;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ndn.algorithm.GameConfiguration;
import com.ndn.algorithm.MctsPlayerConfiguration;
import com.ndn.algorithm.MonteCarloTreeSearchPlayer;
import com.ndn.algorithm.TienLenGame;
import com.ndn.algorithm.TienLenPlayer;
import com.ndn.base.BaseObject;
import com.ndn.base.Game;
import com.ndn.base.Player;
import com.ndn.objects.Dub;
import com.ndn.objects.DubSequence;
import com.ndn.objects.QuadSequence;
import com.ndn.objects.Quads;
import com.ndn.objects.Sequence;
import com.ndn.objects.TripSequence;
import com.ndn.objects.Trips;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class TienLenBotHandler {

	/**
	 * This lock is static and shared by every handler instance, so only one search runs at a time
	 * in this JVM.
	 */
	private static final Object lock = new Object();
	private static Logger _logger = Logger.getLogger(TienLenBotHandler.class);
	private static MctsPlayerConfiguration configuration = new MctsPlayerConfiguration();

	static {
		// Every bot shares this search configuration; this block replaces the object built by the
		// field initializer.
		configuration = new MctsPlayerConfiguration();
		configuration.iterations = 1000000000;
		// minTime and maxTime are in milliseconds, going by the 1.5s note.
		configuration.minTime = 700L;
		configuration.maxTime = 1500L;// 1.5s
		configuration.usingK = true;
	}

	public void handleGame(GameTransportPacket packet, BotImpl botImpl) {
		try {
			try {
				String data = new String(packet.gamedata, "UTF-8");
				JsonObject json = (JsonObject) BotImpl.parser.parse(data);
				_logger.info("botID " + botImpl.getBot().getPid() + " data: " + json);
				// Events other than "botshot" are only logged.
				String evt = json.get("evt").getAsString();
				if (evt.equals("botshot")) {
					if (json.has("data")) {
						// The "data" field holds a JSON document encoded as a string, so inputData
						// has to parse it a second time.
						String dataTb = json.get("data").getAsString();
						inputData(dataTb, botImpl);
					}
				}
			} catch (Exception e) {
				_logger.error(e.getMessage(), e);
			}
		} catch (Exception e) {
			_logger.error(e.getMessage(), e);
		}
	}

	private void inputData(String data, BotImpl botImpl) {
		_logger.info("start inputData");
		JsonObject jsonObject = GameUtil.gson.fromJson(data, JsonElement.class).getAsJsonObject();
		// isActive[i] belongs to the hand at lstCard[i] and is also passed on as
		// gameConfiguration.passed.
		boolean[] isActive = GameUtil.gson.fromJson(jsonObject.get("isActive"), boolean[].class);
		JsonArray arrCards = jsonObject.get("lstCard").getAsJsonArray();
		com.ndn.base.Card[] userCards = null;
		com.ndn.base.Card card = null;
		List<Player> arrPlayer = new ArrayList<Player>();

		for (int i = 0; i < arrCards.size(); i++) {
			// Each element of lstCard is one player's hand; each card in it is built from its
			// "value" and "type" fields.
			JsonArray itemCard = arrCards.get(i).getAsJsonArray();
			userCards = new com.ndn.base.Card[itemCard.size()];
			for (int j = 0; j < itemCard.size(); j++) {
				card = new com.ndn.base.Card(
						itemCard.get(j).getAsJsonObject().get("value").getAsInt(), 
						itemCard.get(j).getAsJsonObject().get("type").getAsInt());
				userCards[j] = card;
			}
			Player player = new TienLenPlayer().withCards(userCards);
			player.setBot(isActive[i]);
			arrPlayer.add(player);
		}

		JsonArray lstPreCards = jsonObject.get("lastDealt").getAsJsonArray();
		List<Card> preCards = new ArrayList<Card>();
		Card itemPre = null;
		for (int i = 0; i < lstPreCards.size(); i++) {
			// These cards use the local Card(n, s) constructor, so an ace sent as 1 is stored as
			// 14 before getTypeCard classifies the cards.
			itemPre = new Card(lstPreCards.get(i).getAsJsonObject().get("N").getAsInt(),
					lstPreCards.get(i).getAsJsonObject().get("S").getAsInt());
			preCards.add(itemPre);
		}
		BaseObject lastDealt = getTypeCard(preCards);

		_logger.info("end inputData");
		// The player count is taken from the number of hands in lstCard.
		configGame(botImpl, arrCards.size(), isActive, jsonObject.get("currentTurn").getAsInt()
				, jsonObject.get("preTurn").getAsInt(), lastDealt,
				jsonObject.get("isfirstMatch").getAsBoolean(), arrPlayer);
	}

	/**
	 * init game
	 */
	private void configGame(BotImpl botImpl, int playerSize, boolean[] isActive, int currTurn, int preTurn,
			BaseObject lastDealt, boolean isfirstMatch, List<Player> arrPlayer) {
		_logger.info("start configGame");
		GameConfiguration gameConfiguration = new GameConfiguration();
		gameConfiguration.maxPlayer = playerSize;
		gameConfiguration.passed = isActive;
		gameConfiguration.currentPlayer = currTurn;
		gameConfiguration.previousPlayer = preTurn;
		gameConfiguration.lastDealt = lastDealt;
		gameConfiguration.gang_beat = false;
		gameConfiguration.first_turn = isfirstMatch;
		Game game = new TienLenGame(gameConfiguration);
		for (Player player : arrPlayer) {
			// Players are added in the same order as lstCard and isActive.
			game.put(player);
		}
		_logger.info("end configGame");
		dicCard(game, botImpl);
	}

	private void dicCard(Game game, BotImpl botImpl) {
		try {
			_logger.info("start disCard " + botImpl.getBot().getPid());
			// This default is overwritten by both branches below.
			int timeAction = 500;
			synchronized (lock) {
				MonteCarloTreeSearchPlayer bot = new MonteCarloTreeSearchPlayer();
				BaseObject object = bot.getMove(game, configuration);
				List<Card> decide = null;
				// When the search returns null or a move with no cards, decide stays null and the
				// bot passes with "cc".
				if (object != null && object.getCards() != null) {
					decide = new ArrayList<Card>();
					for (int i = 0; i < object.getCards().length; i++) {
						Card item = CardConvert.convertToGame(object.getCards()[i]);
						decide.add(item);
					}
				}
				_logger.info("botID done: " + botImpl.getBot().getPid() + " data botdecide " + decide);
				JsonObject req = null;
				if (decide != null && decide.size() > 0) {
					req = new JsonObject();
					int[] lstReturn = new int[decide.size()];
					for (int i = 0; i < decide.size(); i++) {
						// Each card is sent as its unique id I.
						lstReturn[i] = decide.get(i).getI();
					}
					String data = GameUtil.gson.toJson(lstReturn);
					// The delay grows with the move size at 200 ms per card, so a three-card move
					// waits 600 ms.
					timeAction = lstReturn.length * 200;
					req.addProperty("evt", "dc");
					req.add("arr" , GameUtil.gson.fromJson(data,JsonElement.class));
				}
				if (req == null) {
					req = new JsonObject();
					req.addProperty("evt", "cc");
					// A pass waits 500 ms plus GameUtil.random.nextInt(3).
					timeAction = GameUtil.random.nextInt(3) + 500;
				}
				sendEvt(req, botImpl, timeAction);
				_logger.info("end disCard " + (timeAction) + " id " + botImpl.getBot().getPid());
			}
		} catch (Exception e) {
			_logger.error(e.getMessage(), e);
		}
	}

	/**
	 * send event to game server
	 * 
	 * @param jsonObject
	 */
	private void sendEvt(JsonObject jsonObject, BotImpl botImpl, int timeAction) {
		// The action runs later on Bot.executor and stamps the packet with the bot's pid and the
		// current table id.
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
		// timeAction is in milliseconds.
		Bot.executor.schedule(action, timeAction, TimeUnit.MILLISECONDS);
	}
	
	
	/**
	 * Converts each card with CardConvert.convertToAI, keeping list order.
	 */
	private com.ndn.base.Card[] convertCards(List<Card> lstBai) {
		com.ndn.base.Card[] returnData = new com.ndn.base.Card[lstBai.size()];
		com.ndn.base.Card cardItem = null;
		for (int i = 0; i < lstBai.size(); i++) {
			cardItem = CardConvert.convertToAI(lstBai.get(i));
			returnData[i] = cardItem;
		}
		return returnData;
	}

	/**
	 * Maps the previously dealt cards to the matching AI combination object.
	 */
	private BaseObject getTypeCard(List<Card> lstBai) {
		// An empty or null list of last dealt cards yields null.
		if (lstBai == null || lstBai.size() == 0) {
			return null;
		}
		if (lstBai.size() > 1) {
			// The list is sorted first so that cards of equal rank sit at adjacent indices, which
			// the Dub pairings below rely on.
			Collections.sort(lstBai, new SortCardAsc());
		}
		if (lstBai.size() == 1) {
			return convertCards(lstBai)[0];
		} else if (lstBai.size() == 2) {
			com.ndn.base.Card[] cardDis = convertCards(lstBai);
			return new Dub(cardDis[0], cardDis[1]);
		} else if (lstBai.size() >= 3) {
			// A straight is tried first; with isCheckBigWin false, any run whose highest card is a
			// two is rejected.
			if (TienLenFunctions.check_FlushAll(lstBai, false) != null) {
				return new Sequence(convertCards(lstBai));
			}
			if (lstBai.size() == 3 && TienLenFunctions.isXam(lstBai)) {
				com.ndn.base.Card[] arrCard = convertCards(lstBai);
				return new Trips(arrCard[0], arrCard[1], arrCard[2]);
			}
			if (lstBai.size() == 4) {
				com.ndn.base.Card[] arrCard = convertCards(lstBai);
				// Four cards are treated as two consecutive pairs when possible, otherwise as four
				// of a kind.
				if (TienLenFunctions.check_thong(lstBai, 2) != null) {
					Dub dub1 = new Dub(arrCard[0], arrCard[1]);
					Dub dub2 = new Dub(arrCard[2], arrCard[3]);
					return new DubSequence(dub1, dub2);
				} else if (TienLenFunctions.check_TuQuy(lstBai) != null) {
					return new Quads(arrCard[0], arrCard[1], arrCard[2], arrCard[3]);
				}
			}
			if (lstBai.size() >= 6) {
				com.ndn.base.Card[] arrCard = convertCards(lstBai);
				// Four consecutive pairs are tried before three, each pair being taken from
				// adjacent sorted positions.
				if (TienLenFunctions.check_thong(lstBai, 4) != null) {
					Dub dub1 = new Dub(arrCard[0], arrCard[1]);
					Dub dub2 = new Dub(arrCard[2], arrCard[3]);
					Dub dub3 = new Dub(arrCard[4], arrCard[5]);
					Dub dub4 = new Dub(arrCard[6], arrCard[7]);
					return new QuadSequence(dub1, dub2, dub3, dub4);
				} else if (TienLenFunctions.check_thong(lstBai, 3) != null) {
					Dub dub1 = new Dub(arrCard[0], arrCard[1]);
					Dub dub2 = new Dub(arrCard[2], arrCard[3]);
					Dub dub3 = new Dub(arrCard[4], arrCard[5]);
					return new TripSequence(dub1, dub2, dub3);
				}
			}
		}
		// Any other shape also yields null, which is the same result as no previous cards.
		return null;
	}

}
