// Stand-in for the flexbox library, written for this project: the constant for the main axis that the app uses.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
