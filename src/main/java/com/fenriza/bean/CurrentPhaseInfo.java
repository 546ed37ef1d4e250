/*
 * Simple holder for a phase and its remaining seconds; leftSeconds is a primitive long, so it
 * reads 0 when never set.
 */
package com.fenriza.bean;

/**
 * 当前在售的期号和距开奖的秒数（findCurrentPhase的返回）
 */
public class CurrentPhaseInfo {
    private String phase;
    private long leftSeconds;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public long getLeftSeconds() {
        return leftSeconds;
    }

    public void setLeftSeconds(long leftSeconds) {
        this.leftSeconds = leftSeconds;
    }
}
