// Stand-in for the flexbox library, written for this project: the constant for cross-axis alignment that the app uses.
package com.google.android.flexbox;

public interface AlignItems {
    int STRETCH = 4;
}
