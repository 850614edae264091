// Stand-in for the JW Player SDK's AdImpressionEvent (a player, not served): the ads side fills its fields.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;

import java.util.List;

public class AdImpressionEvent {
    public AdPosition adPosition;
    public String adSystem;
    public String adTitle;
    public String adId;
    public List<String> categories;
    public String clickThroughUrl;
    public AdSource client;
    public String creativeType;
    public String linear;
    public MediaFile mediaFile;
    public String tag;
    public String vastVersion;
    public String universalAdIdRegistry;
    public String universalAdIdValue;
    public boolean conditionalAdOptOut;
    public boolean mediaFileCompliance;
    public String nonComplianceReasons;

    public AdPosition getAdPosition() { return adPosition; }
    public String getAdSystem() { return adSystem; }
    public String getAdTitle() { return adTitle; }
    public String getAdId() { return adId; }
    public List<String> getCategories() { return categories; }
    public String getClickThroughUrl() { return clickThroughUrl; }
    public AdSource getClient() { return client; }
    public String getCreativeType() { return creativeType; }
    public String getLinear() { return linear; }
    public MediaFile getMediaFile() { return mediaFile; }
    public String getTag() { return tag; }
    public String getVastVersion() { return vastVersion; }
    public String getUniversalAdIdRegistry() { return universalAdIdRegistry; }
    public String getUniversalAdIdValue() { return universalAdIdValue; }
    public boolean getConditionalAdOptOut() { return conditionalAdOptOut; }
    public boolean getMediaFileCompliance() { return mediaFileCompliance; }
    public String getNonComplianceReasons() { return nonComplianceReasons; }
}
