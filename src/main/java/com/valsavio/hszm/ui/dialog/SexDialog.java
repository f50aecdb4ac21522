/*
 * Adds no behaviour of its own: the Builder and its OnListener only extend the MenuDialog ones, so
 * the options and callbacks come from MenuDialog.
 */
package com.valsavio.hszm.ui.dialog;

import androidx.fragment.app.FragmentActivity;

/**
 *    desc   :选择性别（男、女、保密），与 MenuDialog 同样的列表
 */
public final class SexDialog {

    public static final class Builder extends MenuDialog.Builder {

        public Builder(FragmentActivity activity) {
            super(activity);
        }

        public interface OnListener extends MenuDialog.OnListener {
        }
    }
}
