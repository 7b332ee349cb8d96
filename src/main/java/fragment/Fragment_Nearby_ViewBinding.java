/*
 * Fills Fragment_Nearby's four view fields from the inflated layout by id and sets them back to
 * null on unbind.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Fragment_Nearby_ViewBinding implements Unbinder {
  private Fragment_Nearby target;

  @UiThread
  public Fragment_Nearby_ViewBinding(Fragment_Nearby target, View source) {
    this.target = target;

    // Throws with a message naming the field if the id is missing from the layout or the view has
    // a different type.
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'web'", WebView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Nearby target = this.target;
    // A second unbind throws; target is cleared first, so the binding keeps no reference to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.web = null;
    target.title_tv = null;
    target.search_layout = null;
  }
}
