/*
 * Shows a login screen that signs in with a user name and password, or through QQ or WeChat, and
 * on server success saves the returned token and profile fields in shared preferences before
 * closing. onCreate binds the views with ButterKnife, sends every clickable view to the single
 * onClick switch, and initData reads the "type" extra to pick ordinary ("1") or merchant ("2")
 * mode, which later decides the URL and password hashing in getLoad. The QQ path runs from onClick
 * to initOpenidAndToken, updateUserInfo and othergetLoad, each step started from the previous SDK
 * callback. The static checkLogin and isLogin let other screens test for a saved appToken.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.LoginBean;
import bean.ThirdUser;
import bean.UserEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.abase.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.hongmeng.MainActivity;
import com.hongmeng.R;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import http.RequestInfo;

import myself.LastInputEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import utils.StatusBarUtil;
import utils.Tools;

/**
 * 登录
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.include_layout_left_iv)
    ImageView includeLayoutLeftIv; //向左箭头
    @BindView(R.id.app_icon)
    ImageView appIcon;             //图标
    @BindView(R.id.login_username_edt)
    LastInputEditText loginUsernameEdt; //绑定账号
    @BindView(R.id.login_name_v)
    View loginNameV;      //分割线
    @BindView(R.id.login_password_edt)
    LastInputEditText loginPasswordEdt; //密码
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;      //RelativeLayout
    @BindView(R.id.loginpassword_v)
    View loginpasswordV;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.login_bt)
    TextView loginBt;                    //登录
    @BindView(R.id.wechat_login_tv)
    TextView wechatLoginTv;                    //微信登陆
    @BindView(R.id.weichat_relativelayout)
    RelativeLayout weichatRelativelayout;
    @BindView(R.id.v_in_iv)
    ImageView v_in_iv;        //显示密码
    @BindView(R.id.register_tv)
    TextView register_tv;       //注册
    @BindView(R.id.weichat_iv)
    ImageView weichat_iv;
    @BindView(R.id.qq_iv)
    ImageView qq_iv;

    /**
     * Copied from the edit texts only after both pass the empty checks in onClick, so getLoad
     * always sends the values of the last valid attempt.
     */
    private String userName;            //账号
    private String password;            //密码
    private long mExitTime;

    /**
     * Overwritten in initData: any extra other than "2", including a missing one, ends up as "1".
     */
    private String type = "1";          // 1  普通登陆   2 商家登陆
    private String WX_APP_ID = "YOUR_WX_APP_ID";//微信id
    private static IWXAPI WXapi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.loginactivity);
        // Must run before addOnclick and initData, since both dereference the bound views.
        ButterKnife.bind(this);
        addOnclick();
        initData();

    }

    /**
     * True while the password is masked, so the next tap on the eye icon reveals it; flipped after
     * every tap.
     */
    boolean isChecked = true;

    /**
     * Any UserEvent posted on the default EventBus closes this screen; delivery on the main thread
     * lets finish() work with the window and keyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEvent userEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }

    void initData() {
        EventBus.getDefault().register(this);

        // Example: with no extra, getStringExtra returns null and the else branch sets "1"; with
        // "2" the sign-up, password recovery and social login views are hidden and the button
        // reads as merchant login.
        type = getIntent().getStringExtra("type");//1  普通登陆   2 商家登陆
        if (type != null && type.equals("2")) {//商家登陆，隐藏注册、忘记密码和第三方登录
            weichatRelativelayout.setVisibility(View.GONE);
            register_tv.setVisibility(View.GONE);
            forgetPasswordTv.setVisibility(View.GONE);
            weichatRelativelayout.setVisibility(View.GONE);
            weichat_iv.setVisibility(View.GONE);
            qq_iv.setVisibility(View.GONE);
            loginBt.setText("商家登录");
        } else {
            type = "1";
        }


        //将密码框的样式变成小黑点 ****   否则是正常显示
        loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    /**
     * Created on each QQ tap in onClick; updateUserInfo checks it for null because it stays unset
     * until that tap.
     */
    Tencent mTencent;
    IUiListener listener;
    ThirdUser thirdUser;

    /**
     * Reads access_token, expires_in and openid from the QQ login result and goes on only when all
     * three are non-empty; a missing key makes getString throw, the catch below takes it, and the
     * flow ends there.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        thirdUser = new ThirdUser();
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                // Token and openid are stored on mTencent before the profile request, because
                // updateUserInfo only proceeds when mTencent reports a valid session.
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                updateUserInfo(openId);


            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the Tencent SDK for the QQ profile and, on completion, passes the openid with the
     * nickname and the figureurl_qq_2 avatar URL to othergetLoad; the listener is also kept in the
     * field.
     */
    private void updateUserInfo(final String openid) {
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    try {
                        // optString gives an empty string instead of throwing when nickname or
                        // avatar is absent, so othergetLoad still runs.
                        JSONObject obj = new JSONObject(response.toString());
                        Log.v("this", "figureurl_qq_2===" + obj.optString("figureurl_qq_2"));
                        othergetLoad(openid, obj.optString("nickname"), obj.optString("figureurl_qq_2"));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            };
            UserInfo mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);
            this.listener = listener;
        }
    }

    /**
     * 第三方登陆
     */
    void othergetLoad(String openId, String nickname, String headImage) {
        // Posts the QQ identity with otherType "2" to the third-party login endpoint; the response
        // handling follows getLoad except for the saved userType.
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("openId", openId);
        ohHttpParams.put("nickname", nickname);
        ohHttpParams.put("headImg", headImage);
        ohHttpParams.put("otherType", "2");
        RequestInfo.initDoPost(this, "https://www.shop.example/api/api/member/otherLogin", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                // The body is parsed twice: once loosely to read status, then into LoginBean for
                // the data fields.
                if (JSON.parseObject(content).getString("status").equals("success")) {
                    LoginBean loginBean = JSON.parseObject(content, LoginBean.class);
                    Tools.setSharedPreferencesValues(LoginActivity.this, "appToken", loginBean.getData().getAppToken());
                    Tools.setSharedPreferencesValues(LoginActivity.this, "phone", loginBean.getData().getPhone());
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userType", "" + loginBean.getData().getUserType());//1普通用户,2商家用户
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userName", loginBean.getData().getUserName());//登录之后的  用户名
                    // Written after the server value above, so the stored userType after a QQ
                    // login is "1".
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userType", "1");//登录之后的  身份

                    // finish() is overridden below, so closing here also hides the soft keyboard.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Every view sends its clicks to onClick; wechatLoginTv and the layout around it get no
     * listener, so only weichat_iv starts WeChat login.
     */
    void addOnclick() {
        includeLayoutLeftIv.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        loginBt.setOnClickListener(this);
        forgetPasswordTv.setOnClickListener(this);
        v_in_iv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        qq_iv.setOnClickListener(this);

        weichat_iv.setOnClickListener(this);

    }

    /**
     * 微信登陆
     */
    private void WXLogin() {
        // Creates and registers the API object on every call, then sends an auth request with
        // snsapi_userinfo scope; this method only sends the request and does not wait for the
        // answer.
        WXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        WXapi.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value travels with the request so the reply can be matched to it.
        req.state = "diandi_wx_login";
        WXapi.sendReq(req);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_layout_left_iv://返回
                // Resets MainActivity.changNum to 0 before opening MainActivity, the same steps
                // the back key takes in onKeyDown.
                MainActivity.changNum = 0;
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.forget_password_tv://忘记密码
                startActivity(new Intent(this, Change_Password_Activity.class));
                break;

            case R.id.login_bt://登录
                // Each empty field shows a toast and breaks out of the switch, so getLoad runs
                // only when both fields hold text.
                if (loginUsernameEdt.getText().toString() == null || loginUsernameEdt.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入用户名/绑定手机/绑定邮箱", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    userName = loginUsernameEdt.getText().toString();
                }
                if (loginPasswordEdt.getText().toString() == null || loginPasswordEdt.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    password = loginPasswordEdt.getText().toString();
                }
                getLoad();

                break;
            case R.id.register_tv://注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;

            case R.id.v_in_iv://可见密码
                // True shows the invisible icon and switches to HideReturnsTransformationMethod to
                // reveal the text; false restores the dot mask.
                if (isChecked) {
                    v_in_iv.setImageResource(R.mipmap.entry_invisible);//否明文
                    //设置EditText文本为可见的
                    loginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    v_in_iv.setImageResource(R.mipmap.entry_visible);
                    //设置EditText文本为加密的
                    loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isChecked = !isChecked;
                break;
            case R.id.weichat_iv:
                WXLogin();//登录微信
                break;
            case R.id.qq_iv:

                // A new Tencent instance is made on each tap; login's onComplete casts the result
                // to JSONObject and hands it to initOpenidAndToken.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this);
                //调用tencent的login方法，得到登录的结果
                mTencent.login(this, "all", new IUiListener() {
                    @Override
                    public void onComplete(Object array) {
                        Toast.makeText(LoginActivity.this, "登陆正在获取用户信息", Toast.LENGTH_LONG).show();
                        JSONObject obj = (JSONObject) array;
                        initOpenidAndToken(obj);
                    }

                    @Override
                    public void onError(UiError uiError) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the password login request. Example: in mode "1" it sends userName and the
     * Tools.setMD5 hash to the member URL; in mode "2" it keeps the business URL, also adds
     * username and hashes with Tools.setDMD5. The body field "type" is "2" in both modes; the mode
     * shows only in URL and hash.
     */
    void getLoad() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("userName", userName);
        ohHttpParams.put("type", "2");
        String url = "https://www.shop.example/api/api/business/appLogin";
        if (type.equals("1")) {
            ohHttpParams.put("password", Tools.setMD5(password));
             url = "https://www.shop.example/api/api/member/login";
        } else {
            ohHttpParams.put("username", userName);
            ohHttpParams.put("password", Tools.setDMD5(password));
        }
        RequestInfo.initDoPost(this, url, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                if (JSON.parseObject(content).getString("status").equals("success")) {
                    LoginBean loginBean = JSON.parseObject(content, LoginBean.class);
                    Tools.setSharedPreferencesValues(LoginActivity.this, "appToken", loginBean.getData().getAppToken());
                    Tools.setSharedPreferencesValues(LoginActivity.this, "phone", loginBean.getData().getPhone());
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userType", "" + loginBean.getData().getUserType());//1普通用户,2商家用户
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userName", loginBean.getData().getUserName());//登录之后的  用户名
                    // Written last, so the stored userType is this screen's mode, "1" or "2", not
                    // the server value saved just above.
                    Tools.setSharedPreferencesValues(LoginActivity.this, "userType", type);//登录之后的  身份

                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns true when a non-empty appToken is stored; otherwise shows a tip, opens this screen
     * from the caller's context and returns false so the caller can stop its own action.
     */
    public static boolean checkLogin(Context context) {
        boolean returnB = true;
        if (AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(context, StaticSetting.appToken))) {
            Tools.showTip(context.getApplicationContext(), "请登录");
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            returnB = false;
        }
        return returnB;
    }

    @Override
    public void finish() {
        // Runs on every closing path: login success, a UserEvent, the back arrow and the back key.
        hintKeyboard();//关闭时收起软键盘
        super.finish();
    }

    /**
     * 检查是否登录
     */
    public static boolean isLogin(Context context) {
        // Same test as checkLogin but with no tip and no navigation.
        return !AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(context, StaticSetting.appToken));
    }

    //通过点击触屏不属于软件盘的点击区域，收软件盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity itself hides the keyboard of the focused view and
        // returns whether it was hidden; with nothing focused the default handling applies.
        if (getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manger.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    //收起软键盘
    private void hintKeyboard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软件盘表示隐藏状态
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //返回键回到首页，菜单键不处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity with changNum reset to 0 instead of the default pop, menu is
        // swallowed, and other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.changNum=0;
            startActivity(new Intent(LoginActivity.this,MainActivity.class));
            finish();

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
