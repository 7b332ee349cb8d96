/*
 * Shows a paged two-column list of cars for sale, filtered and sorted by entries in the shared
 * URLStatics.list, with a horizontal row of removable chips naming the filters in force. Each
 * reload runs getBuyMessage, which starts a request for the price options through getPrice and
 * then posts page pageNumber of ten with the checked filters packed into one JSON string; replies
 * fill or extend the list and set hasmore. changeadapter rebuilds the chips from the filter list,
 * the slider state in URLStatics.seekbarlist and two names held in shared preferences, and drops
 * the chip whose text equals deletestring. Two popups drop below the toolbar, one for price and
 * one for sort order, while brand, filter and search open other screens.
 */
package fragment;

import activity.Brand_Activity;
import activity.Screen_Activity;
import activity.Search_activity;
import activity.Shop_Detailes_activity;

import adapter.Fragment_Shop_Adapter;
import adapter.ShopRecycleAdapter;
import adapter.Shop_Pop_Adapter;
import adapter.Zh_Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bean.Buy_Bean;
import bean.Fragment_ShopBean;
import bean.Shop_Bean;
import bean.ZHW_bean;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.hongmeng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import http.RequestInfo;
import http.URLStatics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import utils.Tools;

import widget.OnRangeChangedListener;
import widget.RangeSeekBar;

//商铺
public class Fragment_Shop extends Fragment_parent implements Fragment_Shop_Adapter.itemImageClick, View.OnClickListener {
    /**
     * Host activity, kept from onAttach and used as the context for layouts, toasts, shared
     * preferences, requests and the window whose size and alpha the popups use.
     */
    Activity activity;

    @Override
    public void onAttach(Context context) {
        // Stored before the super call so activity is set by the time any later lifecycle step
        // reads it.
        activity = (Activity) context;
        super.onAttach(context);
    }

    /**
     * Grid of cars, two per row, fed by adapter.
     */
    @BindView(R.id.shop_recuclerver)
    RecyclerView shopRecuclerver;
    /**
     * Horizontal row of filter chips, fed by shopRecycleAdapter; tapping a chip removes that
     * filter.
     */
    @BindView(R.id.shop_recycle)
    RecyclerView shop_recycle;

