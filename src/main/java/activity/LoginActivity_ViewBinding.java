/*
 * Binds LoginActivity's annotated fields to the views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the search root and hands off to the
 * two-argument one, which looks up each id and casts it to the field's type. unbind nulls every
 * field and the stored target, so a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source tree or the view has
    // another type, and the quoted field name appears in that error.
    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username_edt, "field 'loginUsernameEdt'", LastInputEditText.class);
    // These two fields are plain Views, so no cast is needed.
    target.loginNameV = Utils.findRequiredView(source, R.id.login_name_v, "field 'loginNameV'");
    target.loginPasswordEdt = Utils.findRequiredViewAsType(source, R.id.login_password_edt, "field 'loginPasswordEdt'", LastInputEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    target.loginpasswordV = Utils.findRequiredView(source, R.id.loginpassword_v, "field 'loginpasswordV'");
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.loginBt = Utils.findRequiredViewAsType(source, R.id.login_bt, "field 'loginBt'", TextView.class);
    target.wechatLoginTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_tv, "field 'wechatLoginTv'", TextView.class);
    target.weichatRelativelayout = Utils.findRequiredViewAsType(source, R.id.weichat_relativelayout, "field 'weichatRelativelayout'", RelativeLayout.class);
    target.v_in_iv = Utils.findRequiredViewAsType(source, R.id.v_in_iv, "field 'v_in_iv'", ImageView.class);
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
    target.weichat_iv = Utils.findRequiredViewAsType(source, R.id.weichat_iv, "field 'weichat_iv'", ImageView.class);
    target.qq_iv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'qq_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Stops a second unbind, since the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeLayoutLeftIv = null;
    target.appIcon = null;
    target.loginUsernameEdt = null;
    target.loginNameV = null;
    target.loginPasswordEdt = null;
    target.passwordLayout = null;
    target.loginpasswordV = null;
    target.forgetPasswordTv = null;
    target.loginBt = null;
    target.wechatLoginTv = null;
    target.weichatRelativelayout = null;
    target.v_in_iv = null;
    target.register_tv = null;
    target.weichat_iv = null;
    target.qq_iv = null;
  }
}
