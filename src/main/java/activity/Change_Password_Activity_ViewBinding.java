/*
 * ButterKnife binding for Change_Password_Activity. The ButterKnife.bind(this) call in onCreate
 * builds it through the one-argument constructor. It looks up each view by id, stores it in the
 * activity's package-visible fields, and unbind nulls those fields again. The one-argument
 * constructor searches the window's decor view; the two-argument one accepts any root view.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import myself.LastInputEditText;

public class Change_Password_Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the binding as already released.
   */
  private Change_Password_Activity target;

  @UiThread
  public Change_Password_Activity_ViewBinding(Change_Password_Activity target) {
    // The decor view is the root of the whole window, so every id inflated by setContentView can
    // be found from it. That is why bind must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Change_Password_Activity_ViewBinding(Change_Password_Activity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, naming the field in the message. The plain View fields skip the type check.
    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username_edt, "field 'loginUsernameEdt'", LastInputEditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.loginNameV = Utils.findRequiredView(source, R.id.login_name_v, "field 'loginNameV'");
    target.registerIv = Utils.findRequiredViewAsType(source, R.id.register_iv, "field 'registerIv'", TextView.class);
    target.getcode = Utils.findRequiredViewAsType(source, R.id.register_yanzhegma_edt, "field 'getcode'", LastInputEditText.class);
    target.sendVerificationCodeTv = Utils.findRequiredViewAsType(source, R.id.send_verification_code_tv, "field 'sendVerificationCodeTv'", TextView.class);
    target.changeLayout = Utils.findRequiredViewAsType(source, R.id.change_layout, "field 'changeLayout'", RelativeLayout.class);
    target.loginpasswordV22 = Utils.findRequiredView(source, R.id.loginpassword_v22, "field 'loginpasswordV22'");
    target.setPasswordTv = Utils.findRequiredViewAsType(source, R.id.set_password_tv, "field 'setPasswordTv'", TextView.class);
    target.loginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.login_password_edt, "field 'loginPasswordEdt'", LastInputEditText.class);
    target.v_in_iv = Utils.findRequiredViewAsType(source, R.id.v_in_iv, "field 'v_in_iv'", ImageView.class);
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPasswordLayout'", RelativeLayout.class);
    target.passwordV = Utils.findRequiredView(source, R.id.password_v, "field 'passwordV'");
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Change_Password_Activity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the binding no longer holds the activity.
    this.target = null;

    // From here on every bound view field is null, so code running after unbind must not touch
    // these views.
    target.includeLayoutLeftIv = null;
    target.appIcon = null;
    target.loginUsernameEdt = null;
    target.phoneLayout = null;
    target.loginNameV = null;
    target.registerIv = null;
    target.getcode = null;
    target.sendVerificationCodeTv = null;
    target.changeLayout = null;
    target.loginpasswordV22 = null;
    target.setPasswordTv = null;
    target.loginPasswordEdt = null;
    target.v_in_iv = null;
    target.oldPasswordLayout = null;
    target.passwordV = null;
    target.loginBt = null;
  }
}
