/*
 * Links the views of Other_Login to its fields and later releases them, through ButterKnife's
 * Unbinder. The constructor looks up each id under a root view and assigns the result directly to
 * the target's package-visible fields. unbind clears them all again. The two are paired: the
 * fields are usable only after construction, and unbind may be called once.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import myself.LastInputEditText;

public class Other_Login_ViewBinding implements Unbinder {
  private Other_Login target;

  @UiThread
  public Other_Login_ViewBinding(Other_Login target) {
    // When no root is given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Other_Login_ViewBinding(Other_Login target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent and uses the quoted field name in the error. The
    // AsType variant also casts the view to the given class.
    target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.includeLayoutLeftTv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_tv, "field 'includeLayoutLeftTv'", TextView.class);
    target.includeTitleNameTv = Utils.findRequiredViewAsType(source, R.id.include_title_name_tv, "field 'includeTitleNameTv'", TextView.class);
    target.includeLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_iv, "field 'includeLayoutRightIv'", ImageView.class);
    target.includeLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_tv, "field 'includeLayoutRightTv'", TextView.class);
    target.registerUsernameEdt = Utils.findRequiredViewAsType(source, R.id.register_username_edt, "field 'registerUsernameEdt'", LastInputEditText.class);
    target.registerUserNameLayout = Utils.findRequiredViewAsType(source, R.id.register_user_name_layout, "field 'registerUserNameLayout'", LinearLayout.class);
    target.registerIv = Utils.findRequiredViewAsType(source, R.id.register_iv, "field 'registerIv'", ImageView.class);
    target.registerYanzhegmaEdt = Utils.findRequiredViewAsType(source, R.id.register_yanzhegma_edt, "field 'registerYanzhegmaEdt'", LastInputEditText.class);
    target.sendVerificationCodeV = Utils.findRequiredView(source, R.id.send_verification_code_v, "field 'sendVerificationCodeV'");
    target.getcode = Utils.findRequiredViewAsType(source, R.id.send_verification_code_tv, "field 'getcode'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.wechatLoginTv = Utils.findRequiredViewAsType(source, R.id.wechat_login_tv, "field 'wechatLoginTv'", TextView.class);
    target.weichatRelativelayout = Utils.findRequiredViewAsType(source, R.id.weichat_relativelayout, "field 'weichatRelativelayout'", RelativeLayout.class);
    target.weichatIv = Utils.findRequiredViewAsType(source, R.id.weichat_iv, "field 'weichatIv'", ImageView.class);
    target.qqIv = Utils.findRequiredViewAsType(source, R.id.qq_iv, "field 'qqIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Other_Login target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding no longer holds the activity. Nulling
    // each field then drops the activity's references to its views.
    this.target = null;

    target.titleView = null;
    target.includeLayoutLeftIv = null;
    target.includeLayoutLeftTv = null;
    target.includeTitleNameTv = null;
    target.includeLayoutRightIv = null;
    target.includeLayoutRightTv = null;
    target.registerUsernameEdt = null;
    target.registerUserNameLayout = null;
    target.registerIv = null;
    target.registerYanzhegmaEdt = null;
    target.sendVerificationCodeV = null;
    target.getcode = null;
    target.registerBtn = null;
    target.wechatLoginTv = null;
    target.weichatRelativelayout = null;
    target.weichatIv = null;
    target.qqIv = null;
  }
}
