/*
 * Shows dashboard categories from a JSONArray, one row per element, with its "name" text and the
 * picture at "image_url" loaded through one ImageLoader. Each getView inflates a new row, sizes
 * the image to a square half the given width, and fills it from the element at that position.
 */
package com.torletec.nathfresh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardAdapter extends ArrayAdapter 
{

	LayoutInflater mInflater;
	/**
	 * Each element must hold "name" and "image_url"; its length is the row count.
	 */
	public JSONArray category_adapter_array;
	Context context;
	int width;
	public ImageLoader imageLoader;
	String TAG="DashboardAdapter";


	public DashboardAdapter(Context applicationContext,JSONArray category, int width)
	{
		super(applicationContext, R.layout.row_dashboard_category_list_item);
		this.context=applicationContext;
		this.width=width;
		category_adapter_array=category;
		// One loader, built on the application context, serves every row of this adapter.
		imageLoader=new ImageLoader(applicationContext.getApplicationContext());
	}

	@Override
	public int getCount() 
	{
		return category_adapter_array.length();
	}

	@SuppressLint("InflateParams") 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;

		final ViewHolder holder;
		try
		{
			holder=new ViewHolder();
			mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			vi = mInflater.inflate(R.layout.row_dashboard_category_list_item, parent,false);

			holder.imgv=(ImageView)vi.findViewById(R.id.row_dashboard_category_list_item_imageview);

			android.view.ViewGroup.LayoutParams parms = holder.imgv.getLayoutParams();
			// E.g. width 720 gives a 360 by 360 image; integer division rounds an odd width down.
			parms.width = width/2;
			parms.height = width/2;
			holder.imgv.setLayoutParams(parms);
			holder.txtCategoryName=(TextView)vi.findViewById(R.id.row_dashboard_category_list_item_txt_category);
			vi.setTag(new ViewHolder(holder.imgv,holder.txtCategoryName));

			// A missing key or bad position throws JSONException, caught below, so the row is
			// returned with only the values set so far.
			JSONObject obj = category_adapter_array.getJSONObject(position);

			holder.txtCategoryName.setText(obj.getString("name"));
			imageLoader.DisplayImage(obj.getString("image_url"), holder.imgv);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return vi;
	}


	class ViewHolder
	{
		ImageView imgv;
		TextView txtCategoryName;
		public ViewHolder()
		{

		}
		public ViewHolder(ImageView imgv,TextView txtCategory)
		{
			this.imgv=imgv;
			this.txtCategoryName=txtCategory;

		}
	}
	
}
