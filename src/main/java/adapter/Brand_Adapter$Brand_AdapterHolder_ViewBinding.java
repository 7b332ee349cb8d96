/*
 * Binds the three views of a brand row holder by resource id from the inflated row view and nulls
 * them again on unbind. The constructor must run first, and unbind can run only once.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Brand_Adapter$Brand_AdapterHolder_ViewBinding implements Unbinder {
  private Brand_Adapter.Brand_AdapterHolder target;

  @UiThread
  public Brand_Adapter$Brand_AdapterHolder_ViewBinding(Brand_Adapter.Brand_AdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks that id.
    target.randIcon = Utils.findRequiredViewAsType(source, R.id.rand_icon, "field 'randIcon'", ImageView.class);
    target.ranTv = Utils.findRequiredViewAsType(source, R.id.ran_tv, "field 'ranTv'", TextView.class);
    target.brand_layout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'brand_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Brand_Adapter.Brand_AdapterHolder target = this.target;
    // A second unbind finds target already null and throws here, so each binding is unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.randIcon = null;
    target.ranTv = null;
    target.brand_layout = null;
  }
}
