/*
 * Caches the views of one review row together with the Discuss bound to it, which is public so
 * that other code can read it.
 */
package com.veldania.flymall.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.veldania.flymall.model.Discuss;

public final class DiscussViewHolder {
    TextView username;
    RatingBar ratingBar;
    TextView title;
    TextView content;
    TextView time;
    public Discuss discuss;
}
