/*
 * Lists three media kinds, video, photo and audio, whose ordinals run 0 to 2 in that order.
 */
package tordetec.com.utils;

public enum MediaType {
    VIDEO, PHOTO, AUDIO
}
