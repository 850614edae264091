// Stand-in for the JW Player SDK's RelatedPluginEvents (a player, not served):
// the listeners of its related-content events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface RelatedPluginEvents {
    interface OnRelatedCloseListener { void onRelatedClose(RelatedCloseEvent event); }
    interface OnRelatedOpenListener { void onRelatedOpen(RelatedOpenEvent event); }
    interface OnRelatedPlayListener { void onRelatedPlay(RelatedPlayEvent event); }
}
