/*
 * Lets the user pick a brand from two server lists. The hot brands fill a five-column grid. The
 * full list is turned into sort rows, each with the first letter of its spelling or "#", sorted
 * and shown in a ListView. Touching a side-bar letter scrolls the page to the first row with that
 * letter. Tapping a row writes the brand's id into the brandId entry of URLStatics.list, marks
 * only that entry checked, saves the name under brandname and closes the picker.
 */
package activity;

import adapter.Brand_Adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.Brand_List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.hongmeng.R;

import http.RequestInfo;
import http.URLStatics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sortlist.CharacterParser;
import sortlist.PinyinComparator;
import sortlist.SideBar;
import sortlist.SortAdapter;
import sortlist.SortModel;

import utils.ScreenUtils;
import utils.Tools;

/**
 * 功能描述：品牌选择
 */
public class Brand_Activity  extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.include_layout_left_iv)
    ImageView includeLayoutLeftIv;
    @BindView(R.id.include_layout_left_tv)
    TextView includeLayoutLeftTv;
    @BindView(R.id.include_title_name_tv)
    TextView includeTitleNameTv;
    @BindView(R.id.include_layout_right_iv)
    ImageView includeLayoutRightIv;
    @BindView(R.id.include_layout_right_tv)
    TextView includeLayoutRightTv;
    @BindView(R.id.brand_recycleview)
    RecyclerView brandRecycleview;
    Brand_Adapter brand_adapter;
    @BindView(R.id.sortlist)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Supplies the spelling whose first letter becomes each row's sort letter in filledData().
     */
    CharacterParser characterParser;
    /**
     * Full brand list as sort rows, put in pinyinComparator order before it reaches the adapter.
     */
    private List<SortModel>  SourceDateList;
    private PinyinComparator pinyinComparator;
    /**
     * Null until the full brand list arrives. The side-bar listener checks for that, and row
     * clicks can only happen once it is set.
     */
    private SortAdapter adapter;
    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;
    @BindView(R.id.titleView)
    View titleView;

    /**
     * Full brand list response kept by getPPlist().
     */
    Brand_List brandList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_activity);
        ButterKnife.bind(this);
        addOnclick();
        initData();
    }
    void addOnclick(){
        includeLayoutLeftIv.setOnClickListener(this);
    }
    private void initData() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Position is the first row whose sort letter matches the touched letter, or -1
                // when none does or the full list has not come.
                int position = adapter == null ? -1 : adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    Log.v("this","position=="+position);
                    // The scroll offset is row height times row index, so 120 px rows and position
                    // 3 give 360. The screen-height term is multiplied by 0 and adds nothing.
                    scroll_view.scrollTo(0,adapter.getHeight()*position+ ScreenUtils.getScreenHeight(Brand_Activity.this)*0);
                }
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the brandId entry as checked, storing the chosen row's id as a string
                // and saving its name under brandname. Every other entry is unchecked, so the new
                // selection replaces any earlier one.
                for (int i = 0;i<URLStatics.list.size();i++){
                    if (URLStatics.list.get(i).getKey().equals("brandId") ){
                        URLStatics.list.get(i).setValue(((SortModel) adapter.getItem(position)).getId()+"");
                        URLStatics.list.get(i).setCheck(true);
                        Tools.setSharedPreferencesValues(Brand_Activity.this, "brandname", ((SortModel) adapter.getItem(position)).getName());

                    }else {
                        URLStatics.list.get(i).setCheck(false);
                    }
                }
                finish();
            }
        });
        // Hot brands show in a five-column grid above the alphabetical list.
        brandRecycleview.setLayoutManager(new GridLayoutManager(this,5));
        brand_adapter = new Brand_Adapter(this);
        brandRecycleview.setAdapter(brand_adapter);
        // The two requests run independently and fill different views, so their responses can
        // arrive in either order.
        getHost();
        getPPlist();
    }
    /**
     * Maps each brand to a sort row with its name, its id as text and a sort letter. The letter is
     * the first character of the parser's spelling, uppercased, kept if it is A to Z and replaced
     * by "#" otherwise. For example, a spelling that starts with "a" gives "A", and one that
     * starts with "3" gives "#".
     */
    private List<SortModel> filledData(List<Brand_List.DataBean> data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();
        for (int i = 0; i < data.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data.get(i).getName());
            sortModel.setId(data.get(i).getId()+"");
            String sortString = characterParser.getSelling(data.get(i).getName()).substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }
    /**
     * Fetches every brand. On success it builds and sorts the rows and installs the SortAdapter. A
     * failure or non-success status leaves the list empty and the side bar does nothing.
     */
    void getPPlist(){
        OhHttpParams ohParam = new OhHttpParams();
        RequestInfo.initDoPost(Brand_Activity.this, "http://www.brandshop.example/api/api/brand/all/list", ohParam, new OhStringCallbackListener() {
            @Override
            public void onFailure(final int code, final String content, final Throwable error) {

            }

            @Override
            public void onSuccess(final String content) {
                if (JSON.parseObject(content).getString("status").equals("success")) {
                     brandList = JSON.parseObject(content, Brand_List.class);
                      SourceDateList = filledData(brandList.getData());
                    // Sorting before the adapter is built makes row positions match what
                    // getPositionForSection returns for the side bar.
                    Collections.sort(SourceDateList, pinyinComparator);
                    // The adapter receives both the sorted rows and the raw brand data.
                    adapter = new SortAdapter(Brand_Activity.this, SourceDateList,brandList.getData());
                    sortListView.setAdapter(adapter);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Fetches the hot brands and hands them to the grid adapter. Failures are ignored.
     */
    void getHost(){
        OhHttpParams ohParam = new OhHttpParams();
        RequestInfo.initDoPost(Brand_Activity.this, "http://www.brandshop.example/api/api/brand/hot/list", ohParam, new OhStringCallbackListener() {
            @Override
            public void onFailure(final int code, final String content, final Throwable error) {

            }

            @Override
            public void onSuccess(final String content) {
                if (JSON.parseObject(content).getString("status").equals("success")) {
                    // This local shadows the field, so hot brands never replace the full list kept
                    // in brandList.
                    Brand_List brandList = JSON.parseObject(content, Brand_List.class);
                    brand_adapter.setData(brandList.getData());

                }

            }

            @Override
            public void onFinish() {
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the back icon registers this listener, so it is the only id handled. It closes the
        // picker without touching URLStatics.list.
        switch (view.getId()){
            case R.id.include_layout_left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
