/*
 * Lists the files directly in Config.PATH_FILE_ROOT, leaving out folders and the temp download
 * name, sorts them by path and shows them through an AdapterMyPhoto. The adapter's delete list
 * holds the selection. A long press adds a picture to it, and while it is non-empty a tap toggles
 * a picture in or out. With nothing selected, a tap opens the picture through
 * MyPhoto.showFragmentShare. updateSelection redraws the grid and tells MyPhoto whether to show
 * the trash; getmAdapterMyPhoto returns null until onCreateView has run.
 */
package ixmetro.valentineday.photo.frame;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ixmetro.valentineday.photo.frame.adapter.AdapterMyPhoto;

/**
 * Grid of the pictures in Config.PATH_FILE_ROOT. A long press selects a picture; while any is
 * selected a tap toggles one, else a tap opens it.
 */
public class FragmentMyPhoto extends Fragment {
	MyPhoto mMyPhoto;
	AdapterMyPhoto mAdapterMyPhoto;

	public FragmentMyPhoto(MyPhoto mMyPhoto) {
		this.mMyPhoto = mMyPhoto;
	}

	public AdapterMyPhoto getmAdapterMyPhoto() {
		return mAdapterMyPhoto;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridPhoto = (GridView) inflater.inflate(R.layout.fragment_myphoto, container, false);
		final ArrayList<String> mListFile = new ArrayList<String>();
		// listFiles gives null when the folder is missing or can't be read; the grid then starts
		// empty.
		File[] mFiles = new File(Config.PATH_FILE_ROOT).listFiles();
		if (mFiles != null) {
			for (File mFile : mFiles) {
				// The temp file shares the folder when StartScene fell back to one folder
				if (mFile.isFile() && !mFile.getName().equals(Config.NAME_FILE_TMP_DOWNLOAD)) {
					mListFile.add(mFile.getAbsolutePath());
				}
			}
		}
		// All paths share the folder, so this orders by file name; time-named crops come out
		// oldest first.
		Collections.sort(mListFile);
		mAdapterMyPhoto = new AdapterMyPhoto(mMyPhoto, mListFile);
		gridPhoto.setAdapter(mAdapterMyPhoto);
		gridPhoto.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The check keeps an already selected picture from being listed twice when it is
				// long-pressed again.
				if (!mAdapterMyPhoto.getListFileDelete().contains(mListFile.get(position))) {
					mAdapterMyPhoto.getListFileDelete().add(mListFile.get(position));
				}
				updateSelection();
				// Returning true consumes the press, so the grid doesn't also treat it as a click
				// and toggle the picture back off.
				return true;
			}
		});
		gridPhoto.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ArrayList<String> listFileDelete = mAdapterMyPhoto.getListFileDelete();
				if (listFileDelete.isEmpty()) {
					mMyPhoto.showFragmentShare(mListFile.get(position));
				} else {
					// remove returns false when the path wasn't selected, so one call unselects it
					// or, failing that, selects it.
					if (!listFileDelete.remove(mListFile.get(position))) {
						listFileDelete.add(mListFile.get(position));
					}
					updateSelection();
				}
			}
		});
		return gridPhoto;
	}

	// The trash shows while any picture is selected
	public void updateSelection() {
		mAdapterMyPhoto.notifyDataSetChanged();
		mMyPhoto.setVisiableTrash(mAdapterMyPhoto.getListFileDelete().isEmpty() ? View.GONE : View.VISIBLE);
	}
}
