package tordetec.com.paytm;

/**
 * Answer of the checksum generation call; the app reads none of its fields.
 */
public class Checksum {
}
