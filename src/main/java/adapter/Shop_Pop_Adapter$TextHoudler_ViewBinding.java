/*
 * Connects a Shop_Pop_Adapter row holder to the label and the clickable container in the
 * texthoudler layout, and clears both fields on unbind.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Shop_Pop_Adapter$TextHoudler_ViewBinding implements Unbinder {
  private Shop_Pop_Adapter.TextHoudler target;

  @UiThread
  public Shop_Pop_Adapter$TextHoudler_ViewBinding(Shop_Pop_Adapter.TextHoudler target,
      View source) {
    this.target = target;

    target.texthoudlerTv = Utils.findRequiredViewAsType(source, R.id.texthoudler_tv, "field 'texthoudlerTv'", TextView.class);
    // Both lookups are required, so the layout must contain a TextView and a RelativeLayout with
    // these ids. Otherwise binding throws.
    target.texthoudlerLayout = Utils.findRequiredViewAsType(source, R.id.texthoudler_layout, "field 'texthoudlerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Shop_Pop_Adapter.TextHoudler target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texthoudlerTv = null;
    target.texthoudlerLayout = null;
  }
}
