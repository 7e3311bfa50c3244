/*
 * Builds the app's main tab screen, registers with the MobileCMS and push services, and shows any
 * push alert carried in an intent's extras. onCreate adds five tabs, commits them, then passes the
 * launching intent's extras to checkAlert. onNewIntent does the same for intents delivered to the
 * running activity. checkAlert reads a numeric action type and shows either a plain message dialog
 * or a dialog that can open a URL from the extras.
 */
package com.welvavo.android.womenshealthscreening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.norrolor.mobilecms.AgmoConstant;
import com.norrolor.mobilecms.MobileCMS;
import com.norrolor.mobilecms.pnad.AgmoPush;

public class HSActivity extends ScrollableTabActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The CMS client is set up with this activity before the device token is registered on the
		// next line.
		MobileCMS.setup(this, "YOUR_MOBILECMS_APP_KEY");
		AgmoPush.getInstance().registerDeviceToken(this);
		
		// Tabs are indexed in the order they are added (0 Summary, 1 Record, 2 History, 3 Notes, 4
		// About); HSNotesActivity relies on index 4 being About.
		addTab("Summary", R.drawable.home_inactive, R.drawable.home_active, 
				new Intent(this, SummaryActivity.class));
		addTab("Record", R.drawable.record_inactive, R.drawable.record_active, 
				new Intent(this, RecordSettingsActivity.class));
		addTab("History", R.drawable.history_inactive, R.drawable.history_active, 
				new Intent(this, HSHistoryActivity.class));
		addTab("Notes", R.drawable.notes_inactive, R.drawable.notes_active, 
				new Intent(this, HSPersonalNotesActivity.class));
		addTab("About", R.drawable.setting_inactive, R.drawable.setting_active, 
				new Intent(this, AboutActivity.class));

        // Called only after all five addTab calls, so every tab is in place when the tabs are
        // committed.
        commit();
        
        // Check alert
        checkAlert(getIntent().getExtras());        
    }
    
    @Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
        // Reads the new intent's extras from the parameter, because getIntent() still returns the
        // launching intent unless setIntent is called.
        checkAlert(intent.getExtras());
	}        

	private void checkAlert(Bundle extras)
    {
    	// Log extra and check agmo alert
    	Log.d("HSActivity", "checkAlert()");
		if (extras != null) {    		
    		// Each extra is logged through getString, so a non-string value shows up as null in
    		// the log.
    		for (String key : extras.keySet()) {
    			Log.d("HSActivity", "key=" + key + " " + extras.getString(key));	    			
    		}
	    		            	  
    		// Defaults to an empty string, so the URL dialog still has a non-null message when no
    		// Title extra is present.
    		String _title = "";
		    if (extras.containsKey("Title") == true) {
		    	_title = extras.getString("Title");
		    }
    	  
		    if (extras.containsKey("AgmoActionType") == true) {
		    	String _type = extras.getString("AgmoActionType");
		    	// The action type arrives as a string and must hold a decimal integer; otherwise
		    	// Integer.valueOf throws before any dialog is shown.
		    	switch (AgmoConstant.AgmoActionType.convert(Integer.valueOf(_type))) {
		    		// A plain notice: the content extra becomes the dialog message, with a single
		    		// OK button that just closes it.
		    		case TypeNone:
			            if (extras.containsKey("AgmoActionContent") == true) {
			      	        final String _content = extras.getString("AgmoActionContent");
			      	        
			      	        AlertDialog.Builder _alertDialog = new AlertDialog.Builder(this);
			      	        _alertDialog.setTitle(getResources().getString(R.string.app_name));
			      	        _alertDialog.setMessage(_content);
			      	        _alertDialog.setPositiveButton("OK", null);
			      	        _alertDialog.show();
			            }
		    			break;
		    		// A link notice: the Title extra becomes the message, and the content extra is
		    		// the URL to open.
		    		case TypeURL:
			            if (extras.containsKey("AgmoActionContent") == true) {
			            	final String _content = extras.getString("AgmoActionContent");
			      	        
			      	        AlertDialog.Builder _alertDialog = new AlertDialog.Builder(this);
			      	        _alertDialog.setTitle(getResources().getString(R.string.app_name));
			      	        _alertDialog.setMessage(_title);
			      	        // With an empty URL there is nothing to open, so only a closing OK is
			      	        // offered.
			      	        if (_content.equals("") == true) {
			      	      	  _alertDialog.setPositiveButton("OK", null);
			      	        } else {
			      	      	  // OK sits on the negative button, and that is the button that opens
			      	      	  // the link; Cancel only closes.
			      	      	  _alertDialog.setPositiveButton("Cancel", null);
				      	      _alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
				      	      {			        	
				      	  	      @Override
				      	  	      public void onClick(DialogInterface dialog, int which)
				      	  	      {
					      	  	      // Any failure to start a viewer for the URI, such as no app
					      	  	      // handling it, is printed and the dialog just closes.
					      	  	      try {
					      	  		      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_content)));	  		      
					      	  	      } catch (Exception e) {
					      	  		      e.printStackTrace();
					      	  	      }
				      	  	      }
				      	      });
			      	        }
			      	        _alertDialog.show();   
			            }		            
		    			break;
		    		// Any other action type shows nothing.
		    		default:
		    			break;
		    	}
		    }
		}  		    	
    }
    
    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
    
    @Override
	public int bottomBar()
	{
		// Supplies the tab bar background drawable to the base tab activity.
		return R.drawable.tabbar_bg;
	}
}
