/*
 * Lets a user reset their password with a phone number and an SMS code. Tapping the send-code view
 * checks the number's format, starts a 60-second countdown, and posts the number to the send-code
 * endpoint; a successful reply's data is kept in datacade. The countdown is a Runnable and a
 * Handler that repost each other once per second. Tapping the submit view checks the three inputs
 * in turn and compares the typed code with datacade. Only on a match does it post the hashed new
 * password, and the reply refreshes the stored login values before the screen closes.
 */
package activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.LoginBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hongmeng.R;

import http.RequestInfo;

import myself.LastInputEditText;

import utils.StatusBarUtil;
import utils.Tools;

public class Change_Password_Activity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.include_layout_left_iv)
    ImageView includeLayoutLeftIv;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.login_username_edt)
    LastInputEditText loginUsernameEdt;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.login_name_v)
    View loginNameV;
    @BindView(R.id.register_iv)
    TextView registerIv;
    @BindView(R.id.register_yanzhegma_edt)
    LastInputEditText getcode;
    @BindView(R.id.send_verification_code_tv)
    TextView sendVerificationCodeTv;
    @BindView(R.id.change_layout)
    RelativeLayout changeLayout;
    @BindView(R.id.loginpassword_v22)
    View loginpasswordV22;
    @BindView(R.id.set_password_tv)
    TextView setPasswordTv;
    @BindView(R.id.login_password_edt)
    LastInputEditText loginPasswordEdt;
    @BindView(R.id.v_in_iv)
    ImageView v_in_iv;
    @BindView(R.id.old_password_layout)
    RelativeLayout oldPasswordLayout;
    @BindView(R.id.password_v)
    View passwordV;
    @BindView(R.id.login_bt)
    TextView loginBt;

    private String oldPassword;
    private String newPassword;
    private String userName;
    /**
     * Account type sent with the update. It stays "1" unless initData finds a non-empty stored
     * userType, and getLoad uses it to choose between setMD5 and setDMD5.
     */
    private String type = "1";
    //发短信最多60秒的倒数
    private int count = 60;
    /**
     * onClick copies phone, code and password from the inputs before the requests read them; they
     * start empty rather than null.
     */
    private String phone = "";
    private String password = "";
    private String code = "";
    /**
     * Code taken from the send-code reply. It stays null until that reply succeeds, so any submit
     * before then fails the equals check in onClick.
     */
    private String datacade;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.StatusBarLightMode(Change_Password_Activity.this);
        setContentView(R.layout.change_assword_ctivity);
        // Fills the @BindView fields. It must run after setContentView so the views exist, and
        // before addOnclick, which dereferences them.
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }

    void initData(){
        // A missing or empty stored value keeps the default "1".
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(this,"userType"))){
            type = Tools.getSharedPreferencesValues(this,"userType");
        }
    }

    void addOnclick() {
        includeLayoutLeftIv.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        sendVerificationCodeTv.setOnClickListener(this);
        v_in_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_layout_left_iv:
                finish();
                break;
            // Checks phone, then code, then password, and shows a toast for the first empty one.
            // The break inside the code check leaves the switch early, so later checks are
            // skipped.
            case R.id.login_bt:
                //请求网络
                if(loginUsernameEdt.getText().toString() != null && !loginUsernameEdt.getText().toString().equals(""))
                {
                    phone = loginUsernameEdt.getText().toString();
                    if(getcode.getText().toString() == null || getcode.getText().toString().equals("")){
                        Toast.makeText(Change_Password_Activity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    code = getcode.getText().toString();
                    if(loginPasswordEdt.getText().toString() != null && !loginPasswordEdt.getText().toString().equals("")){
                        password = loginPasswordEdt.getText().toString();
                        //先判断验证码是否正确  如果正确就走修改密码的接口  reponse返回的data数据 是验证码
                        if(code.equals(datacade)){
                            getLoad();
                        }else {
                            Toast.makeText(Change_Password_Activity.this,"验证码错误",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(Change_Password_Activity.this,"请设置密码",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(Change_Password_Activity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.send_verification_code_tv:
                // Accepts either number format that Tools checks. The countdown is scheduled
                // before the request is sent, and the view is disabled so it cannot be tapped
                // again until the Handler re-enables it at zero.
                phone = loginUsernameEdt.getText().toString().trim();
                if(Tools.isMobileNum(phone)||Tools.isHongKongMobile(phone))
                {
                    sendVerificationCodeTv.setSelected(true);
                    mHander.postDelayed(runnable, 1000);
                   getCode();
                    sendVerificationCodeTv.setEnabled(false);
                }
                else {
                    Toast.makeText(Change_Password_Activity.this,"输入正确的手机号",Toast.LENGTH_SHORT).show();
                }
                break;
            // isChecked true means the password is currently masked. The tap reveals it, swaps the
            // icon and flips the flag, so the first tap shows plain text.
            case R.id.v_in_iv:
                //判断点击眼睛之后是
                if (isChecked){
                    v_in_iv.setImageResource(R.mipmap.entry_invisible);
                    // 显示 EditText明文  设置PasswordTransformationMethod()为密文
                    loginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    v_in_iv.setImageResource(R.mipmap.entry_visible);
                    // 密文  显示类型为密码隐藏型
                    loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isChecked = !isChecked;
                break;
        }
    }

    /**
     * Starts true to match the password field's masked state.
     */
    boolean isChecked = true;
    //请求发送验证码
    void getCode(){
        // onFailure and onFinish are empty. A failed request leaves datacade as it was and shows
        // nothing, while the countdown already started keeps running.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("phone",phone);
        RequestInfo.initDoPost(Change_Password_Activity.this, "https://www.app.example/api/api/member/sendCode", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                // On "success" the reply's data field becomes the expected code; any other status
                // shows the reply's msg instead.
                if(jsonObject.getString("status").equals("success")){
                    //发送验证码成功保存 验证码  方便给自己设置
                    datacade = jsonObject.getString("data");

                }else {
                    Toast.makeText(Change_Password_Activity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    void getLoad(){
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("username",phone);
        // Type "1" sends setMD5 of the password. Every other stored type is sent as "2" with
        // setDMD5.
        if(type.equals("1")){
            ohHttpParams.put("type","1");
            ohHttpParams.put("password", Tools.setMD5(password));
        }else {
            ohHttpParams.put("password", Tools.setDMD5(password));
            ohHttpParams.put("type","2");
        }

        RequestInfo.initDoPost(Change_Password_Activity.this, "https://www.app.example/api/api/member/updatePwd", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                Toast.makeText(Change_Password_Activity.this,"修改失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                // On success the reply is parsed a second time into LoginBean. Its data block
                // overwrites the stored appToken, phone, userType and userName, the same userType
                // key initData reads. The activity then closes.
                if(jsonObject.getString("status").equals("success")){
                    LoginBean loginBean = JSON.parseObject(content, LoginBean.class);
                    Tools.setSharedPreferencesValues(Change_Password_Activity.this,"appToken",loginBean.getData().getAppToken());
                    Tools.setSharedPreferencesValues(Change_Password_Activity.this, "phone",loginBean.getData().getPhone());//username
                    Tools.setSharedPreferencesValues(Change_Password_Activity.this, "userType", loginBean.getData().getUserType() + "");//userType
                    Tools.setSharedPreferencesValues(Change_Password_Activity.this, "userName", loginBean.getData().getUserName());//userName
                    Toast.makeText(Change_Password_Activity.this,"修改成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(Change_Password_Activity.this,"修改失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post and message on this Handler, so the countdown loop stops
        // touching the views once the activity is destroyed.
        mHander.removeCallbacksAndMessages(null);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //将数据传给handler
            Message msg = new Message();
            msg.what = 0;//消息（一个整型值）
            Bundle data = new Bundle();
            // Post-decrement: the message carries the current value and count then drops by one.
            // For example, the first tick sends 60 and leaves 59.
            data.putInt("count", count--);
            msg.setData(data);
            mHander.sendMessage(msg);
        }
    };

    /**
     * Created by a field initializer, so it runs on the looper of the thread that constructs the
     * activity, which is the thread that owns its views.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int countff = msg.getData().getInt("count");
                    // A nonzero value reposts the Runnable for the next second. The tick carrying
                    // 0 ends the loop; count has already gone to -1 by then, so resetting it to 60
                    // readies the next send. From the first tap that is 61 ticks, 60 down to 0,
                    // before the view is enabled again.
                    if (countff != 0) {
                        sendVerificationCodeTv.setText(countff + " 秒后重发");
                        sendVerificationCodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                        mHander.postDelayed(runnable, 1000);
                    } else {
                        sendVerificationCodeTv.setSelected(false);
                        sendVerificationCodeTv.setText("重新发送");
                        sendVerificationCodeTv.setEnabled(true);
                        count = 60;//重置倒计时
                        sendVerificationCodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                    }

                    break;
            }
        }
    };
}
