/*
 * Runs a phone-number login that needs a one-time code. Tapping the code button checks the
 * number's format, starts a countdown on the button and posts the number to the sendCode endpoint;
 * the code in the response is kept in datacade. Tapping the login button compares the typed code
 * with datacade on the device. Only on a match does it post phone, code and type to mobileLogin. A
 * successful login stores token, phone, user type and user name through Tools, then opens
 * MainActivity. The countdown state in count, runnable and mHander is shared and touched only on
 * the main thread.
 */
package activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import com.hongmeng.MainActivity;
import com.hongmeng.R;

import http.RequestInfo;

import myself.LastInputEditText;

import utils.StatusBarUtil;
import utils.Tools;

/**
 * 快捷登录
 */
public class Other_Login extends AppCompatActivity implements View.OnClickListener{
    /**
     * 标题返回按钮
     */
    @BindView(R.id.include_layout_left_iv)
    ImageView includeLayoutLeftIv;
    /**
     * 标题文字返回按钮
     */
    @BindView(R.id.include_layout_left_tv)
    TextView includeLayoutLeftTv;
    /**
     * 标题标示文字框
     */
    @BindView(R.id.include_title_name_tv)
    TextView includeTitleNameTv;
    /**
     * 标题右边分享按钮
     */
    @BindView(R.id.include_layout_right_iv)
    ImageView includeLayoutRightIv;
    /**
     * 标题右边收藏按钮
     */
    @BindView(R.id.include_layout_right_tv)
    TextView includeLayoutRightTv;
    /**
     * 标题底部长度View
     */
    @BindView(R.id.titleView)
    View titleView;
    /**
     * 用户名
     */
    @BindView(R.id.register_username_edt)
    LastInputEditText registerUsernameEdt;
    /**
     * 输入用户名 布局
     */
    @BindView(R.id.register_user_name_layout)
    LinearLayout registerUserNameLayout;
    @BindView(R.id.register_iv)
    ImageView registerIv;
    /**
     * 输入验证码
     */
    @BindView(R.id.register_yanzhegma_edt)
    LastInputEditText registerYanzhegmaEdt;
    @BindView(R.id.send_verification_code_v)
    View sendVerificationCodeV;
    /**
     * 获取验证码
     */
    @BindView(R.id.send_verification_code_tv)
    TextView getcode;
    /**
     * 快捷登录按钮
     */
    @BindView(R.id.register_btn)
    Button registerBtn;
    /**
     * 微信登录
     */
    @BindView(R.id.wechat_login_tv)
    TextView wechatLoginTv;
    /**
     * 微信
     */
    @BindView(R.id.weichat_relativelayout)
    RelativeLayout weichatRelativelayout;
    /**
     * 微信图片
     */
    @BindView(R.id.weichat_iv)
    ImageView weichatIv;
    /**
     * QQ图片
     */
    @BindView(R.id.qq_iv)
    ImageView qqIv;

