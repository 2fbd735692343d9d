/*
 * Caches one consult row's four text views and the Consult currently bound to it.
 */
package com.veldania.flymall.adapter;

import android.widget.TextView;

import com.veldania.flymall.model.Consult;

public final class ConsultViewHolder {
    TextView question;
    TextView username;
    TextView time;
    TextView answer;
    public Consult consult;
}
