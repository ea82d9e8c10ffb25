/*
 * Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls.
 */
package com.brightcove.player.model;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** A playable video: its catalog properties and its sources by delivery type. */
public class Video {
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<DeliveryType, SourceCollection> sourceCollections = new EnumMap<>(DeliveryType.class);

    public Video(String id, String name, long durationMillis) {
        properties.put("id", id);
        properties.put("name", name);
        properties.put("duration", durationMillis);
    }

    /**
     * Stream durations (ms) by URL without its query, as a renderer would read them from the stream's manifest;
     * the stand-in catalog records the durations of the sources it hands out.
     */
    private static final Map<String, Long> STREAM_DURATIONS = new java.util.concurrent.ConcurrentHashMap<>();
    /** The duration of a stream the stand-in knows nothing of. */
    public static final long UNKNOWN_STREAM_DURATION = 10000;

    public static void recordStreamDuration(String url, long durationMillis) {
        STREAM_DURATIONS.put(withoutQuery(url), durationMillis);
    }

    private static String withoutQuery(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /** A video of a single source, with no catalog properties; its duration is the stream's. */
    public static Video createVideo(String url, DeliveryType deliveryType) {
        Long duration = url == null ? null : STREAM_DURATIONS.get(withoutQuery(url));
        Video video = new Video(null, null, duration == null ? UNKNOWN_STREAM_DURATION : duration);
        video.addSource(new Source(url, deliveryType));
        return video;
    }

    public void addSource(Source source) {
        SourceCollection collection = sourceCollections.get(source.getDeliveryType());
        if (collection == null) {
            collection = new SourceCollection(source.getDeliveryType());
            sourceCollections.put(source.getDeliveryType(), collection);
        }
        collection.getSources().add(source);
    }

    public Map<DeliveryType, SourceCollection> getSourceCollections() {
        return sourceCollections;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        return (String) properties.get("id");
    }

    public String getName() {
        return (String) properties.get("name");
    }

    public long getDurationLong() {
        return (Long) properties.get("duration");
    }

    public int getDuration() {
        return (int) getDurationLong();
    }

    /** The first source, HLS first. */
    public Source firstSource() {
        for (DeliveryType type : new DeliveryType[]{DeliveryType.HLS, DeliveryType.DASH, DeliveryType.MP4, DeliveryType.UNKNOWN}) {
            SourceCollection collection = sourceCollections.get(type);
            if (collection != null && !collection.getSources().isEmpty()) {
                return collection.getSources().iterator().next();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "Video(" + getId() + ", " + getName() + ", " + sourceCollections.values() + ")";
    }
}
