/*
 * Submits the checkout order. It copies each cart item into an OrderItem of string fields,
 * attaches that list to the order, reprices it and validates it. A failing check shows a toast
 * built from the error code. A result of 1 shows a progress dialog and sends the order, converted
 * to a JSON object, through a fresh AddressPresenter whose callbacks go to the activity.
 */
package com.veldania.flymall.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.db.entity.CartItem;
import com.veldania.flymall.model.OrderItem;

import java.util.ArrayList;
import java.util.List;

final class SubmitOrderClickListener implements View.OnClickListener {
    final CheckActivity activity;

    SubmitOrderClickListener(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The item list is rebuilt from cartItems on every click, so a second tap replaces the
        // items instead of doubling them.
        List<OrderItem> artis = new ArrayList<OrderItem>();
        for (CartItem cartItem : activity.cartItems) {
            OrderItem orderItem = new OrderItem();
            orderItem.setArtid(String.valueOf(cartItem.getArticle_id()));
            orderItem.setCount(String.valueOf(cartItem.getNum()));
            orderItem.setPrice(String.valueOf(cartItem.getPrice()));
            orderItem.setGdid(String.valueOf(cartItem.getGd_id()));
            orderItem.setActid(String.valueOf(cartItem.getAct_id()));
            artis.add(orderItem);
        }
        activity.order.setArtis(artis);
        // updatePrice runs after the items are attached and before validateOrder, so the check
        // sees the repriced order.
        activity.updatePrice();
        int result = CheckActivity.validateOrder(activity.order);
        if (result != 1) {
            ToastUtil.showToast(activity, CheckActivity.errorMessage(result));
        } else {
            activity.progressDialog = ProgressDialog.show(activity, null, "正在提交...");
            System.out.println(JSON.toJSONString(activity.order));
            activity.presenter = new AddressPresenter(activity);
            activity.presenter.prepare();
            activity.presenter.submitOrder(JSON.parseObject(JSON.toJSONString(activity.order)));
        }
    }
}
