package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

/**
 * Entry point for notification and link launches. It shows nothing of its own, routes to
 * ActivityMainTab or returns, and always finishes.
 */
public class ActivityNonAction extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_non_action);
		
		Intent intent = getIntent();
		
		// Missing extras give 0, which falls through to the data-URI branch.
		NotiKind = intent.getIntExtra("NotiKind", 0);
		NotiNum = intent.getIntExtra("NotiNum", 0);
		
		if((NotiKind == 1) || (NotiKind == 2))
		{
			start_activity();
		}
		else if(NotiKind == 3)
		{
			//	카카오톡 초대메시지 눌러 들어온 경우. 메인으로 이동시킨다.
			start_activity();
		}
		else if(NotiKind == 4)
		{
			NotiKind = 0;
			
			finish();
		}
		else if(NotiKind == 5)
		{
			NotiKind = 0;
			
			Intent intent_1 = new Intent();
			// Result code 8 tells the caller that kind 5 was received.
			setResult(8, intent_1);
			
			finish();
		}
		else
		{
			Uri uri = intent.getData();
			
			if(uri != null)
			{
				String GroupNo = uri.getQueryParameter("GroupNo");
				String NotiKindKakao = uri.getQueryParameter("NotiKind");
				
				if(GroupNo != null)
				{
					// A non-numeric GroupNo makes parseInt throw here; such a link just opens the main screen.
					try
					{
						Kakao_GroupNo = Integer.parseInt(GroupNo);
						
						NotiKind = 3;	//	카카오톡 초대메시지 눌러 들어온 경우.
						NotiNum = 614;	//	임의의 알림 번호를 넣어준다.
					}
					catch(NumberFormatException e)
					{
					}
				}
				else if((NotiKindKakao != null ) && NotiKindKakao.equals("4"))
				{
					// The link's NotiKind "4" is mapped to kind 2, not kind 4.
					NotiKind = 2;	//	받은 게시물 타입
				}
			}
			
			start_activity();
		}
	}
	
	void start_activity()
	{
		//	잠금화면에서 들어온게 아닌경우.
		if(ActivityPlayLockScreen.mContext == null)
		{
			Intent intent_noti = new Intent(ActivityNonAction.this, ActivityMainTab.class);
			// CLEAR_TOP with SINGLE_TOP reuses a running ActivityMainTab and removes activities
			// above it instead of stacking a new one.
			intent_noti.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			startActivity(intent_noti);
		}
		else
		{
			//	액티비티 잠금화면에서 들어온경우 적용할 필요 없어짐.
			NotiNum = 0;	
			NotiKind = 0;
		}
		
		finish();
	}
	
	/**
	 * These are static, so they outlive this activity and keep their values until something resets
	 * them to 0.
	 */
	public static int NotiKind = 0, NotiNum = 0, Kakao_GroupNo = 0;
}
