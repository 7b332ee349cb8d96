/*
 * Orders SortModel rows by their sort letters: equal letters tie, "#" goes after any other letter,
 * and the rest compare as strings, so A comes before B and B before #.
 */
package sortlist;

import java.util.Comparator;

/**
 * Orders rows by their sort letter, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
