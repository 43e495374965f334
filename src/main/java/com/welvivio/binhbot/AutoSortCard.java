/*
 * Arranges a hand into three groups (chi) by searching over card combinations and keeping the
 * highest-scoring arrangement. getListSorted asks the private getVectorCuoc for every combination
 * up to a type ceiling. It takes the cards left over with getSymmetricDiffCard and repeats for the
 * second and third groups. check2Cuoc requires each later group to rank below the one before it.
 * Every combination is scored once per group position by tinhDiemCuoc, which reads values from
 * botImpl's loaded config for typeBot. Leftover cards then pad the groups, and the result lists
 * the third group first, then the second, then the first.
 */
package com.welvivio.binhbot;

import com.welvivio.bot.BotImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

public class AutoSortCard {
	public static final Logger _logger = Logger.getLogger(AutoSortCard.class);
    /**
     * Combination types in ascending strength; check2Cuoc compares these numbers directly, and
     * getVectorCuoc uses them as a ceiling on which types to generate.
     */
    public static final int MAU = 0;
    public static final int DOI = 1;
    public static final int THU = 2;
    public static final int XAM = 3;
    public static final int SANH = 4;
    public static final int THUNG = 5;
    public static final int CULU = 6;
    public static final int TUQUY = 7;
    public static final int TPS= 8;
	/**
	 * Sorts lsCard in place, so the caller's list is reordered even when an exception makes it the
	 * return value.
	 */
	public static List<Card> getListSorted(List<Card> lsCard,int typeBot, BotImpl botImpl){
		try {
			Collections.sort(lsCard, new SortCardASC());

			List<Card> lsReturn = new ArrayList<Card>();
			// TPS is the highest type, so the first group may be any combination; each later
			// search is capped at the type chosen for the group before it.
			List<CuocStruct> vCuoc1 = getVectorCuoc(TPS,lsCard,typeBot,botImpl);

			List<CuocStruct> vCuoc2 = new ArrayList<CuocStruct>();
			List<CuocStruct> vCuoc3 = new ArrayList<CuocStruct>();

			List<Card> chi1 = new ArrayList<Card>();
			List<Card> chi2 = new ArrayList<Card>();
			List<Card> chi3 = new ArrayList<Card>();

			int maxDiem = 0;

			for(int i = 0; i < vCuoc1.size(); i++){
				List<Card> v1 = getSymmetricDiffCard(vCuoc1.get(i).cuoc,lsCard);
				Collections.sort(v1,new SortCardASC());
				// The second group's candidates come only from cards not used by the first group.
				vCuoc2 = getVectorCuoc(vCuoc1.get(i).type,v1,typeBot,botImpl);
				for(int j = 0; j < vCuoc2.size(); j++){
					// The second group must rank below the first; check2Cuoc returns false for
					// equal combinations of most types.
					if(check2Cuoc(vCuoc1.get(i),vCuoc2.get(j),2)){
						List<Card> v2 = new ArrayList<Card>();
						v2.addAll(vCuoc1.get(i).cuoc);
						v2.addAll(vCuoc2.get(j).cuoc);

						List<Card> v22 = getSymmetricDiffCard(v2,lsCard);
						Collections.sort(v22,new SortCardASC());

						vCuoc3 = getVectorCuoc(vCuoc2.get(j).type,v22,typeBot,botImpl);

						for(int k = 0; k < vCuoc3.size(); k++){
							if(check2Cuoc(vCuoc2.get(j),vCuoc3.get(k),3)){
								// diem holds the scores for positions 1, 2 and 3 in that order, so
								// each group reads the score for the position it occupies.
								int d1 = vCuoc1.get(i).diem.get(0);
								int d2 = vCuoc2.get(j).diem.get(1);
								int d3 = vCuoc3.get(k).diem.get(2);

								// A single-card third group is rescored by pairing it with the
								// highest card outside all three groups. For example, an ace here
								// with a king as the top leftover uses MAU_AK_3.
								if(vCuoc3.get(k).type == MAU){
									Card cardMax = getMauMax(vCuoc1.get(i).cuoc, vCuoc2.get(j).cuoc,vCuoc3.get(k).cuoc,lsCard);
									
									// The group holds one card, so its last card is the card
									// itself.
									if(vCuoc3.get(k).cuoc.get(vCuoc3.get(k).cuoc.size() - 1).getN() == 14){
										if(cardMax.getN() == 13)
											d3 = botImpl.getBotLoadedConfig().getDiem("MAU_AK_3",typeBot);
										
										if(cardMax.getN() == 12)
											d3 = botImpl.getBotLoadedConfig().getDiem("MAU_AQ_3",typeBot);
										
										if(cardMax.getN() == 11)
											d3 = botImpl.getBotLoadedConfig().getDiem("MAU_AJ_3",typeBot);
										
									}
									if(vCuoc3.get(k).cuoc.get(vCuoc3.get(k).cuoc.size() - 1).getN() == 13 && cardMax.getN() == 12)
										d3 = botImpl.getBotLoadedConfig().getDiem("MAU_KQ_3",typeBot);
									
								}

								// Strict comparison with a start of 0 means that when every
								// arrangement scores 0, the three groups stay empty and every card
								// is dealt out by the padding below.
								if(d1 + d2 + d3 > maxDiem){
									maxDiem = d1 + d2 + d3;
									chi1 = vCuoc1.get(i).cuoc;
									chi2 = vCuoc2.get(j).cuoc;
									chi3 = vCuoc3.get(k).cuoc;
								}
							}
						}
					}
				}
			}
			List<Card> newList = new ArrayList<Card>();
			newList.addAll(chi1);
			newList.addAll(chi2);
			newList.addAll(chi3);

			// The chosen groups are subsets of lsCard, so this yields the unused cards.
			List<Card> remainLs = getSymmetricDiffCard(lsCard, newList);
			Collections.sort(remainLs,new SortCardASC());
			
			// Pads the first group up to five cards, then the second, taking the lowest leftovers
			// first. With all groups empty, the first group gets the five lowest cards, the second
			// the next five, and the third the rest.
			for(int i = chi1.size(); i < 5; i ++){
				chi1.add(remainLs.get(0));
				remainLs.remove(0);
			}
			for(int i = chi2.size(); i < 5; i ++){
				chi2.add(remainLs.get(0));
				remainLs.remove(0);
			}
			chi3.addAll(remainLs);

			// When the returned DiemChi has score 1, its own card list, sorted, replaces the third
			// group.
			DiemChi dc = BinhFunction.Check_3Quan(chi3);
			if(dc.getDiem() == 1){
				Collections.sort(dc.getQuanBai(),new SortCardASC());
				lsReturn.addAll(dc.getQuanBai());
			}
			else
				lsReturn.addAll(chi3);
			lsReturn.addAll(chi2);
			lsReturn.addAll(chi1);
			return lsReturn;
		} catch (Exception e) {
			// Any failure, such as running out of leftovers while padding, falls back to the input
			// list as sorted on entry.
			_logger.error(e.getMessage(), e);
			return lsCard;
		}
	}
	/**
	 * Returns the last card after sorting the cards outside all three groups; it throws when no
	 * such card remains, which getListSorted catches.
	 */
	public static Card getMauMax(List<Card> c1, List<Card> c2, List<Card> c3,List<Card> lsCard){
		List<Card> v123 = new ArrayList<Card>();
		v123.addAll(c1);
		v123.addAll(c2);
		v123.addAll(c3);

		List<Card> v1 = getSymmetricDiffCard(v123, lsCard);
		Collections.sort(v1,new SortCardASC());
		
		return v1.get(v1.size() - 1);
	}
	/**
	 * Cards are matched by getI only. The result is the cards of cuoc missing from lsCard followed
	 * by the cards of lsCard missing from cuoc, all as fresh copies. Callers re-sort it because of
	 * this order.
	 */
	public static List<Card> getSymmetricDiffCard(List<Card> cuoc,List<Card> lsCard){
		List<Card> lsReturn = new ArrayList<Card>();
		List<Card> tmp = new ArrayList<Card>();

		List<Card> xet1 = new ArrayList<Card>();
		for(Card c:cuoc){
			xet1.add(getCard(c));
		}
		List<Card> xet2 = new ArrayList<Card>();
		for(Card c:lsCard){
			xet2.add(getCard(c));
		}

		// Each card of the first list removes every same-id card from the second, and the id is
		// recorded in tmp.
		for(int i = 0; i < xet1.size(); i++){
			for(int j = 0; j < xet2.size(); j++){
				if(xet1.get(i).getI() == xet2.get(j).getI()){
					xet2.remove(j);
					j--;
					tmp.add(getCard(xet1.get(i)));
				}
			}
		}

		// Removes every copy in the first list whose id was found in the second, including
		// repeated ids.
		for(int i = 0; i < tmp.size(); i ++){
			for(int j = 0; j < xet1.size(); j++){
				if(xet1.get(j).getI() == tmp.get(i).getI()){
					xet1.remove(j);
					j--;
				}
			}
		}

		lsReturn.addAll(xet1);
		lsReturn.addAll(xet2);

		return lsReturn;
	}
	/**
	 * Buckets cards by rank (N 2..14 to index 0..12) and by suit (S 1..4 to index 0..3). It then
	 * builds combinations from the buckets in a fixed order: singles, quads and triples, then
	 * pairs, straights, flushes, full houses and two pairs. Later passes read earlier results from
	 * vCuoc.
	 */
	private static List<CuocStruct> getVectorCuoc(int type,List<Card> list,int typeBot, BotImpl botImpl){
		List<CuocStruct> vCuoc = new ArrayList<CuocStruct>();
		List<List<Card>> vectorN = new ArrayList<List<Card>>();
		List<List<Card>> vectorS = new ArrayList<List<Card>>();

		List<Card> tmp = new ArrayList<Card>();
		for(int i = 0; i < 13; i++){
			vectorN.add(new ArrayList<Card>());
			if(i < 4)
				vectorS.add(new ArrayList<Card>());
		}

		for(int i = 0; i < 13; i ++){
			for(int j = 0; j < list.size(); j++){
				if(list.get(j).getN() - 2 == i)
					vectorN.get(i).add(list.get(j));
			}
		}
		for(int i = 0; i < 4; i ++){
			for(int j = 0; j < list.size(); j++){
				if(list.get(j).getS() - 1 == i)
					vectorS.get(i).add(list.get(j));
			}
		}

		for(int i = 12; i >= 0; i--){
			// Singles are offered only when fewer than 13 cards remain, so the first group of a
			// full hand is never a single card.
			if(list.size() < 13 && vectorN.get(i).size() > 0){
				for(int j = vectorN.get(i).size() - 1; j >= 0; j --){
					tmp.clear();
					tmp.add(vectorN.get(i).get(j));
					vCuoc.add(getVectorCuoc(tmp,MAU,typeBot, botImpl));
				}
			}
			if(vectorN.get(i).size() == 4 && type >= TUQUY){
				vCuoc.add(getVectorCuoc(vectorN.get(i),TUQUY,typeBot,botImpl));
			}
			if(vectorN.get(i).size() == 3 && type >= XAM){
				vCuoc.add(getVectorCuoc(vectorN.get(i),XAM,typeBot,botImpl));
			}
		}

		for(int i = 0; i <= 12; i++){
			// A rank holding three cards also yields its three two-card subsets as pairs. A rank
			// holding four cards yields no pairs.
			if(vectorN.get(i).size() == 3 && type >= XAM){
				for(int j = 0; j < vectorN.get(i).size(); j++){
					tmp.clear();
					tmp.add(vectorN.get(i).get(j));
					for(int k = j + 1; k < vectorN.get(i).size(); k++){
						tmp.add(vectorN.get(i).get(k));
						vCuoc.add(getVectorCuoc(tmp,DOI,typeBot,botImpl));
						tmp.remove(tmp.size() - 1);
					}
				}
			}
			if(vectorN.get(i).size() == 2 && type >= DOI){
				vCuoc.add(getVectorCuoc(vectorN.get(i),DOI,typeBot,botImpl));
			}
		}

		if(type >= SANH){
			// Windows start at index 8 (10 to ace) and move down. When all five ranks are present,
			// every choice of one card per rank is added, so duplicated ranks multiply the
			// straights.
			for(int i = 8; i >= 0; i--){
				int count = 0;
				for(int j = i; j < i + 5; j++){
					if(vectorN.get(j).size() > 0)
						count++;
				}
				if(count == 5){
					tmp.clear();
					for(int i1 = 0; i1 < vectorN.get(i).size(); i1++){
						tmp.add(vectorN.get(i).get(i1));
						for(int i2 = 0; i2 < vectorN.get(i+1).size(); i2++){
							tmp.add(vectorN.get(i+1).get(i2));
							for(int i3 = 0; i3 < vectorN.get(i + 2).size(); i3++){
								tmp.add(vectorN.get(i + 2).get(i3));
								for(int i4 = 0; i4 < vectorN.get(i + 3).size(); i4++){
									tmp.add(vectorN.get(i + 3).get(i4));
									for(int i5 = 0; i5 < vectorN.get(i + 4).size(); i5++){
										tmp.add(vectorN.get(i + 4).get(i5));
										vCuoc.add(getVectorCuoc(tmp,SANH,typeBot,botImpl));
										tmp.remove(tmp.size() - 1);
									}
									tmp.remove(tmp.size() - 1);
								}
								tmp.remove(tmp.size() - 1);
							}
							tmp.remove(tmp.size() - 1);
						}
						tmp.remove(tmp.size() - 1);
					}
				}
				// low straight with the ace in front (A-2-3-4-5)
				if(count >= 4 && i == 0 && vectorN.get(12).size() > 0){
					tmp.clear();
					// Setting i to -1 makes the i+1..i+4 lookups read ranks 2 to 5 after the ace.
					// The outer loop ends right after, since i==0 was its last pass. A missing
					// rank among 2 to 5 leaves an inner loop empty, and nothing is added.
					i--;
					for(int i1 = 0; i1 < vectorN.get(12).size(); i1++){
						tmp.add(vectorN.get(12).get(i1));
						for(int i2 = 0; i2 < vectorN.get(i+1).size(); i2++){
							tmp.add(vectorN.get(i+1).get(i2));
							for(int i3 = 0; i3 < vectorN.get(i + 2).size(); i3++){
								tmp.add(vectorN.get(i + 2).get(i3));
								for(int i4 = 0; i4 < vectorN.get(i + 3).size(); i4++){
									tmp.add(vectorN.get(i + 3).get(i4));
									for(int i5 = 0; i5 < vectorN.get(i + 4).size(); i5++){
										tmp.add(vectorN.get(i + 4).get(i5));
										vCuoc.add(getVectorCuoc(tmp,SANH,typeBot,botImpl));
										tmp.remove(tmp.size() - 1);
									}
									tmp.remove(tmp.size() - 1);
								}
								tmp.remove(tmp.size() - 1);
							}
							tmp.remove(tmp.size() - 1);
						}
						tmp.remove(tmp.size() - 1);
					}
				}
			}
		}
		if(type >= THUNG){
			for(int i = 0; i < 4; i++){
				if(vectorS.get(i).size() >= 5){
					tmp.clear();
					// Adds every five-card subset of a suit with five or more cards, in list
					// order, so six hearts give six flushes.
					for(int i1 = 0; i1 < vectorS.get(i).size();i1 ++ ){
						tmp.add(vectorS.get(i).get(i1));
						for(int i2 = i1 + 1; i2 < vectorS.get(i).size(); i2++){
							tmp.add(vectorS.get(i).get(i2));
							for(int i3 = i2 + 1; i3 < vectorS.get(i).size(); i3++){
								tmp.add(vectorS.get(i).get(i3));
								for(int i4 = i3 + 1; i4 < vectorS.get(i).size(); i4++){
									tmp.add(vectorS.get(i).get(i4));
									for(int i5 = i4 + 1; i5 < vectorS.get(i).size(); i5++){
										tmp.add(vectorS.get(i).get(i5));
										vCuoc.add(getVectorCuoc(tmp,THUNG,typeBot,botImpl));
										tmp.remove(tmp.size() - 1);
									}
									tmp.remove(tmp.size() - 1);
								}
								tmp.remove(tmp.size() - 1);
							}
							tmp.remove(tmp.size() - 1);
						}
						tmp.remove(tmp.size() - 1);
					}
				}
			}
		}
		if(type >= CULU){
			List<CuocStruct> vCulu = new ArrayList<CuocStruct>();
			for(int i = 0; i < vCuoc.size(); i++){
				CuocStruct c1 = new CuocStruct();
				c1.type = vCuoc.get(i).type;
				c1.diem.addAll(vCuoc.get(i).diem);
				c1.cuoc.addAll(vCuoc.get(i).cuoc);
				
				// Triples are added to vCuoc before pairs, so c1 is the triple and c3 lists the
				// triple first. The CULU scoring in tinhDiemCuoc and check2Cuoc rely on that
				// order.
				if(c1.type == XAM || c1.type == DOI){
					for(int j = i + 1; j < vCuoc.size(); j++){
						CuocStruct c2 = vCuoc.get(j);
						if(c1.cuoc.get(0).getN() != c2.cuoc.get(0).getN()){
							if((c1.type == XAM && c2.type == DOI) || (c1.type == DOI && c2.type == XAM)){
								CuocStruct c3 = new CuocStruct();
								c3.cuoc.addAll(c1.cuoc);
								c3.cuoc.addAll(c2.cuoc);
								c3.type = CULU;
								for(int k = 1; k <= 3; k++){
									c3.diem.add(tinhDiemCuoc(c3, k,typeBot, botImpl));
								}
								vCulu.add(c3);
							}
						}
					}
				}
			}
			// New combinations are collected separately and appended afterwards, so the pairing
			// loop does not see its own output.
			for(int i = 0; i < vCulu.size(); i++){
				vCuoc.add(vCulu.get(i));
			}
		}
		if(type >= THU){
			List<CuocStruct> vThu = new ArrayList<CuocStruct>();
			for(int i = 0; i < vCuoc.size(); i++){
				CuocStruct c1 = vCuoc.get(i);
				if(c1.type == DOI){
					for(int j = i + 1; j < vCuoc.size(); j ++){
						CuocStruct c2 = vCuoc.get(j);
						if(c2.type == DOI){
							if(c1.cuoc.get(0).getN() != c2.cuoc.get(0).getN()){
								CuocStruct c3 = new CuocStruct();
								// The lower pair goes first, so card index 3 is the higher pair,
								// which tinhDiemCuoc uses for scoring.
								if(c1.cuoc.get(0).getN() > c2.cuoc.get(0).getN()){
									c3.cuoc.addAll(c2.cuoc);
									c3.cuoc.addAll(c1.cuoc);
								}
								else{
									c3.cuoc.addAll(c1.cuoc);
									c3.cuoc.addAll(c2.cuoc);
								}
								c3.type = THU;
								for(int k = 1; k <= 3; k++){
									c3.diem.add(tinhDiemCuoc(c3, k,typeBot, botImpl));
								}
								vThu.add(c3);
							}
						}
					}
				}
			}
			for(int i = 0; i < vThu.size(); i++){
				vCuoc.add(vThu.get(i));
			}
		}
		return vCuoc;
	}
	private static Card getCard(Card card){
		return new Card(card.getS() ,card.getN(),card.getI());
	}
	/**
	 * Returns 0 for any size, type and position not listed, for example any five-card group in
	 * position 3. Cards are read as ascending, so index 4 of five is the top card.
	 */
	public static int tinhDiemCuoc(CuocStruct cuoc,int chi,int typeBot, BotImpl botImpl)
	{
		int diem=0;
		if (cuoc.cuoc.size() == 5)
		{
			if (chi == 1)
			{
				if (cuoc.type == TPS)
				{
					diem = botImpl.getBotLoadedConfig().getDiem("TPS_1",typeBot);
				}
				else if (cuoc.type == CULU)
				{
					// When the last three cards share a rank, the triple sits at the end and its
					// rank is used; otherwise the first card's rank is used. A triple of 9s
					// indexes entry 7.
					if (cuoc.cuoc.get(4).getN() == cuoc.cuoc.get(3).getN() && cuoc.cuoc.get(4).getN() == cuoc.cuoc.get(2).getN())
						diem = botImpl.getBotLoadedConfig().getArrDiem("CULU_2A_1",typeBot)[cuoc.cuoc.get(4).getN() - 2];
					else
						diem = botImpl.getBotLoadedConfig().getArrDiem("CULU_2A_1",typeBot)[cuoc.cuoc.get(0).getN() - 2];
				}
				else if (cuoc.type == THUNG)
				{
					// The thresholds run in order and later matches override earlier ones. An
					// ace-high flush with a king second ends at THUNG_AK_1.
					diem = botImpl.getBotLoadedConfig().getDiem("THUNG_710_1",typeBot);
					if (cuoc.cuoc.get(4).getN() >= 11)
						diem = botImpl.getBotLoadedConfig().getDiem("THUNG_JQ_1",typeBot);

					if (cuoc.cuoc.get(4).getN() >= 13)
						diem = botImpl.getBotLoadedConfig().getDiem("THUNG_K_1",typeBot);

					if (cuoc.cuoc.get(4).getN() >= 14)
						diem = botImpl.getBotLoadedConfig().getDiem("THUNG_A_1",typeBot);

					if (cuoc.cuoc.get(3).getN() >= 13)
						diem = botImpl.getBotLoadedConfig().getDiem("THUNG_AK_1",typeBot);
				}
				else if (cuoc.type == SANH)
				{
					// Indexed by the top rank minus 5, so a 10-high straight reads entry 5. The
					// ace-to-5 straight, ordered with the ace last, also reads entry 0.
					diem = botImpl.getBotLoadedConfig().getArrDiem("SANH_5A_1",typeBot)[cuoc.cuoc.get(4).getN() - 5];
					if (cuoc.cuoc.get(4).getN() == 14 && cuoc.cuoc.get(3).getN() == 5)
						diem = botImpl.getBotLoadedConfig().getArrDiem("SANH_5A_1",typeBot)[0];
				}
			}
			else if (chi == 2)
			{
				if (cuoc.type == TPS)
					diem = botImpl.getBotLoadedConfig().getDiem("TPS_2",typeBot);
				else if (cuoc.type == CULU)
				{
					if (cuoc.cuoc.get(4).getN() == cuoc.cuoc.get(3).getN() && cuoc.cuoc.get(4).getN() == cuoc.cuoc.get(2).getN())
						diem = botImpl.getBotLoadedConfig().getArrDiem("CULU_2A_2",typeBot)[cuoc.cuoc.get(4).getN() - 2];
					else
						diem = botImpl.getBotLoadedConfig().getArrDiem("CULU_2A_2",typeBot)[cuoc.cuoc.get(0).getN() - 2];
				}
				else if (cuoc.type == THUNG)
				{
					diem = botImpl.getBotLoadedConfig().getDiem("THUNG_510_2",typeBot);
					if (cuoc.cuoc.get(4).getN() >= 12)
						diem = botImpl.getBotLoadedConfig().getDiem("THUNG_QA_2",typeBot);
				}
				else if (cuoc.type == SANH)
				{
					diem = botImpl.getBotLoadedConfig().getArrDiem("SANH_5A_2",typeBot)[cuoc.cuoc.get(4).getN() - 5];
					if (cuoc.cuoc.get(4).getN() == 14 && cuoc.cuoc.get(3).getN() == 5)
						diem = botImpl.getBotLoadedConfig().getArrDiem("SANH_5A_2",typeBot)[0];
				}
			}
		}
		else if (cuoc.cuoc.size() == 4)
		{
			if (chi == 1)
			{
				if (cuoc.type == TUQUY)
					diem = botImpl.getBotLoadedConfig().getDiem("TUQUY_1",typeBot);
				else if (cuoc.type == THU)
				{
					// Indexed by the higher pair's rank minus 3, so a higher pair of 3s reads
					// entry 0.
					diem = botImpl.getBotLoadedConfig().getArrDiem("THU_3A_1",typeBot)[cuoc.cuoc.get(3).getN() - 3];
				}
			}
			else if (chi == 2)
			{
				if (cuoc.type == TUQUY)
					diem = botImpl.getBotLoadedConfig().getDiem("TUQUY_2",typeBot);
				else if (cuoc.type == THU)
				{
					diem = botImpl.getBotLoadedConfig().getArrDiem("THU_3A_2",typeBot)[cuoc.cuoc.get(3).getN() - 3];
				}
			}
		}
		else if (cuoc.cuoc.size() == 3)
		{
			if (chi == 1)
				diem = botImpl.getBotLoadedConfig().getArrDiem("XAM_2A_1",typeBot)[cuoc.cuoc.get(2).getN() - 2];
			else if (chi == 2)
				diem = botImpl.getBotLoadedConfig().getArrDiem("XAM_2A_2",typeBot)[cuoc.cuoc.get(2).getN() - 2];
			else if (chi == 3)
				diem = botImpl.getBotLoadedConfig().getDiem("XAM_3",typeBot);
		}
		else if (cuoc.cuoc.size() == 2)
		{
			if (chi == 1)
				diem = botImpl.getBotLoadedConfig().getDiem("DOI_2A_1",typeBot);
			else if (chi == 2)
				diem = botImpl.getBotLoadedConfig().getArrDiem("DOI_2A_2",typeBot)[cuoc.cuoc.get(1).getN() - 2];
			else if (chi == 3)
				diem = botImpl.getBotLoadedConfig().getArrDiem("DOI_2A_3",typeBot)[cuoc.cuoc.get(1).getN() - 2];
		}
		else if (cuoc.cuoc.size() == 1)
		{
			if (chi == 2)
			{
				if (cuoc.cuoc.get(0).getN() == 14)
					diem = botImpl.getBotLoadedConfig().getDiem("MAU_A_2",typeBot);
			}
			else if (chi == 3)
			{
				// Only singles of rank 7 or higher score in position 3; a queen reads entry 5.
				if (cuoc.cuoc.get(0).getN() >= 7)
					diem = botImpl.getBotLoadedConfig().getArrDiem("MAU_7A_3",typeBot)[cuoc.cuoc.get(0).getN() - 7];
			}
		}
		return diem;
	}
	/**
	 * Copies the cards, because callers keep changing the list they pass in. A straight whose four
	 * neighbouring pairs share a suit becomes TPS. All three position scores are filled in.
	 */
	public static CuocStruct getVectorCuoc(List<Card> vCuoc,int type,int typeBot, BotImpl botImpl){
		CuocStruct cTmp = new CuocStruct();
		cTmp.cuoc.addAll(vCuoc);
		if(type == SANH){
			int count = 0;
			for(int i=0; i<4; i++){
				if(vCuoc.get(i).getS() == vCuoc.get(i+1).getS())
					count++;
			}
			if(count == 4)
				type = TPS;
		}
		cTmp.type = type;
		for(int j=1; j<=3; j++){
			cTmp.diem.add(tinhDiemCuoc(cTmp,j,typeBot,botImpl));
		}
		return cTmp;
	}
	/**
	 * Returns true when c1 ranks strictly above c2. chi is only tested for being positive.
	 */
	public static boolean check2Cuoc(CuocStruct c1,CuocStruct c2,int chi){
		if(c1.type > c2.type)
			return true;
		else if(c1.type == c2.type && chi > 0){
			int count = 0;
			// Compares position by position, with triples first; a higher triple wins all three
			// triple positions.
			if(c1.type == CULU){
				for(int i=0; i<c1.cuoc.size(); i++){
					if(c1.cuoc.get(i).getN() > c2.cuoc.get(i).getN()){
						count++;
					}
				}
				if(count >= 3)
					return true;
				return false;
			}
			else if(c1.type == SANH){
				// Needs c1's rank to be equal or higher at four of the five positions.
				for(int i=0; i < c1.cuoc.size(); i++){
					if(c1.cuoc.get(i).getN() >= c2.cuoc.get(i).getN()){
						count++;
					}
				}
				if(count >= 4)
					return true;
				return false;
			}
			else if(c1.type == THUNG){
				// Walks down from the top card; equal flushes return true.
				for(int i = c1.cuoc.size() - 1; i >= 0; i --){
					if(c1.cuoc.get(i).getN() < c2.cuoc.get(i).getN())
						return false;
				}
				return true;
			}
			else if(c1.type == TUQUY){
				if(c1.cuoc.get(0).getN() > c2.cuoc.get(0).getN())
					return true;
			}
			// Covers the remaining types by comparing the last card only, so equal tops return
			// false.
			if(c1.cuoc.get(c1.cuoc.size() - 1).getN() > c2.cuoc.get(c2.cuoc.size() - 1).getN())
				return true;
		}
		return false;
	}
}
