/*
 * Fills thirteen view fields of Fragment_Shop from its inflated layout and sets the same thirteen
 * back to null on unbind. The constructor and unbind must list the same fields, so a field added
 * to one needs adding to the other. Views are looked up only in the source view passed in, so it
 * must be the layout that holds all these ids.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Fragment_Shop_ViewBinding implements Unbinder {
  private Fragment_Shop target;

  @UiThread
  public Fragment_Shop_ViewBinding(Fragment_Shop target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent or the view is not of
    // the requested class, so a layout change that drops or retypes a view fails here at bind
    // time.
    target.serachRelativelayout = Utils.findRequiredViewAsType(source, R.id.serach_relativelayout, "field 'serachRelativelayout'", RelativeLayout.class);
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", LinearLayout.class);
    target.all_text = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'all_text'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'brandLayout'", LinearLayout.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.shopRecuclerver = Utils.findRequiredViewAsType(source, R.id.shop_recuclerver, "field 'shopRecuclerver'", RecyclerView.class);
    target.refreshWait = Utils.findRequiredViewAsType(source, R.id.refresh_wait, "field 'refreshWait'", SmartRefreshLayout.class);
    // Here search_layout is a LinearLayout, while Fragment_Nearby binds a field of that name as a
    // RelativeLayout; each type must match its own layout.
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.hit_text = Utils.findRequiredViewAsType(source, R.id.hit_text, "field 'hit_text'", TextView.class);
    target.shop_recycle = Utils.findRequiredViewAsType(source, R.id.shop_recycle, "field 'shop_recycle'", RecyclerView.class);
    target.tishi_layout = Utils.findRequiredViewAsType(source, R.id.tishi_layout, "field 'tishi_layout'", LinearLayout.class);
    target.tishi_tv = Utils.findRequiredViewAsType(source, R.id.tishi_tv, "field 'tishi_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Shop target = this.target;
    // Calling unbind twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serachRelativelayout = null;
    target.all_layout = null;
    target.all_text = null;
    target.priceLayout = null;
    target.brandLayout = null;
    target.filterLayout = null;
    target.shopRecuclerver = null;
    target.refreshWait = null;
    target.search_layout = null;
    target.hit_text = null;
    target.shop_recycle = null;
    target.tishi_layout = null;
    target.tishi_tv = null;
  }
}
