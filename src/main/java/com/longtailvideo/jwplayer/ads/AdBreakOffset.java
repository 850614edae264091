/*
 * Turns an ad break's offset text into a position in milliseconds and orders breaks by that
 * position. computeOffset reads the text from the wrapped AdBreak and accepts "pre", "post", a
 * percentage of the video duration, an h:m:s timecode with an optional fraction, decimal seconds,
 * or whole seconds. The result is cached in offsetMillis. compareTo reads only that cached value,
 * so computeOffset must run on both objects before they are sorted, or compareTo throws.
 */
package com.longtailvideo.jwplayer.ads;

import android.util.Log;

import androidx.annotation.NonNull;

import com.longtailvideo.jwplayer.media.ads.AdBreak;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A utility class to help calculate AdBreak offset times
 */
final class AdBreakOffset implements Comparable {

    /**
     * Groups 1 to 3 are hours, minutes and seconds; group 4 holds up to three fraction digits and
     * may be empty.
     */
    private static final Pattern TIMECODE_PATTERN = Pattern.compile("([0-9]+):([0-9]+):([0-9]+).?([0-9]{0,3})");
    AdBreak adBreak;

    /**
     * -3 means not yet computed; computeOffset sets -1 for a pre-roll, -2 for a post-roll, or a
     * millisecond position. A parse failure leaves the current value in place, so a bad first
     * offset keeps -3.
     */
    long offsetMillis = -3;

    public AdBreakOffset(AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    /**
     * Branches are tried in order, so text holding both "%" and ":" is read as a percentage, and a
     * timecode is checked before the decimal-seconds form. Only the percentage branch uses the
     * duration.
     */
    public final long computeOffset(long videoDurationMillis) {
        String offset = adBreak.getOffset();
        if (offset.equalsIgnoreCase("pre")) {
            offsetMillis = -1;
        } else if (offset.equalsIgnoreCase("post")) {
            offsetMillis = -2;
        } else if (offset.contains("%")) {
            // Only the text before the first "%" is parsed, and it must be a whole number, so
            // "12.5%" fails and is logged.
            int idx = offset.indexOf("%");
            String percentStr = offset.substring(0, idx);
            try {
                long percent = Long.parseLong(percentStr);
                // Multiplies before dividing, so 12345 ms at "50%" gives 6172.
                offsetMillis = videoDurationMillis * percent / 100;
            } catch (NumberFormatException e) {
                Log.e("JWPlayerSDK", "Invalid AdBreak offset: " + offset);
            }
        } else if (offset.contains(":")) {
            Matcher matcher = TIMECODE_PATTERN.matcher(offset);
            // find() accepts a timecode anywhere in the text, not only at its start.
            if (matcher.find()) {
                // Parse timecode
                String hourStr = matcher.group(1);
                String minuteStr = matcher.group(2);
                String secondStr = matcher.group(3);
                String millisStr = matcher.group(4);
                try {
                    // The milliseconds part of the timecode is optional
                    // The digits are a fraction of a second, so ".5" is 500 ms
                    long millis = millisStr.isEmpty() ? 0 : Long.parseLong((millisStr + "000").substring(0, 3));
                    long seconds = Long.parseLong(secondStr);
                    millis += (seconds * 1000);
                    long minutes = Long.parseLong(minuteStr);
                    millis += (minutes * 60 * 1000);
                    long hours = Long.parseLong(hourStr);
                    millis += (hours * 60 * 60 * 1000);
                    // Example: "01:02:03.4" gives 400 + 3000 + 120000 + 3600000 = 3723400.
                    offsetMillis = millis;
                } catch (NumberFormatException e) {
                    Log.e("JWPlayerSDK", "Invalid AdBreak offset timecode: " + offset);
                }
            } else {
                Log.e("JWPlayerSDK", "Invalid AdBreak offset timecode: " + offset);
            }
        } else if (offset.contains(".")) {
            // Fractional offset
            int idx = offset.indexOf(".");
            String seconds = offset.substring(0, idx);
            String fraction = offset.substring(idx+1, offset.length());
            try {
                // The text after the dot is a decimal fraction of a second, e.g. "12.25" gives
                // 12000 + 250 = 12250.
                offsetMillis = Long.parseLong(seconds) * 1000 + Long.parseLong((fraction + "000").substring(0, 3));
            } catch (NumberFormatException e) {
                Log.e("JWPlayerSDK", "Invalid AdBreak fractional offset: " + offset);
            }
        } else {
            // Seconds offset
            try {
                // Plain text is whole seconds, so "30" gives 30000.
                offsetMillis = Long.parseLong(offset) * 1000;
            } catch (NumberFormatException e) {
                Log.e("JWPlayerSDK", "Invalid AdBreak offset: " + offset);
            }
        }
        // The returned value is also what compareTo reads later.
        return offsetMillis;
    }

    @Override
    public final int compareTo(@NonNull Object o) {
        AdBreakOffset that = (AdBreakOffset) o;
        // Both offsets must have been computed; -3 on either side is rejected.
        if (this.offsetMillis == -3 || that.offsetMillis == -3) {
            throw new UnsupportedOperationException("Cannot compare AdBreakOffsets when offset is unknown. Call AdBreakOffset.computeOffset() first before comparing AdBreakOffsets");
        }
        // Pre-rolls (-1) sort before everything and post-rolls (-2) after everything. Equal
        // values, including two pre-rolls, compare as 0, and all other positions compare by
        // millisecond value.
        if (offsetMillis == that.offsetMillis) {
            return 0;
        } else if (offsetMillis == -1) {
            return -1;
        } else if (offsetMillis == -2) {
            return 1;
        } else if (that.offsetMillis == -1) {
            return 1;
        } else if (that.offsetMillis == -2) {
            return -1;
        } else {
            return Float.compare(offsetMillis, that.offsetMillis);
        }
    }
}
