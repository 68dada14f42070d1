package tordetec.com.model;

import tordetec.com.utils.MediaType;

/**
 * One photo or video file of the device. Sorts newest first by file date.
 */
public class MediaObject implements Comparable<MediaObject> {

    private int id;
    private String path;
    private MediaType mediaType;
    private long date;

    public MediaObject(int id, String path, MediaType mediaType, long date) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
        this.date = date;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int compareTo(MediaObject other) {
        return Long.compare(other.date, date);
    }
}
