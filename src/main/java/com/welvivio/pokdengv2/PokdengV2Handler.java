/*
 * Drives an automated seat at a Pokdeng-style card table by reacting to JSON game events from the
 * server and scheduling delayed JSON replies on the shared bot executor. handleGamePacket routes
 * each event by its "evt" name. Table events set the stake unit and the seat list. Deal, bet, draw
 * and banker-option events update the hand, the banker record and the previous round's result, and
 * these feed the bet-size and option choices, which are weighted by the loaded bot config. Chat
 * events and random "throw" emotes target the names collected in bmlst during a round.
 */
package com.welvivio.pokdengv2;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.CardUtil;
import com.welvivio.GameUtil;
import com.welvivio.bot.BotImpl;
import com.welvivio.bot.Emotion;
import com.welvivio.bot.entity.PokdengV2BankerOpt;
import com.welvivio.bot.entity.PokdengV2Bet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Holds per-table round state that the event handlers share: isHave3Card and isTakeOpt1 are reset
 * on "timeToStart", bmlst is cleared on "finish", the hand is replaced on "lc", and pastGame
 * survives into the next round to steer bet sizing.
 */
public class PokdengV2Handler {
    /**
     * Table stake unit, taken from "M" in ctable/stable data; bet amounts are config units
     * multiplied by this value, and config ratios are divided by it.
     */
    private long mark;
    private int typeTable;
    /**
     * Set once the bot sends option 1, so a later "cdco" prompt in the same round sends option 2
     * instead.
     */
    private boolean isTakeOpt1 = false;
    /**
     * The bot's own hand, rebuilt from card ids on each "lc" event.
     */
    private List<PokdengV2Card> pokdengV2Cards = new ArrayList<>();
    /**
     * Last banker record from "banker_info"; its pid decides isBanker and its pot feeds the
     * bet-table lookup.
     */
    private BankerInfoTransfer bankerInfoTransfer = new BankerInfoTransfer();
    /**
     * Cached from the bot on the first packet and used only as a log prefix.
     */
    private int pid = 0;
    private List<PokdengV2ObjectPlayer> listOtherPlayer = new ArrayList<>();
    private PokdengV2ObjectPlayer thisPlayer = new PokdengV2ObjectPlayer();
    /**
     * Static, so every handler instance in the JVM shares one monitor and packets for all bots are
     * handled one at a time; the inner synchronized blocks re-enter it safely because Java
     * monitors are reentrant.
     */
    private static final Object lock = new Object();
    private static Logger _logger = Logger.getLogger(PokdengV2Handler.class);
    /**
     * Banker user name from the latest "banker_info"; autothrowThing uses it as its default emote
     * target.
     */
    private String name = "";


