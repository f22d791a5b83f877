/*
 * Fills a list of cart entries from the Controller's user data, showing each name and amount,
 * putting the message text in the date field and clearing the size field. getView reuses recycled
 * rows through a ViewHolder kept as the view tag, then rebinds every field and font for the
 * position. ImageLoadingAsync downloads a bitmap through ImageLoader on a worker thread and sets
 * it into an ImageView when done.
 */
package com.torletec.nathfresh.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.model.UserData;
import com.torletec.nathfresh1.R;

public class CustomListAdapter extends BaseAdapter
{

	 private LayoutInflater mInflater;
	 private Controller aController = null;
     private DataHelp dh;
     private Context context;
	 private Bundle tempBundle;
 	 private Typeface typeFace,typeFace2;
	    /**
	     * context is used to inflate rows, load fonts from assets and build DataHelp, so it must
	     * stay valid while the adapter is in use.
	     */
	    public CustomListAdapter(Context applicationContext,Controller aController){
	        this.context = applicationContext;
	        this.aController = aController;
            dh = new DataHelp(context);
            Log.v("custlistadaper","In cust list adp adapter");
	    }


	    @Override
	    public int getCount()
	    {
	        return aController.getUserDataSize();

	    }
	    @Override
	    public Object getItem(int arg0)
	    {
	        // getItem and getItemId give null and 0 for every position; getView reads rows from
	        // the controller by position instead.
	        return null;
	    }
	    @Override
	    public long getItemId(int arg0)
	    {
	        return 0;
	    }
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent)
	    {
	    	View vi = convertView;
	    	final ViewHolder holder;
	    	// Both fonts are loaded from the app's assets on every call; only typeFace2 is applied
	    	// to the row's text.
	    	typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/FrederickatheGreat-Regular.ttf");
	    	typeFace2 = Typeface.createFromAsset(context.getAssets(),"fonts/ChelseaMarket-Regular.ttf");
	    	// A null convertView means there is no recycled row, so one is inflated and its
	    	// lookups cached in a ViewHolder; otherwise the cached holder is reused.
	    	if (vi == null) {
				mInflater = (LayoutInflater) context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				vi = mInflater.inflate(R.layout.list_row_cart, parent,false);
				
				holder = new ViewHolder();
				
				holder.txt_name = (TextView) vi.findViewById(R.id.txt_name);
				
				holder.txt_size = (TextView) vi.findViewById(R.id.txt_size);
			
				holder.txt_date = (TextView) vi.findViewById(R.id.txt_date);
				holder.txt_amount = (TextView) vi.findViewById(R.id.txt_amount);
			
				vi.setTag(holder);
			}else
			{
				holder = (ViewHolder) vi.getTag();
			}
	    	UserData userdataObj = aController.getUserData(position);
		    Log.v("grdadapter","Name"+position+":"+userdataObj.getName());
		    holder.txt_name.setText(userdataObj.getName());
		    holder.txt_name.setTypeface(typeFace2);
		    // Size is set empty on every bind so a recycled row never keeps text from an earlier
		    // position.
		    holder.txt_size.setText("");
		    holder.txt_size.setTypeface(typeFace2);
		    holder.txt_amount.setText(userdataObj.getAmount());
		    holder.txt_amount.setTypeface(typeFace2);
		    holder.txt_date.setText(userdataObj.getMessage());
		    holder.txt_date.setTypeface(typeFace2);		    
	        return vi;
	    }


	    
	    static class ViewHolder
		{
			TextView txt_name, txt_size, txt_coldrink, txt_date, txt_amount, txt_amount_fd;
		}

	    /**
	     * The download runs in doInBackground; onPostExecute, on the UI thread, dismisses the
	     * progress dialog if it shows and sets a copy of the bitmap into image.
	     */
	    public class ImageLoadingAsync extends AsyncTask<String, String, String>
		{
			ProgressDialog mProgressDialog = null;
			private Bitmap url_bitmap, rotated;
			Matrix matrix = null;
			ImageLoader img = null;
			String url_path = "";
			ImageView image;


			public ImageLoadingAsync(Context applicationContext, String image_url,
									 ImageView logo_img)
			{
				Log.v("sss", "in img load asyn constru");
				img = new ImageLoader(applicationContext);
				matrix = new Matrix();
				url_path = image_url;
				this.image = logo_img;
				this.mProgressDialog = new ProgressDialog(applicationContext);

			}
			@Override
			protected void onPreExecute()
			{
				super.onPreExecute();
				mProgressDialog.setMessage("Please Wait While Loading Image From Server...");
				mProgressDialog.setTitle("Loading Image");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setCanceledOnTouchOutside(false);



			}

			@Override
			protected String doInBackground(String... arg0)
			{
				url_bitmap = img.getBitmap(url_path);


				return null;
			}

			@Override
			protected void onPostExecute(String unused) {
				try {
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A zero-degree rotation leaves the matrix as identity, so the copy keeps the
				// source bitmap's size and orientation.
				matrix.postRotate(0);
				rotated = Bitmap.createBitmap(url_bitmap, 0, 0,
						url_bitmap.getWidth(), url_bitmap.getHeight(), matrix,
						false);
				image.setImageBitmap(rotated);

			}


		}





}
