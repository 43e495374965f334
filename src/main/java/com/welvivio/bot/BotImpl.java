/*
 * Game bot for the Firebase bot framework. It sends each incoming game packet to a per-game
 * handler chosen by the configured game id, and passes itself along so that handler can read and
 * write the shared state kept here. That state includes Binh cards, a Domino hand, scheduled
 * tasks, a sorting flag and a set of Poker9K betting figures. For Poker9K it also picks a decision
 * row from a configured rate table: getCaseId clears six candidate lists, then narrows the rows
 * stage by stage, and each stage reads only the rows the stage before it kept. Exceptions from any
 * handler are caught and written, one stack frame per line, to the ERROR_LOG logger.
 */
package com.welvivio.bot;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.ai.BasicAI;
import com.cubeia.firebase.bot.ai.LoginCredentials;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.cubeia.firebase.io.protocol.ProbePacket;
import com.welvivio.binhbot.BinhBotHandler;
import com.welvivio.binhbot.Card;
import com.welvivio.checker.CheckerHandler;
import com.welvivio.dominoqqbot.DominoHand;
import com.welvivio.dominoqqbot.DominoQQHandler;
import com.welvivio.dummybot.DummyBotHandler;
import com.welvivio.ludo.LudoBotHandler;
import com.welvivio.pokdeng.GoldenShanPlus;
import com.welvivio.pokdeng.PokdengHandler;
import com.welvivio.pokdengv2.PokdengV2Handler;
import com.welvivio.poker9k2345.Poker9k2345Handler;
import com.welvivio.poker9kbot.Player;
import com.welvivio.poker9kbot.Poker9kBotConstants;
import com.welvivio.poker9kbot.Poker9kHandleListener;
import com.welvivio.samgong.SamGongBotHandler;
import com.welvivio.shows.ShowsHandler;
import com.welvivio.tienLen.TienLenBotHandler;
import com.welvivio.tomcuaca.TomCuaCaHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledFuture;

import org.apache.log4j.Logger;

public class BotImpl extends BasicAI {

	public static final boolean DEBUG = true;
	
	/**
	 * These are static, so one Gson, one Random and one JsonParser serve every BotImpl instance in
	 * the JVM.
	 */
	public static Gson gson = new Gson();
	public static Random random = new Random();
	public static JsonParser parser = new JsonParser();
	public Logger log = Logger.getLogger(getClass());
	
	/**
	 * MarkTable and TypeTable, together with thisPlayer's bot type, are the keys passed to
	 * getArrPoker9K to choose the rate table. Both are 0 until their setters run.
	 */
	private int MarkTable;
	private int TypeTable;
	/**
	 * Static, so calling setTableID on any instance changes the value that every instance reads
	 * through getTableID. The static exception logger prints this same value.
	 */
	private static int TableID = 0;

    // Binh Bot
    public List<Card> binhCards = new ArrayList<>();
    
    /* Check luc touch da xong chua */
    private boolean isSorting= false;
    /**
     * Scheduled tasks kept for the handlers. setLsSch replaces the list object itself, not its
     * contents.
     */
    private List<ScheduledFuture<?>> lsSch = new ArrayList<>();
    
	// client simulate startegy
	public List<Player> listOtherPlayer = new ArrayList<Player>();
	
