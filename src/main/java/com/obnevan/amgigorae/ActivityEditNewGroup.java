/*
 * Shows one reusable input dialog whose title, hint, prefilled text and limits depend on the
 * integer extra "kind", and returns the typed text to the calling activity. onCreate reads kind,
 * sets up the EditText for that case, and for long-text kinds calls SetInputEditLong, which shows
 * the character counter and sets the long_text flag that the TextWatcher reads. The watcher swaps
 * the header icon as text appears or empties and, when long_text is set, updates the counter and
 * undoes any edit that reaches Max_Line lines. onClick maps kind to a result code and an extra key
 * and closes the dialog.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

/**
 * Dialog Layout Xml에 대한 설명
 * 
 * top title

	1: 단어장 이름 변경
	2: 단어장 설명 변경
	3: 새 챕터 만들기
	4: 챕터 이름 변경
				
	5: 그룹 내 단어장 - 삭제 singal Popup
		(취소, 삭제된 후, 복사된 후, 그룹 생성된후)
		
	6: 그룹 단어장 - 삭제 multi Popup
		(취소, 삭제된 후, 복사된 후)	
		
	7: 그룹 단어장 - 삭제 singal Popup
		(취소, 삭제된 후)	
		
	8: 단어장 삭제 singal Popup		
		(취소, 삭제된 후)		
		
	9: 챕터 삭제 singal Popup		
		(취소, 삭제된 후)
		
	10: 단어장 삭제 singal Popup
		(취소, 복원된 후)
		
	11: 챕터 삭제 - Multi Popup
		(취소, 삭제된 후)
		
	12: 챕터 삭제 - Multi Popup
		(취소, 복원된 후)
				
	13: 한마디 작성
		작성된 후, 수정된 후    
	14: 한마디 삭제
		- 한마디 삭제	
	15: 그룹 이름 변경
	16: 그룹 삭제 
	17: 그룹 설명 변경.    
	18: 상태 메세지 변경
	19: 프로필 변경
	20: 닉네임 변경
	21: 좋아요 신고하기
	22: 퀴즈 신고하기
	23: start 퀴즈 신고하기
	24: 강의 신고하기
	25: 강의 한마디 수정
 */
public class ActivityEditNewGroup extends Activity  implements View.OnClickListener {
	/**
	 * Dialog variant from the "kind" extra, defaulting to 1; onCreate, the TextWatcher and onClick
	 * all branch on it, and values without a branch get no title or hint.
	 */
	int kind;
	TextView txt_title;
	TextView txt_count;
	TextView txt_count_total;
	RelativeLayout RelativeLayout_cancel;
	RelativeLayout RelativeLayout_ok;
	RelativeLayout RelativeLayout_title;
	RelativeLayout RelativeLayout_Count;
	RelativeLayout RelativeLayout_image;
	
	EditText edt_new_group;
	ImageView image_content;
	ImageView image_padding;
	AppJson jp;
	
	/**
	 * Line-count ceiling checked in afterTextChanged only while long_text is true; an edit that
	 * brings the line count to this value or above is reverted, so 7 allows at most 6 lines. Kinds
	 * 13, 17, 19 and 25 override it.
	 */
	int Max_Line = 7;
	
