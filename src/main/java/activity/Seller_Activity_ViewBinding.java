/*
 * Connects Seller_Activity's ten view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so it needs the content view to
 * be set first. A missing id, or a view of the wrong type, makes construction fail with a message
 * naming the field.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import myself.LastInputEditText;

public class Seller_Activity_ViewBinding implements Unbinder {
  private Seller_Activity target;

  @UiThread
  public Seller_Activity_ViewBinding(Seller_Activity target) {
    // The decor view is the root of the whole window, so every id set by setContentView can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Seller_Activity_ViewBinding(Seller_Activity target, View source) {
    this.target = target;

    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username_edt, "field 'loginUsernameEdt'", LastInputEditText.class);
    // findRequiredView returns a plain View without a type check, which matches the View-typed
    // divider fields.
    target.loginNameV = Utils.findRequiredView(source, R.id.login_name_v, "field 'loginNameV'");
    target.loginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.login_password_edt, "field 'loginPasswordEdt'", LastInputEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    target.loginpasswordV = Utils.findRequiredView(source, R.id.loginpassword_v, "field 'loginpasswordV'");
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", TextView.class);
    target.v_in_iv = Utils.findRequiredViewAsType(source, R.id.v_in_iv, "field 'v_in_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Seller_Activity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are cleared, so the activity no longer holds its views after unbind.
    target.includeLayoutLeftIv = null;
    target.appIcon = null;
    target.loginUsernameEdt = null;
    target.loginNameV = null;
    target.loginPasswordEdt = null;
    target.passwordLayout = null;
    target.loginpasswordV = null;
    target.forgetPasswordTv = null;
    target.loginBt = null;
    target.v_in_iv = null;
  }
}
