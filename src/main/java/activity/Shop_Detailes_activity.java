/*
 * Opens one car's detail web page in the web_activity layout, building the URL from
 * URLStatics.HRADER_WEBVIEW and the "id" string extra of the starting intent. The static showPage
 * holds the WebView setup that RegisterActivity also calls; it installs the clients before
 * loadUrl, so the progress and title callbacks are in place for the first page.
 */
package activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import http.URLStatics;

/**
 * 车辆详情，以车辆 id 打开
 */
public class Shop_Detailes_activity extends AppCompatActivity {
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.my_web)
    WebView web;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        ButterKnife.bind(this);
        findViewById(R.id.include_layout_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If the "id" extra is absent, getStringExtra returns null and string concatenation makes
        // the URL end in "id=null".
        showPage(web, webProgress, title_tv, URLStatics.HRADER_WEBVIEW + "/carDetail/carDetail.html?id=" + getIntent().getStringExtra("id"));
    }

    /**
     * 加载网页：加载时显示进度条，标题取网页的标题
     */
    static void showPage(WebView web, final ProgressBar webProgress, final TextView title_tv, String url) {
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // The bar hides once a load reports 100 and shows again when a later load, such as
                // a followed link, reports less.
                webProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                title_tv.setText(title);
            }
        });
        web.loadUrl(url);
    }
}
