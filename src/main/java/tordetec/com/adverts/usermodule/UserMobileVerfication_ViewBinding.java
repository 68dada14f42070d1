/*
 * Looks up the views of a UserMobileVerfication screen by resource id, assigns them to that
 * object's fields, and routes clicks on the get-OTP, resend and verify buttons to its
 * btusergetopt, btuserresend and btuserverfied methods. The one-argument constructor searches from
 * the window's decor view, so it needs the activity's content to be set already; the two-argument
 * constructor does all the lookups. unbind clears every assigned field and the three click
 * listeners and works only once: a second call finds target null and throws IllegalStateException.
 */
package tordetec.com.adverts.usermodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tordetec.com.R;

public class UserMobileVerfication_ViewBinding implements Unbinder {
  private UserMobileVerfication target;

  /**
   * Held only so unbind can detach the get-OTP click listener, because the local variable view is
   * reused for the next button.
   */
  private View getOtpView;

  private View resendView;

  private View verifyView;

  @UiThread
  public UserMobileVerfication_ViewBinding(UserMobileVerfication target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMobileVerfication_ViewBinding(final UserMobileVerfication target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent from the
    // layout or the view has a different type, so the layout must contain every id bound here.
    target.mUserMobileNumber = Utils.findRequiredViewAsType(source, R.id.etusermobile, "field 'mUserMobileNumber'", EditText.class);
    target.MUserOtp = Utils.findRequiredViewAsType(source, R.id.etuserotp, "field 'MUserOtp'", EditText.class);
    target.btcountrycode = Utils.findRequiredViewAsType(source, R.id.btcountrycode, "field 'btcountrycode'", EditText.class);
    View view;
    // This button is needed both as a field and as a click source, so the view is found once and
    // then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.btusergetopt, "field 'mUserGetOtp' and method 'btusergetopt'");
    target.mUserGetOtp = Utils.castView(view, R.id.btusergetopt, "field 'mUserGetOtp'", Button.class);
    getOtpView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls btusergetopt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btusergetopt();
      }
    });
    // The timer button gets no click handler here, unlike the three buttons around it.
    target.mUserTimer = Utils.findRequiredViewAsType(source, R.id.btusertimer, "field 'mUserTimer'", Button.class);
    view = Utils.findRequiredView(source, R.id.btuserresend, "field 'mUserResend' and method 'btuserresend'");
    target.mUserResend = Utils.castView(view, R.id.btuserresend, "field 'mUserResend'", Button.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btuserresend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btuserverfied, "field 'mUserVerfied' and method 'btuserverfied'");
    target.mUserVerfied = Utils.castView(view, R.id.btuserverfied, "field 'mUserVerfied'", Button.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btuserverfied();
      }
    });
    target.editmaxreach = Utils.findRequiredViewAsType(source, R.id.editmaxreach, "field 'editmaxreach'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMobileVerfication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call hits the check above
    // instead of touching a released screen.
    this.target = null;

    target.mUserMobileNumber = null;
    target.MUserOtp = null;
    target.btcountrycode = null;
    target.mUserGetOtp = null;
    target.mUserTimer = null;
    target.mUserResend = null;
    target.mUserVerfied = null;
    target.editmaxreach = null;

    // Detaching the listeners drops the anonymous classes' references to the old target, so the
    // views can no longer call into it.
    getOtpView.setOnClickListener(null);
    getOtpView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