	// Poker9K Start
	public List<com.welvivio.poker9kbot.Card> listCard = new ArrayList<com.welvivio.poker9kbot.Card>();
	/**
	 * Poker9K betting figures. resetValue sets all of them to zero except soTienTrenTay, which it
	 * reloads from thisPlayer.
	 */
	public float soTienCanDeTheo = 0;
	public float soTienTrongPot = 0;
	public float soTienTrenTay = 0;
	public int soNguoiConTheoCuoc = 0;
	public float soTienUserBoRa = 0;
	public float soTienUserDaTo = 0;
	public float soTienDatLonNhat = 0;
	public boolean beted = false;
	/**
	 * resetValue sets decide9K1 and decide9K2 back to "" and handStrength1 and handStrength2 back
	 * to 0.
	 */
	public String decide9K1 = "";
	public String decide9K2 = "";
	public int handStrength1 = 0;
	public int handStrength2 = 0;
	public Player thisPlayer = new Player(); //player neu co
	/**
	 * Candidate row indexes for the six getCaseId stages, in stage order. Each holds indexes into
	 * the array from getArrPoker9K, and getCaseId clears all six before it starts narrowing.
	 */
	public List<Integer> ListArrayHandStrength = new ArrayList<Integer>();
	public List<Integer> ListArraySoTienCanDeTheo = new ArrayList<Integer>();
	public List<Integer> ListArraySoTienTrongPot = new ArrayList<Integer>();
	public List<Integer> ListArraySoTienTrenTay = new ArrayList<Integer>();
	public List<Integer> ListArraySoNguoiConTheoCuoc = new ArrayList<Integer>();
	public List<Integer> ListArraySoTienUserBoRa = new ArrayList<Integer>();
	public float valueTo = 0;

	// check ban choi hay da bo
	public boolean isAcvite = false;
	private int rateRandom = 0;

	//Domino
    public DominoHand hand = new DominoHand(0, 0, 0);
    //obj bot cfg
    public JsonObject botChat;
	
    /**
     * Each bot instance creates its own handler objects, so state inside them is not shared
     * between bots. The Dummy, Poker9k and Poker9k2345 handlers are instead called through static
     * methods in the switch below.
     */
    private DominoQQHandler dominoQQHandler = new DominoQQHandler();
	private PokdengHandler pokdengHandler = new PokdengHandler();
	private TomCuaCaHandler tomcuacaHandler = new TomCuaCaHandler();
	private SamGongBotHandler samGongBotHandler = new SamGongBotHandler();
	private PokdengV2Handler pokdengV2Handler = new PokdengV2Handler();
	private LudoBotHandler ludoBotHandler = new LudoBotHandler();
	
	private ShowsHandler showsHandler = new ShowsHandler();
	private CheckerHandler checkerHandler = new CheckerHandler();
	private BinhBotHandler binhBotHandler = new BinhBotHandler();
	private GoldenShanPlus goldenShanPlus = new GoldenShanPlus();
	private TienLenBotHandler tienLenHandler = new TienLenBotHandler();
	
	public BotImpl(Bot bot) 
	{
		super(bot);
		// The chat configuration is loaded again for every bot constructed.
		botChat = new ConfigBotChat().loadConfig();
	}

    /**
     * Handle incoming game specific data packets.
     * This will be called when the bot receives a game specific packet.
     * You will need to implement your own handlers depending on game.
     *
     * @param packet the transport packet used by the game
     */
    @Override
    public void handleGamePacket(GameTransportPacket packet) {
    	try {
			// The game id comes from the bot's configuration. Two ids go to the pokdengV2 handler
			// and two go to the binh handler. Any id not listed reaches default, and the packet is
			// ignored.
			switch (bot.config.getGameId()) 
			{
				case 1001:
					pokdengV2Handler.handleGamePacket(packet, this);
					break;
				case 1004:
					goldenShanPlus.handleGamePacket(packet, this); 
					break;
				case 8021:
					DummyBotHandler.handleGamePacket(packet, this);
					break;
				case 8025:
					Poker9kHandleListener.handleGamePacket(packet, this);
					break;
				case 8070:
					ludoBotHandler.handleGamePacket(packet, this);
					break;
		        case 8806:
		        	pokdengV2Handler.handleGamePacket(packet, this);
		        	break;
				case 8044:
		        case 8801:
		        	binhBotHandler.handleGamePacket(packet, this);
		        	break;
				case 8803:
					tomcuacaHandler.handleGamePacket(packet, this);
					break;
				case 8802:
					pokdengHandler.handleGamePacket(packet, this);
					break;
				case 8804:
					samGongBotHandler.handleGamePacket(packet, this);
					break;
		        case 8808:
		        	showsHandler.handleGamePacket(packet, this);
		        	break;
		        case 8809:
		        	checkerHandler.handleGamePacket(packet, this);
		        	break;
				case 9009:
					tienLenHandler.handleGame(packet, this);
					break;
				case 8032:
					dominoQQHandler.handleGamePacket(packet, this);
					break;	
				case 8035:
					Poker9k2345Handler.handleGamePacket(packet, this);
					break;	
				default:
				break;
			}
		} catch (Exception e) {
			exception(e);
		}
    }

