/*
 * Holds one finished round's result: a win status and a chip amount, plus an optional player id.
 */
package com.welvivio.samgong;

public class FinishObj {
    private int pid;
    private int winStatus = 0;
    private long chip;

    public FinishObj() {
        this.winStatus = 0;
        this.chip = 0;
    }

    public FinishObj(int pid, int winStatus, long chip) {
        this.pid = pid;
        this.winStatus = winStatus;
        this.chip = chip;
    }

    /**
     * Leaves pid at its default 0; this is the constructor the bot handler uses for its own
     * result.
     */
    public FinishObj(int winStatus, long chip) {
        this.winStatus = winStatus;
        this.chip = chip;
    }

    public int getPid() {
        return pid;
    }

    public int getWinStatus() {
        return winStatus;
    }

    public long getChip() { return chip; }

}
