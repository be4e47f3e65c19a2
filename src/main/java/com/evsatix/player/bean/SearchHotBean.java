/*
 * Holds one hot search word from the server. score and sum are kept as given, and getSumToString
 * turns sum into the short label the list displays.
 */
package com.evsatix.player.bean;

import java.util.Locale;

/**
 * A hot search word with its ranking score and how often it was searched (sum).
 */
public class SearchHotBean {
    private String hotKeyWord;
    private double score;
    private long sum;

    public String getHotKeyWord() {
        return hotKeyWord;
    }

    public void setHotKeyWord(String hotKeyWord) {
        this.hotKeyWord = hotKeyWord;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }

    /**
     * The search count as shown in the list: 950, 1.5K, 2.3M.
     */
    public String getSumToString() {
        if (sum < 1000) {
            return String.valueOf(sum);
        }
        if (sum < 1000000) {
            // Divides as a double and keeps one decimal, rounded: 1234 gives 1.2K, and 999999
            // gives 1000.0K. Locale.US keeps the dot as the decimal separator.
            return String.format(Locale.US, "%.1fK", sum / 1000.0);
        }
        return String.format(Locale.US, "%.1fM", sum / 1000000.0);
    }
}
