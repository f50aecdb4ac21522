// Stand-in for TitleBar (com.hjq.bar), which no registry serves: only the members this app calls.
// Clicks on the three parts of a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
