/*
 * Drives the address list and edit screens against the server's two starting addresses. It covers
 * adding, editing, deleting and marking a default, each checked both in the reloaded list and in
 * the toast that is shown.
 */
package com.veldania.flymall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.ShopTest;
import com.veldania.flymall.model.Address;
import com.veldania.flymall1004289.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends ShopTest {

	/**
	 * This waits on the adapter count, so the caller must know how many rows the server holds at
	 * that moment, e.g. 2 after reset or 3 after one add.
	 */
	static AddressListActivity openList(final int rows) throws Exception {
		final AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
		waitUntil(() -> rowCount(list) == rows);
		return list;
	}

	static int rowCount(AddressListActivity list) {
		return ((ListView) list.findViewById(R.id.address_listView)).getAdapter().getCount();
	}

	static Address row(AddressListActivity list, int position) {
		return (Address) ((ListView) list.findViewById(R.id.address_listView)).getItemAtPosition(position);
	}

	/** Taps a row and picks 编辑, 删除 or 设为默认 (0, 1, 2). */
	static void act(AddressListActivity list, int position, int action) {
		((ListView) list.findViewById(R.id.address_listView)).performItemClick(null, position, 0);
		// The action dialog must be the latest AlertDialog, so no other dialog may open between
		// the tap and the pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
	}

	static void fillAndSave(AddressEditActivity edit, String name, String phone) throws Exception {
		((EditText) edit.findViewById(R.id.address_edit_name)).setText(name);
		((EditText) edit.findViewById(R.id.address_edit_phone)).setText(phone);
		edit.findViewById(R.id.address_edit_save).performClick();
		// Waiting for the screen to finish before reading the toast makes sure the toast checked
		// is the one shown on save.
		waitUntil(edit::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addOpensEmptyFormAndSaves() throws Exception {
		AddressListActivity list = openList(2);
		list.findViewById(R.id.address_add_btn).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(AddressEditActivity.class.getName(), intent.getComponent().getClassName());
		// A new address opens with no "address" extra, unlike edit, which passes the row's
		// Address.
		assertNull(intent.getSerializableExtra("address"));
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
		((EditText) edit.findViewById(R.id.address_edit_address)).setText("杭州市上城区解放路 1 号");
		fillAndSave(edit, "王五", "13500000000");
		// A fresh list shows three rows, with the new address last at index 2 and not marked
		// default.
		Address added = row(openList(3), 2);
		assertEquals("王五", added.getName());
		assertEquals("杭州市上城区解放路 1 号", added.getAddress());
		assertEquals(0, added.getIs_default());
	}

	@Test
	public void reloadWhileLoadingClosesTheEarlierDialog() throws Exception {
		final AddressListActivity list = openList(2);
		// Two onResume calls in a row start two loads. The test checks that the second load closes
		// the dialog of the first rather than leaving it showing.
		list.onResume();
		Dialog first = list.progressDialog;
		list.onResume();
		waitUntil(() -> !list.progressDialog.isShowing());
		assertFalse(first.isShowing());
	}

	@Test
	public void editOpensFilledFormAndSaves() throws Exception {
		AddressListActivity list = openList(2);
		act(list, 1, 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Row 1 is the address with id 2. Editing keeps that id, so the reloaded list shows it in
		// place rather than as a new row.
		assertEquals(2, ((Address) intent.getSerializableExtra("address")).getId());
		AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
		assertEquals("李芳", ((EditText) edit.findViewById(R.id.address_edit_name)).getText().toString());
		fillAndSave(edit, "李芳芳", "13900000000");
		Address edited = row(openList(2), 1);
		assertEquals(2, edited.getId());
		assertEquals("李芳芳", edited.getName());
		assertEquals("13900000000", edited.getPhone());
	}

	@Test
	public void deleteReportsTheServersRowCount() throws Exception {
		final AddressListActivity list = openList(2);
		// A second list opened at the same time still shows both rows after the first list deletes
		// one.
		final AddressListActivity stale = openList(2);
		act(list, 1, 1);
		waitUntil(() -> rowCount(list) == 1);
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		// Deleting the already-deleted address leaves the server with no row to remove. That shows
		// the failure toast and leaves the stale list at two rows.
		act(stale, 1, 1);
		waitUntil(() -> "操作失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, rowCount(stale));
	}

	@Test
	public void setDefaultMovesTheMark() throws Exception {
		final AddressListActivity list = openList(2);
		act(list, 1, 2);
		waitUntil(() -> row(list, 1).getIs_default() == 1);
		assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
		// Marking row 1 as default clears the mark on row 0.
		assertEquals(0, row(list, 0).getIs_default());
		ListView rows = (ListView) list.findViewById(R.id.address_listView);
		// The row view is built straight from the adapter to check the default suffix after the
		// name.
		TextView name = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.address_item_name);
		assertTrue(name.getText().toString().endsWith("[默认]"));
	}
}
