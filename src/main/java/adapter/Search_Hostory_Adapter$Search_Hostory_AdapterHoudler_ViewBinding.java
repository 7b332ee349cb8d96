/*
 * Binds the history chip holder's text view and its clickable container by resource id, and nulls
 * both on unbind, which may run only once.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Search_Hostory_Adapter$Search_Hostory_AdapterHoudler_ViewBinding implements Unbinder {
  private Search_Hostory_Adapter.Search_Hostory_AdapterHoudler target;

  @UiThread
  public Search_Hostory_Adapter$Search_Hostory_AdapterHoudler_ViewBinding(Search_Hostory_Adapter.Search_Hostory_AdapterHoudler target,
      View source) {
    this.target = target;

    // Both lookups throw if the inflated row layout lacks the id.
    target.hostoryTv = Utils.findRequiredViewAsType(source, R.id.hostory_tv, "field 'hostoryTv'", TextView.class);
    target.hository_layout = Utils.findRequiredViewAsType(source, R.id.hository_layout, "field 'hository_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search_Hostory_Adapter.Search_Hostory_AdapterHoudler target = this.target;
    // This check turns a second unbind into an exception rather than a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostoryTv = null;
    target.hository_layout = null;
  }
}
