/*
 * Remembers the latest Intent sent for each broadcast action. setLastBroadcast overwrites any
 * earlier entry for that action. getLastBroadcast reads the entry, popLastBroadcast reads and
 * removes it, and both return null when nothing is stored.
 */
package com.norrito.core.managers;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class BroadcastHistoryManager {
    private Map<String, Intent> lastBroadcast = new HashMap<>();

    public Intent getLastBroadcast(String broadcastAction) {
        return lastBroadcast.get(broadcastAction);
    }

    public void setLastBroadcast(String broadcastAction, Intent lastBroadcast) {
        this.lastBroadcast.put(broadcastAction, lastBroadcast);
    }

    public Intent popLastBroadcast(String broadcastAction) {
        return lastBroadcast.remove(broadcastAction);
    }
}
