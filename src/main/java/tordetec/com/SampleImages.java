/*
 * Lists five drawable resource ids in a fixed order as a shared, boxed Integer array.
 */
package tordetec.com;

public class SampleImages {
    public static final Integer[] IMAGES_RESOURCE = {
            R.drawable.postimage,
            R.drawable.shoutout,
            R.drawable.chat,
            R.drawable.wordsmash,
            R.drawable.advertsgame
    };
}
