/*
 * Shows the signed-in user's addresses and lets the user add, edit, delete or set a default
 * address. Every onResume calls loadAddresses, which shows a loading dialog, clears the list and
 * asks the shared AddressPresenter for fresh data. The result handlers below close that dialog and
 * update the screen. The static helpers take the activity as a parameter and either start a
 * presenter request or open AddressEditActivity. A successful delete or default change reloads the
 * whole list.
 */
package com.veldania.flymall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.model.Address;
import com.veldania.flymall.adapter.AddressListAdapter;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.common.ToastUtil;
import com.veldania.flymall.util.StringUtils;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements DataCallback{
 
    
    /**
     * Shown in place of listView when a load returns no addresses; getAddressDataSuccess always
     * switches the two views together.
     */
    private LinearLayout                  emptyView;                     // 数据空白时提示view
    ProgressDialog       progressDialog; // 提示框
    int listType ;
    long selectedId;

    List<Address>              addresses;
    private AddressListAdapter                         adapter;
    
    private ListView listView;
    /**
     * Taken from AppContext in onCreate and reused by every reload, including the reloads after a
     * delete or a default change.
     */
    private long userId;
    private AppContext appContext;
    Address selectedAddress;
    AddressPresenter presenter;

    /** 初始化页面数据 */
    private void loadAddresses(long userId) {
        // All requests share progressDialog, and each result handler dismisses it if it is
        // showing. An older dialog is dismissed before a newer one replaces it.
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = ProgressDialog.show(this, null, "正在加载数据，请稍后...");
        addresses.clear();
        // This is the single AddressPresenter cached by BaseActivity. It is created and initialised on
        // the first call.
        presenter = getPresenter();
        presenter.getAddressList(userId);  // 获取地址列表
    }

    /** 删除地址 */
    static void deleteAddress(AddressListActivity activity, long addressId) {
        // The handlers in this class close the dialog stored in this field.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在删除数据，请稍后...");
        activity.presenter = activity.getPresenter();
        activity.presenter.deleteAddress(addressId);
    }

    /** 打开地址编辑页面 */
    static void editAddress(AddressListActivity activity, Address address) {
        Intent intent = new Intent();
        // Unlike addAddress, this passes the chosen address to the edit screen under the key
        // "address".
        intent.putExtra("address", address);
        intent.setClass(activity, AddressEditActivity.class);
        activity.startActivity(intent);
    }

    /** 设置默认地址 */
    static void setDefaultAddress(AddressListActivity activity, long addressId) {
        activity.progressDialog = ProgressDialog.show(activity, null, "正在设置地址，请稍后...");
        activity.presenter = activity.getPresenter();
        activity.presenter.setDefaultAddress(addressId);
    }

    /** 打开新增地址页面 */
    static void addAddress(AddressListActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddressEditActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 获取数据后回调处理方法
     */
    @Override
    public final void onError(String result) {
        // Only closes the dialog; the current list stays as it is and no message is shown.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        
     
    }

    public void delAddressSuccess(String result){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

            // The result is read as a decimal count of changed rows. For example, "1" gives a
            // success toast and a reload, while "0", null or an empty string keep the failure
            // message and leave the list unchanged.
            String messageInfo = "操作失败！";
            if (!StringUtils.isEmpty(result)) {
                int rows = Integer.valueOf(result);
                if (rows > 0) {
                    messageInfo = "操作成功！";
                    loadAddresses(userId); // 刷新列表界面
                } 
            }

            ToastUtil.showToast(AddressListActivity.this, messageInfo);
    }
    public void getAddressDataSuccess(List<Address> rs){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        
        // The adapter is emptied before it is refilled, so a reload never adds rows after the old
        // ones, and an empty result leaves no stale rows behind.
        if (adapter.getCount() != 0)
            adapter.clearItems();
        
        if (rs.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // From here on, addresses refers to rs, so the next loadAddresses clears this list.
            addresses = rs;
            for (Address addr : rs) {
                adapter.addItem(addr);
            }
            adapter.notifyDataSetChanged();
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
        
    public void setDefaultAddressSuccess(String result){
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

           // Uses the same rule as delAddressSuccess: a positive row count reloads the list and
           // shows the success message.
           String messageInfo = "操作失败！";
            if (!StringUtils.isEmpty(result)) {
                int rows = Integer.valueOf(result);
                if (rows > 0) {
                    messageInfo = "操作成功！";
                    loadAddresses(userId);
                }
            }

            ToastUtil.showToast(AddressListActivity.this, messageInfo);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("AddressList", "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.address_list);
        appContext = (AppContext) getApplication();

        if (!appContext.isNetworkConnected()) {
            ToastUtil.show(this, R.string.network_not_connected);
        }
        
        // Read from the "type" extra and defaults to 0 when the starting intent has no such extra.
        listType = getIntent().getIntExtra("type", 0);
        userId = appContext.getUserId();

        TextView title = (TextView) findViewById(R.id.main_head_title);
        
        Button button = (Button) findViewById(R.id.address_add_btn);
        Button backBtn = (Button) findViewById(R.id.head_back_btn);
        
        button.setVisibility(View.VISIBLE);
        backBtn.setVisibility(View.VISIBLE);
        title.setText(R.string.address_list_title);
        
        button.setOnClickListener(new AddButtonListener(AddressListActivity.this));
        backBtn.setOnClickListener(new BackButtonListener(AddressListActivity.this));
        
        listView = (ListView) findViewById(R.id.address_listView);
        emptyView = (LinearLayout) findViewById(R.id.address_empty_list);
        addresses = new ArrayList<Address>();
        // No data is loaded here; the first load comes from onResume, which runs after onCreate.
        adapter = new AddressListAdapter(this, addresses);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(AddressListActivity.this));
        
    }

    /** 按返回键监听动作 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns the starting intent with RESULT_OK and closes the screen; false is
            // returned for every key, back included.
            setResult(RESULT_OK, getIntent());
            finish();
        }
        return false;
    }
    
    /** 初始化数据 */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so changes made in AddressEditActivity appear on return.
        loadAddresses(userId);
    }
}
