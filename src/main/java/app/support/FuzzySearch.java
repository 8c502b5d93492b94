/*
 * Filters a list by how closely each item's text matches a typed fragment. fuzzyFilter gets each
 * item's text through a TextExtractor and scores it with editDistance. It keeps items scoring
 * under 3 and returns them ordered from best to worst score.
 */
package app.support;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FuzzySearch {
    // Approximate substring distance of a within b; stops early once a row's minimum exceeds maxd
    public static int editDistance(String a, String b, int maxd) {
        // Uses single-row dynamic programming: cost holds the previous row, and diagonal carries
        // the upper-left cell before it is overwritten. The starting row is all zeros, so a match
        // may begin anywhere in b, and each row's minimum is the best end position. For example,
        // "cat" in "concat" gives 0.
        char[] a2 = a.toCharArray();
        char[] b2 = b.toCharArray();
        int[] cost = new int[b2.length + 1];
        int min = Integer.MAX_VALUE;
        for (int i = 1; i <= a2.length; i++) {
            cost[0] = i;
            char charA = a2[i - 1];
            min = Integer.MAX_VALUE;
            int diagonal = i - 1;
            for (int j = 1; j <= b2.length; j++) {
                int i1 = Math.min(cost[j], cost[j - 1]) + 1;
                if (charA != b2[j - 1]) {
                    diagonal++;
                }
                int i2 = Math.min(i1, diagonal);
                diagonal = cost[j];
                cost[j] = i2;
                if (i2 < min) {
                    min = i2;
                }
            }
            // No later row can have a smaller minimum than this one, so once it exceeds maxd the
            // loop stops and returns that minimum.
            if (min > maxd) {
                break;
            }
        }
        return min;
    }

    public static <T> List<T> fuzzyFilter(String partial, List<T> items, TextExtractor<T> extractor) {
        int max_distance = 3;
        List<Pair<Integer, T>> results = new ArrayList<>(items.size());
        for (T item : items) {
            int distance = editDistance(partial, extractor.extract(item), max_distance);
            // Only items at distance 0, 1 or 2 are kept.
            if (distance < 3) {
                results.add(new Pair<>(Integer.valueOf(distance), item));
            }
        }
        // Collections.sort is stable, so items with equal distances keep their input order.
        Collections.sort(results, new Comparator<Pair<Integer, T>>() {
            @Override // java.util.Comparator
            public int compare(Pair<Integer, T> d1, Pair<Integer, T> d2) {
                return d1.first.intValue() - d2.first.intValue();
            }
        });
        List<T> newList = new ArrayList<>(results.size());
        for (Pair<Integer, T> d : results) {
            newList.add(d.second);
        }
        return newList;
    }

    /**
     * Supplies the text that each item is matched against.
     */
    public interface TextExtractor<T> {
        String extract(T t);
    }
}
