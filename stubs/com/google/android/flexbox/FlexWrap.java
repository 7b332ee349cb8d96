// Stand-in for the flexbox library, written for this project: the constant for how items wrap that the app uses.
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
