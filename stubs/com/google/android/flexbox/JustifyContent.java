// Stand-in for the flexbox library, written for this project: the constant for main-axis alignment that the app uses.
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
