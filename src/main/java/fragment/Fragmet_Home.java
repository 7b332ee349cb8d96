/*
 * Hosts the home screen as a WebView that loads a fixed portal page, with a title bar and a search
 * bar above it, and bridges page scripts to native navigation. initData binds the views and then
 * calls initViews. initViews configures the WebView, starts the load and installs a chrome client
 * for the title and progress. It also installs a view client for request interception, link
 * routing and the error page, plus the JsInteration bridge that scripts see as "android". Script
 * calls reach views through runOnUiThread or through the handler, whose codes switch between the
 * title and search bars or reload the start page. Leaving the screen usually sets the static
 * MainActivity.changNum before starting an activity.
 */
package fragment;

import activity.Brand_Activity;
import activity.LoginActivity;
import activity.Search_activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import application.AppApplication;

import bean.MainBean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hongmeng.MainActivity;
import com.hongmeng.R;

import java.io.BufferedInputStream;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

import utils.Tools;

public class Fragmet_Home extends Fragment_parent implements View.OnClickListener {
	/**
	 * Shows the page title from onReceivedTitle; its visibility alternates with searchLayout
	 * through the handler codes.
	 */
	@BindView(R.id.gj_text)
	TextView gj_text;
	@BindView(R.id.serach_relativelayout)
	RelativeLayout serachRelativelayout;
	@BindView(R.id.merchant_tv)
	ImageView merchantTv;
	@BindView(R.id.search_layout)
	RelativeLayout searchLayout;
	@BindView(R.id.web_progress)
	ProgressBar webProgress;
	Unbinder unbinder;
	Unbinder unbinder1;
	/**
	 * 临时存储
	 */
	String url;

	/**
	 * Taken from the inflated layout in initViews rather than by ButterKnife, so it is null until
	 * initData has run.
	 */
	WebView web;
	private WebChromeClient webChromeClient = null;
	private String mFrom;
	private String mNearby;
	Activity activity;

	@Override
	public void onAttach(Context context) {
		// Stored before super.onAttach so initViews, the click handler and every bridge method can
		// use it; the cast requires the host context to be an Activity.
		activity = (Activity) context;
		super.onAttach(context);
	}

	/**
	 * Puts the given value under "from" in the arguments bundle; setArguments has to happen before
	 * the fragment is attached.
	 */
	public static Fragmet_Home newInstance(String from) {
		Fragmet_Home fragment1 = new Fragmet_Home();
		Bundle bundle = new Bundle();
		bundle.putString("from", from);
		fragment1.setArguments(bundle);
		return fragment1;
	}

	@Override
	public int setContentView() {
		return R.layout.fragmet_home;
	}

	@Override
	public void initData() {
		// Binding must come before initViews because the chrome client writes to gj_text and
		// webProgress; the returned Unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, contentView);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void addOnclick() {
		merchantTv.setOnClickListener(this);
		serachRelativelayout.setOnClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields; the binding class throws if this runs a second time.
		unbinder.unbind();
	}

