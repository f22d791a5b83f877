/*
 * Gathers the user-facing text for data operations, login and logout, attendance, input checks,
 * and ride, group, OTP and email flows as string constants. The class holds only text and does no
 * formatting or choosing. Several entries repeat the same wording or the same meaning, which is
 * why the note at the top asks for an existing constant to be reused before a new one is added.
 */
package com.torletec.nathfresh.util;

/*
 * If a constant slready exists, please use the same constant instead of creating a new one */

public class MU {
	
	/**
	 * SUCCESS_INSERT and DATA_ADD_SUCCESS below have identical text, so either one gives the user
	 * the same message after an add.
	 */
	public final static String SUCCESS_INSERT="Data Added Successfully !!!";
	public final static String ERROR_INSERT="Error to insert !!!";
	
	public final static String SUCCESS_SELECT="Data is Selected !!!";
	public final static String ERROR_SELECT="Error to select data!!!";
	
	public final static String SUCCESS_UPDATE="Data updated Successfully !!!";
	/**
	 * ERROR_UPDATE asks the user to retry later, while DATA_UPDATE_ERROR below refers only to
	 * local data, so pick the one that fits where the update failed.
	 */
	public final static String ERROR_UPDATE="Error updating data! Please try after some time.";
	
	public final static String CHECK_FOR_UPLOAD="Please Check for upload data...";
	public final static String CHECK_FOR_DOWNLOAD="Please Check for download data...";
	
	public final static String SUCCESS_ROUTE_DELETE="Removed successfully!";
	public final static String ERROR_DELETE="Error deleting data! Please try after some time.";		
	public final static String DATA_DELETE_ERROR="Error to delete data !!!";
	public final static String ORDER_DELETED="Order Deleted Successfully !!!";

	public final static String SUCCESS_DOWNLOAD="Data downloaded Successfully !!!";
	public final static String ERROR_DOWNLOAD="Error to download data !!!";
	public final static String DATA_NO_FOUND="Error loading data from server! Please try after some time.";
	public final static String LOGOUT_DONE="Bye!";
	public final static String LOGOUT_ERROR="Error in logout";
	
	
	public final static String SUCCESS_UPLOAD="Data Uploaded Successfully!";
	public final static String ERROR_UPLOAD="Error to Upload data !!!";
	public final static String DATA_FETCHING_ERROR="Sorry, error while fetching data";
	
	public final static String DATA_ADD_SUCCESS="Data Added Successfully !!!";
	public final static String DATA_ADD_ERROR="Error !!!";
	public final static String DATA_UPDATE_ERROR="Error to Update local data !!!";
	public final static String LOGIN_DONE="Please wait..Fetching rides";
	public final static String LOGIN_ERROR="Incorrect Id or Password! Please try again.";
	
	/**
	 * The 10-digit rule exists here only as text, so any length check that shows this message has
	 * to use 10 for the two to agree.
	 */
	public final static String CONTACT_ERROR="Please enter 10 digit Mobile no!";
	public final static String MANDATORY="Please enter missing input!";
	public final static String ALL_MANDATORY="All fields are mandatory !!!";
	public final static String BLANK_AMOUNT="Please enter amount !!!";
	public final static String ERROR_SERVER="Server error please try again !!!";
	
	public final static String ACCESS_DENIED="Sorry, Access Denied...";
	public final static String NO_CHECKLIST_DATA="Sorry, No checklist data found...";
	public final static String ATTENDANCE_ERROR="Error in noting attendance, please try after sometime";
	
	public final static String NO_ACCESS="Sorry, access denied, please contact admin...";
	/**
	 * The five-minute window is likewise only wording, and it matches the real limit only if the
	 * attendance check uses the same interval.
	 */
	public final static String ATTENDANCE_INCORRECT="Sorry, you cannot give attendance within 5 minutes again...";
	public final static String ATTENDANCE_SUCCESSFUL="Thank you, attendance successfully noted...";
	
	public final static String INVALID_USER_LOGGED="Sorry, Some other store user has already logged in...";

	public final static String LOGIN_CANCEL="Log in Cancel!!!";
	public final static String LOGIN_CHECK="Please wait while authenticating login credentials...";
	public final static String COMING_SOON="Coming soon.!!!";
	public final static String SOURCE_OR_TYPE="Please enter either source or type";
	public final static String GCM_ERROR="Gcm server error please try again !!!";
	
		public final static String NO_INTERNET_CONNECTION="Couldn't connect to internet!";
		public final static String MSG_PERMISSION_DENIED="Permission denied for demo/sub user.!!!";
		public final static String NO_INTERNET_CONNECTION_TRY_AGAIN="Couldn't connect to internet! Please try again.";
		/**
		 * MALE and FEMALE are one-letter codes rather than sentences, kept here next to the
		 * messages.
		 */
		public final static String MALE = "M";
		public final static String FEMALE = "F";
		
