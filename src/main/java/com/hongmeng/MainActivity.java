/*
 * Hosts four fragments in a ViewPager, each with a tab TextView. A tab click moves to its page,
 * and a page change colours the current tab red. The static changNum lets other screens choose the
 * page shown the next time this activity resumes, and page maps its value 4 onto page 3.
 */
package com.hongmeng;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import fragment.Fragment_Mine;
import fragment.Fragment_Nearby;
import fragment.Fragment_Shop;
import fragment.Fragmet_Home;

/**
 * 主页：首页、买车、商家、我的四个页面
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 回到主页时显示的页面：0 首页，1 买车，2 商家，3 我的，4 商家中心（也在"我的"页）
     */
    public static int changNum = 0;

    private ViewPager pager;
    private TextView[] tabs;
    /**
     * Built once per activity instance and returned by position to the FragmentPagerAdapter, so
     * this order has to match the tabs array.
     */
    private final Fragment[] fragments = new Fragment[]{Fragmet_Home.newInstance("main"),
            Fragment_Shop.newInstance("main"), Fragment_Nearby.newInstance("main"), Fragment_Mine.newInstance("main")};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_pager);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_shop),
                findViewById(R.id.tab_nearby), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Keeps the three other pages alive, so switching tabs never destroys a fragment's views.
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 3 serves both changNum 3 and changNum 4, so selecting page 3 while changNum
                // is 4 keeps the 4; any other mismatch stores the new position.
                if (page(changNum) != position) {
                    changNum = position;
                }
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].setTextColor(Color.parseColor(i == position ? "#EA3821" : "#333333"));
                }
            }
        });
        // Page 0 starts selected without an onPageSelected call, so the first tab is coloured
        // here.
        tabs[0].setTextColor(Color.parseColor("#EA3821"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台时页面已建好，在页面 onResume 之前切换
        if (ViewCompat.isLaidOut(pager)) {
            pager.setCurrentItem(page(changNum), false);
            return;
        }
        // 第一次创建时页面在第一次布局后才建好，所以切换放到布局之后
        pager.post(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(page(changNum), false);
            }
        });
    }

    private static int page(int num) {
        return num == 4 ? 3 : num;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                pager.setCurrentItem(i, false);
            }
        }
    }
}
