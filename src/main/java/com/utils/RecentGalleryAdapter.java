package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calbetia.cut.paste.photos.R;

import java.util.ArrayList;

public class RecentGalleryAdapter extends BaseAdapter {

	public class ViewHolder {
		ImageView imgQueue;
	}
	/** The inflater used to inflate the item layouts */
	private LayoutInflater infalter;
	/** The file paths of the images */
	private ArrayList<String> data = new ArrayList<String>();
	/** The context used for various activities */
	private Context mContext;

	public RecentGalleryAdapter(Context c, ArrayList<String> imgList) {
		infalter = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mContext = c;
		// Keeps the caller's list, not a copy, so clear() empties that list too.
		this.data = imgList;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	/**
	 * Items are looked up by position from data, so getItem and getItemId carry nothing.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		

		if (convertView == null) {
			convertView = infalter.inflate(R.layout.gallery_item1, null);

			holder = new ViewHolder();
			holder.imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Tags the ImageView with its position so a late decode can tell if the view has been
		// recycled.
		holder.imgQueue.setTag(position);
		// The thumbnail side is one tenth of the window height, e.g. 192 on a 1920-pixel screen.
		final int thumbSize = LayoutUtils.getWindowHeight(mContext)/10;
		try {
			holder.imgQueue.getLayoutParams().height = thumbSize;
			holder.imgQueue.getLayoutParams().width = thumbSize;

			// Each getView call starts its own decode task, so rebinding while scrolling decodes
			// again. The path is read here, as clear() may empty data before the task runs.
			final String imgPath = data.get(position);
			new AsyncTask<Void, Void, Void>() {
				Bitmap btp;

				@Override
				protected Void doInBackground(Void... params) {
					btp = com.gl.core.BitmapUtils.decodeSampledBitmapFromFile(imgPath, thumbSize, thumbSize);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Skip if the view has been recycled for another position
					if (btp != null && Integer.valueOf(position).equals(holder.imgQueue.getTag())) {
						holder.imgQueue.setImageBitmap(btp);
					}

					super.onPostExecute(result);
				}
			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public void clear() {
		data.clear();
		notifyDataSetChanged();
	}

}
