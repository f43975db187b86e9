/*
 * Runs the sign-in screen, which offers Facebook, Kakao and Naver social login along with email
 * login and email sign-up, and trades the identity a provider returns for an app session from the
 * server. Each provider callback fills the shared mLoginInfo and starts LoginTask, guarded by the
 * mTaskIng flag. When the server answers with code 66, LoginTask either starts SingUpAndLoginTask
 * at once or first opens ActivitySignUp to collect a missing email or name; that screen reports
 * back through onActivityResult with request code 2. A successful reply is committed to the
 * APP_LOGIN_PREF preferences, copied into AppConst, and the screen hands over to ActivityNonAction
 * and finishes. On failure the provider session is logged out, so the next attempt starts a new
 * one.
 */
package com.obnevan.amgigorae.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityLoginBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivitySettingAgreement;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.util.exception.KakaoException;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for the back, email login, Naver, email sign-up and two
 * agreement views; the Facebook button instead reports through the callback registered in
 * onCreate.
 */
public class ActivityLogin extends BaseDataBindingAppCompatActivity<ActivityLoginBinding> implements View.OnClickListener
{
	/**
	 * Receives Facebook login results. onActivityResult forwards request code 64206 to it, and it
	 * is only created in onCreate after the early-exit checks have passed.
	 */
	private CallbackManager callbackManager ;
	/**
	 * Carries one login attempt's identity between the provider callbacks, the background tasks
	 * and ActivitySignUp, which receives it as the "login_info" extra. Social providers put the
	 * same provider user id in both loginId and loginPassword. userType is "fb", "kakao" or
	 * "naver" for those providers, and "join" for plain email sign-up.
	 */
	public static class LoginInfo implements Parcelable
	{
		String loginId;
		String loginPassword;
		String userName;
		String userEmail;
		String userType;
		String accessToken;
		public LoginInfo ( String _loginId, String _loginPassword, String _userName, String _userEmail, String _userType, String _accessToken )
		{
			this.loginId = _loginId;
			this.loginPassword = _loginPassword;
			this.userName = _userName;
			this.userEmail = _userEmail;
			this.userType = _userType;
			this.accessToken = _accessToken;
		}

		public LoginInfo ( Parcel in )
		{
			readFromParcel( in );
		}

		/**
		 * Lets Android rebuild a LoginInfo from the Parcel that writeToParcel filled, which is
		 * what allows it to travel as an Intent extra.
		 */
		public static final Creator CREATOR = new Creator ()
		{
			public LoginInfo createFromParcel ( Parcel in )
			{
				return new LoginInfo( in );
			}

			public LoginInfo[] newArray ( int size )
			{
				return new LoginInfo[ size ];
			}
		};

		public int describeContents ()
		{
			return 0;
		}

		/**
		 * Writes the six fields in a fixed order that readFromParcel reads back in exactly the
		 * same order. Adding a field means changing both methods together; otherwise every later
		 * field is read into the wrong slot.
		 */
		public void writeToParcel ( Parcel dest, int flags )
		{
			dest.writeString( this.loginId );
			dest.writeString( this.loginPassword );
			dest.writeString( this.userName );
			dest.writeString( this.userEmail );
			dest.writeString( this.userType );
			dest.writeString( this.accessToken );
		}

		/**
		 * Reads fields in the order writeToParcel wrote them. A null string written with
		 * writeString comes back as null, so null fields survive the round trip.
		 */
		public void readFromParcel ( Parcel in )
		{
			this.loginId = in.readString();
			this.loginPassword = in.readString();
			this.userName = in.readString();
			this.userEmail = in.readString();
			this.userType = in.readString();
			this.accessToken = in.readString();
		}
	}