	/**
	 * Set only by SetInputEditLong; gates the live counter update and the line-count revert in the
	 * TextWatcher.
	 */
	boolean long_text = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_new_group);
		
		// Turns on the platform's default StrictMode thread and VM policies for this activity's
		// process.
		StrictMode.enableDefaults();
		// The static flag on ActivityIntro must already be true; otherwise the dialog closes at
		// once with no transition animation and none of the views are wired.
		if(ActivityIntro.Appdown == false){//Appdown 확인이 되지 않은 경우 바로 종료
			finish();
			overridePendingTransition(0,0);
		}else{
			if(this.getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("dialog_input");	
			}
			RelativeLayout_cancel = (RelativeLayout)this.findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);
			
			RelativeLayout_ok = (RelativeLayout)this.findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);
			txt_title = (TextView)this.findViewById(R.id.txt_title);		
			txt_count = (TextView)this.findViewById(R.id.txt_count);
			txt_count_total = (TextView)this.findViewById(R.id.txt_count_total);
			
			edt_new_group = (EditText)this.findViewById(R.id.edt_new_group);
			image_content = (ImageView)this.findViewById(R.id.image_content);
			image_padding = (ImageView)this.findViewById(R.id.image_padding);
	
			
			Intent intent = this.getIntent();
			// A missing extra falls back to kind 1.
			kind = intent.getIntExtra("kind", 1);
			
			RelativeLayout_title =(RelativeLayout)this.findViewById(R.id.RelativeLayout_title);
			RelativeLayout_Count = (RelativeLayout)this.findViewById(R.id.RelativeLayout_Count);
			RelativeLayout_image = (RelativeLayout)this.findViewById(R.id.RelativeLayout_image);
			
			if(kind == 1){
				txt_title.setText("단어장 이름 변경");
				edt_new_group.setHint("단어장의 이름을 입력해주세요.");
				String data = intent.getStringExtra("name");
				edt_new_group.setText(data);
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 2){
				txt_title.setText("단어장 설명 변경");
				edt_new_group.setHint("단어장의 설명을 입력해주세요.");
				String data = intent.getStringExtra("content");
				edt_new_group.setText(data);  	
				
				// Kind 2: 200-character limit, 132 passed as height; with the default Max_Line of
				// 7 the text is held to 6 lines.
				SetInputEditLong(200, 132);
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 3){//챕터 추가
				txt_title.setText("새 챕터 만들기");
				edt_new_group.setHint("새 챕터의 이름을 입력해주세요.");
				String chapter_name = intent.getStringExtra("chapter_name");
			
				// Only a non-empty name is prefilled, so a new chapter normally starts with just
				// the hint.
				if(chapter_name != null && chapter_name.length() > 0){
					edt_new_group.setText(chapter_name);
					edt_new_group.setSelection(chapter_name.length());
				}	
			}else if(kind == 4){//챕터 수정
				txt_title.setText("챕터 이름 변경");
				edt_new_group.setHint("변경할 챕터의 이름을 입력해주세요.");
				String chapter_name = intent.getStringExtra("chapter_name");
				edt_new_group.setText(chapter_name);
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 5 || kind == 6 || kind == 7 || kind == 8 || kind == 9 || kind == 10 || kind == 11 || kind == 12){//단어장 삭제 복사
				
			}else if(kind == 13){//한마디 작성
				// Set before SetInputEditLong, but order does not matter here because Max_Line is
				// read only when text changes.
				Max_Line = 15;	
				txt_title.setText("한마디 작성");
				edt_new_group.setHint("한마디를 작성하세요.");
				SetInputEditLong(350, 132);
			}else if(kind == 14){
				
			}else if(kind == 15){//그룹 이름 변경
				image_content.setBackgroundResource(R.drawable.ico_pop_eraser);
				txt_title.setText("그룹 이름 변경");
				edt_new_group.setHint("변경할 이름을 입력하세요.");
				
				String GroupName = intent.getStringExtra("GroupName");
				edt_new_group.setText(GroupName);   
				edt_new_group.setSelection(edt_new_group.length());
				
			}else if(kind == 16){//그룹 삭제
				
			}else if(kind == 17){//그룹 설명 변경
				txt_title.setText("그룹 설명 변경");
				edt_new_group.setHint("변경할 설명을 입력하세요.");
				
				String GroupContent = intent.getStringExtra("GroupContent");
				edt_new_group.setText(GroupContent);   
				
				// With 6 the description can hold at most 5 lines before an edit is rolled back.
				Max_Line = 6;
				SetInputEditLong(100, 132);
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 18){			
				image_content.setBackgroundResource(R.drawable.ico_pop_eraser);
				// Multi-line mode with a 30-character cap, but no counter, so the line-count
				// revert does not apply.
				edt_new_group.setSingleLine(false);
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(30);
				edt_new_group.setFilters(filterArray);
				txt_title.setText("상태 메세지 변경");
				edt_new_group.setHint("변경할 내용을 입력하세요.");
	
				String Content = intent.getStringExtra("Content");
				edt_new_group.setText(Content);  	
				edt_new_group.setSelection(edt_new_group.length());
				
			}else if(kind == 19){
				txt_title.setText("프로필 내용 변경");
				edt_new_group.setHint("변경할 내용을 입력하세요.");
				String Content = intent.getStringExtra("Content");
				edt_new_group.setText(Content); 
				SetInputEditLong(200, 132);
				// Set after SetInputEditLong; still effective because the watcher reads Max_Line
				// on each change.
				Max_Line = 10;
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 20){
				edt_new_group.setSingleLine(false);
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(20);
				edt_new_group.setFilters(filterArray);
				txt_title.setText("이름 변경");
				edt_new_group.setHint("변경할 이름을 입력하세요.");
	
				String Content = intent.getStringExtra("Content");
				edt_new_group.setText(Content);  	
				edt_new_group.setSelection(edt_new_group.length());
			}else if(kind == 21){
				
			}else if(kind == 22){
				
			}else if(kind == 23){

			}else if(kind == 24){
				
			}else if (kind == 25){//강의 한마디 수정
				Max_Line = 15;	
				txt_title.setText("한마디 수정");
				edt_new_group.setHint("한마디를 작성하세요.");
				SetInputEditLong(350, 132);
				
				String Content = intent.getStringExtra("Content");
				edt_new_group.setText(Content);
				edt_new_group.setSelection(edt_new_group.length());
			}
			// Added after the prefill, so the setText calls above do not trigger it and the icon
			// keeps its initial drawable until the first edit.
			edt_new_group.addTextChangedListener( new TextWatcher() {
				String previousString = "";
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// count 0 at start 0 means nothing was inserted at the front, such as clearing
					// "abc" (start 0, before 3, count 0), which shows the empty-state icon; typing
					// "a" into an empty field (start 0, count 1) shows the active icon. Deleting
					// in the middle (start > 0) also takes the active branch.
					if(count==0 && start==0){
						if(kind == 15){
							image_content.setBackgroundResource(R.drawable.ico_pop_eraser);
						}else{
							//삭제
							image_content.setBackgroundResource(R.drawable.ico_pop_pencil);
						}
					}else{
						if(kind == 15){
							image_content.setBackgroundResource(R.drawable.ico_pop_eraser_on);
						}else{
							//작성
							image_content.setBackgroundResource(R.drawable.ico_pop_pencil_over);
						}
					}
					if(long_text){
						// Counter shows the current total length, such as "57" next to "/200".
						txt_count.setText(Integer.toString(edt_new_group.getText().toString().length()));
					}					
			     }

				@Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					if(long_text)
						previousString = s.toString(); //라인 수 초과 시 복원할 이전 문자열 저장
			     }

			     @Override
			     public void afterTextChanged(Editable s) {
			      // 라인수 체크해서 복원 (multiline이 설정되어 있어야한다).			    	
			    	 if(long_text){
			    		 // The restore calls setText, which re-enters this watcher;
			    		 // beforeTextChanged then stores the over-limit text, but afterTextChanged
			    		 // sees the restored shorter text and stops, provided the restored text
			    		 // itself had fewer than Max_Line lines.
			    		 if (edt_new_group.getLineCount() >= Max_Line){			    			 
			    			 edt_new_group.setText(previousString);
			    			 edt_new_group.setSelection(edt_new_group.length());
			    		 } 
			    	 }	        
			     }	
			 });
		}
	}
	
	/**
	 * Switches the field into long-text mode: hides the image row, shows the counter as
	 * "current/Max_len", caps input at Max_len characters, allows multiple lines, and resizes the
	 * field to full width and a height of edit_heigh passed through UtilsFunction.getPixels,
	 * placed below the image row. For (350, 132) the counter reads "0/350" on an empty field.
	 */
	void SetInputEditLong(int Max_len, int edit_heigh){
		image_padding.setVisibility(View.GONE);
		RelativeLayout_image.setVisibility(View.GONE);
		RelativeLayout_Count.setVisibility(View.VISIBLE);
		// Initial counter value covers text already set before this call, so callers prefill first
		// where they want it counted, as kinds 2, 17, 19 and 25 do.
		txt_count.setText(Integer.toString(edt_new_group.getText().toString().length()));
		txt_count_total.setText("/" + Integer.toString(Max_len));    			
		long_text = true;
		edt_new_group.setSingleLine(false);    			
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(Max_len);
		// setFilters replaces any existing filters, so only this length cap stays active.
		edt_new_group.setFilters(filterArray);
		edt_new_group.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(edit_heigh));
		// Fresh LayoutParams drop whatever rules the layout file gave the field, so BELOW is
		// re-added to keep it under the image row.
		layoutParams.addRule(RelativeLayout.BELOW, R.id.RelativeLayout_image);
		
		edt_new_group.setLayoutParams(layoutParams);
		edt_new_group.setGravity(Gravity.TOP | Gravity.LEFT);
		edt_new_group.setPadding(UtilsFunction.getPixels(16.0F), UtilsFunction.getPixels(14.0F),
				UtilsFunction.getPixels(16.0F), UtilsFunction.getPixels(14.0F));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_cancel:
			finish();
			break;
		case R.id.RelativeLayout_ok:
			String str_edit = edt_new_group.getText().toString();
			// Empty text only shows a toast near the top and leaves the dialog open;
			// whitespace-only text counts as non-empty.
			if(str_edit.length() != 0){
				if(kind == 1){
					Intent intent = new Intent();
					intent.putExtra("name", str_edit);
					// Result codes are not unique per kind: kinds 2 and 15 both use 11, kinds 3
					// and 4 both use 7, kinds 19 and 25 both use 2, and in each pair the extra key
					// differs.
					this.setResult(10, intent);
					finish();		
					}else if(kind == 2){
						Intent intent = new Intent();
						intent.putExtra("content", str_edit);
						this.setResult(11, intent);
						finish();		
					}else if(kind == 3){//챕터 추가
						Intent intent = new Intent();
						intent.putExtra("new_name", str_edit);
						this.setResult(7, intent);
						finish();	
					}else if(kind == 4){//챕터 수정
						Intent intent = new Intent();
						intent.putExtra("chapter_name", str_edit);
						this.setResult(7, intent);
						finish();
					}else if(kind == 5 || kind == 6 || kind == 7 || kind == 8 || kind == 9 || kind == 10 || kind == 11 || kind == 12){//단어장 삭제 복사
						
					}else if(kind == 13){//한마디 작성
						Intent intent = new Intent();
						intent.putExtra("group_comment", str_edit);
						this.setResult(17, intent);
						finish();		
					}else if(kind == 14){
						
					}else if(kind == 15){//그룹 이름 변경
						Intent intent = new Intent();
						intent.putExtra("NewGroupName", str_edit);
						this.setResult(11, intent);
						finish();	
					}else if(kind == 16){//그룹 삭제
						
					}else if(kind == 17){//그룹 설명 변경
						Intent intent = new Intent();
						intent.putExtra("NewGroupContent", str_edit);
						this.setResult(15, intent);
						finish();
					}else if(kind == 18){//상태 메세지 변경
						Intent intent = new Intent();
						intent.putExtra("NewContent", str_edit);
						this.setResult(1, intent);
						finish();		
					}else if(kind == 19){
						Intent intent = new Intent();
						intent.putExtra("NewContent", str_edit);
						this.setResult(2, intent);
						finish();
					}else if(kind == 20){
						Intent intent = new Intent();
						intent.putExtra("NewContent", str_edit);
						this.setResult(3, intent);
						finish();
					}else if(kind == 21){
						
					}else if(kind == 23){
						
					}else if(kind == 24){
						
					}else if (kind == 25){//강의 한마디 수정
						Intent intent = new Intent();
						intent.putExtra("new_ask", str_edit);
						this.setResult(2, intent);
						finish();
					}
			}else{
				Toast t = Toast.makeText(ActivityEditNewGroup.this, "빈칸을 채워주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 100);	
				t.show();
			}						
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP: 
			{
				AudioManager mAudioManager;
				mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_RAISE,	AudioManager.FLAG_SHOW_UI);
			}
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			{
	            AudioManager mAudioManager;
	            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_LOWER,	AudioManager.FLAG_SHOW_UI);
			}
			break;
		}
		return true;
	}
}
