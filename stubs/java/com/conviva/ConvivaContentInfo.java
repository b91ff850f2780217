package com.conviva;

import java.util.Map;

/**
 * Stand-in for the older Conviva client's (2.x) content description that LivePass turns into the
 * session's ContentMetadata; the served SDK (4.x) no longer has it.
 */
public class ConvivaContentInfo {
    public String assetName;
    public Boolean isLive;
    public String playerName;
    public String defaultReportingResource;
    public Integer defaultReportingBitrateKbps;
    public String streamUrl;
    public String viewerId;
    public Map<String, String> tags;

    public ConvivaContentInfo(String assetName, Map<String, String> tags) {
        this.assetName = assetName;
        this.tags = tags;
    }
}
