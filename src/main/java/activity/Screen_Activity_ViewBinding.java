/*
 * Links Screen_Activity's title bar, index ListView, content RecyclerView, and reset and search
 * texts to its fields, through ButterKnife's Unbinder, and releases them again. Each id is looked
 * up under the given root and must exist; the typed lookups also cast the view to the field's
 * class. unbind may run only once, and it nulls every field.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Screen_Activity_ViewBinding implements Unbinder {
  private Screen_Activity target;

  @UiThread
  public Screen_Activity_ViewBinding(Screen_Activity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Screen_Activity_ViewBinding(Screen_Activity target, View source) {
    this.target = target;

    // titleView uses the untyped lookup because its field is a plain View.
    target.titleView = Utils.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.includeLayoutLeftIv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_iv, "field 'includeLayoutLeftIv'", ImageView.class);
    target.includeLayoutLeftTv = Utils.findRequiredViewAsType(source, R.id.include_layout_left_tv, "field 'includeLayoutLeftTv'", TextView.class);
    target.includeTitleNameTv = Utils.findRequiredViewAsType(source, R.id.include_title_name_tv, "field 'includeTitleNameTv'", TextView.class);
    target.includeLayoutRightIv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_iv, "field 'includeLayoutRightIv'", ImageView.class);
    target.includeLayoutRightTv = Utils.findRequiredViewAsType(source, R.id.include_layout_right_tv, "field 'includeLayoutRightTv'", TextView.class);
    target.creenListview = Utils.findRequiredViewAsType(source, R.id.creen_listview, "field 'creenListview'", ListView.class);
    target.crennRecyclerview = Utils.findRequiredViewAsType(source, R.id.crenn_recyclerview, "field 'crennRecyclerview'", RecyclerView.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.serach_tv = Utils.findRequiredViewAsType(source, R.id.serach_tv, "field 'serach_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Screen_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second call hits the null check and throws.
    this.target = null;

    target.titleView = null;
    target.includeLayoutLeftIv = null;
    target.includeLayoutLeftTv = null;
    target.includeTitleNameTv = null;
    target.includeLayoutRightIv = null;
    target.includeLayoutRightTv = null;
    target.creenListview = null;
    target.crennRecyclerview = null;
    target.reset_tv = null;
    target.serach_tv = null;
  }
}
