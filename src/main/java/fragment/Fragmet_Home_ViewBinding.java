/*
 * Connects the five @BindView fields of Fragmet_Home to views found under the given root view, and
 * clears them again. The constructor fills each field through findRequiredViewAsType, which fails
 * at bind time if an id is absent or has the wrong type. unbind nulls the same fields and can run
 * only once.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Fragmet_Home_ViewBinding implements Unbinder {
  private Fragmet_Home target;

  @UiThread
  public Fragmet_Home_ViewBinding(Fragmet_Home target, View source) {
    this.target = target;

    target.gj_text = Utils.findRequiredViewAsType(source, R.id.gj_text, "field 'gj_text'", TextView.class);
    target.serachRelativelayout = Utils.findRequiredViewAsType(source, R.id.serach_relativelayout, "field 'serachRelativelayout'", RelativeLayout.class);
    target.merchantTv = Utils.findRequiredViewAsType(source, R.id.merchant_tv, "field 'merchantTv'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragmet_Home target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.gj_text = null;
    target.serachRelativelayout = null;
    target.merchantTv = null;
    target.searchLayout = null;
    target.webProgress = null;
  }
}