	/**
	 * Clears the whole WebView cache, disk files included, before loading, so each call fetches
	 * the page again; both steps are posted to the UI thread, where WebView must be used.
	 */
	protected void initWebViewContent(final String url) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				web.clearCache(true);
				web.loadUrl(url);
			}
		});
	}

	// web 缓存目录
	private static final String APP_CACHE_DIRNAME = "/webcache";

	/**
	 * 初始化webview
	 */
	@SuppressLint("JavascriptInterface")
	protected void initViews() {
		web = contentView.findViewById(R.id.my_web);
		// Besides being the start page, this URL decides in shouldOverrideUrlLoading which links
		// stay inside the WebView: only those with the same host.
		url = "http://www.portal.example/app-mobile/view/mainNav/index.html";
		// 设置编码
		web.getSettings().setDefaultTextEncodingName("utf-8");
		// 设置缓存
		web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// DOM storage and databases are enabled again below; repeating the call changes nothing.
		web.getSettings().setDomStorageEnabled(true);
		web.getSettings().setDatabaseEnabled(true);
		// App-private files directory plus "/webcache", used as the app cache location.
		String cacheDirPath = activity.getFilesDir().getAbsolutePath()
				+ APP_CACHE_DIRNAME;
		Log.i("cachePath", cacheDirPath);
		web.getSettings().setAppCachePath(cacheDirPath);
		// Later settings on the same object take effect over this one, so the app-cache flag ends
		// up false after the call further down.
		web.getSettings().setAppCacheEnabled(true);
		// 设置WebView属性
		initWebViewContent(url);
		final WebSettings setting = web.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDomStorageEnabled(true);
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		String ua = web.getSettings().getUserAgentString();
		// Appends a fixed suffix to the default user agent, so every request from this WebView
		// carries it.
		web.getSettings().setUserAgentString(ua + "; 自定义标记");
		setting.setDatabaseEnabled(true);
		setting.setGeolocationEnabled(true);
		// One private "database" directory serves as both the web database path and the
		// geolocation permission store.
		String dir = activity.getDir("database",
				Context.MODE_PRIVATE).getPath();
		setting.setDatabasePath(dir);
		setting.setGeolocationDatabasePath(dir);
		setting.setAppCacheEnabled(false);
		// 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MB cap for the app cache.
		setting.setAppCacheMaxSize(10 * 1024 * 1024);
		setting.setAllowFileAccess(true);
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);



		setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);

		// Text zoom pinned at 100 percent ignores the system font scale; pinch zoom stays on with
		// the on-screen zoom buttons hidden.
		setting.setTextZoom(100);
		setting.setBuiltInZoomControls(true);
		setting.setDisplayZoomControls(false);

		/*
		开启硬件加速会加大内存的开销，很容易导致 OOM
		*/
		web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		/*
		使滚动条覆盖在 WebView 内容之上
		*/
			web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		/*
		添加js监听 这样html就能调用客户端
		*/
		web.addJavascriptInterface(new JsInteration(), "android");
		// changeLayoutParam limits the height change below to once per client instance.
		webChromeClient = new WebChromeClient() {
			boolean changeLayoutParam = false;

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// Null titles are skipped, so the bar keeps the previous title.
				if (title != null) {
						gj_text.setText(title);
				}
			}

			@Override
			public void onShowCustomView(View view,
					WebChromeClient.CustomViewCallback callback) {
			}

			@Override
			public void onHideCustomView() {
			}

			//控制台打印日志
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				return super.onConsoleMessage(consoleMessage);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				//加载进度
				webProgress.setProgress(newProgress);
				// The first progress report of 90 or more switches the WebView height to
				// MATCH_PARENT; the cast assumes the parent is a LinearLayout. Example: reports
				// 30, 92, 100 change the height only at 92.
				if (newProgress >= 90 && !changeLayoutParam) {
					//当进度等于或超过90%时：修改WebView的高度
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
					params.height = LinearLayout.LayoutParams.MATCH_PARENT;
					web.setLayoutParams(params);
					changeLayoutParam = true;
				}
				// Hidden at full load; nothing here shows the bar again for later loads.
				if (newProgress == 100) {
					webProgress.setVisibility(View.GONE);
				}
			}
		};
		web.setWebChromeClient(webChromeClient);
		web.setWebViewClient(new WebViewClient() {

			@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
				// Sub-resource requests whose path ends in /favicon.ico get the bundled
				// empty_favicon.ico as image/png without a network request; if the asset cannot be
				// opened, returning null lets WebView fetch it normally.
				if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")
						) {
					try {
						return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext()
								.getAssets().open("empty_favicon.ico")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

				// The older callback has only the URL, so any lowercased URL containing
				// /favicon.ico is answered from the asset, main frame or not.
				if (url.toLowerCase().contains("/favicon.ico")
						) {
					//这里无法取得favicon.ico 请求是否为主页面的请求，忽略
					try {
						return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				InputStream is;
				//替换本地文件
				if (url.contains("[tag]")) {
					String localPath = url.replaceFirst("^http.*[tag]\\]", "");
					try {
						is = activity.getApplicationContext().getAssets().open(localPath);
						Log.d("Constraints", "shouldInterceptRequest: localPath " + localPath);
						return new WebResourceResponse(localPath.endsWith("css") ? "text/css" : "text/javascript", "UTF-8", is);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Returning null means the WebView loads the request itself.
				return null;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Turns image loading on once the page is done, which matters for the pre-KitKat
				// branch at the end of initViews that defers images until here.
				if (web!=null) {
					web.getSettings().setLoadsImagesAutomatically(true);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:")) {
					String mobile = url.substring(url.lastIndexOf("/") + 1);
					Log.i("add", mobile);
					Uri uri = Uri.parse(mobile);

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					Uri target = Uri.parse(url);
					String homeHost = Uri.parse(Fragmet_Home.this.url).getHost();
					// Hosts are compared case-insensitively with the start page's host; a link
					// without a host gives false and is handed to an external app.
					if (homeHost != null && homeHost.equalsIgnoreCase(target.getHost())) {
						view.loadUrl(url);
					} else {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, target));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				}
				// Returning true for every URL means the WebView never navigates on its own;
				// in-app loads happen only through the explicit loadUrl above.
				return true;
			}

			//错误页面
			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// 自定义错误页面：只在主页面出错时
				if (request.isForMainFrame()) {
					// Failures of images, scripts and other sub-resources leave the current page
					// in place.
					web.loadUrl("file:///android_asset/load_fail.html");
				}
			}

			@TargetApi(android.os.Build.VERSION_CODES.M)
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				// Only favicon sub-resource HTTP errors are logged, with status code and reason;
				// other HTTP errors pass silently.
				if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
					Log.e("Constraints", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());
				}
			}

			// Unlike the request-based variant, this older callback loads the failure page for
			// every error it reports.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// 自定义错误页面
				web.loadUrl("file:///android_asset/load_fail.html");
			}

			// Any HTTP auth challenge loads the failure page; the handler is neither proceeded nor
			// cancelled here.
			@Override
			public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
				// 自定义错误页面
				web.loadUrl("file:///android_asset/load_fail.html");
			}

			//按键事件回调
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		// Images load automatically on KitKat and later; on older versions they wait for
		// onPageFinished.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			web.getSettings().setLoadsImagesAutomatically(true);
		} else {
			web.getSettings().setLoadsImagesAutomatically(false);
		}
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment. Code 100 shows the title and hides the search bar, and 50 does the
	 * reverse. Any other code, including 0 from sendMessage, shows the search bar and reloads url
	 * after clearing cache and history.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100){
				gj_text.setVisibility(View.VISIBLE);
				searchLayout.setVisibility(View.INVISIBLE);
			}else if (msg.what == 50){
				gj_text.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
			}else {
				gj_text.setVisibility(View.GONE);
				searchLayout.setVisibility(View.VISIBLE);
				web.clearCache(true);
				web.clearHistory();
				web.loadUrl(url);
			}
		}
	};

	// Js数据交互类
	public class JsInteration {

		/**
		 * Bridge methods run on a WebView background thread, which is why view work in this class
		 * goes through runOnUiThread or the handler. Types 1 to 3 set changNum to 1 and open
		 * MainActivity, Brand_Activity, or MainActivity with "open" stored. Types 4 and 5 both
		 * store "clean", and 4 also sends code 100; other values do nothing.
		 */
		@JavascriptInterface
		public void goCarList(String type) {
			if (type.equals("1")) {
				MainActivity.changNum = 1;
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else if (type.equals("2")) {
				MainActivity.changNum = 1;
				activity.startActivity(new Intent(activity, Brand_Activity.class));
			} else if (type.equals("3")) {
				MainActivity.changNum = 1;
				Tools.setSharedPreferencesValues(activity,"open","open");
				activity.startActivity(new Intent(activity, MainActivity.class));
			}else if (type.equals("4")){
				Tools.setSharedPreferencesValues(activity,"clean","clean");
				handler.obtainMessage(100).sendToTarget();
			}else if (type.equals("5")){
				Tools.setSharedPreferencesValues(activity,"clean","clean");
			}
		}

		@JavascriptInterface
		public void getMobileVersion() {
		activity.	runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The version is wrapped in single quotes, so receiveMobileVersion receives a
					// string.
					web.loadUrl("javascript:" + "receiveMobileVersion('"
							+ AppApplication.getLocalVersionName(activity)+ "')");
				}
			});
		}

		/**
		 * 获取缓存
		 */
		@JavascriptInterface
		public void getAppCache() {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The cache size is inserted unquoted as a script expression; if computing
						// it throws, the exception is printed and no script runs.
						web.loadUrl("javascript:" + "receiveAppCache("+AppApplication.getTotalCacheSize(AppApplication.mAppApplication)+")");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		@JavascriptInterface
		public void goMainPage(String page){
			// Pages 0 to 4 set changNum to the same number before opening MainActivity, and page 0
			// also posts a MainBean to EventBus; other values are ignored.
			if (page.equals("0")) {
				MainActivity.changNum = 0;
				activity.startActivity(new Intent(activity, MainActivity.class));
				EventBus.getDefault().post(new MainBean("123456"));
			} else if (page.equals("1")) {
				MainActivity.changNum = 1;
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else if (page.equals("2")) {
				MainActivity.changNum = 2;
				activity.startActivity(new Intent(activity, MainActivity.class));
			} else if (page.equals("3")) {
				MainActivity.changNum = 3;
				activity.startActivity(new Intent(activity, MainActivity.class));
			}else if (page.equals("4")) {
				MainActivity.changNum = 4;
				activity.startActivity(new Intent(activity, MainActivity.class));
			}
		}
		@JavascriptInterface
		public void goLogin(){
			// Passes type "1"; the merchant button in onClick opens the same activity with "2".
			activity.startActivity(new Intent(activity,LoginActivity.class).putExtra("type","1"));
		}

		/**
		 * 网页后退
 		 */
		@JavascriptInterface
		public void goInAndroidBack(){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					web.goBack();
				}
			});
		}

		@JavascriptInterface
		public void goHomeHide(){
			// Code 50 hides the title and shows the search bar on the handler's thread.
			handler.obtainMessage(50).sendToTarget();
		}
		@JavascriptInterface
		public void error(){
			// Sends code 0, which takes the handler's reload branch.
			sendMessage();
		}
	}

	public void sendMessage() {
		// obtainMessage() leaves what at 0, so handleMessage falls into its else branch.
		Message message = handler.obtainMessage();
		message.sendToTarget();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.merchant_tv:
				// An empty stored appToken opens login with type "2". Otherwise a userType of "1"
				// only gets a toast, and any other type has "top" cleared and opens MainActivity
				// with changNum 4.
				if (Tools.isEmpty(Tools.getSharedPreferencesValues(activity,"appToken"))){
					activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("type","2"));

				}else {
					if (Tools.getSharedPreferencesValues(activity,"userType").equals("1")){
						Toast.makeText(activity,"该用户无法使用此功能",Toast.LENGTH_SHORT).show();
					}else {
						Tools.setSharedPreferencesValues(activity, "top", "");
						MainActivity.changNum = 4;
						activity.startActivity(new Intent(activity, MainActivity.class));
					}
				}
				break;
			case R.id.serach_relativelayout:
				// changNum is set to 1 before Search_activity starts.
				MainActivity.changNum = 1;
				startActivity(new Intent(activity, Search_activity.class));
				break;
		}
	}
}
