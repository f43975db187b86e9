/*
 * Shows one member's profile, fetched from the server by the member number passed in the fragment
 * arguments. The owner can edit name, status message, description, profile picture and background,
 * and any other signed-in user can toggle fan status. onActivityCreated binds the views and either
 * redraws from fields kept on the instance or starts MemberProfileTask, whose onPostExecute fills
 * the screen. Edits start editor or crop activities for a result; onActivityResult hands the
 * returned text or image path to ProfileMessageChangeTask or UpdateProfilePicTask through the
 * NewMessage and image_path fields. The Member* fields are written on background threads and read
 * on the UI thread once each task finishes.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own clicks and list item clicks, and routes them by view id or by which list
 * sent the event.
 */
public class FragmentMemberProfile extends Fragment implements AdapterView.OnItemClickListener,View.OnClickListener{	
	
	ScrollView ScrollView_all;
	RelativeLayout RelativeLayout_empty_member_profile,RelativeLayout_Group,RelativeLayout_Word,RelativeLayout_back_speaker,RelativeLayout_Fan;
	TextView txt_again_member_profile,txt_empty_member_profile,Name_txt,Id_txt,Fan_txt,UploadCount_txt,txt_ranking_score;
	TextView txt_StateMsg,MessageVoice_txt,txt_Wordtxt,txt_Grouptxt;
	ImageView Profile_image,Fan_image,image_fan,image_BackGround;
	HorizontalListView listview_word,listview_group;
	CustomProgressDialog pDialog;
	/**
	 * Kept so the progress dialog's cancel listener can stop the profile load; the other tasks are
	 * not stored and cannot be cancelled that way.
	 */
	MemberProfileTask aMemberProfileTask=null;
	ImageButton edit;
	/**
	 * Filled by MemberProfileTask and shown through adapter_deck; the same list object is reused,
	 * so clearing it also empties the adapter bound to it.
	 */
	ArrayList<PersonDeck> plist_deck=new ArrayList<PersonDeck>();
	ArrayList<FragmentGroupAll.PersonGroup> plist_mygroup = new ArrayList<FragmentGroupAll.PersonGroup>();
	/**
	 * Non-null adapters mark that a load has already finished on this instance, which
	 * onActivityCreated uses to redraw without a new request.
	 */
	PersonAdapterDeck adapter_deck;
	MenuAdapterMyGroup adapter_mygroup;
	
	final String activity_name="FragmentMemberProfile";
	/**
	 * Profile text from the last server response; the empty defaults are what the views show if
	 * they are drawn before any load succeeds.
	 */
	String MemberName="",MemberID="",MemberMessageState="",MemberMessageProfile="";
	/**
	 * MemberFanOK is 1 when the viewer is already a fan of this member and 0 otherwise; FanAddTask
	 * flips it and adjusts MemberFanCount by one.
	 */
	int MemberNo=0,MemberFanCount=0,MemberTotalUploadWord=0,MemberTotalUploadVoice=0,MemberTotalRankScore=0,MemberTotalRank=0,MemberFanOK=0;
	/**
	 * Image URLs from the response; an empty profile URL makes the view load the bundled
	 * placeholder instead of a remote image.
	 */
	String MemberImageSaveNameProfilelarge="",MemberImageSaveNameProfile="",MemberImageSaveNameBG="";
	/**
	 * Formats counts and ranks with the default locale's grouping, e.g. 12345 becomes "12,345"
	 * where commas group digits.
	 */
	NumberFormat  nf;

	/**
	 * Carries the text returned by the editor activity into ProfileMessageChangeTask, which sends
	 * it and, on success, copies it into the matching field.
	 */
	String NewMessage="";
	/**
	 * Path of the cropped image file to upload; a non-empty value also tells onDestroy that
	 * temporary image files may exist.
	 */
	String image_path="";
	/**
	 * True from onPreExecute until the profile load finishes or is cancelled, so the retry text
	 * cannot start a second load in parallel.
	 */
	boolean task_ing=false;
	/**
	 * Shared by all three JSON tasks; each replaces it with a new AppJson before its request.
	 */
	AppJson jp;
	/**
	 * This is static, so the edit state is shared by every instance of this fragment and outlives
	 * the one that set it. Each newly created profile view resets it and starts outside edit mode.
	 */
	public static boolean edit_flag=false;
	/**
	 * Remembers the tapped deck position so its deck number can be read from plist_deck.
	 */
	int select_no=0;
	RelativeLayout RelativeLayout_Edit,RelativeLayout_Edit_status,RelativeLayout_Edit_description,RelativeLayout_Edit_bg_image,RelativeLayout_Edit_profile_image,RelativeLayout_Edit_name;

