/*
 * Serializes IMA ad state into JSON strings and passes them to the AdBridge event sink. Each
 * instance serves one ad tag request, and its constructor registers it on the ImaAdPlayer, which
 * also supplies the position and duration in every payload. Callers set currentAd and lastAd as
 * ads start and finish. A repeating task reports ad time for lastAd, and PodTracker counts
 * finished ads so that the break-end event fires once per pod.
 */
package com.longtailvideo.jwplayer.ads;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.tasks.RepeatingTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter {

    public final AdBridge eventSink;
    private final ImaAdPlayer progressSource;
    private final String tag;
    /**
     * Runs on the bridge handler and sends onAdTime for lastAd on each run; PodTracker stops it
     * when a pod ends.
     */
    RepeatingTask progressTimer;
    PodTracker podTracker = new PodTracker();
    Ad currentAd;
    Ad lastAd = null;

    AdEventReporter(String adTagUrl, AdBridge eventSink, ImaAdPlayer progressSource) {
        tag = adTagUrl;
        this.eventSink = eventSink;
        this.progressSource = progressSource;
        // Back-reference so the ad player can reach this reporter.
        progressSource.reporter = this;
        progressTimer = new RepeatingTask(eventSink.getHandler(), new Runnable() {
            @Override
            public void run() {
                eventSink.onAdTime(buildAdData(lastAd, null));
            }
        });
    }

    final void onAdCompleted(Ad ad) {
        eventSink.onAdComplete(buildAdData(ad, null));
    }

    final void onAdResumed(Ad ad) {
        // A resumed ad is reported as an IDLE to PLAYING state change.
        eventSink.onAdPlay(buildAdData(ad, stateChange("IDLE", "PLAYING")));
    }

    /**
     * Always returns a JSON string: if any put or ad accessor throws, the exception is printed and
     * the fields already added are returned. Extra params are applied last, so they replace base
     * keys such as position and duration.
     */
    public final String buildAdData(@Nullable Ad ad, @Nullable Map<String, String> additionalParams) {
        VideoProgressUpdate progress = progressSource.getAdProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client", "googima");
            jsonObject.put("tag", tag);
            jsonObject.put("position", progress.getCurrentTime());
            jsonObject.put("duration", progress.getDuration());

            if (ad != null) {
                // Keeps only the part before the first slash, e.g. "video/mp4" becomes "video".
                String contentType = ad.getContentType().replaceAll("/.*", "");
                String linear = ad.isLinear() ? "linear" : "non-linear";
                jsonObject.put("creativetype", contentType);
                jsonObject.put("linear", linear);
                jsonObject.put("adtitle", ad.getTitle());
                jsonObject.put("adid", ad.getAdId());

                int podIndex = ad.getAdPodInfo().getPodIndex();
                String adPosition;
                // Pod index -1 marks a post-roll and 0 a pre-roll; every other index is reported
                // as a mid-roll.
                switch (podIndex) {
                    case -1:
                        adPosition = "post";
                        break;
                    case 0:
                        adPosition = "pre";
                        break;
                    default:
                        adPosition = "mid";
                }
                jsonObject.put("adposition", adPosition);

                jsonObject.put("sequence", ad.getAdPodInfo().getAdPosition());
                jsonObject.put("podCount", ad.getAdPodInfo().getTotalAds());
                jsonObject.put("universalAdIdRegistry", ad.getUniversalAdIdRegistry());
                jsonObject.put("universalAdIdValue", ad.getUniversalAdIdValue());
                jsonObject.put("adsystem", "JW Player");
            }
            if (additionalParams != null) {
                putParams(jsonObject, additionalParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private static void putParams(JSONObject jsonObject, Map<String, String> additionalParams) throws JSONException {
        for (Map.Entry<String, String> entry : additionalParams.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
    }

    static Map<String, String> stateChange(String from, String to) {
        Map<String, String> state = new HashMap<>();
        state.put("oldstate", from);
        state.put("newstate", to);
        return state;
    }

    /**
     * Counts ads that completed, were skipped or failed in the current pod. totalAds stays 0 until
     * the caller sets it from the first ad's pod info.
     */
    final class PodTracker {
        int countedAds = 0;
        int totalAds = 0;

        public final void countAd(Ad ad) {
            countedAds++;
            // The break ends only once a total is known. For example, with totalAds 3 the third
            // call sends onAdBreakEnd, then both counters reset, so the next STARTED event is
            // treated as a new pod.
            if (totalAds > 0 && countedAds >= totalAds) {
                eventSink.onAdBreakEnd(buildAdData(ad, null));
                totalAds = 0;
                countedAds = 0;
                progressTimer.stop();
            }
        }
    }
}
