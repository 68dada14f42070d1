package tordetec.com.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tordetec.com.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  @UiThread
  public MapFragment_ViewBinding(MapFragment target, View source) {
    this.target = target;

    target.tvGetMore = Utils.findRequiredViewAsType(source, R.id.tvGetMore, "field 'tvGetMore'", TextView.class);
    target.tvOffersCount = Utils.findRequiredViewAsType(source, R.id.tvOffersCount, "field 'tvOffersCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetMore = null;
    target.tvOffersCount = null;
  }
}
