/*
 * Lets the user type rows of word, meaning and optional pronunciation into a list, then saves them
 * as a new deck, a new chapter, added words or an edited chapter, chosen by the "kind" extra (0 to
 * 3). WordInputListTask fills the adapter, loading the stored rows for kind 3, and appends one
 * blank row; Add_list adds another blank row as the last row gets text. The add button counts
 * filled rows in get_last_listTask or get_last_list_onlineTask, which either open a naming screen
 * or save at once. Results coming back in onActivityResult start MyWordAddTask, which writes the
 * deck, chapter and words through MyWordDb. The tasks share the fields kind, tmp_deck_no,
 * final_Count and new_name, and the task_ing flag blocks clicks and focus handling while one runs.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.util.DateParser;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows live in one list owned by adapter_word_list. Edits in an EditText reach that list only
 * through its focus-loss listener, so code that reads the rows clears the list's focus first.
 */
public class ActivityAddInput extends Activity implements View.OnClickListener {
	/**
	 * Holds the filled rows as JSON objects. get_last_list_onlineTask builds it for kinds other
	 * than 3 and, for kind 0, puts it inside the chapter JSON.
	 */
	JSONArray word_list = null;
	/**
	 * For kind 3 on the online path, holds a {word_no} object for each stored row the user blanked
	 * out.
	 */
	JSONArray delete_arr_word_list = null;
	
	/**
	 * Passed to the UtilsFunction error reporters together with the inner class's simple name.
	 */
	String activity_name = "ActivityAddInput";
	
	RelativeLayout RelativeLayout_All, RelativeLayout_list_add, RelativeLayout_back, RelativeLayout_remove, 
	               RelativeLayout_add_pronunciation;
	TextView back_title, txt_info, list_add_txt, txt_add_pronunciation; 
	ImageView image_remove, image_add_pronunciation;
	ListView listview;
	
	/**
	 * new_name, new_content and image_path come back from the naming screens in onActivityResult.
	 * An empty image_path means the deck gets empty image URLs and, on the online path, no
	 * deck_image.
	 */
	String new_name =  "", new_content = "", image_path = "";
	/**
	 * kind selects the mode: 0 new deck, 1 new chapter, 2 add words, 3 edit. tmp_deck_no is the
	 * target deck; for kind 0 it is replaced by the new deck row number. last_word_no plus
	 * add_count numbers new offline rows. final_Count is the number of filled rows counted before
	 * saving.
	 */
	int tmp_deck_no = 0, last_word_no = 0, add_count = 0, kind = 0, chapter_no=0, create_download_no=0, final_Count = 0;
	/**
	 * keyboard_up is recomputed on each global layout, and keyboard_up_save keeps the previous
	 * value so the list is resized only when the state changes. Each AsyncTask here sets task_ing
	 * to true in onPreExecute and back to false in onPostExecute.
	 */
	boolean keyboard_up = false, keyboard_up_save = false, 
			task_ing = false,
			is_add_pronunciation = true, 
			hasVirtualKeys = false;
	
	PersonAdapterWordList adapter_word_list;
	CustomProgressDialog pDialog;
	
