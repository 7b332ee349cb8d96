/*
 * Shows a launch screen that either plays a one-time guide or goes straight to MainActivity.
 * init() reads a stored first-launch flag. On later launches it opens MainActivity at once. On the
 * first launch it stores false, hides the ad frame and requests the guide images, which guide()
 * turns into pager pages. After that request, leaving the screen goes through one Handler message,
 * sent by a page's next button or a failed guide request, which cancels the timer, opens
 * MainActivity and finishes. load() and getLoad() drive an ad countdown and ad image, and the
 * countdown sends the same message.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import application.AppApplication;

import bean.LoadingBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.adapter.AbViewPagerAdapter;
import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.abase.view.ViewPager.AbViewPager;
import com.abase.view.ViewPager.CirclePageIndicator;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hongmeng.MainActivity;
import com.hongmeng.R;

import http.RequestInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import myself.RoundProgressBar;

public class AppLoading extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.load)
    ImageView load;
    @BindView(R.id.img_gg)
    ImageView imgGg;
    @BindView(R.id.load_goto_gg)
    RoundProgressBar loadGotoGg;
    @BindView(R.id.f_load_gg)
    FrameLayout f_load_gg;

    @BindView(R.id.load_pager)
    AbViewPager load_pager;
    @BindView(R.id.indy_guid)
    CirclePageIndicator indyGuid;
    /**
     * Gate the handler checks before it leaves the screen.
     */
    private boolean isLoad = true;
    /**
     * Guide pages built by guide(), one per image the server returns, handed to the pager adapter
     * in that order.
     */
    private ArrayList<View> mListViews = new ArrayList<View>();
    /**
     * guide() inflates only the first entry, so every page shares the guide_0 layout with its
     * guide_iv image and next_tv_0 button.
     */
    private int[] layouts = new int[]{R.layout.guide_0, R.layout.guide_1, R.layout.guide_2, R.layout.guide_3};


    /**
     * Drives the countdown in load(). It is cancelled on the direct path in init() and again in
     * the handler, and a repeated cancel() on a Timer has no effect, so either order is harmless.
     */
    private Timer timer = new Timer();
    /**
     * Countdown progress on a 0 to 100 scale, raised on the UI thread and compared against the
     * stop threshold on the timer thread.
     */
    private int roundProgress = 0;
    /**
     * One message closes the screen. The countdown timer, the guide's "next" button and a failed
     * guide request send it, so whichever fires first opens MainActivity.
     */
    private Handler mHander = new Handler() {
        // The Handler is created along with the activity on the main thread, so this runs there
        // even when the message comes from the timer thread or a network callback, and
        // startActivity and finish are called from the UI thread.
        @Override
        public void handleMessage(Message msg) {
            if (isLoad) {
                try {
                    timer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(AppLoading.this, MainActivity.class);
                startActivity(intent);
                // finish() takes the launch screen off the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_loading);
        // Binding must come before init(), which reads f_load_gg and load_pager.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Builds one pager page per item in loadingBean's data. Each page loads the host prefix plus
     * the item's relative imgUrl through Glide, and its next_tv_0 button is wired to onClick, so
     * tapping it on any page leaves the screen. The indicator is sized to the item count but
     * starts hidden, and the page-change listener set in init() shows it later.
     */
    private void guide(LoadingBean loadingBean) {
        load_pager.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < loadingBean.getData().size(); i++) {
            View view = inflater.inflate(layouts[0], null);
            ImageView imageView = view.findViewById(R.id.guide_iv);
            Glide.with(this).load("http://www.brandshop.example" + loadingBean.getData().get(i).getImgUrl())
                    .dontAnimate()
                   .into(imageView);
            mListViews.add(view);
        }

        // Indexing from 0 assumes mListViews was empty before this call, so each index matches the
        // page inflated above.
        for (int i = 0; i < loadingBean.getData().size(); i++) {
            mListViews.get(i).findViewById(R.id.next_tv_0).setOnClickListener(this);
        }
        load_pager.setAdapter(new AbViewPagerAdapter(this, mListViews));
        indyGuid.setPager_count(loadingBean.getData().size());
        indyGuid.setVisibility(View.GONE);
        indyGuid.setViewPager(load_pager);
    }

    private void init() {
        // A missing preference reads as true, so a fresh install counts as a first launch.
        AppApplication.isFrist = getSharedPreferences("frist", Context.MODE_PRIVATE).getBoolean("is", true);
        // Returning launch: skip the guide and go straight to MainActivity.
        if (!AppApplication.isFrist) {
            timer.cancel();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            if (AppApplication.isFrist) {
                // commit() writes synchronously, so the flag is stored as false before the guide
                // request starts and later launches take the direct path.
                getSharedPreferences("frist", Context.MODE_PRIVATE).edit().putBoolean("is", false).commit();
            }

            // Hiding the ad frame also makes load() schedule nothing, because load() checks this
            // visibility.
            f_load_gg.setVisibility(View.GONE);
            load_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 4 is the fifth page. With five images the indicator is hidden on
                    // the last page and visible on the others.
                    if (position == 4) {
                        indyGuid.setVisibility(View.GONE);
                    } else {
                        indyGuid.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            getGuide();
        }
    }

    /**
     * Starts a countdown only while the ad frame is visible. The task runs at once and then every
     * 100 ms, posting progress updates to the UI thread until the threshold is reached. It then
     * cancels the timer and sends the close message.
     */
    private void load() {
        if (f_load_gg.getVisibility() != View.GONE) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (roundProgress >= 97.5) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        loadGotoGg.setProgress(100);
                        mHander.obtainMessage().sendToTarget();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                roundProgress += 2.5;

                                loadGotoGg.setProgress(roundProgress);
                                // Integer division turns progress into the seconds label. For
                                // example, progress 0 shows 4, 50 shows 2 and 75 shows 1.
                                loadGotoGg.setText((4 - roundProgress / 25) + "");
                            }
                        });

                    }
                }
            }, 0, 100);
        }
    }

    /**
     * Requests the image list with code "4" and, on a success status, loads the first item's image
     * into imgGg. A failure leaves the view as it is.
     */
    void getLoad() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("code", "4");
        RequestInfo.initDoPost(this, "http://www.brandshop.example/api/api/images/list", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(final int code, final String content, final Throwable error) {

            }

            @Override
            public void onSuccess(final String content) {
                // The response is parsed once for its status field, and again into LoadingBean
                // only when the status is success.
                if (JSON.parseObject(content).getString("status").equals("success")) {
                    LoadingBean loadingBean = JSON.parseObject(content, LoadingBean.class);
                    Glide.with(AppLoading.this).load("http://www.brandshop.example" + loadingBean.getData().get(0).getImgUrl())
                            .dontAnimate()
                            .into(imgGg);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }

    //引导页
    void getGuide() {
        // Code "5" selects the guide image list. A failed request or a non-success status sends
        // the close message and opens MainActivity instead of leaving the pager empty.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("code", "5");
        RequestInfo.initDoPost(this, "http://www.brandshop.example/api/api/images/list", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(final int code, final String content, final Throwable error) {
                mHander.obtainMessage().sendToTarget();
            }

            @Override
            public void onSuccess(final String content) {
                if (JSON.parseObject(content).getString("status").equals("success")) {
                    LoadingBean loadingBean = JSON.parseObject(content, LoadingBean.class);
                    guide(loadingBean);
                } else {
                    mHander.obtainMessage().sendToTarget();
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the guide pages' next_tv_0 buttons register this listener, so any click here means
        // leave the screen.
        mHander.obtainMessage().sendToTarget();
    }
}
