/*
 * Shows one shared word deck: a parallax header with the deck image and description, a chapter
 * list with per-chapter quiz progress, and a switchable info panel with the rating, speakers and
 * reviews. DeckInfoTask fetches everything in the background and hands speaker, chapter and review
 * lists to UISet, which builds or refreshes three adapters. DeckDownloadTask copies the deck into
 * the local word database, and DeckWriteReviewTask posts a review taken from the evaluation
 * dialog's result. The task_ing flag blocks taps while a task runs, and chapter_info publishes the
 * chosen chapter through AppConst statics before starting the word list, play or quiz screen.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.CircleProgressView.CircleProgressView;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareChapterList extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, ObservableScrollViewCallbacks {
	/**
	 * Static so another screen can ask for a refresh: onResume starts a new DeckInfoTask while
	 * this is true and no task runs, and DeckInfoTask clears it when it finishes.
	 */
	public static boolean update_preview = false;
	
	/**
	 * Tag handed to the UtilsFunction error-reporting helpers together with the task's class name.
	 */
	final String activity_name = "FragmentShareChapterList";
	
	PersonAdapterChapter adapter_chapter;
	PersonAdapterSpeaker adapter_speaker;
	PersonAdapterReview adapter_review;
	
	ImageButton image_top_move;
	ImageView image_deck_bg;
	ImageView image_deck;
	ImageView back_activity;
	ImageView sort_image;
	ImageView image_star;
	TextView sort_txt;
	TextView txt_title;
	ObservableListView listview_chapter_share;
            
	FrameLayout FrameLayout_review;
	ListView listview_review;
	HorizontalListView listview_speaker;         
	ImageView image_top_shadow;
	
	RelativeLayout RelativeLayout_speaker; 
	TextView txt_Empty_Review;
	TextView txt_reivew_more;
	
	RelativeLayout RelativeLayout_sort; 
	TextView txt_evaluation;
	TextView txt_Content;
	TextView txt_Content_more;
	TextView Title_preview;
	TextView LoginID;
	
	RelativeLayout RelativeLayout_empty_share_chapter;
	RelativeLayout RelativeLayout_title;
	
	TextView Content;
	TextView PeopleCount;
	TextView DownloadCount;
	TextView PointScore;
	TextView WordToTalCount;
	TextView GroupToTalCount;
	
	SharedPreferences settings;
	/**
	 * Copied from is_my_word_deck_no each time a chapter is opened; -99 is the value for which
	 * this screen treats the deck as not yet in the user's word list.
	 */
	public static int select_is_my_word_deck_no = -99;
	CustomProgressDialog pDialog;
	SharedPreferences.Editor editor;
	
	TextView txt_again_share_chapter;
	TextView txt_empty_share_chapter;
	
	RelativeLayout RelativeLayout_back;
	
	/**
	 * Reassigned by whichever task runs; each task builds a new request object in its background
	 * thread.
	 */
	AppJson jp;
	/**
	 * Last speaker list given to UISet; speaker taps index into it, and re-renders after a
	 * download or a view rebuild pass it back in.
	 */
	ArrayList<FragmentMenuShare.PersonSpeaker> plist_speaker = new ArrayList<FragmentMenuShare.PersonSpeaker>();
	/**
	 * Kept so the progress dialog's cancel listener can reach the load that is running.
	 */
	DeckInfoTask aDeckInfoTask = null;
	
	/**
	 * Formats the download, word and chapter counts with the default locale's grouping, so 12345
	 * may show as 12,345.
	 */
	NumberFormat nf = NumberFormat.getInstance();
	
	View footerView;
	View footer_review;
	
	int MemberNo_send;
	int EvaluationScore_send;
	
	//리뷰
	String evaluation_title = "";
	/**
	 * Title, content and point are filled from the evaluation dialog's result in onActivityResult
	 * and sent by DeckWriteReviewTask; a point of 0 or an empty title or content is rejected
	 * before anything is sent.
	 */
	String evaluation_content = "";
	/**
	 * is_download and my_review_score come from the server's deck info; UISet reports the user's
	 * score only when both are nonzero and a user is logged in.
	 */
	int is_download = 0;
	int evaluation_point = 0;
	int my_review_score = 0;
	/**
	 * True from a task's onPreExecute until its onPostExecute or onCancelled; click handlers
	 * return early while it is set, so user input starts at most one task at a time.
	 */
	boolean task_ing = false;
	/**
	 * While false the review adapter shows at most three rows; the "more" footer sets it and then
	 * removes itself.
	 */
	boolean review_all = false;
	/**
	 * Set when a reviewer's avatar opens a profile, so the next review rebuild scrolls the list to
	 * its end and then clears it.
	 */
	boolean review_member_click = false;

	/**
	 * Replaced in onCreate by the "deck_no" argument, whose fallback there is 0, not 1.
	 */
	int deck_no = 1;
	int deck_download_count;
	int chapter_no_select = 0;
	String deck_name = "";
	String deck_content = "";
	String deck_image_thumbnail_url = "";
	String deck_image_basic_url = "";
	String deck_image_blur_url = "";
	float deck_score;
	int deck_score_member_count;
	int deck_chapter_count;
	int deck_word_count;
	/**
	 * Comma-joined user numbers of every speaker, built in DeckInfoTask; speakers 12 and 40 give
	 * "12,40", and speaker_no_select becomes 12, the first one.
	 */
	String speaker_no_all = "";
	int speaker_no_select = 0;
	int image_support = 0;
	String upload_user_name;
	
	int language1 = 0;
	int language2 = 0;
	int group_no = 0;
	int download_no = 0;
	int create_type = 0;
	/**
	 * Local deck number returned by UtilsFunction.getMyWordDownLoad for download_no; the value -99
	 * selects the "add" icons and lets the add button start a download, any other value shows the
	 * added state.
	 */
	int is_my_word_deck_no = 0;
	
	/**
	 * Parallax limits in pixels, set in onActivityCreated; the two minimums are negative offsets
	 * below which the header views stop moving up.
	 */
	int mFlexibleSpaceImageHeight = 0;
	int minOverlayTransitionY = 0;
	int minOverlayTransitionY_title = 0;
    
	/**
	 * Series colour string passed to Color.parseColor for the chapter row accents; the
	 * "deck_series_background_color" argument may replace it.
	 */
	String deck_series_background_color = "#ff00b2ca";
	int next_deck_open = 0;
	
	/**
	 * Static view-mode switch read by Change_View_mode: true shows the review panel with a close
	 * icon, false the chapter list; the back button clears it before it leaves the screen.
	 */
	public static boolean InfoView_flag = false;
	  
   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       
       // Analytics events are only logged when the flurry_check_flag resource is 1; the same check
       // guards each logEvent call in this class.
       if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
			 	 FlurryAgent.logEvent("chapter_share");
			 }
       
       // Arguments are required: a fragment created without them makes getInt throw here.
       Bundle bundle = getArguments();
       
       group_no = bundle.getInt("group_no", 0);
       deck_no = bundle.getInt("deck_no", 0);
       
       // Absent keys fall back to the default series colour and to 0.
       deck_series_background_color = bundle.getString("deck_series_background_color", "#ff00b2ca");
       next_deck_open = bundle.getInt("next_deck_open", 0);
       
       // The shared deck number doubles as the download key used to look up and store the local
       // copy.
       download_no = deck_no;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated without a parent; the widgets are found through the activity in
       // onActivityCreated, once this view is in the activity's hierarchy.
       View rootView = inflater.inflate(R.layout.fragment_share_chapter_list, null);
       return rootView;
   }
   
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
       super.onActivityCreated(savedInstanceState);
       
       // Turns on StrictMode's default thread and VM policies each time the view is set up.
       StrictMode.enableDefaults();
       
       // One dialog serves all three tasks; each shows it in onPreExecute and dismisses it when it
       // finishes.
       pDialog = CustomProgressDialog.buildDialog(getActivity());
       
       listview_chapter_share = (ObservableListView)getActivity().findViewById(R.id.listview_chapter_share);
       listview_chapter_share.setOnItemClickListener(this);
       listview_chapter_share.setScrollViewCallbacks(this);
       
       mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
       // Lower clamp for -scrollY / 2 in onScrollChanged: with a 600-pixel header and
       // getPixels(144) returning 432, header views stop at -168; the title pair uses
       // getPixels(219) instead, a less negative limit.
       minOverlayTransitionY = UtilsFunction.getPixels(144) - mFlexibleSpaceImageHeight;
       minOverlayTransitionY_title  = UtilsFunction.getPixels(219) - mFlexibleSpaceImageHeight;
       
       // A non-selectable blank header as tall as the header image pushes the first rows below the
       // parallax image.
       View paddingView = new View(getActivity());
       AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
       ViewGroup.LayoutParams.MATCH_PARENT, mFlexibleSpaceImageHeight);
       paddingView.setLayoutParams(lp);
       listview_chapter_share.addHeaderView(paddingView, null, false);
       // Second non-selectable header holding the add star and its caption; together with the
       // padding header it shifts chapter rows by two list positions.
       View header = getActivity().getLayoutInflater().inflate(R.layout.padding_4, null, false);
       image_star = (ImageView)header.findViewById(R.id.image_star);
       txt_title = (TextView)header.findViewById(R.id.txt_title);
       listview_chapter_share.addHeaderView(header, null, false);
       
       sort_txt = (TextView)getActivity().findViewById(R.id.sort_txt); 
       image_deck = (ImageView)getActivity().findViewById(R.id.image_deck);
       image_deck_bg = (ImageView)getActivity().findViewById(R.id.image_deck_bg); 
       back_activity = (ImageView)getActivity().findViewById(R.id.back_activity); 
       sort_image = (ImageView)getActivity().findViewById(R.id.sort_image); 
       image_top_shadow = (ImageView)getActivity().findViewById(R.id.image_top_shadow_share_chapter);
       RelativeLayout_back = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_back);
       
       RelativeLayout_title = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_title_share_chapter);
       
       RelativeLayout_empty_share_chapter = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_empty_share_chapter);
       FrameLayout_review = (FrameLayout)getActivity().findViewById(R.id.FrameLayout_review);
       
       listview_review = (ListView)getActivity().findViewById(R.id.listview_review);
       
       // The review list's header carries the deck statistics, description and speaker strip, and
       // is not selectable.
       View header_review = getActivity().getLayoutInflater().inflate(R.layout.review_header, null, false);
       // Added as a footer by UISet or DeckWriteReviewTask only when there are more than three
       // reviews.
       footer_review = getActivity().getLayoutInflater().inflate(R.layout.review_footer, null, false);
       listview_review.addHeaderView(header_review, listview_review, false);  
       
       txt_reivew_more = (TextView)footer_review.findViewById(R.id.txt_reivew_more);
       listview_speaker = (HorizontalListView)header_review.findViewById(R.id.listview_speaker);
       // The fragment serves both lists' taps; onItemClick tells them apart by the AdapterView it
       // receives.
       listview_speaker.setOnItemClickListener(this);
       
       txt_evaluation = (TextView)header_review.findViewById(R.id.txt_evaluation);
       Content = (TextView)header_review.findViewById(R.id.Content);
       PeopleCount = (TextView)header_review.findViewById(R.id.PeopleCount);
       DownloadCount = (TextView)header_review.findViewById(R.id.DownloadCount);
       WordToTalCount = (TextView)header_review.findViewById(R.id.WordToTalCount);
       PointScore = (TextView)header_review.findViewById(R.id.PointScore);
       GroupToTalCount = (TextView)header_review.findViewById(R.id.GroupToTalCount);
       txt_Empty_Review = (TextView)header_review.findViewById(R.id.txt_Empty_Review); 
       RelativeLayout_speaker = (RelativeLayout)header_review.findViewById(R.id.RelativeLayout_speaker);
       
       LoginID = (TextView)getActivity().findViewById(R.id.LoginID); 
       Title_preview = (TextView)getActivity().findViewById(R.id.Title_preview); 
       txt_again_share_chapter = (TextView)getActivity().findViewById(R.id.txt_again_share_chapter);
       txt_empty_share_chapter = (TextView)getActivity().findViewById(R.id.txt_empty_share_chapter);
       
       txt_Content = (TextView)getActivity().findViewById(R.id.txt_Content);
       txt_Content_more = (TextView)getActivity().findViewById(R.id.txt_Content_more);
       
       RelativeLayout_sort = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_sort);
       
       //최상단 버튼
       footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_top_move, null);
       // The scroll-to-top button lives in a footer that UISet adds once, when the chapter adapter
       // is first created.
       image_top_move = (ImageButton)footerView.findViewById(R.id.image_top_move);
       image_top_move.setOnClickListener(this);
       
       RelativeLayout_sort.setOnClickListener(this);
       txt_evaluation.setOnClickListener(this);
       txt_Content.setOnClickListener(this);
       txt_Content_more.setOnClickListener(this);
       txt_reivew_more.setOnClickListener(this);
       RelativeLayout_back.setOnClickListener(this);
       txt_again_share_chapter.setOnClickListener(this);
       
       // Counts longer than ten digits keep only their ten low-order digits when formatted.
       nf.setMaximumIntegerDigits(10);
       // Cancelling the dialog cancels a running DeckInfoTask with interruption; AsyncTask then
       // calls its onCancelled instead of onPostExecute, which shows the cancel message. Download
       // and review tasks are not reached by this listener.
       pDialog.setCancelable(true);
       pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
           @Override
           public void onCancel(DialogInterface dialog) {
          	  if(aDeckInfoTask!=null) {
          		  if (aDeckInfoTask.getStatus() == AsyncTask.Status.RUNNING)  { //태스크가 실행 중이라면 취소
          			  aDeckInfoTask.cancel(true);
          	  	}
          		}
           }
       });
       
       // Nothing loads unless ActivityIntro.Appdown is set. A null chapter adapter means no data
       // has been shown yet, so the deck is fetched; otherwise this fragment already built
       // adapters and their cached lists are re-rendered without a request.
       if(ActivityIntro.Appdown) {
       	if(adapter_chapter==null) {
         aDeckInfoTask = new DeckInfoTask();
         aDeckInfoTask.execute();
       	} else if( (getActivity() == null || !isAdded())) { 
       	
       	} else {
       	// Cleared so UISet builds fresh adapters for the newly found list views instead of
       	// notifying ones bound to the old views.
       	is_set_adapter = false;
       
       	ArrayList<FragmentMenuShare.PersonChapter> items_chapter = new ArrayList<FragmentMenuShare.PersonChapter>();
       	if(adapter_chapter!=null) {
       		items_chapter = adapter_chapter.getItemAll();
       	}
       	
        ArrayList<PersonReview> items_review = new ArrayList<PersonReview>();
       	if(adapter_review!=null) {
       		items_review = adapter_review.getItemAll();
       	}
       	
       	UISet(plist_speaker, items_chapter, items_review);
       	
       	// Reapplies the info or chapter mode, since InfoView_flag may have stayed true while the
       	// view was gone.
       	Change_View_mode();
       	}
       }
   }
   
   @Override
   public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
   	// Each header view moves at half the scroll speed: -scrollY / 2 is integer division clamped to
   	// [minOverlayTransitionY, 0], so scrollY 301 gives -150 and a long scroll stops at the
   	// minimum.
   	ViewHelper.setTranslationY(image_deck_bg, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    ViewHelper.setTranslationY(image_deck, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    ViewHelper.setTranslationY(txt_Content_more, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    ViewHelper.setTranslationY(RelativeLayout_sort, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    ViewHelper.setTranslationY(txt_Content, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    ViewHelper.setTranslationY(image_top_shadow, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
    // The title and uploader name use the title limit, which is less negative, so they stop moving
    // up earlier than the image.
    ViewHelper.setTranslationY(Title_preview, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY_title, 0));
    ViewHelper.setTranslationY(LoginID, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY_title, 0));
   
    // Past the threshold the description is hidden, and is_view_content records it so
    // Change_View_mode restores the matching visibility when leaving info mode.
    if(scrollY >= UtilsFunction.getPixels(96)) {
    	txt_Content.setVisibility(View.INVISIBLE);
    	is_view_content = false;
    } else {
    	txt_Content.setVisibility(View.VISIBLE);
    	is_view_content = true;
    }
   }
   
   @Override
   public void onDownMotionEvent() {
   }

   @Override
   public void onUpOrCancelMotionEvent(ScrollState scrollState) {
   }

   /**
    * Switches between the loaded layout and the empty panel that holds the error text and the
    * retry button.
    */
   void loading_success(boolean is_success) {
   	if(is_success) {
        RelativeLayout_empty_share_chapter.setVisibility(View.GONE);
        listview_chapter_share.setVisibility(View.VISIBLE);
        RelativeLayout_sort.setVisibility(View.VISIBLE);
    		txt_Content.setVisibility(View.VISIBLE);
    		txt_Content_more.setVisibility(View.VISIBLE);
    	} else {
       RelativeLayout_empty_share_chapter.setVisibility(View.VISIBLE);
       listview_chapter_share.setVisibility(View.GONE);
       RelativeLayout_sort.setVisibility(View.GONE);
    		txt_Content.setVisibility(View.GONE);
    		txt_Content_more.setVisibility(View.GONE);
    	}
    }
   
   /**
    * Stays false until UISet creates the chapter adapter; while false, UISet and
    * DeckWriteReviewTask create new adapters, and afterwards they only swap in lists or notify.
    */
   boolean is_set_adapter = false;
   boolean is_view_content = false;
   
    /**
     * Pushes the deck fields filled by DeckInfoTask into the views and then binds the three lists;
     * after a download or a view rebuild callers pass the cached lists again to refresh the state
     * that changed.
     */
    void UISet(ArrayList<FragmentMenuShare.PersonSpeaker> items_speaker, ArrayList<FragmentMenuShare.PersonChapter> items_chapter, ArrayList<PersonReview> items_review) {
      // Glide loads the deck's image_url value into the header, caching the original download on
      // disk and falling back to a bundled blurred image on error.
      Glide.with(getActivity())
          .load(deck_image_blur_url)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .placeholder(R.color.no_color)
          .error(R.drawable.n_blur_1)
          .into(image_deck);
      
    	txt_Content_more.setVisibility(View.VISIBLE);
    	
    	Title_preview.setText(deck_name);
      
    	Content.setText(deck_content);
      txt_Content.setText(deck_content);
    	LoginID.setText(upload_user_name);
    	
      // Each count passes through nf and then gets a Korean unit label for downloads, words or
      // chapters.
      DownloadCount.setText(nf.format(deck_download_count)+" 다운로드");
      WordToTalCount.setText(nf.format(deck_word_count)+" 단어");
      GroupToTalCount.setText(nf.format(deck_chapter_count)+" 챕터");
      
      point_setting();
        
      // The rate prompt shows unless the deck has been downloaded, a score exists and a user is
      // logged in; only then does the text report the score, e.g. a score of 5 gives "5점으로
      // 평가했습니다.".
      if(is_download==0) {
      	txt_evaluation.setVisibility(View.VISIBLE);
      	txt_evaluation.setText("단어장 평가 및 리뷰 남기기");
      } else {
      	txt_evaluation.setVisibility(View.VISIBLE);
      	if(my_review_score==0) {
        	txt_evaluation.setText("단어장 평가 및 리뷰 남기기");
        } else { 
        	if(AppConst.loginNo!=0) {
            txt_evaluation.setText(Integer.toString(my_review_score)+"점으로 평가했습니다.");
           } else {
        	  txt_evaluation.setText("단어장 평가 및 리뷰 남기기");
         }
        }
      }
      
      //스피커
      if(items_speaker!=null&&items_speaker.size()!=0) {
        // Reached only for a non-empty list; a null or empty one hides the speaker strip in the
        // else branch.
        RelativeLayout_speaker.setVisibility(View.VISIBLE);
      	
      	// After the first bind the existing speaker adapter is only notified; plist_speaker is
      	// then set to the list passed in.
      	if(!is_set_adapter) {
            adapter_speaker = new PersonAdapterSpeaker(getActivity(), items_speaker);
            listview_speaker.setAdapter(adapter_speaker);
      	} else {
          if(adapter_speaker!=null) {
          	adapter_speaker.notifyDataSetChanged();
          }
      	}
      } else {
      	RelativeLayout_speaker.setVisibility(View.GONE);
      }
        
      plist_speaker = items_speaker;
        
      // The more-reviews footer is added at most once, guarded by the footer count, and only for
      // more than three reviews.
      if(items_review!=null&&items_review.size()!=0) {
      	if(items_review.size() > 3 && listview_review.getFooterViewsCount()==0) {
            listview_review.addFooterView(footer_review, listview_review, false);
      	}
      	txt_Empty_Review.setVisibility(View.GONE);
      } else {
      	txt_Empty_Review.setVisibility(View.VISIBLE);
      }
      
      //리뷰
      if(!is_set_adapter) {
          // Same create-or-update rule as the speakers; updateItems swaps the adapter's list
          // instead of recreating it.
          adapter_review = new PersonAdapterReview(getActivity(), items_review);
          listview_review.setAdapter(adapter_review);
      } else {
          if(adapter_review!=null) {
          	adapter_review.updateItems(items_review);
          }
      }
      
      // After a reviewer's profile was opened, the review list is positioned at its last rows and
      // the flag is cleared.
      if(review_member_click) {
      	listview_review.setSelection(items_review.size());
      	review_member_click = false;
      }
      
      //챕터
      if(items_chapter!=null&&items_chapter.size()!=0) {
      	// The first non-empty chapter list adds the scroll-top footer before setAdapter, since
      	// older platform versions reject footers added after an adapter, and then marks the
      	// adapters as set.
      	if(!is_set_adapter) {
      		listview_chapter_share.addFooterView(footerView, listview_chapter_share, false);
      		
          adapter_chapter = new PersonAdapterChapter(getActivity(), items_chapter);
          listview_chapter_share.setAdapter(adapter_chapter);
          
          is_set_adapter = true;
      	} else {
      		if(adapter_chapter!=null) {
              	adapter_chapter.updateItems(items_chapter);
              }
      	}
      } else {
        // An empty chapter list only shows a toast saying there are no words; any rows already
        // bound stay as they were.
        Toast.makeText(getActivity(), "단어가 없습니다.", Toast.LENGTH_SHORT).show();
      }
      
      // The scroll-top footer is visible only when there are more than three chapters.
      if(listview_chapter_share.getFooterViewsCount() > 0) {
      	if(items_chapter.size() > 3) {
      		footerView.setVisibility(View.VISIBLE);
      	} else {
      		footerView.setVisibility(View.GONE);
      	}
      }
      
      RelativeLayout_sort.setVisibility(View.VISIBLE);
      
      // -99 means the deck is not in the user's word list: add icons and the add caption in the
      // accent colour; any other value shows the added state in grey.
      if(is_my_word_deck_no!=-99) {
        sort_image.setBackgroundResource(R.drawable.myword_download_ok_on_off);
        image_star.setBackgroundResource(R.drawable.ico_day_star_added);
        
        txt_title.setText(getResources().getString(R.string.info_add_myword_ok));
        txt_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.bdbdbd));
      } else {
        sort_image.setBackgroundResource(R.drawable.myword_download_on_off);
        image_star.setBackgroundResource(R.drawable.ico_day_star);
        
        txt_title.setText(getResources().getString(R.string.info_add_myword));
        txt_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.rec_color));
      }
    }
   
   @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
   	// Taps are ignored while any task runs.
   	if(task_ing) return;
      	
        if(arg0==listview_chapter_share) {
           position = position - 2; //패딩 리스트 때문에..
            
        try {
           adapter_chapter.getItem(position);
           chapter_info(position, 2);
            } catch (ArrayIndexOutOfBoundsException e) {
           }
        } else if(arg0 == listview_speaker) {
       	 // A speaker tap opens that user's profile inside the current tab's container; tabs 0, 1,
       	 // 3 and 4 map to tab1, tab2, tab4 and tab5, and any other tab index does nothing.
       	 Fragment fragment = new Fragment();
         Bundle cBundle = new Bundle(); //번들 생성
         fragment = new FragmentMemberProfile(); //프래그먼트 생성
         cBundle.putInt("MemberNo", plist_speaker.get(position).user_no); //회원번호 보내기
         fragment.setArguments(cBundle); //번들을 프래그먼트로 전달
         
  			if(ActivityMainTab.CurrentTab == 0) { 
  				((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
  			} else if(ActivityMainTab.CurrentTab == 1) { 	
  				((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
  			} else if(ActivityMainTab.CurrentTab == 3) { 
  				((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
  			} else if(ActivityMainTab.CurrentTab == 4) {
  				((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
  			}
        }
    }
   
   ArrayList<ActivityWordList.PersonMyWord> items_play = new ArrayList<ActivityWordList.PersonMyWord>();
    
   /**
    * Publishes the deck and the chosen chapter through AppConst static fields, records it as the
    * most recently viewed chapter, then starts the screen for the given type; position is already
    * a chapter index with headers removed.
    */
   void chapter_info(int position, int type) { //0:play 1:quiz 2:list
  	ActivityWordList.action_type = "download";
  	 
  	AppConst.select_group_no = group_no;
  	AppConst.select_deck_no = deck_no;
  	AppConst.select_download_no = download_no; 
  	
  	FragmentMenuShare.PersonChapter item_chapter = adapter_chapter.getItem(position);
  	AppConst.select_chapter_no = item_chapter.chapter_no;
  	AppConst.select_chapter_name = item_chapter.chapter_name;
  	
  	AppConst.select_word_no_select = 0;
  	AppConst.select_chapter_open = item_chapter.open;
  	
  	// chapter_no_select is reset to 0 by every DeckInfoTask load.
  	AppConst.select_chapter_no_select = chapter_no_select;
  	
  	AppConst.select_deck_name = deck_name;
  	AppConst.select_deck_content = deck_content;
  	AppConst.select_deck_image_thumbnail_url = deck_image_thumbnail_url;
  	AppConst.select_deck_image_basic_url = deck_image_basic_url;
  	AppConst.select_deck_image_blur_url = deck_image_blur_url;
  	AppConst.select_image_support = image_support;
  	
  	AppConst.select_language1 = language1;
  	AppConst.select_language2 = language2;
  	
  	AppConst.select_create_type = create_type;
  	
  	AppConst.select_speaker_no_all = speaker_no_all;
  	AppConst.select_speaker_no_select = speaker_no_select;
  	
  	// Index in the adapter's list, which DeckInfoTask also mirrors index by index in the static
  	// ActivityQuiz and ActivityPlay chapter lists.
  	AppConst.select_chapter_position = position;
  	
  	AppConst.select_chapter_is_sound = is_sound;
		
		//최근 본 단어장
		select_is_my_word_deck_no = is_my_word_deck_no;
		// Stored synchronously with commit: deck type 2 together with the deck and chapter
		// numbers.
		settings = getActivity().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt("DECK_TYPE", 2);
		editor.putInt("DECK_NO", deck_no); 
		editor.putInt("CHAPTER_NO", item_chapter.chapter_no);
  	editor.commit();
  	
  	if(type==2) {
  		Intent intent = new Intent(getActivity(), ActivityWordList.class); 
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.leftin,R.anim.leftout);
  	} else if(type==0) {
  		  // With speakers, a running PlayService (Play_state 1) is stopped through its static
  		  // context and the saved card index reset to 0 before the player opens; without speakers
  		  // the no-audio player opens instead.
  		  if(AppConst.select_chapter_is_sound) {
  				if(PlayService.Play_state==1) {
    	        PlayService showClass = (PlayService) PlayService.mContext;
    	        showClass.stop();
  				}
  				
  				settings = getActivity().getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
          editor = settings.edit();
          editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
          editor.commit();
  				
          Intent intent = new Intent(getActivity(), ActivityPlay.class); 
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.leftin,R.anim.leftout);
  			} else {
          Intent intent = new Intent(getActivity(), ActivityPlayNoMp3.class); 
          startActivity(intent);
          getActivity().overridePendingTransition(R.anim.leftin,R.anim.leftout);
  			}
  	} else if(type==1) {
  		Intent intent = new Intent(getActivity(), ActivityQuizSelect.class); 
      startActivity(intent);
      getActivity().overridePendingTransition(R.anim.leftin,R.anim.leftout);
  	}
    }
   
   /**
    * Keeps its own list and overrides getItem and getCount, so updateItems can replace the whole
    * list; the list handed to the ArrayAdapter superclass is not consulted for those.
    */
   public class PersonAdapterChapter extends ArrayAdapter<FragmentMenuShare.PersonChapter> {
       PersonOneViewHolder viewHolder;
       private LayoutInflater inflator;
       private final Context context;
       private ArrayList<FragmentMenuShare.PersonChapter> items;
       /**
        * Evaluated once when the adapter is created, from the deck number at that time.
        */
       boolean day_display = UtilsFunction.DayView(deck_no);
       /**
        * Scratch value reused by every row bind.
        */
       int quiz_score = 0;

       public PersonAdapterChapter(Activity context, ArrayList<FragmentMenuShare.PersonChapter> items) {
           super(context, R.layout.main_word_list_edit_event, items);
           this.items = items;
           this.context = context;
           this.inflator = context.getLayoutInflater();
       }
       
       public void updateItems(ArrayList<FragmentMenuShare.PersonChapter> items) {
       	this.items = items;
         notifyDataSetChanged();
       }
       
       public ArrayList<FragmentMenuShare.PersonChapter> getItemAll() {
       	return this.items;
       }
       
       @Override
       public FragmentMenuShare.PersonChapter getItem(int position) {
        	return this.items.get(position);
       }

       @Override
       public int getCount() {
           return this.items.size();
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
           // Colours and strokes are applied only when a row is inflated; recycled rows keep what
           // they were given then.
           if (convertView == null) {
               convertView = inflator.inflate(R.layout.main_word_list_edit_event, null);
               viewHolder = new PersonOneViewHolder();
               
               viewHolder.menu_title = (TextView) convertView.findViewById(R.id.menu_title);
               viewHolder.test_count_test = (TextView) convertView.findViewById(R.id.test_count_test);
               viewHolder.RelativeLayout_circle = (RelativeLayout)convertView.findViewById(R.id.RelativeLayout_circle);
               viewHolder.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
               viewHolder.txt_play = (TextView) convertView.findViewById(R.id.txt_play);
               viewHolder.txt_list = (TextView) convertView.findViewById(R.id.txt_list);
               viewHolder.RelativeLayout_title = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_title);
               viewHolder.image_pass = (ImageView) convertView.findViewById(R.id.image_pass);
               viewHolder.progressBar_count = (CircleProgressView) convertView.findViewById(R.id.progressBar_count);
               
               viewHolder.txt_list.setFocusable(false);
               viewHolder.txt_play.setFocusable(false);
               viewHolder.progressBar_count.setFocusable(false);
               
               viewHolder.progressBar_count.setRimColor(ContextCompat.getColor(context, R.color.eeeeee));
               viewHolder.test_count_test.setTextColor(Color.parseColor(deck_series_background_color));
               viewHolder.progressBar_count.setBarColor(Color.parseColor(deck_series_background_color),Color.parseColor(deck_series_background_color));
               
               ((GradientDrawable)viewHolder.txt_play.getBackground()).setColor(Color.parseColor(deck_series_background_color));
               viewHolder.txt_play.setTextColor(Color.parseColor(deck_series_background_color));
               
               viewHolder.txt_list.setTextColor(Color.parseColor(deck_series_background_color));
               // The list button's background is a layer list with a rectangle layer and a rotated
               // triangle layer; both get a stroke of getPixels(2) in the series colour.
               LayerDrawable layers = (LayerDrawable) viewHolder.txt_list.getBackground();
               GradientDrawable chapter_rectangle_rectangle = (GradientDrawable)(layers.findDrawableByLayerId(R.id.chapter_rectangle_rectangle)) ;
               RotateDrawable chapter_rectangle_triangle = (RotateDrawable)(layers.findDrawableByLayerId(R.id.chapter_rectangle_triangle)) ;
               GradientDrawable chapter_rectangle_triangle_drawable = (GradientDrawable) chapter_rectangle_triangle.getDrawable();

               chapter_rectangle_rectangle.setStroke(UtilsFunction.getPixels(2), Color.parseColor(deck_series_background_color));
               chapter_rectangle_triangle_drawable.setStroke(UtilsFunction.getPixels(2), Color.parseColor(deck_series_background_color));
               
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (PersonOneViewHolder) convertView.getTag();
           }
           
           if(viewHolder!=null) {
           	// DAY labels count rows from 1: position 0 shows "DAY 1.".
           	if(day_display) {
           		viewHolder.txt_day.setVisibility(View.VISIBLE);
           		viewHolder.txt_day.setText("DAY " + Integer.toString((position+1)) + ".");
           	} else {
           		viewHolder.txt_day.setVisibility(View.GONE);
           	}
           	viewHolder.menu_title.setText(this.items.get(position).chapter_name);
           	
           	// open 0 marks a locked chapter: lock icon, blank score, filled background and an
           	// empty progress ring.
           	if(this.items.get(position).open==0) {
           		viewHolder.image_pass.setVisibility(View.VISIBLE);
           		viewHolder.image_pass.setBackgroundResource(R.drawable.ico_day_lock_clear);
           		viewHolder.test_count_test.setText("");
               	viewHolder.test_count_test.setBackgroundColor(Color.parseColor(deck_series_background_color));
               	viewHolder.RelativeLayout_circle.setVisibility(View.VISIBLE);
               	viewHolder.progressBar_count.setValue(0);
           	} else {
           		viewHolder.image_pass.setBackgroundResource(R.drawable.btn_day_allpass_clear);
               	
           		viewHolder.RelativeLayout_circle.setVisibility(View.VISIBLE);
           		
           		// The score is the truncated percentage of right answers: 7 of 20 gives 35, and 2
           		// of 3 gives 66; a zero score shows a prompt to start the quiz instead of "0%".
           		quiz_score = (int)((double)items.get(position).right_count/(double)items.get(position).word_count * 100);
           		
           		if(quiz_score==0) {
              viewHolder.test_count_test.setText("바로\n퀴즈");
           		} else {
                   viewHolder.test_count_test.setText(Integer.toString(quiz_score)+"%");
           		}
               	
               	// The ring takes the same ratio in degrees: 7 right of 20 gives 126 of 360.
               	viewHolder.progressBar_count.setValue((int)((double)items.get(position).right_count/(double)items.get(position).word_count * 360));
           		
           		// The pass badge and filled background appear once right answers reach the word
           		// count; otherwise the badge is hidden and the background cleared, undoing any
           		// state left by a recycled row.
           		if(items.get(position).right_count>=items.get(position).word_count) {
           			viewHolder.image_pass.setVisibility(View.VISIBLE);
           			viewHolder.test_count_test.setBackgroundColor(Color.parseColor(deck_series_background_color));
           		} else {  
               	viewHolder.image_pass.setVisibility(View.GONE);
               	viewHolder.test_count_test.setBackgroundResource(R.color.no_color);
           		}
           	}
               
           	// Tags are reset on every bind so a recycled row reports its current position to the
           	// click listeners.
           	viewHolder.txt_play.setTag(position);
               viewHolder.txt_play.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                   	if(task_ing) return;
                   	
                       int select_no = (Integer) v.getTag();
                       
                       if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
     					 	 FlurryAgent.logEvent("chapter_direct_play");
     					 }
                       
                       chapter_info(select_no, 0);
                   }
               });
               
               viewHolder.RelativeLayout_circle.setTag(position);
               viewHolder.RelativeLayout_circle.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   	if(task_ing) return;
                   	
                       int select_no = (Integer) v.getTag();
                       // A locked chapter, or one with two words or fewer, only shows a toast; the
                       // quiz opens for open chapters with three or more words.
                       if(items.get(select_no).open==0) { 
                           Toast.makeText(getActivity(), getResources().getString(R.string.info_chapter_lock), Toast.LENGTH_SHORT).show();
                       } else {
                     	if(items.get(select_no).word_count<=2) {
                     		Toast.makeText(getActivity(), getResources().getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT).show();
                     	} else {
                       	if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
     							 	 FlurryAgent.logEvent("chapter_direct_quiz");
     							}
                       	
                     		chapter_info(select_no, 1);
                     	}
                       }
                   }
               });
               
               viewHolder.txt_list.setTag(position);
               viewHolder.txt_list.setOnClickListener(new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                   	if(task_ing) return;
                   	
                       int select_no = (Integer) v.getTag();
                       
                       if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
     					 	 FlurryAgent.logEvent("chapter_direct_list");
     					 }
                       
                       chapter_info(select_no, 2);
                   }
               });
           }
           
           return convertView;
       }
       
   }
   
   public class PersonOneViewHolder {
       public TextView menu_title, test_count_test, txt_day, txt_play, txt_list;
       public ImageView image_pass;
       public RelativeLayout RelativeLayout_title, RelativeLayout_circle;
       public CircleProgressView progressBar_count; 
   }

   //리뷰
   public class PersonAdapterReview extends ArrayAdapter<PersonReview> {
       /**
        * Like the chapter adapter, keeps its own list for updateItems, getItem and getCount.
        */
       PersonReviewViewHolder viewHolder;
       private LayoutInflater inflator;
       private final Context context;
       private ArrayList<PersonReview> items;

       public PersonAdapterReview(Activity context, ArrayList<PersonReview> items) {
           super(context, R.layout.main_word_review_event, items);
           this.context = context;
           this.items = items;
           this.inflator = context.getLayoutInflater();
       }
       
       public void updateItems(ArrayList<PersonReview> items) {
       	this.items = items;
         notifyDataSetChanged();
       }
       
       public ArrayList<PersonReview> getItemAll() {
       	return this.items;
       }
       
       @Override
       public PersonReview getItem(int position) {
        	return this.items.get(position);
       }

       //전체 보기 전에는 최대 3개만 표시
       @Override
       public int getCount() {
           // Caps rows at three until review_all is set: 5 reviews show 3, 2 reviews show 2, and
           // with review_all set 5 reviews show 5.
           return review_all ? this.items.size() : this.items.size() > 2 ? 3 : this.items.size();
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
           if (convertView == null) {
               convertView = inflator.inflate(R.layout.main_word_review_event, null);
               viewHolder = new PersonReviewViewHolder();
               viewHolder.txt_Title = (TextView) convertView.findViewById(R.id.txt_Title);
               viewHolder.txt_Content = (TextView) convertView.findViewById(R.id.txt_Content);
               viewHolder.txt_MemberName = (TextView) convertView.findViewById(R.id.txt_MemberName);
               viewHolder.txt_Created_at = (TextView) convertView.findViewById(R.id.txt_Created_at);
               viewHolder.image_Member = (ImageView) convertView.findViewById(R.id.image_Member);
               viewHolder.point_1 = (ImageView) convertView.findViewById(R.id.point_1);
               viewHolder.point_2 = (ImageView) convertView.findViewById(R.id.point_2);
               viewHolder.point_3 = (ImageView) convertView.findViewById(R.id.point_3);
               viewHolder.point_4 = (ImageView) convertView.findViewById(R.id.point_4);
               viewHolder.point_5 = (ImageView) convertView.findViewById(R.id.point_5);
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (PersonReviewViewHolder) convertView.getTag();
           }
           
           if(viewHolder!=null) {
               viewHolder.txt_Title.setText(this.items.get(position).title);
               viewHolder.txt_Content.setText(this.items.get(position).comment);
               viewHolder.txt_MemberName.setText(this.items.get(position).user_name);
               viewHolder.txt_Created_at.setText(this.items.get(position).updated_at);
               
              // An empty image URL loads the bundled profile placeholder; otherwise the downloaded
              // avatar goes through UtilsFunction.CircleTransform1.
              if(this.items.get(position).user_image_url.length()!=0) {
            	  Picasso.with(context).load(this.items.get(position).user_image_url).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1)).into(viewHolder.image_Member); 
        			} else {
        				Picasso.with(context).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(viewHolder.image_Member);
        			} 
              
              // A score of n fills the first n of five stars; a score outside 1 to 5 leaves
              // whatever stars the recycled row last showed.
              if(this.items.get(position).score==5) {
            	  viewHolder.point_1.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_2.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_3.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_4.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_5.setBackgroundResource(R.drawable.img_deckdetail_star_full);
              } else if(this.items.get(position).score==4) {
            	  viewHolder.point_1.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_2.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_3.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_4.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_5.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
              } else if(this.items.get(position).score==3) {
            	  viewHolder.point_1.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_2.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_3.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_4.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_5.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
              } else if(this.items.get(position).score==2) {
            	  viewHolder.point_1.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_2.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_3.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_4.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_5.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
              } else if(this.items.get(position).score==1) {
            	  viewHolder.point_1.setBackgroundResource(R.drawable.img_deckdetail_star_full);
            	  viewHolder.point_2.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_3.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_4.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
            	  viewHolder.point_5.setBackgroundResource(R.drawable.img_deckdetail_star_empty);
              }
           }
           
           // Opening a reviewer's profile sets review_member_click first, so the next review
           // rebind scrolls to the end; the tab mapping matches the speaker strip's.
           viewHolder.image_Member.setTag(position);
           viewHolder.image_Member.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
                   int select_no = (Integer) v.getTag();
                   review_member_click = true;
                   
                   Fragment fragment = new Fragment();
                   Bundle cBundle = new Bundle(); //번들 생성
                   fragment = new FragmentMemberProfile(); //프래그먼트 생성
                   cBundle.putInt("MemberNo", items.get(select_no).user_no); //회원번호 보내기
                   fragment.setArguments(cBundle); //번들을 프래그먼트로 전달
                   
                   if(ActivityMainTab.CurrentTab == 0) { 
                	   ((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
                   } else if(ActivityMainTab.CurrentTab == 1) { 	
                	   ((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
                   } else if(ActivityMainTab.CurrentTab == 3) { 
                	   ((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
                   } else if(ActivityMainTab.CurrentTab == 4) {
                	   ((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, fragment, 0, true, getResources().getString(R.string.Fragment_MemberMyPage));
                   }
               }
           });
           
           return convertView;
       }
   }
   
   public class PersonReviewViewHolder {
       public ImageView image_Member;
       public ImageView point_1, point_2, point_3, point_4, point_5;
       public TextView txt_Content, txt_Created_at, txt_MemberName, txt_Title;
   }

   //스피커
   public class PersonAdapterSpeaker extends ArrayAdapter<FragmentMenuShare.PersonSpeaker> {
       /**
        * Unlike the other two adapters, this one leaves getCount and getItem to ArrayAdapter over
        * the list passed in.
        */
       PersonSpeakerViewHolder viewHolder;
       private LayoutInflater inflator;
       private final Context context;
       private List<FragmentMenuShare.PersonSpeaker> items;

       public PersonAdapterSpeaker(Activity context, List<FragmentMenuShare.PersonSpeaker> items) {
           super(context, R.layout.speaker_event, items);
           this.context = context;
           this.items = items;
           this.inflator = context.getLayoutInflater();
       }

       @Override
       public View getView(final int position, View convertView, ViewGroup parent) {
           if (convertView == null) {
               convertView = inflator.inflate(R.layout.speaker_event, null);
               viewHolder = new PersonSpeakerViewHolder();
               viewHolder.peopleImage = (ImageView) convertView.findViewById(R.id.peopleImage);
               viewHolder.peopleName = (TextView) convertView.findViewById(R.id.peopleName);
               convertView.setTag(viewHolder);
           } else {
               viewHolder = (PersonSpeakerViewHolder) convertView.getTag();
           }
           
           if(viewHolder!=null) {
               viewHolder.peopleName.setText(this.items.get(position).user_name);
               
              if(this.items.get(position).user_image_url.length()!=0) {
            	  Picasso.with(context).load(this.items.get(position).user_image_url).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1)).into(viewHolder.peopleImage); 
        			} else {
        				Picasso.with(context).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(viewHolder.peopleImage);
        			} 
           }
           return convertView;
       }
       
   }
   
   public class PersonSpeakerViewHolder {
       public ImageView peopleImage;
       public TextView peopleName;
   }
   
   /**
    * Immutable review row built from the server's review_list; the adapter reads its private
    * fields directly, which Java allows inside the same outer class.
    */
   public class PersonReview {
  	 private int user_no;
  	 private String user_name;
  	 private String user_image_url;
       private String title;
       private String comment;
       private int score;
       private String updated_at;

       public PersonReview(int _user_no, String _user_name, String _user_image_url, String _title, String _comment, int _score, String _updated_at) {
      	user_no = _user_no;
      	user_name = _user_name;
      	user_image_url = _user_image_url;
           title = _title;
           comment = _comment;
           score = _score;
           updated_at = _updated_at;
       }
   }
   
   //리뷰 다이얼로그 결과값
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	      super.onActivityResult(requestCode, resultCode, data);
	      
	  	// Dispatches on resultCode, not requestCode: 4 opens the login screen with kind 4, 1
	  	// carries a filled evaluation, and 2 closes the host activity with a slide-out animation.
	  	switch (resultCode) {
	  	// 4번 구간 (로그인 요청)
	   case 4:
		     Intent intent_login = new Intent(getActivity(), ActivityLogin.class); 
		     intent_login.putExtra("kind", 4);
		     startActivity(intent_login);
		     break;
	  	case 1: 
	  	  evaluation_point = data.getIntExtra("evaluation_point", 0);
	  	  evaluation_title = data.getStringExtra("evaluation_title");
	  	  evaluation_content = data.getStringExtra("evaluation_content");
	  	  
	  	  // A score of 0 or an empty title or comment is rejected with a toast; otherwise the
	  	  // review is posted unless another task is running.
	  	  if(evaluation_point==0||evaluation_title.length()==0||evaluation_content.length()==0) {
	  		Toast.makeText(getActivity(), "정보가 잘못됬습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
	  	  } else {
	  		  if(!task_ing) {
	    		DeckWriteReviewTask newTask = new DeckWriteReviewTask();
	            newTask.execute();
	  		}
	  	  }
	      break;
	  	case 2:
	  		getActivity().finish();
  	    getActivity().overridePendingTransition(R.anim.rightin,R.anim.rightout);
  	    break;
	  	}
	  }
   
   //평점 표시
  void point_setting() {
   // Every score from 0.1 up to 5 renders the same way, one decimal in the default locale and the
   // rater count, e.g. 3.8 with 12 raters gives "3.8" and " (12명)"; exactly 0, anything below 0.1
   // or above 5 hides the score and shows the no-rating text.
   if(deck_score==5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=4.5 && deck_score<5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=4 && deck_score<4.5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=3.5 && deck_score<4) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=3 && deck_score<3.5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=2.5 && deck_score<3) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=2 && deck_score<2.5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=1.5 && deck_score<2) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=1 && deck_score<1.5) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score>=0.1 && deck_score<1) {
		PointScore.setText(String.format("%.1f", deck_score));
		PointScore.setVisibility(View.VISIBLE);
		PeopleCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
   } else if(deck_score==0) {
		PointScore.setVisibility(View.INVISIBLE);
		PeopleCount.setText("평가없음");
   } else {
		PointScore.setVisibility(View.INVISIBLE);
		PeopleCount.setText("평가없음");
   }
  }
  
   @Override
  	public void onResume() {
   	super.onResume();
   	
   	// Reloads when another screen set update_preview, but not while a task is already running.
   	if(update_preview && !task_ing) {
      aDeckInfoTask = new DeckInfoTask();
      aDeckInfoTask.execute();
   	}
   }
   
   @Override
   public void onClick(View v) {
   	// Taps are ignored while a task runs.
   	if(task_ing) return;
       switch(v.getId()) {
       case R.id.RelativeLayout_back:
       	// Back first leaves the info panel; only from the chapter list does it pop the tab's back
       	// stack.
       	if(InfoView_flag) {
       		InfoView_flag = false;
       		Change_View_mode();
       	} else {
       		((ActivityMainTab)getActivity()).BackStack();	   
       	}
       	
           break;
       case R.id.image_top_move:
       	listview_chapter_share.smoothScrollToPosition(0);
           break;
       case R.id.txt_Content:
       	InfoView_flag = true;
       	Change_View_mode();
           break;
       case R.id.txt_Content_more:
       	InfoView_flag = true;
       	Change_View_mode();
           break;
       case R.id.RelativeLayout_sort:
       	// Adding the deck needs a logged-in user and runs DeckDownloadTask only when the
       	// my_word_online_flag resource is 0; logged-out users get the two-button dialog with
       	// request code 4.
       	if(is_my_word_deck_no!=-99) {
       		Toast.makeText(getActivity(), "이미 내 단어장에 있습니다.", Toast.LENGTH_SHORT).show();
           } else { 
    	     if(AppConst.loginNo!=0) {
    	    	 if(!task_ing) {
    	    	   if(getResources().getInteger(R.integer.my_word_online_flag)==0) {	 
                   DeckDownloadTask newTask = new DeckDownloadTask();
                   newTask.execute();
    	    	   }
               }
    	     } else {
    		     Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class); 
    	       intent.putExtra("kind", 31);
    	       startActivityForResult(intent, 4);
    	     }
           }
           
           break;
           
       // Retry from the empty panel starts a new load.
       case R.id.txt_again_share_chapter:
       	if(!task_ing) {
	        aDeckInfoTask = new DeckInfoTask();
	        aDeckInfoTask.execute();
       	}
       	
       	break;
           
       case R.id.txt_reivew_more:
   			// Lifts the three-row cap in getCount, redraws the list and removes the footer that
   			// offered this.
   			review_all = true;	
   			
   			if(adapter_review!=null) {
   				adapter_review.notifyDataSetChanged();
   			}
   			
   			listview_review.removeFooterView(footer_review);
   			break;
              
       case R.id.txt_evaluation:
           // Logged-in users who have not rated yet get the evaluation dialog, whose result
           // returns to onActivityResult; users who rated get a toast, and logged-out users the
           // login prompt.
           if(AppConst.loginNo!=0) {
   	        if(my_review_score>0) {
   	          Toast.makeText(getActivity(), "이미 평가했습니다.", Toast.LENGTH_SHORT).show();
   	        } else {
                 Intent intent = new Intent(getActivity(), ActivityDialogEvaluation.class); 
   		         startActivityForResult(intent, 1);
   	        }
           } else {
       		    Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class); 
     	        intent.putExtra("kind", 31);
     	        startActivityForResult(intent, 4);
           }
           
           break;
       default:
           break;
       }
   }
   
   /**
    * Applies InfoView_flag: info mode whitens the title bar and shows the review panel over hidden
    * header texts; list mode restores them, keeping the description hidden if it was scrolled
    * past.
    */
   void Change_View_mode() {
		if(InfoView_flag) {
   		  RelativeLayout_title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
   		  back_activity.setBackgroundResource(R.drawable.title_close_on_off);
   			Title_preview.setVisibility(View.GONE);
   			LoginID.setVisibility(View.GONE);
   			txt_Content.setVisibility(View.GONE);
   			txt_Content_more.setVisibility(View.GONE);
   			
   			RelativeLayout_sort.setVisibility(View.GONE);
   			FrameLayout_review.setVisibility(View.VISIBLE);
   	  } else {
   		  RelativeLayout_title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
   		  back_activity.setBackgroundResource(R.drawable.back_white_on_off);
   		  Title_preview.setVisibility(View.VISIBLE);
   		  LoginID.setVisibility(View.VISIBLE);
   		  
   		  if(is_view_content) {
   				txt_Content.setVisibility(View.VISIBLE);
     		} else {
     			txt_Content.setVisibility(View.GONE);
     		}
   		  
   		  txt_Content_more.setVisibility(View.VISIBLE);
   		  
   		  RelativeLayout_sort.setVisibility(View.VISIBLE);
   		  FrameLayout_review.setVisibility(View.GONE);
   	  }
   }
   
   /**
    * Set by DeckInfoTask when the deck has a first speaker; chapter_info copies it into AppConst
    * to pick the audio or no-audio player.
    */
   boolean is_sound = false;
   //Download 버튼기능 AsyncTask
   class DeckDownloadTask extends AsyncTask<Void, Integer, Integer> {
     	/**
     	 * Downloads the full deck and writes it into the local word database; its Integer result
     	 * is a status code handled in onPostExecute.
     	 */
     	double now_count;
     	/**
     	 * Holds the server's message when the status is not success; shown for result code 3.
     	 */
     	String reason_fail = "";
       
       @Override
       protected void onPreExecute() {
       	// Set on the UI thread before the background work starts, so taps are blocked from this
       	// point on.
       	task_ing = true;
          try {
              if (pDialog != null && !pDialog.isShowing()) {
                  pDialog.show();   
              }
          } catch (IllegalArgumentException e) {
          } catch(Exception e) {
              
          }
          super.onPreExecute();
       }

       @Override
       protected Integer doInBackground(Void... params) {
           if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
				    FlurryAgent.logEvent("deck_download");
			    }
           
           // -99 means no network, checked before any request is built.
           if(!UtilsFunction.isNetworkAvailable()) { //네트워크 실패
         	return -99;	
           }

           ArrayList<String> col = new ArrayList<String>();
           ArrayList<Object> value = new ArrayList<Object>();
           
           // Request parameters go in two parallel lists: each value pairs with the column name at
           // the same index.
           value.add("deck_download2");
           col.add("action");
           
           value.add(Integer.toString(deck_no));
           col.add("deck_no");
           
           ArrayList<Object> result_info;
           JSONObject jsonObject = null;
           
           try { // 정상수신
               // If the request throws, jsonObject stays null and the generic exception handler
               // receives that null.
               jp = new AppJson("http://api.service.example/do.php", col, value, 3000, 5000);
               jsonObject = jp.getJSONObject();
               // Status "1" is success; any other status is turned into a code and a message by
               // network_status_0.
               if (jsonObject.getString("status").equals("1")) {
            	   JSONObject response = jsonObject.getJSONObject("response");
            	   JSONObject deck_info = response.getJSONObject("deck_info");
            	   
            	   // The speaker list is read but not kept; getJSONArray throws JSONException when
            	   // it is absent, which ends the task with the JSON error code.
            	   deck_info.getJSONArray("speaker_list"); //스피커 정보
            	   
            	   JSONArray jsonArray_chapter_list = deck_info.getJSONArray("chapter_list"); //챕터 정보
            	   JSONArray jsonArray_word_list = response.getJSONArray("word_list"); //단어 정보
            	   
            	   // The deck table is recreated and the deck inserted with the fields cached by
            	   // the last DeckInfoTask load, before chapters and words are written.
            	   MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
   			  		mMyWordDbManager.tbReCreate_if_exist("deck");
   				  	
   				  	HashMap<String, Object> deck_info_down = new HashMap<String, Object>();
   				  	
   				  	deck_info_down.put("deck_name", deck_name);
   				  	deck_info_down.put("deck_content", deck_content);
   				  	deck_info_down.put("deck_image_thumbnail_url", deck_image_thumbnail_url);
   				  	deck_info_down.put("deck_image_basic_url", deck_image_basic_url);
   				  	deck_info_down.put("deck_image_blur_url", deck_image_blur_url);
   				  	deck_info_down.put("chapter_no_select", chapter_no_select);
   				  	deck_info_down.put("speaker_no_all", speaker_no_all);
   				  	deck_info_down.put("speaker_no_select", speaker_no_select);
   				  	
   				  	deck_info_down.put("image_support", image_support);
   				  	
   				  	deck_info_down.put("group_no", group_no);
   				  	deck_info_down.put("download_no", download_no);
   				  	
   				  	deck_info_down.put("language1", language1);
   				  	deck_info_down.put("language2", language2);
   				  	
   				  	deck_info_down.put("create_type", create_type);
					
					// latest_study takes DateParser's current time at the moment of the download.
					deck_info_down.put("latest_study", DateParser.getCurrentTime_download_no_create());
					
					deck_info_down.put("new_deck", 1); //새 단어장 추가
					
   				  	// The returned local deck number links the chapter and word rows inserted
   				  	// next.
   				  	int tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info_down); //INSERT TABLE
   				  	
   				    //chapter
                   mMyWordDbManager.tbReCreate_if_exist("chapter");
                 int success_chapter = mMyWordDbManager.insertTransactionDataFromDB_sub("chapter", tmp_deck_no, jsonArray_chapter_list); 
                 // A chapter insert result other than 1 closes the database and returns that code,
                 // skipping the word and bookmark tables.
                 if(success_chapter!=1) {
                    mMyWordDbManager.close();
                   return success_chapter;
                 }
                   
                 //word
                   mMyWordDbManager.tbReCreate_if_exist("word");      
                 mMyWordDbManager.tbReCreate_if_exist("word_index");
                 mMyWordDbManager.tbReCreate_if_exist("bookmark");
                 mMyWordDbManager.tbReCreate_if_exist("bookmark_index");
                 // Word rows get the group, download number, local deck number and create type;
                 // this call's result becomes the task result, 1 meaning success.
                 int success_word = mMyWordDbManager.insertTransactionDataFromDB("word", group_no, download_no, tmp_deck_no, create_type, jsonArray_word_list);
                 mMyWordDbManager.close();
                 
                 return success_word;
               } else {
              	 result_info = UtilsFunction.network_status_0(jsonObject);  
              	 int fail_code = (Integer) result_info.get(0);
              	 reason_fail = (String) result_info.get(1);
                 return fail_code;
               }
           } 
           catch (JSONException e) {
         	// JSON and other exceptions are mapped to status codes by UtilsFunction helpers
         	// instead of propagating.
         	return UtilsFunction.http_json_exception(e.toString()); 
           }
           catch (Exception e) {
         	return UtilsFunction.http_exception(e.toString(), jsonObject); 
           }
       }

       @Override
       protected void onProgressUpdate(Integer... progress) {
       }

       @Override
       protected void onPostExecute(Integer result) {
           try {
               if (pDialog != null && pDialog.isShowing()) {
                   pDialog.dismiss();   
               }
           } catch (IllegalArgumentException e) {
           	//액티비티가 이미 사라지고 없는데 다이얼로그를 닫을 때...
           } catch(Exception e) {
               
           }
           
           // Cleared before the attachment check, so a detached fragment does not leave the flag
           // set.
           task_ing = false; 
           
           // Views are not touched once the fragment has left its activity.
           if( (getActivity() == null || !isAdded())) return;
           
           if(result!=null) {
               // 1 refreshes the screen, 3 shows the server's reason, 4 and 5 report database and
               // parse errors, 77 is passed over silently, -88 shows the connection message, -99
               // the network failure, and other codes go to result_error.
               if(result == 1 ) {
               	// The local copy is looked up again so the add button switches to the added state;
               	// the download count is bumped locally rather than fetched again.
               	is_my_word_deck_no = UtilsFunction.getMyWordDownLoad(null, download_no);
               	
               	is_download = 1;
               	deck_download_count++;
               	
               	ArrayList<FragmentMenuShare.PersonChapter> items_chapter = new ArrayList<FragmentMenuShare.PersonChapter>();
               	if(adapter_chapter!=null) {
               		items_chapter = adapter_chapter.getItemAll();
               	}
               	
                ArrayList<PersonReview> items_review = new ArrayList<PersonReview>();
               	if(adapter_review!=null) {
               		items_review = adapter_review.getItemAll();
               	}
               	
               	UISet(plist_speaker, items_chapter, items_review);
				
               	//내 단어장 --> 추가 버튼 변경을 위해서
				FragmentMenuMyWord.UpdateMenuMyWord = true;
				// The main tab activity is reached through its static context, and only when that
				// context is set.
				if(ActivityMainTab.mContext!=null) {
					((ActivityMainTab)ActivityMainTab.mContext).change_new(2, 1, 2, 2);
				}
				
				Toast.makeText(getActivity(), "내 단어장에 추가 완료. 내 단어장에서 확인하세요.", Toast.LENGTH_SHORT).show();
               } else if(result == 3) {
                 Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
               } else if(result == 4) {
                   Toast.makeText(getActivity(), "DB 생성 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
               } else if(result == 5) {
                   Toast.makeText(getActivity(), "데이터 파싱 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
               } else if(result != 77) {
                 if(result == -88) {
            	   ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
            	   int return_code = (Integer) http_result_data.get(0);
            	  String http_error_msg = (String) http_result_data.get(1);
            	  Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                 } else if(result == -99) {
                  Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                 } else {
            	  UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
                 }
               }
           } else { // result null
          	 UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
           }
           
           super.onPostExecute(result);
       }
   }
   
   /**
    * Posts the user's score, title and comment, then takes back the deck's refreshed review list
    * and rating totals.
    */
   class DeckWriteReviewTask extends AsyncTask<Void, Void, Integer> {
  	 String reason_fail = "";
  	 /**
  	  * Filled in the background and read in onPostExecute; each new task instance starts with an
  	  * empty list.
  	  */
  	 ArrayList<PersonReview> items_review = new ArrayList<PersonReview>();
      
      @Override
      protected void onPreExecute() {
     	task_ing = true;
         try {
             if (pDialog != null && !pDialog.isShowing()) {
                 pDialog.show();   
             }
         } catch (IllegalArgumentException e) {
         } catch(Exception e) {
             
         }
         super.onPreExecute();
      }
      
      @Override
      protected Integer doInBackground(Void... params) {
          if(!UtilsFunction.isNetworkAvailable()) { //네트워크 실패
        	return -99;	
          }

          ArrayList<String> col = new ArrayList<String>();
          ArrayList<Object> value = new ArrayList<Object>();
          
          value.add("write_review");
          col.add("action");
          
          value.add(Integer.toString(deck_no));
          col.add("deck_no");
          value.add(Integer.toString(evaluation_point));
          col.add("score");
          value.add(evaluation_title);
          col.add("title");
          value.add(evaluation_content);
          col.add("comment");
          
          ArrayList<Object> result_info;
          JSONObject jsonObject = null;
          
          try { // 정상수신
              jp = new AppJson("http://api.service.example/do.php", col, value, 3000, 5000);
              jsonObject = jp.getJSONObject();
              if (jsonObject.getString("status").equals("1")) {  
             	 JSONObject response = jsonObject.getJSONObject("response");
                 JSONArray jsonArray_review_list = response.getJSONArray("review_list");
                 
                 int total_count = jsonArray_review_list.length();

                 PersonReview p_review;
                 if(total_count!=0) {
                     for (int i = 0; i < total_count; i++) {
                         // user_no and score arrive as strings and are parsed, so a non-numeric
                         // value ends in the generic exception branch.
                         p_review = new PersonReview(Integer.parseInt(jsonArray_review_list.getJSONObject(i).getString("user_no")), jsonArray_review_list.getJSONObject(i).getString("user_name"), jsonArray_review_list.getJSONObject(i).getString("user_image_url"), jsonArray_review_list.getJSONObject(i).getString("title"), jsonArray_review_list.getJSONObject(i).getString("comment"), Integer.parseInt(jsonArray_review_list.getJSONObject(i).getString("score")), jsonArray_review_list.getJSONObject(i).getString("updated_at"));
                         items_review.add(p_review);
                     }
                 }

                 // Rating totals change only when present and non-null; they are written from the
                 // background thread and drawn by point_setting in onPostExecute.
                 if(!response.isNull("deck_score")) {
                		 deck_score = (float) Double.parseDouble(response.getString("deck_score"));
                 }
                 
                 if(!response.isNull("deck_score_member_count")) {
                   deck_score_member_count = Integer.parseInt(response.getString("deck_score_member_count"));
                 }
                 
                 // Records that this user has rated, which the rate button checks before opening
                 // the dialog again.
                 my_review_score = evaluation_point;
                 
                 return 1;
               } else {
              	 result_info = UtilsFunction.network_status_0(jsonObject);  
              	 int fail_code = (Integer) result_info.get(0);
              	 reason_fail = (String) result_info.get(1);
                 return fail_code;
               }
          } 
          catch (JSONException e) {
        	return UtilsFunction.http_json_exception(e.toString()); 
          }
          catch (Exception e) {
        	return UtilsFunction.http_exception(e.toString(), jsonObject); 
          }
      }
      
      @Override
      protected void onPostExecute(Integer result) {
          try {
              if (pDialog != null && pDialog.isShowing()) {
                  pDialog.dismiss();   
              }
          } catch (IllegalArgumentException e) {
          	//액티비티가 이미 사라지고 없는데 다이얼로그를 닫을 때...
          } catch(Exception e) {
              
          }
          
          task_ing = false; 
          if( (getActivity() == null || !isAdded())) return;
          
          if(result!=null) {
              if(result == 1 ) {
            	  // Mirrors the review part of UISet: footer once for more than three reviews,
            	  // empty text for none, and an adapter created or swapped depending on
            	  // is_set_adapter.
            	  if(items_review!=null&&items_review.size()!=0) {
                	  if(items_review.size() > 3) {
                		    if(listview_review.getFooterViewsCount()==0) {
                			    listview_review.addFooterView(footer_review, listview_review, false);
                		    }
                	  }
                	  
                	  txt_Empty_Review.setVisibility(View.GONE);
                    } else {
                    	txt_Empty_Review.setVisibility(View.VISIBLE);
                    }
                    
                    if(!is_set_adapter) {
	                      adapter_review = new PersonAdapterReview(getActivity(), items_review);
	                      listview_review.setAdapter(adapter_review);
	                      if(adapter_review!=null) {
	                        adapter_review.notifyDataSetChanged();
	                      }
                    } else {
	                    if(adapter_review!=null) {
	                    	adapter_review.updateItems(items_review);
	                    }
                    }
                    
                    if(review_member_click) {
                    	listview_review.setSelection(items_review.size());
                      	review_member_click = false;
                    }
                    
                    // The button text uses the score just submitted; point_setting redraws the
                    // deck rating from the refreshed totals.
                    txt_evaluation.setText(Integer.toString(evaluation_point)+"점으로 평가했습니다.");
                    point_setting();
            	  
                  Toast.makeText(getActivity(), "평가 했습니다.", Toast.LENGTH_SHORT).show();
              } else if(result == 3) {
                  Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
              } else if(result != 77) {
                if(result == -88) {
            	  ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
            	  int return_code = (Integer) http_result_data.get(0);
            	  String http_error_msg = (String) http_result_data.get(1);
            	  Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                } else if(result == -99) {
                 Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                } else {
            	  UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
                }
              }
          } else { // result null
         	 UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
          }
          
          super.onPostExecute(result);
      }
   }
   
   /**
    * Loads deck details, speakers, chapters and reviews; doInBackground returns a five-slot list
    * of code, reason, speakers, chapters and reviews, or null when cancelled.
    */
   class DeckInfoTask extends AsyncTask<Void, Void, ArrayList<Object>> {
       @Override
       protected void onPreExecute() {
       	task_ing = true;
          try {
              if (pDialog != null && !pDialog.isShowing()) {
                  pDialog.show();
              }
          } catch (IllegalArgumentException e) {
          } catch(Exception e) {
              
          }
          super.onPreExecute();
       }

       @Override
       protected ArrayList<Object> doInBackground(Void... params) {
         ArrayList<Object> result_data = new ArrayList<Object>();
      	 String reason_fail = "";
      	 ArrayList<FragmentMenuShare.PersonSpeaker> items_speaker = new ArrayList<FragmentMenuShare.PersonSpeaker>();
      	 ArrayList<FragmentMenuShare.PersonChapter> items_chapter = new ArrayList<FragmentMenuShare.PersonChapter>();
     	 ArrayList<PersonReview> items_review = new ArrayList<PersonReview>();
          
          // Without network the same five-slot shape comes back with code -99 and empty lists, so
          // onPostExecute unpacks every outcome the same way.
          if(!UtilsFunction.isNetworkAvailable()) { //네트워크 실패
          	result_data.add(-99);
          	result_data.add(reason_fail);
          	result_data.add(items_speaker);
          	result_data.add(items_chapter);
          	result_data.add(items_review);
          } else {
        	  // Looks up the local copy before the request; UISet later uses this value to pick
        	  // the add button's state.
        	  is_my_word_deck_no = UtilsFunction.getMyWordDownLoad(null, download_no);
     			if(AppConst.loginNo != 0) {
     				if(is_my_word_deck_no != -99) {   
     					
     				}
     			}
              
              ArrayList<String> col = new ArrayList<String>();
              ArrayList<Object> value = new ArrayList<Object>();
              
              value.add("deck_info2");
              col.add("action");
              
              value.add(Integer.toString(group_no));
              col.add("group_no");
              value.add(Integer.toString(deck_no));
              col.add("deck_no");
              // Asks the server for a page size of 100.
              value.add(Integer.toString(100));
              col.add("page_size");
              
              ArrayList<Object> result_info;
              JSONObject jsonObject = null;
              int result_code;
              
              try { // 정상수신
                jp = new AppJson("http://api.service.example/do.php", col, value, 3000, 4000);
            	jsonObject = jp.getJSONObject();
                if (jsonObject.getString("status").equals("1")) {
                	JSONObject response = jsonObject.getJSONObject("response");
                	JSONObject deck_info = response.getJSONObject("deck_info");
                	
                	// Deck fields are written straight onto the fragment from the background
                	// thread, so UISet, chapter_info and DeckDownloadTask read whatever the last
                	// load stored.
                	chapter_no_select = 0;
                	deck_name = deck_info.getString("deck_name");
                	deck_content = deck_info.getString("deck_description");
                	deck_image_thumbnail_url = deck_info.getString("deck_thumbnail_image_url");
                	// Both the basic and thumbnail URLs take deck_thumbnail_image_url, the header
                	// uses deck_image_url, and the second language is set to 0 on every load.
                	deck_image_basic_url = deck_info.getString("deck_thumbnail_image_url");
                	deck_image_blur_url = deck_info.getString("deck_image_url");
                	image_support = Integer.parseInt(deck_info.getString("image_support"));
                	
                	language1 = Integer.parseInt(deck_info.getString("deck_language1"));
                	language2 = 0;
                	
      				create_type = UtilsFunction.getCreateTypeDownLoad(false, deck_info.getString("deck_type"));
      				
                	deck_download_count = Integer.parseInt(deck_info.getString("deck_download_count"));
                	deck_score = (float) Double.parseDouble(deck_info.getString("deck_score"));
                	deck_score_member_count = Integer.parseInt(deck_info.getString("deck_score_member_count"));
                	
                	deck_chapter_count = Integer.parseInt(deck_info.getString("deck_chapter_count")); 
                	deck_word_count = Integer.parseInt(deck_info.getString("deck_word_count"));
                	
                	upload_user_name = deck_info.getString("upload_user_name");
                	
                	is_download = Integer.parseInt(deck_info.getString("is_download"));
                	my_review_score = Integer.parseInt(deck_info.getString("my_review_score")); 
                	
                	JSONArray jsonArray_speaker_list = deck_info.getJSONArray("speaker_list"); //스피커 정보
                	int user_no;
                	// Speaker values are reset before the loop, so a deck with no speakers leaves
                	// an empty string and 0.
                	speaker_no_all = "";
                	speaker_no_select = 0;
                	
                	int total_count = jsonArray_speaker_list.length();
            	    if(total_count!=0) {
                        for (int i = 0; i < total_count; i++) {
                        FragmentMenuShare.PersonSpeaker p_speaker;
                    		
                    	user_no = Integer.parseInt(jsonArray_speaker_list.getJSONObject(i).getString("user_no"));
                    	p_speaker = new FragmentMenuShare.PersonSpeaker(user_no, jsonArray_speaker_list.getJSONObject(i).getString("user_name"), jsonArray_speaker_list.getJSONObject(i).getString("user_image_url"));
                    	items_speaker.add(p_speaker);

                    	if(speaker_no_all.length()==0) {
                    	  speaker_no_all = Integer.toString(user_no);
                    	} else {
                    	  speaker_no_all = speaker_no_all + "," + Integer.toString(user_no);
                    	}
                      }
                    
                      speaker_no_select = items_speaker.get(0).user_no;
            	    }
            	    
        		  // Audio counts as available exactly when a first speaker exists, i.e.
        		  // speaker_no_select is nonzero.
        		  if(speaker_no_select!=0) {
        			  is_sound = true;
        		  } else {
        			  is_sound = false;
        		  }
                	
                	JSONArray jsonArray_chapter_list = deck_info.getJSONArray("chapter_list"); //챕터 정보
                	
                	total_count = jsonArray_chapter_list.length();
                	
                	FragmentMenuShare.PersonChapter p_chapter;
                	  // Static lists in ActivityQuiz and ActivityPlay are cleared and refilled in
                	  // chapter order, so index i in each matches chapter i of items_chapter.
                	  ActivityQuiz.chapter_no_all.clear();
                	  ActivityQuiz.chapter_right_count.clear();
                	  ActivityQuiz.chapter_word_count.clear();
                	  
                	  ActivityPlay.chapter_name_all.clear();
                	  
                    int chapter_no;
                    String chapter_name;
                    int word_count;
                    int right_count;
                    
                	 if(total_count!=0) {
                        for (int i = 0; i < total_count; i++) {
                            chapter_no = Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("chapter_no"));
                        	chapter_name = jsonArray_chapter_list.getJSONObject(i).getString("chapter_name");
                            word_count = Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("word_count"));
                            right_count = Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("right_count"));
                            
                        	  // open arrives as a string and is parsed like the counts; row
                        	  // rendering treats 0 as locked.
                        	  p_chapter = new FragmentMenuShare.PersonChapter(chapter_no, chapter_name, word_count, right_count, Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("open")));
                        	  items_chapter.add(p_chapter);
                        	  
                        	  ActivityQuiz.chapter_no_all.add(chapter_no);
                              ActivityQuiz.chapter_word_count.add(word_count);
                              ActivityQuiz.chapter_right_count.add(right_count);
                              
                              ActivityPlay.chapter_name_all.add(chapter_name);
                        }
                    }
                	
                	JSONArray jsonArray_review_list = deck_info.getJSONArray("review_list"); //리뷰 정보
                    
                    PersonReview p_review;
                    
                	 total_count = jsonArray_review_list.length();

                    for (int i = 0; i < total_count; i++) {
                        p_review = new PersonReview(Integer.parseInt(jsonArray_review_list.getJSONObject(i).getString("user_no")),jsonArray_review_list.getJSONObject(i).getString("user_name"), jsonArray_review_list.getJSONObject(i).getString("user_image_url"), jsonArray_review_list.getJSONObject(i).getString("title"), jsonArray_review_list.getJSONObject(i).getString("comment"), Integer.parseInt(jsonArray_review_list.getJSONObject(i).getString("score")), jsonArray_review_list.getJSONObject(i).getString("updated_at"));
                        items_review.add(p_review);
                    }
                    
                    // Code 1 is reached only after every field and list has parsed without an
                    // exception.
                    result_code = 1;
                } else {
                	// A non-success status yields a code and a message from network_status_0; code
                	// 3 later shows that message in the empty panel.
                	result_info = UtilsFunction.network_status_0(jsonObject);  
                	result_code = (Integer) result_info.get(0);
                	reason_fail = (String) result_info.get(1);
                }
              } 
              catch (JSONException e) {
              	result_code = UtilsFunction.http_json_exception(e.toString());
              }
              catch (Exception e) {
              	result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
              }
              
              result_data.add(result_code);
              result_data.add(reason_fail);
              result_data.add(items_speaker);
              result_data.add(items_chapter);
              result_data.add(items_review);
              
              // A cancelled run returns null, and AsyncTask then calls onCancelled instead of
              // onPostExecute.
              if(isCancelled()) { //취소된 경우 결과를 버린다
            	  result_data = null;
              }
          }
          
          return result_data;
       }
       
       @SuppressWarnings("unchecked")
       @Override
       protected void onPostExecute(ArrayList<Object> result_data) {
           try {
               if (pDialog != null && pDialog.isShowing()) {
                   pDialog.dismiss();
               }
           } catch (IllegalArgumentException e) {
           	//액티비티가 이미 사라지고 없는데 다이얼로그를 닫을 때...
           } catch(Exception e) {
               
           }
           
           // Views are touched only while attached; the flags below are reset in either case.
           if(getActivity() != null && isAdded()) {
           if(result_data!=null) {
           int result_code;
           result_code = (Integer) result_data.get(0);
           String reason_fail = (String) result_data.get(1);
           ArrayList<FragmentMenuShare.PersonSpeaker> items_speaker = (ArrayList<FragmentMenuShare.PersonSpeaker>) result_data.get(2);
           ArrayList<FragmentMenuShare.PersonChapter> items_chapter = (ArrayList<FragmentMenuShare.PersonChapter>) result_data.get(3);
           ArrayList<PersonReview> items_review = (ArrayList<PersonReview>) result_data.get(4);
           
           // Any code other than 1 shows the empty panel, whose text is then set per code: 3 the
           // server's reason, -88 the connection message, -99 the network failure; 77 opens the
           // update dialog instead.
           if (result_code==1) {
       		loading_success(true);
           } else {
       		loading_success(false);
           }

           if (result_code==1) {
         	  UISet(items_speaker, items_chapter, items_review);
           } else if(result_code == 3) {
           		txt_empty_share_chapter.setText(reason_fail);
      	        } else if(result_code == 77) {
                      Intent intent = new Intent(getActivity(), ActivityDialogUpdate.class); 
            		  startActivity(intent);
      	        }  else if(result_code == -88) {
             	   ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
             	   int return_code = (Integer) http_result_data.get(0);
             	  String http_error_msg = (String) http_result_data.get(1);
             	 txt_empty_share_chapter.setText(http_error_msg);
                 }  else if(result_code == -99) {
                	 txt_empty_share_chapter.setText(getResources().getString(R.string.info_network_connect_fail));
               } else {
             	  // The raw code is toasted only when the debug_check_flag resource is 1; it is
             	  // reported through result_error either way.
             	  if(getResources().getInteger(R.integer.debug_check_flag)==1) {
          		     Toast.makeText(getActivity(), "챕터 result_code - " + Integer.toString(result_code), Toast.LENGTH_SHORT).show();
          	    }
             	  
             	  UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
               }
           } else { // result null
         	if(getResources().getInteger(R.integer.debug_check_flag)==1) {
     		     Toast.makeText(getActivity(), "챕터 result_code - null", Toast.LENGTH_SHORT).show();
     	    }
        	  
        	UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
           }
           }
           
           // Cleared even when detached, so later taps and reloads are not blocked; update_preview
           // is consumed by this load.
           task_ing = false;
           update_preview = false;
           
           super.onPostExecute(result_data);
       }
       
       @Override
       protected void onCancelled(ArrayList<Object> result_data) {
       	super.onCancelled(result_data);
       	
       	task_ing = false; 
           if( (getActivity() == null || !isAdded())) return;
          
       	txt_empty_share_chapter.setText(getResources().getString(R.string.info_loading_cancel));
       	loading_success(false);
       }
   }
}
