/*
 * Tests how AdBreakOffset turns an AdBreak's offset string into milliseconds into the content and
 * how breaks sort. computed() wraps a single offset and computes it against a given content
 * duration in milliseconds. As the first test shows, "pre" becomes -1 and "post" (in any case)
 * becomes -2. A percentage becomes that share of the duration, rounded down, while "hh:mm:ss.fff"
 * and plain seconds with a fraction become exact milliseconds.
 */
package com.longtailvideo.jwplayer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.longtailvideo.jwplayer.media.ads.AdBreak;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBreakOffsetTest {

    private static AdBreakOffset computed(String offset, long duration) {
        AdBreakOffset adBreakOffset = new AdBreakOffset(new AdBreak(offset, "https://ads.example/one", null));
        adBreakOffset.computeOffset(duration);
        return adBreakOffset;
    }

    @Test
    public void eachFormGivesMillisecondsIntoTheContent() {
        assertEquals(-1, computed("pre", 12345).offsetMillis);
        assertEquals(-2, computed("POST", 12345).offsetMillis);
        // 50% of 12345 ms is 6172.5, cut down to 6172.
        assertEquals(6172, computed("50%", 12345).offsetMillis);
        // 1 h, 2 min and 3.250 s make 3600000 + 120000 + 3000 + 250 = 3723250 ms.
        assertEquals(3723250, computed("01:02:03.250", 12345).offsetMillis);
        assertEquals(12250, computed("12.25", 12345).offsetMillis);
        assertEquals(30000, computed("30", 12345).offsetMillis);
    }

    @Test
    public void preComesFirstThenTimesInOrderThenPost() {
        List<AdBreakOffset> breaks = new ArrayList<>();
        for (String offset : new String[] {"post", "30", "pre", "50%", "00:00:10"}) {
            breaks.add(computed(offset, 12345));
        }
        // The sort puts pre (-1) first, then the real offsets in ascending order, then post (-2)
        // last, even though the post value is the smallest number.
        Collections.sort(breaks);
        List<Long> order = new ArrayList<>();
        for (AdBreakOffset adBreakOffset : breaks) {
            order.add(adBreakOffset.offsetMillis);
        }
        assertEquals(Arrays.asList(-1L, 6172L, 10000L, 30000L, -2L), order);
    }

    @Test
    public void aMalformedOffsetKeepsTheLastValue() {
        AdBreakOffset adBreakOffset = computed("30", 60000);
        for (String malformed : new String[] {"x%", "1:2", "1.x", "soon"}) {
            adBreakOffset.adBreak = new AdBreak(malformed, "https://ads.example/one", null);
            // Each malformed string leaves offsetMillis at the earlier 30000, and computeOffset
            // returns that value.
            assertEquals(30000, adBreakOffset.computeOffset(60000));
        }
        // Never computed, so it can't be ordered
        AdBreakOffset unknown = computed("soon", 60000);
        // An offset that was never computed stays at -3, and compareTo throws on it rather than
        // ordering it.
        assertEquals(-3, unknown.offsetMillis);
        assertThrows(UnsupportedOperationException.class, () -> unknown.compareTo(adBreakOffset));
    }
}