		//New Messages
		public final static String MSG_REQUESTED = "Done! Your ride request is posted. Can be viewed in FEED.";
		public final static String MSG_OFFERED = "Done! Ride will be shown in your group and other nearby groups.";
		/**
		 * Each of these prompts tells the user that a second press is needed before the return,
		 * exit or group-details action takes place.
		 */
		public final static String MSG_RETURN = "Press again to return to previous screen";
		public final static String MSG_EXIT = "Press again to exit";
		public final static String MSG_PRESS_AGAIN = "Press again to open Group Details";
		public final static String MSG_PRESS_ON_GROUP_LOAD = "Press on the Group for details";
		
		public final static String MSG_OWN_RIDE = "You have offered this ride. Click Edit to make changes.";
		public final static String MSG_RESEND_OTP = "Resent OTP. You will receive it shortly.";
        /**
         * Despite the names, MSG_GROUP_JOIN covers an invalid location name, and
         * MSG_GROUP_JOIN_NO_RECORS covers a blank location field.
         */
        public final static String MSG_GROUP_JOIN = "Invalid location name! Please try again.";
        public final static String MSG_GROUP_JOIN_NO_RECORS = "Location field can not be blank.";

        public final static String MSG_CHAT_COMING_SOON = "CHAT feature coming soon.. Meanwhile, please contact via CALL/SMS.";
        public final static String MSG_GROUP_DETAILS_COMING_SOON = "Group Details dialog: Under construction. Coming soon..";
        public final static String MSG_SURE_RETURN = "Sure want to return?";
        public final static String MSG_SURE_EXIT = "Sure want to exit?";

		
		//Title for message dialog
		public final static String MSG_TITLE_GROUP_DETAILS = "Group Details";
		public final static String MSG_NUMBER_NOT_VERFIED = "Please Verify you number to start using Groupool. Go to Menu > Profile."; 
		/**
		 * MSG_MOBILE_ONE ends with a space, and MSG_MOBILE_TWO starts with a full stop and a line
		 * break. A number placed between them, as in MSG_MOBILE_ONE + number + MSG_MOBILE_TWO,
		 * therefore reads as one sentence ending in the number, with the question on the next
		 * line.
		 */
		public final static String MSG_MOBILE_ONE = "OTP will be sent to ";
		public final static String MSG_MOBILE_TWO = ".\nDo you want to continue?"; 
		public final static String MSG_EMAIL_VRIFICATION = "You will receive verification link shortly."; 
		public final static String MSG_EMAIL_VRIFICATION_ERROR = "Please enter valid email id."; 
		public final static String MSG_EMAIL_ID = "Invalid email format!";
		public final static String MSG_OTP_VRIFICATION_ERROR = "Please enter otp."; 
		/**
		 * MSG_ERROR_RECEIVED asks for a retry, while MSG_ERROR_AND_CONTINUE says that processing
		 * goes on after the failure, so they suit different outcomes of the same receive error.
		 */
		public final static String MSG_ERROR_RECEIVED = "Oops! Error receiving data from the Server. Please try again or contact info@support.example"; 
		public final static String MSG_ERROR_AND_CONTINUE = "Oops! Error receiving data from the Server. Trying to skip and continue."; 
		public final static String MSG_ROUT_ERROR = "Oops! Error processing groups data. Please clear and reenter location to try again.";
		public final static String MSG_PROCESSING = "Processing..";

        public final static String MSG_ROUT_EXIST = "Route already exists";
		public final static String ALL_ROUTES = "All Rides";
		
		//Message for empty field.
		public final static String MSG_AT_LIST_ONE_ROUT = "At least one route required.";
		
		//MobileNo Verification Messages For Register
		public final static String MSG_USER_EXISTS = "User already exists. Use 'Login > Forgot Password' if need.";
		/**
		 * The cap of 5 Rs/Km here and the floor of 0 in MSG_AMOUNT_MIN are stated only in text,
		 * and any price check that shows these messages has to use the same bounds.
		 */
		public final static String MSG_AMOUNT_MAX = "Max price reached. Capped at 5 Rs/Km";
        /**
         * The three literals are joined at compile time and contain two line breaks, so the
         * message reads as three lines, with the link on the last one.
         */
        public final static String MSG_SHARE = "I'm using Groupool App for trusted carpooling with groups.\n" +
                "It's simply an awesome app to share a ride. Give it a Try!\n" +
                "https://play.google.com/store/apps/details?id=in.groupool";

        public final static String MSG_AMOUNT_MIN = "Price can not be less than 0";
		/**
		 * vehicle_not_found is the one lower-case name in this class and has to be referenced
		 * exactly as spelled.
		 */
		public final static String vehicle_not_found="Vehicle not found!!!";

}
