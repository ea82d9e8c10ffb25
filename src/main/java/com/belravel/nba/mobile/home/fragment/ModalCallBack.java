package com.belravel.nba.mobile.home.fragment;

import android.view.View;

/** A bottom sheet that hosts snackbars shown while it is open. */
public interface ModalCallBack {
    /** The view a snackbar attaches to: the sheet's top or its bottom. */
    View getSnackBarRootView(boolean top);
}
