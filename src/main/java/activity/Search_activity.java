/*
 * Runs a search screen that offers server-fetched hot words and a locally saved search history,
 * and turns the chosen term into a filter. A term can come from three places: typing it and
 * pressing the keyboard's search action, tapping a hot word, or tapping a history entry. Each path
 * writes the term into the "keywords" entry of the shared URLStatics.list, unchecks every other
 * entry, and closes the screen. History is kept as one comma-joined string under the preferences
 * key "hostory", and notifyHostory rebuilds the list from it. onCreate must bind views before
 * addOnclike and initData touch them.
 */
package activity;

import adapter.Search_Hostory_Adapter;
import adapter.Serach_hot_Adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.Search_Hot_Bean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hongmeng.R;

import http.RequestInfo;
import http.URLStatics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import myself.LastInputEditText;

import utils.Tools;

/**
 * Implements the two adapter callback interfaces so that taps on hot words and history items come
 * back to hotclick and hostclick.
 */
public class Search_activity extends AppCompatActivity implements View.OnClickListener, Serach_hot_Adapter.Hotonclcik, Search_Hostory_Adapter.HostoryOnclick {
    @BindView(R.id.login_username_edt)
    LastInputEditText loginUsernameEdt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.serach_relativelayout)
    RelativeLayout serachRelativelayout;
    @BindView(R.id.hot_recycle)
    RecyclerView hotRecycle;
    @BindView(R.id.hostory_recycle)
    RecyclerView hostoryRecycle;
    @BindView(R.id.delete_tv)
    TextView delete_tv;

    /**
     * Starts empty and is filled only when getBuyMessage's request succeeds.
     */
    Serach_hot_Adapter adapter;

    /**
     * Must be assigned before notifyHostory runs, because notifyHostory writes into it.
     */
    Search_Hostory_Adapter search_hostory_adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earch_activity);
        // Fills the @BindView fields; addOnclike and initData dereference them, so this call has
        // to come first.
        ButterKnife.bind(this);
        addOnclike();
        initData();

    }

    void initData() {
        /**
         * 热搜
         */
        adapter = new Serach_hot_Adapter();
        adapter.setHotonclcik(this);
        hotRecycle.setAdapter(adapter);
        /**
         *  历史
         */
        search_hostory_adapter = new Search_Hostory_Adapter();
        search_hostory_adapter.setHostoryOnclick(this);
        hostoryRecycle.setAdapter(search_hostory_adapter);
        // Safe to call only from this point on, since search_hostory_adapter was created just
        // above.
        notifyHostory();
        // The request is asynchronous, so the screen first shows without hot words.
        getBuyMessage();
    }

    void addOnclike() {
        cancelTv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        // Wrapping row flex layout places the word chips left to right and moves to a new line
        // when a row is full, so words of different lengths pack like tags.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        hotRecycle.setLayoutManager(layoutManager);

        // A second manager instance is needed because a RecyclerView rejects a LayoutManager that
        // is already attached to another RecyclerView.
        FlexboxLayoutManager layoutManagera = new FlexboxLayoutManager();
        layoutManagera.setFlexWrap(FlexWrap.WRAP);
        layoutManagera.setFlexDirection(FlexDirection.ROW);
        layoutManagera.setAlignItems(AlignItems.STRETCH);
        layoutManagera.setJustifyContent(JustifyContent.FLEX_START);
        hostoryRecycle.setLayoutManager(layoutManagera);
        loginUsernameEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索功能
                    String mecha = null;
                    if (Tools.getSharedPreferencesValues(Search_activity.this, "hostory") != null) {
                        mecha = Tools.getSharedPreferencesValues(Search_activity.this, "hostory");
                    }
                    // Empty input stores nothing and keeps the screen open, yet true is still
                    // returned, so the action counts as handled.
                    if (loginUsernameEdt.getText() == null || loginUsernameEdt.getText().toString().equals("")) {

                    } else {
                        // Appends with a comma. For example, stored "a,b" plus input "c" gives
                        // "a,b,c". Repeats are appended too and are removed only when the list is
                        // shown. A term containing a comma, such as "x,y", comes back as two
                        // entries.
                        if (mecha == null || mecha.equals("")) {
                            Tools.setSharedPreferencesValues(Search_activity.this, "hostory", loginUsernameEdt.getText().toString());
                        } else {
                            mecha = mecha + "," + loginUsernameEdt.getText().toString();
                            Tools.setSharedPreferencesValues(Search_activity.this, "hostory", mecha.toString());
                        }
                        // Redraws the history before the activity closes.
                        notifyHostory();
                        // Marks only the "keywords" entry as checked with the typed text. Other
                        // entries keep their values but are unchecked.
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("keywords")) {
                                URLStatics.list.get(i).setValue(loginUsernameEdt.getText().toString() + "");
                                URLStatics.list.get(i).setCheck(true);
                            } else {
                                URLStatics.list.get(i).setCheck(false);
                            }
                        }
                        // The choice is passed on only through the shared URLStatics.list; no
                        // result intent is set.
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Rebuilds the history list from preferences. A missing or empty string gives an empty list
     * and hides the delete button; INVISIBLE keeps its space in the layout. Otherwise "a,b,a"
     * splits to [a, b, a] and is shown as [a, b].
     */
    void notifyHostory() {
        String mecha = Tools.getSharedPreferencesValues(this, "hostory");
        if (mecha == null || mecha.equals("")) {
            search_hostory_adapter.setHistoryList(new ArrayList<String>());
            delete_tv.setVisibility(View.INVISIBLE);
        } else {
            // String.split drops trailing empty pieces, so "a,b," gives [a, b], while "a,,b" keeps
            // an empty middle entry.
            String[] xueHaoGroup = mecha.split(",");
            List<String> historyList = new ArrayList<>();
            for (int i = 0; i < xueHaoGroup.length; i++) {
                historyList.add(xueHaoGroup[i]);
            }
            search_hostory_adapter.setHistoryList(removeDuplicate(historyList));
            delete_tv.setVisibility(View.VISIBLE);

        }

    }
    /**
     *  去重复
     * @param list
     * @return
     */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps the first occurrence of each string in its original order. The given
        // list is cleared and refilled in place and then returned, so the caller must pass a
        // mutable list.
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }


    /**
     * Posts with no parameters and parses the reply twice: once to read "status", then in full
     * into Search_Hot_Bean. Only "success" updates the hot list; failures and other statuses leave
     * it unchanged.
     */
    void getBuyMessage() {
        OhHttpParams ohHttpParams = new OhHttpParams();
        RequestInfo.initDoPost(this, "http://api.example/api/api/used/car/hot/word", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                String status = JSON.parseObject(content).getString("status");
                if (status.equals("success")) {
                    Search_Hot_Bean search_hot_bean = JSON.parseObject(content, Search_Hot_Bean.class);
                    adapter.setData(search_hot_bean.getData());
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Cancel closes without touching URLStatics.list. Delete stores an empty string, which
        // notifyHostory treats the same as no history.
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.delete_tv:
                Tools.setSharedPreferencesValues(this, "hostory", "");
                notifyHostory();
                break;
        }
    }

    /**
     * Applies the tapped hot word exactly as a typed search would, but does not add it to the
     * saved history.
     */
    @Override
    public void hotclick(String s) {
        for (int i = 0; i < URLStatics.list.size(); i++) {
            if (URLStatics.list.get(i).getKey().equals("keywords")) {
                URLStatics.list.get(i).setValue(s + "");
                URLStatics.list.get(i).setCheck(true);
            } else {
                URLStatics.list.get(i).setCheck(false);
            }
        }
        finish();
    }

    /**
     * Applies a tapped history entry the same way; the entry is not appended to the history again.
     */
    @Override
    public void hostclick(String s) {
        for (int i = 0; i < URLStatics.list.size(); i++) {
            if (URLStatics.list.get(i).getKey().equals("keywords")) {
                URLStatics.list.get(i).setValue(s + "");
                URLStatics.list.get(i).setCheck(true);
            } else {
                URLStatics.list.get(i).setCheck(false);
            }
        }
        finish();
    }
}
