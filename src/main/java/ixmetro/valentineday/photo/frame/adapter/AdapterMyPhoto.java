/*
 * Backs FragmentMyPhoto's grid with the list of file paths it is given, and keeps a second list of
 * selected paths. Each cell loads its thumbnail by file address and shows the select mark when its
 * path is in mListFileDelete. Callers change that list through getListFileDelete and then call
 * notifyDataSetChanged to redraw the marks.
 */
package ixmetro.valentineday.photo.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import gioi.developer.util.UtilLibImageLoader;

import java.util.ArrayList;

import ixmetro.valentineday.photo.frame.R;

/**
 * Thumbnails of the saved pictures; a selected one is marked.
 */
public class AdapterMyPhoto extends BaseAdapter {
	Context mContext;
	ArrayList<String> mListFile;
	/**
	 * The selection; the list itself is returned by getListFileDelete, so callers edit it in
	 * place.
	 */
	ArrayList<String> mListFileDelete = new ArrayList<String>();

	public AdapterMyPhoto(Context mContext, ArrayList<String> mListFile) {
		this.mContext = mContext;
		this.mListFile = mListFile;
	}

	public ArrayList<String> getListFileDelete() {
		return mListFileDelete;
	}

	@Override
	public int getCount() {
		return mListFile.size();
	}

	@Override
	public Object getItem(int position) {
		return mListFile.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated into the grid so the row keeps its height
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myphoto, parent, false);
		}
		String path = mListFile.get(position);
		UtilLibImageLoader.getImageLoader(mContext).displayImage("file://" + path, (ImageView) convertView.findViewById(R.id.imgPhoto));
		// Set on every bind, because a recycled cell may still carry the previous picture's mark.
		convertView.findViewById(R.id.imgSelect).setVisibility(mListFileDelete.contains(path) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
