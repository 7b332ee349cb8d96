/*
 * Assigns Brand_Activity's eleven bound view fields by finding each required view by id in a
 * source view, and nulls them all in unbind(). The one-argument constructor searches the window's
 * decor view, so the layout must already be set with setContentView, as Brand_Activity.onCreate
 * does before binding.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

import sortlist.SideBar;

public class Brand_Activity_ViewBinding implements Unbinder {
  private Brand_Activity target;

  @UiThread
  public Brand_Activity_ViewBinding(Brand_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Brand_Activity_ViewBinding(Brand_Activity target, View source) {
    this.target = target;

    // titleView is a plain View field, so it is looked up without a type check. Every other lookup
    // also checks the view's class.
    target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.includeLayoutLeftTv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_tv, "field 'includeLayoutLeftTv'", TextView.class);
    target.includeTitleNameTv = Utils.findRequiredViewAsType(source, R.id.include_title_name_tv, "field 'includeTitleNameTv'", TextView.class);
    target.includeLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_iv, "field 'includeLayoutRightIv'", ImageView.class);
    target.includeLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_tv, "field 'includeLayoutRightTv'", TextView.class);
    target.brandRecycleview = Utils.findRequiredViewAsType(source, R.id.brand_recycleview, "field 'brandRecycleview'", RecyclerView.class);
    // A missing id or mismatched type throws at binding time with the field named in the message,
    // rather than leaving the field null.
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sortlist, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Brand_Activity target = this.target;
    // Unbinding twice throws, because the first call clears target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.includeLayoutLeftIv = null;
    target.includeLayoutLeftTv = null;
    target.includeTitleNameTv = null;
    target.includeLayoutRightIv = null;
    target.includeLayoutRightTv = null;
    target.brandRecycleview = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.scroll_view = null;
  }
}
