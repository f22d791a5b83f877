/*
 * Holds fixed integer and two-letter string codes in groups: load flags, directions, select
 * filters, operation kinds, activity and extra keys, ride kinds and car body types. Nothing here
 * computes anything; callers compare against or pass these values. Numbers repeat across groups,
 * so a code means something only within its own group.
 */
package com.torletec.nathfresh.util;

public class FU {

	// General
	public final static int FLAG_ONLY_NEW = 1;
	public final static int FLAG_OLD_AND_NEW = 2;
	public final static int ALL = 3;
	public final static int FROM = 0;
	/**
	 * TO, IN and INSTER are all 1, and ALL equals UPDATE at 3, so comparing a value with a code
	 * from another group can match by accident.
	 */
	public final static int TO = 1;
	public final static int IN = 1;
	public final static int OUT = 2;
	public final static int INSTER =1;
	
	public final static int SELECT_WHERE_ALL = 1;
	public final static int SELECT_WHERE_ID = 2;
	public final static int SELECT_WHERE_DATE_NAME = 3;
	public final static int SELECT_WHERE_NAME = 4;
	public final static int SELECT_WHERE_DATE = 5;

	/**
	 * Together with INSTER, these give four distinct operation codes: 1 insert, 2 select, 3 update
	 * and 4 delete.
	 */
	public final static int UPDATE = 3;
	public final static int SELECT = 2;
	public final static int DELETE = 4;
	
	// AllActivityConstant
	public static class AllActivity {

		public final static String BACK = "BACK";
		public final static String DOWNLOAD_ALL = "DOWNLOAD_ALL";
		public final static String ID = "Id";
		public final static String Name = "Name";
		public final static String PROFILE_PICTURE_URI = "ProfilePictureUri";
		public static final String MainActivity = "MainActivity";

		public static final int TO = 1;
		public static final String FB_DATA="fb_data";
		public static final String LoginActivity = "LoginActivity";
		public static final String MainLoginActivity = "MainLoginActivity";
		
		public static final String OTP_REQUEST="request";
		public static final String OTP_REQUEST_ACTIVITY="activity";
		public static final String OTP_REQUEST_CALL_BY_FB="request_call_by_fb";
	}

	//ROUTE
	public final static String JOIN_RIDE = "JO";
	public final static String OFFER_RIDE = "OF";
	public final static String REQUEST = "RE";
	public final static String JOIN_GROUP = "JG";
    public final static String SYSTEM = "SY";
    
    public final static String CAR_HACHBACK = "HB";
    public final static String CAR_SEDEN = "SE";
    public final static String CAR_SUV = "SU";
    public final static String CAR_OTHER = "OT";
}
