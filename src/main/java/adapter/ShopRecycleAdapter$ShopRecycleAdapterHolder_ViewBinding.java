/*
 * Connects a ShopRecycleAdapter row holder to the text view in its inflated row layout, and
 * releases that field on unbind.
 */
package adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class ShopRecycleAdapter$ShopRecycleAdapterHolder_ViewBinding implements Unbinder {
  private ShopRecycleAdapter.ShopRecycleAdapterHolder target;

  @UiThread
  public ShopRecycleAdapter$ShopRecycleAdapterHolder_ViewBinding(
      ShopRecycleAdapter.ShopRecycleAdapterHolder target, View source) {
    this.target = target;

    // Throws when the layout has no TextView with id shop_recycle_tv, so renaming the id in the
    // layout breaks binding.
    target.shopRecycleTv = Utils.findRequiredViewAsType(source, R.id.shop_recycle_tv, "field 'shopRecycleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRecycleAdapter.ShopRecycleAdapterHolder target = this.target;
    // Unbinding twice throws rather than being ignored, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRecycleTv = null;
  }
}
