/*
 * Integer constants arranged in separate groups, and each group restarts its numbering at 0. The
 * first group holds game-mode codes. The others are position indexes for XemBai entries, for a
 * column layout, and for WIN and LOSE entries. Values are unique only inside a group, so a value
 * says nothing unless you know which group it belongs to.
 */
package com.welvivio.teenpatti;

public class TeenpattiDefine {

    /**
     * These mode codes run 0 to 4 with no gaps.
     */
    public final static int CLASSIC = 0;
    public final static int NOLIMITED = 1;
    public final static int JOKER = 2;
    public final static int AK47 = 3;
    public final static int ROYAL = 4;
    
	/**
	 * Positions 0 to 9. Each MIN/MAX pair takes adjacent values with MIN first, and UP comes last
	 * at 9, so storage indexed by this group needs 10 slots.
	 */
	public final static int XEMBAI_TURN = 0 ;
	public final static int XEMBAI_SONGUOITHEOMIN = 1 ;
	public final static int XEMBAI_SONGUOITHEOMAX = 2 ;
	public final static int XEMBAI_HANDSTRENGTHMIN = 3 ;
	public final static int XEMBAI_HANDSTRENGTHMAX = 4 ;
	public final static int XEMBAI_MUCTOCAONHATHIENTAIMIN = 5 ;
	public final static int XEMBAI_MUCTOCAONHATHIENTAIMAX = 6 ;
	public final static int XEMBAI_SOTIENCOTRONGTAYMIN = 7 ;
	public final static int XEMBAI_SOTIENCOTRONGTAYMAX = 8 ;
	public final static int XEMBAI_UP = 9 ;
	
	 /**
	  * This group runs 0 to 7 and overlaps the XEMBAI numbers. For example, 1 is
	  * XEMBAI_SONGUOITHEOMIN there but COL_USER_THEO_MIN here, so constants from the two groups
	  * are not interchangeable.
	  */
	 public final static int STATUS_XEMBAI = 0 ;
	 public final static int COL_USER_THEO_MIN = 1 ;
	 public final static int COL_USER_THEO_MAX = 2 ;
	 public final static int COL_BET_MIN = 3 ;
	 public final static int COL_BET_MAX = 4 ;
	 public final static int COL_CHIP_IN_HAND_MIN = 5 ;
	 public final static int COL_CHIP_IN_HAND_MAX = 6 ;
	 public final static int COL_UP = 7 ;
	 
	 
	 /**
	  * WIN positions run 0 to 17, so storage indexed by them needs WIN_SHOWSIDESHOW + 1 = 18
	  * slots. MIN/MAX pairs sit on adjacent values, MIN first.
	  */
	 public final static int WIN_HANDSTRENGTH = 0 ;
	 public final static int WIN_STATUSSEEN = 1 ;
	 public final static int WIN_SOTIENCANBORAMIN = 2 ;
	 public final static int WIN_SOTIENCANBORAMAX = 3 ;
	 public final static int WIN_SONGUOICONTHEOCUOCMIN = 4 ;
	 public final static int WIN_SONGUOICONTHEOCUOCMAX = 5 ;
	 public final static int WIN_SOTIENTRENTAYMIN = 6 ;
	 public final static int WIN_SOTIENTRENTAYMAX = 7 ;
	 public final static int WIN_SOTIENTRONGPOTMIN = 8 ;
	 public final static int WIN_SOTIENTRONGPOTMAX = 9 ;
	 public final static int WIN_SONGUOICHOIMUMIN = 10 ;
	 public final static int WIN_SONGUOICHOIMUMAX = 11 ;
	 public final static int WIN_SOTIENUSERDABORAMIN = 12 ;
	 public final static int WIN_SOTIENUSERDABORAMAX = 13 ;
	 public final static int WIN_UP = 14 ;
	 public final static int WIN_TOX1 = 15 ;
	 public final static int WIN_TOX2 = 16 ;
	 public final static int WIN_SHOWSIDESHOW = 17 ;
	 
	 /**
	  * LOSE positions repeat the WIN numbering name for name. For example, LOSE_TOX1 and WIN_TOX1
	  * are both 15, so one index picks the matching item in either set.
	  */
	 public final static int LOSE_HANDSTRENGTH = 0 ;
	 public final static int LOSE_STATUSSEEN = 1 ;
	 public final static int LOSE_SOTIENCANBORAMIN = 2 ;
	 public final static int LOSE_SOTIENCANBORAMAX = 3 ;
	 public final static int LOSE_SONGUOICONTHEOCUOCMIN = 4 ;
	 public final static int LOSE_SONGUOICONTHEOCUOCMAX = 5 ;
	 public final static int LOSE_SOTIENTRENTAYMIN = 6 ;
	 public final static int LOSE_SOTIENTRENTAYMAX = 7 ;
	 public final static int LOSE_SOTIENTRONGPOTMIN = 8 ;
	 public final static int LOSE_SOTIENTRONGPOTMAX = 9 ;
	 public final static int LOSE_SONGUOICHOIMUMIN = 10 ;
	 public final static int LOSE_SONGUOICHOIMUMAX = 11 ;
	 public final static int LOSE_SOTIENUSERDABORAMIN = 12 ;
	 public final static int LOSE_SOTIENUSERDABORAMAX = 13 ;
	 public final static int LOSE_UP = 14 ;
	 public final static int LOSE_TOX1 = 15 ;
	 public final static int LOSE_TOX2 = 16 ;
	 public final static int LOSE_SHOWSIDESHOW = 17 ;
}