	@Override
	// 리스트와 리스너 연결 및 이벤트 주기
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_input);
		// Turns on StrictMode's default thread and VM policies for the process, which log
		// violations.
		StrictMode.enableDefaults();
		
		// When ActivityIntro.Appdown is false, the screen closes at once with no transition and
		// none of the setup below runs.
		if(!ActivityIntro.Appdown) {
			this.finish();
			overridePendingTransition(0, 0);
		} else {
			// Analytics events are sent only when the flurry_check_flag resource is 1.
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) FlurryAgent.logEvent("create_deck_input");
			try {
				// hasPermanentMenuKey exists from API 14. A device without a hardware menu key is
				// treated as having on-screen keys and gets resize mode. Other devices, and older
				// releases, get pan mode, which the layout listener below compensates for.
				if (Build.VERSION.SDK_INT >= 14) {
			        ViewConfiguration vc = ViewConfiguration.get(ActivityAddInput.this);
			        hasVirtualKeys = !vc.hasPermanentMenuKey();
			        if(hasVirtualKeys)  {
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					}else {
			        	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			        }
			    }else {
			    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			    }
				
			}catch(IllegalArgumentException e) {
				if(getResources().getInteger(R.integer.flurry_check_flag) == 1) FlurryAgent.logEvent("create_deck_input_SoftInputMode_exception");
			}// IllegalArgumentException에러가 나서 위와 같은 Exception 처리가 필요
			
			// One progress dialog is shared by all the tasks. Each task shows it only when it is
			// not already showing and dismisses it only when it is showing.
			pDialog = CustomProgressDialog.buildDialog(ActivityAddInput.this);
			
			RelativeLayout_All = (RelativeLayout)findViewById(R.id.RelativeLayout_All);
			RelativeLayout_list_add = (RelativeLayout)findViewById(R.id.RelativeLayout_list_add);
			RelativeLayout_back = (RelativeLayout)findViewById(R.id.RelativeLayout_back);
			RelativeLayout_remove = (RelativeLayout)findViewById(R.id.RelativeLayout_remove);
			RelativeLayout_add_pronunciation = (RelativeLayout)findViewById(R.id.RelativeLayout_add_pronunciation);
			
			back_title = (TextView)findViewById(R.id.back_title);
			txt_info = (TextView)findViewById(R.id.txt_info);
			list_add_txt = (TextView)findViewById(R.id.list_add_txt);
			txt_add_pronunciation = (TextView)findViewById(R.id.txt_add_pronunciation);
			image_remove = (ImageView)findViewById(R.id.image_remove);
			image_add_pronunciation = (ImageView)findViewById(R.id.image_add_pronunciation);
			
			// All four buttons route to onClick, which ignores them while task_ing is true.
			RelativeLayout_list_add.setOnClickListener(this);
			RelativeLayout_back.setOnClickListener(this);
			RelativeLayout_remove.setOnClickListener(this);
			RelativeLayout_add_pronunciation.setOnClickListener(this);
			
			// 리스트 만들기
			listview = (ListView) findViewById(R.id.listview);
			// Lets the EditTexts inside the rows take focus, instead of the row itself.
			listview.setItemsCanFocus(true);
			
			Intent intent = getIntent();
			// Missing extras give kind 0 (new deck) and chapter_no -99. chapter_no is read only
			// for kind 1, where the new chapter gets chapter_no + 1.
			kind = intent.getIntExtra("kind", 0);
			chapter_no = intent.getIntExtra("chapter_no", -99);
			
			
			listview.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollState == 1) { // 터치 스크롤
						try{
							// When a drag starts, clearing focus fires the focused field's
							// focus-loss listener. That listener copies the field's text into the
							// adapter's items before the row view can be reused for another
							// position.
							listview.clearFocus();
						}catch(IllegalArgumentException e) {
							if(getResources().getInteger(R.integer.flurry_check_flag) == 1) FlurryAgent.logEvent("create_deck_input_setOnScrollListener_exception");
						} // IllegalArgumentException에러가 나서 위와 같은 Exception 처리가 필요
					}
				}
			});
			
			// Watches every global layout of the root view to detect whether the soft keypad is
			// shown.
			RelativeLayout_All.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
				@Override
				public void onGlobalLayout() {
					// r receives the visible part of the window, so anything below r.bottom is
					// covered by the keypad or by a system bar.
					Rect r = new Rect();
					RelativeLayout_All.getWindowVisibleDisplayFrame(r);
					int screenHeight = RelativeLayout_All.getRootView().getHeight();
					
						    // r.bottom is the position above soft keypad or device button.
						    // if keypad is shown, the r.bottom is smaller than that before.
						    int keypadHeight = screenHeight - r.bottom;
						    
						    // Example: a root height of 1920 and an r.bottom of 1100 give
						    // keypadHeight 820, which is above the 288 threshold, so keyboard_up
						    // becomes true. A 96-pixel navigation bar stays below the threshold
						    // and counts as closed.
						    if (keypadHeight > screenHeight * 0.15) { 
						        // 0.15 ratio is perhaps enough to determine keypad height.
						        // keyboard is opened 
								keyboard_up = true;
						    }else {
						        // keyboard is closed
								keyboard_up = false;
						    }
						      
						    if(hasVirtualKeys == false)  { // 가상 버튼이 없는 단말기중 optimize를 덜 시킨 단말기는 키패드가 올라와도 스크롤이 올라가지 않는다. 그래서 강제로 높이를 만들어서 밀어줌
								if(keyboard_up_save != keyboard_up) { // 이전 값과 현재 값이 다르게 변경 되었을때만 적용
									// Only a keypadHeight of exactly zero restores full height. A
									// change to closed that still leaves a small nonzero gap takes
									// the else branch and recomputes a shortened height.
									if(keypadHeight == 0) { // 키패드가 닫힌다면...
									    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
										listview.setLayoutParams(layoutParams);
									}else { // 키패드가 올라간다면...
									    // Example: with screenHeight 1920 and keypadHeight 820,
									    // the list gets 1100 minus getPixels(150.0F) as its
									    // height, so its last row stays above the keypad.
									    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight-keypadHeight-UtilsFunction.getPixels(150.0F));
										listview.setLayoutParams(layoutParams);
									}
								}
								// Saved on every pass, so the next layout compares against the
								// latest state.
								keyboard_up_save = keyboard_up;
							} 
				}
			});
			
			// 단어 리스트 만들어오기
			new WordInputListTask().execute();
		}
	}
	
	/**
	 * Matches the toggle's label and icon to is_add_pronunciation. getView reads the same flag, so
	 * callers must also refresh the adapter for the rows to change.
	 */
	void set_add_pronunciation() {
		if(is_add_pronunciation) {
			txt_add_pronunciation.setText("발음 입력 숨기기");
			image_add_pronunciation.setBackgroundResource(R.drawable.add_pronunciation_on_on_off);
		}else {
			txt_add_pronunciation.setText("발음 입력 보이기");
			image_add_pronunciation.setBackgroundResource(R.drawable.add_pronunciation_on_off);
		}
	}
	
	@Override
	public void onClick(View v) {
		// While a task runs, every button is ignored, so a second load or save cannot start on top
		// of the first.
		if(task_ing == false) {
			switch(v.getId()){
				case R.id.RelativeLayout_back:
					// Back opens the two-button confirm dialog with kind 23. onActivityResult
					// closes this screen only when result code 1 comes back.
					Intent intent = new Intent(ActivityAddInput.this, ActivityDialogTwoButton.class);
					intent.putExtra("kind", 23);
					startActivityForResult(intent, 1);
					break;
				
				case R.id.RelativeLayout_list_add:  //완료 클릭
					if(task_ing == false) {
						// clearFocus makes the focused field's focus-loss listener store its text
						// in items. The count then runs 200 ms later through mHandlerLastlist.
						listview.clearFocus();
						mHandlerLastlist.sendEmptyMessageDelayed(0, 200);
					}
					break;
					
				case R.id.RelativeLayout_add_pronunciation:
					if(task_ing == false) {
						// Flips the flag, updates the toggle and redraws the rows, so getView
						// shows or hides each pronunciation field.
						is_add_pronunciation = is_add_pronunciation ? false : true;
						set_add_pronunciation();
						
						if(adapter_word_list != null) {
							adapter_word_list.notifyDataSetChanged();
						}
					}
					break;

				default:
					break;
			}
		}
	}
	
	Handler mHandlerLastlist = new Handler() {
		public void handleMessage(Message msg) {
			// When my_word_online_flag is 0, the rows are counted and the next step is chosen
			// locally. Otherwise the online task also builds the JSON payload.
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0) {
				new get_last_listTask().execute();
			}else{
				new get_last_list_onlineTask().execute();	
			}
			// Remove messages
			mHandlerLastlist.removeMessages(0);
		}
	};
	
	/**
	 * Offline step after the add button. It counts the filled rows into final_Count and, if there
	 * are enough, opens a naming screen for kinds 0 and 1 or saves at once for kinds 2 and 3.
	 */
	class get_last_listTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// Clears focus again, so the text of the last edited field is in items before
			// doInBackground reads them.
			listview.clearFocus();
			task_ing = true;
			try{
				// Shown only while the activity is not finishing; window errors thrown by show are
				// swallowed.
				if(pDialog != null && !pDialog.isShowing() && !isFinishing()) pDialog.show();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// A row counts when its word or its meaning is non-empty; a pronunciation alone does
			// not count. Example: the rows ("a","x"), ("","y") and ("","") give final_Count 2.
			final_Count = 0;
			ArrayList<PersonInputWord> items = new ArrayList<PersonInputWord>();
			if(adapter_word_list != null) { // null 체크 해주지 않으면 에러 난다.
				items = adapter_word_list.getItemAll();
			}
			
			for(int i=0; i<items.size(); i++) {
				if(items.get(i).word_name.length() != 0 || items.get(i).word_solution.length() != 0) {
					final_Count++;
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			task_ing = false;
			try{
				if(pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			
			if(final_Count <= 2) { // 마지막 다음 빈칸을 하나 더 넣었기 때문에...
				// At least three filled rows are needed. Two filled rows plus the trailing blank
				// give final_Count 2, so only this toast is shown.
				Toast t = Toast.makeText(ActivityAddInput.this, getResources().getString(R.string.info_add_input_no_word), Toast.LENGTH_SHORT);
		        t.setGravity(Gravity.TOP, 0, 400);
			    t.show();
			}else {
				// Kind 0 opens the deck create screen and kind 1 the chapter naming screen.
				// onActivityResult handles their result codes 3 and 7 by running MyWordAddTask
				// when offline.
				if(kind == 0) {
					Intent intent = new Intent(ActivityAddInput.this, ActivityMyWordCreate.class);
					intent.putExtra("kind", 1); 
					startActivityForResult(intent, 3); 
					overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}else if(kind == 1) {
					Intent intent = new Intent(ActivityAddInput.this, ActivityEditNewGroup.class);
					intent.putExtra("kind", 3); // 챕터 추가

					startActivityForResult(intent, 7); 
				}else if(kind == 2 || kind == 3) {  // 수정 "챕터 추가" 또는 "편집", "단어 추가"
					// task_ing was reset at the top of onPostExecute, so this check passes unless
					// another task has started since.
					if(task_ing == false) {
						new MyWordAddTask().execute();
					}
				}
				super.onPostExecute(result);
			}
		}
	}
	
	/**
	 * Online step. It returns [result code, failure text, JSON payload]. The code is -99 for no
	 * network, 4 for too few rows, 1 for a built payload, and UtilsFunction's codes when an
	 * exception is thrown.
	 */
	class get_last_list_onlineTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try{
				if(pDialog != null && !pDialog.isShowing() && !isFinishing()) pDialog.show();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			super.onPreExecute();
		}
		
		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			// -1 remains the result when no branch assigns one, and onPostExecute then reports it
			// through result_error.
			int result_code = -1;
			String reason_fail = "";

			ArrayList<Object> result_data = new ArrayList<Object>();
			JSONObject json_value = new JSONObject();
			
			// With no network, nothing is counted or built. The list still gets all three slots so
			// onPostExecute can unpack it.
			if(UtilsFunction.isNetworkAvailable() == false) {
				result_code = -99; // 네트워크 연결 실패
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(json_value);
			}else {
      		JSONObject jsonObject = null;
			
			JSONArray chapter_list = null;
			JSONObject obj_chapter_list = null;
			
			final_Count = 0;
			ArrayList<PersonInputWord> items = new ArrayList<PersonInputWord>();
			if(adapter_word_list != null) { // null 체크 해주지 않으면 에러 난다.
				// Copied, so the removals in the kind 3 loop do not change the adapter's rows.
				items = new ArrayList<PersonInputWord>(adapter_word_list.getItemAll());
			}
			
			int i=0;
			for(i=0; i<items.size(); i++) {
				if(items.get(i).word_name.length() != 0 || items.get(i).word_solution.length() != 0) {
					final_Count++;
				}
			}
			
			if(final_Count <= 2) { // 마지막 다음 빈칸을 하나 더 넣었기 때문에...
				result_code = 4;
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(json_value);
			}else {

				try {
						// key : 키값 / value : 데이터 담기
						if(kind == 0) {
							chapter_list = new JSONArray();
							obj_chapter_list = new JSONObject();
							obj_chapter_list.put("chapter_name", "Chapter 1");
						}else if(kind == 1) {
							// 챕터 추가
						}
						
						if(kind == 3) {
							// 편집 - 단어 list 처리 하기 전에 삭제 하는 단어 list 뽑기
							delete_arr_word_list = new JSONArray();
							// Blank rows with word_no 0 were never stored. Only rows that have a
							// stored number go into the delete list and lose their recording file.
							for(i=0; i<items.size(); i++) {
								if(items.get(i).word_name.length() == 0 && items.get(i).word_solution.length() == 0) {
									if(items.get(i).word_no != 0) {
										JSONObject obj_word_list = new JSONObject();
										obj_word_list.put("word_no", items.get(i).word_no);
										delete_arr_word_list.put(obj_word_list);
										
										// 음성 파일 삭제
										if(UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) == false) {
											String file_first_name = UtilsFunction.getFileSaveName("recording", AppConst.select_create_type,
																		AppConst.select_group_no, AppConst.select_download_no, 0);
											UtilsFunction.DeleteFile(file_first_name+items.get(i).word_no+"._mp3");
										}
									}
									// items is a copy of the adapter's list, so this removal
									// leaves the adapter untouched. Decrementing i
									// re-checks the element that shifted into slot i; without it,
									// two blank rows in a row would leave the second one behind.
									items.remove(i);
									i--;
								}
							}
							
							// For kind 3, only the delete list is built here; the remaining rows
							// are not put into any JSON.
							result_code = 1;
						}else {
							// 단어 장 추가
							word_list = new JSONArray();
							for(i=0;i<items.size();i++){
								if(items.get(i).word_name.length() != 0 || items.get(i).word_solution.length() != 0) {
									JSONObject obj_word_list = new JSONObject();
									// word_no is sent as 0 for every new word.
									obj_word_list.put("word_no", 0);
									obj_word_list.put("word_name", items.get(i).word_name);
									obj_word_list.put("word_solution", items.get(i).word_solution);
									// 발음 추가
									obj_word_list.put("word_pronunciation", items.get(i).word_pronunciation);
									word_list.put(obj_word_list);
								}
							}
							
							if(kind == 0) { // "단어장 추가"
								obj_chapter_list.put("word_list", word_list);
								chapter_list.put(obj_chapter_list);
								json_value.put("chapter_list", chapter_list);
								
								if(image_path.length() != 0) {
									// Reads the saved basic-size deck image named from
									// create_download_no, then puts it into deck_image as a Base64
									// JPEG at quality 100.
									Bitmap mBitmap = BitmapFactory.decodeFile(AppConst.SDCardImageDeck+UtilsFunction.getMyWordImageName(create_download_no, "basic", "file")); 
									String image = UtilsFunction.encodeToBase64(mBitmap, Bitmap.CompressFormat.JPEG, 100);  // JPEG 품질 100
									json_value.put("deck_image", image);
								}
								
								// 마지막 결과
								result_code = 1;
							}else if(kind == 1) { // "챕터 추가"
								
								// 마지막 결과
								result_code = 1;
							}
						}
				} catch (JSONException e) {
					// JSON errors and other exceptions are mapped to result codes by
					// UtilsFunction; the three slots are still filled below.
					result_code = UtilsFunction.http_json_exception(e.toString());
				}catch (Exception e) {	
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);	
				}
				
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(json_value);
			}
			}
			return result_data;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try{
				if(pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
 			// task_ing is cleared before branching, so the screens started here can later lead to
 			// MyWordAddTask.
 			task_ing = false;
 			if(result_data != null) {
 				// Slot order matches doInBackground: code, failure text, payload.
 				int result_code = (Integer) result_data.get(0);
 				String reason_fail = (String) result_data.get(1);
 				JSONObject json_value = (JSONObject) result_data.get(2);
	 				// Kind 0 hands the JSON string to the create screen with kind 2. Kind 1 opens
	 				// the chapter naming screen. Kind 3 does nothing further here.
	 				if(result_code == 1) {
	 					if(kind == 0) { // "단어장 추가"
							Intent intent = new Intent(ActivityAddInput.this, ActivityMyWordCreate.class);
							intent.putExtra("kind", 2); // json 파일 들어왔을때 추가
							intent.putExtra("json_value", json_value.toString());
							startActivityForResult(intent, 3); 
							overridePendingTransition(R.anim.leftin, R.anim.leftout);
						}else if(kind == 1) { // "챕터 추가"
							Intent intent = new Intent(ActivityAddInput.this, ActivityEditNewGroup.class);
							intent.putExtra("kind", 3);
							startActivityForResult(intent, 7); 
						}else if(kind == 3) { // 수정-"편집"
							
						}
	 				}else if(result_code == 3){
	 					Toast.makeText(ActivityAddInput.this, reason_fail, Toast.LENGTH_SHORT).show();
	 				}else if(result_code == 4) {// 빈칸일때.
	 					Toast t = Toast.makeText(ActivityAddInput.this, getResources().getString(R.string.info_add_input_no_word), Toast.LENGTH_SHORT);
				        t.setGravity(Gravity.TOP, 0, 400);
					    t.show();
	 				}else if(result_code == 77) {
	 					
	 				}else if(result_code == -88){ // 서버 연결 오류
	 					// For -88, the message shown is the second slot returned by
	 					// http_connect_error.
	 					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
	 					int result_code_temp = (Integer) http_result_data.get(0);
	 					String http_error_msg = (String) http_result_data.get(1);
	 					
	 					Toast.makeText(ActivityAddInput.this, http_error_msg, Toast.LENGTH_SHORT).show();
	 				}else if(result_code == -99) { // 인터넷 연결 불가능
	 					Toast.makeText(ActivityAddInput.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
	 				}else {
	 					// Any other code, including -1, is passed as text to result_error.
	 					UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());	
	 				}
 			}else {
 				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
 			}

			super.onPostExecute(result_data);
		}
	}

	/**
	 * Appends one blank row when the focused row is the last one, the last row has a word or a
	 * meaning, and the keypad is up. Each field's focus listener calls it. Example offline: with
	 * last_word_no 40 and add_count already 1 from the first blank row, add_count becomes 2 and
	 * the new row gets word_no 42.
	 */
	void Add_list(int position) {
		int total_count = adapter_word_list.getCount();
		
		// Positions past the end of the list do nothing.
		if(position < total_count){
			PersonInputWord item = adapter_word_list.getItem(total_count-1);
			if(item.word_name.length() != 0 || item.word_solution.length() != 0) { 
				// task_ing stays true while the row is added, so focus listeners that fire in the
				// meantime skip their work.
				task_ing = true;
				if(keyboard_up == true) { // 키보드가 올라와 있는 상태일때만...(꼭 필요한 로직)
					if(position == total_count-1) { // 마지막 에딧창 포커스에서만 Add_list 들어올 수 있도록... 밑으로 Drop 되는 옵션들 때문.
						add_count++;
						final int tmp_word_no;
						// Online rows all get word_no 0; offline rows take the next number after
						// last_word_no.
						if(getResources().getInteger(R.integer.my_word_online_flag) != 0) {
							tmp_word_no = 0;
						}else {
							tmp_word_no = last_word_no + add_count;
						}
						
						PersonInputWord p = new PersonInputWord(0, tmp_word_no, "","","");

						adapter_word_list.addItem(p);
					}
				}
				// The count shown includes the trailing blank row.
				txt_info.setText(Integer.toString(adapter_word_list.getCount()) + " 단어"); 
				task_ing = false;
			}
		}
	}
	
	@Override
    // 항상 새로운 값을 받아서 저장시켜준다.
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Dispatches on resultCode, not requestCode, so any screen launched from here that returns
        // 1, 3, 7 or 8 triggers the matching branch.
        switch(resultCode) {
        	case 1: // 뒤로 2번째 화면
        		// Result 1 closes this screen with the right-slide transition.
        		finish();
        		overridePendingTransition(R.anim.rightin, R.anim.rightout);
        		break;
        		
        	case 3: // 단어장 수정, 생성
        		if(task_ing == false) {
        			// Offline, the deck name, description, image path and image number from the
        			// create screen are stored in fields that MyWordAddTask reads for kind 0.
        			// Online, only the menu refresh flag is set and the screen closes.
        			if(getResources().getInteger(R.integer.my_word_online_flag) == 0) { // 오프라인이라면...
        				new_name = data.getStringExtra("new_name");
                		new_content = data.getStringExtra("new_content");
                		image_path = data.getStringExtra("image_path");
                		create_download_no = data.getIntExtra("create_download_no", 0);
                		new MyWordAddTask().execute();
        			}else{ //온라인은...
        				FragmentMenuMyWord.UpdateMenuMyWord = true;
                		Toast.makeText(this, "단어장을 만들었습니다.", Toast.LENGTH_SHORT).show();
                		finish();
        			}
        		}
        		break;
        	
        	case 7: // 챕터 Open일때 온다.
        		if(task_ing == false) {
        			if(getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                		// The chapter name becomes tmp_chapter_name in MyWordAddTask for kind 1;
                		// online it is only stored.
                		new_name = data.getStringExtra("new_name");
                		new MyWordAddTask().execute();
        			}else {
        				new_name = data.getStringExtra("new_name");
        			}
        		}
        		break;
        		
        	case 8: // 그룹 수정 - 직접입력 끝났을때 들어옴
        		if(task_ing == false) {
        			// Result 8 saves with whatever names are already set for the current kind.
        			new MyWordAddTask().execute();
        		}
        		break;
        }
    }
	
	/**
	 * Writes the rows to the local database. It may first create a deck and a chapter, then
	 * removes stored words the user blanked for kind 3, then inserts every filled row in one
	 * transaction. It returns 1 on success and 3 when no filled row was counted.
	 */
	class MyWordAddTask extends AsyncTask<Void, Void, Integer> {
		
		/**
		 * Chosen by kind in doInBackground, either from the naming results or from the AppConst
		 * selection.
		 */
		int tmp_chapter_no = 0;
		String tmp_deck_name = "", tmp_deck_content = "", tmp_chapter_name = "";
		
 		@Override
		protected void onPreExecute() { 
			task_ing = true;
			try{
				if(pDialog != null && !pDialog.isShowing() && !isFinishing()) pDialog.show();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			super.onPreExecute();
		}
 		
		@Override
		protected Integer doInBackground(Void... params) {
			Integer result_code;
				
			// final_Count comes from the last counting task. A value of 0 means no row is filled
			// and nothing is written.
			if(final_Count == 0) {
				result_code = 3;
			}else {
				MyWordDb mMyWordDbManager = new MyWordDb(ActivityAddInput.this); // db 생성
				// 오버 헤드를 줄이기 위해 아래와 같이 안에선 하나의 class를 만들어서 사용하고 끝나면 바로 close해야 한다.
				// 테이블 없으면 생성하도록 처리
				mMyWordDbManager.tbReCreate_if_exist("word");
				mMyWordDbManager.tbReCreate_if_exist("word_index");
				
				if(kind == 0) { // "단어장 추가"
					tmp_chapter_no = 1; // "Chapter 1"
					tmp_deck_name = new_name;
					tmp_deck_content = new_content;
					tmp_chapter_name = "Chapter 1"; 
				}else if(kind == 1) { // "챕터 추가"
					// The new chapter number is one past the chapter_no extra; for example,
					// chapter_no 4 gives chapter 5.
					tmp_chapter_no = ActivityAddInput.this.chapter_no + 1;
					tmp_deck_name = AppConst.select_deck_name;
					tmp_deck_content = AppConst.select_deck_content;
					tmp_chapter_name = new_name; 
				}else if(kind == 2) { // "단어 추가"
					tmp_chapter_no = AppConst.select_chapter_no;
					tmp_deck_name = AppConst.select_deck_name;
					tmp_deck_content = AppConst.select_deck_content;
					tmp_chapter_name = AppConst.select_chapter_name; 
				}else if(kind == 3) { // "편집"
					tmp_chapter_no = AppConst.select_chapter_no;
					tmp_deck_name = AppConst.select_deck_name;
					tmp_deck_content = AppConst.select_deck_content;
					tmp_chapter_name = AppConst.select_chapter_name;
				}
				
				int CteateType_SetNo = 2; // 직접 입력
				
				// deck_no 값을 엑티비티 선언문에 넣어준다. 전역변수로 넣는 것이 아니고 클라스 멤버 변수로!
				if(kind == 0) { 
					// 덱 초기화
					mMyWordDbManager.tbReCreate_if_exist("deck");
					
					HashMap<String, Object> deck_info = new HashMap<String, Object>(); 
					deck_info.put("deck_name", tmp_deck_name); 
					deck_info.put("deck_content", tmp_deck_content);
					// The deck row gets image URLs built from create_download_no only when an
					// image path came back from the create screen.
					if(image_path.length() == 0) {
						deck_info.put("deck_image_thumbnail_url", "");
						deck_info.put("deck_image_basic_url", "");
						deck_info.put("deck_image_blur_url", "");
					}else {
						deck_info.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
						deck_info.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
						deck_info.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
					}
					deck_info.put("chapter_no_select", 0); 
					deck_info.put("speaker_no_all", "");
					deck_info.put("speaker_no_select", 0); 
					deck_info.put("image_support", 0);
					deck_info.put("group_no", 0);
					// A deck without an image number gets one from the current time. The same
					// generator also fills latest_study below.
					if(create_download_no==0) create_download_no = DateParser.getCurrentTime_download_no_create(); // 덱 만들때만 이렇게
					deck_info.put("download_no", create_download_no); 
					deck_info.put("language1", 99); 
					deck_info.put("language2", 0); 
					deck_info.put("create_type", CteateType_SetNo); // 직접 입력이니깐.
					deck_info.put("latest_study", DateParser.getCurrentTime_download_no_create()); 
					deck_info.put("new_deck", 1); // new 스탬프
					// The returned deck number replaces tmp_deck_no, so the chapter and the words
					// below attach to the new deck.
					tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info); 
					
					// 챕터 초기화
					mMyWordDbManager.tbReCreate_if_exist("chapter");
					
					HashMap<String, Object> chapter_info = new HashMap<String, Object>(); 
					chapter_info.put("deck_no", tmp_deck_no); 
					chapter_info.put("chapter_no", tmp_chapter_no); // Chapter 1
					chapter_info.put("chapter_name", tmp_chapter_name); 
					chapter_info.put("word_no_select", 0); 
					chapter_info.put("open", 1); 
					mMyWordDbManager.QuaryInitInsertMyWordChapter(chapter_info);
				}else if(kind == 1) { // "챕터 추가"
					// 챕터 초기화
					mMyWordDbManager.tbReCreate_if_exist("chapter");
					
					HashMap<String, Object> chapter_info = new HashMap<String, Object>(); 
					// For kind 1, tmp_deck_no is the selected deck set earlier by
					// WordInputListTask.
					chapter_info.put("deck_no", tmp_deck_no); 
					chapter_info.put("chapter_no", tmp_chapter_no);
					chapter_info.put("chapter_name", tmp_chapter_name); 
					chapter_info.put("word_no_select", 0); 
					chapter_info.put("open", 1); 
					mMyWordDbManager.QuaryInitInsertMyWordChapter(chapter_info);
				}
				
				// Reads the adapter's live list, not a copy.
				ArrayList<PersonInputWord> items = new ArrayList<PersonInputWord>();
				if(adapter_word_list != null) {
					items = adapter_word_list.getItemAll();
				}
				
				ArrayList<PersonInputWord> tmp_items = new ArrayList<PersonInputWord>();
				tmp_items.clear();
				for(int i=0; i<items.size(); i++) {
					// A row with both word and meaning empty is skipped, even if it has a
					// pronunciation. For kind 3, its stored word, bookmark and recording are
					// removed through delete_word. Example: the rows ("a","x"), ("",""), ("","y")
					// insert two words.
					if(items.get(i).word_name.length() == 0 && items.get(i).word_solution.length() == 0){
						if(kind == 3) { // "편집"
							//deck_no 가 선언되써 있지 않기 때문에 AppConst.select_deck_no를 가져다 써야 한다.
							delete_word(mMyWordDbManager, items.get(i).word_no); 
						}
					}else {
						tmp_items.add(items.get(i));
					}
				}
				
				// 트랜잭션을 한방에 처리
				mMyWordDbManager.insertTransactionDataFromDBInputWord("word", tmp_deck_no, tmp_chapter_no, tmp_items); 
				// Closed only after the single bulk insert of the filled rows into the word table
				// under tmp_deck_no and tmp_chapter_no.
				mMyWordDbManager.close(); // db 닫기
				
				result_code = 1;
			}
			return result_code;
		}
		
		@Override
		protected void onPostExecute(Integer result){
			task_ing = false;
			try{
				if(pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			
			// Kind 0 flags the deck menu for refresh. Kinds 1 to 3 store tmp_deck_no in
			// AppConst.select_deck_no and flag the chapter list, and kinds 2 and 3 also flag the
			// word list. Every success then closes the screen.
			if(result != null) {
				if(result == 1) {
					if(kind == 0) {
						// "단어장 추가", 엑티비티 끝 , 메인 리프레쉬
						FragmentMenuMyWord.UpdateMenuMyWord = true;
		        		Toast.makeText(ActivityAddInput.this, "단어장을 만들었습니다.", Toast.LENGTH_SHORT).show();
						
					}else if(kind == 1) {
						AppConst.select_deck_no = tmp_deck_no;
						// "챕터 추가", 엑티비티 끝 , 메인 리프레쉬
						FragmentMyWordChapterList.UpdateMainMyWordList = true; 
						Toast.makeText(ActivityAddInput.this, "챕터를 만들었습니다.", Toast.LENGTH_SHORT).show();
					}else if(kind == 2) {
						AppConst.select_deck_no = tmp_deck_no;
						// "단어 추가", 엑티비티 끝 , 메인 리프레쉬, 단어 리프레쉬
						FragmentMyWordChapterList.UpdateMainMyWordList = true; 
						ActivityWordList.update_myword_wordlist = true;
						Toast.makeText(ActivityAddInput.this, "단어가 추가되었습니다.", Toast.LENGTH_SHORT).show();
					}else if(kind == 3) {
						AppConst.select_deck_no = tmp_deck_no;
						// "수정", 메인 리프레쉬, 단어 리프레쉬
						FragmentMyWordChapterList.UpdateMainMyWordList = true; 
						ActivityWordList.update_myword_wordlist = true;
						Toast.makeText(ActivityAddInput.this, "편집을 완료했습니다.", Toast.LENGTH_SHORT).show();
					}
					
					finish();
					overridePendingTransition(R.anim.rightin, R.anim.rightout);
				}else if(result == 3){
					// Code 3 keeps the screen open and shows the no-words toast.
					Toast t = Toast.makeText(ActivityAddInput.this, getResources().getString(R.string.info_add_input_no_word), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400); 
					t.show();
				}else{
					Toast t = Toast.makeText(ActivityAddInput.this, "단어 직접 추가 오류. 오류신고를 부탁드립니다.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400); 
					t.show();
				}
			}else {
				
				Toast t = Toast.makeText(ActivityAddInput.this, "단어 직접 추가 오류. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 400); 
				t.show();
			}
			super.onPostExecute(result);
		}
	}

	
	/**
	 * Removes one stored word. It first refreshes play data for the selected deck through
	 * CompareANDDeletePlayDB. It then deletes the word row by deck, chapter and word_no, and the
	 * bookmark by download number, chapter, word_no and create type, all taken from AppConst.
	 * Finally it deletes the recording file.
	 */
	void delete_word(MyWordDb mMyWordDbManager, int word_no) {
		//음성파일 및 DB지우기 처리
		UtilsFunction.CompareANDDeletePlayDB(AppConst.select_deck_no);
		
		// The where clauses are built by concatenating integer values into the string.
		mMyWordDbManager.deleteDataFromDB("word", "deck_no=" + AppConst.select_deck_no
				+ " AND chapter_no=" + AppConst.select_chapter_no
				+ " AND word_no=" + word_no);
		// 북마크 삭제
		mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + AppConst.select_download_no
				+ " AND chapter_no=" + AppConst.select_chapter_no
				+ " AND word_no=" + word_no
				+ " AND create_type=" + AppConst.select_create_type);
		
		// 음성 파일 삭제
		if(UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) == false) {
			String file_first_name = UtilsFunction.getFileSaveName("recording", AppConst.select_create_type,
										AppConst.select_group_no, AppConst.select_download_no, 0);
			UtilsFunction.DeleteFile(file_first_name+word_no+"._mp3");
		}
	}
	
	/**
	 * Builds the starting rows on a background thread: no stored rows for kinds 0 to 2, and the
	 * chapter's stored words for kind 3, followed by one blank row in every case.
	 */
	class WordInputListTask extends AsyncTask<Void, Void, ArrayList<PersonInputWord>> {
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try{
				if(pDialog != null && !pDialog.isShowing() && !isFinishing()) pDialog.show();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			super.onPreExecute();
		}
		
		@Override
		protected ArrayList<PersonInputWord> doInBackground(Void... params) {
			ArrayList<PersonInputWord> items = new ArrayList<PersonInputWord>();
			
			// Kind 0 has no deck yet. Kinds 1 to 3 use the selected deck and read its last word
			// number to number new rows.
			if(kind == 0) { // "단어장 추가"
				tmp_deck_no = 0;
			}else if(ActivityAddInput.this.kind == 1) { // "챕터 추가"
				tmp_deck_no = AppConst.select_deck_no;
				last_word_no = UtilsFunction.getMyWordLastWordNo(tmp_deck_no);
			}else if(ActivityAddInput.this.kind == 2) { // "단어 추가"
				tmp_deck_no = AppConst.select_deck_no;
				last_word_no = UtilsFunction.getMyWordLastWordNo(tmp_deck_no);
			}else if(ActivityAddInput.this.kind == 3) { // 편집 : 기존 단어 가져오기 필요
				tmp_deck_no = AppConst.select_deck_no; 
				
				MyWordDb mMyWordDbManager = new MyWordDb(ActivityAddInput.this); // db 생성
				final ArrayList<String> columnArray = new ArrayList<String>();
				columnArray.clear();
				columnArray.add("_id");	
				columnArray.add("word_no");	
				columnArray.add("word_name");
				columnArray.add("word_solution");
				columnArray.add("word_pronunciation"); // 발음
				
				// Rows come back in ascending _id order.
				List<Bundle> bundles_my_word= mMyWordDbManager.getDataFromDB("word", 
                        columnArray, 
                        "deck_no =" + AppConst.select_deck_no +
                        " AND chapter_no=" + AppConst.select_chapter_no +
                        " ORDER BY _id ASC"); 
				mMyWordDbManager.close(); 
				
				int total_count = bundles_my_word.size();
				
				for (int i = 0; i < total_count; i++) {
					// _id and word_no arrive as strings in the Bundles and are parsed to int; a
					// non-numeric value would throw NumberFormatException.
					PersonInputWord p = new PersonInputWord(Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(0))),
									Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(1))),
									bundles_my_word.get(i).getString(columnArray.get(2)), 
									bundles_my_word.get(i).getString(columnArray.get(3)),
									bundles_my_word.get(i).getString(columnArray.get(4)));
					items.add(p);
				}
				last_word_no = UtilsFunction.getMyWordLastWordNo(tmp_deck_no);
			}
			
			// add_count starts here, so offline the first blank row gets last_word_no + 1.
			add_count++;
			final int tmp_word_no;
			if(getResources().getInteger(R.integer.my_word_online_flag) != 0) {
				tmp_word_no = 0;
			}else {
				tmp_word_no = last_word_no + add_count;
			}
			
			PersonInputWord p = new PersonInputWord(0, tmp_word_no, "", "", "");

			items.add(p);
			return items;
		}
		
		@Override
		protected void onPostExecute(ArrayList<PersonInputWord> result_list) {
			task_ing = false;
			try{
				if(pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
			}catch(IllegalArgumentException e){
				// BadTokenException의 경우 일부 기기에서 일어날 수 있는 예외상황이므로 처리가 필요
			}catch(Exception e) {
			}finally{
			}
			
			if(result_list != null) {
				
				// Kinds 0 and 1 label the button as a next step, kinds 2 and 3 as done.
				if(kind == 0) {
					back_title.setText("단어장 만들기");
					list_add_txt.setText("다음");
				}else if(kind == 1) { // "챕터 추가"
					back_title.setText("챕터 만들기");
					list_add_txt.setText("다음");
				}else if(kind == 2) { // "단어 추가"
					back_title.setText("단어 추가");
					list_add_txt.setText("완료");
				}else if(kind == 3) { // "편집"
					back_title.setText("단어 추가");
					list_add_txt.setText("완료");
				}
				
				set_add_pronunciation(); // 발음 처리

				// The adapter keeps this same list, so the tasks and Add_list read it and grow it
				// through the adapter.
				adapter_word_list = new PersonAdapterWordList(ActivityAddInput.this, result_list); 
				listview.setAdapter(adapter_word_list);
				
				if(adapter_word_list != null) {
					adapter_word_list.notifyDataSetChanged();
					
					if(kind == 3) { // "편집"이면 맨 아래로 이동
						// Index result_list.size() is one past the last row and is used to scroll
						// to the bottom of an edit list.
						listview.setSelection(result_list.size());
					}
				}
				// The count shown includes the trailing blank row.
				txt_info.setText(Integer.toString(result_list.size()) + " 단어"); 

			}else {
				Toast t = Toast.makeText(ActivityAddInput.this, getResources().getString(R.string.info_add_input_no_word_list), Toast.LENGTH_SHORT);
		        t.setGravity(Gravity.TOP, 0, 400);
			    t.show();
			}
			super.onPostExecute(result_list);
		}
	}
	
	/**
	 * Adapter whose rows are edited in place. Each EditText's id is set to its row position, so
	 * the listeners can find the row. focus_type (0 word, 1 meaning, 2 pronunciation),
	 * focus_position and the cursor fields let getView restore focus and the cursor after a
	 * redraw.
	 */
	class PersonAdapterWordList extends ArrayAdapter<PersonInputWord> {
		ArrayList<PersonInputWord>items;
		PersonViewHolderWordList viewHolderWordList;
		LayoutInflater vi;
		/**
		 * touchPosition is the text offset of the last tap. edit_add_position is the offset after
		 * the last edit, and -99 marks a tap as the latest action.
		 */
		int focus_type = 0, focus_position = 0, touchPosition=0, edit_add_position = -99; // -99일때는 직접입력의 위치를 BACKSPACE로 직접 조정했을때를 위한 세팅
		
		public PersonAdapterWordList(Context context, ArrayList<PersonInputWord> items) {
			super(context, R.layout.main_add_my_word_direct, items);
			this.items =items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

        /**
         * Adds the row, then scrolls to the bottom 10 ms later through mHandlerfocus, after the
         * list has had a chance to lay out.
         */
        public void addItem(PersonInputWord item) {
			items.add(item);
			notifyDataSetChanged();
			
	    		mHandlerfocus.sendEmptyMessageDelayed(0, 10);
		}
        
        final Handler mHandlerfocus = new Handler() {
    		public void handleMessage(Message msg) {
    			// items.size()-1+1 equals items.size(), one past the last index.
    			listview.setSelection(items.size()-1+1); // 맨아래 표시
    			
    			// Remove messages
    			mHandlerfocus.removeMessages(0);
    		}
    	};
        
        /**
         * Returns the live list, not a copy; callers that remove rows must copy it first.
         */
        public ArrayList<PersonInputWord> getItemAll(){
			return items;
		}
        
        public PersonInputWord getItem(int position) { 
			return items.get(position); 
        }
        
     	public int getCount() {
	        return items.size();
	     }

		/**
		 * Row views are inflated once and reused through the holder kept in the tag. Everything
		 * below rebinds the reused fields to this position.
		 */
		public View getView(final int position,View v,ViewGroup parent){
		if(v==null){
			v=vi.inflate(R.layout.main_add_my_word_direct, null);
			viewHolderWordList =new PersonViewHolderWordList();
			viewHolderWordList.edt_WordName=(EditText)v.findViewById(R.id.edt_WordName);
			viewHolderWordList.edt_WordSolution=(EditText)v.findViewById(R.id.edt_WordSolution);
			
			//발음 추가
			viewHolderWordList.edt_WordPronunciation=(EditText)v.findViewById(R.id.edt_WordPronunciation);
			
			v.setTag(viewHolderWordList);
		}else{
			viewHolderWordList =(PersonViewHolderWordList)v.getTag();
		}

		if(viewHolderWordList!=null){
			
			// Read on every bind, so toggling the flag and calling notifyDataSetChanged is enough
			// to show or hide the field.
			if(is_add_pronunciation == true) { // 발음 추가 버튼
				viewHolderWordList.edt_WordPronunciation.setVisibility(View.VISIBLE);
			}else {
				viewHolderWordList.edt_WordPronunciation.setVisibility(View.GONE);
			}
			
			viewHolderWordList.edt_WordName.setText(items.get(position).word_name);
			viewHolderWordList.edt_WordSolution.setText(items.get(position).word_solution);
			
			// 발음 추가(+보이기)
			viewHolderWordList.edt_WordPronunciation.setText(items.get(position).word_pronunciation);
			
			// The id stores the row position so the listeners can read it back with v.getId().
			viewHolderWordList.edt_WordName.setId(position);
			viewHolderWordList.edt_WordName.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
					// Skipped while a task runs, so focus moves during loading or saving neither
					// copy text nor add rows.
					if(task_ing == false) {
						focus_type = 0;
						focus_position =v.getId();
						
						v.dispatchWindowFocusChanged(hasFocus);  // 변동 될때마다 저장하기 위해
						// Text is copied into the row only when the field loses focus; while the
						// field has focus, the row still holds the older value.
						if (!hasFocus) {
							final EditText Caption = (EditText) v;
							if(focus_position < items.size()) { // 삭제 이후에 에러가 날 수 있어 예외처리를 해주지 않으면 에러 난다.
								items.get(focus_position).word_name = Caption.getText().toString();
							}
						}
						// Called on both gaining and losing focus, so moving into a filled last
						// row can also add a blank row after it.
						Add_list(focus_position);
					}
					
				}
			});
			
			viewHolderWordList.edt_WordSolution.setId(position);
			viewHolderWordList.edt_WordSolution.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
					if(task_ing == false) {
						// Same flow as the word field, with focus_type 1 writing word_solution.
						focus_type = 1;
						focus_position =v.getId();
						
						v.dispatchWindowFocusChanged(hasFocus);  // 변동 될때마다 저장하기 위해
						if (!hasFocus) {
							final EditText Caption = (EditText) v;
							if(focus_position < items.size()) { // 삭제 이후에 에러가 날 수 있어 예외처리를 해주지 않으면 에러 난다.
								items.get(focus_position).word_solution = Caption.getText().toString();
							}
						}
						
						Add_list(focus_position);
					}
				}
			});

			// 발음 추가
			viewHolderWordList.edt_WordPronunciation.setId(position);
			viewHolderWordList.edt_WordPronunciation.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				public void onFocusChange(View v, boolean hasFocus) {
					if(task_ing == false) {
						// Pronunciation text is kept in the row even while the field is hidden,
						// since hiding only changes visibility.
						focus_type = 2;
						focus_position =v.getId();
						
						v.dispatchWindowFocusChanged(hasFocus);  // 변동 될때마다 저장하기 위해
						if (!hasFocus) {
							final EditText Caption = (EditText) v;
							if(focus_position < items.size()) { // 삭제 이후에 에러가 날 수 있어 예외처리를 해주지 않으면 에러 난다.
								items.get(focus_position).word_pronunciation = Caption.getText().toString();
							}
						}
						
						Add_list(focus_position);
					}
				}
			});
			//이 단어를 클릭하면 변경되었던 커서가 다시 제자리로 이동됨
			viewHolderWordList.edt_WordName.setOnTouchListener(new View.OnTouchListener() {
				@Override
	        	public boolean onTouch(View v, MotionEvent event) {
	        		// On release, the tap's text offset is saved so getView can put the cursor
	        		// back there, and -99 marks the tap as the latest action.
	        		if(event.getAction() == MotionEvent.ACTION_UP) {
	        			final EditText editText = (EditText) v;   
	        			final float x = event.getX();   
						final float y = event.getY();   
						touchPosition = editText.getOffsetForPosition(x, y);
						edit_add_position = -99;
	        		}
	        		return false;
	        	}
	       });
			
			//이 단어를 클릭하면 변경되었던 커서가 다시 제자리로 이동됨
			viewHolderWordList.edt_WordSolution.setOnTouchListener(new View.OnTouchListener() {
				@Override
	        	public boolean onTouch(View v, MotionEvent event) {
	        		if(event.getAction() == MotionEvent.ACTION_UP) {
	        			final EditText editText = (EditText) v;   
	        			final float x = event.getX();   
						final float y = event.getY();   
						touchPosition = editText.getOffsetForPosition(x, y);
						edit_add_position = -99;
	        		}
	        		return false;
	        	}
	       });
			
			// 발음 추가
			//이 단어를 클릭하면 변경되었던 커서가 다시 제자리로 이동됨
			viewHolderWordList.edt_WordPronunciation.setOnTouchListener(new View.OnTouchListener() {
				@Override
	        	public boolean onTouch(View v, MotionEvent event) {
	        		if(event.getAction() == MotionEvent.ACTION_UP) {
	        			final EditText editText = (EditText) v;   
	        			final float x = event.getX();   
						final float y = event.getY();   
						touchPosition = editText.getOffsetForPosition(x, y);
						edit_add_position = -99;
	        		}
	        		return false;
	        	}
	       });
			
		    //데이터 변경중일때
			viewHolderWordList.edt_WordName.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// 여기서 최고로 문제가 되는 것은 키보드가 올라온 상태에서만 setSelection 값을 조정해 줄수 있는데 이 곳은 문자가 추가 되는 부분이다.
					// 때문에 edit_add_position로 가장 최근에 추가된 위치를 저장해 놓았다가 다시 setSelection 값으로 넣어준다.
					if(focus_position == position && focus_type == 0) {  // 0은 word_name 포커스
						// Example: typing one character at offset 3 gives start 3 and count 1, so
						// the cursor should return to 4. A deletion at offset 0 stores 0, while an
						// insertion at offset 0 leaves the value unchanged.
						if(start != 0) {
							edit_add_position = start + count;
						}else { //start가 0일때 
							if(count == 0) {//BACKSPACE로 직접 조정했을때를 위한 세팅
								edit_add_position = 0;
							}
						}
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			viewHolderWordList.edt_WordSolution.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// 여기서 최고로 문제가 되는 것은 키보드가 올라온 상태에서만 setSelection 값을 조정해 줄수 있는데 이 곳은 문자가 추가 되는 부분이다.
					// 때문에 edit_add_position로 가장 최근에 추가된 위치를 저장해 놓았다가 다시 setSelection 값으로 넣어준다.
					if(focus_position == position && focus_type == 1) {  // 1은 word solution 포커스
						if(start != 0) {
							edit_add_position = start + count;
						}else { //start가 0일때 
							if(count == 0) {//BACKSPACE로 직접 조정했을때를 위한 세팅
								edit_add_position = 0;
							}
						}
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			// 발음 추가
			viewHolderWordList.edt_WordPronunciation.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// 여기서 최고로 문제가 되는 것은 키보드가 올라온 상태에서만 setSelection 값을 조정해 줄수 있는데 이 곳은 문자가 추가 되는 부분이다.
					// 때문에 edit_add_position로 가장 최근에 추가된 위치를 저장해 놓았다가 다시 setSelection 값으로 넣어준다.
					if(focus_position == position && focus_type == 2) {  // 2은 word_pronunciation 포커스
						if(start != 0) {
							edit_add_position = start + count;
						}else { //start가 0일때 
							if(count == 0) {//BACKSPACE로 직접 조정했을때를 위한 세팅
								edit_add_position = 0;
							}
						}
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			// Only the row that last had focus restores focus and cursor; the other rows just show
			// their text.
			if(focus_position == position) {
				int Selection_position;
				
				if(keyboard_up == false) { //키보드가 OFF 일때는 touchPosition, ON일때는 edit_add_position로 세팅한다.
					Selection_position = touchPosition;
				}else { // 키보드가 ON 일때..
					if(edit_add_position == -99) { // 바로 직접 조정했을때를 위한 세팅
						Selection_position = touchPosition;
					}else { 
						Selection_position = edit_add_position;
					}
				}
				
				if(focus_type == 0) { // word_name 포커스
					viewHolderWordList.edt_WordName.requestFocus();
					
					// Clamped because the stored offset may be longer than the text now bound to
					// this view; for example, offset 7 on a 5-character word becomes 5.
					if (Selection_position > viewHolderWordList.edt_WordName.length())
						Selection_position = viewHolderWordList.edt_WordName.length();
					viewHolderWordList.edt_WordName.setSelection(Selection_position);
				}else if(focus_type == 1) { // word solution 포커스
					viewHolderWordList.edt_WordSolution.requestFocus();
					
					if (Selection_position > viewHolderWordList.edt_WordSolution.length())
						Selection_position = viewHolderWordList.edt_WordSolution.length();
					viewHolderWordList.edt_WordSolution.setSelection(Selection_position);
				}else if(focus_type == 2) { // 발음 포커스
					viewHolderWordList.edt_WordPronunciation.requestFocus();
					
					if (Selection_position > viewHolderWordList.edt_WordPronunciation.length())
						Selection_position = viewHolderWordList.edt_WordPronunciation.length();
					viewHolderWordList.edt_WordPronunciation.setSelection(Selection_position);
				}
			}
		}
		return v;
		}
		}
	
	/**
	 * Cached in each row view's tag so getView can skip findViewById on reuse.
	 */
	public class PersonViewHolderWordList{
		public EditText edt_WordName;
		public EditText edt_WordSolution;
		// 발음 추가
		public EditText edt_WordPronunciation;
	}
	
	
	
	// 파셀러블 데이터 클래스
	public static class PersonInputWord implements Parcelable {
		/**
		 * id is the database _id, 0 for new rows. word_no numbers stored words and their recording
		 * files; new online rows use 0 for both.
		 */
		public int id, word_no;
		public String word_name = "", word_solution = "", word_pronunciation = "";

		/**
		 * Raw Creator that rebuilds a row through the Parcel constructor.
		 */
		public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
			public PersonInputWord createFromParcel(Parcel in) {
				return new PersonInputWord(in);
			}

			public PersonInputWord[] newArray(int size) {
				return new PersonInputWord[size];
			}
		};

		public PersonInputWord(int _id, int _word_no, String _word_name, String _word_solution, String _word_pronunciation) {
			this.id = _id;
			this.word_no = _word_no;
			this.word_name = _word_name;
			this.word_solution = _word_solution;
			
			// 발음 추가.
			this.word_pronunciation = _word_pronunciation;
		}

		// 이 생성자가 파셀러블 만들때 필요함
		public PersonInputWord(Parcel in) {
			readFromParcel(in);
		}

		public int describeContents() {
			return 0;
		}

		/**
		 * Field order here must match readFromParcel: two ints, then the word, meaning and
		 * pronunciation strings.
		 */
		public void writeToParcel(Parcel dest, int i) {
			
			dest.writeInt(id);
			dest.writeInt(word_no);
			dest.writeString(word_name);
			dest.writeString(word_solution);
			
			// 발음 추가.
			dest.writeString(word_pronunciation);
		}

		public void readFromParcel(Parcel in) {
		  
			id = in.readInt();
			word_no = in.readInt();
			word_name = in.readString();
			word_solution = in.readString();
			
			// 발음 추가.
			word_pronunciation = in.readString();
		}
	}

	/**
	 * Handles back and volume keys itself. It returns true for every key code, so keys that fall
	 * to default are consumed too.
	 */
	@Override
	// 뒤로가기, 볼륨업 다운 키 누를때
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager mAudioManager;
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: {
	        // Back opens the same confirm dialog as the back button, rather than closing the
	        // screen directly.
	        Intent intent = new Intent(this, ActivityDialogTwoButton.class);
	        intent.putExtra("kind", 23);
	        startActivityForResult(intent, 1);
	        break;
        }
		
        case KeyEvent.KEYCODE_VOLUME_UP:
	        mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	        // Volume keys change the media stream and show the volume bar.
	        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // Stream type.
	                                         AudioManager.ADJUST_RAISE, // Direction (or ADJUST_LOWER, or ADJUST_SAME).
	                                         AudioManager.FLAG_SHOW_UI); // Show
	        break;
		
        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, // Stream type.
                                         AudioManager.ADJUST_LOWER, // Direction (or ADJUST_LOWER, or ADJUST_SAME).
                                         AudioManager.FLAG_SHOW_UI); // Show
	        break;
	    default:
	    	break;
		}
		return true;
	}
}
