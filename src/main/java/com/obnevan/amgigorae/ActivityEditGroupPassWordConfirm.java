/*
 * A dialog for entering a four-character group password, one character per box. In kind 1 it
 * gathers all four characters and returns them under join_group_password with result code 5. In
 * kind 2 a toggle sets whether the group uses a password at all. Turned off, OK returns "0";
 * turned on, OK needs four characters that differ from the current group_lock and returns them
 * under NewGroupPassWord with code 3. Text watchers move focus forward as each box gets a
 * character, and key listeners move it back when a key is pressed in an empty box.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivityEditGroupPassWordConfirm extends Activity implements View.OnClickListener{

	RelativeLayout RelativeLayout_cancel,RelativeLayout_ok,RelativeLayout_pw;
	ImageView image_content,password_check;
	EditText edt_password_1,edt_password_2,edt_password_3,edt_password_4;
	TextView txt_title,password_check_txt;
	/**
	 * Both values come from the intent. Kind 2 calls equals on group_lock, so that extra must be
	 * present in kind 2.
	 */
	String group_name = "", group_lock="";
	int kind = 0; //1은 가입시, 2는 정보변경시
	/**
	 * Used only in kind 2: it starts from group_lock, the password_check button flips it, and OK
	 * reads it to decide whether to send "0" or the typed characters.
	 */
	boolean password_flag = false; // 비밀번호 사용여부 확인
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_group_password_confirm);
		StrictMode.enableDefaults();
		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition( 0, 0);
		}
		else
		{
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("group_password_confirm");
			
			password_check_txt = (TextView)findViewById(R.id.password_check_txt);
			RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);

			RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);
			
			image_content = (ImageView)findViewById(R.id.image_content);
			password_check = (ImageView)findViewById(R.id.password_check);
			password_check.setOnClickListener(this);
			
			txt_title = (TextView)findViewById(R.id.txt_title);
			
			edt_password_1 = (EditText)findViewById(R.id.edt_password_1);
			edt_password_2 = (EditText)findViewById(R.id.edt_password_2);
			edt_password_3 = (EditText)findViewById(R.id.edt_password_3);
			edt_password_4 = (EditText)findViewById(R.id.edt_password_4);
			RelativeLayout_pw = (RelativeLayout)findViewById(R.id.RelativeLayout_pw);
			
			Intent intent = getIntent();
			kind = intent.getIntExtra("kind", 0);
			group_name = intent.getStringExtra("group_name");
			group_lock = intent.getStringExtra("group_lock");
			// Joining always needs a password, so the on/off toggle and its text are removed and
			// the four boxes are shown with focus on the first one.
			if(kind==1)
			{
				txt_title.setText(group_name+"의 비밀 번호를 입력하세요.");
				password_check_txt.setVisibility(View.GONE); // 제거
				password_check.setVisibility(View.GONE); // 제거
				RelativeLayout_pw.setVisibility(View.VISIBLE);
				edt_password_1.requestFocus();
			}
			else if(kind==2)
			{
				txt_title.setText("그룹 비밀번호 변경");
				// A lock value of "0" means no password. Any other value turns the toggle on and
				// is later treated as the current password in the comparison in onClick.
				if(group_lock.equals("0"))
					password_flag = false;
				else
					password_flag = true;
				
				if(password_flag) // 비밀번호 있음
				{
					image_content.setBackgroundResource(R.drawable.ico_pop_lock_on);
					password_check.setBackgroundResource(R.drawable.btn_on);
					password_check_txt.setVisibility(View.INVISIBLE);
					RelativeLayout_pw.setVisibility(View.VISIBLE);
					edt_password_1.requestFocus();
				}
				else // 비밀번호 없음
				{
					image_content.setBackgroundResource(R.drawable.ico_pop_lock);
					password_check.setBackgroundResource(R.drawable.btn_off);
					password_check_txt.setVisibility(View.VISIBLE);
					RelativeLayout_pw.setVisibility(View.INVISIBLE);
				}
			}
			// When box 1 holds exactly one non-space character, focus moves to box 2. For example,
			// typing 7 jumps to the next box, while a lone space does not, because of the trim.
			edt_password_1.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					if(edt_password_1.getText().toString().trim().length() == 1)
					{
						edt_password_1.clearFocus();
						edt_password_2.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
			});
			edt_password_2.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					if(edt_password_2.getText().toString().trim().length() == 1)
					{
						edt_password_2.clearFocus();
						edt_password_3.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
			});
			// On any key press while box 2 is empty, focus returns to box 1; a Backspace in an
			// empty box therefore steps back. Returning false lets the box still handle the key
			// itself.
			edt_password_2.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					if(event.getAction()==KeyEvent.ACTION_DOWN)
					{
						if(edt_password_2.getText().toString().length()==0)
						{
							edt_password_1.requestFocus();
						}
					}
					return false;
				}
			});
			edt_password_3.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					if(edt_password_3.getText().toString().trim().length() == 1)
					{
						edt_password_3.clearFocus();
						edt_password_4.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
			});
			edt_password_3.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					if(event.getAction()==KeyEvent.ACTION_DOWN)
					{
						if(edt_password_3.getText().toString().length()==0)
						{
							edt_password_2.requestFocus();
						}
					}
					return false;
				}
			});
			edt_password_4.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// Box 4 is the last one, so a full box keeps the focus where it is.
					if(edt_password_4.getText().toString().trim().length() == 1)
					{
						edt_password_4.requestFocus();
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
			});
			edt_password_4.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					
					if(event.getAction()==KeyEvent.ACTION_DOWN)
					{
						if(edt_password_4.getText().toString().length()==0)
						{
							edt_password_3.requestFocus();
						}
					}
					return false;
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		String str_edit_password = "";
		switch (v.getId())
		{
			case R.id.RelativeLayout_ok:
				
				if(kind==1)
				{
					// If any box is empty, a toast shows near the top (100 px down) and the dialog
					// stays open.
					if(edt_password_1.getText().toString().length()==0 || edt_password_2.getText().toString().length()==0 || edt_password_3.getText().toString().length()==0 || edt_password_4.getText().toString().length()==0)
					{
						Toast t = Toast.makeText(this, "비밀 번호를 모두 입력해주세요.", Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 0, 100);
						t.show();
					}
					else
					{
						// The boxes are joined in order; for example, boxes 1, 2, 3 and 4 give
						// "1234".
						str_edit_password = edt_password_1.getText().toString()+edt_password_2.getText().toString()+edt_password_3.getText().toString()+edt_password_4.getText().toString();
						Intent intent = new Intent();
						intent.putExtra("join_group_password", str_edit_password);
						setResult(5, intent);
						finish();
					}
				}
				else if(kind==2)
				{
					// With the password switched off, "0" is sent, the same value that onCreate
					// reads as meaning no password.
					if(!password_flag) // 비밀번호 사용 안함
					{
						str_edit_password = "0";
						Intent intent = new Intent();
						intent.putExtra("NewGroupPassWord", str_edit_password);
						setResult(3, intent);
						finish();
					}
					else
					{
						if(edt_password_1.getText().toString().length()==0 || edt_password_2.getText().toString().length()==0 || edt_password_3.getText().toString().length()==0 || edt_password_4.getText().toString().length()==0)
						{
							Toast t = Toast.makeText(this, "비밀 번호를 모두 입력해주세요.", Toast.LENGTH_SHORT);
							t.setGravity(Gravity.TOP, 0, 100);
							t.show();
						}
						else
						{
							str_edit_password = edt_password_1.getText().toString()+edt_password_2.getText().toString()+edt_password_3.getText().toString()+edt_password_4.getText().toString();
							// A password equal to the current lock is refused; for example, with
							// group_lock "1234", typing 1, 2, 3, 4 shows a toast and nothing is
							// returned.
							if(group_lock.equals(str_edit_password))
							{
								Toast t = Toast.makeText(this, "이전 비밀번호와 동일합니다. 다시 확인해주세요.", Toast.LENGTH_SHORT);
								t.setGravity(Gravity.TOP, 0, 100);
								t.show();
							}
							else
							{
								Intent intent = new Intent();
								intent.putExtra("NewGroupPassWord", str_edit_password);
								setResult(3, intent);
								finish();	
							}
						}
					}
				}
				break;
				
			case R.id.RelativeLayout_cancel:
				finish();
				break;
			// Flips both the flag and the icons and box visibility that go with it, so the UI
			// always matches what OK will send. In kind 1 this button is hidden.
			case R.id.password_check:
				if(!password_flag) // 비활성
				{
					image_content.setBackgroundResource(R.drawable.ico_pop_lock_on);
					password_check.setBackgroundResource(R.drawable.btn_on);
					password_check_txt.setVisibility(View.INVISIBLE);
					RelativeLayout_pw.setVisibility(View.VISIBLE);
					password_flag = true;
					
					edt_password_1.requestFocus();
				}
				else // 활성
				{
					image_content.setBackgroundResource(R.drawable.ico_pop_lock);
					password_check.setBackgroundResource(R.drawable.btn_off);
					password_check_txt.setVisibility(View.VISIBLE);
					RelativeLayout_pw.setVisibility(View.INVISIBLE);
					password_flag = false;
				}
				
				break;
			default:
				break;
		}
	}
	/**
	 * Back closes the dialog and the volume keys change the music stream volume. Returning true
	 * consumes every key, including ones not listed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		default:
			break;
		}
		return true;
	}
}
