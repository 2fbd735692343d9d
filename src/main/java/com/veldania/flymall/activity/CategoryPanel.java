/*
 * Shows one level of the category tree in a list with a header title and a back button. initViews
 * must run before show, because it binds the views that every later call uses. Moving to a level
 * sets parentId and title, empties the list and asks the presenter for that level's children.
 * getCategorySuccess then swaps in the result, refreshes the header and hides the progress shown
 * at the reload. history keeps the levels above the current one, newest first.
 */
package com.veldania.flymall.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldania.flymall.AppContext;
import com.veldania.flymall.adapter.CategoryAdapter;
import com.veldania.flymall.api.AddressPresenter;
import com.veldania.flymall.api.DataCallback;
import com.veldania.flymall.model.Category;
import com.veldania.flymall1004289.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CategoryPanel implements DataCallback {
	
	private TextView titleView;
	private Button backButton;
	MainActivity activity;
	
	private ListView categoryList;
	private AddressPresenter presenter;
	private CategoryAdapter adapter;
	private AppContext appContext;
	
	String title;
	/**
	 * -1 marks the top level, and updateHeader shows the back button only while parentId is above
	 * 0.
	 */
	long parentId = -1;
	List<Category> categories = new ArrayList<Category>();	
	LinkedList<Category> history = new LinkedList<Category>();
	
	public CategoryPanel(MainActivity activity) {
		this.activity = activity;
		this.presenter = new AddressPresenter(this);
		this.appContext = AppContext.getInstance();
	}
	
	void reloadCategories(long pid) {
		activity.showProgress();
		// Binding a fresh adapter over the emptied list clears the screen at once, before the new
		// children arrive.
		categories.clear();
        adapter = new CategoryAdapter(activity, categories);
        categoryList.setAdapter(adapter);
        presenter.prepare();
        presenter.loadCategories(pid);
	}
	
	private void updateHeader() {
		backButton.setVisibility(parentId > 0 ? View.VISIBLE : View.GONE);
		titleView.setText(title);
	}
	
	public CategoryPanel initViews() {
		titleView = (TextView) activity.findViewById(R.id.main_head_title);
		backButton = (Button) activity.findViewById(R.id.head_cate_back_btn);
		backButton.setOnClickListener(new CategoryBackClickListener(this));
		
		title = activity.getResources().getString(R.string.main_navigation_catagory);
		categoryList = (ListView) activity.findViewById(R.id.category_listView);
        adapter = new CategoryAdapter(activity, categories);
        categoryList.setAdapter(adapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));
        return this;
	}

	@Override
	public final void onError(String result) {
		return;
	}
	
	public CategoryPanel show() {
		// Loads only when nothing is held yet, so showing the panel again keeps the level already
		// on screen.
		if (categories.isEmpty()) {
			reloadCategories(parentId);
		}
		updateHeader();
		return this;
	}
	
	public void goBack() {
		// Does nothing at the top level, where parentId is 0 or below, or when CACHE_DATA is not
		// 1.
		if (AppContext.CACHE_DATA == 1 && parentId > 0) {
			Category last = history.removeFirst();
			parentId = last.getId();
			title = last.getName();
			reloadCategories(parentId);
		}
	}
	
	public long getParentId() {
		return parentId;
	}
	
	public void getCategorySuccess(List<Category> newCates) {
		// Replaces the list object instead of copying into it, so the item listener reads the new
		// children through categories.
		this.categories = newCates;
        adapter = new CategoryAdapter(activity, this.categories);
        categoryList.setAdapter(adapter);
        updateHeader();
        activity.hideProgress();
	}
}
