package com.torletor.leaderboard2.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torletor.leaderboard2.core.MoiListRows;

import java.util.ArrayList;

public class MoiListAdapter extends BaseAdapter {

	public ArrayList<MoiListRows> data;
	private Activity activity;
	private boolean loadingData;

	public MoiListAdapter(Activity activity, ArrayList<MoiListRows> data) {
		this.activity = activity;
		this.data = data == null ? new ArrayList<MoiListRows>() : data;
	}

	public void upDateList(ArrayList<MoiListRows> list) {
		data = list == null ? new ArrayList<MoiListRows>() : list;
		notifyDataSetChanged();
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

	public void remove(MoiListRows row) {
		data.remove(row);
		notifyDataSetChanged();
	}

	public void setIsLoadingData(boolean loading) {
		loadingData = loading;
		notifyDataSetChanged();
	}

	public void setIsLoadingData(boolean loading, ArrayList<MoiListRows> list) {
		loadingData = loading;
		upDateList(list);
	}

	public boolean isLoadingData() {
		return loadingData;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
