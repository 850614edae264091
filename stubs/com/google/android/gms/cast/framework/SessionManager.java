// Stand-in for the Google Cast framework's SessionManager (a device, not served): connects and
// disconnects the one receiver, running the receiver application of the app's CastOptions.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final CastContext castContext;
    private final String receiverApplicationId;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    SessionManager(CastContext castContext, String receiverApplicationId) {
        this.castContext = castContext;
        this.receiverApplicationId = receiverApplicationId;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /**
     * The type argument is ignored, so every listener hears CastSession events.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    /** The route dialog's choice: connects the receiver when none is connected, else disconnects it. */
    void chooseRoute() {
        // Every callback and state change runs synchronously inside this call, while the Cast SDK
        // reports them later as the connection proceeds.
        List<SessionManagerListener<CastSession>> heard = new ArrayList<>(listeners);
        if (currentSession == null) {
            CastSession session = new CastSession("session-" + ++sessionCount, receiverApplicationId);
            castContext.setCastState(CastState.CONNECTING);
            heard.forEach(l -> l.onSessionStarting(session));
            currentSession = session;
            castContext.setCastState(CastState.CONNECTED);
            heard.forEach(l -> l.onSessionStarted(session, session.sessionId));
        } else {
            CastSession session = currentSession;
            heard.forEach(l -> l.onSessionEnding(session));
            session.getRemoteMediaClient().stop();
            currentSession = null;
            heard.forEach(l -> l.onSessionEnded(session, 0));
            castContext.setCastState(CastState.NOT_CONNECTED);
        }
    }
}
