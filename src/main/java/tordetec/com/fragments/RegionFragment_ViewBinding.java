/*
 * ButterKnife binding for RegionFragment. It sets rvRegionList from the inflated view and clears
 * it again on unbind.
 */
package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class RegionFragment_ViewBinding implements Unbinder {
  private RegionFragment target;

  @UiThread
  public RegionFragment_ViewBinding(RegionFragment target, View source) {
    this.target = target;

    target.rvRegionList = Utils.findRequiredViewAsType(source, R.id.rvRegionList, "field 'rvRegionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRegionList = null;
  }
}
