/*
 * Handles a tap on a sale row's button. It reads the item at its stored position from the
 * adapter's list at click time. When stock remains it opens the product detail through ToastUtil,
 * and otherwise it shows a sold-out toast.
 */
package com.veldania.flymall.adapter;

import android.view.View;

import com.veldania.flymall.common.ToastUtil;

final class SeckillClickListener implements View.OnClickListener {

    final SeckillAdapter adapter;
    final int position;

    SeckillClickListener(SeckillAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Only a count of exactly zero counts as sold out. Any other value, including a negative
        // one, opens the detail.
        if (adapter.seckills.get(position).getNum() != 0) {
            ToastUtil.showProductDetail(adapter.context, adapter.seckills.get(position).getGd_id());
        } else {
            ToastUtil.showToast(adapter.context, "该商品已经被抢光。亲，下次要速度哦！");
        }
    }
}
