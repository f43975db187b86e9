/*
 * Screen for creating a group. The user enters a name of up to 30 characters, a description of up
 * to 100 characters and five lines, an optional four-box password, an upload permission and an
 * optional cropped image, then taps create. onClick checks these inputs and starts
 * GroupCreateTask. The task copies the field text on the UI thread, posts everything as a
 * multipart request in the background, and turns the reply into an integer code that onPostExecute
 * shows as a toast or acts on by closing the screen. Fields carry state between these steps:
 * password_flag decides whether the password is checked and sent, select_upload_setting holds the
 * permission value, and image_path, filled by onActivityResult, decides whether a file part is
 * added and whether the temporary folder is deleted on destroy.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.json.AppJsonMultipart;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the back, create, password toggle, image add and both
 * permission buttons, which onClick tells apart by view id.
 */
public class ActivityGroupCreate extends Activity implements View.OnClickListener {
    RelativeLayout RelativeLayout_back ;
	RelativeLayout RelativeLayout_create ;
	CustomProgressDialog pDialog;
	AppJson jp ;
	EditText edit_Title, edit_Content , edt_password_1, edt_password_2, edt_password_3, edt_password_4 ;
	ImageButton Group_image_add ;
	ImageView Group_image, password_check ;
	TextView txt_count, txt_count_total, txt_upload_setting_1, txt_upload_setting_2 ;
	TextView password_check_txt ;
	ScrollView ScrollView_Info ;
	RelativeLayout RelativeLayout_pw ;

	/**
	 * Passed to the error-report helpers in onPostExecute to name the screen a failure came from.
	 */
	String activity_name = "ActivityGroupCreate"  ;
	/**
	 * Path of the cropped image. Empty means none was chosen, so no group_image part is sent and
	 * onDestroy leaves the temporary folder alone.
	 */
	String image_path = "" ;
	/**
	 * Either "admin" or "normal". It is sent as group_upload_permission and tells
	 * Change_upload_setting which button to highlight.
	 */
	String select_upload_setting = "admin" ;
	/**
	 * True while the password boxes are shown. It decides whether the password is checked on
	 * create and whether group_password is sent.
	 */
	boolean password_flag = false ;

