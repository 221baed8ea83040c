/*
 * Only the intents list is created, sized by capacity; the other fields start null.
 */
package app.ads.launch;

import android.content.Intent;

import java.util.ArrayList;

public class PendingIntents {
    public Object context;
    public Object intents;
    public Object items;

    public PendingIntents(int capacity, boolean fair) {
        intents = new ArrayList<Intent>(capacity);
    }
}
