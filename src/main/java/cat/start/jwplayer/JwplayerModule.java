/*
 * Bridges Google Cast control into a Titanium app. init builds a media route button, takes the
 * shared CastContext and its SessionManager, and registers a cast state listener, a session
 * listener and a progress listener; each forwards its events as string maps to a JavaScript
 * callback passed in init's options. The listeners keep the session, its media client and the
 * cached title and id in fields that the getters and cast_ action methods read, and those methods
 * return defaults or do nothing while no session exists. init must run before the other methods
 * can act, and removeCallbacks undoes what init registered.
 */
package cat.start.jwplayer;

import android.app.Activity;
import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@Kroll.module
public class JwplayerModule extends KrollModule {
  /**
   * Tag used by every Log.d call in this module.
   */
  private static final String LCAT = "JWPlayer";

  /**
   * Static, so shared by every module instance; holds the application context, set by init and
   * again by checkCurrentCastingItem.
   */
  public static Context ctx;
  /**
   * Built by init from the current activity; showCastDialog is the only method that reads it.
   */
  public static MediaRouteButton mMediaRouteButton;
  /**
   * Null until init runs, so getCastState answers "Unknown" before that.
   */
  public CastContext mCastContext;
  public static SessionManager mSessionManager;
  /**
   * Media client that the progress listener is attached to; replaced on session start and resume,
   * and detached from in init and removeCallbacks.
   */
  public RemoteMediaClient mRemoteMediaClient;
  private Activity initActivity;
  /**
   * Listener objects are recreated on each init but kept in fields so the exact registered
   * instance can be removed later.
   */
  private CastStateListener mCastStateListener;
  private RemoteMediaClient.ProgressListener progressListener;
  /**
   * Current session, set by init, onSessionStarted and onSessionResumed; every getter and cast_
   * action checks it for null first.
   */
  public static CastSession mCastSession;
  /**
   * One final instance, so the object removed in init and removeCallbacks is the same one that was
   * added.
   */
  private final SessionManagerListener<CastSession> mSessionManagerListener =
    new MySessionManagerListener();

  private static final boolean DBG = TiConfig.LOGD;

  /**
   * Taken from init's options and set to null when the key is absent.
   */
  public static String receiverID;

  /**
   * Cache filled by checkCurrentCastingItem from the remote media metadata and cleared when the
   * cast state drops or the session ends.
   */
  public static String currentTitle = null;
  public static String currentVideoId = null;

  /**
   * Reset to true by init whenever the options lack this key.
   */
  public static Boolean castEnabled = true;

  /**
   * Once set, these stay until removeCallbacks nulls them, because init only assigns a callback
   * that is still null.
   */
  public static KrollFunction onCastStateCallback = null;
  public static KrollFunction onCastSessionCallback = null;
  public static KrollFunction onCastProgressCallback = null;

  public static VideoData videoData = VideoData.getInstance();
  public static YouboraData youboraData = YouboraData.getInstance();

  /**
   * Set true by cast_play and cast_addProgressEvent; getIsCastPlaying attaches the progress
   * listener only while this is false.
   */
  public static boolean sessionInitialized = false;

  @Kroll.onAppCreate
  public static void onAppCreate(TiApplication app) {
  }

  @Override
  public void onStart(Activity activity) {
    super.onStart(activity);
    this.initActivity = activity;
  }

  @Override
  public void onStop(Activity activity) {
    super.onStop(activity);
  }

  @Override
  public void onPause(Activity activity) {
    super.onPause(activity);
  }

  @Override
  public void onResume(Activity activity) {
    super.onResume(activity);
  }

  @Override
  public void onDestroy(Activity activity) {
    super.onDestroy(activity);
  }

