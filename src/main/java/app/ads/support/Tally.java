package app.ads.support;

import java.util.Map;
import java.util.TreeMap;

/** Counts votes per value; top gives every value with the most votes, in ascending order. */
public final class Tally {
    private final Map<Integer, Integer> votes = new TreeMap<>();

    public void add(int value) {
        votes.merge(value, 1, Integer::sum);
    }

    public int[] top() {
        int max = 0;
        for (int n : votes.values()) {
            max = Math.max(max, n);
        }
        final int best = max;
        return votes.entrySet().stream().filter(e -> e.getValue() == best).mapToInt(Map.Entry::getKey).toArray();
    }
}
