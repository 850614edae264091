// Stand-in for the JW Player SDK's SharingPluginEvents (a player, not served):
// the listeners of its sharing events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.*;

public interface SharingPluginEvents {
    interface OnSharingClickListener { void onSharingClick(SharingClickEvent event); }
    interface OnSharingCloseListener { void onSharingClose(SharingCloseEvent event); }
    interface OnSharingOpenListener { void onSharingOpen(SharingOpenEvent event); }
}
