/*
 * Holds an event string, a time value and an array of names, and renders all three as JSON through
 * the shared gson object in GameUtil.
 */
package com.welvivio.pokdengv2;

import com.welvivio.GameUtil;

public class AskBcTransfer {
    String evt;
    int timeAction;
    String[] names;

    public AskBcTransfer(String evt, int timeAction, String[] names) {

        this.evt = evt;
        this.timeAction = timeAction;
        this.names = names;
    }
    @Override
    public String toString(){
        return GameUtil.gson.toJson(this);
    }
}
