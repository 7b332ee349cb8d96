/*
 * Shows a seller login form with username and password fields, where the password starts masked.
 * The eye icon toggles the password between masked and plain text and swaps its own image to
 * match. The back icon closes the screen, and "forgot password" opens Change_Password_Activity.
 * The isChecked flag records the current masking state, and initData sets the view to agree with
 * its initial value.
 */
package activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hongmeng.R;

import myself.LastInputEditText;

public class Seller_Activity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.include_layout_left_iv)
    ImageView includeLayoutLeftIv;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.login_username_edt)
    LastInputEditText loginUsernameEdt;
    @BindView(R.id.login_name_v)
    View loginNameV;
    @BindView(R.id.login_password_edt)
    LastInputEditText loginPasswordEdt;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.loginpassword_v)
    View loginpasswordV;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_bt)
    TextView loginBt;
    @BindView(R.id.v_in_iv)
    ImageView v_in_iv;
    /**
     * true means the password is masked and the eye shows entry_visible. It must agree with the
     * state set in initData, or the first tap will do nothing visible.
     */
    boolean isChecked = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eller_ctivity);
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }

    void initData() {
        v_in_iv.setImageResource(R.mipmap.entry_visible);
        // PasswordTransformationMethod draws dots; the toggle switches to
        // HideReturnsTransformationMethod to show plain text.
        loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    void addOnclick() {
        includeLayoutLeftIv.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        v_in_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back, forgot-password and eye ids are matched here.
        switch (v.getId()) {
            case R.id.include_layout_left_iv:
                finish();
                break;
            case R.id.forget_password_tv:
                startActivity(new Intent(Seller_Activity.this, Change_Password_Activity.class));
                break;
            case R.id.v_in_iv:
                // Trace: on the first tap isChecked is true, so the text becomes plain, the icon
                // becomes entry_invisible and the flag flips to false. The second tap restores the
                // mask and sets the flag back to true.
                if (isChecked == true) {
                    v_in_iv.setImageResource(R.mipmap.entry_invisible);
                    loginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    v_in_iv.setImageResource(R.mipmap.entry_visible);
                    loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isChecked = !isChecked;
                break;
        }
    }

}
