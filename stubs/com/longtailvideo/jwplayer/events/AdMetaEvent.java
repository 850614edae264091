// Stand-in for the JW Player SDK's AdMetaEvent (a player, not served): the ads side fills its fields.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.media.ads.AdPosition;
import com.longtailvideo.jwplayer.media.ads.AdSource;
import com.longtailvideo.jwplayer.media.playlists.MediaFile;

import java.util.List;

public class AdMetaEvent {
    public AdSource client;
    public String adBreakId;
    public String adPlayId;
    public double offset;
    public String id;
    public String tag;
    public AdPosition adPosition;
    public int sequence;
    public int wItem;
    public int wCount;
    public String adSystem;
    public double skipOffset;
    public String adTitle;
    public String description;
    public String adId;
    public String creativeId;
    public String creativeAdId;
    public boolean conditionalAdOptOut;
    public String vastVersion;
    public String clickThroughUrl;
    public String linear;
    public boolean mediaFileCompliance;
    public String nonComplianceReasons;
    public MediaFile mediaFile;
    public boolean mViewable;
    public String creativeType;
    public List<String> categories;
    public String adMessage;
    public List<Object> companions;
    public String skipMessage;
    public String skipText;
    public String type;
    public String universalAdIdRegistry;
    public String universalAdIdValue;

    public AdSource getClient() { return client; }
    public String getAdBreakId() { return adBreakId; }
    public String getAdPlayId() { return adPlayId; }
    public double getOffset() { return offset; }
    public String getId() { return id; }
    public String getTag() { return tag; }
    public AdPosition getAdPosition() { return adPosition; }
    public int getSequence() { return sequence; }
    public int getWItem() { return wItem; }
    public int getWCount() { return wCount; }
    public String getAdSystem() { return adSystem; }
    public double getSkipOffset() { return skipOffset; }
    public String getAdTitle() { return adTitle; }
    public String getDescription() { return description; }
    public String getAdId() { return adId; }
    public String getCreativeId() { return creativeId; }
    public String getCreativeAdId() { return creativeAdId; }
    public boolean getConditionalAdOptOut() { return conditionalAdOptOut; }
    public String getVastVersion() { return vastVersion; }
    public String getClickThroughUrl() { return clickThroughUrl; }
    public String getLinear() { return linear; }
    public boolean getMediaFileCompliance() { return mediaFileCompliance; }
    public String getNonComplianceReasons() { return nonComplianceReasons; }
    public MediaFile getMediaFile() { return mediaFile; }
    public boolean ismViewable() { return mViewable; }
    public String getCreativeType() { return creativeType; }
    public List<String> getCategories() { return categories; }
    public String getAdMessage() { return adMessage; }
    public List<Object> getCompanions() { return companions; }
    public String getSkipMessage() { return skipMessage; }
    public String getSkipText() { return skipText; }
    public String getType() { return type; }
    public String getUniversalAdIdRegistry() { return universalAdIdRegistry; }
    public String getUniversalAdIdValue() { return universalAdIdValue; }
}
