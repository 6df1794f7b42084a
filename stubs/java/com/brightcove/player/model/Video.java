/* Stand-in for the Brightcove player SDK (not served): a video and its properties. */
package com.brightcove.player.model;

import java.util.Map;

public class Video {
    private final Map<String, Object> properties;

    public Video(Map<String, Object> properties) {
        this.properties = properties;
    }

    public String getId() {
        return getStringProperty("id");
    }

    public String getStringProperty(String name) {
        Object value = properties.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    /** Length in milliseconds. */
    public int getDuration() {
        Object value = properties.get("duration");
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
