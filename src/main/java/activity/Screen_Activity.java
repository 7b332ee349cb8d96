/*
 * Shows filter options from the selectItem endpoint in two views over the same list: a ListView
 * index of sections and a RecyclerView of their contents. Tapping an index row scrolls the
 * RecyclerView to the same position. When the RecyclerView's scroll state changes, the index moves
 * to its first visible item. Both directions rely on the two views sharing one data order. Reset
 * clears the selections held in the static lists of URLStatics and rebuilds everything through
 * initData, which also repeats the request. Search closes the screen.
 */
package activity;

import adapter.Screen_ListAdapter;
import adapter.Screen_Recycle_Adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bean.Screen_Bean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abase.okhttp.OhHttpParams;
import com.abase.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hongmeng.R;

import http.RequestInfo;
import http.URLStatics;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级筛选
 */
public class Screen_Activity extends AppCompatActivity implements View.OnClickListener{

    /**
     * 左边标题栏左右边布局
     */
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
    @BindView(R.id.titleView)
    View titleView;
    @BindView(R.id.creen_listview)
    ListView creenListview;
    @BindView(R.id.crenn_recyclerview)
    RecyclerView crennRecyclerview;
    Screen_ListAdapter listAdapter;
    /**
     * 重置
     */
    @BindView(R.id.reset_tv)
    TextView reset_tv;
    /**
     * 搜索
     */
    @BindView(R.id.serach_tv)
    TextView serach_tv;
    Screen_Recycle_Adapter screen_recycle_adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creen_ctivity);
        ButterKnife.bind(this);
        addOnclick();
        // addOnclick runs before initData, but the listeners read listAdapter only when a click or
        // scroll happens, which is after initData has set it.
        initData();
    }

    void initData(){
        includeTitleNameTv.setText("高级筛选");
        // The empty list gives the index adapter something to show until the response arrives. It
        // also stays in place if the response has no data.
        data = new ArrayList<>();
        listAdapter = new Screen_ListAdapter(data);
        creenListview.setAdapter(listAdapter);
        crennRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The content adapter starts empty and is filled later through setData.
        screen_recycle_adapter = new Screen_Recycle_Adapter();
        crennRecyclerview.setAdapter(screen_recycle_adapter);
        getChagelister();
    }
    void addOnclick(){
        includeLayoutLeftIv.setOnClickListener(this);
        serach_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        creenListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index and content share positions, so row i of the list maps to item i of the
                // RecyclerView.
                crennRecyclerview.scrollToPosition(position);
            }
        });


        crennRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView  recyclerView, int newState) {
                // Runs on each scroll-state change, such as the start of a drag and the settle,
                // not on every pixel moved; onScrolled above adds nothing.
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    //最后一个可见的ITEM
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();

                    //第一个可见的ITEM
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();

                    // Scrolling to and selecting the first visible position keeps the index in
                    // step. For example, if the content shows items 3 to 5, row 3 is selected.
                    creenListview.smoothScrollToPosition(firstItemPosition);

                    creenListview.setSelection(firstItemPosition);

                    // Redraws the index rows after the selection moves.
                    listAdapter.notifyDataSetChanged();

                    // Prints both visible positions to standard output.
                    System.out.println(lastItemPosition+"   "+firstItemPosition);
                }

            }
        });


    }

    /**
     * 请求网络数据
     */
    void  getChagelister(){
        OhHttpParams ohHttpParams = new OhHttpParams();
        RequestInfo.initDoPost(this, "http://www.app.example/api/api/used/car/all/selectItem", ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getString("status").equals("success")) {
                    Screen_Bean screen_bean = JSON.parseObject(content,Screen_Bean.class);
                     // A non-success status or null data leaves the adapters as they were.
                     data = screen_bean.getData();
                     if(data!=null){
                         // A new index adapter replaces the old one rather than updating it, so
                         // listAdapter now points at the adapter the list shows, which the scroll
                         // listener needs.
                         listAdapter = new Screen_ListAdapter(data);
                         creenListview.setAdapter(listAdapter);
                         screen_recycle_adapter.setData(data);
                     }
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
     * After a successful response, both adapters share this one list. Each initData call replaces
     * it with a new empty list.
     */
    private List<Screen_Bean.DataBeanX>  data;
    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.include_layout_left_iv:
                 finish();
                 break;
             case R.id.reset_tv:
                 // Clears value and check on every entry of the shared option list, and value, key
                 // and check on every slider entry. Because the lists are static, any other code
                 // reading URLStatics sees these resets.
                 for (int i = 0 ;i< URLStatics.list.size();i++) {
                     URLStatics.list.get(i).setValue("");
                     URLStatics.list.get(i).setCheck(false);
                 }
                 for (int i = 0 ;i< URLStatics.seekbarlist.size();i++){
                     URLStatics.seekbarlist.get(i).setValue("");
                     URLStatics.seekbarlist.get(i).setKey("");
                     URLStatics.seekbarlist.get(i).setCheck(false);
                 }

                 // Reruns the whole setup: new empty adapters, a new layout manager and another
                 // network request.
                 initData();
                   break;
             case R.id.serach_tv:
                 // Closes without passing a result back; any selections stay in URLStatics.
                 finish();
                 break;
         }
    }
}
