/*
 * Connects Fragment_Mine's progress bar and WebView fields to views found in the inflated layout
 * and disconnects them on unbind; the constructor fails if either view is missing or of the wrong
 * type.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hongmeng.R;

public class Fragment_Mine_ViewBinding implements Unbinder {
  private Fragment_Mine target;

  @UiThread
  public Fragment_Mine_ViewBinding(Fragment_Mine target, View source) {
    this.target = target;

    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Mine target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webProgress = null;
    target.web = null;
  }
}
