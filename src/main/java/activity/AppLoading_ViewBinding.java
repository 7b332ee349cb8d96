/*
 * Fills AppLoading's six annotated view fields by looking each one up by id in a source view and
 * checking its type, and clears them again in unbind(). The one-argument constructor uses the
 * window's decor view as the source, so it only works after setContentView has installed the
 * layout.
 */
package activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.abase.view.ViewPager.AbViewPager;
import com.abase.view.ViewPager.CirclePageIndicator;
import com.hongmeng.R;

import myself.RoundProgressBar;

public class AppLoading_ViewBinding implements Unbinder {
  private AppLoading target;

  @UiThread
  public AppLoading_ViewBinding(AppLoading target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLoading_ViewBinding(AppLoading target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.load = Utils.findRequiredViewAsType(source, R.id.load, "field 'load'", ImageView.class);
    target.imgGg = Utils.findRequiredViewAsType(source, R.id.img_gg, "field 'imgGg'", ImageView.class);
    target.loadGotoGg = Utils.findRequiredViewAsType(source, R.id.load_goto_gg, "field 'loadGotoGg'", RoundProgressBar.class);
    target.f_load_gg = Utils.findRequiredViewAsType(source, R.id.f_load_gg, "field 'f_load_gg'", FrameLayout.class);
    target.load_pager = Utils.findRequiredViewAsType(source, R.id.load_pager, "field 'load_pager'", AbViewPager.class);
    target.indyGuid = Utils.findRequiredViewAsType(source, R.id.indy_guid, "field 'indyGuid'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLoading target = this.target;
    // A second unbind() throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load = null;
    target.imgGg = null;
    target.loadGotoGg = null;
    target.f_load_gg = null;
    target.load_pager = null;
    target.indyGuid = null;
  }
}
