package com.zalmerel.mintcoins.Home.share;

import android.support.v4.app.Fragment;

/**
 * Marks the Share drawer item. HomeActivity runs shareApp for that item and never shows this
 * fragment.
 */
public class ShareFragment extends Fragment {
}
