/*
 * Drives a Sam Gong bot from server events: handleGamePacket decodes each packet's UTF-8 JSON and
 * dispatches on its "evt" value. Table events ("ctable", "stable") set the table's mark and type,
 * and "stable" also builds the bot's own player record. "lc" stores the dealt hand, "bc" draws or
 * stands based on the card sum, and "bm" places a bet. "finish" records the round's signed result
 * in pastGame, which chooses and sizes the next bet together with mark. Every reply is wrapped in
 * an Action and scheduled on Bot.executor after a random whole-second delay rather than sent at
 * once.
 */
package com.welvivio.samgong;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.CardUtil;
import com.welvivio.bean.Card;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.entity.SamgongBet;
import com.welvivio.pokdengv2.PokdengV2ObjectPlayer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class SamGongBotHandler {
    private static final Logger _logger = Logger.getLogger(SamGongBotHandler.class);
    /**
     * Static, so it is shared by every handler instance; only processClientDeal locks on it.
     */
    private static final Object _lock = new Object();
    /**
     * The bot's current hand; replaced on each "lc" and cleared on "finish", and null until the
     * first deal.
     */
    private List<Card> lstCard;
    /**
     * The table's base stake from "M"; it multiplies R1 bets and divides the past chip amount when
     * matching a config entry.
     */
    private long mark;

    private String buildLog(int pid, String mess) {
        return "PID[" + pid + "] - " + mess;
    }

    private int tableType;
    private PokdengV2ObjectPlayer player;

    /**
     * Events not named in the switch are ignored; any exception, including one from a packet
     * without "evt", goes to BotImpl.exception.
     */
    public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
        try {
            String data = new String(packet.gamedata, "UTF-8");
            JsonObject jO = (JsonObject) BotImpl.parser.parse(data);
            _logger.info(buildLog(botImpl.getBot().getPid(), "Evt " + jO));
            String evt = jO.get("evt").getAsString();
            switch (evt) {
                case "ctable":
                    processCTable(jO, botImpl);
                    break;
                case "stable":
                    processSTable(jO, botImpl);
                    break;
                case "jtable":
                    processClientJoinTable(jO);
                    break;
                case "bm":
                    processBlindMoney(jO, botImpl);
                    break;
                case "lc":
                    processClientDeal(jO);
                    break;
                case "bc":
                    processClientTakeCardDeck(jO, botImpl);
                    break;
                case "finish":
                    processFinish(jO, botImpl);
                    break;
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    private void processSTable(JsonObject json, BotImpl botImpl) {
        try {
            // The "data" member is itself a JSON string, so it is parsed a second time.
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
            // set game type
            if (jsonData.has("T")) {
                setTableType(jsonData.get("T").getAsInt());
            } else {
                // set normal game
                setTableType(0);
            }

            // set mark
            setMark(jsonData.get("M").getAsInt());
            // get list player
            JsonArray arrP = jsonData.getAsJsonArray("ArrP");
            for (int idx = 0; idx < arrP.size(); idx++) {
                JsonObject jsonP = arrP.get(idx).getAsJsonObject();
                String name = jsonP.get("N").getAsString();
                Integer Ag = jsonP.get("AG").getAsInt();
                Integer id = jsonP.get("id").getAsInt();
                Integer userType = jsonP.get("UserType").getAsInt();
                // Only the bot's own entry, matched by screen name, is kept; player is never
                // assigned anywhere else.
                if (name.equals(botImpl.getBot().getScreenname())) {
                    player = new PokdengV2ObjectPlayer();
                    player.setMark(jsonData.get("M").getAsInt());
                    player.setName(name);
                    player.setAg(Ag);
                    player.setUserid(id);
                    player.setUsertype(userType.shortValue());
                    player.setIsActive(true);
                    player.setLastRateMark(0.0f);
                }
            }

        } catch (Exception e) {
            _logger.error(e.getMessage(), e);
        }
    }

    private void processCTable(JsonObject json, BotImpl botImpl) {
        try {
            // set game type
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
            if (jsonData.has("T")) {
                setTableType(jsonData.get("T").getAsInt());
            } else {
                setTableType(0);
            }

            setMark(jsonData.get("M").getAsInt());
        } catch (Exception e) {
            _logger.error(e.getMessage(), e);
        }
    }

    private void processClientJoinTable(JsonObject json) {
    }

    private void processFinish(JsonObject json, BotImpl botImpl) {
        if (lstCard != null) {
            lstCard.clear();
        }

        JsonArray arrF = json.get("data").getAsJsonArray();
        for (JsonElement jE : arrF) {
            JsonObject jsonE = jE.getAsJsonObject();
            if (jsonE.get("pid").getAsInt() == botImpl.getBot().getPid()) {
                // A true winStatus gives 1 and false gives -1, and chipWin takes that sign: a
                // 500-chip loss is stored as status -1, chip -500.
                int winStt = jsonE.get("winStatus").getAsBoolean() == true ? 1 : -1;
                long chipWin = jsonE.get("chipWin").getAsLong() * winStt;
                pastGame = new FinishObj(winStt, chipWin);
                _logger.info(buildLog(botImpl.getBot().getPid(), "pastGame: " + pastGame));
            }

        }
    }

    /**
     * Draws while the hand sums below 25: a sum of 24 draws, 25 stands.
     */
    private boolean isNeedTakeCard() {
        if (CardUtil.sumCard(lstCard) < 25)
            return true;
        return false;
    }


    /**
     * Sends "bc" to draw or "cc" to stand, after timeAction seconds.
     */
    private void processTakeCard(BotImpl botImpl, long timeAction) {
        _logger.debug(buildLog(botImpl.getBot().getPid(), "process take card: " + timeAction));
        if (isNeedTakeCard() == true) {
            // request take card
            JsonObject req = new JsonObject();
            req.addProperty("evt", "bc");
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
            Bot.executor.schedule(action, timeAction, TimeUnit.SECONDS);

        } else {
            JsonObject req = new JsonObject();
            req.addProperty("evt", "cc");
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
            Bot.executor.schedule(action, timeAction, TimeUnit.SECONDS);
        }
    }

    private void processClientTakeCardDeck(JsonObject json, BotImpl botImpl) {
        _logger.debug("processClientTakeCardDeck: " + json);
        // Locks on the static logger, so all handlers serialize through this block and
        // processBlindMoney.
        synchronized (_logger) {
            try {
                if (json.has("timeAction") == true) {
                    // When "timeAction" is present, its value is not read; the delay is a random 0
                    // or 1 second, whatever the pid.
                    processTakeCard(botImpl, new Random().nextInt(2));
                } else if (json.has("pid")) {
                    int pid = json.get("pid").getAsInt();
                    // Without "timeAction", the bot acts only when the announced pid is its own.
                    if (pid == botImpl.getBot().getPid()) {
                        processTakeCard(botImpl, new Random().nextInt(2));
                    }
                }

            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    private void processBlindMoney(JsonObject json, BotImpl botImpl) {
        _logger.debug(buildLog(botImpl.getBot().getPid(), "processBlindMoney: " + json));
        synchronized (_logger) {
            try {
                if (json.has("timeAction")) {
                    long timeAction = json.get("timeAction").getAsLong();
                    // send blind money
                    JsonObject req = new JsonObject();
                    req.addProperty("evt", "bm");
                    req.addProperty("M", getAppropriateChipBet(botImpl));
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
                    _logger.info(buildLog(botImpl.getBot().getPid(), new Gson().toJson(req)));

                    // The delay is a whole number of seconds in [0, timeAction/1000): 5000 ms
                    // gives 0 to 4. Below 1000 ms, nextInt(0) throws, the catch below logs it and
                    // no bet is sent.
                    Bot.executor.schedule(action, new Random().nextInt((int) timeAction / 1000), TimeUnit.SECONDS);
                }

            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Starts at status 0 and chip 0, so before any finish the R2 to R5 buckets bet 0.
     */
    private FinishObj pastGame = new FinishObj();


    /**
     * Rolls i in 1..100 against cumulative weights. With pR1=40 and pR2=30, rolls 1 to 40 pick R1
     * and 41 to 70 pick R2. Rolls past the sum of pR1 to pR5 return the player's whole AG.
     */
    private long getAppropriateChipBet(BotImpl bot) {
        _logger.info(buildLog(bot.getBot().getPid(), "getAppropriateChipBet"));
        SamgongBet samgongBet = getSamgongConfigBet(bot);
        _logger.info(buildLog(bot.getBot().getPid(), new Gson().toJson(samgongBet)));
        int i = new Random().nextInt(100) + 1;
        int per = samgongBet.getpR1();
        if (i <= per) {
            // With min 2, max 5 and mark 100, the bet is 200, 300 or 400, because random excludes
            // max.
            return random(samgongBet.getMinR1(), samgongBet.getMaxR1()) * this.mark;
        }

        per += samgongBet.getpR2();
        if (i <= per) {
            // pastGame's chip may be negative after a loss; the bet scales its absolute size.
            return samgongBet.getR2() * Math.abs(pastGame.getChip());
        }

        per += samgongBet.getpR3();
        if (i <= per) {
            return samgongBet.getR3() * Math.abs(pastGame.getChip());
        }

        per += samgongBet.getpR4();
        if (i <= per) {
            return samgongBet.getR4() * Math.abs(pastGame.getChip());
        }

        per += samgongBet.getpR5();
        if (i <= per) {
            return samgongBet.getR5() * Math.abs(pastGame.getChip());
        }

        // Requires an earlier "stable" carrying the bot's own entry; otherwise player is null.
        return player.getAg();
    }

    /**
     * Returns a value in [min, max); max must exceed min or nextInt throws.
     */
    private int random(int min, int max) {
        return new Random().nextInt(max - min) + min;
    }

    private SamgongBet getSamgongConfigBet(BotImpl botImpl) {
        List<SamgongBet> list = botImpl.getBotLoadedConfig().getSamgongConfig().getSamgongBets();
        _logger.info(buildLog(botImpl.getBot().getPid(), "getSamgongConfigBet: " + this.mark + " " + new Gson().toJson(list)));
        // A zero mark also avoids dividing by zero in the loop below.
        if (this.mark == 0) {
            return list.get(0);
        }

        for (SamgongBet bet : list) {

            // Picks the first entry whose C equals the last win status and whose chip/mark ratio,
            // truncated toward zero, is within [MinM, MaxM]. For example, chip -1500 with mark
            // 1000 gives -1 and matches C=-1, MinM<=-1<=MaxM. An empty list throws, which the
            // blind-money handler catches.
            if ((pastGame.getWinStatus() == bet.getC() && (pastGame.getChip() / this.mark) >= bet.getMinM() && (pastGame.getChip() / this.mark) <= bet.getMaxM())) {
                return bet;
            }
        }

        return list.get(0);
    }

    /**
     * Builds a fresh hand from the card ids in "arr"; if an element fails to convert, the hand
     * keeps the cards read before it.
     */
    private void processClientDeal(JsonObject json) {
        _logger.debug("processClientDeal: " + json);
        synchronized (_lock) {
            try {
                JsonArray jsonArr = json.get("arr").getAsJsonArray();
                this.lstCard = new ArrayList<>();
                for (JsonElement jE : jsonArr) {
                    int cardId = jE.getAsInt();
                    Card card = new Card(cardId);
                    this.lstCard.add(card);
                }
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    public int getTableType() {
        return tableType;
    }

    public void setTableType(int tableType) {
        this.tableType = tableType;
    }

    public long getMark() {
        return mark;
    }

    public void setMark(long mark) {
        this.mark = mark;
    }
}
