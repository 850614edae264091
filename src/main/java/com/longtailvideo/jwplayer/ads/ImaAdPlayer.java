package com.longtailvideo.jwplayer.ads;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.longtailvideo.jwplayer.core.AdBridge;
import com.longtailvideo.jwplayer.core.progress.ProgressTimer;
import com.longtailvideo.jwplayer.player.ContentPlayer;
import com.longtailvideo.jwplayer.player.PlayerManager;
import com.longtailvideo.jwplayer.tasks.RepeatingTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The video ad player that IMA plays its ads on. It plays each ad through the player manager and
 * tells IMA's callbacks when the ad plays, pauses, resumes and ends. While it plays an ad the
 * reporter's ad-time ticks run; once the ad has ended the content's progress is reported instead.
 */
public class ImaAdPlayer implements VideoAdPlayer {

    /**
     * True from the start of an ad until it ends, also while the ad is paused.
     */
    boolean adPlaying;
    /**
     * Set by the AdEventReporter of the same request
     */
    AdEventReporter reporter;

    private final PlayerManager playerController;
    private final boolean muted;
    private final List<VideoAdPlayerCallback> callbacks = new ArrayList<>();
    /**
     * Watches the ad's renderer for the end of the ad
     */
    private final RepeatingTask endWatch;
    private AdMediaInfo mediaInfo;
    private ContentPlayer adRenderer;
    private boolean paused;
    private ProgressTimer contentProgressTimer;

    ImaAdPlayer(PlayerManager playerController, AdBridge adBridge, boolean muted) {
        this.playerController = playerController;
        this.muted = muted;
        this.endWatch = new RepeatingTask(adBridge.getHandler(), new Runnable() {
            @Override
            public void run() {
                if (adRenderer.getPosition() >= adRenderer.getDuration()) {
                    onAdEnded();
                }
            }
        });
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void loadAd(AdMediaInfo info, AdPodInfo podInfo) {
        mediaInfo = info;
        // The ad lasts its pod's length
        adRenderer = playerController.loadAd(info.getUrl(), (long) (podInfo.getMaxDuration() * 1000));
        adRenderer.setVolume(muted ? 0f : 1f);
    }

    @Override
    public void playAd(AdMediaInfo info) {
        if (adPlaying) {
            resumeAd();
            return;
        }
        adPlaying = true;
        stopContentProgress();
        startAd();
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onPlay(mediaInfo);
        }
    }

    @Override
    public void pauseAd(AdMediaInfo info) {
        if (adPlaying && !paused) {
            paused = true;
            adRenderer.setPlaying(false);
            endWatch.stop();
            reporter.progressTimer.stop();
            for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onPause(mediaInfo);
            }
        }
    }

    /**
     * Resumes a paused ad; an ad that plays is left as it is.
     */
    public final void resumeAd() {
        if (adPlaying && paused) {
            paused = false;
            startAd();
            for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
                callback.onResume(mediaInfo);
            }
        }
    }

    public final VideoProgressUpdate getAdProgress() {
        if (adRenderer == null) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(adRenderer.getPosition(), adRenderer.getDuration());
    }

    /**
     * Stops the ad and every timer of this player. IMA is not told.
     */
    public final void release() {
        adPlaying = false;
        if (adRenderer != null) {
            adRenderer.setPlaying(false);
        }
        endWatch.stop();
        reporter.progressTimer.stop();
        stopContentProgress();
        callbacks.clear();
    }

    private void startAd() {
        adRenderer.setPlaying(true);
        endWatch.start();
        reporter.progressTimer.start();
    }

    private void onAdEnded() {
        adPlaying = false;
        paused = false;
        adRenderer.setPlaying(false);
        endWatch.stop();
        // The content plays on while this player is in charge; the pod's end stops the ad time
        ContentPlayer content = playerController.getContentPlayer();
        if (content != null) {
            contentProgressTimer = new ProgressTimer(content, reporter);
            contentProgressTimer.start();
        }
        for (VideoAdPlayerCallback callback : new ArrayList<>(callbacks)) {
            callback.onEnded(mediaInfo);
        }
    }

    private void stopContentProgress() {
        if (contentProgressTimer != null) {
            contentProgressTimer.cancel();
            contentProgressTimer = null;
        }
    }
}