	Bitmap bmp ;
	
	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);        
		// Must run before setContentView, because the platform only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_group_create);
		
		// Turns on the platform's default StrictMode checks for the process, which report
		// violations such as disk or network access on the main thread.
		StrictMode.enableDefaults();
		
		pDialog = CustomProgressDialog.buildDialog(this);
		
		ScrollView_Info = (ScrollView) findViewById(R.id.ScrollView_Info);
		
		/*************  Layout base ********************/
		RelativeLayout_pw = (RelativeLayout) findViewById(R.id.RelativeLayout_pw);
		RelativeLayout_create = (RelativeLayout) findViewById(R.id.RelativeLayout_create);
		RelativeLayout_create.setOnClickListener(this);
		RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
		RelativeLayout_back.setOnClickListener(this);
		
		edit_Title = (EditText) findViewById(R.id.edit_Title) ;
		edit_Content = (EditText) findViewById(R.id.edit_Content) ;
		edt_password_1 = (EditText) findViewById(R.id.edt_password_1) ;
		edt_password_2 = (EditText) findViewById(R.id.edt_password_2) ;
		edt_password_3 = (EditText) findViewById(R.id.edt_password_3) ;
		edt_password_4 = (EditText) findViewById(R.id.edt_password_4) ;
		txt_count = (TextView) findViewById(R.id.txt_count) ;
		txt_count_total = (TextView) findViewById(R.id.txt_count_total) ;
		password_check_txt = (TextView) findViewById(R.id.password_check_txt) ;

		Group_image  = (ImageView) findViewById(R.id.Group_image) ;

		password_check = (ImageView) findViewById(R.id.password_check) ;
		password_check.setOnClickListener(this);

		Group_image_add = (ImageButton) findViewById(R.id.Group_image_add) ;
		Group_image_add.setOnClickListener(this);
		
		txt_upload_setting_1 = (TextView) findViewById(R.id.txt_upload_setting_1) ;
		txt_upload_setting_2 = (TextView) findViewById(R.id.txt_upload_setting_2) ;
		
		txt_upload_setting_1.setOnClickListener(this);
		txt_upload_setting_2.setOnClickListener(this);
		
		// The first button is the default choice, so the call below paints it highlighted to match
		// the initial "admin" value.
		txt_upload_setting_1.setText("캡틴 & 어드민") ;
		txt_upload_setting_2.setText("모두다") ;
		
		Change_upload_setting();

		// Asks keyboards that understand this private option to start in Korean input mode.
		edit_Title.setPrivateImeOptions("defaultInputmode=korea;");
		edit_Content.setPrivateImeOptions("defaultInputmode=korea;");

		// The length filter keeps the title at most 30 characters, cutting typed or pasted input
		// that would go past it.
		InputFilter[] filterArray = new InputFilter[1];
	    filterArray[0] = new InputFilter.LengthFilter(30);
	    edit_Title.setFilters(filterArray);
	    
	    // The counter shows the current length over 100, the same limit the description filter
	    // enforces below.
	    txt_count_total.setText("/"+Integer.toString(100)) ;
	    txt_count.setText(Integer.toString(edit_Content.getText().toString().length())) ;

	    edit_Content.setSingleLine(false) ;
	    filterArray = new InputFilter[1];
	    filterArray[0] = new InputFilter.LengthFilter(100);
	    edit_Content.setFilters(filterArray);
	    edit_Content.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
	    // Besides the 100-character cap, this watcher limits the description to five lines.
	    // beforeTextChanged saves the text, and if a change makes getLineCount reach 6,
	    // afterTextChanged puts the saved text back. For example, pressing enter on the fifth line
	    // creates a sixth line and is undone. getLineCount counts displayed lines, so long wrapped
	    // text counts too.
	    edit_Content.addTextChangedListener(new TextWatcher() {
	         String previousString = "";
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            txt_count.setText(Integer.toString(edit_Content.getText().toString().length())) ;
	        }

	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	            previousString = s.toString();
	        }
	        public void afterTextChanged(Editable s) {
	        	 
	        	if(edit_Content.getLineCount() >= 6)      {           
	        		edit_Content.setText(previousString);
	        		// Places the cursor after the restored text instead of wherever setText left
	        		// it.
	        		edit_Content.setSelection(edit_Content.length()) ;
	            }
	        }
	    });
	    
	    // The four password boxes act as one code entry. When a box holds one non-space character,
	    // focus moves to the next box. A key press in an empty box 2, 3 or 4 moves focus back one
	    // box, so backspace in an empty box steps left.
	    edt_password_1.addTextChangedListener(new TextWatcher() {                                 
           public void onTextChanged(CharSequence s, int start, int before, int count) {
          	 if(edt_password_1.getText().toString().trim().length() == 1){  
          		edt_password_1.clearFocus() ;
          		edt_password_2.requestFocus() ;
               }
         }
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
           public void afterTextChanged(Editable s) {}
       });
	    
	    edt_password_2.addTextChangedListener(new TextWatcher() {                                 
	           public void onTextChanged(CharSequence s, int start, int before, int count) {
	          	 if(edt_password_2.getText().toString().trim().length() == 1){  
	          		edt_password_2.clearFocus() ;
	          		edt_password_3.requestFocus() ;
	               }
	         }
	           public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
	           public void afterTextChanged(Editable s) {}
	       });
	    
	    // Any key pressed while box 2 is empty sends focus back to box 1. Returning false lets the
	    // key still reach the field.
	    edt_password_2.setOnKeyListener(new View.OnKeyListener() {
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            if (event.getAction() == KeyEvent.ACTION_DOWN &&
	                    edt_password_2.getText().toString().length() == 0               	    
	                ) {
	            	edt_password_1.requestFocus() ;
	            }
	            return false;
	        }
	    }); 
	    
	    edt_password_3.addTextChangedListener(new TextWatcher() {                                 
           public void onTextChanged(CharSequence s, int start, int before, int count) {
          	 if(edt_password_3.getText().toString().trim().length() == 1){  
          		edt_password_3.clearFocus() ;
          		edt_password_4.requestFocus() ;
               }
         }
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
           public void afterTextChanged(Editable s) {}
       });
	    
	    edt_password_3.setOnKeyListener(new View.OnKeyListener() {
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            if (event.getAction() == KeyEvent.ACTION_DOWN &&
	                    edt_password_3.getText().toString().length() == 0               	    
	                ) {
	            	edt_password_2.requestFocus() ;
	            }
	            return false;
	        }
	    });
	    
	    edt_password_4.addTextChangedListener(new TextWatcher() {                                 
	           public void onTextChanged(CharSequence s, int start, int before, int count) {
	          	 if(edt_password_4.getText().toString().trim().length() == 1){  
	          		edt_password_4.requestFocus() ;
	               }
	         }
	           public void beforeTextChanged(CharSequence s, int start, int count, int after) {};
	           public void afterTextChanged(Editable s) {}
	       });
	    
	    edt_password_4.setOnKeyListener(new View.OnKeyListener() {
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            if (event.getAction() == KeyEvent.ACTION_DOWN &&
	                    edt_password_4.getText().toString().length() == 0               	    
	                ) {
	            	edt_password_3.requestFocus() ;
	            }
	            return false;
	        }
	    });
	    // When ActivityIntro.Appdown is false the screen closes at once with no transition.
	    // Otherwise the visit is logged as an analytics event, but only if the flurry_check_flag
	    // resource is 1.
	    if(!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0, 0);
		} else {
			if(getResources().getInteger(R.integer.flurry_check_flag)==1) FlurryAgent.logEvent("create_group");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.RelativeLayout_back:
			this.finish();
    		overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break  ;
		// Toggles the password section. Turning it off hides the boxes, empties all four so old
		// digits are not sent later, and hides the keyboard. Turning it on shows the boxes,
		// focuses box 1 and forces the keyboard open. The flag is flipped only after the branch,
		// so each branch reads the old state.
		case R.id.password_check:
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
          	if(password_flag) {
          		password_check_txt.setVisibility(View.VISIBLE) ;
          		RelativeLayout_pw.setVisibility(View.GONE) ;
          		password_check.setBackgroundResource(R.drawable.btn_group_off) ;

          		edt_password_1.clearFocus() ;
          		edt_password_1.setText("") ;
          		edt_password_2.setText("") ;
          		edt_password_3.setText("") ;
          		edt_password_4.setText("") ;
          		imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY,0);
          	} else {
          		password_check_txt.setVisibility(View.GONE) ;
          		RelativeLayout_pw.setVisibility(View.VISIBLE) ;
          		password_check.setBackgroundResource(R.drawable.btn_group_on) ;

          		edt_password_1.requestFocus() ;
          		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
          	}
          	password_flag = password_flag ? false : true ;
          	
			break ;
			
		case R.id.Group_image_add :
			// Launched with request code 20. The chosen path comes back through onActivityResult.
			Intent intent_image_getter = new Intent(this, ActivityImageCrop.class) ;
			intent_image_getter.putExtra("kind", "group_create") ;
			startActivityForResult(intent_image_getter, 20);
			break ;
			
		case R.id.txt_upload_setting_1 :
			// Each permission button sets the value and repaints both buttons, so only the chosen
			// one looks selected.
			select_upload_setting = "admin" ;
			Change_upload_setting() ;
			break ;			
		case R.id.txt_upload_setting_2 :
			select_upload_setting = "normal" ;
			Change_upload_setting() ;
			break ;	
			
		case R.id.RelativeLayout_create :
			// Checks run in order: title, then description, then password when enabled. The first
			// failure shows a toast near the top and stops without sending. For the first two it
			// also scrolls up and focuses the empty field.
			if(edit_Title.getText().toString().length() == 0) {
            	Toast t = Toast.makeText(ActivityGroupCreate.this, "그룹명을 입력해주세요.", Toast.LENGTH_SHORT);
            	t.setGravity(Gravity.TOP, 0, 400);
            	t.show();
            	ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
            	edit_Title.requestFocus() ;
        		break  ;
        	}
			
			if(edit_Content.getText().toString().length() == 0) {
            	Toast t = Toast.makeText(ActivityGroupCreate.this, "그룹 설명을 입력해주세요..", Toast.LENGTH_SHORT);
            	t.setGravity(Gravity.TOP, 0, 400);
            	t.show();
            	ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
            	edit_Content.requestFocus() ;
        		break  ;
        	}
			
			// Every password box must be non-empty, but only when the section is on. Both paths
			// then start the same upload task.
			if(password_flag) {
				if(edt_password_1.getText().toString().length() == 0 ||
						edt_password_2.getText().toString().length() == 0 ||
						edt_password_3.getText().toString().length() == 0 ||
						edt_password_4.getText().toString().length() == 0) {
					Toast t = Toast.makeText(ActivityGroupCreate.this, "비밀 번호를 모두 입력해주세요.", Toast.LENGTH_SHORT);
	            	t.setGravity(Gravity.TOP, 0, 400);
	            	t.show();
	            	break  ;
				}
				new GroupCreateTask().execute();
			} else {
				new GroupCreateTask().execute();
			}
			
			break  ;
    	}
		
	}
	
	private BufferedReader getBufferedReader( InputStream is )
    {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader( is, "UTF-8" ) );
        } catch (UnsupportedEncodingException e) {
            Log.e("getBufferedReader()", "UnsupportedEncodingException !!" + e.toString());
            Log.e("getBufferedReader()", "return : null");
            br = null;
        }
        return br;
    }


    private String makeJsonString( BufferedReader bufferedReader )
    {
        StringBuilder stringBuilder = new StringBuilder();
        String bufferedStrChunk = null;
        String json = null ;
        try {
            while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                stringBuilder.append(bufferedStrChunk + "\n");
                json = stringBuilder.toString();
            }
        } catch (IOException e) {
        	e.printStackTrace();
        }
        return json ;
    }

	/**
	 * Gives the button matching select_upload_setting the blue background and white text, and
	 * gives the other the outlined style. Any other value leaves both unchanged.
	 */
	void Change_upload_setting() {
		if(select_upload_setting.equals("admin")) {
			txt_upload_setting_1.setBackgroundResource(R.drawable.btn_btn_blue) ;
			txt_upload_setting_2.setBackgroundResource(R.drawable.btn_btn_line) ;
			
			txt_upload_setting_1.setTextColor(ContextCompat.getColor(this, R.color.white));
			txt_upload_setting_2.setTextColor(ContextCompat.getColor(this, R.color.title));
		} else if(select_upload_setting.equals("normal")) {
			txt_upload_setting_1.setBackgroundResource(R.drawable.btn_btn_line) ;
			txt_upload_setting_2.setBackgroundResource(R.drawable.btn_btn_blue) ;
			
			txt_upload_setting_1.setTextColor(ContextCompat.getColor(this, R.color.title));
			txt_upload_setting_2.setTextColor(ContextCompat.getColor(this, R.color.white));
		}  	
	}
	
	/**
	 * Its fields are filled in onPreExecute on the UI thread, so doInBackground works from plain
	 * strings instead of reading views. Code 1 means success, 3 a refusal with reason_fail, and
	 * -99 no network. Other codes come from the UtilsFunction helpers.
	 */
	class GroupCreateTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Failure message from the server reply, shown when the result is 3.
		 */
		String reason_fail = "" ;
		String group_name = "" ;
		String group_description = "" ;
		String group_password = "" ;
    protected void onPreExecute() {
    	try {
			// Shows the spinner only if it is not already showing and the activity is not
			// finishing. Any exception from showing it is swallowed, so the upload still starts.
			if(pDialog != null && pDialog.isShowing() == false && !isFinishing()) {
				pDialog.show();
			}
		}catch(IllegalArgumentException e) {
			
		}
		catch(Exception e) {
			
		}
		finally {
			
		}
    	group_name = edit_Title.getText().toString() ;
    	group_description = edit_Content.getText().toString() ;
    	
    	// The four boxes are joined in order; for example 7, 3, 0, 9 gives "7309". It is sent only
    	// when password_flag is true.
    	group_password = edt_password_1.getText().toString() + edt_password_2.getText().toString() 
    			+ edt_password_3.getText().toString() + edt_password_4.getText().toString() ;
        super.onPreExecute();
    }
		protected Integer doInBackground(Void... paramArg) {
			
			int result_code = 0 ;
			
			// -99 skips the request entirely, and onPostExecute shows the connection-failure
			// string for it.
			if(!UtilsFunction.isNetworkAvailable()) return -99 ;
			
			JSONObject json = null;

			try {

				// Three parallel lists describe the multipart form. Entry i of type, col and value
				// gives the kind, field name and content of one part, so every add must happen on
				// all three lists together.
				ArrayList<String> type = new ArrayList<String>() ;
				ArrayList<String> col = new ArrayList<String>() ;
				ArrayList<Object> value = new ArrayList<Object>() ;
				
				value.add("group_create") ;
				col.add("action") ;
				type.add("string") ;
				
				value.add(group_name) ;
				col.add("group_name") ;
				type.add("string") ;
			
				value.add(group_description) ;
				col.add("group_description") ;
				type.add("string") ;
				
				// The password and image parts are appended only when enabled or chosen. The image
				// is sent as a file part by its path.
				if(password_flag) {
					value.add(group_password) ;
					col.add("group_password") ;
					type.add("string") ;
				}
				
				value.add(select_upload_setting) ;
				col.add("group_upload_permission") ;
				type.add("string") ;
				
				if(image_path.length() != 0) {			
					value.add(image_path) ;
					col.add("group_image") ;
					type.add("file");						
				}
				AppJsonMultipart jp_multipart = null;

				jp_multipart = new AppJsonMultipart("https://api.example/do.php", type, col, value);		
					
				// A "status" of "1" in the reply means the group was created.
				json = jp_multipart.getJSONObject() ;
				
				if(json.getString("status").equals("1"))  {
					result_code = 1 ;
				} 
				else {

					// For any other status the helper returns a list whose item 0 is the result
					// code and item 1 the failure text.
					ArrayList<Object> result_info = UtilsFunction.network_status_0(json) ;

					result_code = (Integer)result_info.get(0) ;
					reason_fail = (String)result_info.get(1) ;
				}

			} catch (JSONException e) {
				// JSON and other errors are turned into result codes by helpers. json is still
				// null in the second handler if the request failed before any reply was parsed.
				result_code = UtilsFunction.http_json_exception(e.toString()) ;
			} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), json) ;
			}
			
			// The temporary folder is removed after a successful attempt. After a failure it is kept so the chosen image can be sent again.
			if(result_code == 1) UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder) ;
			
			return result_code;
		}	
		
		protected void onPostExecute(Integer result) {
			try {
				// Dismissed before the result is handled, under the same guards as in
				// onPreExecute.
				if(pDialog != null && pDialog.isShowing() == true && !isFinishing()) {
					pDialog.dismiss();
				}
			}catch(IllegalArgumentException e) {
				
			}
			catch(Exception e) {
				
			}
			finally {
				
			}
			
			if(result != null)   {

				if(result == 1)  {
					Toast.makeText(ActivityGroupCreate.this, "그룹을 만들었습니다.", Toast.LENGTH_SHORT).show();

					// On success the static flag is set, then the screen closes with the same
					// slide animation as back.
					FragmentMenuGroup.UpdateMenuGroup = true ;
					
               	  	ActivityGroupCreate.this.finish();
               	  	overridePendingTransition(R.anim.rightin, R.anim.rightout);
	   			}
				else if(result == 3) {
					// Code 3 shows the server's reason. The code 77 branch after it shows nothing.
					Toast.makeText(ActivityGroupCreate.this, reason_fail, Toast.LENGTH_SHORT).show();
				}
				else if(result == 77) {
					
				}
				else if(result == -88) {
					// The helper returns the status in item 0 and the message to show in item 1;
					// only the message is used.
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName()) ;

					int status = (Integer)http_result_data.get(0) ;
					String http_error_msg = (String)http_result_data.get(1) ;
					
					Toast.makeText(ActivityGroupCreate.this, http_error_msg, Toast.LENGTH_SHORT).show();
				} 
				else if(result == -99) {
					Toast.makeText(ActivityGroupCreate.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				}
				else {
					// Unhandled codes, and a null result below, go to the error reporter with this
					// screen's and task's names.
					UtilsFunction.result_error(Integer.toString(result), activity_name, this.getClass().getSimpleName()) ;
				}
			} 
			else {
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName()) ;
			}
		    super.onPostExecute(result);
		}
	}

	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Removes the temporary image folder on leaving, but only if an image was picked. After a
	    // successful create doInBackground has already deleted it.
	    if(image_path != null && image_path.length() != 0) UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder) ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Switches on resultCode, not requestCode, so the crop screen must finish with result code
	    // 20 and an image_path extra. Any other result, including cancel, changes nothing.
	    switch(resultCode) {
	    case 20 :
	    	image_path = data.getStringExtra("image_path") ;
			// Both Glide caches are skipped, so the file at image_path is read from disk on each
			// load. n_1 is shown if loading fails, and the no_color placeholder is shown while
			// loading.
			Glide.with(this).load(new File(image_path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.n_1).into(Group_image);
	    	break ;
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes every key, so keys other than volume and back do nothing here.
		// Volume keys change media volume and show the system volume UI. Back closes with the
		// slide animation.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP: // 볼륨키 위로 눌림
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN: // 볼륨키 아래로 눌림
				AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
				break;

		}
		return true;
	}
}
