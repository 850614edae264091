// Stand-in for the JW Player SDK's AdvertisingBase (a player, not served): a player's ad settings.
package com.longtailvideo.jwplayer.media.ads;

public abstract class AdvertisingBase {
}