    /**
     * Pull-to-refresh and load-more container around the car list.
     */
    @BindView(R.id.refresh_wait)
    SmartRefreshLayout refreshWait;
    /**
     * Binding made in initData and released in onDestroyView.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    /**
     * Label of the sort button; showZHWindows and changeBoole compare entries to its text to mark
     * the chosen order, and most toolbar taps reset it to "智能排序".
     */
    @BindView(R.id.all_text)
    TextView all_text;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.serach_relativelayout)
    RelativeLayout serachRelativelayout;
    @BindView(R.id.brand_layout)
    LinearLayout brandLayout;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    @BindView(R.id.all_layout)
    LinearLayout all_layout;
    /**
     * Hint shown only while changeadapter finds no chip to show.
     */
    @BindView(R.id.hit_text)
    TextView hit_text;

    /**
     * No-result panel, shown when the first page comes back empty or without data; tishi_tv inside
     * it carries the message.
     */
    @BindView(R.id.tishi_layout)
    LinearLayout tishi_layout;
    @BindView(R.id.tishi_tv)
    TextView tishi_tv;


    /**
     * Content view of the price popup; null means the popup is built again on the next opening.
     */
    private View phontoView;
    private View phontoViews;

    /**
     * Price popup, anchored below priceLayout.
     */
    private PopupWindow mPopupWindow;
    /**
     * Sort-order popup, anchored below all_layout, with phontoViews as its content view.
     */
    private PopupWindow mPopupWindows;


    /**
     * Puts the given string in the arguments under "from".
     */
    public static Fragment_Shop newInstance(String s) {
        Fragment_Shop fragment1 = new Fragment_Shop();
        Bundle bundle = new Bundle();
        bundle.putString("from", s);
        fragment1.setArguments(bundle);
        return fragment1;
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initData() {
        // Binding must come first, since cleanList is independent but initRecycle uses the bound
        // views.
        unbinder = ButterKnife.bind(this, contentView);
        cleanList();
        initRecycle();

    }


    /**
     * Registers every filter key as unchecked with an empty value, once: a view made again keeps
     * the filters in force. getBuyMessage sends only checked entries, so the keys are listed here
     * without being sent.
     */
    void cleanList() {
        // Returning here keeps any values and check flags already in the shared list, so filters
        // survive the view being made again.
        if (!URLStatics.list.isEmpty()) {
            return;
        }
        URLStatics.list.add(new Buy_Bean("keywords", "", false));
        URLStatics.list.add(new Buy_Bean("priceStar", "", false));
        URLStatics.list.add(new Buy_Bean("priceEnd", "", false));
        URLStatics.list.add(new Buy_Bean("brandId", "", false));
        URLStatics.list.add(new Buy_Bean("carGearbox", "", false));
        URLStatics.list.add(new Buy_Bean("makeDataStart", "", false));
        URLStatics.list.add(new Buy_Bean("makeDataEnd", "", false));
        URLStatics.list.add(new Buy_Bean("showUsedStart", "", false));
        URLStatics.list.add(new Buy_Bean("showUsedEnd", "", false));
        URLStatics.list.add(new Buy_Bean("modelLiterStart", "", false));
        URLStatics.list.add(new Buy_Bean("modelLiterEnd", "", false));
        URLStatics.list.add(new Buy_Bean("emission_standard", "", false));
        URLStatics.list.add(new Buy_Bean("color", "", false));
        URLStatics.list.add(new Buy_Bean("elding", "", false));
        URLStatics.list.add(new Buy_Bean("countory", "", false));
        URLStatics.list.add(new Buy_Bean("orderby", "", false));
        URLStatics.list.add(new Buy_Bean("carType", "", false));

    }

    /**
     * Wires the five toolbar areas to onClick below.
     */
    @Override
    public void addOnclick() {
        search_layout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        brandLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        all_layout.setOnClickListener(this);
    }


    /**
     * Sets up both recycler views, the chip tap handler and the refresh and load-more handlers; it
     * must run before onResume, whose changeadapter call uses shopRecycleAdapter.
     */
    void initRecycle() {

        GridLayoutManager layoutManage = new GridLayoutManager(activity, 2);
        shop_recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        shopRecuclerver.setLayoutManager(layoutManage);
        shopRecycleAdapter = new ShopRecycleAdapter();
        // A chip tap sets deletestring to the chip's text for the one changeadapter run and clears
        // it right after, so later rebuilds do not remove that chip's filter again; then the list
        // reloads from page 1.
        shopRecycleAdapter.setTextOnclick(new ShopRecycleAdapter.textOnclick() {
            @Override
            public void onclck(String s) {
                deletestring = s;
                changeadapter();
                deletestring = "";
                pageNumber = 1;
                hasmore = true;
                getBuyMessage();

            }
        });
        shop_recycle.setAdapter(shopRecycleAdapter);

        adapter = new Fragment_Shop_Adapter();
        shopRecuclerver.setAdapter(adapter);


        // A pull resets paging and reloads; finishRefresh(2000) ends the indicator after 2000 ms,
        // whether or not the reply has come.
        refreshWait.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                hasmore = true;
                getBuyMessage();
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshWait.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // pageNumber advances before the hasmore check, and getBuyMessage sends the
                // advanced value as "current".
                pageNumber++;
                if (hasmore) {
                    getBuyMessage();
                } else {
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();

                }
                // As with refresh, the footer closes after 2000 ms independently of the request.
                refreshlayout.finishLoadmore(2000);
            }

        });
        adapter.setItemImageClick(this);
    }

    /**
     * Each return to the front rebuilds the chips from the shared filter list with deletestring
     * empty and reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        hasmore = true;
        changeadapter();
        deletestring = "";
        getBuyMessage();
        refreshWait.finishRefresh(2000);

    }

    /**
     * Price options for the popup grid, filled by getPrice; index 0 is the added "不限价格" entry with
     * an empty key and the rest follow in reply order.
     */
    private List<Shop_Bean.DataBean> dataBeans = new ArrayList<>();
    ShopRecycleAdapter shopRecycleAdapter;
    /**
     * Text of the chip to remove on the next changeadapter run, and "" at all other times.
     */
    private String deletestring = "";
    /**
     * Chip texts from the last changeadapter run; getBuyMessage also joins them into the no-result
     * message.
     */
    List<String> historyList = new ArrayList<>();


    /**
     * Rebuilds the chip list in a fixed order: keywords, brand and car type entries in list order,
     * then one price chip. For each checked entry the chip text is compared with deletestring; on
     * a match the entry is unchecked and emptied instead of listed, which is how a chip tap
     * removes its filter.
     */
    public void changeadapter() {
        // Cleared first so each run lists only the filters checked now.
        historyList.clear();
        for (int i = 0; i < URLStatics.list.size(); i++) {

            if (URLStatics.list.get(i).getKey().equals("keywords")) {
                if (URLStatics.list.get(i).isCheck()) {
                    if (deletestring.equals(URLStatics.list.get(i).getValue())) {
                        URLStatics.list.get(i).setCheck(false);
                        URLStatics.list.get(i).setValue("");
                    } else {
                        historyList.add(URLStatics.list.get(i).getValue());
                    }
                }
            }
            // Brand and car type chips show names kept in shared preferences under "brandname" and
            // "carTypename", not the stored value of the entry, so deletestring is compared with
            // those names.
            if (URLStatics.list.get(i).getKey().equals("brandId")) {
                if (URLStatics.list.get(i).isCheck()) {
                    if (deletestring.equals(Tools.getSharedPreferencesValues(activity, "brandname"))) {
                        URLStatics.list.get(i).setCheck(false);
                        URLStatics.list.get(i).setValue("");
                    } else {
                        historyList.add(Tools.getSharedPreferencesValues(activity, "brandname"));
                    }
                }
            }

            if (URLStatics.list.get(i).getKey().equals("carType")) {
                if (URLStatics.list.get(i).isCheck()) {
                    if (deletestring.equals(Tools.getSharedPreferencesValues(activity, "carTypename"))) {
                        URLStatics.list.get(i).setCheck(false);
                        URLStatics.list.get(i).setValue("");
                    } else {
                        historyList.add(Tools.getSharedPreferencesValues(activity, "carTypename"));
                    }
                }
            }

        }
        // Reads the slider state: in seekbarlist the key priceEnd holds the lower price and
        // priceStar the upper one, as onRangeChanged writes them.
        Float min = 0f;
        Float max = 0f;
        boolean hasseek = false;
        for (int j = 0; j < URLStatics.seekbarlist.size(); j++) {
            if (URLStatics.seekbarlist.get(j).getKey().equals("priceEnd")) {
                min = Float.valueOf(URLStatics.seekbarlist.get(j).getValue());
                hasseek = true;
            } else if (URLStatics.seekbarlist.get(j).getKey().equals("priceStar")) {
                max = Float.valueOf(URLStatics.seekbarlist.get(j).getValue());
                hasseek = true;
            }
        }

        if (hasseek) {
            // The chip text matches when it is built from the stored values as the slider writes
            // them, e.g. "10.00-25.00万元", or "10.00万元以上" with the upper thumb at the top. Only
            // then is the slider state cleared: each key is blanked to "" so later lookups by key
            // no longer find it.
            if (deletestring.equals(String.format("%.2f-%.2f万元", min, max))
                    || deletestring.equals(String.format("%.2f万元以上", min))) {

                for (int j = 0; j < URLStatics.seekbarlist.size(); j++) {
                    if (URLStatics.seekbarlist.get(j).getKey().equals("priceEnd")) {
                        URLStatics.seekbarlist.get(j).setCheck(false);
                        URLStatics.seekbarlist.get(j).setValue("0");
                        URLStatics.seekbarlist.get(j).setKey("");
                        chechitemt = 0;

                    } else if (URLStatics.seekbarlist.get(j).getKey().equals("priceStar")) {
                        URLStatics.seekbarlist.get(j).setCheck(false);
                        URLStatics.seekbarlist.get(j).setValue("0");
                        URLStatics.seekbarlist.get(j).setKey("");
                        chechitemt = 0;

                    }
                }
            }
        }


        // Price bounds from the filter list itself; only checked entries count, so an unchecked
        // bound stays "".
        String priceStar = "", priceEnd = "";
        for (int i = 0; i < URLStatics.list.size(); i++) {
            if (URLStatics.list.get(i).isCheck()) {
                if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                    priceStar = URLStatics.list.get(i).getValue();
                }
                if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                    priceEnd = URLStatics.list.get(i).getValue();
                }
            }
        }
        // With an upper bound the chip reads "start-end万元", e.g. "10.00-30.00万元"; with only a
        // lower bound it reads "start万元以上". Removing either chip unchecks and empties both bounds
        // and sets chechitemt to 0, so the popup next marks the "不限价格" option.
        if (!Tools.isEmpty(priceEnd)) {
            if (deletestring.equals(priceStar + "-" + priceEnd + "万元")) {
                for (int i = 0; i < URLStatics.list.size(); i++) {
                    if (URLStatics.list.get(i).isCheck()) {
                        if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;

                        }
                        if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;

                        }
                    }
                }
            } else {
                historyList.add(priceStar + "-" + priceEnd + "万元");
            }
        } else if (!Tools.isEmpty(priceStar)) {
            if (deletestring.equals(priceStar + "万元以上")) {
                for (int i = 0; i < URLStatics.list.size(); i++) {
                    if (URLStatics.list.get(i).isCheck()) {
                        if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;
                        }
                        if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;
                        }
                    }
                }
            } else {
                historyList.add(priceStar + "万元以上");
            }

        }
        // The hint and the chips are exclusive: one chip or more hides hit_text.
        if (historyList.size() > 0) {
            hit_text.setVisibility(View.GONE);
        } else {
            hit_text.setVisibility(View.VISIBLE);

        }
        // Duplicates are dropped before display, e.g. when a keyword equals a brand name.
        shopRecycleAdapter.setStringList(removeDuplicate(historyList));
    }

    /**
     * Keeps the first occurrence of each string in its original order, e.g. ["a", "b", "a"]
     * becomes ["a", "b"]; the given list is changed in place and returned.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Page to request next, counted from 1; every full reload sets it back to 1.
     */
    private int pageNumber = 1;

    /**
     * Posts one page request. Only checked entries of the shared list are sent, packed into one
     * JSON object under "paramsStr"; page size is fixed at 10 and the page number goes as
     * "current".
     */
    void getBuyMessage() {


        // Reloads the price options alongside each list request; the two replies may come back in
        // either order.
        getPrice();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("size", "10");
        ohHttpParams.put("current", "" + pageNumber);

        // Example: with only keywords checked as suv the string grows to {"keywords":"suv", and
        // the trailing comma is then swapped for }. With nothing checked it stays "{", length 1,
        // and paramsStr is not sent at all.
        String paramsStr = "{";
        for (int i = 0; i < URLStatics.list.size(); i++) {
            if (URLStatics.list.get(i).isCheck()) {
                // keys and values are JSON-escaped so user input cannot break the object
                paramsStr += JSON.toJSONString(String.valueOf(URLStatics.list.get(i).getKey())) + ":"
                        + JSON.toJSONString(String.valueOf(URLStatics.list.get(i).getValue())) + ",";
            }
        }
        if (paramsStr.length() > 2) {
            paramsStr = paramsStr.substring(0, paramsStr.length() - 1);
            paramsStr += "}";
            Log.v("this", "paramsStr==" + paramsStr);
            ohHttpParams.put("paramsStr", "" + paramsStr);
        }
        Log.v("this", "pageNumber==" + pageNumber);
        // Both callbacks that could report failure or the end of the request do nothing, so on
        // failure the list and paging stay as they were.
        RequestInfo.initDoPost(activity, "http://api.carshop.example/api/api/used/car/buy/list", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }

            @Override
            public void onSuccess(String result) {
                // A reply that comes after the view is gone (its views unbound) is dropped.
                if (getView() == null) {
                    return;
                }
                // Replies whose status is not "success" are ignored, leaving the current list in
                // place.
                if (JSON.parseObject(result).getString("status").equals("success")) {
                    Fragment_ShopBean shopBean = JSON.parseObject(result, Fragment_ShopBean.class);
                    if (shopBean.getData() != null) {
                        // Page 1 starts a new list so a reload replaces the old cars; later pages
                        // append to it.
                        if (pageNumber == 1) {
                            data = new ArrayList<>();
                        }
                        // A page shorter than the page size of 10 is taken as the last, which
                        // stops further load-more requests.
                        if (shopBean.getData().size() < 10) {
                            hasmore = false;
                        }

                        // An empty later page changes nothing on screen; an empty first page
                        // clears the list and shows the no-result panel.
                        if (shopBean.getData().size() > 0) {
                            data.addAll(shopBean.getData());
                            adapter.setData(data);
                            tishi_layout.setVisibility(View.GONE);
                        } else if (pageNumber == 1) {
                            // data is the new empty list made above, so the grid is emptied.
                            adapter.setData(data);
                            tishi_layout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null data field means no result: no car is listed, and the hint lists
                        // the active chips joined by commas.
                        hasmore = false;
                        adapter.setData(data = new ArrayList<>());
                        tishi_layout.setVisibility(View.VISIBLE);
                        String history = "";
                        for (int i = 0; i < historyList.size(); i++) {
                            if (i == (historyList.size() - 1)) {
                                history += historyList.get(i);
                            } else {
                                history += historyList.get(i) + ",";
                            }
                        }
                        if (!Tools.isEmpty(history)) {
                            tishi_tv.setText("没有找到你想要的" + " \"" + history + "\"");
                        } else {
                            tishi_tv.setText("没有找到你想要的" + "");
                        }
                        Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the price options for the popup into dataBeans and, when the shared preference "open"
     * is "open", clears every filter and opens the price popup once, then empties that preference
     * so it happens only once per setting.
     */
    void getPrice() {
        // Emptied at once, so until the reply arrives showPopWindows finds no options and returns
        // without opening.
        dataBeans.clear();
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("code", "listSearchCarPrice");
        RequestInfo.initDoPost(activity, "http://api.carshop.example/api/api/sys/dict/detail/data/code", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {

            }

            @Override
            public void onSuccess(String result) {
                if (getView() == null) {
                    return;
                }
                // The check reads a "success" flag here, unlike the "status" string of the list
                // reply.
                if (JSON.parseObject(result).getBoolean("success")) {
                    Shop_Bean shop_bean = JSON.parseObject(result, Shop_Bean.class);
                    // Two requests may have been sent before their replies: the last one fills it.
                    dataBeans.clear();
                    // The extra first option has an empty key and stands for no price limit;
                    // chechitemt 0 points to it.
                    Shop_Bean.DataBean dataBean = new Shop_Bean.DataBean();
                    dataBean.setK("");
                    dataBean.setV("不限价格");
                    dataBeans.add(dataBean);
                    dataBeans.addAll(shop_bean.getData());

                    // The null check comes first because equals is called on the stored value.
                    if (Tools.getSharedPreferencesValues(activity, "open") != null) {
                        if (Tools.getSharedPreferencesValues(activity, "open").equals("open")) {
                            all_text.setText("智能排序");
                            all_text.setTextColor(Color.parseColor("#333333"));
                            for (int i = 0; i < URLStatics.list.size(); i++) {
                                URLStatics.list.get(i).setValue("");
                                URLStatics.list.get(i).setCheck(false);
                            }
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                phontoView = null;
                                mPopupWindow.dismiss();
                            } else {
                                showPopWindows();
                            }
                            // Reset so the next reply does not clear the filters and open the
                            // popup again.
                            Tools.setSharedPreferencesValues(activity, "open", "");
                        }

                    }
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Cars shown in the grid, across all pages loaded since the last page-1 reload.
     */
    private List<Fragment_ShopBean.DataBean> data = new ArrayList<>();
    Fragment_Shop_Adapter adapter;

    /**
     * Releases the bindings; the reply handlers check getView() so they do not touch views after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Tap on a car: opens its detail screen with the given id as the "id" extra.
     */
    @Override
    public void onclcik(String id) {
        startActivity(new Intent(activity, Shop_Detailes_activity.class).putExtra("id", id));
    }

    /**
     * Price, brand, filter and search taps reset the sort label to "智能排序" before acting; the sort
     * button toggles its own popup instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.price_layout:
                all_text.setText("智能排序");
                all_text.setTextColor(Color.parseColor("#333333"));
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    phontoView = null;
                    mPopupWindow.dismiss();
                } else {
                    showPopWindows();
                }
                break;
            case R.id.brand_layout:
                all_text.setText("智能排序");
                all_text.setTextColor(Color.parseColor("#333333"));
                startActivity(new Intent(activity, Brand_Activity.class));
                break;
            case R.id.filter_layout:
                all_text.setText("智能排序");
                all_text.setTextColor(Color.parseColor("#333333"));
                startActivity(new Intent(activity, Screen_Activity.class));
                break;

            // A second tap while the sort popup shows closes it and drops its view so the next
            // opening rebuilds the marks.
            case R.id.all_layout:
                if (mPopupWindows != null && mPopupWindows.isShowing()) {
                    mPopupWindows.dismiss();
                    phontoViews = null;
                } else {
                    showZHWindows();
                }
                break;
            // Before opening search, the keyword value is emptied, both price bounds are unchecked
            // and emptied, and all slider state is blanked, so price filters start over after a
            // new search.
            case R.id.search_layout:
                all_text.setText("智能排序");
                all_text.setTextColor(Color.parseColor("#333333"));
                for (int i = 0; i < URLStatics.list.size(); i++) {
                    if (URLStatics.list.get(i).getKey().equals("keywords")) {
                        URLStatics.list.get(i).setValue("");

                    }
                }

                for (int i = 0; i < URLStatics.list.size(); i++) {

                    if (URLStatics.list.get(i).isCheck()) {
                        if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;

                        }
                        if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                            URLStatics.list.get(i).setCheck(false);
                            URLStatics.list.get(i).setValue("");
                            chechitemt = 0;

                        }
                    }

                }
                // Blanking the key as well keeps later lookups by key from finding these entries
                // and parsing their empty values.
                for (int j = 0; j < URLStatics.seekbarlist.size(); j++) {
                    URLStatics.seekbarlist.get(j).setValue("");
                    URLStatics.seekbarlist.get(j).setKey("");
                    URLStatics.seekbarlist.get(j).setCheck(false);

                }
                startActivity(new Intent(activity, Search_activity.class));
                break;
        }
    }

    /**
     * Index of the price option marked in the popup grid, 0 being "不限价格"; reset to 0 whenever a
     * price filter is removed.
     */
    private int chechitemt = 0;

    /**
     * Builds the price popup when phontoView is null, or reopens the existing one. The grid lists
     * dataBeans, the slider is scaled to the first part, split on "-", of the last option's key,
     * and both confirm and an option tap close the popup, rebuild the chips and reload page 1.
     */
    private void showPopWindows() {

        // A null view means the popup must be built again. Every dismiss path nulls it, a tap
        // outside and back through the dismiss listener, so the next opening picks up the
        // current chechitemt, slider values and options.
        if (phontoView == null) {
            // price options are not loaded yet
            if (dataBeans.isEmpty()) {
                return;
            }
            phontoView = LayoutInflater.from(activity).inflate(R.layout.choose_photo, null);
            TextView price_tv = phontoView.findViewById(R.id.price_tv);
            RangeSeekBar seekbar = phontoView.findViewById(R.id.seekbar);

            final TextView confirm_tv = phontoView.findViewById(R.id.confirm_tv);
            final TextView seek_tv2 = phontoView.findViewById(R.id.seek_tv2);
            final TextView seek_tv3 = phontoView.findViewById(R.id.seek_tv3);
            final TextView seek_tv4 = phontoView.findViewById(R.id.seek_tv4);
            final TextView seek_tv5 = phontoView.findViewById(R.id.seek_tv5);


            RecyclerView recyclerView = phontoView.findViewById(R.id.choose_clerView);
            GridLayoutManager layoutManage = new GridLayoutManager(activity, 3);
            recyclerView.setLayoutManager(layoutManage);

            Shop_Pop_Adapter shop_pop_adapter = new Shop_Pop_Adapter();
            if (dataBeans != null) {
                shop_pop_adapter.setData(dataBeans);
                // The last option's key gives the top of the slider scale: num[0] is the price
                // that 100 on the slider stands for.
                String[] num = dataBeans.get(dataBeans.size() - 1).getK().split("-");
                boolean hasseek = false;
                Float min = 0f;
                Float max = 0f;
                // Restores the thumbs from the stored slider state, priceEnd being the lower price
                // and priceStar the upper.
                for (int j = 0; j < URLStatics.seekbarlist.size(); j++) {
                    if (num.length > 0) {
                        if (URLStatics.seekbarlist.get(j).getKey().equals("priceEnd")) {
                            min = Float.valueOf(URLStatics.seekbarlist.get(j).getValue());
                            hasseek = true;
                        } else if (URLStatics.seekbarlist.get(j).getKey().equals("priceStar")) {
                            max = Float.valueOf(URLStatics.seekbarlist.get(j).getValue());
                            hasseek = true;
                        }
                    }
                }
                if (hasseek) {
                    // Prices become slider positions out of 100: with num[0] = 50, stored 10 and
                    // 30 give thumbs at 20 and 60.
                    seekbar.setValue(100 * min / Float.valueOf(num[0]), 100 * max / Float.valueOf(num[0]));
                    price_tv.setText(min + "-" + max);
                } else {

                    price_tv.setText("不限");
                }
                if (num.length > 0) {
                    // Four tick labels split the scale into fifths: with num[0] = 50 they read
                    // "10.00", "20.00", "30.00" and "40.00".
                    Float numa = Float.valueOf(num[0]) / 5;

                    String result2 = String.format("%.2f", numa);
                    String result3 = String.format("%.2f", (numa * 2));
                    String result4 = String.format("%.2f", (numa * 3));
                    String result5 = String.format("%.2f", (numa * 4));

                    seek_tv2.setText(result2 + "");
                    seek_tv3.setText(result3 + "");
                    seek_tv4.setText(result4 + "");
                    seek_tv5.setText(result5 + "");
                } else {
                    return;
                }
            }

            // Marks the last chosen option; chechitemt is 0 after any price filter was removed.
            shop_pop_adapter.setChechitemt(chechitemt);

            // An option tap records its position, closes the popup and reloads; what it writes to
            // the filters is left to the adapter.
            shop_pop_adapter.setShopOnclick(new Shop_Pop_Adapter.shopOnclick() {
                @Override
                public void onshClick(int position) {
                    chechitemt = position;
                    phontoView = null;
                    mPopupWindow.dismiss();
                    pageNumber = 1;
                    hasmore = true;
                    changeadapter();
                    getBuyMessage();
                }
            });

            recyclerView.setAdapter(shop_pop_adapter);
            // Each thumb move writes the range straight into the shared filter list and the slider
            // state; the list reloads only on confirm or an option tap.
            seekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                    String resultmin, resultmax;
                    // Thumb positions out of 100 are turned back into prices on the same scale as
                    // when the popup was built.
                    String[] num = dataBeans.get(dataBeans.size() - 1).getK().split("-");
                    resultmin = String.format("%.2f", (min / 100 * Float.valueOf(num[0])));
                    resultmax = String.format("%.2f", (max / 100 * Float.valueOf(num[0])));
                    // A range whose upper thumb sits at the scale top, or at 0, has no upper price
                    // limit: price_tv reads "不限", priceEnd is emptied and priceStar holds the lower
                    // thumb. With num[0] = 50 and thumbs at 20 and 60, the filter becomes
                    // "10.00" to "30.00".
                    if ((max / 100 * Float.valueOf(num[0])) != Float.valueOf(num[0]) && max != 0) {

                        // Moving into a bounded range checks both price bounds and unchecks every
                        // other entry of the shared list, keywords, brand and sort order included,
                        // while their values stay.
                        price_tv.setText(resultmin + "-" + resultmax + "万");
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                                URLStatics.list.get(i).setValue("" + resultmax);
                                URLStatics.list.get(i).setCheck(true);

                            } else if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                URLStatics.list.get(i).setValue("" + resultmin);
                                URLStatics.list.get(i).setCheck(true);

                            } else {
                                URLStatics.list.get(i).setCheck(false);

                            }
                        }
                    } else {

                        price_tv.setText("不限");
                        for (int i = 0; i < URLStatics.list.size(); i++) {
                            if (URLStatics.list.get(i).getKey().equals("priceEnd")) {
                                URLStatics.list.get(i).setValue("");
                            } else if (URLStatics.list.get(i).getKey().equals("priceStar")) {
                                // The lower thumb still sets the lower bound: "X万元以上".
                                URLStatics.list.get(i).setValue(resultmin);
                                URLStatics.list.get(i).setCheck(true);
                            }
                        }
                    }
                    // Both slider values are written on every move, whatever branch set the filter
                    // list above.
                    boolean hasvalue = false;
                    for (int i = 0; i < URLStatics.seekbarlist.size(); i++) {
                        if (URLStatics.seekbarlist.get(i).getKey().equals("priceEnd")) {
                            URLStatics.seekbarlist.get(i).setValue(resultmin);
                            // The price keys are stored: they are appended only when not found,
                            // and later moves overwrite them by key.
                            hasvalue = true;
                        }
                        if (URLStatics.seekbarlist.get(i).getKey().equals("priceStar")) {
                            URLStatics.seekbarlist.get(i).setValue(resultmax);
                        }
                    }
                    if (!hasvalue) {
                        Buy_Bean buy_bean = new Buy_Bean("priceEnd", resultmin, false);
                        Buy_Bean buy_bean1 = new Buy_Bean("priceStar", resultmax, false);
                        URLStatics.seekbarlist.add(buy_bean);
                        URLStatics.seekbarlist.add(buy_bean1);
                    }

                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                }
            });
            // Confirm closes the popup, drops its view so it is built fresh next time, and reloads
            // page 1 with the new chips.
            confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    phontoView = null;
                    pageNumber = 1;
                    hasmore = true;
                    changeadapter();
                    getBuyMessage();
                }
            });

            // Full display width and height minus 50 pixels; showAsDropDown below resets the
            // height on newer platform versions.
            mPopupWindow = new PopupWindow(phontoView, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - 50);
            // Covers closing by a tap outside or by back as well, so every closing leaves
            // phontoView null.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    phontoView = null;
                }
            });

        }
        // A background drawable together with focusable lets a tap outside or back close the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        // Opened below the price button by the helper that adjusts the height.
        showAsDropDown(mPopupWindow, priceLayout, 0, 0);
    }

    /**
     * Builds the sort popup when phontoViews is null, or reopens the one already built. Its six
     * fixed orders are marked against the current label, and a tap sets the "orderby" entry,
     * reloads page 1 and closes the popup.
     */
    private void showZHWindows() {
        if (phontoViews == null) {
            phontoViews = LayoutInflater.from(activity).inflate(R.layout.synthesizepopupwindows, null);
            ListView pop_listview = phontoViews.findViewById(R.id.pop_listview);
            // List position is the order code used in the tap handler, so new entries must keep
            // index and order value in step.
            final List<ZHW_bean> stringList = new ArrayList<>();
            stringList.add(new ZHW_bean("智能排序", false));
            stringList.add(new ZHW_bean("价格最低", false));
            stringList.add(new ZHW_bean("价格最高", false));
            stringList.add(new ZHW_bean("车龄最短", false));
            stringList.add(new ZHW_bean("里程最少", false));
            stringList.add(new ZHW_bean("最新发布", false));

            // Marks the entry whose name equals the current label, if any.
            changeBoole(stringList);

            Zh_Adapter zh_adapter = new Zh_Adapter(stringList);
            pop_listview.setAdapter(zh_adapter);
            pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The label is set before changeBoole so the tapped entry becomes the marked
                    // one.
                    all_text.setText("" + stringList.get(i).getName());
                    all_text.setTextColor(Color.parseColor("#EA4235"));
                    changeBoole(stringList);
                    for (int j = 0; j < URLStatics.list.size(); j++) {
                        if (URLStatics.list.get(j).getKey().equals("orderby")) {
                            // List index maps to the orderby value. Index 0 empties the value but
                            // leaves its check flag. The other filters stay in force, as their
                            // chips show.
                            if (i == 0) {
                                URLStatics.list.get(j).setValue("");
                            } else if (i == 1) {
                                URLStatics.list.get(j).setCheck(true);
                                URLStatics.list.get(j).setValue("sell_price asc");
                            } else if (i == 2) {
                                URLStatics.list.get(j).setCheck(true);
                                URLStatics.list.get(j).setValue("sell_price desc");
                            } else if (i == 3) {
                                URLStatics.list.get(j).setCheck(true);
                                URLStatics.list.get(j).setValue("make_date desc");
                            } else if (i == 4) {
                                URLStatics.list.get(j).setCheck(true);
                                URLStatics.list.get(j).setValue("show_used asc");
                            } else if (i == 5) {
                                URLStatics.list.get(j).setCheck(true);
                                URLStatics.list.get(j).setValue("create_time desc");
                            }
                        }
                    }
                    // Paging resets so the new order starts from the first page.
                    pageNumber = 1;
                    hasmore = true;
                    getBuyMessage();
                    // Dropped before dismissing so the next opening builds the list again with the
                    // new mark.
                    phontoViews = null;
                    mPopupWindows.dismiss();
                }
            });
            // Same sizing as the price popup; no dismiss listener is set here, so only a choice or
            // a second tap on the sort button drops phontoViews.
            mPopupWindows = new PopupWindow(phontoViews, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight() - 50);

        }
        // As for the price popup, this lets a tap outside or back close it.
        mPopupWindows.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindows.setFocusable(true);
        showAsDropDown(mPopupWindows, all_layout, 0, 0);

    }

    /**
     * Sets each entry's check flag by comparing its name with all_text's current text; at most one
     * matches when names are distinct. The same list is changed and returned.
     */
    private List<ZHW_bean> changeBoole(List<ZHW_bean> stringList) {
        for (int i = 0; i < stringList.size(); i++) {
            if (all_text.getText().toString().equals(stringList.get(i).getName())) {
                stringList.get(i).setIscheck(true);
            } else {
                stringList.get(i).setIscheck(false);
            }
        }
        return stringList;
    }

    /**
     * False once a page shorter than 10 or a reply without data came back; load-more then only
     * shows a toast.
     */
    private boolean hasmore = true;

    /**
     * Shows the popup below the anchor with the given offsets, first fitting its height to the
     * space under the anchor on platform versions from N.
     */
    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Space left below the anchor: screen height in pixels minus the bottom of the
            // anchor's visible rectangle, e.g. 1920 - 300 = 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            // Older versions keep the height the popup was created with.
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Sets the activity window's alpha from 0 to 1; both popups pass 1f, leaving the window fully
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
