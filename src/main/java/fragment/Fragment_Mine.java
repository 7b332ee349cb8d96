/*
 * Shows the signed-in user's account area as a web page inside a WebView, picking the page from
 * the stored token and user type, or opening the login screen when neither fits. initViews does
 * all the setup. It runs when the fragment becomes visible, or on resume after a trip to the login
 * screen, which the login flag tracks. File inputs on the page go to an image chooser, and the
 * result comes back through onActivityResult to whichever upload callback is pending. The page
 * calls back through the JsInteration bridge to log out, switch screens, go back, ask for login,
 * or reload via the handler.
 */
package fragment;

import activity.Brand_Activity;
import activity.LoginActivity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hongmeng.MainActivity;
import com.hongmeng.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import utils.Tools;

public class Fragment_Mine extends Fragment_parent implements View.OnClickListener {

    /**
     * Set in initData and released in onDestroyView, after the WebView has been destroyed.
     */
    Unbinder unbinder;
    /**
     * Address of the account page, built in initViews; the handler reloads it and isAppPage uses
     * its host to compare links against.
     */
    String url;
    /**
     * Host activity captured in onAttach; used for preferences, starting screens and posting to
     * the UI thread.
     */
    Activity activity;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;

    /**
     * Pending upload callback from an openFileChooser overload, answered with a single Uri in
     * chooseBelow.
     */
    private ValueCallback<Uri> mUploadCallbackBelow;
    /**
     * Pending upload callback from onShowFileChooser, answered with a Uri array in chooseAbove.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * File location handed to the camera in takePhoto; it is returned as the upload when the
     * result intent carries no data.
     */
    private Uri imageUri;
    private static final String APP_CACHE_DIRNAME = "/webcache";
    private String mNearby;

    @Override
    public void onAttach(Context context) {
        // The cast holds only when the fragment is attached to an Activity; any other Context
        // throws ClassCastException here.
        activity = (Activity) context;
        super.onAttach(context);
    }

    /**
     * Stores the given string under the key from in the fragment's arguments.
     */
    public static Fragment_Mine newInstance(String string) {
        Fragment_Mine mine = new Fragment_Mine();
        Bundle bundle = new Bundle();
        bundle.putString("from", string);
        mine.setArguments(bundle);
        return mine;
    }

    @Override
    public int setContentView() {
        return (R.layout.fragment_nearby);
    }

    @Override
    public void addOnclick() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initData() {
        // Binds webProgress and web from the inflated content view; both stay null until this
        // runs.
        unbinder = ButterKnife.bind(this, contentView);
    }

    @BindView(R.id.my_web)
    WebView web;
    /**
     * Set to 1 just before the login screen opens, so onResume rebuilds the page on return;
     * setMenuVisibility resets it to -1.
     */
    private int login = -1;

    @Override
    public void onResume() {
        super.onResume();
        // After returning from login, the page is rebuilt so a newly stored token is picked up; if
        // there is still no token, initViews opens login again.
        if (login == 1) {
            initViews();
        }
        Log.v("this", "222222222222");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Builds the page each time the fragment becomes visible; when a login round trip is
        // pending, or when the fragment is hidden, the flag is cleared instead.
        if (login != 1 && menuVisible) {
            initViews();
        } else {
            login = -1;
        }
    }

    //添加一个handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            web.clearCache(true);
            web.clearHistory();
            web.loadUrl(url);
        }
    };

    public void sendMessage() {


        // Posts an empty message so the reload runs on the handler's thread and not on the
        // JavaScript bridge thread that calls error().
        Message message = handler.obtainMessage();
        message.sendToTarget();

    }

    private WebChromeClient webChromeClient = null;

    /**
     * 初始化webview
     */
    protected void initViews() {
        // Chooses the page by userType: 1 gives the personal center and 2 the business center,
        // each with the token as a query parameter. A missing token or any other type opens login
        // and skips the rest of the setup; after loginOut the stored values are empty strings, so
        // this falls to the login branch.
        if (Tools.getSharedPreferencesValues(activity, "appToken") != null) {
            String token = Tools.getSharedPreferencesValues(activity, "appToken");
            if (Tools.getSharedPreferencesValues(activity, "userType").equals("1")) {
                url = "https://www.shop.example/mobile/view/userCenterChild/self.html?token=" + token;

                Log.v("this", "222222222222");
            } else if (Tools.getSharedPreferencesValues(activity, "userType").equals("2")) {
                url = "https://www.shop.example/mobile/view/businesCenter/busMain.html?token=" + token;
            } else {

                login = 1;
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }
        } else {
            login = 1;
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }


        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.loadUrl(url);

        WebSettings setting = web.getSettings();
        // 运行JavaScript
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDatabaseEnabled(true);
        // 开启定位权限
        setting.setGeolocationEnabled(true);
        // Database and geolocation storage share one private app directory.
        String dir = activity.getDir("database", Context.MODE_PRIVATE).getPath();
        // 定位的数据库路径
        setting.setDatabasePath(dir);
        setting.setGeolocationDatabasePath(dir);
        setting.setAppCacheEnabled(true);
        String cacheDirPath = activity.getDir("cache", Context.MODE_PRIVATE).getPath();
        setting.setAppCachePath(cacheDirPath);
        web.getSettings().setDefaultTextEncodingName("utf-8");
//------启用缓存-----------//
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);
        // Replaces the app cache path set above, so the WebView ends up with the files directory
        // plus /webcache.
        cacheDirPath = activity.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath", cacheDirPath);
        web.getSettings().setAppCachePath(cacheDirPath);
        web.getSettings().setAppCacheEnabled(true);
