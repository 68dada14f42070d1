package tordetec.com.videoQuiz;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card being scrolled to (up to MAX_ELEVATION_FACTOR times the base elevation) and
 * lowers the one being left, following the pager's scroll offset.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final CardAdapter mAdapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float base = mAdapter.getBaseElevation();
        float extra = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        setElevation(position, base + extra * (1 - positionOffset));
        if (position + 1 < mAdapter.getCount()) {
            setElevation(position + 1, base + extra * positionOffset);
        }
    }

    private void setElevation(int position, float elevation) {
        CardView card = position < mAdapter.getCount() ? mAdapter.getCardViewAt(position) : null;
        if (card != null) {
            card.setCardElevation(elevation);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
