/*
 * Connects Search_activity's six view fields to the views in its layout, looking each up by id,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it only works after setContentView has run. Each lookup fails with an exception naming the
 * field if a view is missing or has the wrong type.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import myself.LastInputEditText;

public class Search_activity_ViewBinding implements Unbinder {
  private Search_activity target;

  @UiThread
  public Search_activity_ViewBinding(Search_activity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Search_activity_ViewBinding(Search_activity target, View source) {
    this.target = target;

    target.loginUsernameEdt = Utils.findRequiredViewAsType(source, R.id.login_username_edt, "field 'loginUsernameEdt'", LastInputEditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.serachRelativelayout = Utils.findRequiredViewAsType(source, R.id.serach_relativelayout, "field 'serachRelativelayout'", RelativeLayout.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.hot_recycle, "field 'hotRecycle'", RecyclerView.class);
    target.hostoryRecycle = Utils.findRequiredViewAsType(source, R.id.hostory_recycle, "field 'hostoryRecycle'", RecyclerView.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_activity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginUsernameEdt = null;
    target.cancelTv = null;
    target.serachRelativelayout = null;
    target.hotRecycle = null;
    target.hostoryRecycle = null;
    target.delete_tv = null;
  }
}
