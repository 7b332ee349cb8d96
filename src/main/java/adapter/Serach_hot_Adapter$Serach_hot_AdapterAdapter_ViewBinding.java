/*
 * Connects a Serach_hot_Adapter row holder to the text view in its inflated row layout, and
 * detaches it again on unbind.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Serach_hot_Adapter$Serach_hot_AdapterAdapter_ViewBinding implements Unbinder {
  private Serach_hot_Adapter.Serach_hot_AdapterAdapter target;

  @UiThread
  public Serach_hot_Adapter$Serach_hot_AdapterAdapter_ViewBinding(
      Serach_hot_Adapter.Serach_hot_AdapterAdapter target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id, so the row layout and the bound field
    // must change together.
    target.serachTv = Utils.findRequiredViewAsType(source, R.id.serach_tv, "field 'serachTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Serach_hot_Adapter.Serach_hot_AdapterAdapter target = this.target;
    // A second unbind throws instead of doing nothing, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serachTv = null;
  }
}
