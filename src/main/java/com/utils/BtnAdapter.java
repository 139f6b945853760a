/*
 * Turns an array of drawable ids into cells, with the count equal to the array length. Each cell
 * inflates btn_item, is set to a third of the window width and shows its drawable as the icon
 * background.
 */
package com.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbetia.cut.paste.photos.R;

public class BtnAdapter extends BaseAdapter {
	private Context context;
	int[] drawableList;
	int numberOfBtn;

	public BtnAdapter(Context context, int[] drawableList,int numberOfBtn) {
		this.context = context;
		this.drawableList = drawableList;
		this.numberOfBtn=numberOfBtn;

	}

	public int getCount() {
		return drawableList.length;
	}

	public Object getItem(int position) {
		// Both the item and its id are the position itself.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl=(RelativeLayout)inflater.inflate(R.layout.btn_item,null);
		RelativeLayout mLayout=(RelativeLayout)rl.findViewById(R.id.mLayout);
		android.widget.RelativeLayout.LayoutParams lp=(android.widget.RelativeLayout.LayoutParams)mLayout.getLayoutParams();
		// A 1080-pixel window gives cells 360 wide; the layout is inflated anew on each call.
		lp.width=LayoutUtils.getWindowWidth()/3;
		mLayout.setLayoutParams(lp);
		ImageView btnRl=(ImageView)rl.findViewById(R.id.btn_icon);
		btnRl.setBackgroundResource(drawableList[position]);
		
		return rl;
	}
}
