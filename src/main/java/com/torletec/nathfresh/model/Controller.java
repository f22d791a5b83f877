/*
 * Holds eleven product lists for the whole process, reached through getApplication by any screen.
 * Each list has the same four calls: add one entry, read one by position, count the entries, and
 * empty the list. The lists are never replaced, only appended to and cleared, so the data outlives
 * the activities that fill it.
 */
package com.torletec.nathfresh.model;

import android.app.Application;

import java.util.ArrayList;

/**
 * The application object. It keeps the product lists the screens hand to their adapters: the default
 * list (cart lines, the last tab) and lists 1 to 10, one per product screen or menu tab.
 */
public class Controller extends Application {

	/**
	 * Final lists created once with the application object, so every screen reading through these
	 * calls sees the same instance and the same contents.
	 */
	private final ArrayList<UserData> userData = new ArrayList<UserData>();
	private final ArrayList<UserData> userData1 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData2 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData3 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData4 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData5 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData6 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData7 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData8 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData9 = new ArrayList<UserData>();
	private final ArrayList<UserData> userData10 = new ArrayList<UserData>();

	/**
	 * Appends rather than replaces: adding two entries gives getUserDataSize 2. A screen must call
	 * clearUserData before refilling, or the old rows stay in front of the new ones.
	 */
	public void setUserData(UserData data) { userData.add(data); }
	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getUserDataSize minus one.
	 */
	public UserData getUserData(int position) { return userData.get(position); }
	public int getUserDataSize() { return userData.size(); }
	/**
	 * Empties the list in place, so anything that already read its size must ask again.
	 */
	public void clearUserData() { userData.clear(); }

	/**
	 * List 1, and each numbered list below, follows the same add, get, size and clear rules as the
	 * default list.
	 */
	public void setUserData1(UserData data) { userData1.add(data); }
	public UserData getUserData1(int position) { return userData1.get(position); }
	public int getUserDataSize1() { return userData1.size(); }
	public void clearUserData1() { userData1.clear(); }

	public void setUserData2(UserData data) { userData2.add(data); }
	public UserData getUserData2(int position) { return userData2.get(position); }
	public int getUserDataSize2() { return userData2.size(); }
	public void clearUserData2() { userData2.clear(); }

	public void setUserData3(UserData data) { userData3.add(data); }
	public UserData getUserData3(int position) { return userData3.get(position); }
	public int getUserDataSize3() { return userData3.size(); }
	public void clearUserData3() { userData3.clear(); }

	public void setUserData4(UserData data) { userData4.add(data); }
	public UserData getUserData4(int position) { return userData4.get(position); }
	public int getUserDataSize4() { return userData4.size(); }
	public void clearUserData4() { userData4.clear(); }

	public void setUserData5(UserData data) { userData5.add(data); }
	public UserData getUserData5(int position) { return userData5.get(position); }
	public int getUserDataSize5() { return userData5.size(); }
	public void clearUserData5() { userData5.clear(); }

	public void setUserData6(UserData data) { userData6.add(data); }
	public UserData getUserData6(int position) { return userData6.get(position); }
	public int getUserDataSize6() { return userData6.size(); }
	public void clearUserData6() { userData6.clear(); }

	public void setUserData7(UserData data) { userData7.add(data); }
	public UserData getUserData7(int position) { return userData7.get(position); }
	public int getUserDataSize7() { return userData7.size(); }
	public void clearUserData7() { userData7.clear(); }

	public void setUserData8(UserData data) { userData8.add(data); }
	public UserData getUserData8(int position) { return userData8.get(position); }
	public int getUserDataSize8() { return userData8.size(); }
	public void clearUserData8() { userData8.clear(); }

	public void setUserData9(UserData data) { userData9.add(data); }
	public UserData getUserData9(int position) { return userData9.get(position); }
	public int getUserDataSize9() { return userData9.size(); }
	public void clearUserData9() { userData9.clear(); }

	/**
	 * List 10 is the last of the numbered lists; a new one needs its own field and all four calls.
	 */
	public void setUserData10(UserData data) { userData10.add(data); }
	public UserData getUserData10(int position) { return userData10.get(position); }
	public int getUserDataSize10() { return userData10.size(); }
	public void clearUserData10() { userData10.clear(); }
}
