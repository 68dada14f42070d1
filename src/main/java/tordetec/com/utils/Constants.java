/*
 * Integer codes 1 to 5 for the like, comment, direct follow, pending request and nod actions.
 */
package tordetec.com.utils;

public class Constants
{
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_COMMENT = 2;
    public static final int ACTION_DIRECT_FOLLOW = 3;
    public static final int ACTION_PENDING_REQUEST  = 4;
    public static final int ACTION_NOD = 5;
}
