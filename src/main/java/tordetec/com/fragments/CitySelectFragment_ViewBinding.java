/*
 * Assigns CitySelectFragment's city list from the inflated view and clears it in unbind; the
 * fragment looks up its search view itself.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class CitySelectFragment_ViewBinding implements Unbinder {
  private CitySelectFragment target;

  @UiThread
  public CitySelectFragment_ViewBinding(CitySelectFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no rvCityList of RecyclerView type.
    target.rvCityList = Utils.findRequiredViewAsType(source, R.id.rvCityList, "field 'rvCityList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCityList = null;
  }
}
