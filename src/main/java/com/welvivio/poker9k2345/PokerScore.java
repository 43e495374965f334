/*
 * Holds a hand's type number, its high-card list and a name, and ranks two scores with Comparer,
 * which answers 1, 0 or -1 from this object's side. A larger TypeScore wins outright. On equal
 * types above 11, the first card pair decides by N then S. Lower types, and type 11 whose first
 * cards share N, are settled suit by suit.
 */
package com.welvivio.poker9k2345;

import com.welvivio.poker9kbot.Card;

import java.util.ArrayList;
import java.util.List;

public class PokerScore {
    private int TypeScore = -1;
    private List<Card> HighCard;
    private String Name;

    public PokerScore() {
        // Starts empty, so getHighCard is non-null until setHighCard passes null; any score
        // compared against this empty one gets 1.
        HighCard = new ArrayList();
    }

    public int Comparer(PokerScore o2) {
        int i = 0;
        // An o2 with null or empty high cards loses at once with 1, even when this object's list
        // is empty too or its type is lower.
        if (o2.getHighCard() == null) return 1;
        if (o2.getHighCard().size() == 0) return 1;
        if (getTypeScore() > o2.getTypeScore())
            return 1;
        else if (getTypeScore() == o2.getTypeScore()) {
            // Card-by-card branch: types above 11, or type 11 when the first cards differ in N; it
            // reads o2 at every index of this list, so o2 needs at least as many cards.
            if (getTypeScore() >= 11 && (getTypeScore() != 11 || getHighCard().get(0).getN() != o2.getHighCard().get(0).getN())) {       //---- สูงต่ำ ด้านบน
                //--------------------------------- ถ้าเป็น Score ที่ต้องเทียบสูง
                //--------------------------------- High ก่อน Low,เทียบจากตัวละ ก่อน เทียบสี
                for (i = 0; i < this.getHighCard().size(); i++) {
                    if (getHighCard().get(i).getN() > o2.getHighCard().get(i).getN())
                        return 1;
                    else if (this.getHighCard().get(i).getN() == o2.getHighCard().get(i).getN()) {
                        // Equal N at a position is settled here by S alone, so the first position
                        // always returns; for example N 10 of S 2 against N 10 of S 4 gives -1,
                        // and equal S also gives -1.
                        if (this.getHighCard().get(i).getS() > o2.getHighCard().get(i).getS())
                            return 1;
                        return -1;
                    } else if (getHighCard().get(i).getN() < o2.getHighCard().get(i).getN()) {
                        return -1;
                    }
                }
            } else { // type ต่ำกว่า 11 หรือ type 11 การ์ดแรกเท่ากัน เทียบตาม SUIT
                // Chat1 and Chat2 take the N of the first card of the current suit in each list,
                // or 0 when that suit is absent; suit 3 goes first, then 4, 2 and 1.
                int Chat1 = 0, Chat2 = 0;
                for (i = 0; i < this.getHighCard().size(); i++) {
                    if (this.getHighCard().get(i).getS() == 3) {
                        Chat1 = this.getHighCard().get(i).getN();
                        break;
                    }
                }
                for (i = 0; i < o2.getHighCard().size(); i++) {
                    if (o2.getHighCard().get(i).getS() == 3) {
                        Chat2 = o2.getHighCard().get(i).getN();
                        break;
                    }
                }
                // Example: this holds 9 of suit 3 and o2 only 7 of suit 3, so 9 > 7 returns 1
                // before other suits are looked at.
                if (Chat1 > Chat2) return 1;
                else if (Chat1 < Chat2) return -1;

                Chat1 = 0;
                Chat2 = 0;
                for (i = 0; i < this.getHighCard().size(); i++) {
                    if (this.getHighCard().get(i).getS() == 4) {
                        Chat1 = this.getHighCard().get(i).getN();
                        break;
                    }
                }
                for (i = 0; i < o2.getHighCard().size(); i++) {
                    if (o2.getHighCard().get(i).getS() == 4) {
                        Chat2 = o2.getHighCard().get(i).getN();
                        break;
                    }
                }
                if (Chat1 > Chat2) return 1;
                else if (Chat1 < Chat2) return -1;

                Chat1 = 0;
                Chat2 = 0;
                for (i = 0; i < this.getHighCard().size(); i++) {
                    if (this.getHighCard().get(i).getS() == 2) {
                        Chat1 = this.getHighCard().get(i).getN();
                        break;
                    }
                }
                for (i = 0; i < o2.getHighCard().size(); i++) {
                    if (o2.getHighCard().get(i).getS() == 2) {
                        Chat2 = o2.getHighCard().get(i).getN();
                        break;
                    }
                }
                if (Chat1 > Chat2) return 1;
                else if (Chat1 < Chat2) return -1;

                Chat1 = 0;
                Chat2 = 0;
                for (i = 0; i < this.getHighCard().size(); i++) {
                    if (this.getHighCard().get(i).getS() == 1) {
                        Chat1 = this.getHighCard().get(i).getN();
                        break;
                    }
                }
                for (i = 0; i < o2.getHighCard().size(); i++) {
                    if (o2.getHighCard().get(i).getS() == 1) {
                        Chat2 = o2.getHighCard().get(i).getN();
                        break;
                    }
                }
                if (Chat1 > Chat2) return 1;
                else if (Chat1 < Chat2) return -1;
            }
            // Reached when every suit check ties, or when the card loop finds no cards in this
            // list.
            return 0;
        } else {
            return -1;
        }
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getTypeScore() {
        return TypeScore;
    }

    public void setTypeScore(int typeScore) {
        TypeScore = typeScore;
    }

    public List<Card> getHighCard() {
        return HighCard;
    }

    public void setHighCard(List<Card> highCard) {
        HighCard = highCard;
    }
}
