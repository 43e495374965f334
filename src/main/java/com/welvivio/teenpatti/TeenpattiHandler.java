/*
 * Drives one bot seat at a three-card table by reacting to JSON game events and sending back its
 * own moves. handleGamePacket decodes each packet under a lock shared by every instance and routes
 * it by evt to a handler that updates per-hand state: seats, turn order, amounts and the ranked
 * score list. When the next actor named in an event is the bot, control passes to CheckXemBai,
 * which decides whether a blind bot looks at its cards, or to CheckDanh, which picks a fold, bet,
 * doubled bet, show or side show from configured tables. Every reply leaves through sendRequest
 * after a random delay. An lc event starts a hand and clears state through resettable, and finish
 * logs a summary and stops look decisions until the next lc.
 */
package com.welvivio.teenpatti;

import com.cubeia.firebase.bot.Bot;
import com.cubeia.firebase.bot.action.Action;
import com.cubeia.firebase.io.protocol.GameTransportPacket;
import com.welvivio.bot.BotImpl;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Holds one hand's state as one bot sees it. Fields are changed only inside handleGamePacket's
 * locked section and the helpers it calls, while the actions scheduled by sendRequest read only
 * their JSON object and botImpl.
 */
public class TeenpattiHandler {

    /**
     * Static, so one monitor serialises packet handling across every handler instance in the
     * process, not just this table's; a slow handler delays every other bot's packets.
     */
    private static final Object lock = new Object();
    /**
     * Source for every probability roll; nextFloat returns values in [0, 1), so a threshold of 1
     * always passes a below-test.
     */
    private Random random = new Random();
    /**
     * Set by CheckXemBai when a roll clears the look threshold, and cleared right after the setSP
     * request is queued.
     */
    private boolean xembai = false;
    /**
     * upbai, tox1, tox2 and showsideshow are one-shot outputs of CheckDanh's row roll: at most one
     * is set per call, and all four are cleared at the end of CheckDanh and in resettable.
     */
    private boolean upbai = false;
    private boolean tox1 = false;
    private boolean tox2 = false;
    private boolean showsideshow = false;

    /**
     * Count of seats not parked. It is seeded from lc's S field and decremented on each bd,
     * floored at 0, but every range test first refreshes it from getSoNguoiTheo.
     */
    private int songuoitheo = 0;
    /**
     * Set to mark at lc and mirrored from TotalAG on each bet, the same value sotientrongpot gets.
     */
    private long BlindMoney = 0;
    /**
     * The bot's own chips in money units. lc sets it to AG minus one mark, AGLeft replaces it
     * after the bot's own bets, and finish sets it from AG. The ranges divide it by mark or by the
     * call size.
     */
    private long sotientrentay = 0;
    /**
     * Pot total. lc estimates it as mark times S, then each bm event overwrites it with TotalAG.
     * CheckDanh compares it raw, not divided by mark, against columns 8 and 9 of a row.
     */
    private long sotientrongpot = 0;
    /**
     * Last amount a player added, from AGADD. It drives both the call size bothem and the money
     * amount bt in CheckDanh, and starts each hand at one mark.
     */
    private long sotiendabora = 0;
    /**
     * Counts the bot's own turns this hand. Once it is above 4 while the bot is still blind,
     * CheckXemBai forces a look.
     */
    private short statusXembai = 0;
    /**
     * Class on the seen scale (0 strongest to 15) or the blind scale (16 to 19), used for logging
     * and the finish record. CheckDanh declares a local of the same name, so it never reads this
     * field.
     */
    private int handStrength = 0;
    /**
     * Number of seat entries, the bot included, that have not looked.
     */
    private int songuoichoimu = 0;
    /**
     * Round counter. It rises whenever the next actor is userDanhDau and is floored at 1 after
     * each action. CheckXemBai only considers rows whose turn column equals it exactly.
     */
    short turn = 0;
    /**
     * Seen-scale class of the bot's cards from its lsScore entry. CheckXemBai computes it even
     * while the bot is still blind.
     */
    private int handStrengthXemBai = 0;
    /**
     * Largest sotiendabora / mark seen this hand; it is only copied into the TeenpattiXemBai
     * records.
     */
    private Long muctocaonhat = 0L;
    /**
     * Name used to count rounds, set to the first actor at lc. When that player parks through a
     * fold or a lost side show, the name passes to the next seat entry, wrapping to index 0.
     */
    private String userDanhDau = "";

    /**
     * Seat list from stable, kept in server order. It also holds thisPlayer itself, so counts such
     * as getSoNguoiTheo and getSonguoichoimu include the bot. All lookups are by name.
     */
    private List<TeenpattiObjectPlayerBOT> listOtherPlayer = new ArrayList<>();
    /**
     * The same object is placed in listOtherPlayer by processSTable, so flags set through either
     * reference are shared.
     */
    private TeenpattiObjectPlayerBOT thisPlayer = new TeenpattiObjectPlayerBOT();
    /**
     * Player who acted before the current actor. Its blind and seen flags pick the bet multiplier
     * in CheckDanh and getRateBet.
     */
    private TeenpattiObjectPlayerBOT lastPlayer = new TeenpattiObjectPlayerBOT();

    /**
     * Names reported by setSP this hand, each added once.
     */
    private List<String> listSeenPlayer = new ArrayList<>();
    /**
     * Decision and look records gathered during the hand. They are written into the finish log and
     * cleared by resettable.
     */
    private List<TeenpattiDecide> listTeenPattiDecide = new ArrayList<>();
    private List<TeenpattiXemBai> listTeenPattiSeen = new ArrayList<>();

    /**
     * Ranked hands loaded at lc. The bot being at index 0 selects the win tables in CheckDanh, and
     * processUp removes the entries of players who fold.
     */
    List<TeenpattiScore> lsScore = new ArrayList<>();
    /**
     * Table stake unit from the stable M field. It is the divisor for most ratios, so a zero mark
     * makes those divisions throw and the surrounding catch ends the call.
     */
    private long mark;
    private int tableId;
    /**
     * Read from stable's or lc's T field. It is compared with TeenpattiDefine.NOLIMITED only for
     * the 256 cap on the logged bothem.
     */
    private int typeTable;
    /**
     * Name of the player expected to act next. lc sets it from currentTurnName, then each action
     * event sets it from NN.
     */
    String currentTurn;
    /**
     * Set by finish and cleared by resettable at the next lc; while it is set, CheckXemBai returns
     * at once.
     */
    private boolean isFinished = false;

