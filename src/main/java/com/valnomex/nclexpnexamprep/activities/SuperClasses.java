/*
 * Provides a base activity for screens that share a toolbar and a navigation drawer with seven
 * entries. A subclass sets a content view that holds those views, then calls loadGenericValues.
 * That method opens the database helper, installs the toolbar and drawer toggle, and highlights
 * the entry whose label matches the given title. It also attaches a click listener to every entry.
 * Tapping the current screen's entry only closes the drawer; the other entries navigate, open the
 * store or a share chooser, or go through showDialogAccess before a reset. Both dialog helpers
 * build on the context field, so loadGenericValues must run before any entry is tapped.
 */
package com.valnomex.nclexpnexamprep.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnomex.nclexpnexamprep.R;
import com.valnomex.nclexpnexamprep.Util.ApplicationHolder;
import com.valnomex.nclexpnexamprep.database.ExternalDbOpenHelper;

import java.util.List;

public class SuperClasses extends AppCompatActivity {
	private ActionBarDrawerToggle actionBarDrawerToggle;
	private DrawerLayout drawerLayout;
	/**
	 * Created only in loadGenericValues; the reset listeners and the YES handler in
	 * showDialogAccess read it, so before that call it is null.
	 */
	ExternalDbOpenHelper db;
	/**
	 * Comes from the caller's argument rather than from this activity, and both dialog builders
	 * use it as their context.
	 */
	Activity context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * title is compared case-insensitively with each menu label to choose the highlighted entry
	 * and the entry that only closes the drawer; name becomes the toolbar text. Example: a title
	 * of the home label in upper case still highlights home, and tapping home then closes the
	 * drawer instead of restarting MainActivity.
	 */
	public void loadGenericValues(Activity context,final String title,String name) {
		
		this.context=context;
		// The helper is built with this activity, not the context argument, and with the database
		// name from the sqlite_name resource; each call makes a new helper.
		this.db = new ExternalDbOpenHelper(SuperClasses.this,getResources().getString(R.string.sqlite_name));
				
		// findViewById returns null when the current layout lacks this id, so the next line would
		// throw; setContentView has to come first.
		Toolbar t = (Toolbar) findViewById(R.id.toolbar);
		t.setTitleTextColor(Color.WHITE);
		t.setTitle(name);
        drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
        // The getSupportActionBar calls below depend on this toolbar having been installed as the
        // action bar.
        setSupportActionBar(t);
       
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Ties the drawer to the toolbar's navigation icon; app_name serves as both the open and
        // the close description. syncState then sets the icon to match the drawer's current open
        // or closed state.
        this.actionBarDrawerToggle = new ActionBarDrawerToggle(
        		SuperClasses.this, drawerLayout, t, R.string.app_name, R.string.app_name);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        
        final LinearLayout  homemenu= (LinearLayout)findViewById(R.id.homemenuLayout);
        final TextView  homemenuTxtId= (TextView)findViewById(R.id.homeTxtId);
        
        final LinearLayout  resetBM= (LinearLayout)findViewById(R.id.resetBMLayout);
        final TextView  resetBMTxtId= (TextView)findViewById(R.id.resetBMTxtId);
        
        final  LinearLayout rateApp= (LinearLayout)findViewById(R.id.rateAppLayout);
        final TextView  rateAppTxtId= (TextView)findViewById(R.id.rateAppTxtId);
        
        final LinearLayout  ourmore= (LinearLayout)findViewById(R.id.ourmoreLayout);
        final TextView  ourmoreTxtId= (TextView)findViewById(R.id.ourmoreTxtId);
        
        
        final LinearLayout  share= (LinearLayout)findViewById(R.id.shareLayout);
        final TextView  shareTxtId= (TextView)findViewById(R.id.shareTxtId);
        
        final LinearLayout  resetStrong= (LinearLayout)findViewById(R.id.resetStrongLayout);
        final TextView  resetStrongTxtId= (TextView)findViewById(R.id.resetStrongTxtId);
        
        final LinearLayout  resetWeak= (LinearLayout)findViewById(R.id.resetWeekLayout);
        final TextView  resetWeakTxtId= (TextView)findViewById(R.id.resetWeekTxtId);
        
        // Highlight the menu entry of the current screen
        if(title.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))){
        
        	 // The highlight checks are independent ifs, so any entry whose label equals the
        	 // title, ignoring case, gets the action background and white text.
        	 homemenu.setBackgroundResource(R.color.action);
        	 homemenuTxtId.setTextColor(getResources().getColor(R.color.white));
        	 homemenuTxtId.setSelectAllOnFocus(true);
        	 homemenu.setFocusableInTouchMode(true);
	        }
        
        if(title.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))){
            
        	resetBM.setBackgroundResource(R.color.action);
        	resetBMTxtId.setTextColor(getResources().getColor(R.color.white));
        	resetBMTxtId.setSelectAllOnFocus(true);
        	resetBM.setFocusableInTouchMode(true);
	        }
        if(title.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))){
            
        	rateApp.setBackgroundResource(R.color.action);
        	rateAppTxtId.setTextColor(getResources().getColor(R.color.white));
        	rateAppTxtId.setSelectAllOnFocus(true);
        	rateApp.setFocusableInTouchMode(true);
	        }
        
        if(title.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))){
            
        	ourmore.setBackgroundResource(R.color.action);
        	ourmoreTxtId.setTextColor(getResources().getColor(R.color.white));
        	ourmoreTxtId.setSelectAllOnFocus(true);
        	ourmore.setFocusableInTouchMode(true);
	        }
        if(title.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))){
            
        	share.setBackgroundResource(R.color.action);
        	shareTxtId.setTextColor(getResources().getColor(R.color.white));
        	shareTxtId.setSelectAllOnFocus(true);
        	share.setFocusableInTouchMode(true);
	        }
        //menu_reset_strong_questions
       if(title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))){
            
        	resetStrong.setBackgroundResource(R.color.action);
        	resetStrongTxtId.setTextColor(getResources().getColor(R.color.white));
        	resetStrongTxtId.setSelectAllOnFocus(true);
        	resetStrong.setFocusableInTouchMode(true);
	        }
	   
	   if(title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))){
		    		
		   resetWeak.setBackgroundResource(R.color.action);
		   resetWeakTxtId.setTextColor(getResources().getColor(R.color.white));
		   resetWeakTxtId.setSelectAllOnFocus(true);
		   resetWeak.setFocusableInTouchMode(true);
		}
        
        homemenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title parameter is final so each listener can reread it when clicked, long
				// after loadGenericValues returns.
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{
				// With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
				// forward and the activities above it finish, instead of a new copy being stacked.
				startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
			
				   }
			}
		});
        
        resetBM.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Here the drawer closes before the dialog appears; the strong and weak entries
				// close it after their dialog is shown.
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					
				}else{
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					
					// Only the size of the list is used. For example, three bookmarked ids give a
					// YES/NO dialog with key favno, while an empty list gives an OK-only notice.
					List<Integer> custom=db.getFavoriteQuestion();
					if(custom.size()>0){
						showDialogAccess(ApplicationHolder.resetBM,true,"favno","Bookmarks");
					}else{
						showDialogAccess(ApplicationHolder.noQuestions,false,"","");
					}
					  
					
				}
				
			}
		});
        
        rateApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				
				}else{
					String appPackageName = getPackageName(); 
					try {
					   // The market scheme is handled by a store app; when no app handles it,
					   // ActivityNotFoundException is caught and the drawer still closes.
					   startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  appPackageName)));
					} catch (android.content.ActivityNotFoundException anfe) {
					}
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					 
				}
			}
		});
        
        ourmore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				
				}else{
					String appPackageName = getPackageName(); 
					try {
					   // The developer page is tried first; if no activity can open it, the app's
					   // own store page is opened through the market scheme, and that second call
					   // has no catch of its own.
					   startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
					} catch (ActivityNotFoundException anfe) {
							startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +  appPackageName)));
										
					}
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				 
				}
			}
		});
        share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				
				}else{  
					
					try {
						
						// The shared text is a newline, share_app_text, a newline, then a space
						// and the store link. For the package com.valnomex.nclexpnexamprep the link
						// ends in "details?id=com.valnomex.nclexpnexamprep".
						String sAux = "\n" + getResources().getString(R.string.share_app_text) + "\n";
					    // The package name is read at run time, so the link follows whatever
					    // application id the build uses.
					    sAux = sAux + " https://play.google.com/store/apps/details?id="+ getPackageName();
					    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					    sharingIntent.setType("text/plain");
					    // The subject is the app name, while the body built above goes in
					    // EXTRA_TEXT.
					    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
					    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
					    // createChooser makes the system ask for a target app each time instead of
					    // using a remembered default.
					    startActivity(Intent.createChooser(sharingIntent, "Share to...."));
					} catch(Exception e) { 
					}
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				 
					
				}
			}
		});
        
        
        
        resetStrong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					
				}else{
					// A non-empty list asks for confirmation with the reset_strong message and key
					// strongq; an empty one shows the no-questions notice.
					List<Integer> strong=db.getStrongQuestions();
					if(strong.size()>0){
						showDialogAccess(getString(R.string.reset_strong),true,"strongq","Strong Questions");
					}else{
						showDialogAccess(ApplicationHolder.noQuestions,false,"","");
					}
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
				
			}
		});
        
        resetWeak.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(title.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))){
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					
				}else{
					// Same pattern as the strong entry, using the reset_weak message and key
					// weakq.
					if(db.getWeakQuestions().size()>0){
						showDialogAccess(getString(R.string.reset_weak),true,"weakq","Weak Questions");
					}else{
						showDialogAccess(ApplicationHolder.noQuestions,false,"","");
					}
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
	
	}
	
		
	
	/**
	 * Builds the message from the display name; for example, Weak Questions yields Reset Weak
	 * Questions Done Successfully.
	 */
	private void showDialogConfirm(String value ) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("Message");
		alertDialog.setMessage("Reset "+value+" Done Successfully");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		alertDialog.show();
	}
	
	/**
	 * With flag false, value and name are ignored and only an OK button is offered. With flag
	 * true, YES passes value to updateCustomTable and then confirms using name, while NO only
	 * dismisses.
	 */
	private void showDialogAccess(String message,boolean flag,final String value,final String name) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle("Are you sure...!");
		alertDialog.setMessage(message);
		if (!flag) {
			// This replaces the title set above, so the question-style title appears only when a
			// reset is offered.
			alertDialog.setTitle("Soorry.! No Questions");
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
		}else{
		alertDialog.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The update runs on the UI thread before the dialog is dismissed; the
						// confirmation is shown only if this call returns without throwing.
						db.updateCustomTable(value);
						dialog.dismiss();
						showDialogConfirm(name);
						
					}
				});
		
		alertDialog.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		}

		alertDialog.show();
}

	
}