	/**
	 * Reads the member number before any view exists; a missing argument defaults to 0, which is
	 * treated as a withdrawn member.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
		// Analytics events are sent only when the integer resource flurry_check_flag is 1; every
		// task in this class repeats the same check.
		if (getResources().getInteger(R.integer.flurry_check_flag)==1){
			FlurryAgent.logEvent("user_profile");
		}
		
		MemberNo = getArguments().getInt("MemberNo", 0);
		
	    // A toast is shown and the back stack is popped, but the method still returns normally, so
	    // the lifecycle carries on with MemberNo 0.
	    if(MemberNo==0){
			Toast.makeText(getActivity(), "탈퇴한 회원입니다.", Toast.LENGTH_SHORT).show();
			((ActivityMainTab)getActivity()).BackStack();
	    }
	}
	/**
	 * Inflated with a null parent, so layout parameters on the root element are not applied from a
	 * container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState){

		return inflater.inflate(R.layout.activity_member_profile, null);
	}	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Turns on StrictMode's default thread and VM policies, which log detected violations such
		// as disk or network access on the main thread.
		StrictMode.enableDefaults();
		// Each new view starts outside edit mode, so the word and group sections can be shown
		// again below.
		edit_flag=false;
		
		pDialog = CustomProgressDialog.buildDialog(getActivity());		
		
		// Views are looked up through the activity rather than the inflated view, so they are
		// found wherever they sit in the activity's current hierarchy.
		ScrollView_all=(ScrollView)getActivity().findViewById(R.id.ScrollView_all);
		RelativeLayout_empty_member_profile=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_empty_member_profile);
		RelativeLayout_Group=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Group);
		RelativeLayout_Word=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Word);
		RelativeLayout_Edit=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit);
		RelativeLayout_Edit_name=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit_name);
		RelativeLayout_Edit_name.setOnClickListener(this);
		RelativeLayout_Edit_status=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit_status);
		RelativeLayout_Edit_status.setOnClickListener(this);
		RelativeLayout_Edit_description=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit_description);
		RelativeLayout_Edit_description.setOnClickListener(this);
		RelativeLayout_Edit_profile_image=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit_profile_image);
		RelativeLayout_Edit_profile_image.setOnClickListener(this);
		RelativeLayout_Edit_bg_image=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Edit_bg_image);
		RelativeLayout_Edit_bg_image.setOnClickListener(this);
		RelativeLayout_back_speaker=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_back_speaker);
		RelativeLayout_back_speaker.setOnClickListener(this);


		RelativeLayout_Fan=(RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Fan);
		RelativeLayout_Fan.setOnClickListener(this);
		edit=(ImageButton)getActivity().findViewById(R.id.edit);
		edit.setOnClickListener(this);
		listview_word=(HorizontalListView)getActivity().findViewById(R.id.listview_word);
		listview_word.setOnItemClickListener(this);
		listview_group=(HorizontalListView)getActivity().findViewById(R.id.listview_group);
		listview_group.setOnItemClickListener(this);
		Name_txt=(TextView)getActivity().findViewById(R.id.Name_txt);
		Id_txt=(TextView)getActivity().findViewById(R.id.Id_txt);
		Fan_txt=(TextView)getActivity().findViewById(R.id.Fan_txt);
		UploadCount_txt=(TextView)getActivity().findViewById(R.id.UploadCount_txt);
		txt_ranking_score=(TextView)getActivity().findViewById(R.id.txt_ranking_score);
		txt_StateMsg=(TextView)getActivity().findViewById(R.id.txt_StateMsg);
		MessageVoice_txt=(TextView)getActivity().findViewById(R.id.MessageVoice_txt);
		txt_Wordtxt=(TextView)getActivity().findViewById(R.id.txt_Wordtxt);
		txt_Grouptxt=(TextView)getActivity().findViewById(R.id.txt_Grouptxt);
		txt_again_member_profile=(TextView)getActivity().findViewById(R.id.txt_again_member_profile);
		txt_empty_member_profile=(TextView)getActivity().findViewById(R.id.txt_empty_member_profile);
		Profile_image=(ImageView)getActivity().findViewById(R.id.Profile_image);
		image_BackGround=(ImageView)getActivity().findViewById(R.id.image_BackGround);
		Fan_image=(ImageView)getActivity().findViewById(R.id.Fan_image);
		image_fan=(ImageView)getActivity().findViewById(R.id.image_fan);
		image_fan.setOnClickListener(this);
		Profile_image.setOnClickListener(this);
		txt_again_member_profile.setOnClickListener(this);

		// Ten integer digits fit every int value, e.g. 2147483647, so no leading digits are
		// dropped when formatting.
		nf = NumberFormat.getInstance();
		nf.setMaximumIntegerDigits(10);

		pDialog.setCancelable(true);
		// Cancelling the dialog with the back key stops only a running profile load; the resulting
		// onCancelled shows the cancel message and the empty panel.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
            @Override  
            public void onCancel(DialogInterface dialog) {
            	if(aMemberProfileTask!=null && aMemberProfileTask.getStatus()==AsyncTask.Status.RUNNING){
            		aMemberProfileTask.cancel(true);
            	}
            }  
        }); 
		
		// Nothing is drawn or fetched here unless ActivityIntro.Appdown is true.
		if(ActivityIntro.Appdown ==true){
			// Both adapters exist only after an earlier successful load on this instance, such as
			// when its view is recreated on return from the back stack, so the screen is rebuilt
			// from the kept fields instead of asking the server again.
			if(adapter_deck!=null && adapter_mygroup!=null){
				if (getActivity()!=null && isAdded()) {
					if(plist_deck==null || plist_deck.size()==0){
						RelativeLayout_Word.setVisibility(View.GONE);
					}else{
						RelativeLayout_Word.setVisibility(View.VISIBLE);
						listview_word.setAdapter(adapter_deck);
					}

					if(plist_mygroup==null || plist_mygroup.size()==0){
						RelativeLayout_Group.setVisibility(View.GONE);
					}else{
						RelativeLayout_Group.setVisibility(View.VISIBLE);
						listview_group.setAdapter(adapter_mygroup);
					}
					
					Name_txt.setText(MemberName);
					Id_txt.setText("("+MemberID+")");
					Fan_txt.setText(nf.format(MemberFanCount) + " 명의 팬");
					UploadCount_txt.setText(nf.format(MemberTotalUploadWord) + " 단어장(" + nf.format(MemberTotalUploadVoice) + " 목소리) 공유");
					txt_ranking_score.setText(nf.format(MemberTotalRankScore) + "점(" + nf.format(MemberTotalRank) + "위)");
					txt_StateMsg.setText(MemberMessageState);
					MessageVoice_txt.setText(MemberMessageProfile);

					if(MemberImageSaveNameProfile.length()!=0){
						Picasso.with(getActivity()).load(MemberImageSaveNameProfile)
								.placeholder(R.drawable.img_profile_none)
								.error(R.drawable.img_profile_none)
								.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getActivity(), R.color.dbdbdb),1))
								.into(Profile_image);
					}else{
						Picasso.with(getActivity()).load(R.drawable.img_profile_none)
								.placeholder(R.drawable.img_profile_none)
								.error(R.drawable.img_profile_none)
								.into(Profile_image);
					}

					Glide.with(getActivity()).load(MemberImageSaveNameBG)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_profile_bg).into(image_BackGround);
					
					// Viewing one's own profile shows the edit button and hides the fan toggle;
					// anyone else sees the toggle, highlighted when MemberFanOK is 1.
					if(MemberNo==AppConst.loginNo){
						edit.setVisibility(View.VISIBLE);
						image_fan.setVisibility(View.GONE);
						Fan_image.setBackgroundResource(R.drawable.ico_profile_fan);
					}else{
						edit.setVisibility(View.GONE);
						image_fan.setVisibility(View.VISIBLE);
						if (MemberFanOK == 1) {
							Fan_image.setBackgroundResource(R.drawable.ico_profile_fan_on);
						} else {
							Fan_image.setBackgroundResource(R.drawable.ico_profile_fan);
						}
					}
				}
			}else{
				// First display with no cached data: fetch the profile, and MemberProfileTask's
				// onPostExecute fills every view.
				aMemberProfileTask=new MemberProfileTask();
				aMemberProfileTask.execute();
			}
		}
	}
	
	/**
	 * Switches between the profile content and the empty/error panel; exactly one of the two is
	 * visible after each call.
	 */
	void loading_success(boolean visible){
		if(visible==true){
			RelativeLayout_empty_member_profile.setVisibility(View.GONE);
			ScrollView_all.setVisibility(View.VISIBLE);
		}else{
			RelativeLayout_empty_member_profile.setVisibility(View.VISIBLE);
			ScrollView_all.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Word-list taps open that deck's chapter list and group-list taps open the group screen, both
	 * pushed onto the tab the user is currently in.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listview_word) {
			// loginNo 0 means nobody is signed in; in that case the deck is not opened and a
			// two-button dialog is shown with request code 5.
			if (AppConst.loginNo != 0) {
				select_no = position;

				Fragment fragment = new Fragment();
				Bundle cBundle = new Bundle();
				fragment = new FragmentShareChapterList();
				cBundle.putInt("deck_no", plist_deck.get(select_no).deck_no);
				fragment.setArguments(cBundle);
				// Only tabs 0, 1, 3 and 4 are matched to containers tab1, tab2, tab4 and tab5; any
				// other CurrentTab value leaves the new fragment unused.
				if (ActivityMainTab.CurrentTab == 0) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0,true,getResources().getString(R.string.Fragment_MyWordListPreview));
				} else if (ActivityMainTab.CurrentTab == 1) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, fragment, 0,true,getResources().getString(R.string.Fragment_MyWordListPreview));
				}  else if (ActivityMainTab.CurrentTab == 3) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0,true,getResources().getString(R.string.Fragment_MyWordListPreview));
				} else if (ActivityMainTab.CurrentTab == 4) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, fragment, 0,true,getResources().getString(R.string.Fragment_MyWordListPreview));
				}
			} else {
				// onActivityResult treats a result code of 5 as the login choice and opens the
				// login screen.
				Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
				intent.putExtra("kind", 1);
				startActivityForResult(intent, 5);
			}
		}else if(parent==listview_group){
			Fragment fragment = new Fragment();
			Bundle cBundle = new Bundle();
			fragment = new FragmentGroupViewpager();
			cBundle.putInt("GroupNo", plist_mygroup.get(position).group_no);
			fragment.setArguments(cBundle);
			if (getActivity()!=null && isAdded()){
				if (ActivityMainTab.CurrentTab == 0) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0,true,getResources().getString(R.string.Fragment_GroupHome));
				} else if (ActivityMainTab.CurrentTab == 1) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, fragment, 0,true,getResources().getString(R.string.Fragment_GroupHome));
				} else if (ActivityMainTab.CurrentTab == 3) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0,true,getResources().getString(R.string.Fragment_GroupHome));
				} else if (ActivityMainTab.CurrentTab == 4) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, fragment, 0,true,getResources().getString(R.string.Fragment_GroupHome));
				}
			}
		}		
	}
	/**
	 * Removes temporary crop files when the fragment is destroyed, which covers uploads that never
	 * ran, such as when the network check failed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// image_path is set only by a crop result, so viewers who never changed a picture do not
		// touch the temporary folder.
		if(image_path!=null && image_path.length()!=0){
			//이미지 임시파일 삭제
			UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
		}
	}

	/**
	 * Edit rows call startActivityForResult with request codes 1, 2, 3, 20 and 21, and the login
	 * dialog uses 5; onActivityResult branches on the result code these screens return.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.RelativeLayout_back_speaker:
			((ActivityMainTab)getActivity()).BackStack();		//취소버튼
			break;
		case R.id.edit:
			Change_edit_mode();
			break;	
		case R.id.Profile_image:
			// The full-size picture is only opened with a network connection, since it is loaded
			// from MemberImageSaveNameProfilelarge.
			if(UtilsFunction.isNetworkAvailable()){
				Intent intent=new Intent(getActivity(),ActivityMemberProfilePicture.class);
				intent.putExtra("image_url", MemberImageSaveNameProfilelarge);
				startActivity(intent);
			}else{
				//인터넷 사용이 불가능합니다.
				Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
			}
			break;	
		case R.id.image_fan:
			// Fan toggling needs a signed-in user; FanAddTask decides from MemberFanOK whether to
			// add or remove.
			if(AppConst.loginNo!=0){
				new FanAddTask().execute();	
			}else{
				Intent intent = new Intent(getActivity(),ActivityDialogTwoButton.class);
				intent.putExtra("kind",1);
				startActivityForResult(intent, 5);				
			}
			break;	
		// The crop screen receives the current user's number and the kind "profile"; "profile_bg"
		// is used for the background below.
		case R.id.RelativeLayout_Edit_profile_image:
			Intent intent = new Intent(getActivity(),ActivityImageCrop.class);
			intent.putExtra("loginNo", AppConst.loginNo);
			intent.putExtra("kind", "profile");
			startActivityForResult(intent, 20);				
			break;
		// The editor is given the current value as its starting text; kinds 20, 18 and 19 select
		// nickname, status message and description editing.
		case R.id.RelativeLayout_Edit_name:
			Intent intent2 = new Intent(getActivity(),ActivityEditNewGroup.class);			
			intent2.putExtra("Content",MemberName);		//닉네임
			intent2.putExtra("kind", 20);		//닉네임
			startActivityForResult(intent2, 3);				
			break;
		case R.id.RelativeLayout_Edit_status:
			Intent intent3 = new Intent(getActivity(),ActivityEditNewGroup.class);			
			intent3.putExtra("Content",MemberMessageState);		//상태 메시지
			intent3.putExtra("kind", 18);		//상태 메시지
			startActivityForResult(intent3, 1);				
			break;
		case R.id.RelativeLayout_Edit_description:
			Intent intent4 = new Intent(getActivity(),ActivityEditNewGroup.class);			
			intent4.putExtra("Content",MemberMessageProfile);		//프로필 내용
			intent4.putExtra("kind", 19);		//프로필 내용
			startActivityForResult(intent4, 2);				
			break;
		case R.id.RelativeLayout_Edit_bg_image:
			Intent intent5 = new Intent(getActivity(),ActivityImageCrop.class);
			intent5.putExtra("loginNo", AppConst.loginNo);
			intent5.putExtra("kind", "profile_bg");
			startActivityForResult(intent5, 21);				
			break;		
		// Retry on the empty panel, ignored while a load is already in progress.
		case R.id.txt_again_member_profile:
			if(task_ing==false){
				aMemberProfileTask=new MemberProfileTask();
				aMemberProfileTask.execute();
			}
			break;
		}
	}
		
	/**
	 * Toggles the shared edit_flag and swaps the title button image; edit mode shows the edit rows
	 * and hides the word and group sections.
	 */
	void Change_edit_mode(){
		edit_flag=!edit_flag;
		
		if(edit_flag==true){			//편집모드 들어가기
			edit.setBackgroundResource(R.drawable.title_complete_white_on_off);
			RelativeLayout_Edit.setVisibility(View.VISIBLE);
			RelativeLayout_Edit_profile_image.setVisibility(View.VISIBLE);
			RelativeLayout_Word.setVisibility(View.GONE);
			RelativeLayout_Group.setVisibility(View.GONE);
		}else{		//편집모드 나가기
			edit.setBackgroundResource(R.drawable.title_edit_white_on_off);
			RelativeLayout_Edit.setVisibility(View.GONE);
			RelativeLayout_Edit_profile_image.setVisibility(View.GONE);
			
			if(plist_deck!=null && plist_deck.size()!=0){
				RelativeLayout_Word.setVisibility(View.VISIBLE);
				if(adapter_deck==null){
					adapter_deck = new PersonAdapterDeck(getActivity(), plist_deck);
				}
				listview_word.setAdapter(adapter_deck);
			}
			
			if(plist_mygroup!=null && plist_mygroup.size()!=0){
				RelativeLayout_Group.setVisibility(View.VISIBLE);
				if(adapter_mygroup==null){
					adapter_mygroup = new MenuAdapterMyGroup(getActivity(), plist_mygroup);
				}
				listview_group.setAdapter(adapter_mygroup);
			}
		}
	}
	
	/**
	 * Called after changes to the profile picture, status message or name, not after description
	 * or background changes; it raises the static group refresh flag and starts ActivityNonAction
	 * with NotiKind 4.
	 */
	void group_update_all() {
		FragmentGroupViewpager.UpdateGroupViewpager=true;

		Intent intent = new Intent(getActivity(),ActivityNonAction.class);
		intent.putExtra("NotiKind", 4);
		startActivity(intent);
	}
	
	/**
	 * The result code set by the child screen picks the action: 1, 2 and 3 send status,
	 * description and name text as update types 0, 1 and 2, 5 opens login, and 20 and 21 upload a
	 * profile or background picture.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
			case 1:
				// For example, the status editor returns result 1 with "NewContent"; non-empty
				// text runs ProfileMessageChangeTask with type 0, which posts it as
				// user_status_message.
				NewMessage=data.getStringExtra("NewContent");		//상태 메시지 변경

				if(NewMessage.length()!=0){
					new ProfileMessageChangeTask().execute(0);
				}else{
					Toast.makeText(getActivity(), "메세지 정보 얻기 실패. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				NewMessage=data.getStringExtra("NewContent");	//프로필 메시지  변경
				
				if(NewMessage.length()!=0){
					new ProfileMessageChangeTask().execute(1);
				}else{
					Toast.makeText(getActivity(), "메세지 정보 얻기 실패. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
				}
				break;
			case 3:
				NewMessage=data.getStringExtra("NewContent");			//닉네임 변경

				if(NewMessage.length()!=0){
					new ProfileMessageChangeTask().execute(2);
				}else{
					Toast.makeText(getActivity(), "메세지 정보 얻기 실패. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
				}
				break;
			// Result 5 comes from the login prompt dialog; kind "3" is passed on to the login
			// screen.
			case 5:		//로그인 안내 다이얼로그에서 돌아온 경우 로그인화면으로 보내기
				Intent intent = new Intent(getActivity(),ActivityLogin.class);
				intent.putExtra("kind","3");		//다이얼로그에서 로그인버튼을 눌러서 넘어온 경우
				startActivity(intent);				
				break;	
			case 20:		//이미지크롭화면에서 프로필 사진 크롭 완료를 누르고 온 경우
				// The crop screen returns the saved file path; an empty path shows an error toast
				// and nothing is uploaded.
				image_path = data.getStringExtra("image_path");


				if(image_path.length()!=0){
					new UpdateProfilePicTask().execute(0);
				}else{
					//사진 정보 얻기 실패. 관리자에게 문의해주세요.
					Toast.makeText(getActivity(), "사진 정보 얻기 실패. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
				}
				break;
			case 21:		//이미지크롭화면에서 배경 사진 크롭 완료를 누르고 온 경우
				image_path = data.getStringExtra("image_path");

				if(image_path.length()!=0){
					new UpdateProfilePicTask().execute(1);
				}else{
					//사진 정보 얻기 실패. 관리자에게 문의해주세요.
					Toast.makeText(getActivity(), "사진 정보 얻기 실패. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
				}
				break;	
		}
	}

	//사진변경시
	class UpdateProfilePicTask extends AsyncTask<Integer, Void, Integer> {	//async task
		/**
		 * Set from the execute argument: 0 uploads the profile picture, 1 the background;
		 * onPostExecute reads it to decide which image view to refresh.
		 */
		int update_type=0;
		/**
		 * Server-supplied failure text, filled only when the status is not "1", and shown for
		 * result code 3.
		 */
		String reason_fail="";
		@Override
		protected void onPreExecute() {
			// Dialog show errors are swallowed so a detached window cannot crash the task before
			// it starts.
			try {
				if(pDialog != null && !pDialog.isShowing())
					pDialog.show();
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {
	    	}
			super.onPreExecute();
		}//end onPreExecute
	
		@Override
		protected Integer doInBackground(Integer... params) {
			update_type = params[0];
			
			int result_code=-1;		//결과코드		
			JSONObject jsonObject = null;	//서버로부터의 결과값
			
			// Returning -99 skips the request and the temporary-folder cleanup; onDestroy deletes
			// those files later.
			if(UtilsFunction.isNetworkAvailable()==false){		//네트워크 사용 불가
				result_code=-99;
				return result_code;
			}
			
	        try{	        	
	        	if (image_path.length()!=0){
	    			// The three lists are parallel: index i of type, col and value together
	    			// describe one multipart field.
	    			ArrayList<String> type = new ArrayList<String>();
	    			ArrayList<String> col = new ArrayList<String>();
	    			ArrayList<Object> value = new ArrayList<Object>();

					String flurry_str="";
	    			
	    			value.add("profile_edit");
	    			col.add("action");
	    			type.add("string");

					// Type 0 yields fields action=profile_edit (string), edit_type=image (string)
					// and user_image=<image_path> (file); type 1 uses background_image and
					// user_background_image instead.
					if (update_type == 0) {
						flurry_str="user_profile_change_user_image";
						value.add("image");
						col.add("edit_type");
						type.add("string");
						value.add(image_path);
						col.add("user_image");
						type.add("file");
					}else if (update_type == 1) {
						flurry_str="user_profile_change_user_background_image";
						value.add("background_image");
						col.add("edit_type");
						type.add("string");
						value.add(image_path);
						col.add("user_background_image");
						type.add("file");
					}
	    			
	    			if (getResources().getInteger(R.integer.flurry_check_flag)==1){			//플러리 LOG
						FlurryAgent.logEvent(flurry_str);
					}
	    			
	    			// AppJsonMultipart sends the lists as a multipart form and getJSONObject
	    			// returns the parsed response.
	    			AppJsonMultipart jp_multipart = new AppJsonMultipart("http://api.example/do.php", type, col, value);			
					jsonObject= jp_multipart.getJSONObject();			//JSONObject

					// On success the server returns the whole updated profile, so every Member*
					// field is refreshed, not only the changed image URL.
					if(jsonObject.getString("status").equals("1")){
						
						JSONObject response = jsonObject.getJSONObject("response");
						JSONObject profile=response.getJSONObject("profile");
						JSONObject user_info=profile.getJSONObject("user_info");
						JSONObject user_rank=profile.getJSONObject("user_rank");
						
						// user_rank is read the same way as user_info, and rank fields are copied
						// only from a present user_rank object.
						if(user_info != null){
							MemberName = user_info.getString("user_name");
							MemberID = user_info.getString("login_id");
							MemberMessageState = user_info.getString("user_status_message");
							MemberMessageProfile = user_info.getString("user_description");
							MemberTotalUploadWord = user_info.getInt("user_upload_deck_count");
							MemberTotalUploadVoice = user_info.getInt("user_upload_sound_count");
							
							if(user_rank != null){
								MemberTotalRankScore = user_rank.getInt("score");
								MemberTotalRank = user_rank.getInt("rank");
							}
							
							MemberFanCount = user_info.getInt("user_fan_count");
							MemberFanOK = user_info.getInt("is_fan");
							MemberImageSaveNameProfilelarge = user_info.getString("user_large_image_url");
							MemberImageSaveNameProfile = user_info.getString("user_image_url");
							MemberImageSaveNameBG = user_info.getString("user_background_image_url");
						}
						result_code=1;
					}else{
						// For a non-"1" status, network_status_0 returns a two-item list: the
						// result code first and the failure text second.
						ArrayList<Object> result_info=UtilsFunction.network_status_0(jsonObject);		
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);	
					}
				}
            } catch (IOException e) {
            	// IOException maps to result 4, which onPostExecute reports as a file creation
            	// error.
            	result_code=4;
                e.printStackTrace();
    		} catch (JSONException e) {
				// Parse and other failures are turned into result codes by UtilsFunction, based on
				// the exception text and, for the general case, the partial response.
				result_code = UtilsFunction.http_json_exception(e.toString());	
			} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(),jsonObject);	
            }
            
            //이미지 임시파일 삭제
			UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);

            // The temporary crop folder is deleted after every attempt that got past the network
            // check, whether the upload succeeded or not.
            return result_code;
		}//end doInBackground
	
		@Override
		protected void onPostExecute(Integer result) {			
			// The dialog is dismissed first so it closes even when the fragment is no longer
			// attached.
			try {
				if(pDialog != null) { 
					if(pDialog.isShowing()) {
						pDialog.dismiss();
					}
				}
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {   
		    }
	
			// Views are touched only while the fragment is attached to an activity, since
			// getActivity() would otherwise be null.
			if (getActivity()!=null && isAdded()){
				if (result != null) {
					if (result == 1) {
						// The profile picture is redrawn through Picasso with a circular crop, and
						// the background through Glide, matching how the screen first drew them.
						if (update_type == 0) {
							if (MemberImageSaveNameProfile.length() != 0) {
								Picasso.with(getActivity()).load(MemberImageSaveNameProfile)
										.placeholder(R.drawable.img_profile_none)
										.error(R.drawable.img_profile_none)
										.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getActivity(), R.color.dbdbdb),1))
										.into(Profile_image);
							} else {
								Picasso.with(getActivity()).load(R.drawable.img_profile_none)
										.placeholder(R.drawable.img_profile_none)
										.error(R.drawable.img_profile_none)
										.into(Profile_image);
							}

							group_update_all();
							
						}else if (update_type == 1) {
							Glide.with(getActivity()).load(MemberImageSaveNameBG)
									.diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_profile_bg).into(image_BackGround);
						}
						Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
					} else if (result == 3) {			//서버 응답 오류
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
					} else if (result == 4) {
						//파일 생성 관련 오류입니다.
						Toast.makeText(getActivity(), "파일 생성 관련 오류입니다.", Toast.LENGTH_SHORT).show();
					} else if (result != 77) {
						if (result == -88) {		//네트워크가 불안정합니다.
							ArrayList<Object> http_result_data=UtilsFunction.http_connect_error("FragmentMemberProfile",getClass().getSimpleName());
							int http_error_code=(Integer)http_result_data.get(0);
							String http_error_msg=(String)http_result_data.get(1);
							Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
						} else if (result == -99) {		//네트워크 중단 메시지
							Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
						} else {
							UtilsFunction.result_error(Integer.toString(result), "FragmentMemberProfile",getClass().getSimpleName());
						}
					}
				} else {
					UtilsFunction.result_error("null", "FragmentMemberProfile",getClass().getSimpleName());
				}
			}
			super.onPostExecute(result);
		}//end onPostExecute
	}

	//프로필 텍스트 수정시
	class ProfileMessageChangeTask extends AsyncTask<Integer, Void, Integer> {		//async task
		/**
		 * 0 is the status message, 1 the description and 2 the nickname; the value picks both the
		 * request fields and which view is updated afterwards.
		 */
		int update_type=0;
		String reason_fail="";
		@Override
		protected void onPreExecute() {
			try {
				if(pDialog != null && !pDialog.isShowing())
					pDialog.show();
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {   
	    	}
			super.onPreExecute();
		}//end onPreExecute
	
		@Override
		protected Integer doInBackground(Integer... params) {
			// Unlike the picture task, this request sends only field names and values, with no
			// type list.
			update_type = params[0];
			
			int result_code=-1;		//결과코드		
			JSONObject jsonObject = null;	//서버로부터의 결과값
			
			if(UtilsFunction.isNetworkAvailable() == false){		//네트워크 사용 불가
				result_code = -99;
				return result_code;
			}
			
			String flurry_str="";
			ArrayList<String> col = new ArrayList<String>();				
			ArrayList<Object> value = new ArrayList<Object>();									
	
			value.add("profile_edit");
			col.add("action");
			
			// Each type adds its text under its own column plus an edit_type tag, e.g. type 2
			// sends user_name=<NewMessage> and edit_type=name alongside action=profile_edit.
			if(update_type==0){
				flurry_str="user_profile_change_user_status_message";
				value.add(NewMessage);
				col.add("user_status_message");
				
				value.add("status");
     			col.add("edit_type");
			}else if(update_type==1){
				flurry_str="user_profile_change_user_description";
				value.add(NewMessage);
				col.add("user_description");
				
				value.add("description");
     			col.add("edit_type");
			}else if(update_type==2){
				flurry_str="user_profile_change_user_name";
				value.add(NewMessage);
				col.add("user_name");
				
				value.add("name");
				col.add("edit_type");
			}
			
			if (getResources().getInteger(R.integer.flurry_check_flag)==1){
				FlurryAgent.logEvent(flurry_str);
			}
            try{
				// The numeric arguments are passed to AppJson together with the column and value
				// lists; the profile load uses 3000 and 4000 instead.
				jp = new AppJson("http://api.example/do.php", col, value,3000,5000);			
				jsonObject= jp.getJSONObject();			//JSONObject			
				
				// Only the status is checked; the local fields are updated in onPostExecute from
				// NewMessage, not from the response body.
				if(jsonObject.getString("status").equals("1")){
					result_code=1;
				}else{
					ArrayList<Object> result_info=UtilsFunction.network_status_0(jsonObject);		
					result_code= (Integer) result_info.get(0);	
					reason_fail=(String)  result_info.get(1);	
				}
    		} catch (JSONException e) {
				result_code = UtilsFunction.http_json_exception(e.toString());	
    		} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(),jsonObject);	
            }
        
            return result_code;
		}//end doInBackground
	
		@Override
		protected void onPostExecute(Integer result) {			
			try {
				if(pDialog != null) { 
					if(pDialog.isShowing()) { 
						pDialog.dismiss();
					}
				}
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {
		    }
			
			if (getActivity()!=null && isAdded()){
				if (result != null) {
					if (result == 1) {
						// On success the new text is copied into the kept field and its view, so
						// later editors open with the changed value.
						if (update_type == 0) {
							MemberMessageState = NewMessage;
							txt_StateMsg.setText(NewMessage);

							group_update_all();
						}else if (update_type == 1) {
							MemberMessageProfile = NewMessage;
							MessageVoice_txt.setText(NewMessage);
						}else if (update_type == 2) {
							MemberName = NewMessage;
							Name_txt.setText(NewMessage);
							
							group_update_all();
						}
							
						Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
					}else if (result == 3) {			//서버 응답 오류
						Toast.makeText(getActivity(), reason_fail,Toast.LENGTH_SHORT).show();
					} else if (result != 77) {
						if (result == -88) {		//네트워크가 불안정합니다.
							ArrayList<Object> http_result_data=UtilsFunction.http_connect_error("FragmentMemberProfile",getClass().getSimpleName());
							int http_error_code=(Integer)http_result_data.get(0);
							String http_error_msg=(String)http_result_data.get(1);
							Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
						} else if (result == -99) {		//네트워크 중단 메시지
							//인터넷 사용이 불가능합니다.
							Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
						} else {
							// The logged name gets a suffix of _1 for status and _2 for
							// description; a nickname failure in this branch logs nothing.
							if (update_type == 0) {
								UtilsFunction.result_error(Integer.toString(result), "FragmentMemberProfile",getClass().getSimpleName() + "_1");
							}else if (update_type == 1) {
								UtilsFunction.result_error(Integer.toString(result), "FragmentMemberProfile",getClass().getSimpleName() + "_2");
							}
						}
					} 
				} else {
					if (update_type == 0) {
						UtilsFunction.result_error("null", "FragmentMemberProfile",getClass().getSimpleName() + "_1");
					}else if (update_type == 1) {
						UtilsFunction.result_error("null", "FragmentMemberProfile",getClass().getSimpleName() + "_2");
					}
				}
			}
			super.onPostExecute(result);
		}//end onPostExecute
	}	
		
	/**
	 * One shared deck from the profile response; sound is 1 when the deck has voice recordings,
	 * which shows the voice icon in its row.
	 */
	class PersonDeck {
		int deck_no;
		String deck_name;
		int deck_word_count;
		int sound;
		String deck_thumbnail_image_url;
		public PersonDeck(int _deck_no, String _deck_name,int _deck_word_count, String _deck_thumbnail_image_url,int _sound){
			deck_no = _deck_no;
			deck_name = _deck_name;
			deck_word_count = _deck_word_count;
			deck_thumbnail_image_url = _deck_thumbnail_image_url;
			sound= _sound;			
		}
	}

	/**
	 * Binds PersonDeck items to horizontal list rows, reusing recycled rows through a holder
	 * stored in each row's tag.
	 */
	class PersonAdapterDeck extends ArrayAdapter<PersonDeck> {
		public PersonAdapterDeck(Context context, ArrayList<PersonDeck> items) {
			super(context, R.layout.main_speaker_detail_event, items);
			this.context = context;
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		ArrayList<PersonDeck> items;
		PersonViewHolder viewHolder;
		LayoutInflater vi;
	    private final Context context;
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // A new row is inflated only when there is no view to recycle; otherwise its holder is
	        // taken back from the tag.
	        if (convertView == null) {
	        	convertView = vi.inflate(R.layout.main_speaker_detail_event, null);
	            viewHolder = new PersonViewHolder();

	            viewHolder.title = (TextView)convertView.findViewById(R.id.title);
	            viewHolder.txt_TotalWordCount = (TextView)convertView.findViewById(R.id.txt_TotalWordCount);
                viewHolder.image = (ImageView)convertView.findViewById(R.id.image);
	            viewHolder.image_voice = (ImageView)convertView.findViewById(R.id.image_voice);
                convertView.setTag(viewHolder);
		    } else {
                viewHolder = (PersonViewHolder) convertView.getTag();
	        }        
	         
	        if (viewHolder != null) {
		        // Visibility is set in both branches because a recycled row may still carry the
		        // previous item's state.
		        if(items.get(position).sound==1){
		        	viewHolder.image_voice.setVisibility(View.VISIBLE);
		        }else{
		        	viewHolder.image_voice.setVisibility(View.GONE);
		        }
		        viewHolder.title.setText(items.get(position).deck_name);
		        viewHolder.txt_TotalWordCount.setText(Integer.toString(items.get(position).deck_word_count) + " 단어");	        

				// The thumbnail loads with Glide using the original-source disk cache, and a
				// missing or broken URL shows the fallback drawable.
				Glide.with(context).load(items.get(position).deck_thumbnail_image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image);
	         }
	         return convertView;
	    }
	}			

	/**
	 * Holds a deck row's child views so getView does not search for them again on each bind.
	 */
	public class PersonViewHolder {
		public ImageView image;
		public ImageView image_voice;
		
		public TextView title;
		public TextView txt_TotalWordCount;
	}	

	/**
	 * Binds the member's groups to rows showing name, member count, thumbnail and a grade badge.
	 */
	class MenuAdapterMyGroup extends ArrayAdapter<FragmentGroupAll.PersonGroup> {
		public MenuAdapterMyGroup(Context context, ArrayList<FragmentGroupAll.PersonGroup> items) {
			super(context, R.layout.main_mypage_group_detail_event, items);
			this.context = context;
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		ArrayList<FragmentGroupAll.PersonGroup> items;
		PersonGroupViewHolder viewHolder;
		LayoutInflater vi;
	    private final Context context;
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	        	convertView = vi.inflate(R.layout.main_mypage_group_detail_event, null);
	            viewHolder = new PersonGroupViewHolder();

	            viewHolder.txt_GroupName = (TextView)convertView.findViewById(R.id.txt_GroupName);
	            viewHolder.txt_MemberType = (TextView)convertView.findViewById(R.id.txt_MemberType);
                viewHolder.image_Group = (ImageView)convertView.findViewById(R.id.image_Group);
	            viewHolder.image_MemberType = (ImageView)convertView.findViewById(R.id.image_MemberType);
				
                convertView.setTag(viewHolder);
		    } else {
                viewHolder = (PersonGroupViewHolder) convertView.getTag();
	        }        
	         
	        if (viewHolder != null) {
		        viewHolder.txt_GroupName.setText(items.get(position).group_name);
		        viewHolder.txt_MemberType.setText(Integer.toString(items.get(position).group_member_count) + " 명");	        
		        
		        // Grade "normal" hides the badge, and "admin" and "captain" show their own icons;
		        // any other grade leaves the badge as the reused row last set it.
		        if(items.get(position).user_grade.equals("normal")){
		        	viewHolder.image_MemberType.setVisibility(View.GONE);
				}else if(items.get(position).user_grade.equals("admin")){
					viewHolder.image_MemberType.setVisibility(View.VISIBLE);
					viewHolder.image_MemberType.setBackgroundResource(R.drawable.ico_profile_admin);
				}else if(items.get(position).user_grade.equals("captain")){
					viewHolder.image_MemberType.setVisibility(View.VISIBLE);
					viewHolder.image_MemberType.setBackgroundResource(R.drawable.ico_profile_captain);
				}

				// Glide loads the group thumbnail the same way as deck thumbnails, with a group
				// background as the error image.
				Glide.with(context).load(items.get(position).group_thumbnail_image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_group_bg_profile).into(viewHolder.image_Group);
	         }
	         return convertView;
	    }
	}			

	/**
	 * Holds a group row's child views for reuse through the row tag.
	 */
	public class PersonGroupViewHolder {
		public ImageView image_Group;
		public ImageView image_MemberType;
		
		public TextView txt_GroupName;
		public TextView txt_MemberType;
	}	
	
	/**
	 * Loads the full profile, including deck and group lists, for MemberNo; it is the only task
	 * that can be cancelled and that updates task_ing.
	 */
	class MemberProfileTask extends AsyncTask<Void, Void, Integer> {
		String reason_fail="";
		@Override
		protected void onPreExecute() {
			// Set before the background work begins, so a retry tap during the request is ignored.
			task_ing=true;
			try {
				if(pDialog != null && !pDialog.isShowing())
					pDialog.show();
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {
	    	}

			super.onPreExecute();
		}//end onPreExecute
	
		@Override
		protected Integer doInBackground(Void... params) {
			int result_code=-1;		//결과코드		
			JSONObject jsonObject = null;	//서버로부터의 결과값
			
			if(UtilsFunction.isNetworkAvailable() == false){		//네트워크 사용 불가
				result_code = -99;
				return result_code;
			}			
			
			// Both lists are emptied before the request, so a failed load leaves them empty rather
			// than showing the previous member's items.
			plist_deck.clear();

			plist_mygroup.clear();
			
			ArrayList<String> col = new ArrayList<String>();				
			ArrayList<Object> value = new ArrayList<Object>();									
	
			value.add("profile");
			col.add("action");
			
			// The member number is sent as text in the user_no field with action=profile.
			value.add(Integer.toString(MemberNo));
 			col.add("user_no");
            try{

				jp = new AppJson("http://api.example/do.php", col, value,3000,4000);			
				jsonObject= jp.getJSONObject();			//JSONObject			
				
				if(jsonObject.getString("status").equals("1")){
					JSONObject response = jsonObject.getJSONObject("response");
					JSONObject profile=response.getJSONObject("profile");
					JSONObject user_info=profile.getJSONObject("user_info");
					JSONObject user_rank=profile.getJSONObject("user_rank");

					// Response fields are copied straight into the instance fields from the
					// background thread; the views read them only after onPostExecute runs.
					if(user_info != null){
						MemberName = user_info.getString("user_name");
						MemberID = user_info.getString("login_id");
						MemberMessageState = user_info.getString("user_status_message");
						MemberMessageProfile = user_info.getString("user_description");
						MemberTotalUploadWord = user_info.getInt("user_upload_deck_count");
						MemberTotalUploadVoice = user_info.getInt("user_upload_sound_count");
						
						if(user_rank != null){
							MemberTotalRankScore = user_rank.getInt("score");
							MemberTotalRank = user_rank.getInt("rank");
						}
						
						MemberFanCount = user_info.getInt("user_fan_count");
						MemberFanOK = user_info.getInt("is_fan");
						MemberImageSaveNameProfilelarge = user_info.getString("user_large_image_url");
						MemberImageSaveNameProfile = user_info.getString("user_image_url");
						MemberImageSaveNameBG = user_info.getString("user_background_image_url");
					}

					// An empty status or description is replaced with a prompt text, which is also
					// what the editors receive as current content.
					if(MemberMessageState.length()==0){
						MemberMessageState = "상태 메세지를 변경하세요.";
					}
					
					if(MemberMessageProfile.length()==0){
						MemberMessageProfile = "프로필 내용을 변경하세요.";
					}							
					
					// Each deck_list entry becomes one PersonDeck in response order, so list
					// positions match the tap positions used in onItemClick.
					JSONArray jsonArray_deck_list = profile.getJSONArray("deck_list");			

					if (jsonArray_deck_list != null && jsonArray_deck_list.length() != 0){
						for (int i=0;i<jsonArray_deck_list.length();i++){
							PersonDeck p = new PersonDeck(jsonArray_deck_list.getJSONObject(i).getInt("deck_no"), 
									jsonArray_deck_list.getJSONObject(i).getString("deck_name"),	
									jsonArray_deck_list.getJSONObject(i).getInt("deck_word_count"), 
                                    jsonArray_deck_list.getJSONObject(i).getString("deck_thumbnail_image_url"),
									jsonArray_deck_list.getJSONObject(i).getInt("sound")
									);
							plist_deck.add(p);
						}
					}
					
					JSONArray jsonArray_group_list = profile.getJSONArray("group_list");			

					// Group entries are built as FragmentGroupAll.PersonGroup with a trailing 0
					// argument, and user_grade drives the badge in MenuAdapterMyGroup.
					if (jsonArray_group_list != null && jsonArray_group_list.length() != 0){
						for (int i=0;i<jsonArray_group_list.length();i++){
							FragmentGroupAll.PersonGroup p = new FragmentGroupAll.PersonGroup(jsonArray_group_list.getJSONObject(i).getInt("group_no"), 
									jsonArray_group_list.getJSONObject(i).getString("group_name"),	
                                    jsonArray_group_list.getJSONObject(i).getString("group_thumbnail_image_url"),
									jsonArray_group_list.getJSONObject(i).getString("group_lock"),
									jsonArray_group_list.getJSONObject(i).getInt("group_member_count"),
									jsonArray_group_list.getJSONObject(i).getString("user_grade"),0);
							plist_mygroup.add(p);
						}
					}
		        	
					result_code=1;
				}else{
					ArrayList<Object> result_info=UtilsFunction.network_status_0(jsonObject);		
					result_code = (Integer) result_info.get(0);	
					reason_fail=(String)  result_info.get(1);	
				}
    		} catch (JSONException e) {
				result_code = UtilsFunction.http_json_exception(e.toString());	
    		} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(),jsonObject);	
            }
        
            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            return isCancelled() ? null : Integer.valueOf(result_code);
		}//end doInBackground
	
		@Override
		protected void onPostExecute(Integer result) {			
			try {
				if(pDialog != null) { 
					if(pDialog.isShowing()) { 
						pDialog.dismiss();
					}
				}
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {   
		    }
			
			// Cleared before the attachment check, so the retry text works again even if the views
			// are not updated.
			task_ing=false;
			
			if (getActivity()!=null && isAdded()){
				if (result != null) {		
					// Any code other than 1 switches to the empty panel, where the branches below
					// place the reason text.
					if(result==1){			//정상적으로 얻어올경우
	 					loading_success(true);		//로딩성공
					}else{
	 					loading_success(false);		//로딩실패
					}
					
					if (result == 1) {
						Name_txt.setText(MemberName);
						Id_txt.setText("("+MemberID+")");
						Fan_txt.setText(nf.format(MemberFanCount) + " 명의 팬");
						UploadCount_txt.setText(nf.format(MemberTotalUploadWord) + " 단어장(" + nf.format(MemberTotalUploadVoice) + " 목소리) 공유");
						txt_ranking_score.setText(nf.format(MemberTotalRankScore) + "점(" + nf.format(MemberTotalRank) + "위)");
						txt_StateMsg.setText(MemberMessageState);
						MessageVoice_txt.setText(MemberMessageProfile);

						if(MemberImageSaveNameProfile.length()!=0){
							Picasso.with(getActivity()).load(MemberImageSaveNameProfile)
									.placeholder(R.drawable.img_profile_none)
									.error(R.drawable.img_profile_none)
									.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getActivity(), R.color.dbdbdb),1))
									.into(Profile_image);
						}else{
							Picasso.with(getActivity()).load(R.drawable.img_profile_none)
									.placeholder(R.drawable.img_profile_none)
									.error(R.drawable.img_profile_none)
									.into(Profile_image);
						}

						Glide.with(getActivity()).load(MemberImageSaveNameBG)
								.diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_profile_bg).into(image_BackGround);

				    	// In edit mode the lists stay hidden, and Change_edit_mode shows them on
				    	// exit, creating adapters if none exist yet.
				    	if(edit_flag==false){	
							if(plist_deck==null || plist_deck.size()==0){
								RelativeLayout_Word.setVisibility(View.GONE);
							}else{
								RelativeLayout_Word.setVisibility(View.VISIBLE);

								// New adapters are made on every successful load, wrapping the
								// same list objects filled in doInBackground.
								adapter_deck = new PersonAdapterDeck(getActivity(), plist_deck);
								listview_word.setAdapter(adapter_deck);
							}
							
							if(plist_mygroup==null || plist_mygroup.size()==0){
								RelativeLayout_Group.setVisibility(View.GONE);
							}else{
								RelativeLayout_Group.setVisibility(View.VISIBLE);
								
								adapter_mygroup = new MenuAdapterMyGroup(getActivity(), plist_mygroup);
								listview_group.setAdapter(adapter_mygroup);
							}
				    	}
				    	
				    	// Same owner check as in onActivityCreated, applied again because
				    	// MemberFanOK and the login may have changed.
				    	if(MemberNo==AppConst.loginNo){
							edit.setVisibility(View.VISIBLE);
				    		image_fan.setVisibility(View.GONE);
							Fan_image.setBackgroundResource(R.drawable.ico_profile_fan);
				    	}else{
							edit.setVisibility(View.GONE);
				    		image_fan.setVisibility(View.VISIBLE);
							if(MemberFanOK==1){
								Fan_image.setBackgroundResource(R.drawable.ico_profile_fan_on);
							}else{
								Fan_image.setBackgroundResource(R.drawable.ico_profile_fan);
							}
				    	}
					} else if (result == 3) {			//서버 응답 오류
						// Code 3 writes the server's reason into the empty panel instead of a
						// toast, since the profile itself could not be shown.
						txt_empty_member_profile.setText(reason_fail);
					} else if (result != 77) {
						// -88 and -99 put connection messages in the empty panel; 77 leaves the
						// panel text unchanged, and other codes go to result_error.
						if (result == -88) {		//네트워크가 불안정합니다.
							ArrayList<Object> http_result_data=UtilsFunction.http_connect_error("FragmentMemberProfile",getClass().getSimpleName());
							int http_error_code=(Integer)http_result_data.get(0);
							String http_error_msg=(String)http_result_data.get(1);
							txt_empty_member_profile.setText(http_error_msg);
							loading_success(false);
						} else if (result == -99) {		//네트워크 중단 메시지
							txt_empty_member_profile.setText(getResources().getString(R.string.info_network_connect_fail));
						} else {
							UtilsFunction.result_error(Integer.toString(result), "FragmentMemberProfile",getClass().getSimpleName());
						}
					} 
				} else {
					UtilsFunction.result_error("null", "FragmentMemberProfile",getClass().getSimpleName());
				}
			}
			super.onPostExecute(result);
		}//end onPostExecute
		
		/**
		 * Runs in place of onPostExecute after cancel(true), and shows the cancel message with the
		 * empty panel so the user can retry.
		 */
		@Override
		protected void onCancelled(Integer integer) {
			super.onCancelled(integer);
			task_ing=false;	        
			
			if (getActivity()!=null && isAdded()){
				txt_empty_member_profile.setText(getResources().getString(R.string.info_loading_cancel));
				loading_success(false);
			}
		}
	}	
	
	//팬 되기/팬 취소
	class FanAddTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Holds the server's failure text for result code 3, shown as a toast.
		 */
		String reason_fail="";
		@Override
		protected void onPreExecute() {
			try {
				if(pDialog != null && !pDialog.isShowing())
					pDialog.show();
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {   
	    	}
			super.onPreExecute();
		}//end onPreExecute
	
		@Override
		protected Integer doInBackground(Void... params) {
			int result_code=-1;		//결과코드		
			JSONObject jsonObject = null;	//서버로부터의 결과값
			
			if(UtilsFunction.isNetworkAvailable() == false){		//네트워크 사용 불가
				result_code = -99;
				return result_code;
			}

			// The analytics event is logged before the request, so it is recorded even when the
			// request then fails.
			if (getResources().getInteger(R.integer.flurry_check_flag)==1){
				FlurryAgent.logEvent("user_profile_fan");
			}

			ArrayList<String> col = new ArrayList<String>();				
			ArrayList<Object> value = new ArrayList<Object>();									
	
			value.add("fan");
			col.add("action");
			
			value.add(Integer.toString(MemberNo));
			col.add("user_no");
			
			// The sent is_fan value is the opposite of the current state: "1" when not yet a fan
			// and "0" when already one.
			if(MemberFanOK==0){
				value.add("1");
			}else{
				value.add("0");
			}
			col.add("is_fan");
	
			
            try{
				// Posts action=fan with the member number and the desired state; only the status
				// field of the response is read.
				jp = new AppJson("http://api.example/do.php", col, value,3000,5000);			
				jsonObject= jp.getJSONObject();			//JSONObject			
				
				if(jsonObject.getString("status").equals("1")){
		        	
					result_code=1;
				}else{
					ArrayList<Object> result_info=UtilsFunction.network_status_0(jsonObject);		
					result_code = (Integer) result_info.get(0);	
					reason_fail=(String)  result_info.get(1);	
				}
    		} catch (JSONException e) {
				result_code = UtilsFunction.http_json_exception(e.toString());	
    		} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(),jsonObject);	
            }
        
            return result_code;
		}//end doInBackground
	
		@Override
		protected void onPostExecute(Integer result) {			
			try {
				if(pDialog != null) { 
					if(pDialog.isShowing()) { 
						pDialog.dismiss();
					}
				}
			} catch(IllegalArgumentException ignored) {   
		    }catch(Exception ignored) {   
		    }
			
			if (getActivity()!=null && isAdded()){
				if (result != null) {		
					if (result == 1) {
						// The local state is flipped only after the server accepts it, e.g. count
						// 5 while not a fan becomes 6 with MemberFanOK set to 1.
						if(MemberFanOK==0){
			    			Toast.makeText(getActivity(), "팬이 되었습니다.", Toast.LENGTH_SHORT).show();
							Fan_image.setBackgroundResource(R.drawable.ico_profile_fan_on);

							MemberFanCount=MemberFanCount+1;
							MemberFanOK=1;
						}else{
			    			Toast.makeText(getActivity(), "팬을 취소했습니다.", Toast.LENGTH_SHORT).show();
							Fan_image.setBackgroundResource(R.drawable.ico_profile_fan);

							MemberFanCount=MemberFanCount-1;
							MemberFanOK=0;
						}
						// Written without the number formatter used elsewhere, so large counts
						// appear without grouping separators here.
						Fan_txt.setText(Integer.toString(MemberFanCount) +" 명의 팬");
					} else if (result == 3) {			//서버 응답 오류
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
					} else if (result != 77) {
						if (result == -88) {		//네트워크가 불안정합니다.
							ArrayList<Object> http_result_data=UtilsFunction.http_connect_error("FragmentMemberProfile",getClass().getSimpleName());
							int http_error_code=(Integer)http_result_data.get(0);
							String http_error_msg=(String)http_result_data.get(1);
							Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
						} else if (result == -99) {		//네트워크 중단 메시지
							//인터넷 사용이 불가능합니다.
							Toast.makeText(getActivity(),getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
						} else {
							UtilsFunction.result_error(Integer.toString(result), "FragmentMemberProfile",getClass().getSimpleName());
						}
					} 
				} else {
					UtilsFunction.result_error("null", "FragmentMemberProfile",getClass().getSimpleName());
				}
			}
			super.onPostExecute(result);
		}//end onPostExecute
	}	
}
