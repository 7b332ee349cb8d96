/*
 * Shows the registration web page in the shared web_activity layout, reusing
 * Shop_Detailes_activity.showPage for the progress bar and page title; the left image of the
 * included header closes the screen.
 */
package activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import http.URLStatics;

/**
 * 注册
 */
public class RegisterActivity extends AppCompatActivity {
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.my_web)
    WebView web;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;
    @BindView(R.id.include_layout_left_iv)
    ImageView include_layout_left_iv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout and stay null before it.
        ButterKnife.bind(this);
        include_layout_left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Shop_Detailes_activity.showPage(web, webProgress, title_tv, URLStatics.HRADER_WEBVIEW + "/register/register.html");
    }
}