	/**
	 * Shared progress dialog: each background task shows it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * Reused by the tasks for both the GCM id preferences and the login preferences, and
	 * reassigned inside doInBackground on a worker thread.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	//  카카오 세션 콜백
	private final ISessionCallback KaKaoSessionCallback = new KaKaoSessionStatusCallback ();

	/**
	 * 네이버 로그인 관련
	 */
	private final OAuthLogin mOAuthLoginModule = OAuthLogin.getInstance();
	/**
	 * Supplies the layout resource to the data-binding base class; getBinding() below gives access
	 * to that layout's views.
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login;
	}


	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );


		// Leaves at once, with no exit animation, unless ActivityIntro.sAppDown is set. This check
		// comes before any SDK or listener setup.
		if(!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0,0);
			return ;
		}

		// 네트워크 연결 상태 체크 없으면 액티비티 종결
		if ( !UtilsFunction.isNetworkAvailable( this ) ) {
			UtilsFunction.showToast( ActivityLogin.this, "네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT );
			finish();
			return;
		}

		// Built before any listener is attached, because every task shows this dialog as it
		// starts.
		mDialog = CustomProgressDialog.buildDialog( this );


		// Removes all four compound drawables from the Facebook login button.
		getBinding().lbLoginFacebook.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );

		getBinding().rlEmailJoin.setOnClickListener(this);
		getBinding().ivLoginEmail.setOnClickListener(this);
		getBinding().tvInfo2.setOnClickListener(this);
		getBinding().tvInfo4.setOnClickListener(this);
		getBinding().ivBack.setOnClickListener(this);
		getBinding().ivLoginNaver.setOnClickListener(this);


		try
		{
			// Logs out a still-valid Facebook session, so pressing the button requires a new login
			// whose result reaches the callback registered below. Any exception here is ignored
			// and setup continues.
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if ( accessToken!=null && !accessToken.isExpired() )
			{
				LoginManager.getInstance().logOut();
			}
		}
		catch ( Exception e )
		{

		}

		// Must exist before registerCallback, which takes it as the receiver of Facebook results.
		callbackManager = CallbackManager.Factory.create();

		// Asks for the email permission along with the public profile, so the Graph request below
		// can return an email.
		getBinding().lbLoginFacebook.setReadPermissions( Arrays.asList( "public_profile", "email" ) );

		getBinding().lbLoginFacebook.registerCallback( callbackManager, new FacebookCallback<LoginResult> ()
		{
			@Override
			public void onSuccess ( LoginResult loginResult )
			{
				// get the user's data from facebook
				GraphRequest request = GraphRequest.newMeRequest( loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback ()
				{
					@Override
					public void onCompleted ( JSONObject object, GraphResponse response )
					{
						try
						{
							// Only an error-free response builds a LoginInfo, with the Facebook id
							// as both login id and password. optString yields an empty string for
							// a missing field, so a user who shares no email reaches LoginTask
							// with an empty userEmail; the code-66 branch of LoginTask then routes
							// that user to ActivitySignUp.
							if ( response.getError() == null )
							{
								// The user is logged in.

								String userId = object.optString( "id" );
								String userName = object.optString( "name" );
								String userEmail = object.optString( "email" );
								String accessToken = AccessToken.getCurrentAccessToken().getToken();
								mLoginInfo = new LoginInfo( userId, userId, userName, userEmail, "fb", accessToken );

								// Skips starting a new LoginTask while mTaskIng shows that a task
								// is already running.
								if(!mTaskIng )
									new LoginTask().execute();
							}
						}
						catch ( Exception e )
						{

						}
					}
				} );

				// The fields parameter names which profile fields the /me request returns. The
				// request runs asynchronously and calls onCompleted when it finishes.
				Bundle parameters = new Bundle();
				parameters.putString( "fields", "id, name, email, gender" );
				request.setParameters( parameters );
				request.executeAsync();

			}

			// Cancel and error leave the user on this screen with no message and no state change.
			@Override
			public void onCancel ()
			{}

			@Override
			public void onError ( FacebookException e ) {}
		} );


		// Registers the Kakao session callback and tries to reopen a cached session. If a session
		// opens, onSessionOpened fetches the profile and goes on to LoginTask without any button
		// press.
		Session.getCurrentSession().addCallback( KaKaoSessionCallback );
		Session.getCurrentSession().checkAndImplicitOpen();

		// Must run before the Naver button's startOauthLoginActivity call in onClick.
		initNaverAPI();

	}

	@Override
	public void onAttachedToWindow ()
	{
		super.onAttachedToWindow();
		// Inflates the Kakao login layout without attaching it to a parent or keeping the
		// resulting view.
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflate.inflate(R.layout.kakao_login_layout, null);
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		// Registers this screen as Kakao's current activity while it is in the foreground; onPause
		// and onDestroy clear that registration again.
		MyMultiDexApp.setKakaoCurrentActivity(this);
	}

	@Override
	protected void onPause ()
	{
		// Clears the Kakao reference before the framework pause runs.
		MyMultiDexApp.kakaoClearReferences(this);
		super.onPause();
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		// Unregisters the session callback, so Kakao session events no longer call into this
		// destroyed screen.
		Session.getCurrentSession().removeCallback( KaKaoSessionCallback );
		MyMultiDexApp.kakaoClearReferences(this);
	}



	/**
	 * Fetches the Kakao profile once a session is open and turns it into a LoginInfo of type
	 * "kakao". A numeric id such as 12345 becomes the string "12345", used as both id and
	 * password. userEmail stays empty unless the account reports a valid, non-null email. Any
	 * exception during that email lookup is swallowed, so login continues without an email.
	 */
	private void KaKaoRequestMeLogin()
	{
		UserManagement.getInstance().me( new MeV2ResponseCallback ()
		{
			@Override
			public void onSuccess ( MeV2Response userProfile )
			{
				String userId = "";
				String userName = "";
				String userEmail = "";
				String accessToken = "";
				userId = Long.toString( userProfile.getId() );
				userName = userProfile.getNickname();

				try
				{
					if ( userProfile.getKakaoAccount().isEmailValid().getBoolean() )
					{
						String email = userProfile.getKakaoAccount().getEmail();
						if ( email != null )
							userEmail = email;
					}
				}
				catch ( Exception e )
				{}

				// The token comes from the current Kakao session rather than from the profile
				// response.
				accessToken = Session.getCurrentSession().getAccessToken();

				mLoginInfo = new LoginInfo( userId, userId, userName, userEmail, "kakao", accessToken );

				if(!mTaskIng)
					new LoginTask().execute();
			}

			@Override
			public void onSessionClosed ( ErrorResult errorResult )
			{
				// A closed session and a failed request both show the same toast with the error
				// text, and neither logs out.
				UtilsFunction.showToast( ActivityLogin.this, "카카오톡 로그인에 실패했습니다. 다시 시도해 주세요. MSG = " + errorResult.toString(), Toast.LENGTH_SHORT );
			}

			@Override public void onFailure ( final ErrorResult errorResult )
			{
				UtilsFunction.showToast( ActivityLogin.this, "카카오톡 로그인에 실패했습니다. 다시 시도해 주세요. MSG = " + errorResult.toString(), Toast.LENGTH_SHORT );
			}

		} );
	}