    /**
     * Decodes the payload as UTF-8 JSON and dispatches by "evt"; packets with no "evt" or an
     * unlisted one are ignored, and any parse or handler exception is logged rather than
     * propagated to the bot framework.
     */
    public void handleGamePacket(GameTransportPacket packet, final BotImpl botImpl) {
        try {
            synchronized (lock) {
                try {
                    String data = new String(packet.gamedata, "UTF-8");
                    final JsonObject json = (JsonObject) BotImpl.parser.parse(data);
                    // Caches the pid lazily because the bot may not have one when the handler is
                    // built.
                    if (pid == 0) {
                        pid = botImpl.getBot().getPid();
                    }
                    if (!json.has("evt")) {
                        return;
                    }
                    String evt = json.get("evt").getAsString();
                    switch (evt) {
                        case "ctable":
                            processCTable(json, botImpl);
                            break;
                        case "stable":
                            processSTable(json, botImpl);
                            break;
                        case "bm":
                            _logger.info(json);
                            processBet(json, botImpl);
                            break;
                        case "finish":
                            processFinish(json, botImpl);
                            break;
                        case "lc":
                            processLC(json, botImpl);
                            break;
                        case "bc":
                            processBc(json, botImpl);
                            break;
                        case "timeToStart":
                            processTimeToStart();
                            break;
                        case "bbc":
                        case "bcc":
                            processBankerTakeCard(json, botImpl);
                            break;
                        case "banker_info":
                            _logger.info(json);
                            processBankerInfo(json, botImpl);
                            break;
                        case "cdco":
                            processBankerChooseOpt(json, botImpl);
                            break;
                        // A "finish_opt1" event is handled exactly like "finish", so it also
                        // records the result and clears bmlst.
                        case "finish_opt1":
                            processFinish(json, botImpl);
                            break;
                        case "ltable":
                            processLeftTable(json,botImpl);
                            break;
                        case "chattable":
                            _logger.info(json);
                            processChattable(json,botImpl);
                            break;
                    }
                } catch (Exception e) {
                    _logger.error(e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            _logger.error(e.getMessage(), e);
        }
    }

    /**
     * Drops the first tracked player whose name matches "Name"; the loop breaks right after the
     * removal, so the list iterator is not advanced past a structural change.
     */
    private void processLeftTable(JsonObject json, BotImpl botImpl) {
        try{
            String name=json.get("Name").getAsString();
            for(PokdengV2ObjectPlayer p:listOtherPlayer){
                if(p.getName().equals(name)){
                    listOtherPlayer.remove(p);
                    break;
                }
            }
        }catch (Exception ex){BotImpl.exception(ex);}
    }

    /**
     * Sends a random happy emote when flag is positive, otherwise a sad one, but only on a 30%
     * roll; callers gate it with their own roll, so the combined chance is lower.
     */
    private void processEmotion(BotImpl botImpl, int flag) {
        try {
            if (getRandom(100) < 30) {
                if (flag > 0) {
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", thisPlayer.getName());
                    req.addProperty("NName", "");
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
                    // Delay of 3 to 6 seconds, since nextInt(4) yields 0..3.
                    sendEvt(req, botImpl, new Random().nextInt(4) + 3);
                } else {
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", thisPlayer.getName());
                    req.addProperty("NName", "");
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
                    sendEvt(req, botImpl, new Random().nextInt(4) + 3);
                }
            }
        } catch (Exception ex) {
            BotImpl.exception(ex);
        }
    }

    /**
     * Shared scratch request reused by the chat and emote senders; each sendEvt call captures the
     * object it was passed, so reassigning this field afterwards does not change a send that is
     * already scheduled.
     */
    private JsonObject req = null;

    /**
     * Replies to a thrown item only when it was aimed at this bot (NName equals the screen name)
     * and the sender is in bmlst, and then only on a 30% roll; the reply swaps the names so the
     * bot throws back at the sender.
     */
    private void processChattable(JsonObject json, BotImpl botImpl) {
        try {
            String name = json.get("Name").getAsString();
            String nname = json.get("NName").getAsString();
            if (!nname.equals(botImpl.getBot().getScreenname())) {
                return;
            }
            if (!checkName(name)) {
                _logger.info("khong co ten");
                return;
            }
            _logger.info("screen: " + botImpl.getBot().getScreenname());
            String T = json.get("T").getAsString();
            if (getRandom(100) < 30) {
                // getThrowThing returns 0 for an unknown item, so unrecognised values fall into
                // the first group.
                int index = getThrowThing(T);
                // Items at index 0..3 are answered with one of indices 0..3; higher ones with one
                // of indices 3..6, so THROW_THING needs at least seven entries.
                if (index <= 3) {
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", nname);
                    req.addProperty("NName", name);
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(4)]);
                    sendEvt(req, botImpl, GameUtil.random.nextInt(3) + 2);
                } else {
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", nname);
                    req.addProperty("NName", name);
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(4) + 3]);
                    sendEvt(req, botImpl, GameUtil.random.nextInt(3) + 2);
                }
            }
        } catch (Exception ex) {
            BotImpl.exception(ex);
        }
    }

    /**
     * Linear scan of bmlst with exact, case-sensitive matching; each comparison is also logged.
     */
    private boolean checkName(String name) {
        for (int i = 0; i < bmlst.size(); i++) {
            _logger.info("lst name " + bmlst.get(i) + " || " + " name: " + name);
            if (name.equals(bmlst.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * On a 30% roll, picks a random bmlst entry and aborts if it is the bot itself; then 30% of
     * the time it throws at that entry and otherwise at the banker name. With a non-empty list and
     * a pick that is not the bot, that is 0.3×0.3 = 9% at the random player and 0.3×0.7 = 21% at
     * the banker.
     */
    private void autothrowThing(BotImpl botImpl) {
        if (getRandom(100) < 30) {
            if (bmlst.size() > 0) {
                int index = getRandom(bmlst.size());
                if (bmlst.get(index).equals(thisPlayer.getName())) {
                    return;
                }
                if (getRandom(100) < 30) {
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", thisPlayer.getName());
                    req.addProperty("NName", bmlst.get(index));
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
                    sendEvt(req, botImpl, GameUtil.random.nextInt(4) + 1);
                } else {
                    // Skips the throw when the banker is the bot itself.
                    if (name.equals(botImpl.getBot().getScreenname())) {
                        return;
                    }
                    req = new JsonObject();
                    req.addProperty("evt", "chattable");
                    req.addProperty("Name", thisPlayer.getName());
                    req.addProperty("NName", name);
                    req.addProperty("Data", "");
                    req.addProperty("T", Emotion.THROW_THING[GameUtil.random.nextInt(7)]);
                    sendEvt(req, botImpl, GameUtil.random.nextInt(4) + 1);
                }
            }
        }
    }

    /**
     * Returns the index of the item in THROW_THING, or 0 when it is not listed.
     */
    private int getThrowThing(String t) {
        for (int i = 0; i < Emotion.THROW_THING.length; i++) {
            if (t.equals(Emotion.THROW_THING[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Schedules a one-off send of the JSON on the shared executor after timeout seconds. The
     * packet's pid and table id are read when the action runs, not when it is scheduled.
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
        // A timeout of 0 becomes 3 or 4 seconds.
        if (timeout == 0) {
            timeout = new Random().nextInt(2) + 3;
        }


        Bot.executor.schedule(action, timeout, TimeUnit.SECONDS);
    }


    /**
     * New round: clears the three-card and option-1 flags that processBc and
     * processBankerChooseOpt consult.
     */
    private void processTimeToStart() {
        isHave3Card = false;
        isTakeOpt1 = false;
    }

    /**
     * Prefixes a log message with the cached player id.
     */
    public String getLog(String mess) {
        return "PID[" + pid + "] - " + mess;
    }

    /**
     * Returns 0..random-1 from the shared GameUtil generator; the bound must be positive.
     */
    private int getRandom(int random) {
        return GameUtil.random.nextInt(random);
    }

    /**
     * Outcome of the bot's last settled round (win status 1 for a win, 2 for a loss, and the
     * absolute chip amount); getPokdengV2BetWithCondition matches bet rules against it.
     */
    private FinishObj pastGame = new FinishObj();

    /**
     * Finds this bot's entry in the settlement list, may emote on a 15% roll, and records the
     * outcome. bmlst is cleared after the scan, even when the list is absent, so chat targets
     * start fresh each round.
     */
    private void processFinish(JsonObject jsonObject, BotImpl bot) {
        synchronized (lock) {
            try {
                /*
                    "declarePlayerTransferList": [
                        {
                          "pid": 1636865041,
                          "winStatus": true,
                          "chipWin": 2000
                        }
                      ]
                 */
                if (jsonObject.has("declarePlayerTransferList")) {
                    JsonArray jsonArray = jsonObject.get("declarePlayerTransferList").getAsJsonArray();
                    for (JsonElement element : jsonArray) {
                        JsonObject object = element.getAsJsonObject();
                        int pid = object.get("pid").getAsInt();
                        // The local pid shadows the field, and here it comes from the settlement
                        // entry.
                        if (pid == bot.getBot().getPid()) {
                            if (object.has("chipWin")) {
                                boolean isWin = object.get("winStatus").getAsBoolean();
                                //send emotion
                                if (getRandom(100) < 15) {
                                    if (isWin) {
                                        req = new JsonObject();
                                        req.addProperty("evt", "chattable");
                                        req.addProperty("Name", bot.getBot().getScreenname());
                                        req.addProperty("NName", "");
                                        req.addProperty("Data", "");
                                        req.addProperty("T", Emotion.EMOTION_HAPPY[getRandom(Emotion.EMOTION_HAPPY.length)]);
                                        sendEvt(req, bot, new Random().nextInt(4) + 3);
                                    } else {
                                        req = new JsonObject();
                                        req.addProperty("evt", "chattable");
                                        req.addProperty("Name", bot.getBot().getScreenname());
                                        req.addProperty("NName", "");
                                        req.addProperty("Data", "");
                                        req.addProperty("T", Emotion.EMOTION_SAD[getRandom(Emotion.EMOTION_SAD.length)]);
                                        sendEvt(req, bot, new Random().nextInt(4) + 3);
                                    }
                                }

                                long amount = object.get("chipWin").getAsLong();
                                // Stores the magnitude only; the sign is carried by the win
                                // status, so a chipWin of -3000 with winStatus false becomes
                                // status 2 and amount 3000.
                                amount = amount < 0 ? -amount : amount;
                                pastGame = new FinishObj(pid, isWin ? 1 : 2, amount);
                            }
                        }
                    }
                }
                bmlst.clear();
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * True only when the last banker_info pid equals this bot's pid.
     */
    private boolean isBanker(BotImpl bot) {
        if (bankerInfoTransfer != null && bankerInfoTransfer.getPid() == bot.getBot().getPid()) {
            return true;
        }
        return false;
    }

    /**
     * Chooses banker option 1, 2 or 3 from the hand. A score of 8 or 9 always returns 3. Otherwise
     * it looks up the config row for (score, multiplier): with no row, 5 or more gives 3, else 2;
     * with a row it rolls 1..100, so with pOpt1=20 and pOpt2=50 a roll of 1..20 gives 1, 21..70
     * gives 2 and 71..100 gives 3. Any exception yields 3.
     */
    private int getAppropriateOption(BotImpl bot) {
        synchronized (lock) {
            try {
                int sum = CardUtil.scoring(pokdengV2Cards);
                int mult = PokdengRule.calcMuli(pokdengV2Cards);

                if (sum == 8 || sum == 9) {
                    return 3;
                }

                PokdengV2BankerOpt pokdengV2BankerOpt = getPokdengV2BankerOpt(sum, mult, bot);
                if (pokdengV2BankerOpt == null) {
                    try {
                        if (sum >= 5) {
                            return 3;
                        }

                        return 2;
                    } catch (Exception e) {
                        _logger.error(e.getMessage(), e);
                    }

                }

                int i = new Random().nextInt(100) + 1;
                if (i <= pokdengV2BankerOpt.getpOpt1()) {
                    return 1;
                } else if (i <= pokdengV2BankerOpt.getpOpt1() + pokdengV2BankerOpt.getpOpt2()) {
                    return 2;
                } else {
                    return 3;
                }
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
                return 3;
            }
        }
    }

    /**
     * Returns the first config row whose D equals the score and whose Mul equals the multiplier,
     * or null when none matches.
     */
    private PokdengV2BankerOpt getPokdengV2BankerOpt(int sum, int mult, BotImpl bot) {
        List<PokdengV2BankerOpt> list = bot.getBotLoadedConfig()
                .getPokdengV2Config().getPokdengV2BankerOpts();
        for (PokdengV2BankerOpt pokdengV2BankerOpt : list) {
            if (sum == pokdengV2BankerOpt.getD() && mult == pokdengV2BankerOpt.getMul()) {
                return pokdengV2BankerOpt;
            }
        }
        return null;
    }

    /**
     * Answers a "cdco" prompt addressed to this bot's pid, unless it already holds three cards.
     * The chosen option is adjusted, then sent after a random delay shorter than the timeAction
     * window.
     */
    private void processBankerChooseOpt(JsonObject jsonObject, BotImpl botImpl) {
        synchronized (lock) {
            try {
                // opt : 1,2,3
                if (!jsonObject.has("pid")) {
                    return;
                }
                int pid = jsonObject.get("pid").getAsInt();

                if (pokdengV2Cards != null && pokdengV2Cards.size() == 3) {
                    return;
                }
                if (pid == botImpl.getBot().getPid()) {
                    int opt = 3;

                    // After option 1 has been taken once this round, the bot always sends 2.
                    if (isTakeOpt1) {
                        opt = 2;
                    } else {
                        opt = getAppropriateOption(botImpl);

                    }

                    // When the server marks option 1 as disabled, the bot falls back to 3 if a
                    // three-card "bc" has been seen this round, else to 2; an enabled option 1
                    // stops the scan.
                    if (opt == 1) {
                        if (jsonObject.has("optTransfers")) {
                            JsonArray array = jsonObject.get("optTransfers").getAsJsonArray();
                            for (JsonElement element : array) {
                                JsonObject object = element.getAsJsonObject();
                                if (object.has("opt")) {
                                    int op = object.get("opt").getAsInt();
                                    if (op == 1) {
                                        boolean isDisable = object.get("isDisable").getAsBoolean();
                                        if (isDisable) {
                                            if (isHave3Card) {
                                                opt = 3;
                                            } else {
                                                opt = 2;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (opt == 1) {
                        isTakeOpt1 = true;
                    }
                    final JsonObject req = new JsonObject();
                    req.addProperty("evt", "cdco");
                    req.addProperty("opt", opt);
                    // timeAction is in milliseconds; for 5000 the delay is 0..4 seconds. A value
                    // under 1000 gives a bound of 0, so nextInt throws, the catch logs it, and
                    // nothing is sent.
                    int time = jsonObject.get("timeAction").getAsInt() / 1000;
                    int random = new Random().nextInt(time);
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
                                _logger.error(e.getMessage(), e);
                            }
                        }
                    };
                    Bot.executor.schedule(action, random, TimeUnit.SECONDS);
                    _logger.info(getLog(new Gson().toJson(req)));
                }
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }


    /**
     * For "bbc"/"bcc" events that carry timeAction and this bot's pid, always schedules a "bac"
     * with A=1 inside the time window. It may then throw an emote whatever the pid.
     */
    private void processBankerTakeCard(final JsonObject jsonObject, final BotImpl botImpl) {
        synchronized (lock) {
            try {
                {
                    if (jsonObject.has("timeAction")) {
                        final int pid = jsonObject.get("pid").getAsInt();
                        if (pid == botImpl.getBot().getPid()) {
                            final JsonObject req = new JsonObject();
                            req.addProperty("evt", "bac");
                            req.addProperty("A", 1);
                            int time = jsonObject.get("timeAction").getAsInt() / 1000;
                            int random = new Random().nextInt(time);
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
                                        _logger.error(e.getMessage(), e);
                                    }
                                }
                            };
                            Bot.executor.schedule(action, random, TimeUnit.SECONDS);
                        }
                    }
                    autothrowThing(botImpl);
                }
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }

    }

    /**
     * Records the banker: its user name becomes the default emote target and joins bmlst, and the
     * whole object is mapped by Gson into BankerInfoTransfer by field name.
     */
    private void processBankerInfo(JsonObject jsonObject, BotImpl botImpl) {
        synchronized (lock) {
            try {
                /*
                        "minBet": 1,
                          "pot": 93112164,
                          "userName": "sample_user",
                          "pid": 0
                 */
                if (jsonObject.has("userName")) {
                    name = jsonObject.get("userName").getAsString();
                    bmlst.add(name);
                }
                bankerInfoTransfer = new Gson().fromJson(jsonObject.toString(), BankerInfoTransfer.class);
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Draw when the hand scores below 6.
     */
    private boolean isNeedTakeCard() {
        if (CardUtil.scoring(pokdengV2Cards) >= 6) {
            return false;
        }

        return true;
    }

    private boolean isHave3Card = false;

    /**
     * Decides whether a non-banker bot with exactly two cards draws a third. A "bc" without
     * timeAction only marks that a three-card state exists this round. Scores of 8 or 9 send
     * nothing.
     */
    private void processBc(JsonObject json, BotImpl botImpl) {
        synchronized (lock) {
            try {

                if (!json.has("timeAction")) {
                    isHave3Card = true;
                    return;
                }

                if (isBanker(botImpl)) {
                    return;
                }

                if (pokdengV2Cards != null && pokdengV2Cards.size() != 2) {
                    return;
                }

                if(CardUtil.scoring(pokdengV2Cards) >= 8){
                    return;
                }
                final JsonObject req = new JsonObject();
                req.addProperty("evt", "ac");
                // Scores 0..5 send A=1 and scores 6 or 7 send A=0.
                if (isNeedTakeCard()) {
                    req.addProperty("A", 1);
                } else {
                    req.addProperty("A", 0);
                }
                // Keeps a one-second margin before the deadline: 10000 ms becomes 9, giving a
                // delay of 0..8 seconds; under 2000 ms the bound is not positive and nextInt
                // throws.
                int time = (json.get("timeAction").getAsInt() - 1000) / 1000;
                int random = new Random().nextInt(time);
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
                            _logger.error(e.getMessage(), e);
                        }
                    }
                };
                autothrowThing(botImpl);
                Bot.executor.schedule(action, random, TimeUnit.SECONDS);
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Reads "data" as a nested JSON string and takes the stake unit from "M", or 500000 when
     * absent.
     */
    private void processCTable(JsonObject json, BotImpl botImpl) {
        try {
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
            if (jsonData.has("M")) {
                setMark(jsonData.get("M").getAsInt());
            } else {
                setMark(500000);
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Returns the first config bet rule whose C equals the last win status and whose ranges
     * contain chip/mark (MinW..MaxW) and banker pot/mark (MinP..MaxP), with bounds inclusive. When
     * mark is 0 or nothing matches, it returns the first row, so the config list must not be
     * empty.
     */
    private PokdengV2Bet getPokdengV2BetWithCondition(BotImpl bot) {
        List<PokdengV2Bet> list = bot.getBotLoadedConfig()
                .getPokdengV2Config().getPokdengV2Bets();
        if (mark == 0) {
            return list.get(0);
        }




        for (PokdengV2Bet pokdengV2Bet : list) {
            if (pastGame.getWinStatus() != pokdengV2Bet.getC()) {
                continue;
            }
            if (pastGame.getChip() / mark < pokdengV2Bet.getMinW()) {
                continue;
            }
            if (pastGame.getChip() / mark > pokdengV2Bet.getMaxW()) {
                continue;
            }

            if (bankerInfoTransfer.getPot() / mark < pokdengV2Bet.getMinP()) {
                continue;
            }
            if (bankerInfoTransfer.getPot() / mark > pokdengV2Bet.getMaxP()) {
                continue;
            }

            return pokdengV2Bet;
        }

        return list.get(0);
    }

    /**
     * Rolls 1..100 to pick one of three bands by pR1 and pR2, then multiplies a unit count from
     * that band by mark. With pR1=60, pR2=30, a roll of 75 picks band 2; MinR2=2 and MaxR2=5 give
     * 2..4 units, which is 2000..4000 at mark 1000.
     */
    private long getChipBet(PokdengV2Bet pokdengV2Bet) {
        int i = new Random().nextInt(100) + 1;

        int bet = 0;
        if (i <= pokdengV2Bet.getpR1()) {
            bet = random(pokdengV2Bet.getMinR1(), pokdengV2Bet.getMaxR1());
        } else if (i <= pokdengV2Bet.getpR1() + pokdengV2Bet.getpR2()) {
            bet = random(pokdengV2Bet.getMinR2(), pokdengV2Bet.getMaxR2());
        } else {
            bet = random(pokdengV2Bet.getMinR3(), pokdengV2Bet.getMaxR3());
        }

        return bet * mark;
    }

    /**
     * Returns a value in [min, max), so max is reached only when min equals max; max below min
     * makes nextInt throw.
     */
    private int random(int min, int max) {
        if (min == max) {
            return min;
        }
        return new Random().nextInt(max - min) + min;
    }

    /**
     * Any failure while picking the rule or amount falls back to betting one stake unit.
     */
    private long getAppropriateMark(BotImpl bot) {
        try {
            PokdengV2Bet pokdengV2Bet = getPokdengV2BetWithCondition(bot);
            return getChipBet(pokdengV2Bet);
        } catch (Exception e) {
            _logger.error(e.getMessage(), e);
        }

        return mark;
    }

    /**
     * Names seen this round from bets by other players and from banker_info, used as chat targets;
     * duplicates are kept, and it is cleared on finish.
     */
    private List<String> bmlst = new ArrayList<>();

    /**
     * Logs other bettors' names, may emote, and, when the bot is not the banker and the event
     * carries timeAction, schedules its own "bm" bet of a config-chosen amount.
     */
    private void processBet(JsonObject json, BotImpl botImpl) {
        synchronized (lock) {
            try {

                if (json.has("playerName")) {
                    if (!json.get("playerName").getAsString().equals(thisPlayer.getName())) {
                        bmlst.add(json.get("playerName").getAsString());
                    }
                }
                //send emotion
                if (getRandom(100) < 30) {
                    int flag = -1;
                    if (getRandom(100) < 50) {
                        flag = 1;
                    }
                    processEmotion(botImpl, flag);
                }

                if (isBanker(botImpl)) {
                    return;
                }

                if (json.has("timeAction")) {
                    final JsonObject req = new JsonObject();
                    req.addProperty("evt", "bm");
                    long chipB = getAppropriateMark(botImpl);
                    req.addProperty("M", chipB);
                    _logger.info(getLog("markB: " + chipB));
                    // Works out to timeAction/1000, so 8000 ms gives a delay of 0..7 seconds.
                    int timeReal = 3 + (json.get("timeAction").getAsInt() / 1000 - 3);
                    int random = new Random().nextInt(timeReal);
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
            } catch (Exception e) {
                _logger.error(e.getMessage(), e);
                BotImpl.exception(e);
            }
        }
    }

    /**
     * Rebuilds the seat list from "ArrP": entries whose N matches the bot's screen name fill
     * thisPlayer, and all others become fresh tracked players with zeroed last-win data. "M" is
     * required here, unlike in processCTable.
     */
    private void processSTable(JsonObject json, BotImpl botImpl) {
        try {
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
            setMark(jsonData.get("M").getAsInt());
            listOtherPlayer.clear();
            JsonArray arrP = jsonData.getAsJsonArray("ArrP");
            for (int i = 0; i < arrP.size(); i++) {
                JsonObject jsonP = arrP.get(i).getAsJsonObject();
                String name = jsonP.get("N").getAsString();
                Integer Ag = jsonP.get("AG").getAsInt();
                Integer id = jsonP.get("id").getAsInt();
                Integer userType = jsonP.get("UserType").getAsInt();
                if (!name.equals(botImpl.getBot().getScreenname())) {
                    PokdengV2ObjectPlayer player = new PokdengV2ObjectPlayer();
                    player.setName(name);
                    player.setAg(Ag);
                    player.setUserid(id);
                    player.setUsertype(userType.shortValue());
                    player.setIsActive(true);
                    player.setLastWin(0.0f);
                    player.setLastRateMark(0f);
                    listOtherPlayer.add(player);
                } else {
                    thisPlayer.setMark(jsonData.get("M").getAsInt());
                    thisPlayer.setName(name);
                    thisPlayer.setAg(Ag);
                    thisPlayer.setUserid(id);
                    thisPlayer.setUsertype(userType.shortValue());
                    thisPlayer.setIsActive(true);
                    thisPlayer.setLastWin(0.0f);
                    thisPlayer.setLastRateMark(0f);
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * May emote, then replaces the hand with the card ids in "arr" before possibly throwing an
     * emote.
     */
    private void processLC(JsonObject json, BotImpl botImpl) {
        try {
            if (getRandom(100) < 30) {
                int flag = -1;
                if (getRandom(100) < 50) {
                    flag = 1;
                }
                processEmotion(botImpl, flag);
            }
            pokdengV2Cards.clear();
            JsonArray jArr = json.get("arr").getAsJsonArray();
            for (JsonElement e : jArr) {
                int cardId = e.getAsInt();
                PokdengV2Card card = new PokdengV2Card(cardId);
                pokdengV2Cards.add(card);
            }
            autothrowThing(botImpl);
        } catch (Exception e) {
            BotImpl.exception(e);
            _logger.error(e.getMessage(), e);
        }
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
