// Stand-in for the com.abase library, written for this project: a plain support ViewPager usable from XML.
package com.abase.view.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AbViewPager extends ViewPager {

    public AbViewPager(Context context) {
        super(context);
    }

    public AbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
