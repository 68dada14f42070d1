package tordetec.com.adverts.usermodule;

import android.support.v4.app.Fragment;

/**
 * History of viewed adverts: AdwordHome's tabs with the history fragments of classes one, two and three.
 */
public class AdverdUserHistoryMain extends AdwordHome {

    @Override
    protected String title() {
        return "History";
    }

    @Override
    protected Fragment tab(int position) {
        return position == 0 ? new ClassOneHistoryFragment() : position == 1 ? new ClassTwoHistoryFragment() : new ClassThreeHistoryFragment();
    }
}
