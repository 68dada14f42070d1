package tordetec.com;

import tordetec.com.fragments.UserProfileDetailsFragment;
import tordetec.com.model.RegionItem;

/**
 * Country, state and city choice for the profile; with "ProfileUpdate" the chosen city goes
 * straight into UserProfileDetailsFragment, which sends it with its next update.
 */
public class RegionSelectActivity extends RegionSelectForofferActivity {

    private String mCountry, mState;

    @Override
    public void onRegionSelect(RegionItem adapterItem, int itemType) {
        if (itemType == TYPE_COUNTRY) {
            mCountry = adapterItem.getCountryname();
        } else if (itemType == TYPE_STATE) {
            mState = adapterItem.getStateName();
        } else if (itemType == TYPE_CITY && "true".equals(getIntent().getStringExtra("ProfileUpdate"))) {
            UserProfileDetailsFragment.mCityId = adapterItem.getId();
            UserProfileDetailsFragment.mLocation = adapterItem.getCityname() + ", " + mState + ", " + mCountry;
            if (UserProfileDetailsFragment.tvLocation != null) {
                UserProfileDetailsFragment.tvLocation.setText(UserProfileDetailsFragment.mLocation);
            }
        }
        super.onRegionSelect(adapterItem, itemType);
    }
}
