/*
 * Shows a web page inside a fragment with a loading progress bar. Each time the fragment resumes,
 * initViews sets the title, configures the WebView's JavaScript, storage, geolocation and cache
 * settings, loads a fixed page and installs new chrome and view clients. The view client serves
 * asset files for favicon and "[tag]" requests, hands tel links to the system and swaps in a local
 * failure page on errors. Page script calls back through JsInteration, exposed as "android", which
 * sets MainActivity.changNum and starts an activity, goes back in history, or asks the Handler to
 * clear the cache and reload the shared url.
 */
package fragment;

import activity.Brand_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hongmeng.MainActivity;
import com.hongmeng.R;

import java.io.BufferedInputStream;
import java.io.InputStream;

import utils.Tools;

public class Fragment_Nearby extends Fragment_parent {
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.my_web)
    WebView web;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;
    /**
     * Holds the binding made in initData; onDestroyView releases it, after which the bound view
     * fields are null.
     */
    Unbinder unbinder;
    /**
     * Captured in onAttach and used by the JS bridge, the cache path and asset lookups instead of
     * getActivity().
     */
    Activity activity;
    private String mNearby;

    public Fragment_Nearby() {

    }

    /**
     * The caller's value is stored under the "from" key in the arguments bundle, which the system
     * restores when it recreates the fragment.
     */
    public static Fragment_Nearby newInstance(String from) {
        Fragment_Nearby fragment = new Fragment_Nearby();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        // Resource id that Fragment_parent.onCreateView inflates into contentView.
        return R.layout.fragment_nearby;
    }

    @Override
    public void initData() {
        // initData runs from onCreateView right after inflation, so the bound views are usable
        // from here until onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        search_layout.setVisibility(View.VISIBLE);

    }

    @Override
    public void addOnclick() {

    }

    @Override
    public void onAttach(Context context) {
        // Casting assumes the host context is an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
        super.onAttach(context);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page is loaded again and both clients are replaced each
        // time the fragment comes back to the foreground.
        initViews();
    }

    protected void initViews() {
        title_tv.setText("商家");
        // Kept in a field so the Handler can reload the same page later.
        url = "http://www.portal.example/mobile/view/mainNav/business.html";
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.loadUrl(url);
        WebSettings setting = web.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);

        // 设置启动地理定位
        setting.setDatabaseEnabled(true);
        setting.setGeolocationEnabled(true);
        // getDir with mode 0 (private) creates the directory if needed; the same path serves both
        // the web database and geolocation permissions.
        String dir = this.getActivity().getDir("database", 0).getPath();
        setting.setDatabasePath(dir);
        setting.setGeolocationDatabasePath(dir);

        // 设置离线缓存
        setting.setAppCacheEnabled(true);
        String cacheDir = this.getActivity().getDir("cache", 0).getPath();
        setting.setAppCachePath(cacheDir);

        //其他细节操作
        web.getSettings().setDefaultTextEncodingName("utf-8"); //设置编码格式

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用缓存
        web.getSettings().setDomStorageEnabled(true); //开启DOM
        web.getSettings().setDatabaseEnabled(true); //开启 datebase

        // Becomes <filesDir>/webcache; since it sets the same app cache path as the earlier
        // getDir("cache") call, this later value is the one that applies.
        String cachePath = activity.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath", cachePath);
        web.getSettings().setAppCachePath(cachePath); //设置  Application Caches 缓存目录
        web.getSettings().setAppCacheEnabled(true);
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        setting.setAppCacheMaxSize(10 * 1024 * 1024);//缓存最多可以有10M


        setting.setAllowFileAccess(true);// 允许访问文件
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed 100 keeps page text at its own size regardless of the system font scale.
        setting.setTextZoom(100);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Only the @JavascriptInterface methods of JsInteration are callable from the page, and
        // they run on the WebView's bridge thread, not the UI thread.
        web.addJavascriptInterface(new JsInteration(), "android");

        webChromeClient = new WebChromeClient() {
            // Per-client flag so the WebView height is switched only once per load cycle.
            boolean changeLayoutParam = false;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {

                return super.onConsoleMessage(cm);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // From 90% on, the WebView is stretched to MATCH_PARENT once; the cast requires
                // its parent to be a LinearLayout.
                if (newProgress >= 90) {
                    if (!changeLayoutParam) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) web.getLayoutParams();
                        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        web.setLayoutParams(layoutParams);
                        changeLayoutParam = true;
                    }

                }
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                }

            }

        };
        web.setWebChromeClient(webChromeClient);


        web.setWebViewClient(new WebViewClient() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {
                // Request-based overload used from API 21: sub-frame favicon requests get the
                // empty_favicon.ico asset typed as image/png; if opening it fails, returning null
                // lets the WebView fetch normally.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null,
                                new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, String url) {

                // Since the request-based overload above is overridden and does not call super,
                // this String overload is reached only below API 21; it matches the favicon
                // case-insensitively, main frame included.
                if (url.toLowerCase().contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null,
                                new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (url.contains("[tag]")) {
                    // [tag]之后的部分作为assets中的本地路径
                    String localPath = url.replaceFirst("^http.*[tag]\\]", "");

                    try {
                        // A missing asset throws, is logged, and falls through to return null so
                        // the request goes to the network.
                        InputStream localCopy = activity.getApplicationContext().getAssets().open(localPath);
                        Log.d("Constraints", "shouldInterceptRequest: localPath " + localPath);
                        String mimeType = "text/javascript";
                        if (localPath.endsWith("css")) {
                            mimeType = "text/css";
                        }
                        WebResourceResponse response = new WebResourceResponse(mimeType, "UTF-8", localCopy);
                        return response;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (web != null) {
                    // Pairs with the version check at the end of initViews: below KitKat images
                    // are held back until the page has finished loading.
                    web.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("tel")) {
                    String add = url.substring(url.lastIndexOf("/") + 1);
                    Log.i("add", add);
                    Uri uri = Uri.parse(add);
                    if ("tel".equalsIgnoreCase(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                }
                view.loadUrl(url);

                return true;


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures replace the page; errors on images, scripts and other
                // sub-resources are ignored.
                if (request.isForMainFrame()) {
                    web.loadUrl("file:///android_asset/load_fail.html");
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // HTTP errors are only logged, and only for sub-frame favicon requests.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.e("Constraints", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Legacy error callback; it shows the failure page for any error it receives.
                web.loadUrl("file:///android_asset/load_fail.html");

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // An authentication challenge shows the failure page instead of asking for
                // credentials.
                web.loadUrl("file:///android_asset/load_fail.html");

            }


            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);

            }


        });

        // From KitKat on, images load with the page; older versions wait for onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.getSettings().setLoadsImagesAutomatically(true);
        } else {
            web.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    String url;
    /**
     * Bound to the looper of the thread that creates the fragment; error() runs on the JS bridge
     * thread, so the WebView is touched here instead. clearCache(true) also deletes disk files
     * before history is cleared and the saved url reloaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            web.clearCache(true);
            web.clearHistory();
            web.loadUrl(url);
        }


    };

    /**
     * Sends an empty message; handleMessage ignores its what and data and always reloads.
     */
    public void sendMessage() {
        Message msg = handler.obtainMessage();
        msg.sendToTarget();
    }

    private WebChromeClient webChromeClient = null;
    private static final String APP_CACHE_DIRNAME = "/webcache"; // web缓存目录

    /**
     * Each method matches path with equals, so a null path throws NullPointerException on the
     * bridge thread and an unlisted value does nothing.
     */
    public class JsInteration {
        @JavascriptInterface
        public void goMainPage(String path) {
            // "0" to "4" set changNum to that same number before starting MainActivity.
            if (path.equals("0")) {
                MainActivity.changNum = 0;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (path.equals("1")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (path.equals("2")) {
                MainActivity.changNum = 2;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (path.equals("3")) {
                MainActivity.changNum = 3;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (path.equals("4")) {
                MainActivity.changNum = 4;
                activity.startActivity(new Intent(activity, MainActivity.class));
            }

        }

        @JavascriptInterface
        public void goCarList(String path) {
            // Every branch sets changNum to 1; "2" opens Brand_Activity instead of MainActivity,
            // and "3" first stores "open" under the "open" preference key.
            if (path.equals("1")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (path.equals("2")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, Brand_Activity.class));
            } else if (path.equals("3")) {
                MainActivity.changNum = 1;
                Tools.setSharedPreferencesValues(activity, "open", "open");
                activity.startActivity(new Intent(activity, MainActivity.class));
            }

        }
        @JavascriptInterface
        public void goInAndroidBack() {
            // goBack is posted to the UI thread because bridge calls arrive on another thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.goBack();
                }
            });
        }
        @JavascriptInterface
        public void error() {
            sendMessage();
        }

    }


    @Override
    public void onDestroyView() {
        // The WebView is emptied and destroyed before the view is torn down; unbind then nulls
        // every bound field, so no callback may use them afterwards.
        web.removeAllViews();
        web.destroy();
        super.onDestroyView();
        unbinder.unbind();
    }
}
