package tordetec.com.exoplayer;

/**
 * What a Jzvd player plays: the media URL.
 */
public class JZDataSource {

    public String url;

    public JZDataSource(String url) {
        this.url = url;
    }
}
