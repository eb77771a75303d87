/*
 * Read-only holder for two int codes and two strings. There are only getters, so any field not
 * filled from outside reads 0 or null.
 */
package com.beltano.linan.bean;

public class EtcInfo {

    /**
     * etcOpen : 2
     * etcKey : S1Ct4BgJpAhHxnChg8bPoCQScRAABAUV1tFDw334.jpg
     * authFlag : 0
     * etcHelp : 
     */

    private int etcOpen;
    private String etcKey;
    private int authFlag;
    private String etcHelp;

    public int getEtcOpen() {
        return etcOpen;
    }

    public String getEtcKey() {
        return etcKey;
    }

    public String getEtcHelp() {
        return etcHelp;
    }

    public int getAuthFlag() {
        return authFlag;
    }
}
