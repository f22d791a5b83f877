/*
 * Shows the records of the local table tbl_cart_detail in a pop-up Dialog as a table of product,
 * rate, quantity and line total, followed by Total, Shipping and Order Total rows. showDialogCart
 * builds the Dialog, finds the TableLayout and hands off to ShowCartDetail. ShowCartDetail queries
 * through DataHelp and either rebuilds the table with showSearchDynamicTable or empties it when
 * the query returns nothing. Each Delete cell removes its record through DataHelp and calls
 * ShowCartDetail again, so the whole table, totals included, is rebuilt from the database after
 * every deletion. The Order and Cancel buttons both only close the Dialog.
 */
package com.torletec.nathfresh1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.torletec.nathfresh.model.DataHelp;

/**
 * Used as a helper object built with a Context; that Context, not this Activity, supplies the
 * Dialog, the assets and every row and cell view created here.
 */
public class CartDetailDialog extends Activity implements OnClickListener
{
	/**
	 * Database helper built in the constructor; it is the only source of cart records and the
	 * target of every Delete action.
	 */
	private DataHelp dh;
    private Context context;
	/**
	 * Cursor from the latest query; showSearchDynamicTable closes it after the last summary row is
	 * built.
	 */
	private Cursor cursor_records_all;
	/**
	 * Assigned only in showDialogCart, so ShowCartDetail and showSearchDynamicTable need that call
	 * to have run first.
	 */
	private TableLayout dynamic_cart_details_table;
	private Button btnOrder,btnCancle;
	private TextView txtCDTitle;
	private Dialog dialog_cart;
	/**
	 * Name of the cart table passed to each DataHelp call here and also used as a log tag in
	 * showSearchDynamicTable.
	 */
	String table_name = "tbl_cart_detail";
	/**
	 * Number of data rows added so far in the current rebuild; it also becomes each row's view id
	 * and its index into the id array.
	 */
	private int row_count = 0;
	/**
	 * totalq and totala are reset at the start of each rebuild and summed over the data rows only.
	 */
	private int total=0,totalq=0,totala=0;
	/**
	 * The context passed in is used for the assets, the Dialog, the table's views and DataHelp.
	 */
	public CartDetailDialog(Context con)
	{
		this.context= con;
		dh = new DataHelp(con);
	}
  public void showDialogCart()
  {
	  Log.v("StartOfDialogWin::","IncomeId");
	    Typeface TypeFaceFrederick = Typeface.createFromAsset(context.getAssets(), "fonts/FrederickatheGreat-Regular.ttf");
          try
          {
        	  
        	  final Dialog dialog_cart = new Dialog(context);
              dialog_cart.requestWindowFeature(Window.FEATURE_NO_TITLE);
              // The content view must be set before the findViewById calls below, since they
              // search this layout.
              dialog_cart.setContentView(R.layout.cart_detail);
              // A transparent window, so only the layout's own background shows around the content.
              dialog_cart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              
              // Kept in the field because ShowCartDetail and the Delete handlers rebuild this same
              // table later, after this method has returned.
              dynamic_cart_details_table = (TableLayout) dialog_cart.findViewById(R.id.dynamic_cart_details_table);
              Button btnOrder= (Button) dialog_cart.findViewById(R.id.btnOrder);
              Button btnCancle= (Button) dialog_cart.findViewById(R.id.btnCancle);
              TextView txtCDTitle= (TextView) dialog_cart.findViewById(R.id.txtCDTitle);
              txtCDTitle.setTypeface(TypeFaceFrederick);
              
              dialog_cart.show();
              
              // Fills the table once when the Dialog opens; later refreshes come only from Delete
              // clicks.
              ShowCartDetail();
              
              // Order does nothing beyond closing the Dialog; the cart records stay in the
              // database as they are.
              btnOrder.setOnClickListener(new OnClickListener() 
              {
		  			@Override
		  			public void onClick(View v) 
		  			{
		  				
		  				dialog_cart.dismiss();
		  			}
		  		});
              
              // Cancel behaves exactly like Order.
              btnCancle.setOnClickListener(new OnClickListener() 
              {
	            	@Override
	      			public void onClick(View v) 
	      			{
						dialog_cart.dismiss();
					}
    		  });
	            
      	  }
      	  catch (Exception e)
      	  {
      		// A failure finding the views or showing the Dialog is only logged, so the caller gets
      		// no signal.
      		Log.e("income Edit Error"," "+e);
      	    e.printStackTrace();
      	  }
	  
  }
	/**
	 * Queries every cart record through DataHelp and either rebuilds the table or clears it. The
	 * Delete handlers call it again, so each call must leave a complete table: with records it
	 * hands the Cursor to showSearchDynamicTable, which reads and closes it. An exception from the
	 * query or the table view is only printed.
	 */
	@SuppressWarnings("unused")
	private void ShowCartDetail() 
	{
		
		try {
			Log.v("","in show detail");
			  cursor_records_all = dh.getDataToUpload(table_name);
			   // With zero records showSearchDynamicTable is not called and the table is emptied.
			   if (cursor_records_all.getCount() > 0) 
			   {
				showSearchDynamicTable(cursor_records_all);
				
			   }
			   else
			   {
				dynamic_cart_details_table.removeAllViews();
			   }
			  } catch (Exception e) 
			  {
			   e.printStackTrace();
			  }
		
	}
	 /**
	  * Clears the table and rebuilds it from the Cursor: one heading row, one row per record, then
	  * Total, Shipping and Order Total rows. Cells have zero width and are sized only by weights,
	  * so using the same weights in every row keeps the columns aligned: 0.5, 1.8, 0.8, 0.8, 0.9
	  * and 1.0, summing to 5.8. Records are read with moveToNext, so the Cursor must sit before
	  * its first record, as a fresh query does.
	  */
	 @SuppressWarnings("deprecation")
	 public void showSearchDynamicTable(Cursor cursor_records) 
	 {
	  Log.v(table_name,"in display details");
	  row_count = 0;
	  TableRow row_heading;
	  TextView text_1, text_2,text_3,text_4,text_5,txt_action;
	  totalq=0;
	  totala=0;
	  // Removes the previous heading, data and summary rows so that a rebuild after a Delete does
	  // not append to the old table.
	  dynamic_cart_details_table.removeAllViewsInLayout();
	  text_1 = new TextView(context);
	  text_2 = new TextView(context);
	  text_3 = new TextView(context);
	  text_4 = new TextView(context);
	  text_5 = new TextView(context);
	  
	  txt_action = new TextView(context);
	   
	  // Create the top heading row
	  row_heading = new TableRow(context);
	  row_heading.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	  text_1.setText("Id");
	  text_1.setTextSize(15f);
	  text_1.setGravity(Gravity.CENTER);
	  text_1.setBackgroundResource(R.drawable.table_row1);
	  text_2.setText("Project");
	  text_2.setTextSize(15f);
	  text_2.setGravity(Gravity.CENTER);
	  text_2.setBackgroundResource(R.drawable.table_row1);
	  text_3.setText("Rate");
	  text_3.setTextSize(15f);
	  text_3.setGravity(Gravity.CENTER);
	  text_3.setBackgroundResource(R.drawable.table_row1);
	  text_4.setText("Qnt");
	  text_4.setTextSize(15f);
	  text_4.setGravity(Gravity.CENTER);
	  text_4.setBackgroundResource(R.drawable.table_row1);
	  text_5.setText("Total");
	  text_5.setTextSize(15f);
	  text_5.setGravity(Gravity.CENTER);
	  text_5.setBackgroundResource(R.drawable.table_row1);
	  txt_action.setText("Action");
	  txt_action.setTextSize(15f);
	  txt_action.setGravity(Gravity.CENTER);
	  txt_action.setBackgroundResource(R.drawable.table_row1);
	  // Width 0 with a weight makes the row share its width by weight; the Project column gets 1.8
	  // of 5.8, a little under a third.
	  text_1.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f));
	  text_2.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.8f));
	  text_3.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	  text_4.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	  text_5.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.9f));
	  txt_action.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f));
	  
	  text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
	  text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
	  text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
	  text_4.setTypeface(Typeface.SERIF,Typeface.BOLD);
	  text_5.setTypeface(Typeface.SERIF, Typeface.BOLD);
	  txt_action.setTypeface(Typeface.SERIF, Typeface.BOLD);
	  
	  text_1.setTextColor(Color.rgb(152, 0, 0));
	  text_2.setTextColor(Color.rgb(152, 0, 0));
	  text_3.setTextColor(Color.rgb(152, 0, 0));
	  text_4.setTextColor(Color.rgb(152, 0, 0));
	  text_5.setTextColor(Color.rgb(152, 0, 0));
	  txt_action.setTextColor(Color.rgb(152, 0, 0));
	  
		row_heading.setBackgroundColor(Color.GRAY);
		
	  row_heading.addView(text_1);
	  row_heading.addView(text_2);
	  row_heading.addView(text_3);
	  row_heading.addView(text_4);
	  row_heading.addView(text_5);
	  row_heading.addView(txt_action);
	     
	  // Add the heading row to the table...
	  dynamic_cart_details_table.addView(row_heading);
	  
	  try
	  {
		  // Cart ids indexed by row number, used by the delete action
		  final String[] all_income_id = new String[cursor_records.getCount() + 1];
		  
	   while (cursor_records.moveToNext()) 
	   {
			  Log.v(table_name,"in display details while");
	    row_count = row_count + 1;
	    // Column 0 of each record is kept as the id passed to deleteAllById; slot 0 of the array
	    // is never filled, hence the extra slot. With three records the array has length 4 and
	    // rows 1 to 3 fill slots 1 to 3.
	    all_income_id[row_count] = cursor_records.getString(0);
	    
	    // Final so that the Delete listener below can read this row's id when it is clicked.
	    final TableRow row_values = new TableRow(context);
	    
	    text_1 = new TextView(context);
	    text_2 = new TextView(context);
	    text_3 = new TextView(context);
	    text_4 = new TextView(context);
	    text_5 = new TextView(context);
	    txt_action = new TextView(context);// delete
	    // Setting the id to row...
	    row_values.setId(row_count);

	    // The handler finds the id through the row's view id at click time, not through row_count,
	    // which has moved on by then. Deleting the second row removes the record stored in slot 2,
	    // then re-queries and rebuilds the whole table, numbering the remaining rows again from 1.
	    txt_action.setOnClickListener(new OnClickListener() 
	    			{
		    			public void onClick(View v) 
		    			{
		    				// delete
		    				dh.deleteAllById(table_name, all_income_id[row_values.getId()]);
		    				ShowCartDetail();
		    			}
	    			});
	    
	    // Row taps go to this object's empty onClick, so tapping a row outside its Delete cell has
	    // no effect.
	    row_values.setOnClickListener(this); 
	    text_1.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f));
	    text_2.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.8f));
	    text_3.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	    text_4.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	    text_5.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.9f));
	    txt_action.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f));
	    
	    text_5.setGravity(Gravity.CENTER);
	    text_4.setGravity(Gravity.CENTER);
	    text_3.setGravity(Gravity.CENTER);
	    text_2.setGravity(Gravity.CENTER);
	    text_1.setGravity(Gravity.CENTER);
	    txt_action.setGravity(Gravity.CENTER);
	    
	    txt_action.setText("Delete");
	    txt_action.setTextColor(Color.BLUE);
	    // The first column shows the row's position in the list, not the stored id.
	    text_1.setText("" + row_count);
	    // The other cells are looked up by column name, so the table must have product_name, rate,
	    // quantity and total_amount.
	    text_2.setText(cursor_records.getString(cursor_records.getColumnIndex("product_name")));
	    text_3.setText(cursor_records.getString(cursor_records.getColumnIndex("rate")));
	    text_4.setText(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
	    text_5.setText(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));
	    // Quantity and line total are parsed as whole numbers, and a value such as 2.5 or an empty
	    // string throws NumberFormatException. The catch at the end logs it, leaving the rows
	    // built so far and no summary rows. Two rows with quantities 2 and 3 and totals 40 and 90
	    // give totalq 5 and totala 130.
	    totalq+=Integer.parseInt(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
	    totala+=Integer.parseInt(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));
	    
	    // Alternating backgrounds: odd rows, starting with the first, use table_row2, and even
	    // rows use table_row1, the same drawable as the heading.
	    if (row_count % 2 == 0) 
	    {
	    text_1.setBackgroundResource(R.drawable.table_row1);
	    text_2.setBackgroundResource(R.drawable.table_row1);
	    text_3.setBackgroundResource(R.drawable.table_row1);
	    text_4.setBackgroundResource(R.drawable.table_row1);
	    text_5.setBackgroundResource(R.drawable.table_row1);
	    txt_action.setBackgroundResource(R.drawable.table_row1);
	    } 
	    else 
	    {
	    text_1.setBackgroundResource(R.drawable.table_row2);
	    text_2.setBackgroundResource(R.drawable.table_row2);
	    text_3.setBackgroundResource(R.drawable.table_row2);
	    text_4.setBackgroundResource(R.drawable.table_row2);
	    text_5.setBackgroundResource(R.drawable.table_row2);
	    txt_action.setBackgroundResource(R.drawable.table_row2);
	    }
	    text_1.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
	    text_2.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
	    text_3.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
	    text_4.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
	    text_5.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
	    txt_action.setTypeface(Typeface.SERIF, Typeface.NORMAL);
	    text_1.setTextColor(Color.BLACK);
	    text_2.setTextColor(Color.BLACK);
	    text_3.setTextColor(Color.BLACK);
	    text_4.setTextColor(Color.BLACK);
	    text_5.setTextColor(Color.BLACK);
	    row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    row_values.addView(text_1);
	    row_values.addView(text_2);
	    row_values.addView(text_3);
	    row_values.addView(text_4);
	    row_values.addView(text_5);
	    row_values.addView(txt_action);
	    row_values.setClickable(true);
	    dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    
	   }
	   
	  // Total row
	    TableRow row_values = new TableRow(context);
	    
	    // Total row: the same six weighted cells as a data row, with blank first two cells, the
	    // sums under Qnt and Total in red, and a last cell whose listener does nothing.
	    text_1 = new TextView(context);
	    text_2 = new TextView(context);
	    text_3 = new TextView(context);
	    text_4 = new TextView(context);
	    text_5 = new TextView(context);
	    txt_action = new TextView(context);
	    // Setting the id to row...
	    row_values.setId(row_count);

	    txt_action.setOnClickListener(new OnClickListener() 
	    			{
		    			public void onClick(View v) 
		    			{
		    			}
	    			});
	    
	    row_values.setOnClickListener(this); 
	    text_1.setWidth(80);
	    text_2.setWidth(80);
	    text_3.setWidth(80);
	    txt_action.setWidth(60);
	    text_1.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f));
	    text_2.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.8f));
	    text_3.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	    text_4.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.8f));
	    text_5.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.9f));
	    txt_action.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f));
	    
	    text_5.setGravity(Gravity.CENTER);
	    text_4.setGravity(Gravity.CENTER);
	    text_3.setGravity(Gravity.CENTER);
	    text_2.setGravity(Gravity.CENTER);
	    text_1.setGravity(Gravity.CENTER);
	    txt_action.setGravity(Gravity.CENTER);
	    
	    txt_action.setText("");
	    txt_action.setTextColor(Color.MAGENTA);
	    text_1.setText("");
	    text_2.setText("");
	    text_3.setText("Total");
	    // With the example above this row reads Total, 5, 130; with no records it is never built,
	    // because ShowCartDetail clears the table instead.
	    text_4.setText(""+totalq);
	    text_5.setText(""+totala);
	    text_1.setBackgroundResource(R.drawable.table_row1);
	    text_2.setBackgroundResource(R.drawable.table_row1);
	    text_3.setBackgroundResource(R.drawable.table_row1);
	    text_4.setBackgroundResource(R.drawable.table_row1);
	    text_5.setBackgroundResource(R.drawable.table_row1);
	    txt_action.setBackgroundResource(R.drawable.table_row1);
	    text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_4.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_5.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    txt_action.setTypeface(Typeface.SERIF, Typeface.NORMAL);
	    text_1.setTextColor(Color.BLACK);
	    text_2.setTextColor(Color.BLACK);
	    text_3.setTextColor(Color.BLACK);
	    text_4.setTextColor(Color.RED);
	    text_5.setTextColor(Color.RED);
	    row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    row_values.addView(text_1);
	    row_values.addView(text_2);
	    row_values.addView(text_3);
	    row_values.addView(text_4);
	    row_values.addView(text_5);
	    row_values.addView(txt_action);
	    row_values.setClickable(true);
	    dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    
	    
	  //Shiping charges added

	    row_values = new TableRow(context);
	    
	    // The Shipping row has five cells: its Qnt cell is never added, and the label cell gets
	    // weight 1.6, the Rate and Qnt weights 0.8 plus 0.8, so the amount column still lines up
	    // with the rows above.
	    text_1 = new TextView(context);
	    text_2 = new TextView(context);
	    text_3 = new TextView(context);
	    text_4 = new TextView(context);
	    text_5 = new TextView(context);
	    txt_action = new TextView(context);
	    // Setting the id to row...
	    row_values.setId(row_count);

	    // Unlike the Total and Order Total rows, this row gets no row click listener.
	    txt_action.setOnClickListener(new OnClickListener() 
	    			{
		    			public void onClick(View v) 
		    			{
		    			}
	    			});
	    
	    text_1.setWidth(80);
	    text_2.setWidth(80);
	    text_3.setWidth(80);
	    txt_action.setWidth(60);
	    text_1.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f));
	    text_2.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.8f));
	    text_3.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.6f));
	    text_5.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.9f));
	    txt_action.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f));
	    
	    text_5.setGravity(Gravity.CENTER);
	    text_4.setGravity(Gravity.CENTER);
	    text_3.setGravity(Gravity.CENTER);
	    text_2.setGravity(Gravity.CENTER);
	    text_1.setGravity(Gravity.CENTER);
	    txt_action.setGravity(Gravity.CENTER);
	    
	    txt_action.setText("");
	    txt_action.setTextColor(Color.MAGENTA);
	    text_1.setText("");
	    text_2.setText("");
	    text_3.setText("Shipping");
	    // Shipping is shown as the fixed text Free and adds nothing to any total.
	    text_5.setText("Free");
	    text_1.setBackgroundResource(R.drawable.table_row1);
	    text_2.setBackgroundResource(R.drawable.table_row1);
	    text_3.setBackgroundResource(R.drawable.table_row1);
	    text_4.setBackgroundResource(R.drawable.table_row1);
	    text_5.setBackgroundResource(R.drawable.table_row1);
	    txt_action.setBackgroundResource(R.drawable.table_row1);
	    text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_4.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_5.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    txt_action.setTypeface(Typeface.SERIF, Typeface.NORMAL);
	    text_1.setTextColor(Color.BLACK);
	    text_2.setTextColor(Color.BLACK);
	    text_3.setTextColor(Color.BLACK);
	    text_4.setTextColor(Color.BLACK);
	    text_5.setTextColor(Color.RED);
	    row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    row_values.addView(text_1);
	    row_values.addView(text_2);
	    row_values.addView(text_3);
	    row_values.addView(text_5);
	    row_values.addView(txt_action);
	    row_values.setClickable(true);
	    dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	
	  //------------Order total--------------//	  
	    
	    row_values = new TableRow(context);
	    
	    // Order Total uses the same five-cell layout as Shipping and shows totala unchanged, since
	    // shipping adds nothing.
	    text_1 = new TextView(context);
	    text_2 = new TextView(context);
	    text_3 = new TextView(context);
	    text_4 = new TextView(context);
	    text_5 = new TextView(context);
	    txt_action = new TextView(context);
	    // Setting the id to row...
	    row_values.setId(row_count);

	    txt_action.setOnClickListener(new OnClickListener() 
	    			{
		    			public void onClick(View v) 
		    			{
		    			}
	    			});
	    
	    row_values.setOnClickListener(this); 
	    text_1.setWidth(80);
	    text_2.setWidth(80);
	    text_3.setWidth(80);
	    txt_action.setWidth(60);
	    text_1.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.5f));
	    text_2.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.8f));
	    text_3.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.6f));
	    text_5.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,0.9f));
	    txt_action.setLayoutParams(new LayoutParams(0,LayoutParams.FILL_PARENT,1.0f));
	    
	    text_5.setGravity(Gravity.CENTER);
	    text_4.setGravity(Gravity.CENTER);
	    text_3.setGravity(Gravity.CENTER);
	    text_2.setGravity(Gravity.CENTER);
	    text_1.setGravity(Gravity.CENTER);
	    txt_action.setGravity(Gravity.CENTER);
	    
	    txt_action.setText("");
	    txt_action.setTextColor(Color.MAGENTA);
	    text_1.setText("");
	    text_2.setText("");
	    text_3.setText("Order Total");
	    text_5.setText(""+totala);
	    text_1.setBackgroundResource(R.drawable.table_row1);
	    text_2.setBackgroundResource(R.drawable.table_row1);
	    text_3.setBackgroundResource(R.drawable.table_row1);
	    text_4.setBackgroundResource(R.drawable.table_row1);
	    text_5.setBackgroundResource(R.drawable.table_row1);
	    txt_action.setBackgroundResource(R.drawable.table_row1);
	    text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_4.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    text_5.setTypeface(Typeface.SERIF, Typeface.BOLD);
	    txt_action.setTypeface(Typeface.SERIF, Typeface.NORMAL);
	    text_1.setTextColor(Color.BLACK);
	    text_2.setTextColor(Color.BLACK);
	    text_3.setTextColor(Color.BLACK);
	    text_4.setTextColor(Color.BLACK);
	    text_5.setTextColor(Color.RED);
	    row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    row_values.addView(text_1);
	    row_values.addView(text_2);
	    row_values.addView(text_3);
	    row_values.addView(text_5);
	    row_values.addView(txt_action);
	    row_values.setClickable(true);
	    dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	    
	   //-----------End----------------//
	    cursor_records.close();
	    
	  } 
	  catch (Exception e) 
	  {
	   // A failure reading or parsing a record lands here and is only logged; rows already added
	   // stay on screen.
	   Log.e(table_name, "Error In Show Detail...");
	   e.printStackTrace();
	  }
	 }
	 /**
	  * Receives taps on the data, Total and Order Total rows and does nothing with them.
	  */
	 @Override
	public void onClick(View v) 
	{
		
	}
	
}