    /**
     * Holds the code from the last successful sendCode response. It is null until one arrives, so
     * a login tap before then fails the comparison and shows the wrong-code toast. Each resend
     * overwrites it.
     */
    private String datacade;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.ther_ogin);
        // Binding must come after setContentView because the binding looks views up in the
        // window's decor view. initData must come after binding, or the fields it uses are still
        // null.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    void initData(){
        includeTitleNameTv.setText("快捷登录");
        //返回键
        includeLayoutLeftIv.setOnClickListener(this);
        // Only the back icon, the code button and the login button get listeners; the other bound
        // views have no click handling here.
        getcode.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.include_layout_left_iv:
                finish();
                break;
            case R.id.register_btn:
                //验证验证码和手机号码
                pwd = registerYanzhegmaEdt.getText().toString().trim();
                name = registerUsernameEdt.getText().toString().trim();
                //验证码不能为空
                if(pwd.length() == 0){
                    Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证码验证是否正确
                if(!pwd.equals(datacade)){
                    Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
                    return;
                }
                //登录
                phoneLogin();

                break;
            case R.id.send_verification_code_tv:
                name = registerUsernameEdt.getText().toString().trim();
                //验证手机号是否符合格式
                if(!(Tools.isMobileNum(name) || Tools.isHongKongMobile(name))){
                    //手机号格式不正确提示
                    Toast.makeText(this,"输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取验证码
                getcode.setSelected(true);
                // The first tick runs one second after the tap; each later tick is scheduled from
                // handleMessage.
                mHander.postDelayed(runnable,1000);
                getCode();
                //验证码计数器
                getcode.setEnabled(false);
                break;
        }

    }
    //验证码倒计时
    private int count = 60;

    /**
     * Created while the activity is built on the main thread, so it runs there and may touch
     * views. Message 0 carries the count to show. A nonzero value updates the label and schedules
     * another tick; zero restores the button and resets count to 60 for the next request.
     */
    private Handler mHander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    //更新UI
                    int num = msg.getData().getInt("count");
                    if(num!=0){
                        getcode.setText(num+" 秒后重发");
                        getcode.setTextColor(Color.parseColor("#7a7a8e"));
                        mHander.postDelayed(runnable,1000);
                    }else{
                        getcode.setSelected(false);
                        getcode.setText("重新发送");
                        getcode.setEnabled(true);
                        count = 60;
                        getcode.setTextColor(Color.parseColor("#7a7a8e"));
                    }
                    break;
            }
        }
    };
    /**
     * 手机号
     */
    String name ="";
    /**
     * 验证码
     */
    String pwd = "";

    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what=0;
            Bundle data = new Bundle();
            // count-- sends the value before decrementing. The first message carries 60 and count
            // becomes 59, so labels run 60, 59 … 1. The message carrying 0 arrives on the 61st
            // tick, about 61 seconds after the tap.
            data.putInt("count",count--);
            msg.setData(data);
            mHander.sendMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending runnable and any queued message so the countdown stops touching views
        // once the activity is gone.
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * 获取验证码接口
     */
    void getCode() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("phone",name);
        RequestInfo.initDoPost(this, "https://www.app.example/api/api/member/sendCode", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String data) {
                // On status success, the server's data string becomes the expected code; any other
                // status shows the server's msg text instead. onFailure does nothing, so after a
                // network failure the countdown keeps running with no code stored.
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getString("status").equals("success")) {
                    datacade = jsonObject.getString("data");
                } else {
                    Toast.makeText(Other_Login.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int failType, String e, Throwable t) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 快捷登录
     */
    void phoneLogin() {
        // Expects name and pwd to have been set by the login tap. type is always sent as the fixed
        // string 2.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("phone",name);
        ohHttpParams.put("mobileCode",pwd);
        ohHttpParams.put("type","2");
        RequestInfo.initDoPost(this, "https://www.app.example/api/api/member/mobileLogin", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = JSON.parseObject(data);
                if (jsonObject.getString("status").equals("success")) {
                    // The response is parsed twice: first loosely to read status, then into
                    // LoginBean to get the user fields.
                    LoginBean loginBean = JSON.parseObject(data,LoginBean.class);
                    //保存用户信息
                    Tools.setSharedPreferencesValues(Other_Login.this, "appToken", loginBean.getData().getAppToken());
                    Tools.setSharedPreferencesValues(Other_Login.this, "phone", loginBean.getData().getPhone());
                    // userType is joined with an empty string so that it is stored as text.
                    Tools.setSharedPreferencesValues(Other_Login.this, "userType", loginBean.getData().getUserType()+"");
                    Tools.setSharedPreferencesValues(Other_Login.this, "userName", loginBean.getData().getUserName());
                    //登录成功
                    Toast.makeText(Other_Login.this, "登录成功", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(Other_Login.this, MainActivity.class));
                    // Finishing after starting MainActivity takes this screen off the back stack,
                    // so pressing back from the main screen does not return here.
                    finish();
                } else {
                    // Every non-success status gets this same fixed message; unlike getCode, this
                    // path does not show the server's msg field.
                    Toast.makeText(Other_Login.this, "手机号或验证码错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int failType, String e, Throwable t) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