//--------------------------//

        setting.setAppCacheMaxSize(1024 * 1024 * 10);
        setting.setAllowFileAccess(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 允许JS自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Keeps text at 100 percent regardless of the system font scale, while pinch zoom stays
        // available without on-screen buttons.
        setting.setTextZoom(100);
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Page scripts reach the JsInteration methods as window.android.
        web.addJavascriptInterface(new JsInteration(), "android");
        web.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
                // The bar is hidden once a load reports 100.
                webProgress.setProgress(newProgress);
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                    // 网页加载完毕，隐藏进度条
                }
            }

            // Shared target of the overloads below: keeps the single-Uri callback and opens the
            // image chooser.
            private void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("FileChooser", "运行方法 openFileChooser-1");
                mUploadCallbackBelow = uploadMsg;
                takePhoto();
            }

            // These overloads override nothing; older WebView versions look them up and call them
            // by name for file inputs, and the accept type and capture hint are only logged.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                Log.e("FileChooser", "运行方法 openFileChooser-2 (acceptType: " + acceptType + ")");
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Log.e("FileChooser", "运行方法 openFileChooser-3 (acceptType: " + acceptType + "; capture: " + capture + ")");
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                Log.e("FileChooser", "运行方法 onShowFileChooser");
                mUploadCallbackAboveL = valueCallback;
                takePhoto();
                return true;
            }
        });
        web.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String fileName = null;
                WebResourceResponse respone = null;
                if (url.toLowerCase().contains("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("empty_favicon.ico")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("[tag]")) {
                    return null;
                }
                String localPath = url.replaceFirst("^http.*[tag]\\]", "");
                try {
                    InputStream is = activity.getApplicationContext().getAssets().open(localPath);
                    Log.d("Constraints", "shouldInterceptRequest: localPath " + localPath);
                    // Defaults to JavaScript, and a name ending in css is rewrapped as text/css
                    // over the same stream; if the asset cannot be opened the response stays null
                    // and the request goes to the network.
                    respone = new WebResourceResponse("text/javascript", "UTF-8", is);
                    fileName = localPath;
// 设置应该使用的mimeType
                    if (fileName.endsWith("css")) {
                        respone = new WebResourceResponse("text/css", "UTF-8", is);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                return respone;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //重新设置上   图片数据
                if (web != null) {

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
                } else if (isAppPage(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Always true, so the WebView never navigates on its own; each case is handled
                // above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Only a failed main page swaps in the bundled failure page; failed images or
                // scripts leave the page as it is.
                if (request.isForMainFrame()) {
                    web.loadUrl("file:///android_asset/load_fail.html");
                }
            }

            /**
             * HTTP 错误
             */
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                // HTTP errors are only logged, and only for favicon sub-requests; the page itself
                // is left alone.
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.e("Constraints", "favicon.ico 请求错误" + errorResponse.getStatusCode() + errorResponse.getReasonPhrase());

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Older form of the error callback, used by WebView versions that predate the
                // request-based one; it shows the same failure page.
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // 需要HTTP认证时显示加载失败页
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        // Before KitKat, images start disabled and onPageFinished switches them on after the page
        // loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            web.getSettings().setLoadsImagesAutomatically(true);
        } else {
            web.getSettings().setLoadsImagesAutomatically(false);
        }

    }

    private boolean isAppPage(String target) {
        if (target == null) {
            return false;
        }
        if (target.startsWith("file:///android_asset/")) {
            return true;
        }
        String baseHost = url == null ? null : Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    /**
     * Links startActivityForResult in takePhoto to the check in onActivityResult.
     */
    private int REQUEST_CODE = 1234;

    private void takePhoto() {
        // Builds a path in the public Pictures folder named IMG_ plus the date and time; hh is the
        // 12-hour field, so 15:05:09 becomes 030509 in the name.
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;

        CharSequence time = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String fileName = "IMG_" + time + ".jpg";

        File saveFile = new File(filePath + fileName);
        // Kept in a field so the result handlers can return it when the camera was used.
        imageUri = Uri.fromFile(saveFile);

        // 拍照的结果写入 imageUri
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The chooser's main entry picks from the gallery and the camera intent is added as an
        // extra option, so either path ends in onActivityResult.
        final Intent chooserIntent = Intent.createChooser(new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Image Chooser");

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Parcelable[]{captureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The older-style callback is checked first; if neither is pending, a short error toast is
        // shown and nothing is answered.
        if (requestCode == REQUEST_CODE) {
            if (null != mUploadCallbackBelow) {
                chooseBelow(resultCode, data);
            } else if (null != mUploadCallbackAboveL) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(activity, "发生错误", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 处理 openFileChooser 的选择结果(Callback)
     */
    private void chooseBelow(final int resultCode, final Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseBelow");
        // A gallery pick returns its Uri in data, a camera capture returns no data so the prepared
        // imageUri is sent, and a cancel sends null; the field is then cleared so each request
        // gets one answer.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                // 这里是针对从文件中选图片的处理
                Uri uri = data.getData();
                if (null != uri) {
                    Log.e("FileChooser", "系统返回URI：" + uri.toString());
                    mUploadCallbackBelow.onReceiveValue(uri);
                } else {
                    mUploadCallbackBelow.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackBelow.onReceiveValue(imageUri);
            }
        } else {
            mUploadCallbackBelow.onReceiveValue(null);
        }
        mUploadCallbackBelow = null;
    }

    /**
     * 处理 onShowFileChooser 的选择结果(Callback)
     */
    private void chooseAbove(final int resultCode, final Intent data) {
        Log.e("FileChooser", "返回调用方法--chooseAbove");
        // Same cases as chooseBelow, but results go out as a Uri array; sending null on cancel
        // lets the page's file input be used again.
        if (Activity.RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                // 这里是针对从文件中选图片的处理
                Uri uriData = data.getData();
                if (null != uriData) {
                    Uri[] results = new Uri[]{uriData};
                    for (Uri uri : results) {
                        Log.e("FileChooser", "系统返回URI：" + uri.toString());
                    }

                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                Log.e("FileChooser", "自定义结果：" + imageUri.toString());
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;
    }

    private void updatePhotos() {
        // 该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Uses imageUri even when the photo came from the gallery, so the scan always targets the
        // camera file path.
        intent.setData(imageUri);
        activity.sendBroadcast(intent);
    }

    private void updateGallery() {
        // Asks the media scanner about the camera file and logs the path and content Uri it
        // reports.
        MediaScannerConnection.scanFile(activity,
                new String[]{imageUri.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    @Override
    public void onDestroyView() {

        // The WebView is destroyed before unbind, because unbind sets web to null and would leave
        // nothing to destroy.
        web.removeAllViews();
        web.destroy();

        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Its annotated methods are called from page JavaScript on a WebView background thread, not
     * the UI thread, so WebView calls have to be posted.
     */
    public class JsInteration {


        @JavascriptInterface
        public void loginOut(String value) {
            // Clears the stored login details to empty strings, so the next initViews finds no
            // matching userType and opens login.
            Tools.setSharedPreferencesValues(activity, "appToken", "");
            Tools.setSharedPreferencesValues(activity, "phone", "");
            Tools.setSharedPreferencesValues(activity, "userType", "");
            Tools.setSharedPreferencesValues(activity, "userName", "");

            if (value.equals("1")) {

            } else if (value.equals("2")) {

            }

        }

        //跳转mainactivity
        @JavascriptInterface
        public void goMainPage(String value) {
            // Sets the static MainActivity.changNum to the given value from 0 to 4 before opening
            // MainActivity; any other value does nothing.
            if (value.equals("0")) {
                MainActivity.changNum = 0;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (value.equals("1")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (value.equals("2")) {
                MainActivity.changNum = 2;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (value.equals("3")) {
                MainActivity.changNum = 3;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (value.equals("4")) {
                MainActivity.changNum = 4;
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }

        //跳转车源模块
        @JavascriptInterface
        public void goCarList(String value) {
            // Every case sets changNum to 1. Value 1 opens MainActivity, 2 opens Brand_Activity,
            // and 3 also stores open under the key open before opening MainActivity; other values
            // do nothing.
            if (value.equals("1")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (value.equals("2")) {
                MainActivity.changNum = 1;
                activity.startActivity(new Intent(activity, Brand_Activity.class));
            } else if (value.equals("3")) {
                MainActivity.changNum = 1;
                Tools.setSharedPreferencesValues(activity, "open", "open");
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        }

        @JavascriptInterface
        public void goInAndroidBack() {
            // goBack touches the WebView, so it is posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    web.goBack();
                }
            });
        }


        @JavascriptInterface
        public void goLogin() {
            // Marks a login round trip so that onResume rebuilds the page on return.
            login = 1;
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

        @JavascriptInterface
        public void error() {
            // Reloads the page through the handler, with cache and history cleared.
            sendMessage();
        }
    }
}