  /**
   * Can be called more than once; each call rebuilds the button and listeners and re-reads the
   * options.
   */
  @Kroll.method
  public void init(KrollDict options) {
    TiApplication appContext = TiApplication.getInstance();
    ctx = appContext.getApplicationContext();

    Activity activity = appContext.getCurrentActivity();

    Log.d(LCAT, "Init Cast Context");

    // Absent keys reset the value rather than keep the previous one, so a second init with fewer
    // keys returns receiverID to null and castEnabled to true.
    if (options != null && options.containsKey("receiverID")) {
      receiverID = (String)options.get("receiverID");
    } else {
      receiverID = null;
    }

    if (options != null && options.containsKey("castEnabled")) {
      castEnabled = (Boolean)options.get("castEnabled");
    } else {
      castEnabled = true;
    }

    // The value must be a KrollFunction and no callback may be held yet; for example init with f
    // and then init with g keeps f until removeCallbacks clears it.
    if (options != null && options.containsKey("onCastStateCallback") &&
        (options.get("onCastStateCallback") instanceof KrollFunction) &&
        onCastStateCallback == null) {
      onCastStateCallback = (KrollFunction)options.get("onCastStateCallback");
    }

    if (options != null && options.containsKey("onCastSessionCallback") &&
        (options.get("onCastSessionCallback") instanceof KrollFunction) &&
        onCastSessionCallback == null) {
      onCastSessionCallback =
        (KrollFunction)options.get("onCastSessionCallback");
    }

    if (options != null && options.containsKey("onCastProgressCallback") &&
        (options.get("onCastProgressCallback") instanceof KrollFunction) &&
        onCastProgressCallback == null) {
      onCastProgressCallback =
        (KrollFunction)options.get("onCastProgressCallback");
    }

    // The button needs an Activity, so the current one is used; CastButtonFactory wires it to the
    // cast route selector so its dialog lists cast devices.
    mMediaRouteButton = new MediaRouteButton(activity);
    CastButtonFactory.setUpMediaRouteButton(ctx, mMediaRouteButton);

    mCastContext = CastContext.getSharedInstance(ctx);
    mSessionManager = mCastContext.getSessionManager();

    // A repeated init first drops the listeners that the previous one registered.
    if (mCastStateListener != null) {
      mCastContext.removeCastStateListener(mCastStateListener);
    }
    // The session listener field is final and never null, so it is removed without a check, which
    // keeps a repeated init from registering it twice.
    mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
    // progressListener still holds the previous init's listener here, so this removal must come
    // before the new one is created below.
    if (mRemoteMediaClient != null) {
      mRemoteMediaClient.removeProgressListener(progressListener);
    }

    // Picks up a session that is already running so the action methods can work without waiting
    // for onSessionStarted.
    mCastSession = mSessionManager.getCurrentCastSession();
    if (mCastSession != null) {
      mRemoteMediaClient = mCastSession.getRemoteMediaClient();
    }

    mCastStateListener = new MyCastStateListener();
    progressListener = new MyProgressListener();

    // Each init call registers these listeners once more, in place of those dropped above;
    // removeCallbacks unregisters them.
    mCastContext.addCastStateListener(mCastStateListener);
    mSessionManager.addSessionManagerListener(mSessionManagerListener,
                                              CastSession.class);

    if (mRemoteMediaClient != null) {
      // The 1000 ms interval makes onProgressUpdated fire about once a second while media plays.
      mRemoteMediaClient.addProgressListener(progressListener, 1000);
    }
  }
  /**
   * Each removal has its own try block so a failure in one does not stop the others.
   * Clearing the callbacks also lets the next init install new ones.
   */
  @Kroll.method
  public void removeCallbacks() {
    try {
      if (mCastContext != null) {
        mCastContext.removeCastStateListener(mCastStateListener);
      }
    } catch (Exception ex) {
      Log.d(LCAT, "removeCastStateListener error: " + ex.getMessage());
    }

    try {
      if (mSessionManager != null) {
        mSessionManager.removeSessionManagerListener(mSessionManagerListener,
                                                     CastSession.class);
      }
    } catch (Exception ex) {
      Log.d(LCAT, "removeSessionManagerListener error: " + ex.getMessage());
    }

    try {
      if (mRemoteMediaClient != null) {
        mRemoteMediaClient.removeProgressListener(progressListener);
      }
    } catch (Exception ex) {
      Log.d(LCAT, "removeProgressListener error: " + ex.getMessage());
    }

    if (onCastStateCallback != null) {
      onCastStateCallback = null;
    }

    if (onCastSessionCallback != null) {
      onCastSessionCallback = null;
    }

    if (onCastProgressCallback != null) {
      onCastProgressCallback = null;
    }
  }

