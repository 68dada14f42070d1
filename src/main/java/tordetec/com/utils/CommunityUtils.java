/*
 * Maps small integer codes to drawable resource ids. A community id from 0 to 7 picks one of eight
 * community icons, and a user type from 1 to 4 picks one of four star icons. Both lookups return
 * -1 for any other code, so callers must test the result before using it as a drawable.
 */
package tordetec.com.utils;

import tordetec.com.R;

public class CommunityUtils
{
    public static final int IDLE_ICON = R.drawable.ic_idle;
    public static final int FOOD_ICON = R.drawable.ic_food;
    public static final int NERD_ICON = R.drawable.ic_nerd;
    public static final int BEAUTY_ICON = R.drawable.ic_beauty;
    public static final int PHILOSOPHER_ICON = R.drawable.ic_philosopher;
    public static final int PROFESSOR_ICON = R.drawable.ic_professor;
    public static final int DRAMA_ICON = R.drawable.ic_dramatics;
    public static final int MUSIC_ICON = R.drawable.ic_music1;


    /**
     * The case order, not the field order, sets the mapping: 0 gives BEAUTY_ICON, 3 gives
     * PHILOSOPHER_ICON and 7 gives IDLE_ICON, while 8 or -2 fall to default and return -1.
     */
    public static int getCommunityIcon(int community_id)
    {
        int result = -1;
        switch (community_id)
        {
            case 0:
                result = BEAUTY_ICON;
                break;
            case 1:
                result = MUSIC_ICON;
                break;
            case 2:
                result = DRAMA_ICON;
                break;
            case 3:
                result = PHILOSOPHER_ICON;
                break;
            case 4:
                result = NERD_ICON;
                break;
            case 5:
                result = FOOD_ICON;
                break;
            case 6:
                result = PROFESSOR_ICON;
                break;
            case 7:
                result = IDLE_ICON;
                break;
            default:
                result = -1;
        }
        return result;
    }

    public static final int BLUE_STAR = R.drawable.ic_blue_star;
    public static final int GREEN_STAR = R.drawable.ic_green_star;
    public static final int ORANGE_STAR = R.drawable.ic_orange_star;
    public static final int GOLD_STAR = R.drawable.ic_gold_star;

    /**
     * User types start at 1, so getUserStar(0) and getUserStar(5) both return -1, while
     * getUserStar(4) returns GOLD_STAR.
     */
    public static int getUserStar(int userType)
    {
        int result = -1;
        switch (userType)
        {
            case 1:
                result = BLUE_STAR;
                break;
            case 2:
                result = GREEN_STAR;
                break;
            case 3:
                result = ORANGE_STAR;
                break;
            case 4:
                result = GOLD_STAR;
                break;
            default:
                result = -1;
        }
        return result;
    }
}
