/*
 * Binds the filter-group holder's title text and nested option list by resource id, and nulls both
 * fields on unbind, which may be called once.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Screen_Recycle_Adapter$OtherHoudler_ViewBinding implements Unbinder {
  private Screen_Recycle_Adapter.OtherHoudler target;

  @UiThread
  public Screen_Recycle_Adapter$OtherHoudler_ViewBinding(Screen_Recycle_Adapter.OtherHoudler target,
      View source) {
    this.target = target;

    // Either lookup throws if the inflated layout lacks its id.
    target.seedTv = Utils.findRequiredViewAsType(source, R.id.seed_tv, "field 'seedTv'", TextView.class);
    target.screeSeedRecycle = Utils.findRequiredViewAsType(source, R.id.scree_seed_recycle, "field 'screeSeedRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Screen_Recycle_Adapter.OtherHoudler target = this.target;
    // Because this.target is cleared first, any later unbind fails here instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seedTv = null;
    target.screeSeedRecycle = null;
  }
}
