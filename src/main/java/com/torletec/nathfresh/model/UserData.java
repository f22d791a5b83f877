package com.torletec.nathfresh.model;

import android.widget.ArrayAdapter;

/**
 * One product or cart line as the lists hold it. Image carries the image URL for products and the
 * stored quantity for cart lines; Message carries the description or the cart line's size.
 */
public class UserData {
	private int ID, ProductID;
	private String Name = "", Message = "", Amount = "", SAmount = "", Stock = "", Type = "", Image = "";
	private ArrayAdapter<String> Size;

	public int getID() { return ID; }
	public void setID(int iD) { ID = iD; }

	public int getProductID() { return ProductID; }
	public void setProductID(int productID) { ProductID = productID; }

	public String getName() { return Name; }
	public void setName(String name) { Name = name; }

	public String getMessage() { return Message; }
	public void setMessage(String message) { Message = message; }

	public String getAmount() { return Amount; }
	public void setAmount(String amount) { Amount = amount; }

	public String getSAmount() { return SAmount; }
	public void setSAmount(String sAmount) { SAmount = sAmount; }

	public String getStock() { return Stock; }
	public void setStock(String stock) { Stock = stock; }

	public String getType() { return Type; }
	public void setType(String type) { Type = type; }

	public String getImage() { return Image; }
	public void setImage(String image) { Image = image; }

	public ArrayAdapter<String> getSize() { return Size; }
	public void setSize(ArrayAdapter<String> size) { Size = size; }
}
