/*
 * Drives one bot seat in a domino betting game. Each incoming packet is parsed as JSON, dispatched
 * on its evt field, and turned into state updates. When the bot is next to act, it also produces a
 * reply that is scheduled for later. Dealing and extra-card events compute a hand strength, and
 * betting events update the amount to call and the pot. processHS then matches a config row and
 * makes a weighted random choice, which bet turns into a request. Round state lives in these
 * fields and the shared BotImpl, and resetValue clears it after the finish event.
 */
package com.welvivio.dominoqqbot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.binhbot.FinishPacket;
import com.welvivio.bot.BotImpl;
import com.welvivio.poker9kbot.Player;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class DominoQQHandler {
	
	/**
	 * Static, so every handler instance, and therefore every bot using this class, handles packets
	 * one at a time under this single monitor. Scheduled sends run later on the executor, outside
	 * it.
	 */
	private static final Object lock = new Object();
	
	/**
	 * Used only to render outgoing JSON in the delayed sendRequest log line.
	 */
	private static  Gson gson = new Gson();
	private Logger log = Logger.getLogger("botDomino");
	
	/**
	 * These money fields keep raw amounts. processHS receives copies and scales only its own
	 * parameters by the table mark, so the fields are never rescaled.
	 */
	private int sotiencandetheo = 0; // so tien muc cuoc can theo
	private int sotientrongpot = 0; // so tien trong bat
	private int sotiencontrentay = 0;//so tien bot co trong tay
	private int songuoicontheocuoc = 0; //so nguoi tiep tuc con cuoc
	private int sontiendabora=0;//so tien da bo ra
	private int sotiendatlonnhat = 0;//so tien dat lon nhat, luu de xem user cuoc theo bot hay cuoc to
	/**
	 * Label of the bot's last action in the three-card round (decide1) and the four-card round
	 * (decide2). bet picks one by hand size, and both go into the finish log line.
	 */
	private String decide1 ="";
	private String decide2 ="";
	/**
	 * False until the bot sends its first action of the round. It changes how bet counts money
	 * paid for a call or raise, and resetValue clears it.
	 */
	private boolean beted = false;
	
	/**
	 * -1 means not yet computed for this round. toEvent relies on this to prefer the second-round
	 * strength once it exists.
	 */
	private int handStrength1 = -1;
	private int handStrength2 = -1;
	/**
	 * Never changed in this class, so config lookups always pass 0 as the style.
	 */
	private int styleBot =0; 
	/**
	 * One entry per decision processHS makes. It is serialized into the finish log and emptied by
	 * resetValue.
	 */
	private List<DominoAIDecide> lsDecide = new ArrayList<>();
	/**
	 * Raw JSON text of each round event (lc, cc, bm, bd, pref, finish), kept for the finish log
	 * and cleared there.
	 */
	private List<String> lsEvt = new ArrayList<>();
	
	/**
	 * Main Handler, first touch data from server
	 * @param packet
	 * @param botImpl
	 */
	public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
		try {
			// Parsing and all state changes happen inside the lock. A failure inside is logged
			// through BotImpl.exception and does not reach the caller.
			synchronized (lock) {
				String nameBot = botImpl.getBot().getScreenname();
				try {
					String data = new String(packet.gamedata, "UTF-8");
					// The payload is the UTF-8 JSON text of the packet bytes. A missing evt member
					// throws here and the packet is dropped.
					JsonObject json = (JsonObject) BotImpl.parser.parse(data);
					String evt = json.get("evt").getAsString();
					
					log.info("---------- event --------------"); 
					log.info("==>EVT: "+evt + " - data: "+data);
					
					// rtable, sbm and uag are recognised but ignored, as is any evt not listed.
					if(evt.equals("rtable")){
						
					} else if (evt.equals("jtable")){
						processJoinTable(json, botImpl);
					} else if (evt.equals("stable") || evt.equals("ctable") || evt.equals("vtable")){
						processStartTable(json, botImpl);
					} else if (evt.equals("lc")){
						// The raw text is stored before handling, so the finish log still holds it
						// even if the handler then throws.
						lsEvt.add(data);
						chiaBaiEvent(json, nameBot, botImpl);
					} else if (evt.equals("cc")){
						lsEvt.add(data);
						chiathemEvent(json, nameBot, botImpl);
					} else if (evt.equals("sbm")){
					} else if (evt.equals("bm")){
						lsEvt.add(data);
						toEvent(json, nameBot, botImpl);
					} else if (evt.equals("bd")){
						lsEvt.add(data);
						upEvent(json, nameBot, botImpl);
					} else if (evt.equals("pref")){
						lsEvt.add(data);
						sobaiEvent(botImpl);
					} else if (evt.equals("finish")){
						lsEvt.add(data);
						// chatFinish runs first, so its quarter-of-AG threshold uses the AG held
						// before this round's result is stored. processFinish then logs the round
						// and resets state.
						chatFinish(json, nameBot, botImpl);
						processFinish(json, nameBot, botImpl);
					} else if (evt.equals("setting")){
						// The settings arrive as a JSON string nested inside data, so they are
						// parsed a second time. Only M is read, and it becomes the table mark used
						// for every later amount scaling.
						String enc = json.get("data").getAsString();
						JsonObject datasetting = (JsonObject) new JsonParser().parse(enc);
						botImpl.setMarkTable(datasetting.get("M").getAsInt());
					} else if (evt.equals("chattable") || evt.equals("tip")){
						chattable(json, nameBot, botImpl);
					} else if (evt.equals("uag")){
					} 
				} catch (Exception e) {
					BotImpl.exception(e);
				}
			}	

		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	private void processFinish(JsonObject json, String nameBot, BotImpl botImpl) {
		try {
			// ArrF lists per-player results. Only the entry whose N equals the bot's screen name
			// is used.
			JsonObject jsData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			JsonArray jsonData = jsData.get("ArrF").getAsJsonArray();
			for(int i=0; i<jsonData.size();i++){
				JsonObject jsonP = jsonData.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				if(name.equals(nameBot)){
					int money = jsonP.get("M").getAsInt();
					// A zero result is recorded as -1, the same as a loss.
					short r = -1;
					if(money>0) {
						r = 1;
					}
					botImpl.thisPlayer.setAG(jsonP.get("AG").getAsInt());
					JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();
					List<DominoCard> arrReturn = new ArrayList<>();	
					int num = 0;
					// Each card code k is matched by counting num from 1 through 49 over t and q
					// in 0..6, giving t = (k-1)/7 and q = (k-1)%7. For example, code 10 yields
					// t=1, q=2. A code outside 1..49 adds no card.
					for (int k = 0; k < arrC.size(); k++) {
						num = 0;
						for(int t = 0; t < 7; t++) {
							for(int q = 0; q < 7; q++) {
								num ++;
								if(arrC.get(k).getAsInt()==num) {
									DominoCard c = new DominoCard(t,q,num);
									arrReturn.add(c);
									break;
								}
							}
						}
					}
					// Writes one record joined by "__": user id, mark, win flag, amount, both
					// strengths and decisions, the final cards, the decision list, the event list,
					// the player's scores and name.
					Logger.getLogger("Domino_LogFinish").info(" G:8032 - "+botImpl.thisPlayer.getUserid().intValue()+"__"
							+botImpl.getMarkTable()+"__"+r+"__"+jsonP.get("M").getAsInt()+"__"+handStrength1+"__"
							+handStrength2+"__"+
							decide1+"__"+decide2+"__"+BotImpl.gson.toJson(arrReturn)+"__"+
							BotImpl.gson.toJson(lsDecide)+"__"+BotImpl.gson.toJson(lsEvt)+"__"+
							BotImpl.gson.toJson(botImpl.thisPlayer.getLsScore())+"__"+botImpl.thisPlayer.getName());
					// Cleared only when the bot appears in ArrF. Otherwise the events carry over
					// into the next round's log.
					lsEvt.clear();		
					break;
				}
			}
			// Runs whether or not the bot was found, so round state is always cleared after a
			// finish.
			resetValue(botImpl);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns every per-round field to its start value so the next deal begins fresh. The bot is
	 * marked active again and the hand goes back to three cards.
	 */
	private void resetValue(BotImpl botImpl){
		sotiencandetheo = 0;//so tien muc cuoc can theo
		sotientrongpot = 0;//so tien trong bat
		// Reads the AG that processFinish has just stored, so the stack starts the next round at
		// the settled amount.
		sotiencontrentay = botImpl.thisPlayer.getAG();//so tien bot co trong tay
		songuoicontheocuoc = 0;//so nguoi tiep tuc con cuoc
		sontiendabora=0;//so tien da bo ra
		beted = false;
		botImpl.isAcvite = true;
		sotiendatlonnhat = 0;//so tien dat lon nhat, luu de xem user cuoc theo bot hay cuoc to
		handStrength1 = -1; 
		handStrength2 = -1;
		decide1 ="";
		decide2 ="";
		// Hand size 3 is what bet and upEvent treat as the first round.
		botImpl.hand.setSizeC(3);
		lsDecide.clear();
	}
	
	/**
	 * Processing the first data which returned from server
	 * @param json
	 * @param botImpl
	 */
	private void processStartTable(JsonObject json, BotImpl botImpl) {
		try {
			// The table snapshot carries ArrP, one entry per seated player, plus the table's M.
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			JsonArray arrP = jsonData.getAsJsonArray("ArrP");
			for(int i=0; i<arrP.size();i++){
				JsonObject jsonP = arrP.get(i).getAsJsonObject();
				String name = jsonP.get("N").getAsString();
				Integer Ag = jsonP.get("AG").getAsInt();
				Integer LQ = jsonP.get("LQ").getAsInt();
				Integer VIP = jsonP.get("VIP").getAsInt();
				Boolean isStart = jsonP.get("isStart").getAsBoolean();
				Integer id = jsonP.get("id").getAsInt();
				Integer userType = jsonP.get("UserType").getAsInt();
				
				// Every other seat becomes a new Player appended to listOtherPlayer. The bot's own
				// entry fills thisPlayer instead, which is then appended to the same list.
				if(name.compareTo(botImpl.getBot().getScreenname()) != 0) {
					// Save Player
					Player player = new Player();
					player.setName(name);
					player.setAG(Ag);
					player.setLQ(LQ);
					player.setVIP(VIP);
					player.setIsStart(isStart);
					player.setUserid(id);
					player.setUserType(userType);
					
					botImpl.listOtherPlayer.add(player);
				} else {
					// Save This Player
					botImpl.thisPlayer.setMark(jsonData.get("M").getAsInt());
					botImpl.thisPlayer.setName(name);
					botImpl.thisPlayer.setAG(Ag);
					botImpl.thisPlayer.setLQ(LQ);
					botImpl.thisPlayer.setVIP(VIP);
					botImpl.thisPlayer.setIsStart(isStart);
					botImpl.thisPlayer.setUserid(id);
					botImpl.thisPlayer.setUserType(userType);
					// The bot's starting stack for the money tracking in bet and processHS.
					sotiencontrentay = Ag;
					botImpl.listOtherPlayer.add(botImpl.thisPlayer);
				}
				// Save Table
				botImpl.setMarkTable(jsonData.get("M").getAsInt());
			}
			
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * A single joining player is read from data and appended to listOtherPlayer. UserType is not
	 * read here.
	 */
	private void processJoinTable(JsonObject json, BotImpl botImpl) {
		try {
			JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
			
			// Save Player
			String name = jsonData.get("N").getAsString();
			Integer Ag = jsonData.get("AG").getAsInt();
			Integer LQ = jsonData.get("LQ").getAsInt();
			Integer VIP = jsonData.get("VIP").getAsInt();
			Boolean isStart = jsonData.get("isStart").getAsBoolean();
			Integer id = jsonData.get("id").getAsInt();

			Player player = new Player();
			player.setName(name);
			player.setAG(Ag);
			player.setLQ(LQ);
			player.setVIP(VIP);
			player.setIsStart(isStart);
			player.setUserid(id);
			
			botImpl.listOtherPlayer.add(player);
			
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Sends the JSON after a random whole-second delay, built as nextInt(maxtime)+mintime. (2,3)
	 * gives 2 to 4 seconds, and (4,4) gives 4 to 7.
	 */
	public  void sendRequest(JsonObject json, BotImpl botImpl, int mintime, int maxtime) {
		int random = new Random().nextInt(maxtime) + mintime;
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
		log.info("Event send: "+gson.toJson(json)+" - delay: "+random);
		// The send runs later on the shared executor. The packet is built at that time, from the
		// bot's pid and current table id.
		Bot.executor.schedule(action, random, TimeUnit.SECONDS);
	}
	
	//so bai
	private void sobaiEvent(BotImpl botImpl){
		try {
			// Skipped if the bot dropped out this round (upEvent clears isAcvite) or no fourth
			// card code has been set.
			if(botImpl.isAcvite && botImpl.hand.getCard4().getCode() != 0){
				int [] jarr = new int[4];
				for (int i = 0; i < jarr.length; i++) {
					// Takes the first four entries of CardOrder, so that list must hold at least
					// four cards.
					jarr[i] = botImpl.hand.getCurrentResult().CardOrder.get(i).getCode();
				}
				log.info(" So bai Handstreng  ="+botImpl.hand.getHandStreng()+"- m1: "+
				botImpl.hand.getCurrentResult().mark1+"-m2: "+
				botImpl.hand.getCurrentResult().mark2);
				
				final FinishPacket req = new FinishPacket();
				req.setEvt("fc");
				req.setArr(jarr);
				Action action = new Action(botImpl.getBot()) {
					@Override
					public void run() {
						try {
							GameTransportPacket gdata = new GameTransportPacket();
							gdata.pid = botImpl.getBot().getPid();
							gdata.tableid = botImpl.getTable().getId();
							gdata.gamedata = BotImpl.gson.toJson(req).getBytes("UTF-8");
							botImpl.getBot().sendPacket(gdata);
						} catch (Exception e) {
							BotImpl.exception(e);
						}
					}
				};
				// nextInt(3)+3 delays the fc packet by 3 to 5 seconds.
				int random = new Random().nextInt(3) + 3;
				Bot.executor.schedule(action, random, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Starts a round from the deal: it reads the seat count and the bot's three card codes, builds
	 * a new hand, and acts at once only if the bot is the dealer.
	 */
	private void chiaBaiEvent(JsonObject json, String nameBot, BotImpl botImpl) {
		try {
			// This counter is later decremented by upEvent and compared against config ranges in
			// processHS.
			songuoicontheocuoc=json.get("S").getAsInt();
			botImpl.isAcvite = true; 
			String dealer = json.get("Dealer").getAsString(); 
			
			String arrS = json.get("Arr").getAsString();
			// Arr is a string, not a JSON array. Brackets and whitespace are stripped before
			// splitting, so "[3, 17, 40]" becomes {3, 17, 40}.
			String[] items = arrS.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",");
			int [] arr = new int[items.length];
			for (int i = 0; i < items.length; i++) {
			    arr[i] = Integer.parseInt(items[i]);
			}
			// Runs before the strength is computed and the config looked up, so a typeBot set here
			// already affects this round's decision.
			getTypeBot(botImpl, json.get("ArrScore").getAsJsonArray());
								
			// Replaces the previous round's hand object. Only the first three codes are used.
			botImpl.hand =  new DominoHand(arr[0],arr[1],arr[2]);
            //khoi tao 3 lá này
			handStrength1 = botImpl.hand.getHandStrengRound1(botImpl);
			log.info("EVT LC "
					+ "IDTable: "+ botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+" ==>Hand strength chiaBaiEvent: " + handStrength1+"\n Card: "+BotImpl.gson.toJson(botImpl.hand)); 

			// On a deal only the dealer acts. The amounts passed are still the zeros left by
			// resetValue, which processHS accepts as in range.
			if(dealer.compareTo(nameBot) == 0) {
				log.info("EVT LC "
					+ "IDTable: "+ botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+" ==>Hand strength chiaBaiEvent: " + handStrength1+" soTienCanDeTheo: "+sotiencandetheo+" soTienTrongPot "+sotientrongpot+" soTienTrenTay: "+sotiencontrentay+"  soNguoiConTheoCuoc "+songuoicontheocuoc+" soTienUserBoRa "+sontiendabora); 
				processHS(handStrength1, sotiencandetheo, sotientrongpot, sotiencontrentay, songuoicontheocuoc, sontiendabora, botImpl);
			}
		} catch(Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Scores every hand in ArrScore and sets the bot's typeBot to 1 when its own hand sorts first.
	 * Nothing in this class sets it back to another value.
	 */
	private void getTypeBot(BotImpl bot, JsonArray arr){
		try{
			System.out.println("Arr: "+BotImpl.gson.toJson(arr));
			List<DominoScore> lsScore = new ArrayList<>();
			for (int i = 0; i < arr.size(); i++) {
				List<DominoCard> baiso = new ArrayList<>();
				JsonArray cards = arr.get(i).getAsJsonObject().get("HighCard").getAsJsonArray();
				for (int j = 0; j < cards.size(); j++) {
					JsonObject card = cards.get(j).getAsJsonObject();
					baiso.add(new DominoCard( card.get("S").getAsInt(),card.get("N").getAsInt(),
							card.get("I").getAsInt()
							));
				}
				// A four-card hand is reordered before scoring. Any other size is scored as given.
				baiso = sort(baiso);
				DominoScore score = null;
				// The checks run in a fixed priority order, and the first one that returns a score
				// wins. The later checks are only reached when the earlier ones return null.
				if(score==null){
					score = DominoFunctions.Check_SixDevil(baiso);
				}
				if(score==null){
					score = DominoFunctions.Check_TwinCard(baiso);
				}
				if(score==null){
					score = DominoFunctions.Check_SmallCard(baiso);
				}
				
				if(score==null){
					score = DominoFunctions.Check_BigCard(baiso);
				}
				if(score==null){
					score = DominoFunctions.Check_Double(baiso);
				}
				if(score==null){
					score = DominoFunctions.Check_KartuBiasa(baiso);
				}
				// Fallback when no check matches: type 100, with balak set from the highest double
				// in the hand.
				if(score==null){
					score = new DominoScore();
					 int scoreBalak=0;
					 for (int j = 0; j < baiso.size(); j++) {
						if(baiso.get(j).getN() == baiso.get(j).getS()){
							// For each card whose two halves match, the candidate value is N+1. A
							// hand holding 4-4 and 2-2 gets balak 5, and a hand with no doubles
							// gets 0.
							if(baiso.get(j).getN()+1 > scoreBalak){
								scoreBalak = baiso.get(j).getN()+1;
							}
						}
					 }
					score.setTypeScore(100);
					score.setHighCard(baiso);
					score.setBalak(scoreBalak);
				}
				score.setName(arr.get(i).getAsJsonObject().get("Name").getAsString());
				// Ensures every score carries cards, even when a check returned one with an empty
				// list.
				if(score.getHighCard().isEmpty()){
					score.setHighCard(baiso);
				}
				lsScore.add(score);
			
			}
			// Only the entry first after SortScore is compared with the bot's name. An empty
			// ArrScore leaves typeBot unchanged.
			Collections.sort(lsScore, new SortScore());
			if(lsScore.size()>0 && lsScore.get(0).getName().equals(bot.getBot().getScreenname())){
				bot.thisPlayer.setTypeBot(1);
			}
			System.out.println(" ==>lsScore : "+BotImpl.gson.toJson(lsScore));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Puts the two cards forming the chosen pair first, with the remaining two after them. Inputs
	 * that are not exactly four cards, and any failure, return the list unchanged.
	 */
	private List<DominoCard> sort(List<DominoCard> baiso){
		try{
			List<DominoCard> result = new ArrayList<>();
			if(baiso.size() != 4){
				return baiso;
			}
			List<Integer> ls = new ArrayList<>();
		
			// Each sum is the last digit of the two cards' points. For example, 7 and 8 points
			// give 15 % 10 = 5.
			int sum01 = (baiso.get(0).getTotalPoint()+baiso.get(1).getTotalPoint())%10;
			int sum02 = (baiso.get(0).getTotalPoint()+baiso.get(2).getTotalPoint())%10;
			int sum03 = (baiso.get(0).getTotalPoint()+baiso.get(3).getTotalPoint())%10;
			int sum12 = (baiso.get(1).getTotalPoint()+baiso.get(2).getTotalPoint())%10;
			
			int sum13 = (baiso.get(1).getTotalPoint()+baiso.get(3).getTotalPoint())%10;
			int sum23 = (baiso.get(2).getTotalPoint()+baiso.get(3).getTotalPoint())%10;
			ls.add(sum01);
			ls.add(sum02);
			ls.add(sum03);
			ls.add(sum12);
			ls.add(sum13);
			ls.add(sum23);
			
			Collections.sort(ls, new SortDominoCard());
			// The leading sum after SortDominoCard is matched against the pairs in the order 01,
			// 02, 03, 12, 13, 23. On a tie, the first listed pair wins. The matched pair goes
			// first, followed by the other two cards.
			if(ls.get(0).intValue()== sum01){
				result.add(baiso.get(0));
				result.add(baiso.get(1));
				result.add(baiso.get(2));
				result.add(baiso.get(3));
			}else if(ls.get(0).intValue()== sum02){
				result.add(baiso.get(0));
				result.add(baiso.get(2));
				result.add(baiso.get(1));
				result.add(baiso.get(3));
			}else if(ls.get(0).intValue()== sum03){
				result.add(baiso.get(0));
				result.add(baiso.get(3));
				result.add(baiso.get(1));
				result.add(baiso.get(2));
			}else if(ls.get(0).intValue()== sum12){
				result.add(baiso.get(1));
				result.add(baiso.get(2));
				result.add(baiso.get(0));
				result.add(baiso.get(3));
			}else if(ls.get(0).intValue() == sum13){
				result.add(baiso.get(1));
				result.add(baiso.get(3));
				result.add(baiso.get(0));
				result.add(baiso.get(2));
			}else if (ls.get(0).intValue() == sum23) {
				result.add(baiso.get(2));
				result.add(baiso.get(3));
				result.add(baiso.get(0));
				result.add(baiso.get(1));
			}
			
			return result;
		}catch(Exception e ){
			BotImpl.exception(e);
		}
		return baiso;
	}
	
	/**
	 * Picks and sends one action for the given hand strength. It scans the config rows for the
	 * first one whose strength matches and whose five value ranges all accept the current amounts,
	 * then makes weighted random draws. It always returns 0, and if no row matches, nothing is
	 * sent.
	 */
	private int processHS(int handStrength, int sotiencandetheo, int sotientrongpot, int sotiencontrentay, int songuoicontheocuoc, int sontiendabora, BotImpl botImpl){
		try {
			
			// Each row holds strength at [0], five min/max pairs at [1]..[10], four action rates
			// at [11]..[14], and four raise-band rates at [15]..[18].
			float[][] arrConfig = botImpl.getBotLoadedConfig().getArrDomino(botImpl.getThisPlayer().getTypeBot(), botImpl.getMarkTable(), styleBot);
			
			// Amounts are compared in units of the table mark, using integer division. For
			// example, 250 at mark 100 becomes 2. The player count is compared as it is.
			sotiencandetheo = sotiencandetheo/botImpl.getMarkTable();
			sotientrongpot = sotientrongpot/botImpl.getMarkTable();
			sotiencontrentay = sotiencontrentay/botImpl.getMarkTable();
			sontiendabora = sontiendabora/botImpl.getMarkTable();
			
			// Rows are tried in order, and the first full match returns, so earlier rows take
			// priority over later ones.
			for (int i = 0; i < arrConfig.length; i++) {
				if(arrConfig[i][0] == handStrength) {
					// Co Can Theo
					float minsotiencantheo = arrConfig[i][1];
					float maxsotiencandetheo = arrConfig[i][2];
					// Each range accepts a value if max is -1 and value > min, if value <= 0, or
					// if min < value <= max. With min 2 and max 5, values 3 through 5 pass, 2
					// fails, and 0 always passes.
					if ((maxsotiencandetheo == -1 && (sotiencandetheo > minsotiencantheo))
							|| (sotiencandetheo <= 0) || (sotiencandetheo > minsotiencantheo && sotiencandetheo <= maxsotiencandetheo)) {
						
						float minsotientrongpot = arrConfig[i][3];
						float maxsotientrongpot = arrConfig[i][4];
						if ((maxsotientrongpot == -1 && (sotientrongpot > minsotientrongpot)) || (sotientrongpot <= 0) 
								|| (sotientrongpot > minsotientrongpot && sotientrongpot <= maxsotientrongpot)) {
							
							float minsotiencontrentay = arrConfig[i][5];
							float maxsotiencontrentay = arrConfig[i][6];
							if ((maxsotiencontrentay == -1 && (sotiencontrentay > minsotiencontrentay)) || (sotiencontrentay <= 0) 
									|| (sotiencontrentay > minsotiencontrentay && sotiencontrentay <= maxsotiencontrentay)) {
								
								float minsonguoicontheocuoc = arrConfig[i][7];
								float maxsonguoicontheocuoc = arrConfig[i][8];
								if ((maxsonguoicontheocuoc == -1 && (songuoicontheocuoc > minsonguoicontheocuoc)) || (songuoicontheocuoc <= 0) 
										|| (songuoicontheocuoc > minsonguoicontheocuoc && songuoicontheocuoc <= maxsonguoicontheocuoc)) {
									
									float minsontiendabora = arrConfig[i][9];
									float maxsontiendabora = arrConfig[i][10];
									if ((maxsontiendabora == -1 && (sontiendabora > minsontiendabora)) || (sontiendabora <= 0) 
											|| (sontiendabora > minsontiendabora && sontiendabora <= maxsontiendabora)) {
										
										float rateTheo = arrConfig[i][11];
										float rateUp = arrConfig[i][12];
										float rateTo = arrConfig[i][13];
										float rateAllin = arrConfig[i][14];
										// One draw in [0,1) is laid over consecutive bands of
										// width rateTheo, rateUp, rateTo and rateAllin. With rates
										// 0.5, 0.2, 0.2 and 0.1, a draw of 0.65 gives 1 and 0.8
										// gives 2. Draws below rateTheo, or past the total, stay
										// 0.
										float randomRate = getRandomFloat(0f, 1f);
										// 0: theo, 1: up, 2: to, 3: all in
										int eventType = 0;
										if(rateTheo<=randomRate && randomRate<(rateTheo + rateUp)) {
											eventType = 1;
										}else if((rateTheo + rateUp) <= randomRate && randomRate < (rateTheo + rateUp + rateTo)) {
											eventType = 2;
										}else if(((rateTheo + rateUp + rateTo) <= randomRate) && (randomRate < rateTheo + rateUp + rateTo + rateAllin)) {
											eventType = 3;
										}
										
										log.info(" ==>: processHS: eventType: "+eventType+" - index: "+i+" - rateTheo: "+rateTheo
												+" - rateUp: "+rateUp+" - rateTo: "+rateTo+" - randomRate: "+randomRate);
										// Money
										int money = 0;
										float raise1_5 = arrConfig[i][15];
										float raise5_20 = arrConfig[i][16];
										float raise20_100 = arrConfig[i][17];
										float raise100_1000 = arrConfig[i][18];
										
										// A second, independent draw chooses the raise size band,
										// each band scaled by the table mark. getRandomInt(5, 20)
										// gives 5 to 19 marks.
										float random = getRandomFloat(0f, 1f);
										if(eventType == 2 || eventType == 3) {
											if(random<raise1_5) {
												money = getRandomInt(1, 5)*botImpl.getMarkTable();
											} else if(random>=raise1_5 && random<(raise1_5+raise5_20)) {
												money = getRandomInt(5, 20)*botImpl.getMarkTable();
											} else if(random>=raise5_20 && random<(raise1_5+raise5_20+raise20_100)) {
												money = getRandomInt(20, 100)*botImpl.getMarkTable();
											} else if(random>=(raise1_5+raise5_20+raise20_100) && random<(raise1_5+raise5_20+raise20_100+raise100_1000)) {
												money = getRandomInt(100, 1000)*botImpl.getMarkTable();
											} else {
												eventType = 3;
											}
											log.info(" ==>: processHS: eventType: "+eventType+" - index: "+i+" - rateTheo: "+rateTheo
													+" - rateUp: "+rateUp+" - rateTo: "+rateTo+" - randomRate: "+randomRate+" \n - raise1_5: "+raise1_5
													+" - raise5_20: "+raise5_20+" - raise20_100: "+raise20_100+" - raise100_1000: "+raise100_1000+" - random: "+random);
										} 
										
										log.info(" ==>: processHS: eventType "+eventType+" - money: "+money);
										// The choice is sent before it is recorded, so a failure
										// inside bet still leaves a DominoAIDecide entry for the
										// finish log.
										bet(eventType, botImpl, money);
										
										DominoAIDecide decide = new DominoAIDecide();
										decide.setRateTheo(rateTheo);
										decide.setRateUp(rateUp);
										decide.setRateTo(rateTo);
										decide.setRateAllin(rateAllin);
										decide.setRandomDecide(randomRate);
										decide.setRaise1_5(raise1_5);
										decide.setRaise5_20(raise5_20);
										decide.setRaise20_100(raise20_100);
										decide.setRaise100_1000(raise100_1000);
										decide.setRandomBet(random);
										if(eventType==0) {
											decide.setEventType("Theo");
										}else if(eventType ==1){
											decide.setEventType("Up");
										}else if(eventType ==2){
											decide.setEventType("To");
										}else{
											decide.setEventType("AllIn");
										}
										decide.setMoney(money);
										lsDecide.add(decide);
										return 0;
									}
								}
							}
						}
					}
				}
			}
		} catch(Exception e) {
			BotImpl.exception(e);
		}
		return 0;
	}
	
	/**
	 * Turns an action index into a request and updates the local money tracking. The request goes
	 * out via the static sendRequest after a 2 to 5 second delay, and beted is then set.
	 */
	public void bet(int eventType, BotImpl botImpl, int money) {
		try {
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - " +"==>Bot: "+BotImpl.gson.toJson(botImpl.thisPlayer));
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" eventType: "+eventType+" - money: "+money);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" sontiendabora: "+sontiendabora);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" sotiencandetheo: "+sotiencandetheo);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" sotiencontrentay: "+sotiencontrentay);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" songuoicontheocuoc: "+songuoicontheocuoc);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" sotiencandetheo: "+sotiencandetheo);
			// A raise is capped at the remaining tracked stack. For example, money 3000 with 1200
			// left sends 1200.
			if(money > sotiencontrentay) {
				money = sotiencontrentay;
			}
			
			JsonObject req = new JsonObject();
			
			switch (eventType) {
			case 0 : // Theo
				req.addProperty("evt", "bt");
				
				// A three-card hand records into the first-round label. Once chiathemEvent sets
				// size 4, the second-round label is used.
				if(botImpl.hand.getSizeC()==3) {
					decide1 = "Theo";
				} else {
					decide2 = "Theo";
				}
				
				// A call only moves money after the bot's first action of the round. The first
				// call of a round leaves both totals unchanged.
				if(beted){
					sontiendabora += sotiencandetheo;
					sotiencontrentay-=sotiencandetheo;
				}
				break;
			case 1 : // Up
				req.addProperty("evt", "bd");
				if(botImpl.hand.getSizeC()==3) {
					decide1 = "Up";
				} else {
					decide2 = "UP";
				}
				
				break;
			case 2 : // To
				req.addProperty("evt", "bm");
				req.addProperty("M", money);
				
				if(botImpl.hand.getSizeC()==3) {
					decide1 = "To";
				} else {
					decide2 = "To";
				}
				// The first raise of a round counts the call amount plus the raise as paid. Later
				// raises add only the raise.
				if(!beted){
					sontiendabora = sotiencandetheo + money; // update sotiendabora
					sotiencontrentay -=  sontiendabora;
				} else{
					sontiendabora += money; // update sotiendabora
					sotiencontrentay -=  money;
				}
				break;
				
			case 3 : // All In
				req.addProperty("evt", "ba");
				if(botImpl.hand.getSizeC()==3) {
					decide1 = "Tat tay";
				} else {
					decide2 = "Tat tay";
				}
				break;
				
			default:
				break;
			}
			sendRequest(req, botImpl);
			// Set after scheduling, so any later call or raise in this round uses the second
			// accounting branch.
			beted = true;
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	public static void sendRequest(final JsonObject json, final BotImpl botImpl) {
		// nextInt(4)+2 gives a delay of 2 to 5 seconds.
		int random = new Random().nextInt(4) + 2;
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
	 * Get random int from minX (inclusive) to maxX (exclusive)
	 * @param minX
	 * @param maxX
	 * @return
	 */
	public int getRandomInt(int minX, int maxX) {
		// The range is max-min wide, so (1,5) yields 1 to 4.
		return BotImpl.random.nextInt(maxX-minX) + minX;	
	}
	
	/**
	 * Scales the generator's float into [minX, maxX) by width and offset.
	 */
	public float getRandomFloat(float minX, float maxX){
		return BotImpl.random.nextFloat() * (maxX-minX) + minX;
	}
	
	/**
	 * Handles another player's bet: it updates the amount to call and the pot, and makes the bot
	 * decide if it is named as next.
	 */
	private void toEvent(JsonObject json, String nameBot, BotImpl botImpl) {
		try {
			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();
			// AG replaces the stored top bet only when positive, and a positive AGADD overrides
			// it. When neither is positive, the previous top bet stays.
			if(json.get("AG").getAsInt()>0){
				sotiendatlonnhat = json.get("AG").getAsInt();
			}
			if (json.has("AGADD")) {
				if (json.get("AGADD").getAsInt() > 0) {
					sotiendatlonnhat = json.get("AGADD").getAsInt();
				}
			}
			Integer totalAg = json.get("TotalAG").getAsInt();
			// The bot is always asked to match the largest bet seen, not the difference from what
			// it has already paid.
			sotiencandetheo = sotiendatlonnhat;
			
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+" sotiencandetheo: "+sotiencandetheo);
			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+"name: "+name+" nextName: "+nextName+" soTienDatLonNhat: "+sotiendatlonnhat+" totalAg: "+totalAg);
			sotientrongpot = totalAg;
			if(nextName.compareTo(nameBot) == 0) {	
				int hs = 0;
				// Uses the four-card strength once chiathemEvent or upEvent has set it, and falls
				// back to the deal strength otherwise.
				if(handStrength2 > -1){
					hs = handStrength2;
				} else {
					hs = handStrength1;
				}
				log.info("EVT BM "+ "IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+" ==>Hand strength toEvent: "+hs+" soTienCanDeTheo: "+sotiencandetheo+" soTienTrongPot "+sotientrongpot+" soTienTrenTay: "+sotiencontrentay+"  soNguoiConTheoCuoc "+songuoicontheocuoc+" soTienUserBoRa "+sontiendabora); 
				processHS(hs, sotiencandetheo, sotientrongpot, sotiencontrentay, songuoicontheocuoc, sontiendabora, botImpl);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Handles a drop-out: it lowers the count of players still in. If the bot itself dropped, it
	 * stops card submission; if the bot is next, it re-rates the hand and decides.
	 */
	private void upEvent(JsonObject json, String nameBot, BotImpl botImpl){
		try {
			String name = json.get("N").getAsString();
			String nextName = json.get("NN").getAsString();

			log.info("IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+ " - "+"name: "+name + "  - nextName: "+nextName);
			// Decremented on every such event, with no floor at zero.
			songuoicontheocuoc--;
			
			if(name.compareTo(nameBot) == 0) {
				// sobaiEvent checks this flag, so a bot that dropped out sends no cards at pref.
				botImpl.isAcvite = false;
			}
			
			if(nextName.compareTo(nameBot) == 0) {
				int handStrength = 0;
				// Strength is recomputed rather than reused, using the round rule that matches the
				// current hand size.
				if(botImpl.hand.getSizeC()==3) {
					handStrength = botImpl.hand.getHandStrengRound1(botImpl);
					handStrength1 = handStrength;
				} else {
					handStrength = botImpl.hand.getHandStrengRound2(botImpl);
					handStrength2 = handStrength;
				}
				log.info("EVT BD "+ "IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+" ==>Hand strength upEvent: "+handStrength+" soTienCanDeTheo: "+sotiencandetheo+" soTienTrongPot "+sotientrongpot+" soTienTrenTay: "+sotiencontrentay+"  soNguoiConTheoCuoc "+songuoicontheocuoc+" soTienUserBoRa "+sontiendabora);
				processHS(handStrength, sotiencandetheo, sotientrongpot, sotiencontrentay, songuoicontheocuoc, sontiendabora, botImpl);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Adds the fourth card from the nested data payload. The hand is switched to four cards and
	 * rated for the second round; the bot only acts if it is next.
	 */
	private void chiathemEvent(JsonObject json, String nameBot, BotImpl botImpl){
		try {
			String enc = json.get("data").getAsString();
			JsonObject data = (JsonObject) new JsonParser().parse(enc);
			// The code is stored first and then decoded. A non-zero code here is what enables
			// sobaiEvent.
			botImpl.hand.getCard4().setCode(data.get("I").getAsInt());
			botImpl.hand.getCard4().decodeCard(botImpl.hand.getCard4().getCode());
			botImpl.hand.setCardData(true);
			// From here bet writes decide2 and upEvent uses the second-round rating, until
			// resetValue sets the size back to 3.
			botImpl.hand.setSizeC(4);
			
			String nextName = json.get("NN").getAsString();
			log.info("--Chiathem nextName=:"+nextName+"-namebot=:"+nameBot); 
			// handStrength2 is stored even when the bot does not act now, so a later toEvent turn
			// uses it.
			int handStrength = botImpl.hand.getHandStrengRound2(botImpl);
			
			handStrength2 = handStrength;
			log.info("EVT LC "+ "IDTable: "+botImpl.getTableID()+" Bot:"+botImpl.getBot().getScreenname()+" ==>Hand strength 2 chiaBaiEvent: "+handStrength+" soTienCanDeTheo: "+sotiencandetheo+" soTienTrongPot "+sotientrongpot+" soTienTrenTay: "+sotiencontrentay+"  soNguoiConTheoCuoc "+songuoicontheocuoc+" soTienUserBoRa "+sontiendabora); 
			log.info("=====> CC EVT : \n"+BotImpl.gson.toJson(botImpl.hand));
			
			if(nextName.equals(nameBot)) {
				processHS(handStrength, sotiencandetheo, sotientrongpot, sotiencontrentay, songuoicontheocuoc, sontiendabora, botImpl);
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * After a finish, the bot may post a text chat or an emote chosen from the game_8032 entries
	 * of botChat. It sends one only when its win or loss is at least a quarter of its AG, and
	 * sometimes also tips on a win.
	 */
	private void chatFinish(JsonObject json, String nameBot, BotImpl botimpl){
		try {
			String enc = json.get("data").getAsString();
			JsonObject data = (JsonObject) new JsonParser().parse(enc);
			
			JsonArray arrF = data.get("ArrF").getAsJsonArray();
			JsonObject textData = botimpl.botChat.get("game_8032").getAsJsonObject();
			boolean winlose = false;
			for (int i = 0; i < arrF.size(); i++) {
				JsonObject objFn = arrF.get(i).getAsJsonObject();
				if(objFn.get("N").getAsString().equals(nameBot)) {
					// One 0..6 draw decides both branches: 6 gives text and 1 gives an emote, so
					// at most one of the two fires.
					int random = new Random().nextInt(7);
					JsonObject chatFinish = new JsonObject();
					chatFinish.addProperty("evt", "chattable");
					chatFinish.addProperty("Name", nameBot);
					chatFinish.addProperty("NName", "");
					// Picks win_1..win_5 or lose_1..lose_5. The emote branch redraws to 1..3.
					int ranStr = new Random().nextInt(5)+1;
					winlose = objFn.get("M").getAsInt()>0?true:false;
					if(random > 5) {
						// 1/7 chance: text chat
						chatFinish.addProperty("T", "");
						if(winlose) {
							chatFinish.addProperty("Data", textData.get("win_"+ranStr).getAsString());
						} else {
							chatFinish.addProperty("Data", textData.get("lose_"+ranStr).getAsString());
						}
						//dieu kien  bot bị thua hoặc thắng  trên 1/4 tiền vốn
						if(Math.abs(objFn.get("M").getAsInt())>=botimpl.thisPlayer.getAG()/4) {
							if(winlose && ranStr > 3 ) {
								// A tip happens only on a qualifying win where the text index is 4
								// or 5.
								tipDealer(nameBot, botimpl);
							}
							// The text goes out 2 to 4 seconds later.
							sendRequest(chatFinish, botimpl, 2, 3);
						}
					}
					if(random == 1) {
						// 1/7 chance: emo effect
						ranStr = new Random().nextInt(3) + 1;
						chatFinish.addProperty("Data", "");
						if(winlose) {
							chatFinish.addProperty("T", textData.get("emowin_"+ranStr).getAsString());
						} else {
							chatFinish.addProperty("T", textData.get("emolose_"+ranStr).getAsString());
						}
						if(Math.abs(objFn.get("M").getAsInt())>=botimpl.thisPlayer.getAG()/4) {
							// The emote goes out 4 to 7 seconds later.
							sendRequest(chatFinish, botimpl, 4, 4);
						}
					}
					//update Info Sau
					botimpl.thisPlayer.setAG(objFn.get("AG").getAsInt());
				}
			}
		} catch (Exception e) {
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Answers only flying emotes sent to the bot. It either echoes the same emote or picks another
	 * one, after 2 to 6 seconds.
	 */
	private void chattable(JsonObject json, String nameBot, BotImpl botImpl) {
		try {
			// Messages missing any of the four fields are ignored, including any tip event routed
			// here.
			if(!json.has("NName") || !json.has("Name") || !json.has("Data") || !json.has("T")){
				return;
			}
			String toUser = json.get("NName").getAsString();
			String fromUser = json.get("Name").getAsString();
			String emo = json.get("T").getAsString();
			// Any T containing "*f" counts as a flying emote.
			boolean isFlyemo = emo.contains("*f")?true: false;
			int ranSendback = new Random().nextInt(11);
			int ranAnother = new Random().nextInt(11);
			int ranFly = new Random().nextInt(7);
			JsonObject chat = new JsonObject();
			if(toUser.equals(nameBot) && isFlyemo) {
				chat.addProperty("evt", "chattable");
				chat.addProperty("Name", nameBot);
				chat.addProperty("NName", fromUser);
				chat.addProperty("Data", "");
				// Replies for 8 of the 11 draws (3..10). Of those, draws 6..10 echo the received
				// emote, and the rest send "*f" with 0..6 appended.
				if(ranSendback >= 3){
					if(ranAnother > 5){
						chat.addProperty("T", emo);
					} else {
						chat.addProperty("T", "*f"+ranFly);
					}
					sendRequest(chat, botImpl, 2, 5);
				}
			}
		} catch(Exception e){
			BotImpl.exception(e);
		}
	}
	
	/**
	 * Sends a bare tip event, carrying no amount, after 2 to 3 seconds.
	 */
	private void tipDealer(String nameBot, BotImpl botImpl){
		JsonObject tip  = new JsonObject();
		tip.addProperty("evt", "tip");
		sendRequest(tip, botImpl,2,2);
	}
}