    /**
     * Handle incoming probe data packets.
     * This will be called when the bot receives a probe packet.
     *
     * @param packet the probe packet
     */
    @Override
    public void handleProbePacket(ProbePacket packet) {
    }

    /**
     * Stop this bot instance.
     * This will be called when the bot is being requested to stop.
     * Cleanup/resource release code could be placed here.
     */
    @Override
    public void stop() {
    }

    /**
     * Every Poker9K row lookup below goes through this method, so each lookup reads the bot's
     * current config object.
     */
    public BotLoadConfig getBotLoadedConfig() {
    	return getBot().config.getCfg();
    }
     
	/**
	 * Handle the seated stage.
	 */
	@Override
	protected void handleSeated() 
	{
		super.handleSeated();
		
	}
	
	/**
	 * Returns the predefined login credentials for the bot.
	 * This must match one of the users in the system database.
	 *
	 * @return login credentials for this bot
	 */
	@Override
	public LoginCredentials getCredentials() 
	{
	    // The login name is a JSON object serialized to a string that carries a user name and the
	    // game id, for example {"user":...,"gameid":N}.
	    JsonObject user = new JsonObject();
	   		user.addProperty("user", "Administrator");
	   		user.addProperty("gameid", bot.config.getGameId());
	    String u = new Gson().toJson(user);		
		return new LoginCredentials(u, "<PASSWORD>");
	}

	public int getMarkTable() {
		return MarkTable;
	}

	public void setMarkTable(int markTable) {
		MarkTable = markTable;
	}
	
	public Player getThisPlayer() {
		return thisPlayer;
	}

	public void setThisPlayer(Player thisPlayer) {
		this.thisPlayer = thisPlayer;
	}
	
	/**
	 * Prepares per-hand Poker9K state: zeroes the figures, reads the stack from thisPlayer's AG
	 * (which must be non-null, or floatValue throws), marks the bot active and resets the domino
	 * hand. listCard and the ListArray candidate lists are left unchanged.
	 */
	public void resetValue()
	{
		soTienCanDeTheo = 0;
		soTienTrongPot = 0;
		soTienTrenTay = thisPlayer.getAG().floatValue();
		soNguoiConTheoCuoc = 0;
		soTienUserBoRa = 0;
		soTienUserDaTo = 0;
		beted = false;
		isAcvite = true;
		soTienDatLonNhat = 0;
		hand.resetHand();
        this.handStrength1 = 0;
        this.handStrength2 = 0;
        this.decide9K1 = "";
        this.decide9K2 = "";
	}
	