  /**
   * Looks up the session through the shared CastContext rather than mCastSession, so the result
   * does not depend on when the listeners update that field. Fields are only overwritten with
   * non-null values: if the new media has no title, the previous title stays in currentTitle.
   */
  private void checkCurrentCastingItem() {
    TiApplication appContext = TiApplication.getInstance();
    ctx = appContext.getApplicationContext();

    CastContext castContext = CastContext.getSharedInstance(ctx);
    SessionManager sessionManager = castContext.getSessionManager();

    CastSession session = sessionManager.getCurrentCastSession();
    if (castContext != null && session != null) {
      RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();
      if (remoteMediaClient != null) {
        // Load currentTitle variable
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo != null) {
          MediaMetadata mediaMetadata = mediaInfo.getMetadata();
          if (mediaMetadata != null) {
            if (mediaMetadata.containsKey(
                  MediaMetadata.KEY_TITLE) &&
                mediaMetadata.getString(MediaMetadata.KEY_TITLE) != null) {
              currentTitle = mediaMetadata.getString(MediaMetadata.KEY_TITLE);
            }
            // Load currentVideoId variable
            if (mediaMetadata.containsKey("id") &&
                mediaMetadata.getString("id") != null) {
              currentVideoId = mediaMetadata.getString("id");
            }
          }
        }
      }
    }
  }
  private void clearCurrentCastingItem() {
    currentTitle = null;
    currentVideoId = null;
  }

  @Kroll.method
  public String getCastState() {
    String returnState = "Unknown";

    if (mCastContext != null) {
      if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
        returnState = "NO_DEVICES_AVAILABLE";
      } else if (mCastContext.getCastState() == CastState.NOT_CONNECTED) {
        returnState = "NOT_CONNECTED";
      } else if (mCastContext.getCastState() == CastState.CONNECTING) {
        returnState = "CONNECTING";
      } else if (mCastContext.getCastState() == CastState.CONNECTED) {
        returnState = "CONNECTED";
      }
    }

    return returnState;
  }

  @Kroll.method
  public String getCastSessionState() {
    String returnState = "Not developed.";

    if (mCastContext != null && mCastSession != null) {
      String appStatus = mCastSession.getApplicationStatus();
      ApplicationMetadata metadata = mCastSession.getApplicationMetadata();
      RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

      Log.d(LCAT, "getCastSessionState appStatus: " + appStatus);
      Log.d(LCAT, "getCastSessionState metadata name: " + metadata.getName());
      Log.d(LCAT, "getCastSessionState metadata id: " +
            metadata.getApplicationId());

      if (remoteMediaClient != null) {
        MediaQueueItem currentMediaQueueItem =
          mCastSession.getRemoteMediaClient().getCurrentItem();

        if (currentMediaQueueItem != null) {
          Log.d(LCAT, "getCastSessionState MediaQueueItem id: " +
                currentMediaQueueItem.getItemId());

          MediaInfo mediaInfo = currentMediaQueueItem.getMedia();

          if (mediaInfo != null) {
            Log.d(LCAT,
                  "getCastSessionState mediaInfo id: " +
                  mediaInfo.getContentId());
            MediaMetadata mediaMetadata = mediaInfo.getMetadata();
            if (mediaMetadata != null) {
              Log.d(LCAT,
                    "getCastSessionState mediaMetadata id: " +
                    mediaMetadata.getString("id"));
              Log.d(LCAT,
                    "getCastSessionState mediaMetadata title: " +
                    mediaMetadata.getString(MediaMetadata.KEY_TITLE));
            }
          }
        }
      }
    }

    return returnState;
  }

  @Kroll.method
  public String getCurrentCastItemId() {
    checkCurrentCastingItem();
    return currentVideoId;
  }

  @Kroll.method
  public String getCurrentCastItemName() { return currentTitle; }

  @Kroll.method
  public String getCastPlayerState() {
    String castPlayerState = "Unknown";

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient != null) {
        int playerState = remoteMediaClient.getPlayerState();
        if (playerState ==
            MediaStatus.PLAYER_STATE_IDLE) {
          castPlayerState = "IDLE";
        } else if (playerState ==
                   MediaStatus.PLAYER_STATE_PLAYING) {
          castPlayerState = "PLAYING";
        } else if (playerState ==
                   MediaStatus.PLAYER_STATE_PAUSED) {
          castPlayerState = "PAUSED";
        } else if (playerState ==
                   MediaStatus.PLAYER_STATE_BUFFERING) {
          castPlayerState = "BUFFERING";
        } else if (playerState ==
                   MediaStatus.PLAYER_STATE_LOADING) {
          castPlayerState = "LOADING";
        }
      }
    }

    return castPlayerState;
  }

  @Kroll.method
  public boolean getIsCastPlaying() {
    boolean isCastPlaying = false;

    Log.d(LCAT, "getIsCastPlaying...");

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient != null) {
        isCastPlaying = remoteMediaClient.isPlaying() ||
                        remoteMediaClient.isBuffering();
        if (!sessionInitialized) {
          // cast_addProgressEvent uses the stored mRemoteMediaClient, not the local client read
          // above, and acts only if that field is set.
          cast_addProgressEvent();
        }
      } else {
        Log.d(LCAT, "getIsCastPlaying: remoteMediaClient is null");
      }
    } else {
      Log.d(LCAT, "getIsCastPlaying: mCastSession is null");
    }

    return isCastPlaying;
  }

  @Kroll.method
  public boolean getIsCastPaused() {
    boolean isCastPaused = false;

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient != null) {
        isCastPaused = remoteMediaClient.isPaused();
      }
    }

    return isCastPaused;
  }

  @Kroll.method
  public void showCastDialog() {
    try {
      if (mMediaRouteButton != null) {
        if (TiApplication.isUIThread()) {
          mMediaRouteButton.showDialog();
        }
      } else {
        Log.d(LCAT, "showCastDialog - Media Route Button not initiated");
      }
    } catch (Exception ex) {
      Log.d(LCAT, "showCastDialog error: " + ex.getMessage());
    }
  }

  // CAST ACTIONS

  @Kroll.method
  public void cast_play() {
    Log.d(LCAT, "Chromecast play...");

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        Log.d(LCAT, "Chromecast play action: remoteMediaClient is null");
        return;
      }
      Log.d(LCAT, "Chromecast play action.");
      remoteMediaClient.play();

      // Marks the session as set up so getIsCastPlaying stops re-adding the progress listener.
      sessionInitialized = true;
    } else {
      Log.d(LCAT, "Chromecast play action: mCastSession is null");
    }
  }
  @Kroll.method
  public void cast_pause() {
    Log.d(LCAT, "Chromecast pause...");

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return;
      }
      Log.d(LCAT, "Chromecast pause action.");
      remoteMediaClient.pause();
    }
  }
  @Kroll.method
  public void cast_stop() {
    Log.d(LCAT, "Chromecast stop...");

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return;
      }
      Log.d(LCAT, "Chromecast stop action.");
      remoteMediaClient.stop();
    }
  }

  @Kroll.method
  public void cast_mute(boolean muted) {
    Log.d(LCAT, "Chromecast mute...");

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return;
      }
      Log.d(LCAT, "Chromecast mute action.");
      remoteMediaClient.setStreamMute(muted);
    }
  }
  @Kroll.method
  public long cast_getDuration() {
    Log.d(LCAT, "Chromecast get duration...");

    // 0 when no media client is available
    long duration = 0;

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return duration;
      }
      Log.d(LCAT, "Chromecast get duration.");
      duration = remoteMediaClient.getStreamDuration();
    }

    return duration;
  }

  @Kroll.method
  public boolean cast_getIsPlayingAd() {
    Log.d(LCAT, "Chromecast get is Playing Ad...");
    boolean isPlayingAd = false;

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return isPlayingAd;
      }
      Log.d(LCAT, "Chromecast get is Playing Ad.");
      isPlayingAd = remoteMediaClient.isPlayingAd();
    }

    return isPlayingAd;
  }

  @Kroll.method
  public void cast_seek(long p) {
    Log.d(LCAT, "Chromecast seek...");

    MediaSeekOptions seekOptions =
      new MediaSeekOptions.Builder().setPosition(p).build();

    if (mCastSession != null) {
      RemoteMediaClient remoteMediaClient =
        mCastSession.getRemoteMediaClient();
      if (remoteMediaClient == null) {
        return;
      }
      remoteMediaClient.seek(seekOptions);
    }
  }

  @Kroll.method
  public void cast_addProgressEvent() {
    Log.d(LCAT, "Chromecast add Progress Event.");

    if (mCastSession != null && mRemoteMediaClient != null) {
      mRemoteMediaClient.addProgressListener(progressListener, 1000);
      sessionInitialized = true;
    }
  }

  /**
   * The branches match the four states reported by getCastState. Dropping to no devices or
   * to not connected clears the cached item. Connecting reloads it.
   */
  private class MyCastStateListener implements CastStateListener {
    @Override
    public void onCastStateChanged(int state) {
      String castState = "Unknown";
      if (state == CastState.NO_DEVICES_AVAILABLE) {
        Log.d(LCAT, "Chromecast new state: No devices available.");
        clearCurrentCastingItem();
        castState = "NO_DEVICES_AVAILABLE";
      } else if (state == CastState.NOT_CONNECTED) {
        Log.d(LCAT, "Chromecast new state: Not connected.");
        clearCurrentCastingItem();
        castState = "NOT_CONNECTED";
      } else if (state == CastState.CONNECTING) {
        Log.d(LCAT, "Chromecast new state: Connecting.");
        castState = "CONNECTING";
      } else if (state == CastState.CONNECTED) {
        Log.d(LCAT, "Chromecast new state: Connected.");
        checkCurrentCastingItem();
        castState = "CONNECTED";
      }

      // The callback receives a map whose "state" is one of the four names or "Unknown" for any
      // other value.
      if (onCastStateCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", castState);

        onCastStateCallback.call(getKrollObject(), eventData);
      }
    }
  }

  /**
   * Reports playback position and duration to onCastProgressCallback as decimal strings; for
   * example 15000 and 60000 ms become {progress: "15000", duration: "60000"}.
   */
  private class MyProgressListener
    implements RemoteMediaClient.ProgressListener {
    @Override
    public void onProgressUpdated(long progressMs, long durationMs) {
      Log.d(LCAT, "Chromecast Media Remote Client progress Changed.");

      if (onCastProgressCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("progress", String.valueOf(progressMs));
        eventData.put("duration", String.valueOf(durationMs));

        onCastProgressCallback.call(getKrollObject(), eventData);
      }
    }
  }

  /**
   * Each session event sends a map with "state" plus an event-specific value, converted to a
   * string, to onCastSessionCallback when one is set; only start, resume and end change the stored
   * session fields.
   */
  private class MySessionManagerListener
    implements SessionManagerListener<CastSession> {
    @Override
    public void onSessionEnded(CastSession session, int error) {
      Log.d(LCAT, "Chromecast session ended.");
      clearCurrentCastingItem();

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "ENDED");
        eventData.put("value", String.valueOf(error));

        onCastSessionCallback.call(getKrollObject(), eventData);
      }

      // The identity check keeps the end of an older session from clearing a newer session that
      // has already been stored.
      if (session == mCastSession) {
        mCastSession = null;
      }
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
      Log.d(LCAT, "Chromecast session resumed.");

      // Must be set before reading its media client below.
      mCastSession = session;
      checkCurrentCastingItem();

      // The resumed session's media client replaces the stored one, and the progress listener is
      // attached to it, as on session start.
      mRemoteMediaClient = mCastSession.getRemoteMediaClient();
      if (mRemoteMediaClient != null) {
        mRemoteMediaClient.addProgressListener(progressListener, 1000);
      }

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "RESUMED");
        eventData.put("wasSuspended", String.valueOf(wasSuspended));

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
      Log.d(LCAT, "Chromecast session started.");

      // mCastSession is assigned first because the media client is read from it two lines down.
      mCastSession = session;
      checkCurrentCastingItem();

      mRemoteMediaClient = mCastSession.getRemoteMediaClient();
      if (mRemoteMediaClient != null) {
        mRemoteMediaClient.addProgressListener(progressListener, 1000);
      }

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "STARTED");
        // The session id is passed through unchanged.
        eventData.put("sessionId", sessionId);

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionStarting(CastSession session) {
      Log.d(LCAT, "Chromecast session starting.");

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "STARTING");

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
      Log.d(LCAT, "Chromecast session start failed.");

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "START_FAILED");
        eventData.put("error", String.valueOf(error));

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionEnding(CastSession session) {
      Log.d(LCAT, "Chromecast session ending.");

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "ENDING");

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
      Log.d(LCAT, "Chromecast session resuming.");
      // Refreshes the cache before mCastSession is updated; that assignment waits for
      // onSessionResumed.
      checkCurrentCastingItem();

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "RESUMING");
        eventData.put("sessionId", sessionId);

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
      Log.d(LCAT, "Chromecast session resume failed.");

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "RESUME_FAILED");
        eventData.put("error", String.valueOf(error));

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
      // A suspended session keeps mCastSession and the cached item; only the callback is told,
      // with the reason code as a string.
      Log.d(LCAT, "Chromecast session suspended.");

      if (onCastSessionCallback != null) {
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("state", "SUSPENDED");
        eventData.put("reason", String.valueOf(reason));

        onCastSessionCallback.call(getKrollObject(), eventData);
      }
    }
  }
}
