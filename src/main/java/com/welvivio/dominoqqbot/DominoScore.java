/*
 * Holds one scored hand, with a type, two scores, a Balak count, a name and high cards, and
 * compares it with another hand through Comparer. Comparer returns 1 when this hand has the higher
 * TypeScore and -1 when it has the lower; equal types are decided by the rules described at
 * Comparer.
 */
package com.welvivio.dominoqqbot;

import java.util.ArrayList;
import java.util.List;

public class DominoScore {

    /**
     * Compared first; values above 100 skip Score1 and Score2 and go straight to the Balak and
     * high-card rules.
     */
    private int TypeScore;
    private String Name;
    private List<DominoCard> HighCard = new ArrayList<DominoCard>();
    private int Score1;
    private int Score2;
    private int Balak;

    public DominoScore() {
        TypeScore = 0;
    }

    /**
     * For equal types up to 100, a lower Score1 returns 1 and a higher one -1, and Score2 is used
     * the same way when Score1 ties. After that, and for types above 100, a strictly larger Balak
     * on this side returns -1, two zero Balaks go to compareNotbalak, and any other case returns
     * 1. Example: equal type 50 with Score1 4 against 7 returns 1.
     */
    public int Comparer(DominoScore o2) {
        if (getTypeScore() > o2.getTypeScore()) {
            return 1;
        } else if (getTypeScore() == o2.getTypeScore()) {

            if (getTypeScore() > 100) {

                if (getBalak() > 0 || o2.getBalak() > 0) {
                    if (getBalak() > o2.getBalak()) {
                        return -1;
                    }
                } else if (getBalak() == 0 && o2.getBalak() == 0) {
                    return compareNotbalak(this, o2);

                }

            } else if (getScore1() < o2.getScore1()) {
                return 1;

            } else if (getScore1() > o2.getScore1()) {
                return -1;
            } else if (getScore1() == o2.getScore1()) {

                if (getScore2() < o2.getScore2()) {
                    return 1;
                } else if (getScore2() > o2.getScore2()) {
                    return -1;
                } else if (getScore2() == o2.getScore2()) {

                    if (getBalak() > 0 || o2.getBalak() > 0) {
                        if (getBalak() > o2.getBalak()) {
                            return -1;
                        }
                    } else if (getBalak() == 0 && o2.getBalak() == 0) {
                        return compareNotbalak(this, o2);

                    }
                }

            }
            return 1;

        }
        return -1;
    }

    public DominoCard getHighcard(DominoCard c1, DominoCard c2) {
        DominoCard c = new DominoCard();

        return c;
    }

    public boolean compareCard(DominoCard c1, DominoCard c2) {
        return false;
    }

    /**
     * Reads entries 0 and 1 of each HighCard list, so both lists need at least two cards or get
     * throws.
     */
    public int compareNotbalak(DominoScore o1, DominoScore o2) {
        DominoCard c1pl1 = o1.getHighCard().get(0), c2pl1 = o1.getHighCard().get(1);
        DominoCard c1pl2 = o2.getHighCard().get(0), c2pl2 = o2.getHighCard().get(1);
        DominoCard so1 = getHighcard(c1pl1, c2pl1);
        DominoCard so2 = getHighcard(c1pl2, c2pl2);
        if (compareCard(so1, so2)) {
            return -1;
        }
        return 1;

    }

    /**
     * @return the Balak
     */
    public int getBalak() {
        return Balak;
    }

    /**
     * @param Balak the Balak to set
     */
    public void setBalak(int Balak) {
        this.Balak = Balak;
    }

    /**
     * @return the Score1
     */
    public int getScore1() {
        return Score1;
    }

    /**
     * @param Score1 the Score1 to set
     */
    public void setScore1(int Score1) {
        this.Score1 = Score1;
    }

    /**
     * @return the Score2
     */
    public int getScore2() {
        return Score2;
    }

    /**
     * @param Score2 the Score2 to set
     */
    public void setScore2(int Score2) {
        this.Score2 = Score2;
    }

    /**
     * @return the Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param name the Name to set
     */

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * @return the TypeScore
     */
    public int getTypeScore() {
        return TypeScore;
    }

    /**
     * @param typeScore the TypeScore to set
     */
    public void setTypeScore(int typeScore) {
        TypeScore = typeScore;
    }

    /**
     * @return the HighCard
     */
    public List<DominoCard> getHighCard() {
        return HighCard;
    }

    /**
     * @param highCard the HighCard to set
     */
    public void setHighCard(List<DominoCard> highCard) {
        HighCard = highCard;
    }
}