	/**
	 * Narrows the rate table in this order: hand strength, then soTienCanDeTheo, pot,
	 * soTienTrenTay, soNguoiConTheoCuoc and soTienUserBoRa, and returns a row index. Example: hand
	 * strength 3 matches rows 4 and 9. With soTienCanDeTheo 50, row 4 is (0,100] and row 9 is
	 * (0,200], so both stay. With pot 300, row 4 is [0,500) and row 9 is [500,-1), so only row 4
	 * is left and 4 is returned.
	 */
	public int getCaseId(int handStrength, float soTienCanDeTheo, float soTienTrongPot, float soTienTrenTay, int soNguoiConTheoCuoc, float soTienUserBoRa, BotImpl botImpl) {
		ListArrayHandStrength.clear();
		ListArraySoTienCanDeTheo.clear();
		ListArraySoTienTrongPot.clear();
		ListArraySoTienTrenTay.clear();
		ListArraySoNguoiConTheoCuoc.clear();
		ListArraySoTienUserBoRa.clear();
		// Stage one keeps the rows whose first column equals handStrength. If exactly one row
		// matches, the search ends there without checking any money figures.
		int listRowSize = getBetRowHandStrength(handStrength, botImpl);
		
        if (listRowSize == 1)
        {
        	return ListArrayHandStrength.get(0);
        }
        listRowSize = getBetRowSoTienCanDeTheo(soTienCanDeTheo, botImpl);
        if (listRowSize == 1)
        {
        	return ListArraySoTienCanDeTheo.get(0);
        }

        listRowSize = getBetRowSoTienTrongPot(soTienTrongPot, botImpl);
        if (listRowSize == 1)
        {
        	return ListArraySoTienTrongPot.get(0);
        }

        listRowSize = getbetRowSoTienTrenTay(soTienTrenTay, botImpl);
        if (listRowSize == 1)
        {
        	return ListArraySoTienTrenTay.get(0);
        }

        listRowSize = getBetRowSoNguoiConTheoCuoc(soNguoiConTheoCuoc, botImpl);
        if (listRowSize == 1)
        {
        	return ListArraySoNguoiConTheoCuoc.get(0);
        }

        listRowSize = getBetRowSoTienUserBoRa(soTienUserBoRa, botImpl);
        if (listRowSize == 1)
        {
        	return ListArraySoTienUserBoRa.get(0);
        }

        // All six stages ran and more than one row survived, so the first row listed wins. If any
        // stage emptied its list, every later stage loops over nothing and the method ends at
        // return 0.
        if (ListArraySoTienUserBoRa.size() > 0)
        {
            return ListArraySoTienUserBoRa.get(0);
        }
        return 0;
	}
	/**
	 * Scans every row of the rate table and keeps the indexes whose column 0 equals handStrength.
	 * The table is fetched again on each access, using thisPlayer's bot type and botImpl's table
	 * type and mark. Returns how many rows matched.
	 */
	public int getBetRowHandStrength(int handStrength, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "length rate bot hand strength: " + getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable()).length);
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() +" - " + " : --- list row in same hand strength  :  hand strength =" + handStrength);
        for (int i = 0; i < getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable()).length; i++)
        {
            if (getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][0] == handStrength)
            {
                ListArrayHandStrength.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + i );
            }
        }

        return ListArrayHandStrength.size();
	}
	/**
	 * Keeps the hand-strength survivors whose range contains soTienCanDeTheo. The range is open
	 * below and closed above, (min, max], and a max of -1 means there is no upper bound. Example:
	 * with a value of 50, a row of 0..100 is kept, but a row of 50..100 is not, because the lower
	 * bound is exclusive.
	 */
	public int getBetRowSoTienCanDeTheo(float soTienCanDeTheo, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " --- min and max so tien can de theo  : " + soTienCanDeTheo + " - ListArraySoTienCanDeTheo size: " + ListArraySoTienCanDeTheo.size());
        int i;
        for (int j = 0; j < ListArrayHandStrength.size(); j++)
        {
            i = ListArrayHandStrength.get(j);
            float minSoTienCanDeTheo = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_CAN_DE_THEO_COL1];
            float MaxSoTienCanDeTheo = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_CAN_DE_THEO_COL2];
            Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "minSoTienCanDeTheo: " + minSoTienCanDeTheo+" MaxSoTienCanDeTheo: "+MaxSoTienCanDeTheo+" i:"+i);
            // A row with min equal to max matches only that exact amount. On such a match the
            // method returns at once, and the count also includes any range matches added before
            // it.
            if (minSoTienCanDeTheo == MaxSoTienCanDeTheo)
            {
                if (soTienCanDeTheo == minSoTienCanDeTheo)
                {
                    ListArraySoTienCanDeTheo.add(i);
                    Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "list so tien can de theo : " + i );
                    return ListArraySoTienCanDeTheo.size();
                }
            }
            else if (soTienCanDeTheo > minSoTienCanDeTheo &&
                     (soTienCanDeTheo <= MaxSoTienCanDeTheo || MaxSoTienCanDeTheo == -1))
            {
                ListArraySoTienCanDeTheo.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "list so tien can de theo : " + i );
            }
        }
        return ListArraySoTienCanDeTheo.size();


	}
	
	/**
	 * Keeps the soTienCanDeTheo survivors whose half-open range [min, max) contains
	 * soTienTrongPot, with -1 meaning no upper bound. Example: for a row of 100..500, a pot of 100
	 * is kept and a pot of 500 is not.
	 */
	public int getBetRowSoTienTrongPot(float soTienTrongPot, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " : --- min and max so tien trong pot  : " + soTienTrongPot + " - ListArraySoTienCanDeTheo: " + ListArraySoTienCanDeTheo.size());
        int i;
        for (int j = 0; j < ListArraySoTienCanDeTheo.size(); j++)
        {
            i = ListArraySoTienCanDeTheo.get(j);
            float minSoTienTrongPot = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_TRONG_POT_COL1];
            float MaxSoTienTrongPot = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_TRONG_POT_COL2];
            Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "minSoTienTrongPot: " + minSoTienTrongPot +" MaxSoTienTrongPot: "+MaxSoTienTrongPot+" i:"+i);
            if (minSoTienTrongPot <= soTienTrongPot &&
                (MaxSoTienTrongPot > soTienTrongPot || MaxSoTienTrongPot == -1))
            {

                ListArraySoTienTrongPot.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "thu tu row : " + i + "; min on row: " + minSoTienTrongPot + ";  max in row : " + MaxSoTienTrongPot);
            }
        }
        return ListArraySoTienTrongPot.size();

	}
	
	/**
	 * Uses the same [min, max) rule, with -1 as no upper bound, to test soTienTrenTay against the
	 * rows that survived the pot stage.
	 */
	public int getbetRowSoTienTrenTay(float soTienTrenTay, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " : --- min and max so tien tren Tay  : " + soTienTrenTay + " - ListArraySoTienTrongPot size: " + ListArraySoTienTrongPot.size());
        int i;
        for (int j = 0; j < ListArraySoTienTrongPot.size(); j++)
        {
            i = ListArraySoTienTrongPot.get(j);
            float minSoTienTrenTay = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_TREN_TAY_COL1];
            float maxSoTienTrenTay = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_TREN_TAY_COL2];
            Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "minSoTienTrenTay: " + minSoTienTrenTay+" maxSoTienTrenTay: "+maxSoTienTrenTay+" i:"+i);
            if (minSoTienTrenTay <= soTienTrenTay &&
                (maxSoTienTrenTay > soTienTrenTay || maxSoTienTrenTay == -1))
            {

                ListArraySoTienTrenTay.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "thu tu row : " + ListArraySoTienTrenTay.get(0) + "; min on row: " + minSoTienTrenTay + ";  max in row : " + maxSoTienTrenTay);
            }
        }
        return ListArraySoTienTrenTay.size();
	}
	
	/**
	 * Keeps the soTienTrenTay survivors whose range contains soNguoiConTheoCuoc. Here both bounds
	 * are inclusive, and -1 has no special meaning, so a row of 2..4 keeps 2, 3 and 4.
	 */
	public int getBetRowSoNguoiConTheoCuoc(int soNguoiConTheoCuoc, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " : --- min and max so nguoi con theo cuoc  : " + soNguoiConTheoCuoc + " ListArraySoTienTrenTay size: " + ListArraySoTienTrenTay.size());
        int i;
        for (int j = 0; j < ListArraySoTienTrenTay.size(); j++)
        {
            i = ListArraySoTienTrenTay.get(j);
            float minSoNguoiConTheoCuoc = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(),
                  		botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_NGUOI_CON_THEO_CUOC_COL1];
            float maxSoNguoiConTheoCuoc = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_NGUOI_CON_THEO_CUOC_COL2];
            Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " : --- min and max so nguoi con theo cuoc  : " + soNguoiConTheoCuoc+" minSoNguoiConTheoCuoc-"+minSoNguoiConTheoCuoc+" maxSoNguoiConTheoCuoc-"+maxSoNguoiConTheoCuoc+" i:"+i);
            if (minSoNguoiConTheoCuoc <= soNguoiConTheoCuoc &&
                maxSoNguoiConTheoCuoc >= soNguoiConTheoCuoc)
            {
                ListArraySoNguoiConTheoCuoc.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "thu tu row : " + i + "; min on row: " + minSoNguoiConTheoCuoc + ";  max in row : " + maxSoNguoiConTheoCuoc);
            }
        }
        return ListArraySoNguoiConTheoCuoc.size();
	}
	
	/**
	 * Final stage: applies the [min, max) rule to soTienUserBoRa over the soNguoiConTheoCuoc
	 * survivors, with -1 as no upper bound. Its list is the one getCaseId falls back on when
	 * several rows are left.
	 */
	public int getBetRowSoTienUserBoRa(float soTienUserBoRa, BotImpl botImpl) {
		Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + " : --- min and max so tien User bo ra  : " + soTienUserBoRa + " - ListArraySoNguoiConTheoCuoc size: " + ListArraySoNguoiConTheoCuoc.size());
        int i;
        for (int j = 0; j < ListArraySoNguoiConTheoCuoc.size(); j++)
        {
            i = ListArraySoNguoiConTheoCuoc.get(j);
            float minSoTienUserBoRa = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(), botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_USER_BO_RA_COL1];
            float maxSoTienUserBoRa = getBotLoadedConfig().getArrPoker9K(thisPlayer.getTypeBot(),
            		botImpl.getTypeTable(), botImpl.getMarkTable())[i][Poker9kBotConstants.SO_TIEN_USER_BO_RA_COL2];
            Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "minSoTienUserBoRa "+minSoTienUserBoRa+" maxSoTienUserBoRa" + maxSoTienUserBoRa +" i:"+i);
            if (minSoTienUserBoRa <= soTienUserBoRa &&
                (maxSoTienUserBoRa > soTienUserBoRa || maxSoTienUserBoRa == -1))
            {
                ListArraySoTienUserBoRa.add(i);
                Logger.getLogger("POKER9K_BOT_LOG").info("IDTable: " + botImpl.getTableID() + " " + "Bot:" + botImpl.getBot().getScreenname() + " - " + "thu tu row : " + i + "; min on row: " + minSoTienUserBoRa + ";  max in row : " +maxSoTienUserBoRa);
            }
        }
        return ListArraySoTienUserBoRa.size();
	}
	
	/**
	 * Returns a uniform value in [0, r), so getRandom(5) gives a number from 0 to 4. For r of zero
	 * or below it returns 0 instead of calling nextInt, which rejects bounds that are not
	 * positive.
	 */
	public static int getRandom(int r) {
		if(r>0) {
			return random.nextInt(r);
		}else return 0;
	}

	public int getTypeTable() {
		return TypeTable;
	}

	public void setTypeTable(int typeTable) {
		TypeTable = typeTable;
	}
	

	public int getRateRandom() {
		return rateRandom;
	}

	public void setRateRandom(int rateRandom) {
		this.rateRandom = rateRandom;
	}

	public boolean isSorting() {
		return isSorting;
	}

	public void setSorting(boolean isSorting) {
		this.isSorting = isSorting;
	}

	public List<ScheduledFuture<?>> getLsSch() {
		return lsSch;
	}

	public void setLsSch(List<ScheduledFuture<?>> lsSch) {
		this.lsSch = lsSch;
	}
	
	/**
	 * Logs a blank line and then one line per stack frame, each tagged with the static TableID.
	 * The exception message itself is not written. If logging fails, a short note is printed to
	 * standard output instead.
	 */
	public static void exception(Exception e) {
		try {
			Logger.getLogger("ERROR_LOG").info("\n");
			for(StackTraceElement stc : e.getStackTrace()) {
				Logger.getLogger("ERROR_LOG").info(" TableID:"+TableID + " - " + stc.toString());
			}
		} catch (Exception e2) {
			System.out.println("==>"+"Error: File "+" not found!" + " - " + e2.getMessage());
		}	
	}

	/**
	 * Reads the static field, so every instance sees the table id set most recently by any
	 * instance.
	 */
	public int getTableID() {
		return TableID;
	}

	public void setTableID(int tableID) {
		TableID = tableID;
	}

	
}
