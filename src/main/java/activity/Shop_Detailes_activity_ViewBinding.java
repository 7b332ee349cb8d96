/*
 * Connects Shop_Detailes_activity's progress bar, web view, search layout and title fields to
 * views found by id, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set. A missing view, or one of the wrong type, fails
 * construction with the field name in the message.
 */
package activity;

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

public class Shop_Detailes_activity_ViewBinding implements Unbinder {
  private Shop_Detailes_activity target;

  @UiThread
  public Shop_Detailes_activity_ViewBinding(Shop_Detailes_activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Shop_Detailes_activity_ViewBinding(Shop_Detailes_activity target, View source) {
    this.target = target;

    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    // The field "web" is bound to the id my_web, so a layout change must keep that id.
    target.web = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'web'", WebView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", RelativeLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Shop_Detailes_activity target = this.target;
    // Throws on a second unbind, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.web = null;
    target.search_layout = null;
    target.title_tv = null;
  }
}
