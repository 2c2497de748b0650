/*
 * Carries one int count, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.lanredor.mball.eventbus;

public class RewardNotifyEvent {
    int notifyNum;

    public RewardNotifyEvent(int notifyNum) {
        this.notifyNum = notifyNum;
    }

    public int getNotifyNum() {
        return notifyNum;
    }

    public void setNotifyNum(int notifyNum) {
        this.notifyNum = notifyNum;
    }
}