    /**
     * Decodes the packet body as UTF-8 JSON and dispatches on evt, ignoring unknown events. Each
     * handler catches its own errors, and the catches here report anything left over, so an
     * exception from one packet does not reach the caller.
     */
    public void handleGamePacket(GameTransportPacket packet, BotImpl botImpl) {
        try {
            // Held for the whole dispatch, including CheckXemBai and CheckDanh. sendRequest only
            // schedules work, so the actual send happens after the lock is released.
            synchronized (TeenpattiHandler.lock) {
                try {
                    String data = new String(packet.gamedata, "UTF-8");
                    JsonObject json = (JsonObject) BotImpl.parser.parse(data);

                    String evt = json.get("evt").getAsString();

                    // Names are matched exactly. setSP reports a look, bm a bet, bd parks player
                    // N, slideshow asks for a side show, and acceptslideshow carries its outcome.
                    switch (evt) {
                        case "stable":
                            processSTable(json, botImpl);
                            break;
                        case "jtable":
                            processJoinTable(json, botImpl);
                            break;
                        case "lc":
                            processLC(json, botImpl);
                            break;
                        case "setSP":
                            processSB(json, botImpl);
                            break;
                        case "bm":
                            processBet(json, botImpl);
                            break;
                        case "bd":
                            processUp(json, botImpl);
                            break;
                        case "slideshow":
                            processSideShow(json, botImpl);
                            break;
                        case "acceptslideshow":
                            processAcceptSideShow(json, botImpl);
                            break;
                        case "finish":
                            processFinish(json, botImpl);
                            break;
                        case "ltable":
                            processLeftTable(json, botImpl);
                            break;
                    }
                } catch (Exception e) {
                    BotImpl.exception(e);
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Reads the result array from data, a JSON text nested inside a string field, and finds the
     * bot's entry by name. It updates the bot's chips from AG and logs one summary line with the
     * hand's decision and look records. Other players' entries are skipped, and the loop stops
     * after the bot's.
     */
    private void processFinish(JsonObject json, BotImpl botImpl) {
        try {
            JsonArray jsonData = (JsonArray) BotImpl.parser.parse(json.get("data").getAsString());
            // Set before the entries are read, so look decisions stop for the rest of this hand
            // even when the bot's entry is missing.
            isFinished = true;
            for (int i = 0; i < jsonData.size(); i++) {
                JsonObject jsonP = jsonData.get(i).getAsJsonObject();
                String name = jsonP.get("N").getAsString();
                if (name.equals(thisPlayer.getName())) {
                    int money = jsonP.get("M").getAsInt();
                    /////// lich su chi tiet choi game
                    short r = -1;
                    if (money > 0) {
                        r = 1;
                    }
                    thisPlayer.setAg(jsonP.get("AG").getAsInt());
                    sotientrentay = jsonP.get("AG").getAsInt();
                    JsonArray arrC = jsonP.get("ArrCard").getAsJsonArray();
                    JsonArray arrJoker = jsonP.get("arrJoker").getAsJsonArray();

                    List<TeenpattiCard> arrReturn = new ArrayList<>();
                    List<TeenpattiCard> listJoker = new ArrayList<>();

                    // Card ids use the same suit-then-rank numbering as getListCard, except that
                    // 60 is kept as a card whose three fields are all 60.
                    for (int k = 0; k < arrC.size(); k++) {
                        int num = 0;
                        if (arrC.get(k).getAsInt() == 60) {
                            TeenpattiCard c = new TeenpattiCard(60, 60, 60);
                            arrReturn.add(c);
                        } else {
                            // num counts 1 to 52 across suits 1 to 4 and ranks 2 to 14. The break
                            // leaves only the rank loop, but num keeps rising past the id, so no
                            // second match occurs. Example: id 27 gives suit 3, rank 2.
                            for (int t = 1; t < 5; t++) {
                                for (int q = 2; q < 15; q++) {
                                    num++;
                                    if (arrC.get(k).getAsInt() == num) {
                                        TeenpattiCard c = new TeenpattiCard(t, q, num);
                                        arrReturn.add(c);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // Joker ids are mapped the same way without the 60 case; an id outside 1 to 52
                    // yields no card.
                    for (int k = 0; k < arrJoker.size(); k++) {
                        int num = 0;
                        for (int t = 1; t < 5; t++) {
                            for (int q = 2; q < 15; q++) {
                                num++;
                                if (arrJoker.get(k).getAsInt() == num) {
                                    TeenpattiCard c = new TeenpattiCard(t, q, num);
                                    listJoker.add(c);
                                    break;
                                }
                            }
                        }
                    }

                    // Combines the bot's dealt cards stored at lc, the joker list, its score type
                    // and the gathered records. handStrength holds whichever scale was computed
                    // last.
                    LogBotTeenpatti lbt = new LogBotTeenpatti(tableId, 8040, thisPlayer.getUserid(), thisPlayer.getName(),
                            mark, r, jsonP.get("AGWin").getAsLong(), handStrength, thisPlayer.getListCard(), listJoker,
                            thisPlayer.getScore(), listTeenPattiDecide, listTeenPattiSeen);
                    Logger.getLogger("Teenpatti_Finish").info(BotImpl.gson.toJson(lbt));
                    break;
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Handles bd. It parks player N, drops N's lsScore entry, moves the round marker if needed,
     * and then acts when NN, the next actor, is the bot.
     */
    private void processUp(JsonObject json, BotImpl botImpl) {
        try {
            // Decremented so the log line below has a count; the decision paths recount with
            // getSoNguoiTheo before any range test.
            songuoitheo--;
            if (songuoitheo < 0) {
                songuoitheo = 0;
            }
            String na = "";
            if (json.has("N")) {
                na = json.get("N").getAsString();
            }
            String nn = "";
            if (json.has("NN")) {
                nn = json.get("NN").getAsString();
                // The round counter rises when the marker is about to act again. This test uses
                // the marker before the block below may move it.
                if (nn.equals(userDanhDau)) {
                    turn++;
                }
            }
            // When the folding player holds the marker, the marker passes to the next list entry
            // and wraps at the end: with entries [A, B, C] and marker C, it becomes A. That entry
            // may itself be parked.
            if (na.equals(userDanhDau)) {
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                    if (player.getName().equals(userDanhDau)) {
                        int index = i + 1;
                        if (index >= listOtherPlayer.size()) {
                            index = 0;
                        }
                        userDanhDau = listOtherPlayer.get(index).getName();
                        break;
                    }
                }
            }
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(na)) {
                    listOtherPlayer.get(i).setPark(true);
                    break;
                }
            }
            // Removing the folded player's score can leave the bot at index 0, which switches
            // CheckDanh to the win tables.
            for (int i = 0; i < lsScore.size(); i++) {
                if (lsScore.get(i).getName().equals(na)) {
                    lsScore.remove(i);
                    break;
                }
            }
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(nn)) {
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Up truoc =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    listOtherPlayer.get(i).setTurn(listOtherPlayer.get(i).getTurn() + 1);
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Up sau =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    break;
                }
            }
            // lc resets turn to 0, so this floor makes it at least 1 once any action has happened.
            if (turn < 1) {
                turn = 1;
            }
            // processBet, processAcceptSideShow and processLC repeat this shape. A seen bot goes
            // to CheckDanh, with win 1 only when its score is positive and it is first in lsScore.
            // A blind bot goes to CheckXemBai, which may look or pass on to CheckDanh.
            currentTurn = nn;
            if (currentTurn.equals(thisPlayer.getName())) {
                // Counts the bot's own turns for the forced look in CheckXemBai.
                statusXembai++;
                if (thisPlayer.isSeenPlayer()) {
                    if (thisPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                                CheckDanh(botImpl, 1, false, false, false);
                            } else {
                                CheckDanh(botImpl, 0, false, false, false);
                            }
                        } else {
                            CheckDanh(botImpl, 0, false, false, false);
                        }
                    } else {
                        CheckDanh(botImpl, 0, false, false, false);
                    }
                } else {
                    CheckXemBai(botImpl, false, false);
                }
                Logger.getLogger("Teenpatti_Log").info(
                        "IDTable=> " + botImpl.getTableID()
                        + " Bot:" + botImpl.getBot().getScreenname()
                        + " - " + "==>Hand strength chiabai : " + handStrength + " soTienTrongPot: " + sotientrongpot + " soTienTrenTay: "
                        + sotientrentay + " soNguoiConTheoCuoc: " + songuoitheo + " soTienUserBoRa: "
                        + sotiendabora + " - xembai: " + xembai);
            } else {
                // When another player is to act, CheckXemBai runs if any seat entry other than the
                // actor is unseen. Because the bot is not the actor, that call can only send a
                // look request.
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                    if (!player.getName().equals(currentTurn) && !player.isSeenPlayer()) {
                        CheckXemBai(botImpl, false, false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Answers a side-show request aimed at the bot. Rows of arrSideShow are tried in order:
     * columns 0-1 bound the seen-scale class, 2-3 the chips-to-mark ratio and 4-5 the active
     * count, each with an exclusive min, an inclusive max and -1 meaning no upper bound. The first
     * row that passes all three rolls against column 6, and no reply is sent when no row passes.
     */
    private void processSideShow(JsonObject json, BotImpl botImpl) {
        try {
            if (json.has("NN")) {
                if (json.get("NN").getAsString().equals(thisPlayer.getName())) {
                    handStrength = getHandStrength(thisPlayer.getTeenpattiScore().getHighCard());
                    float[][] arrSideShow = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrSideShow();
                    for (int i = 0; i < arrSideShow.length; i++) {
                        float handMax = arrSideShow[i][1];
                        if (handMax == -1) {
                            // A max of -1 is replaced by a value above the current one, so only
                            // the lower bound applies.
                            handMax = handStrength + 10;
                        }
                        if (arrSideShow[i][0] < handStrength && handStrength <= (handMax)) {
                            // Example: 4550 chips at mark 100 gives 45, since integer division
                            // drops the remainder.
                            long muccuoc = sotientrentay / mark;
                            float muccuocMax = arrSideShow[i][3];
                            if (muccuocMax == -1) {
                                muccuocMax = muccuoc + 10;
                            }
                            if (arrSideShow[i][2] < muccuoc && muccuoc <= (muccuocMax)) {
                                float nguoitheoMax = arrSideShow[i][5];
                                if (nguoitheoMax == -1) {
                                    nguoitheoMax = songuoitheo + 10;
                                }
                                // nguoitheoMax above was built from the count before this recount.
                                songuoitheo = getSoNguoiTheo();
                                if (arrSideShow[i][4] < songuoitheo && songuoitheo <= (nguoitheoMax)) {
                                    float r = random.nextFloat();
                                    JsonObject obj = new JsonObject();
                                    obj.addProperty("evt", "acceptslideshow");
                                    // A roll below column 6 sends accept 0; otherwise accept 1 is
                                    // sent. So column 6 of 0.3 gives accept 0 about 30% of the
                                    // time.
                                    if (r < arrSideShow[i][6]) {
                                        obj.addProperty("accept", 0);
                                    } else {
                                        obj.addProperty("accept", 1);
                                    }
                                    // isss true gives sendRequest's 8 to 10 second delay.
                                    sendRequest(obj, botImpl, false, false, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Handles the side-show outcome. With accept 1, the named loser is parked and, if it held the
     * marker, the marker moves to the next seat entry. The turn then passes to NN, and the bot
     * acts if NN is its own name, using the longer side-show delay.
     */
    private void processAcceptSideShow(JsonObject json, BotImpl botImpl) {
        try {
            String NN = "";
            if (json.has("NN")) {
                NN = json.get("NN").getAsString();
                // Same round count as in processUp: the marker acting again starts a new round.
                if (NN.equals(userDanhDau)) {
                    turn++;
                }
            }
            int accept = 0;
            if (json.has("accept")) {
                accept = json.get("accept").getAsInt();
            }
            // A missing accept field counts as 0, so nobody is parked.
            if (accept == 1) {
                String plose = "";
                if (json.has("playerLose")) {
                    plose = json.get("playerLose").getAsString();
                }
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    if (listOtherPlayer.get(i).getName().equals(plose)) {
                        listOtherPlayer.get(i).setPark(true);
                        break;
                    }
                }
                if (plose.equals(userDanhDau)) {
                    for (int i = 0; i < listOtherPlayer.size(); i++) {
                        TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                        if (player.getName().equals(userDanhDau)) {
                            int index = i + 1;
                            if (index >= listOtherPlayer.size()) {
                                index = 0;
                            }
                            userDanhDau = listOtherPlayer.get(index).getName();
                            break;
                        }
                    }
                }
            }
            // Taken from the actor before NN replaces currentTurn, so lastPlayer names who just
            // acted.
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(currentTurn)) {
                    lastPlayer = p;
                    break;
                }
            }
            if (turn < 1) {
                turn = 1;
            }
            currentTurn = NN;
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(NN)) {
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Accept truoc =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    listOtherPlayer.get(i).setTurn(listOtherPlayer.get(i).getTurn() + 1);
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Accept sau =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    break;
                }
            }
            if (currentTurn.equals(thisPlayer.getName())) {
                statusXembai++;
                if (thisPlayer.isSeenPlayer()) {
                    if (thisPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                                // isss true is passed through here so the send waits 8 to 10
                                // seconds.
                                CheckDanh(botImpl, 1, false, true, false);
                            } else {
                                CheckDanh(botImpl, 0, false, true, false);
                            }
                        } else {
                            CheckDanh(botImpl, 0, false, true, false);
                        }
                    } else {
                        CheckDanh(botImpl, 0, false, true, false);
                    }
                } else {
                    // CheckXemBai forwards isss to CheckDanh when it does not look.
                    CheckXemBai(botImpl, false, true);
                }
                Logger.getLogger("Teenpatti_Log").info(
                        "IDTable=> " + botImpl.getTableID()
                        + " Bot:" + botImpl.getBot().getScreenname()
                        + " - " + "==>Hand strength chiabai : " + handStrength + " soTienTrongPot: " + sotientrongpot + " soTienTrenTay: "
                        + sotientrentay + " soNguoiConTheoCuoc: " + songuoitheo + " soTienUserBoRa: "
                        + sotiendabora + " - xembai: " + xembai);
            } else {
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                    if (!player.getName().equals(currentTurn) && !player.isSeenPlayer()) {
                        CheckXemBai(botImpl, false, false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Handles bm. It stores the last added amount and pot, records the bettor's blind flag and
     * counts a turn for NN. Unless Bmss is 1, it then moves the turn to NN and lets the bot act
     * when NN is the bot.
     */
    private void processBet(JsonObject json, BotImpl botImpl) {
        try {
            String name = "";
            String nname = "";
            int bmss = 0;
            boolean isBetBlind = true;
            if (json.has("N")) {
                name = json.get("N").getAsString();
            }
            if (json.has("NN")) {
                nname = json.get("NN").getAsString();
            }
            // AGADD becomes sotiendabora, the base for the bot's next call size.
            if (json.has("AGADD")) {
                sotiendabora = json.get("AGADD").getAsLong();
            }
            if (json.has("TotalAG")) {
                sotientrongpot = json.get("TotalAG").getAsLong();
            }
            if (json.has("TotalAG")) {
                BlindMoney = json.get("TotalAG").getAsLong();
            }
            if (json.has("Bmss")) {
                bmss = json.get("Bmss").getAsInt();
            }
            // When isBetBlind is absent it defaults to true, so a bettor counts as blind unless
            // the event says otherwise.
            if (json.has("isBetBlind")) {
                isBetBlind = json.get("isBetBlind").getAsBoolean();
            }
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(name)) {
                    listOtherPlayer.get(i).setBetBlind(isBetBlind);
                    break;
                }
            }
            // This per-player turn count is raised even when Bmss is 1 and the method returns
            // early below.
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(nname)) {
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Bet truoc =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    listOtherPlayer.get(i).setTurn(listOtherPlayer.get(i).getTurn() + 1);
                    Logger.getLogger("Teenpatti_XemBai").info("Setturn Bet sau =====>  " + listOtherPlayer.get(i).getName() + " " + listOtherPlayer.get(i).getTurn());
                    break;
                }
            }
            // Only the bot's own bet carries its remaining chips; other bettors' AGLeft values are
            // ignored.
            if (name.equals(thisPlayer.getName())) {
                if (json.has("AGLeft")) {
                    sotientrentay = json.get("AGLeft").getAsLong();
                }
            }
            // Bmss 1 ends here. Amounts are stored, but the current actor, the round counter and
            // any decision stay as they were.
            if (bmss == 1) {
                return;
            }
            // lastPlayer is first set from the previous actor, because the CheckDanh call below
            // reads it.
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(currentTurn)) {
                    lastPlayer = p;
                    break;
                }
            }
            currentTurn = nname;
            // The round counter rises when the marker is the next actor.
            if (currentTurn.equals(userDanhDau)) {
                turn++;
            }
            if (turn < 1) {
                turn = 1;
            }
            if (nname.equals(thisPlayer.getName())) {
                statusXembai++;
                if (thisPlayer.isSeenPlayer()) {
                    if (thisPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                                CheckDanh(botImpl, 1, false, false, false);
                            } else {
                                CheckDanh(botImpl, 0, false, false, false);
                            }
                        } else {
                            CheckDanh(botImpl, 0, false, false, false);
                        }
                    } else {
                        CheckDanh(botImpl, 0, false, false, false);
                    }
                } else {
                    CheckXemBai(botImpl, false, false);
                }
                Logger.getLogger("Teenpatti_Log").info(
                        "IDTable=> " + botImpl.getTableID()
                        + " Bot:" + botImpl.getBot().getScreenname()
                        + " - " + "==>Hand strength chiabai : " + handStrength + " soTienTrongPot: " + sotientrongpot + " soTienTrenTay: "
                        + sotientrentay + " soNguoiConTheoCuoc: " + songuoitheo + " soTienUserBoRa: "
                        + sotiendabora + " - xembai: " + xembai);
            } else {
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                    if (!player.getName().equals(currentTurn) && !player.isSeenPlayer()) {
                        CheckXemBai(botImpl, false, false);
                        break;
                    }
                }
            }
            // lastPlayer ends as the bettor N, replacing the value set above. Any CheckDanh call
            // in this method has already read the earlier value.
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(name)) {
                    lastPlayer = p;
                    break;
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Removes the first entry whose name is Name. The break right after remove stops the for-each
     * before it touches the changed list. thisPlayer keeps its own fields even if the bot's entry
     * is removed.
     */
    private void processLeftTable(JsonObject json, BotImpl botImpl) {
        try {
            String name = json.get("Name").getAsString();
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(name)) {
                    listOtherPlayer.remove(p);
                    break;
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Rebuilds the seat list from a table snapshot in data, a JSON text inside a string. Other
     * players get new objects, while the bot's entry reuses thisPlayer, so the list holds the bot
     * too. ArrP order is kept and drives marker passing and getPlayerMinus1.
     */
    private void processSTable(JsonObject json, BotImpl botImpl) {
        try {
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());
            // A missing T defaults to table type 0.
            if (jsonData.has("T")) {
                setTypeTable(jsonData.get("T").getAsInt());
            } else {
                setTypeTable(0);
            }

            JsonArray arrP = jsonData.getAsJsonArray("ArrP");
            listOtherPlayer.clear();
            for (int i = 0; i < arrP.size(); i++) {
                JsonObject jsonP = arrP.get(i).getAsJsonObject();
                String name = jsonP.get("N").getAsString();
                Integer Ag = jsonP.get("AG").getAsInt();
                Integer id = jsonP.get("id").getAsInt();
                Integer userType = jsonP.get("UserType").getAsInt();
                // The bot is recognised by its screen name; every other name becomes a fresh entry
                // with active set.
                if (!name.equals(botImpl.getBot().getScreenname())) {
                    TeenpattiObjectPlayerBOT player = new TeenpattiObjectPlayerBOT();
                    player.setName(name);
                    player.setAg(Ag);
                    player.setUserid(id);
                    player.setUsertype(userType.shortValue());
                    player.setIsActive(true);
                    listOtherPlayer.add(player);
                } else {
                    thisPlayer.setMark(jsonData.get("M").getAsInt());
                    thisPlayer.setName(name);
                    thisPlayer.setAg(Ag);
                    thisPlayer.setUserid(id);
                    thisPlayer.setUsertype(userType.shortValue());
                    thisPlayer.setIsActive(true);
                    thisPlayer.setPark(false);
                    // Adds rather than assigns; lc later replaces sotientrentay with AG minus one
                    // mark.
                    sotientrentay += Ag;
                    listOtherPlayer.add(thisPlayer);
                }
            }
            //////// gan mark /////
            setMark(jsonData.get("M").getAsInt());

        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Appends a newcomer from data. No user type, active or parked flag is set here, so those keep
     * TeenpattiObjectPlayerBOT's defaults. There is no duplicate check: a name already present
     * gets a second entry.
     */
    private void processJoinTable(JsonObject json, BotImpl botImpl) {
        try {
            JsonObject jsonData = (JsonObject) BotImpl.parser.parse(json.get("data").getAsString());

            String name = jsonData.get("N").getAsString();
            Integer Ag = jsonData.get("AG").getAsInt();
            Integer id = jsonData.get("id").getAsInt();

            TeenpattiObjectPlayerBOT player = new TeenpattiObjectPlayerBOT();
            player.setName(name);
            player.setAg(Ag);
            player.setUserid(id);
            listOtherPlayer.add(player);

            Logger.getLogger("Teenpatti_Log").info(
                    "IDTable=> " + botImpl.getTableID()
                    + " Bot:" + botImpl.getBot().getScreenname()
                    + " - player_name: " + player.getName() + " - playerAG: " + player.getAg());
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Handles setSP. It marks the named player as seen and adds the name once to listSeenPlayer,
     * ignoring unknown, empty or parked names. When the name is the bot's and it is the bot's
     * turn, the bot re-rates its cards on the seen scale and decides through CheckDanh with issb
     * set, which gives the short 1 to 3 second delay.
     */
    private void processSB(JsonObject json, BotImpl botImpl) {
        try {
            String nameSb = "";
            if (json.has("username")) {
                nameSb = json.get("username").getAsString();
            }
            // This lookup is case-insensitive, while the loop below compares names exactly.
            TeenpattiObjectPlayerBOT pl = getPlayerWithName(nameSb);
            if (pl == null || nameSb.equals("")) {
                return;
            }
            if (pl != null && pl.isPark() == true) {
                return;
            }
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(nameSb)) {
                    p.setSeenPlayer(true);
                    if (!listSeenPlayer.contains(p.getName())) {
                        listSeenPlayer.add(p.getName());
                    }
                    break;
                }
            }
            if (thisPlayer.getName().equals(nameSb)) {
                thisPlayer.setSeenPlayer(true);
                // handStrength switches to the seen scale once the bot has looked.
                handStrength = getHandStrength(thisPlayer.getTeenpattiScore().getHighCard());
                if (currentTurn.equals(thisPlayer.getName())) {
                    if (thisPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {

                                CheckDanh(botImpl, 1, false, false, true);
                            } else {
                                CheckDanh(botImpl, 0, false, false, true);
                            }
                        } else {
                            CheckDanh(botImpl, 0, false, false, true);
                        }
                    } else {
                        CheckDanh(botImpl, 0, false, false, true);
                    }
                }
            }

        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Starts a hand. It clears per-hand state, charges one mark to the bot's chips, loads ranked
     * hands, seat count and first actor, maps the bot's dealt ids to cards, rates the hand, and
     * decides at once if the bot acts first. resettable sets currentTurn to an empty string, so a
     * missing currentTurnName leaves it empty and no name comparison below matches.
     */
    private void processLC(JsonObject json, BotImpl botImpl) {
        try {
            resettable();
            BlindMoney = mark;
            // Example: AG 10000 at mark 100 leaves 9900 as the bot's chips for the ratios.
            sotientrentay = thisPlayer.getAg();
            sotientrentay -= getMark();
            songuoichoimu = getSonguoichoimu();
            // Score stays 0 unless the bot is first in lsScore, in which case it takes that
            // TypeScore. The win tables need both a positive score and first place.
            thisPlayer.setScore(0);
            turn = 0;
            //////// gan lsScore ///////
            JsonArray arrjson = new JsonArray();
            // lsScore is optional; without it the list stays empty and the win tables are not
            // chosen this hand.
            if (json.has("lsScore")) {
                arrjson = json.get("lsScore").getAsJsonArray();
            }

            for (int i = 0; i < arrjson.size(); i++) {
                JsonObject obj = arrjson.get(i).getAsJsonObject();
                TeenpattiScore score = new TeenpattiScore();
                if (obj.has("TypeScore")) {
                    score.setTypeScore(obj.get("TypeScore").getAsInt());
                }
                if (obj.has("Name")) {
                    score.setName(obj.get("Name").getAsString());
                }
                JsonArray arrC = new JsonArray();
                if (obj.has("HighCard")) {
                    arrC = obj.get("HighCard").getAsJsonArray();
                }
                // Each HighCard entry needs S, N, I, isJoker and cardJoker. A missing field
                // throws, and the catch abandons the rest of the hand setup.
                for (int j = 0; j < arrC.size(); j++) {
                    JsonObject c = arrC.get(j).getAsJsonObject();
                    score.getHighCard().add(new TeenpattiCard(c.get("S").getAsInt(), c.get("N").getAsInt(), c.get("I").getAsInt(),
                            c.get("isJoker").getAsBoolean(), c.get("cardJoker").getAsInt()));
                }
                lsScore.add(score);

            }
            if (lsScore.size() > 0) {
                if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                    thisPlayer.setScore(lsScore.get(0).getTypeScore());
                }

                for (int i = 0; i < lsScore.size(); i++) {
                    if (lsScore.get(i).getName().equals(thisPlayer.getName())) {
                        // Links the bot's own ranked entry, whose HighCard list every
                        // hand-strength call reads and sorts in place.
                        thisPlayer.setTeenPattiScore(lsScore.get(i));
                        break;
                    }
                }
            }

            if (json.has("S")) {
                songuoitheo = json.get("S").getAsInt();
            }
            //////// gan type table ////////
            if (json.has("T")) {
                typeTable = json.get("T").getAsInt();
            }
            // Pot estimate before any bet event: mark 100 with S 4 gives 400.
            sotientrongpot = getMark() * songuoitheo;

            String dealer = "";
            if (json.has("Dealer")) {
                dealer = json.get("Dealer").getAsString();
            }
            // The first actor also becomes the round marker.
            if (json.has("currentTurnName")) {
                currentTurn = json.get("currentTurnName").getAsString();
                userDanhDau = currentTurn;
            }
            // There is no break here, so if names repeat the last match wins.
            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (p.getName().equals(currentTurn)) {
                    lastPlayer = p;
                }
            }

            // The first actor's own turn counter starts at 1.
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                if (listOtherPlayer.get(i).getName().equals(currentTurn)) {
                    listOtherPlayer.get(i).setTurn(listOtherPlayer.get(i).getTurn() + 1);
                    break;
                }
            }

            // arr is required. lsSort is null only if getListCard itself caught an exception, and
            // the bot's card list is then left as it was.
            int[] arr = BotImpl.gson.fromJson(json.get("arr").getAsJsonArray(), int[].class);
            List<TeenpattiCard> lsSort = getListCard(arr);
            if (lsSort != null) {
                arr = getCardTrans(lsSort);
                thisPlayer.setListCard(lsSort);
            }
            statusXembai = 0;
            sotiendabora = getMark();
            Logger.getLogger("Teenpatti_Log").info(
                    "IDTable => " + botImpl.getTableID()
                    + " Bot:" + botImpl.getBot().getScreenname()
                    + " - " + "dealer: " + dealer + " - botImpl.getBot().getScreenname(): " + botImpl.getBot().getScreenname()
                    + " - " + thisPlayer.getName() + " - xembai: " + xembai + " - this player null: " + (thisPlayer == null));

            if (thisPlayer != null) {
                Logger.getLogger("Teenpatti_Log").info("Teenpatti Score null " + (thisPlayer.getTeenpattiScore().getHighCard() == null));
                if (thisPlayer.getTeenpattiScore().getHighCard() != null) {
                    Logger.getLogger("Teenpatti_Log").info("High card null " + (thisPlayer.getTeenpattiScore().getHighCard() == null));
                }
            }
            // resettable has just cleared the bot's seen flag, so the blind scale 16 to 19 is
            // normally chosen; 19 is its weakest class.
            handStrength = 19;
            if (thisPlayer.isSeenPlayer()) {
                handStrength = getHandStrength(thisPlayer.getTeenpattiScore().getHighCard());
            } else {
                handStrength = getHandStrengthBlind(thisPlayer.getTeenpattiScore().getHighCard());
            }
            // islc true in every call below gives the 8 to 11 second opening delay.
            if (currentTurn.equals(thisPlayer.getName())) {
                statusXembai++;
                // currentTurn is the bot's name here, so nextPlayer is the bot's own seat entry.
                TeenpattiObjectPlayerBOT nextPlayer = getPlayerWithName(currentTurn);
                if (nextPlayer.isSeenPlayer()) {
                    if (nextPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                                CheckDanh(botImpl, 1, true, false, false);
                            } else {
                                CheckDanh(botImpl, 0, true, false, false);
                            }
                        } else {
                            CheckDanh(botImpl, 0, true, false, false);
                        }
                    } else {
                        CheckDanh(botImpl, 0, true, false, false);
                    }
                } else {
                    CheckXemBai(botImpl, true, false);
                }
                Logger.getLogger("Teenpatti_Log").info(
                        "IDTable=> " + botImpl.getTableID()
                        + " Bot:" + botImpl.getBot().getScreenname()
                        + " - " + "==>Hand strength chiabai : " + handStrength + " soTienTrongPot: " + sotientrongpot + " soTienTrenTay: "
                        + sotientrentay + " soNguoiConTheoCuoc: " + songuoitheo + " soTienUserBoRa: "
                        + sotiendabora + " - xembai: " + xembai);
            } else {
                for (int i = 0; i < listOtherPlayer.size(); i++) {
                    TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                    if (!player.getName().equals(currentTurn) && !player.isSeenPlayer()) {
                        CheckXemBai(botImpl, false, false);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Clears all per-hand state before a new lc. For lastPlayer, thisPlayer and every seat entry,
     * flags go back to unseen, blind, not parked and active, with turn 0. The seat list itself,
     * mark and typeTable carry over between hands.
     */
    private void resettable() {
        try {
            xembai = false;
            songuoitheo = 0;
            BlindMoney = 0;
            sotientrentay = 0;
            sotientrongpot = 0;
            sotiendabora = 0;
            statusXembai = 0;
            handStrength = 0;
            listSeenPlayer.clear();
            muctocaonhat = 0L;
            // With an empty marker, no name matches until lc sets it from currentTurnName.
            userDanhDau = "";

            if (lastPlayer != null) {
                lastPlayer.setSeenPlayer(false);
                lastPlayer.setBetBlind(true);
                lastPlayer.setTurn(0);
                lastPlayer.setPark(false);
                lastPlayer.setIsActive(true);
            }
            if (thisPlayer != null) {
                thisPlayer.setSeenPlayer(false);
                thisPlayer.setBetBlind(true);
                lastPlayer.setTurn(0);
                lastPlayer.setPark(false);
                lastPlayer.setIsActive(true);
            }
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                listOtherPlayer.get(i).setSeenPlayer(false);
                listOtherPlayer.get(i).setBetBlind(true);
                listOtherPlayer.get(i).setTurn(0);
                listOtherPlayer.get(i).setPark(false);
                listOtherPlayer.get(i).setIsActive(true);
            }
            upbai = false;
            tox1 = false;
            tox2 = false;
            showsideshow = false;
            currentTurn = "";
            listTeenPattiDecide.clear();
            listTeenPattiSeen.clear();
            lsScore.clear();
            isFinished = false;
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Bet multiplier in marks, chosen by who has looked. The values are: seen bot after a seen
     * bettor 2, seen after blind 4, blind after blind 2, blind after seen 1. If the flag reads
     * throw, the result falls back to 1.
     */
    private long getRateBet() {
        try {
            if (thisPlayer.isSeenPlayer()) {
                if (lastPlayer.isSeenPlayer()) {
                    return 2;
                } else {
                    return 4;
                }
            } else {
                if (!lastPlayer.isSeenPlayer()) {
                    return 2;
                } else {
                    return 1;
                }
            }

        } catch (Exception e) {
            BotImpl.exception(e);
            return 1;
        }
    }

    /**
     * Counts unseen seat entries, the bot included; an exception gives 0.
     */
    private int getSonguoichoimu() {
        try {
            int count = 0;

            for (TeenpattiObjectPlayerBOT p : listOtherPlayer) {
                if (!p.isSeenPlayer()) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            BotImpl.exception(e);
            return 0;
        }
    }

    /**
     * Chooses a move with one roll against cumulative thresholds. Below up sends bd, below up+tox1
     * a bet of (getRateBet() / 2) * mark, below up+tox1+tox2 a bet of getRateBet() * mark, and
     * anything else sends slideshow. Example: up 0.2, tox1 0.5, tox2 0.2 and a roll of 0.65 picks
     * the smaller bet, which is 200 with rate 4 and mark 100.
     */
    private void processDecide(float up, float tox1, float tox2, BotImpl botImpl) {
        try {
            float rand = random.nextFloat();
            JsonObject json = new JsonObject();
            if (rand < up) {
                json.addProperty("evt", "bd");
            } else if (rand < (up + tox1)) {
                json.addProperty("evt", "bm");
                long M = (getRateBet() / 2) * mark;
                json.addProperty("M", M);
            } else if (rand < (up + tox1 + tox2)) {
                json.addProperty("evt", "bm");
                long M = getRateBet() * mark;
                json.addProperty("M", M);
            } else {
                json.addProperty("evt", "slideshow");
            }
            sendRequest(json, botImpl, false, false, false);
        } catch (Exception e) {
            BotImpl.exception(e);
        }
    }

    /**
     * Decides whether the blind bot looks at its cards. The table is picked by mark, and each row
     * whose turn column equals turn is tested in order on the active count, the class of the bot's
     * cards, the last added amount over mark and the chips over mark. The first row that matches
     * rolls against XEMBAI_UP. Without a look, on the bot's own turn it either forces a look after
     * more than 4 turns or passes to CheckDanh with the same delay flags.
     */
    private void CheckXemBai(BotImpl botImpl, boolean islc, boolean isss) {
        try {
            if (isFinished) {
                return;
            }
            float arrXembai[][] = null;
            // Bounds: above 500 and below 5000 takes the 5001k table, 5000 to 9999 the 5k table,
            // 10000 and up the 10k table, and 500 or less the base table.
            if ((getMark() > 500) && (getMark() < 5000)) {
                arrXembai = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrXembai5001k();
            } else if ((getMark() >= 5000 && getMark() < 10000)) {
                arrXembai = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrXembai5k();
            } else if ((getMark() >= 10000)) {
                arrXembai = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrXembai10k();
            } else {
                arrXembai = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrXembai();
            }
            TeenpattiXemBai tx = new TeenpattiXemBai();
            // The class comes from the bot's lsScore cards on the seen scale. With no entry,
            // handStrengthXemBai keeps its value from an earlier call.
            for (int i = 0; i < lsScore.size(); i++) {
                TeenpattiScore score = lsScore.get(i);
                if (score.getName().equals(botImpl.getBot().getScreenname())) {
                    handStrengthXemBai = getHandStrength(score.getHighCard());
                    break;
                }
            }
            for (int i = 0; i < arrXembai.length; i++) {
                Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai turn =====>  " + botImpl.getBot().getScreenname() + " turn " + turn + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_TURN]);
                if (arrXembai[i][TeenpattiDefine.XEMBAI_TURN] == turn) {
                    songuoitheo = getSoNguoiTheo();
                    Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai songuoitheo =====>  " + botImpl.getBot().getScreenname() + " songuoitheo " + songuoitheo + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_SONGUOITHEOMIN] + "-" + arrXembai[i][TeenpattiDefine.XEMBAI_SONGUOITHEOMAX]);
                    // Active-count bounds: exclusive lower, inclusive upper. For example, min 1
                    // and max 3 accepts 2 or 3.
                    if (songuoitheo > arrXembai[i][TeenpattiDefine.XEMBAI_SONGUOITHEOMIN] && songuoitheo <= arrXembai[i][TeenpattiDefine.XEMBAI_SONGUOITHEOMAX]) {
                        float handstrengthmax = arrXembai[i][TeenpattiDefine.XEMBAI_HANDSTRENGTHMAX];
                        if (handstrengthmax == -1) {
                            handstrengthmax = handStrengthXemBai + 1;
                        }
                        Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai handStrength =====>  " + botImpl.getBot().getScreenname() + " handStrength " + handStrengthXemBai + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_HANDSTRENGTHMIN] + "-" + handstrengthmax);
                        // Class bounds are inclusive at both ends. A max of -1 becomes one above
                        // the class, so only the min applies.
                        if (handStrengthXemBai >= arrXembai[i][TeenpattiDefine.XEMBAI_HANDSTRENGTHMIN] && handStrengthXemBai <= handstrengthmax) {
                            float muctocaonhatmax = arrXembai[i][TeenpattiDefine.XEMBAI_MUCTOCAONHATHIENTAIMAX];
                            // rate is the last added amount in marks: 400 at mark 100 gives 4.
                            long rate = sotiendabora / getMark();
                            if (muctocaonhatmax == -1) {
                                muctocaonhatmax = rate + 10;
                            }
                            Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai rate muctocaonhat =====>  " + botImpl.getBot().getScreenname() + " rate " + rate + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_MUCTOCAONHATHIENTAIMIN] + "-" + muctocaonhatmax);
                            if (rate > arrXembai[i][TeenpattiDefine.XEMBAI_MUCTOCAONHATHIENTAIMIN] && rate <= muctocaonhatmax) {
                                long r = sotientrentay / getMark();
                                float sotientrentaymax = arrXembai[i][TeenpattiDefine.XEMBAI_SOTIENCOTRONGTAYMAX];
                                if (sotientrentaymax == -1) {
                                    sotientrentaymax = r + 10;
                                }
                                Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai r sotientrentay =====>  " + botImpl.getBot().getScreenname() + " r " + r + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_SOTIENCOTRONGTAYMIN] + "-" + sotientrentaymax);
                                // Chips in marks, with an exclusive lower and inclusive upper
                                // bound: 9900 at mark 100 is 99.
                                if (r > arrXembai[i][TeenpattiDefine.XEMBAI_SOTIENCOTRONGTAYMIN] && r <= sotientrentaymax) {
                                    float rd = random.nextFloat();
                                    Logger.getLogger("Teenpatti_XemBai").info("CheckXemBai rd XEMBAI_UP =====>  " + botImpl.getBot().getScreenname() + " rd " + rd + " config " + arrXembai[i][TeenpattiDefine.XEMBAI_UP]);
                                    // A higher XEMBAI_UP means fewer looks: with 0.7, a roll of
                                    // 0.8 looks and 0.6 does not. A roll at or below it still
                                    // leaves the row loop, so later rows are not tried.
                                    if (rd > arrXembai[i][TeenpattiDefine.XEMBAI_UP]) {
                                        xembai = true;
                                    }
                                    tx.setRandom(rd);
                                    tx.setRateUp(arrXembai[i][TeenpattiDefine.XEMBAI_UP]);
                                    tx.setSeen(xembai);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // A look from this path can be sent even when it is not the bot's turn.
            if (xembai) {
                JsonObject json = new JsonObject();
                json.addProperty("evt", "setSP");
                sendRequest(json, botImpl, false, false, false);
                xembai = false;
            } else {
                if (currentTurn.equals(thisPlayer.getName())) {
                    // statusXembai rises on each of the bot's turns, so on its fifth turn still
                    // blind it looks regardless of the table.
                    if (statusXembai > 4 && !thisPlayer.isSeenPlayer()) {
                        JsonObject json = new JsonObject();
                        json.addProperty("evt", "setSP");
                        sendRequest(json, botImpl, false, false, false);
                        return;
                    }
                    if (thisPlayer.getScore() > 0) {
                        if (lsScore.size() > 0) {
                            if (lsScore.get(0).getName().equals(thisPlayer.getName())) {
                                CheckDanh(botImpl, 1, islc, isss, false);
                            } else {
                                CheckDanh(botImpl, 0, islc, isss, false);
                            }
                        } else {
                            CheckDanh(botImpl, 0, islc, isss, false);
                        }
                    } else {
                        CheckDanh(botImpl, 0, islc, isss, false);
                    }
                }
            }
            // Tracked after the decision so the record below carries the highest ratio seen so
            // far.
            long rateSotiendabora = sotiendabora / getMark();
            if (rateSotiendabora > muctocaonhat) {
                muctocaonhat = rateSotiendabora;
            }
            tx.setCurrentPlayer(currentTurn);
            tx.setMucToCaoNhat(muctocaonhat);
            tx.setHandStrength(handStrengthXemBai);
            tx.setTurn(turn);
            tx.setPlayerName(botImpl.getBot().getScreenname());
            tx.setSoNguoiTheo(songuoitheo);
            tx.setSoTienTrongTay(sotientrentay / getMark());
            // The record is added once for each seat entry that is the bot and still unseen. A
            // look sent above changes the flag only when setSP comes back, so that call is
            // recorded too.
            for (int i = 0; i < listOtherPlayer.size(); i++) {
                TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
                if (player.getName().equals(botImpl.getBot().getScreenname()) && !player.isSeenPlayer()) {
                    listTeenPattiSeen.add(tx);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the bot's action from a decision table and sends it. win chooses the win or lose table
     * inside a mark tier, while islc, isss and issb only set the send delay. It derives bothem,
     * the call size in marks, and rateSotientrentay, the chips per call, then takes the first row
     * matching class, seen flag and six ranges. That row's roll picks fold, bet, doubled bet, or
     * show or side show, and the method sends it and stores a TeenpattiDecide.
     */
    private void CheckDanh(BotImpl botImpl, int win, boolean islc, boolean isss, boolean issb) {
        try {
            float arrDanh[][] = null;
            // Tiers are checked from the highest down, so the first bound mark reaches wins; mark
            // 3000 uses the 2000 tables.
            if (this.mark >= 10000) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_10000_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_10000_lose_1222();
                }
            } else if (this.mark >= 5000) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_5000_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_5000_lose_1222();
                }
            } else if (this.mark >= 2000) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_2000_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_2000_lose_1222();
                }
            } else if (this.mark >= 1000) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_1000_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_1000_lose_1222();
                }
            } else if (this.mark >= 500) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_500_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_500_lose_1222();
                }
            } else if (this.mark >= 100) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_100_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_100_lose_1222();
                }
            } else if (this.mark >= 50) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_50_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_50_lose_1222();
                }
            } else if (this.mark >= 10) {
                if (win == 1) {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_10_win_1222();
                } else {
                    arrDanh = botImpl.getBotLoadedConfig().getTeenpattiConfig().getArrTP_10_lose_1222();
                }
            }
            // This local handStrength uses the seen scale 0 to 15 once the bot has looked and the
            // blind scale 16 to 19 before, so rows for blind play carry classes 16 to 19.
            int isSeenThisPlayer = thisPlayer.isSeenPlayer() ? 1 : 0;
            int handStrength = 0;
            if (isSeenThisPlayer == 1) {
                handStrength = getHandStrength(thisPlayer.getTeenpattiScore().getHighCard());
            } else {
                handStrength = getHandStrengthBlind(thisPlayer.getTeenpattiScore().getHighCard());
            }
            long bothem = 1;
            long rateSotientrentay = 0;

            // tiento is at least one mark, so bothem is never below 1 before the adjustment below.
            long tiento = sotiendabora;
            if (tiento < getMark()) {
                tiento = getMark();
            }

            bothem = tiento / getMark();
            Logger.getLogger("Teenpatti_CheckDanh").info("canbothem 1 " + bothem + " " + tiento
                    + " this seen " + thisPlayer.isSeenPlayer()
                    + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                    + " mark " + this.mark
            );
            // Example: mark 100, last added 400 and chips 10000 give tiento 400, bothem 4 and
            // rateSotientrentay 25.
            rateSotientrentay = sotientrentay / tiento;
            // A seen bot after a blind bettor pays double, so bothem 4 becomes 8 and the
            // chips-per-call 25 becomes 12. A blind bot after a seen bettor pays half, so 4
            // becomes 2 and 25 becomes 50.
            if (lastPlayer.isBetBlind()) {
                if (thisPlayer.isSeenPlayer()) {
                    rateSotientrentay = rateSotientrentay / 2;
                    bothem *= 2;
                    Logger.getLogger("Teenpatti_CheckDanh").info("check 1 " + bothem + " " + tiento
                            + " this seen " + thisPlayer.isSeenPlayer()
                            + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                            + " mark " + this.mark
                    );
                }
            } else {
                if (!thisPlayer.isSeenPlayer()) {
                    rateSotientrentay = rateSotientrentay * 2;
                    bothem /= 2;
                    Logger.getLogger("Teenpatti_CheckDanh").info("check 2 " + bothem + " " + tiento
                            + " this seen " + thisPlayer.isSeenPlayer()
                            + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                            + " mark " + this.mark
                    );
                }
            }
            TeenpattiDecide td = new TeenpattiDecide();

            // Columns 0 (class) and 1 (seen flag) must match exactly. Columns 4-5 (active count)
            // and 10-11 (unseen count) are inclusive. Pairs 2-3 (bothem), 6-7 (chips per call),
            // 8-9 (pot in money units) and 12-13 (last added over mark) have an exclusive min and
            // an inclusive max, -1 meaning open. Columns 14 to 17 hold probabilities.
            for (int i = 0; i < arrDanh.length; i++) {
                if ((arrDanh[i][0] == handStrength) && (arrDanh[i][1] == isSeenThisPlayer)) {
                    float soTienCanBoRaMax = arrDanh[i][3];
                    if (soTienCanBoRaMax == -1) {
                        soTienCanBoRaMax = bothem + 10;
                    }

                    if ((bothem > arrDanh[i][2] && bothem <= soTienCanBoRaMax)) {
                        songuoitheo = getSoNguoiTheo();
                        if (songuoitheo >= arrDanh[i][4] && songuoitheo <= arrDanh[i][5]) {
                            float soTienTrenTayMax = arrDanh[i][7];
                            if (soTienTrenTayMax == -1) {
                                soTienTrenTayMax = rateSotientrentay + 10;
                            }
                            if (rateSotientrentay > arrDanh[i][6] && rateSotientrentay <= soTienTrenTayMax) {
                                float soTienTrongPotMax = arrDanh[i][9];
                                if (soTienTrongPotMax == -1) {
                                    soTienTrongPotMax = sotientrongpot + 10;
                                }
                                if (sotientrongpot > arrDanh[i][8] && sotientrongpot <= soTienTrongPotMax) {
                                    songuoichoimu = getSonguoichoimu();
                                    if (songuoichoimu >= arrDanh[i][10] && songuoichoimu <= arrDanh[i][11]) {
                                        float soTienDaBoRaMax = arrDanh[i][13];
                                        // This local mark is a ratio, not the field; the field is
                                        // read as this.mark elsewhere in the method.
                                        long mark = sotiendabora / getMark();
                                        if (soTienDaBoRaMax == -1) {
                                            soTienDaBoRaMax = mark + 10;
                                        }
                                        if (mark > arrDanh[i][12] && mark <= soTienDaBoRaMax) {
                                            float up = arrDanh[i][14];
                                            // Cumulative cuts: up 0.1, tox1 0.5 and tox2 0.3 give
                                            // 0.1, 0.6 and 0.9. A roll of 0.75 picks the doubled
                                            // bet and 0.95 the show branch. Column 17 is only
                                            // recorded, and a roll of exactly 0 picks nothing.
                                            float tx1 = arrDanh[i][15] + up;
                                            float tx2 = arrDanh[i][16] + tx1;
                                            td.setRateUp(arrDanh[i][14]);
                                            td.setRateTox1(arrDanh[i][15]);
                                            td.setRateTox2(arrDanh[i][16]);
                                            td.setRateShow(arrDanh[i][17]);

                                            float rd = random.nextFloat();
                                            if (rd > 0 && rd <= up) {
                                                upbai = true;
                                                break;
                                            } else if (rd > up && rd <= tx1) {
                                                tox1 = true;
                                                break;
                                            } else if (rd > tx1 && rd <= tx2) {
                                                tox2 = true;
                                                break;
                                            } else if (rd > tx2 && rd <= 1) {
                                                showsideshow = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Logger.getLogger("Teenpatti_CheckDanh").info("canbothem 2 " + bothem + " " + tiento
                    + " this seen " + thisPlayer.isSeenPlayer()
                    + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                    + " mark " + this.mark
            );
            // The same seen and blind adjustment is applied to the money amount: 400 last added
            // becomes 800 for a seen bot after a blind bettor, or 200 for a blind bot after a seen
            // one.
            double rate = 1;
            if (lastPlayer.isBetBlind()) {
                if (thisPlayer.isSeenPlayer()) {
                    rate = 2;
                }
            } else {
                if (!thisPlayer.isSeenPlayer()) {
                    rate = rate / 2;
                }
            }
            long bt = (long) (sotiendabora * rate);
            // Capped at 256 marks; with mark 100 the cap is 25600.
            if (bt >= 256 * this.mark) {
                bt = 256 * this.mark;
            }
            JsonObject json = new JsonObject();
            boolean show = false;
            boolean sideshow = false;
            // When the bot holds the marker, folding takes back the round count its turn added,
            // floored at 0.
            if (upbai) {
                if (currentTurn.equals(userDanhDau)) {
                    turn--;
                }
                if (turn < 0) {
                    turn = 0;
                }
                json.addProperty("evt", "bd");
            } else if (tox1) {
                long m = bt;
                json.addProperty("evt", "bm");
                json.addProperty("M", m);
                // x2 is 0 for the plain bet and 1 for the doubled one.
                json.addProperty("x2", 0);
            } else if (tox2) {
                // The doubled amount is capped again, since twice a capped bt can pass 256 marks.
                long m = bt * 2;
                json.addProperty("evt", "bm");
                if (m >= 256 * this.mark) {
                    m = 256 * this.mark;
                }
                json.addProperty("M", m);
                json.addProperty("x2", 1);
            } else if (showsideshow) {
                // Two active seats, the bot counted, give show. More give a side show against the
                // previous active seat if that seat has looked, or a plain bet of bt otherwise. If
                // no flag was set, or fewer than two seats are active, the object goes out with no
                // evt.
                songuoitheo = getSoNguoiTheo();
                if (songuoitheo == 2) {
                    show = true;
                    json.addProperty("evt", "show");
                } else if (songuoitheo > 2) {
                    TeenpattiObjectPlayerBOT player = getPlayerMinus1(thisPlayer);
                    if (player.isSeenPlayer()) {
                        sideshow = true;
                        json.addProperty("evt", "slideshow");
                        json.addProperty("N", player.getName());
                    } else {
                        long m = bt;
                        json.addProperty("evt", "bm");
                        json.addProperty("M", m);
                    }
                }
            }
            sendRequest(json, botImpl, islc, isss, issb);
            // bothem is clamped only for the record: at least 1, and at most 256 unless the table
            // type is NOLIMITED.
            if (bothem < 1) {
                bothem = 1;
                Logger.getLogger("Teenpatti_CheckDanh").info("canbothem 3 " + bothem + " " + tiento
                        + " this seen " + thisPlayer.isSeenPlayer()
                        + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                        + " mark " + this.mark
                );
            } else if (bothem > 256 && typeTable != TeenpattiDefine.NOLIMITED) {
                bothem = 256;
                Logger.getLogger("Teenpatti_CheckDanh").info("canbothem 4 " + bothem + " " + tiento
                        + " this seen " + thisPlayer.isSeenPlayer()
                        + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                        + " mark " + this.mark
                );
            }

            td.setAG(sotientrentay);
            td.setUserTo(sotiendabora);
            td.setLastUserName(lastPlayer.getName());
            td.setLastUserSeen(lastPlayer.isSeenPlayer());
            td.setSeen(thisPlayer.isSeenPlayer());
            td.setConfig(win);
            Logger.getLogger("Teenpatti_CheckDanh").info("canbothem 5 " + bothem + " " + tiento
                    + " this seen " + thisPlayer.isSeenPlayer()
                    + " last to " + lastPlayer.getName() + " " + sotiendabora + " blind " + lastPlayer.isBetBlind()
                    + " mark " + this.mark
            );
            Logger.getLogger("Teenpatti_CheckDanh").info("CheckDanh up " + upbai + " tox1 " + tox1 + " tox2 " + tox2 + " show " + show + " sideshow " + sideshow);
            td.setSoTienCanBoRa(bothem);
            td.setSoNguoiConTheoCuoc(songuoitheo);
            td.setSoTienTrenTay(rateSotientrentay);
            td.setUp(upbai);
            td.setToX1(tox1);
            td.setToX2(tox2);
            td.setShow(show);
            td.setSideShow(sideshow);
            listTeenPattiDecide.add(td);
            // Clearing the flags keeps the next call from reusing this choice.
            upbai = false;
            tox1 = false;
            tox2 = false;
            showsideshow = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules the JSON for the bot's table after a random whole-second delay. The default is 1
     * to 5 seconds (s in 1 to 3 plus 0 to 2), issb gives 1 to 3, islc 8 to 11 and isss 8 to 10,
     * with isss winning when flags overlap. Example: s 2 and a draw of 2 give 4 seconds.
     */
    public static void sendRequest(JsonObject json, BotImpl botImpl, boolean islc, boolean isss, boolean issb) {
        int s = new Random().nextInt(3) + 1;
        int random = new Random().nextInt(3) + s;
        if (issb) {
            random = new Random().nextInt(3) + 1;
        }
        if (islc) {
            random = new Random().nextInt(4) + 8;
        }
        if (isss) {
            random = new Random().nextInt(3) + 8;
        }
        // The packet is built when the action runs, so pid and table id are read then, and the
        // JSON text is whatever the object holds at that moment.
        final Action action = new Action(botImpl.getBot()) {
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
        // The executor runs the action later on its own thread, outside the handler lock.
        Bot.executor.schedule(action, random, TimeUnit.SECONDS);
    }

    /**
     * Entries whose active flag is set, in seat order.
     */
    private List<TeenpattiObjectPlayerBOT> getPlayerActive() {
        List<TeenpattiObjectPlayerBOT> listActive = new ArrayList<>();
        for (int i = 0; i < listOtherPlayer.size(); i++) {
            TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
            if (player.isActive() == true) {
                listActive.add(player);
            }
        }
        return listActive;
    }

    /**
     * Counts seat entries not parked, the bot included; four seats with one fold give 3.
     */
    private int getSoNguoiTheo() {
        int songuoitheo = 0;
        for (int i = 0; i < listOtherPlayer.size(); i++) {
            if (listOtherPlayer.get(i).isPark() == false) {
                songuoitheo++;
            }
        }
        return songuoitheo;
    }

    /**
     * Case-insensitive name lookup over the seat list that skips null entries and returns null
     * when no name matches.
     */
    private TeenpattiObjectPlayerBOT getPlayerWithName(String namePlayer) {
        for (int i = 0; i < listOtherPlayer.size(); i++) {
            TeenpattiObjectPlayerBOT player = listOtherPlayer.get(i);
            if (player != null) {
                if (player.getName().toLowerCase().equals(namePlayer.toLowerCase())) {
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * Returns the active entry just before player in seat order, wrapping from first to last: with
     * active [A, B, C], B gives A and A gives C. It returns null if player is not active.
     */
    private TeenpattiObjectPlayerBOT getPlayerMinus1(TeenpattiObjectPlayerBOT player) {
        List<TeenpattiObjectPlayerBOT> listActive = getPlayerActive();
        for (int i = 0; i < listActive.size(); i++) {
            TeenpattiObjectPlayerBOT p = listActive.get(i);
            if (p.getName().equals(player.getName())) {
                int index = i - 1;
                if (index < 0) {
                    index = listActive.size() - 1;
                }
                return listActive.get(index);
            }
        }
        return null;
    }

    /**
     * Blind-scale class, 16 strongest to 19 weakest. A trio, straight flush or straight gives 16,
     * a flush or pair 17, any rank 13 or 14 gives 18, and anything else 19. Example: 4, 4, 9 is a
     * pair, so 17.
     */
    private int getHandStrengthBlind(List<TeenpattiCard> lsSort) {
        for (int i = 0; i < lsSort.size(); i++) {
            TeenpattiCard card = lsSort.get(i);
            if (card.getIsJoker()) {
                card.setI(card.getIdJoker());
            }
        }

        // Every check below assumes exactly three cards sorted by ascending rank; fewer cards make
        // an index read throw, and the catch returns 19.
        Collections.sort(lsSort, new SortTeenpattiCardDecs());
        try {
            if (checkXam(lsSort)) {
                return 16;
            }
            if (checkThungPhaSanh(lsSort)) {
                return 16;
            }
            if (checkSanh(lsSort)) {
                return 16;
            }
            if (checkThung(lsSort)) {
                return 17;
            }
            if (checkDoi(lsSort)) {
                return 17;
            }
            if (checkBaicaoAK(lsSort)) {
                return 18;
            }
            return 19;
        } catch (Exception e) {
            e.printStackTrace();
            return 19;
        }
    }

    /**
     * True when any card has rank 13 or 14.
     */
    private boolean checkBaicaoAK(List<TeenpattiCard> lsSort) {
        for (TeenpattiCard c : lsSort) {
            if (c.getN() == 13 || c.getN() == 14) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any two of the three ranks match, so trios pass as well.
     */
    private boolean checkDoi(List<TeenpattiCard> lsSort) {
        if (lsSort.get(0).getN() == lsSort.get(1).getN()) {
            return true;
        } else if (lsSort.get(0).getN() == lsSort.get(2).getN()) {
            return true;
        } else if (lsSort.get(2).getN() == lsSort.get(1).getN()) {
            return true;
        }
        return false;
    }

    /**
     * Seen-scale class, 0 strongest to 15 weakest, taken from the first check that passes. The
     * order is trio 0, straight flush 1, high run 2, low run 3, flush holding 13 or 14 4, flush
     * holding 11 or 12 5, other flush 6, pair of 11 to 14 7, pair of 7 to 10 8, pair of 2 to 6 9,
     * then high-card classes 10 to 14 and 15 for the rest. Example: 5, 5, 13 in mixed suits is 9.
     */
    private int getHandStrength(List<TeenpattiCard> lsSort) {

        for (int i = 0; i < lsSort.size(); i++) {
            TeenpattiCard card = lsSort.get(i);
            if (card.getIsJoker()) {
                card.setI(card.getIdJoker());
            }
        }

        // Sorting in place lets the run checks read ranks at fixed positions; an exception during
        // the checks returns 15.
        Collections.sort(lsSort, new SortTeenpattiCardDecs());
        try {
            if (checkXam(lsSort)) {
                return 0;
            }
            if (checkThungPhaSanh(lsSort)) {
                return 1;
            }
            if (checkSanh910JQKA23(lsSort)) {
                return 2;
            }
            if (checkSanh2345678910(lsSort)) {
                return 3;
            }
            if (checkThungKA(lsSort)) {
                return 4;
            }
            if (checkThungJQ(lsSort)) {
                return 5;
            }
            if (checkThung(lsSort)) {
                return 6;
            }
            if (checkDoiJQKA(lsSort)) {
                return 7;
            }
            if (checkDoi78910(lsSort)) {
                return 8;
            }
            if (checkDoi23456(lsSort)) {
                return 9;
            }
            if (checkBaiCaoAKAQAJ(lsSort)) {
                return 10;
            }
            if (checkBaiCaoA10A9A4(lsSort)) {
                return 11;
            }
            if (checkBaiCaoK(lsSort)) {
                return 12;
            }
            if (checkBaiCaoQ(lsSort)) {
                return 13;
            }
            if (checkBaiCao910J(lsSort)) {
                return 14;
            }
            return 15;
        } catch (Exception e) {
            e.printStackTrace();
            return 15;
        }
    }

    /**
     * Any rank above 8; reached only after the classes above fail, so with no pair or 12 to 14
     * this means a 9, 10 or 11 is present.
     */
    private boolean checkBaiCao910J(List<TeenpattiCard> lsSort) {
        for (TeenpattiCard c : lsSort) {
            if (c.getN() > 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any rank 12; reached only when no 13 or 14 is present.
     */
    private boolean checkBaiCaoQ(List<TeenpattiCard> lsSort) {
        for (TeenpattiCard c : lsSort) {
            if (c.getN() == 12) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any rank 13; reached only when no 14 is present.
     */
    private boolean checkBaiCaoK(List<TeenpattiCard> lsSort) {
        for (TeenpattiCard c : lsSort) {
            if (c.getN() == 13) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any rank 14. It is reached only after checkBaiCaoAKAQAJ fails, so the other cards are not 11
     * to 13.
     */
    private boolean checkBaiCaoA10A9A4(List<TeenpattiCard> lsSort) {
        for (TeenpattiCard c : lsSort) {
            if (c.getN() == 14) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rank 14 together with any of 11, 12 or 13. Example: 14, 12, 3 passes and 14, 10, 3 does not.
     */
    private boolean checkBaiCaoAKAQAJ(List<TeenpattiCard> lsSort) {
        boolean check1 = false;
        boolean check2 = false;
        for (TeenpattiCard c : lsSort) {
            if (c.getN() == 14) {
                check1 = true;
            }
            if (c.getN() == 13 || c.getN() == 12 || c.getN() == 11) {
                check2 = true;
            }
        }
        if (check1 && check2) {
            return true;
        }
        return false;
    }

    /**
     * Pair with rank 2 to 6. The middle-and-top test reads the rank from index 1.
     */
    private boolean checkDoi23456(List<TeenpattiCard> lsSort) {
        if ((lsSort.get(0).getN() == lsSort.get(1).getN() && lsSort.get(0).getN() > 1 && lsSort.get(0).getN() < 7)) {
            return true;
        } else if ((lsSort.get(0).getN() == lsSort.get(2).getN() && lsSort.get(0).getN() > 1 && lsSort.get(0).getN() < 7)) {
            return true;
        } else if ((lsSort.get(2).getN() == lsSort.get(1).getN() && lsSort.get(1).getN() > 1 && lsSort.get(1).getN() < 7)) {
            return true;
        }
        return false;
    }

    /**
     * Pair with rank 7 to 10, tested the same way as the lower pairs.
     */
    private boolean checkDoi78910(List<TeenpattiCard> lsSort) {
        if ((lsSort.get(0).getN() == lsSort.get(1).getN() && lsSort.get(0).getN() > 6 && lsSort.get(0).getN() < 11)) {
            return true;
        } else if ((lsSort.get(0).getN() == lsSort.get(2).getN() && lsSort.get(0).getN() > 6 && lsSort.get(0).getN() < 11)) {
            return true;
        } else if ((lsSort.get(2).getN() == lsSort.get(1).getN() && lsSort.get(1).getN() > 6 && lsSort.get(1).getN() < 11)) {
            return true;
        }
        return false;
    }

    /**
     * Pair with rank above 10.
     */
    private boolean checkDoiJQKA(List<TeenpattiCard> lsSort) {
        if ((lsSort.get(0).getN() == lsSort.get(1).getN() && lsSort.get(0).getN() > 10)) {
            return true;
        } else if ((lsSort.get(0).getN() == lsSort.get(2).getN() && lsSort.get(0).getN() > 10)) {
            return true;
        } else if ((lsSort.get(2).getN() == lsSort.get(1).getN() && lsSort.get(1).getN() > 10)) {
            return true;
        }
        return false;
    }

    /**
     * Flush holding at least one card of rank 13 or 14. The suit at index 0 must match the other
     * two.
     */
    public static boolean checkThungKA(List<TeenpattiCard> listCard) {

        int valueS = listCard.get(0).getS();

        if ((listCard.get(1).getS() == valueS) && (listCard.get(2).getS() == valueS)
                && (listCard.get(0).getN() == 13 || listCard.get(1).getN() == 13 || listCard.get(2).getN() == 13
                || listCard.get(0).getN() == 14 || listCard.get(1).getN() == 14 || listCard.get(2).getN() == 14)) {
            return true;
        }
        return false;
    }

    /**
     * Flush holding rank 11 or 12; flushes with 13 or 14 were already taken by checkThungKA.
     */
    public static boolean checkThungJQ(List<TeenpattiCard> listCard) {

        int valueS = listCard.get(0).getS();

        if ((listCard.get(1).getS() == valueS) && (listCard.get(2).getS() == valueS)
                && (listCard.get(0).getN() == 12 || listCard.get(1).getN() == 12 || listCard.get(2).getN() == 12
                || listCard.get(0).getN() == 11 || listCard.get(1).getN() == 11 || listCard.get(2).getN() == 11)) {
            return true;
        }
        return false;
    }

    /**
     * All three cards share the suit at index 0.
     */
    public static boolean checkThung(List<TeenpattiCard> listCard) {

        int valueS = listCard.get(0).getS();

        if ((listCard.get(1).getS() == valueS) && (listCard.get(2).getS() == valueS)) {
            return true;
        }
        return false;
    }

    /**
     * Three consecutive ascending ranks, or 2, 3, 14, which sorting produces for a run with a low
     * ace.
     */
    private boolean checkSanh(List<TeenpattiCard> listCard) {
        int valueN = listCard.get(0).getN();
        int valueN1 = listCard.get(1).getN();
        int valueN2 = listCard.get(2).getN();

        if (valueN1 == valueN + 1 && valueN2 == valueN + 2) {
            return true;
        } else if ((valueN == 2 && valueN1 == 3 && valueN2 == 14)) {
            return true;
        }
        return false;
    }

    /**
     * Runs topped by rank 14 or starting above 8, plus the 2, 3, 14 run. Example: 9, 10, 11 passes
     * and 8, 9, 10 does not.
     */
    private boolean checkSanh910JQKA23(List<TeenpattiCard> listCard) {
        int valueN = listCard.get(0).getN();
        int valueN1 = listCard.get(1).getN();
        int valueN2 = listCard.get(2).getN();

        if ((valueN1 == valueN + 1 && valueN2 == valueN + 2 && (valueN2 == 14 || valueN > 8))) {
            return true;
        } else if ((valueN == 2 && valueN1 == 3 && valueN2 == 14)) {
            return true;
        }
        return false;
    }

    /**
     * Runs whose top rank is below 11, from 2, 3, 4 up to 8, 9, 10; the low-ace run was already
     * taken by the earlier check.
     */
    private boolean checkSanh2345678910(List<TeenpattiCard> listCard) {
        int valueN = listCard.get(0).getN();
        int valueN1 = listCard.get(1).getN();
        int valueN2 = listCard.get(2).getN();

        if (valueN1 == valueN + 1 && valueN2 == valueN + 2 && valueN2 < 11) {
            return true;
        }
        return false;
    }

    /**
     * Flush and run together; a 2, 3, 14 run counts.
     */
    public boolean checkThungPhaSanh(List<TeenpattiCard> listCard) {

        if ((checkThung(listCard) && checkSanh(listCard))) {
            return true;
        }
        return false;
    }

    /**
     * All three ranks equal.
     */
    public static boolean checkXam(List<TeenpattiCard> listCard) {

        if (listCard.get(1).getN() == listCard.get(0).getN() && listCard.get(2).getN() == listCard.get(0).getN()) {
            return true;
        }
        return false;
    }

    /**
     * Returns one card per matched id in input order. Ids outside 1 to 52 are dropped silently, so
     * the result can be shorter than arr. Example: id 14 is suit 2, rank 2. The result is null
     * only if an exception is caught.
     */
    public List<TeenpattiCard> getListCard(int[] arr) {
        try {
            List<TeenpattiCard> arrReturn = new ArrayList<>();
            // card ids run 1..52: suit 1-4, rank 2-14 within each suit
            for (int k = 0; k < arr.length; k++) {
                int num = 0;
                for (int i = 1; i < 5; i++) {
                    for (int j = 2; j < 15; j++) {
                        num++;
                        if (arr[k] == num) {
                            TeenpattiCard c = new TeenpattiCard(i, j, num);
                            arrReturn.add(c);
                            break;
                        }
                    }
                }
            }
            return arrReturn;
        } catch (Exception e) {
            BotImpl.exception(e);
        }
        return null;
    }

    public int[] getCardTrans(List<TeenpattiCard> ArrCard) {
        int[] arr = new int[ArrCard.size()];
        for (int i = 0; i < ArrCard.size(); i++) {
            arr[i] = ArrCard.get(i).getI();
        }
        return arr;
    }

    /**
     * Divisor for every ratio; a zero value makes those divisions throw.
     */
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

    /**
     * Orders cards by ascending rank N, ignoring suit. Equal ranks compare as 0, and because
     * Collections.sort is stable they keep their input order.
     */
    public static class SortTeenpattiCardDecs implements Comparator<TeenpattiCard> {

        @Override
        public int compare(TeenpattiCard c1, TeenpattiCard c2) {
            if (c1.getN() == c2.getN()) {
                return 0;
            } else {
                if (c1.getN() < c2.getN()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
    }
}