	/**
	 * Bridges Kakao session events: an opened session leads to the profile request, and a failed
	 * open makes the Kakao button visible again.
	 */
	private class KaKaoSessionStatusCallback implements ISessionCallback
	{
		@Override
		public void onSessionOpened ()
		{
			KaKaoRequestMeLogin();
		}

		@Override
		public void onSessionOpenFailed ( KakaoException exception )
		{
			getBinding().lbLoginKakao.setVisibility( View.VISIBLE );
		}

	}

	/**
	 * Prepares the shared Naver OAuth module with the client id, secret and name taken from string
	 * resources.
	 */
	private void initNaverAPI ()
	{
		mOAuthLoginModule.init( this,
				getString( R.string.naver_client_id ),
				getString( R.string.naver_client_secret ),
				getString( R.string.naver_client_name ) );

	}

	@Override
	public void onClick ( View v )
	{
		// Request code 3 (email login) and 4 (sign-up) are matched in onActivityResult, which
		// treats RESULT_OK from either as a completed login.
		switch ( v.getId() )
		{
		case R.id.iv_back:
			finish();
			break;

		case R.id.iv_login_email:
            startActivityForResult(new Intent ( this, ActivityLoginEmail.class  ),    3   );

			break;
		case R.id.iv_login_naver:
			try {
				// The Naver outcome arrives in mOAuthLoginHandler; any exception thrown while
				// starting the login is ignored.
				if( mOAuthLoginModule!=null ) {
					mOAuthLoginModule.startOauthLoginActivity( this, mOAuthLoginHandler );
				}
			} catch (Exception e) { }
			break;

		case R.id.rl_email_join :

			Intent sign_up = new Intent( ActivityLogin.this, ActivitySignUp.class );
			// Replaces mLoginInfo with an empty "join" record before opening sign-up, discarding
			// any earlier provider data.
			mLoginInfo = new LoginInfo( "", "", "", "", "join", "" );
			sign_up.putExtra( "login_info", mLoginInfo );
			startActivityForResult( sign_up, 4 );
			break;
			// Both agreement links open ActivitySettingAgreement and differ only in the kind
			// extra: 0 here, 1 in the next case.
			case R.id.tv_info_2 : {
				Intent intent = new Intent(this, ActivitySettingAgreement.class);
				intent.putExtra("kind", 0);
				startActivity(intent);
			}
			break;
			case R.id.tv_info_4 : {
				Intent intent = new Intent(this, ActivitySettingAgreement.class);
				intent.putExtra("kind", 1);
				startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The single login attempt shared by every callback and task. Each provider callback
	 * overwrites it, and request code 2 and both login tasks read it. LoginTask reads its fields
	 * with no null check, so it must be set before that task starts.
	 */
	private LoginInfo mLoginInfo;
	public void onActivityResult ( int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Cancelled results never reach the Kakao or Facebook SDK or any case below.
		if ( resultCode == RESULT_OK )
		{
			boolean handle = false;
			try
			{
				// Kakao gets the first look at every OK result; if it claims the result, nothing
				// else runs. If it throws, a toast is shown and the method returns, skipping the
				// switch below as well.
				handle = Session.getCurrentSession().handleActivityResult( requestCode, resultCode, data );
			}
			catch (Exception e )
			{
				UtilsFunction.showToast( ActivityLogin.this, "카카오톡 로그인에 일시적인 오류가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				return;
			}

			if ( handle )
			{
				return;
			}

			switch ( requestCode )
			{
			// Code 2 is ActivitySignUp returning after a provider login. The extras user_email and
			// user_name replace the stored values only when present.
			case 2 :
				if ( data != null )
				{
					try
					{
						if ( data.getStringExtra( "user_email" ) != null )
						{
							mLoginInfo.userEmail = data.getStringExtra( "user_email" );
						}

						if ( data.getStringExtra( "user_name" ) != null )
						{
							mLoginInfo.userName = data.getStringExtra( "user_name" );
						}

						if ( ( mLoginInfo.userEmail != null && ( mLoginInfo.userEmail == null || mLoginInfo.userEmail.length() != 0 ) )
								&& ( mLoginInfo.userName != null && ( mLoginInfo.userName == null || mLoginInfo.userName.length() != 0 ) ) )
						{
							if ( !mTaskIng )
								new SingUpAndLoginTask().execute();
						}
						else
						{
							// Logs out only the provider that produced this attempt, so its next
							// login starts a new session.
							if ( mLoginInfo.userType.equals( "fb" ) )
							{
								LoginManager.getInstance().logOut();
							}
							else if ( mLoginInfo.userType.equals( "kakao" ) )
							{
								UtilsFunction.KaKaoLogout();
								getBinding().lbLoginKakao.setVisibility( View.VISIBLE );
							}
							else if ( mLoginInfo.userType.equals( "naver" ) )
							{
								mOAuthLoginModule.logoutAndDeleteToken( this );
							}
							UtilsFunction.showToast( this, "이메일 또는 이름 정보에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT );
						}
					}
					catch ( Exception e )
					{
						// A null mLoginInfo or userType at this point also ends in this toast,
						// because the exception is caught here.
						UtilsFunction.showToast( this, "이메일 또는 이름 정보에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT );
					}
				}

				break;

			// Email login returned OK. No preferences are touched here; the screen only announces
			// success and makes the same hand-off to ActivityNonAction with NotiKind 4 that the
			// tasks use.
			case 3:
				{
					UtilsFunction.showToast( ActivityLogin.this, "로그인 되었습니다.", Toast.LENGTH_SHORT );
					Intent intent = new Intent( ActivityLogin.this, ActivityNonAction.class );
					intent.putExtra( "NotiKind", 4 );
					startActivity( intent );
					ActivityLogin.this.finish();
				}

				break;
				// Sign-up returned OK and gets the same hand-off as email login, with a sign-up
				// message.
				case 4 :
					{
						UtilsFunction.showToast( this, "회원가입 및 로그인 되었습니다.", Toast.LENGTH_SHORT );
						Intent intent = new Intent( ActivityLogin.this, ActivityNonAction.class );
						intent.putExtra( "NotiKind", 4 );
						startActivity( intent );
						ActivityLogin.this.finish();

					}
					break;
			// Facebook results arrive here only with RESULT_OK and only when Kakao did not claim
			// them first.
			case  64206 :
				callbackManager.onActivityResult( requestCode, resultCode, data );
				break;

			}

		}
	}

	/**
	 * Set in a task's onPreExecute and cleared in its onPostExecute. Both run on the main thread,
	 * where the provider callbacks also check it before starting LoginTask.
	 */
	private boolean mTaskIng = false;

	/**
	 * Registers the current mLoginInfo with the server using action "join" and, on success, stores
	 * the returned session the same way LoginTask does. The result is a two-element list holding
	 * the status code and then a message; codes 4 to 10 come from local checks made before any
	 * request.
	 */
	private class SingUpAndLoginTask extends AsyncTask< Void, Void, ArrayList<Object>>
	{
		@Override
		protected void onPreExecute ()
		{
			mTaskIng = true;
			UtilsFunction.showDialog( mDialog, ActivityLogin.this );
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground ( Void... params )
		{
			ArrayList<Object> retArray = new ArrayList<Object>();
			int statusCode = -1;
			String retMsg = "";
			JSONObject resultJson = null;
			// Checks run in a fixed order and the first failure decides the code. For example, a
			// login id that is set with an empty email returns 7 without contacting the server.
			if ( mLoginInfo == null )
			{
				statusCode = 10;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.loginId.length() == 0 )
			{
				statusCode = 4;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.loginPassword.length() == 0 )
			{
				statusCode = 5;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			// A null name is replaced with "사용자" plus a time-based suffix, so only an empty name
			// fails the next check with code 6.
			if ( mLoginInfo.userName == null )
			{
				mLoginInfo.userName = "사용자" + DateParser.getCurrentTime_download_no_create();
			}

			if ( mLoginInfo.userName.length() == 0 )
			{
				statusCode = 6;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.userEmail.length() == 0 )
			{
				statusCode = 7;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.userType.length() == 0 )
			{
				statusCode = 8;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.accessToken.length() == 0 )
			{
				statusCode = 9;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}


			// 네트워크 연결 상태 체크
			if ( !UtilsFunction.isNetworkAvailable( ActivityLogin.this ) )
			{
				// -99 marks a missing network; onPostExecute shows it with the
				// info_network_connect_fail string.
				statusCode = -99;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			// 전송 할 데이터 번들(프로퍼티)
			ArrayList<String> propName = new ArrayList<String>();
			// propName and propData are paired by index: each value added to one is matched by a
			// name added to the other, and both lists go together to AppJson, so they must be kept
			// in step.
			ArrayList<Object> propData = new ArrayList<Object>();

			propData.add( "join" );
			propName.add( "action" );

			propData.add( mLoginInfo.loginId );
			propName.add( "login_id" );

			propData.add( mLoginInfo.loginPassword );
			propName.add( "login_password" );

			propData.add( mLoginInfo.userName );
			propName.add( "user_name" );

			propData.add( mLoginInfo.userEmail );
			propName.add( "user_email" );

			propData.add( mLoginInfo.userType );
			propName.add( "user_type" );

			propData.add( mLoginInfo.accessToken );
			propName.add( "access_token" );

			// The GCM id is sent as notification_key only when a non-empty value is stored.
			settings = ActivityLogin.this.getSharedPreferences( "APP_GCM_ID_PREF", Context.MODE_PRIVATE );
			String GCM_ID = settings.getString( "GCM_ID", "" );

			if ( GCM_ID.length() != 0 )
			{
				propData.add( GCM_ID );
				propName.add( "notification_key" );
			}

			try
			{
				// 네트워크 클래스 선언, 데이터 요청
				AppJson appJson = new AppJson( "https://api.app.example/do.php/", propName, propData, 5000, 60000 );
				// 결과 json 받음
				resultJson = appJson.getJSONObject();

				// 결과 상태가 성공이면 로그인 정보를 저장함
				if ( resultJson.getString( "status" ).equals( "1" ) )
				{
					// Status "1" means success. The user_info fields are committed to
					// APP_LOGIN_PREF synchronously on this worker thread, so onPostExecute can
					// read them back. LOGIN_TYPE comes from the local userType, not from the
					// response.
					JSONObject response = resultJson.getJSONObject( "response" );
					JSONObject user_info = response.getJSONObject( "user_info" );

					settings = ActivityLogin.this.getSharedPreferences( "APP_LOGIN_PREF", Context.MODE_PRIVATE );
					editor = settings.edit();
					editor.putInt( "LOGIN_NO", user_info.getInt( "user_no" ) );
					editor.putString( "LOGIN_ID", user_info.getString( "login_id" ) );
					editor.putString( "LOGIN_KEY", user_info.getString( "login_key" ) );
					editor.putString( "LOGIN_NAME", user_info.getString( "user_name" ) );
					editor.putString( "LOGIN_EMAIL", user_info.getString( "user_email" ) );
					editor.putString( "LOGIN_TYPE", mLoginInfo.userType );
					editor.commit();
					statusCode = 1;
				}
				else
				{
					// Any other server status is turned into a code and message pair by
					// network_status_0 and passed on unchanged.
					ArrayList<Object> statusArray = UtilsFunction.network_status_0( ActivityLogin.this, resultJson );
					statusCode = ( Integer ) statusArray.get( 0 );
					retMsg = ( String ) statusArray.get( 1 );
				}
			}
			catch ( JSONException ex )
			{
				// JSONException must be caught before Exception, which it extends; both map to a
				// code through UtilsFunction and leave retMsg empty.
				statusCode = UtilsFunction.httpJsonException( this.getClass().getSimpleName(), ex.toString() );
			}
			catch ( Exception ex )
			{
				statusCode = UtilsFunction.httpException( this.getClass().getSimpleName(), ex.toString(), resultJson );
			}
			retArray.add( statusCode );
			retArray.add( retMsg );
			return retArray;
		}

		@Override
		protected void onPostExecute ( ArrayList<Object> results )
		{
			// The dialog and flag are cleared before branching, so a follow-up task started below
			// is not blocked.
			UtilsFunction.dismissDialog( mDialog, ActivityLogin.this );
			mTaskIng = false;

			if ( results != null )
			{
				int statusCode = ( Integer ) results.get( 0 );
				String retMsg = ( String ) results.get( 1 );

				// Any failure logs out the provider session; a "join" attempt matches none of the
				// three types and needs no logout.
				if ( statusCode != 1 )
				{
					if ( mLoginInfo.userType.equals( "fb" ) )
					{
						LoginManager.getInstance().logOut();
					}
					else if ( mLoginInfo.userType.equals( "kakao" ) )
					{
						UtilsFunction.KaKaoLogout();
						getBinding().lbLoginKakao.setVisibility( View.VISIBLE );
					}
					else if ( mLoginInfo.userType.equals( "naver" ) )
					{
						mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
					}
				}

				if ( statusCode == 1 )
				{
					// Reads back what doInBackground committed, publishes it through AppConst
					// before calling UtilsFunction.LoginSetting, then hands over to
					// ActivityNonAction and closes this screen.
					settings = ActivityLogin.this.getSharedPreferences( "APP_LOGIN_PREF", Context.MODE_PRIVATE );
					AppConst.loginNo = settings.getInt( "LOGIN_NO", 0 );
					AppConst.loginId = settings.getString( "LOGIN_ID", "" );
					AppConst.loginKey = settings.getString( "LOGIN_KEY", "" );
					AppConst.loginName = settings.getString( "LOGIN_NAME", "" );
					AppConst.loginEmail = settings.getString( "LOGIN_EMAIL", "" );
					AppConst.loginType = settings.getString( "LOGIN_TYPE", "" );
					UtilsFunction.LoginSetting();
					UtilsFunction.showToast( ActivityLogin.this, "로그인 되었습니다.", Toast.LENGTH_SHORT );
					Intent intent = new Intent( ActivityLogin.this, ActivityNonAction.class );
					intent.putExtra( "NotiKind", 4 );
					startActivity( intent );
					ActivityLogin.this.finish();
				}
				else if ( statusCode == 3 )
				{
					// Code 3 shows the message supplied by network_status_0.
					UtilsFunction.showToast( ActivityLogin.this, retMsg, Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 4 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "아이디를 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 5 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 6 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "이름을 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 7 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 8 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "타입 정보에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 9 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "토큰 정보에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 10 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "정보가 비어 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == -88 )
				{
					// The message for -88 is the second element of the list returned by
					// http_connect_error.
					ArrayList<Object> retArray = UtilsFunction.http_connect_error( ActivityLogin.this, this.getClass().getSimpleName() );
					retMsg = ( String ) retArray.get( 1 );
					UtilsFunction.showToast( ActivityLogin.this, retMsg, Toast.LENGTH_SHORT );
				}
				else if ( statusCode == -99 )
				{
					UtilsFunction.showToast( ActivityLogin.this, getString( R.string.info_network_connect_fail ), Toast.LENGTH_SHORT );
				}
			}
			super.onPostExecute( results );
		}
	}

	/**
	 * Posts action "login" for the current mLoginInfo. Unlike SingUpAndLoginTask, it checks the
	 * network first, sends no name or email, and uses code 6 for a missing token. It also excludes
	 * code 66 from the logout step, so the same provider session stays available for sign-up.
	 */
	private class LoginTask extends AsyncTask< Void, Void, ArrayList<Object>>
	{
		@Override
		protected void onPreExecute ()
		{
			mTaskIng = true;
			UtilsFunction.showDialog( mDialog, ActivityLogin.this );
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground ( Void... params )
		{
			ArrayList<Object> retArray = new ArrayList<Object>();
			int statusCode = -1;
			String retMsg = "";
			JSONObject resultJson = null;

			// 네트워크 연결 상태 체크
			if ( !UtilsFunction.isNetworkAvailable( ActivityLogin.this ) )
			{
				statusCode = -99;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			// The id is checked before the password, so a record with both empty returns 4.
			if ( mLoginInfo.loginId.length() == 0 )
			{
				statusCode = 4;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			if ( mLoginInfo.loginPassword.length() == 0 )
			{
				statusCode = 5;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			// A null token and an empty token both give code 6.
			if ( mLoginInfo.accessToken == null || ( mLoginInfo.accessToken != null && mLoginInfo.accessToken.length() == 0 ) )
			{
				statusCode = 6;
				retMsg = "";
				retArray.add( statusCode );
				retArray.add( retMsg );
				return retArray;
			}

			// 전송 할 데이터 번들(프로퍼티)
			ArrayList<String> propName = new ArrayList<String>();
			ArrayList<Object> propData = new ArrayList<Object>();

			propData.add( "login" );
			propName.add( "action" );

			propData.add( mLoginInfo.loginId );
			propName.add( "login_id" );

			propData.add( mLoginInfo.loginPassword );
			propName.add( "login_password" );

			propData.add( mLoginInfo.accessToken );
			propName.add( "access_token" );

			propData.add( mLoginInfo.userType );
			propName.add( "user_type" );

			settings = ActivityLogin.this.getSharedPreferences( "APP_GCM_ID_PREF", Context.MODE_PRIVATE );
			String GCM_ID = settings.getString( "GCM_ID", "" );
			if ( GCM_ID.length() != 0 )
			{
				propData.add( GCM_ID );
				propName.add( "notification_key" );
			}
			try
			{
				// 네트워크 클래스 선언, 데이터 요청
				AppJson appJson = new AppJson( "https://api.app.example/do.php/", propName, propData, 5000, 60000 );
				// 결과 json 받음
				resultJson = appJson.getJSONObject();

				// 결과 상태가 성공이면 로그인 정보를 저장함
				if ( resultJson.getString( "status" ).equals( "1" ) )
				{
					JSONObject response = resultJson.getJSONObject( "response" );
					JSONObject user_info = response.getJSONObject( "user_info" );

					settings = ActivityLogin.this.getSharedPreferences( "APP_LOGIN_PREF", Context.MODE_PRIVATE );
					editor = settings.edit();
					editor.putInt( "LOGIN_NO", user_info.getInt( "user_no" ) );
					editor.putString( "LOGIN_ID", user_info.getString( "login_id" ) );
					editor.putString( "LOGIN_KEY", user_info.getString( "login_key" ) );
					editor.putString( "LOGIN_NAME", user_info.getString( "user_name" ) );
					editor.putString( "LOGIN_EMAIL", user_info.getString( "user_email" ) );
					editor.putString( "LOGIN_TYPE", mLoginInfo.userType );
					editor.commit();

					statusCode = 1;
				}
				else
				{
					ArrayList<Object> statusArray = UtilsFunction.network_status_0( ActivityLogin.this, resultJson );
					statusCode = ( Integer ) statusArray.get( 0 );
					retMsg = ( String ) statusArray.get( 1 );
				}
			}
			catch ( JSONException ex )
			{
				statusCode = UtilsFunction.httpJsonException( this.getClass().getSimpleName(), ex.toString() );
			}
			catch ( Exception ex )
			{
				statusCode = UtilsFunction.httpException( this.getClass().getSimpleName(), ex.toString(), resultJson );
			}
			retArray.add( statusCode );
			retArray.add( retMsg );
			return retArray;
		}

		@Override
		protected void onPostExecute ( ArrayList<Object> results )
		{
			UtilsFunction.dismissDialog( mDialog, ActivityLogin.this );
			mTaskIng = false;

			if ( results != null )
			{
				int statusCode = ( Integer ) results.get( 0 );
				String retMsg = ( String ) results.get( 1 );

				// Code 66 keeps the provider session, because the sign-up path below still sends
				// that provider's access token.
				if ( statusCode != 1 && statusCode != 66 )
				{
					if ( mLoginInfo.userType.equals( "fb" ) )
					{
						LoginManager.getInstance().logOut();
					}
					else if ( mLoginInfo.userType.equals( "kakao" ) )
					{
						UtilsFunction.KaKaoLogout();
						getBinding().lbLoginKakao.setVisibility( View.VISIBLE );
					}
					else if ( mLoginInfo.userType.equals( "naver" ) )
					{
						mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
					}
				}

				if ( statusCode == 1 )
				{
					settings = ActivityLogin.this.getSharedPreferences( "APP_LOGIN_PREF", Context.MODE_PRIVATE );
					AppConst.loginNo = settings.getInt( "LOGIN_NO", 0 );
					AppConst.loginId = settings.getString( "LOGIN_ID", "" );
					AppConst.loginKey = settings.getString( "LOGIN_KEY", "" );
					AppConst.loginName = settings.getString( "LOGIN_NAME", "" );
					AppConst.loginEmail = settings.getString( "LOGIN_EMAIL", "" );
					AppConst.loginType = settings.getString( "LOGIN_TYPE", "" );
					UtilsFunction.LoginSetting();
					UtilsFunction.showToast( ActivityLogin.this, "로그인 되었습니다.", Toast.LENGTH_SHORT );
					Intent intent = new Intent( ActivityLogin.this, ActivityNonAction.class );
					intent.putExtra( "NotiKind", 4 );
					startActivity( intent );
					ActivityLogin.this.finish();
				}
				else if ( statusCode == 3 )
				{
					UtilsFunction.showToast( ActivityLogin.this, retMsg, Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 4 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 5 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 6 )
				{
					UtilsFunction.showToast( ActivityLogin.this, "토큰 정보에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				}
				else if ( statusCode == 66 )
				{
					// For code 66, Facebook and Kakao open ActivitySignUp only when the email is
					// empty, while Naver also does so when the name is empty; the result returns
					// as request code 2. Otherwise SingUpAndLoginTask runs at once, without the
					// mTaskIng check, because this task has just cleared the flag.
					if ( mLoginInfo.userType.equals( "fb" ) )
					{
						if ( mLoginInfo.userEmail.length() == 0 )
						{
							Intent sign_up = new Intent( ActivityLogin.this, ActivitySignUp.class );
							sign_up.putExtra( "login_info", mLoginInfo );
							startActivityForResult( sign_up, 2 );
						}
						else
						{
							new SingUpAndLoginTask().execute();
						}
					}
					else if ( mLoginInfo.userType.equals( "kakao" ) )
					{
						if ( mLoginInfo.userEmail.length() == 0 )
						{
							Intent sign_up = new Intent( ActivityLogin.this, ActivitySignUp.class );
							sign_up.putExtra( "login_info", mLoginInfo );
							startActivityForResult( sign_up, 2 );
						}
						else
						{
							new SingUpAndLoginTask().execute();
						}
					}
					else if ( mLoginInfo.userType.equals( "naver" ) )
					{
						if ( mLoginInfo.userEmail.length() == 0 || mLoginInfo.userName.length() == 0 )
						{
							Intent sign_up = new Intent( ActivityLogin.this, ActivitySignUp.class );
							sign_up.putExtra( "login_info", mLoginInfo );
							startActivityForResult( sign_up, 2 );
						}
						else
						{
							new SingUpAndLoginTask().execute();
						}
					}
				}
				else if ( statusCode == -88 )
				{
					// Shows the connect-error message built by http_connect_error, the same way as
					// in SingUpAndLoginTask.
					ArrayList<Object> retArray = UtilsFunction.http_connect_error( ActivityLogin.this, this.getClass().getSimpleName() );
					retMsg = ( String ) retArray.get( 1 );
					UtilsFunction.showToast( ActivityLogin.this, retMsg, Toast.LENGTH_SHORT );
				}
				else if ( statusCode == -99 )
				{
					UtilsFunction.showToast( ActivityLogin.this, getString( R.string.info_network_connect_fail ), Toast.LENGTH_SHORT );
				}
			}
			super.onPostExecute( results );
		}
	}

	/**
	 * Receives the Naver login outcome. The token is read before success is checked; success
	 * starts NaverRequestApiTask, while failure deletes the token and shows a cancel toast. An
	 * exception also deletes the token, and a second exception during that cleanup is ignored.
	 */
	private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler()
	{
		@Override
		public void run (boolean success )
		{
			try
			{
				mNaverToken = mOAuthLoginModule.getAccessToken( ActivityLogin.this );
				if (success )
				{
					new NaverRequestApiTask().execute();
				}
				else
				{
					mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
					UtilsFunction.showToast( ActivityLogin.this, "네이버 로그인을 취소하였습니다.", Toast.LENGTH_SHORT );
				}
			}
			catch (Exception e )
			{
				try
				{
					mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
					UtilsFunction.showToast( ActivityLogin.this, "일시적인 문제로 네이버 로그인에 실패하였습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
				}
				catch ( Exception ex ) {
				}
			}
		}
	};

	/**
	 * Written by the handler before NaverRequestApiTask starts, then read on that task's worker
	 * thread.
	 */
	private String mNaverToken = "";

	/**
	 * Calls the Naver profile API with the stored token, builds a "naver" LoginInfo, and on code 1
	 * chains into LoginTask. A JSON parse failure sets code 4 and any other error sets code 5;
	 * both delete the Naver token.
	 */
	private class NaverRequestApiTask extends AsyncTask< Void, Void, Integer>
	{
		@Override
		protected void onPreExecute ()
		{
			// Sets the same flag and dialog as the login tasks, so no LoginTask starts from
			// another provider while the profile request runs.
			mTaskIng = true;
			UtilsFunction.showDialog( mDialog, ActivityLogin.this );
		}

		@Override
		protected Integer doInBackground ( Void... params )
		{
			int result = 2;
			try
			{
				String url = "https://openapi.naver.com/v1/nid/me";
				String at = mOAuthLoginModule.requestApi( ActivityLogin.this, mNaverToken, url );

				JSONObject json = new JSONObject( at );
				// The id inside "response" is required, and a missing one raises a JSONException
				// that gives code 4. Name and email are optional and default to empty strings,
				// which the code-66 branch of LoginTask then checks.
				String userId = json.getJSONObject( "response" ).getString( "id" );
				String userName = "";
				String userEmail = "";

				if ( json.getJSONObject( "response" ).has( "name" ) )
				{
					userName = json.getJSONObject( "response" ).getString( "name" );
				}

				if ( json.getJSONObject( "response" ).has( "email" ) )
				{
					userEmail = json.getJSONObject( "response" ).getString( "email" );
				}

				String naverToken = mNaverToken;
				// The Naver id serves as both login id and password, as with the other providers.
				mLoginInfo = new LoginInfo( userId, userId, userName, userEmail, "naver", naverToken );
				result = 1;
			}
			catch ( JSONException e )
			{
				result = 4;
				mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
			}
			catch ( Exception e )
			{
				result = 5;
				mOAuthLoginModule.logoutAndDeleteToken( ActivityLogin.this );
			}

			return result;
		}

		@Override
		protected void onPostExecute ( Integer result )
		{
			UtilsFunction.dismissDialog( mDialog, ActivityLogin.this );
			mTaskIng = false;

			// Chains into LoginTask only after mTaskIng has been cleared above, so the new task
			// can set it again.
			if ( result == 1 )
			{
				new LoginTask().execute();
			}
			else if ( result == 4 )
			{
				UtilsFunction.showToast( ActivityLogin.this, "일시적으로 네이버 로그인 데이터에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
			}
			else if ( result == 5 )
			{
				UtilsFunction.showToast( ActivityLogin.this, "일시적으로 네이버 로그인 정보에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
			}
			else
			{
				UtilsFunction.showToast( ActivityLogin.this, "네이버 로그인에 실패했습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT );
			}
		}
	}

	/**
	 * Volume keys adjust the music stream, show the system volume UI and are consumed; Back closes
	 * the screen directly; every other key falls through to the default handling.
	 */
	public boolean onKeyDown ( int keyCode, KeyEvent event )
	{
		switch ( keyCode )
		{
		case KeyEvent.KEYCODE_VOLUME_UP:
			((AudioManager) getSystemService( Context.AUDIO_SERVICE )).adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI );
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			((AudioManager) getSystemService( Context.AUDIO_SERVICE )).adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI );
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		// Returning true marks the volume and Back keys as handled, so the framework does not
		// process them again.
		return true;
	}


}
