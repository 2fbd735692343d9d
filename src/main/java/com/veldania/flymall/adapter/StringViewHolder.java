/*
 * Caches the single title text view of one string row.
 */
package com.veldania.flymall.adapter;

import android.widget.TextView;

final class StringViewHolder {
    TextView title;
}
