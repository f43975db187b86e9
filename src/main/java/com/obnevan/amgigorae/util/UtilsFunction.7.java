package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.model.Deck.PlayWord;
import com.obnevan.amgigorae.service.ScreenService;
import com.obnevan.amgigorae.service.ScreenServiceStartUnderOreo;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.storybook.ActivityStoryBookPage;
import com.obnevan.amgigorae.storybook.FragmentStoryBook;
import com.flurry.android.FlurryAgent;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UtilsFunction {
	/**
	 * Elements are cast to PlayWord, so any other element type throws ClassCastException.
	 */
	public static class idComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getId() ;
			secondValue = ((PlayWord)second).getId();

			// Uses explicit comparisons rather than subtraction, so extreme ids cannot overflow
			// into the wrong sign.
			if ( firstValue < secondValue)
				return -1;
			else  if ( firstValue > secondValue) 
				return 1;
			else
				return 0;
		}
	}
	
	public static class idReverseComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getId() ;
			secondValue = ((PlayWord)second).getId();


			if ( firstValue < secondValue)
				return 1;
			else  if ( firstValue > secondValue) 
				return -1;
			else
				return 0;
		}
	}
	
	public static class nameComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			String firstValue ;
			String secondValue;
			
			firstValue = ((PlayWord)first).getWordName() ;
			secondValue = ((PlayWord)second).getWordName();

			// The comparison ignores case, and a null word name throws NullPointerException.
			return firstValue.compareToIgnoreCase(secondValue);
		}
	}
	
	public static class nameReverseComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			String firstValue ;
			String secondValue;
			
			firstValue = ((PlayWord)first).getWordName() ;
			secondValue = ((PlayWord)second).getWordName();

			return secondValue.compareToIgnoreCase(firstValue);
		}
	}
	
	public static class isRightComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getIsRight() ;
			secondValue = ((PlayWord)second).getIsRight();

			if ( firstValue < secondValue)
				return 1;
			else  if ( firstValue > secondValue) 
				return -1;
			else
				return 0;
		}
	}
	
	public static class noRightComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getIsRight() ;
			secondValue = ((PlayWord)second).getIsRight();

			if ( firstValue < secondValue)
				return -1;
			else  if ( firstValue > secondValue) 
				return 1;
			else
				return 0;
		}
	}
	
	public static class isBookMarkComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getBookmark() ;
			secondValue = ((PlayWord)second).getBookmark();

			if ( firstValue < secondValue)
				return 1;
			else  if ( firstValue > secondValue) 
				return -1;
			else
				return 0;
		}
	}
	
	public static class noBookMarkComparator implements Comparator<Object> {
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getBookmark() ;
			secondValue = ((PlayWord)second).getBookmark();

			if ( firstValue < secondValue)
				return -1;
			else  if ( firstValue > secondValue) 
				return 1;
			else
				return 0;
		}
	}
	
	/**
	 * Formats a duration as days, hours and minutes in Korean units, leaving out zero hours or
	 * minutes once a larger unit is present. Example: 1,500 minutes is 25 hours, so 1 day, 1 hour
	 * and 0 minutes, printed "1일 1시간".
	 */
	public static String timeCal(long nMSec)
	{
        // Milliseconds are cut to whole seconds, and then any part of a minute rounds up. Example:
        // 61,000 ms is 61 s, and ceil(61/60) = 2 gives "2분"; 0 ms gives "0분".
        int iSec=(int)(nMSec/1000);
        int iMin = (int) Math.ceil(iSec / 60d);
        int iMinRed = iMin % 60;
        int iHour = iMin / 60;
        String iHourRed = "";
        String iMinFinal = "";
        int iDay = 0;
        String iDayText = "";

        if (iHour != 0) {
            if (iHour >= 24) {
                iDay = iHour / 24;
                iHour = iHour % 24;
                iHourRed = Integer.toString(iHour);
                iDayText = Integer.toString(iDay);

            } else {
                iHourRed = Integer.toString(iHour);
            }
        }


        if (iDay == 0) {
            if (iHour == 0) {
                iMinFinal = Integer.toString(iMinRed) + "분";
            } else {
                if (iMinRed == 0) {
                    iMinFinal = iHourRed + "시간";
                } else {
                    iMinFinal = iHourRed + "시간 " + Integer.toString(iMinRed) + "분";
                }
            }
        } else {
            if (iHour == 0) {
                if (iMinRed == 0) {
                    iMinFinal = iDayText + "일";
                } else {
                    iMinFinal = iDayText + "일 " + Integer.toString(iMinRed) + "분";
                }
            } else {
                if (iMinRed == 0) {
                    iMinFinal = iDayText + "일 " + iHourRed + "시간";
                } else {
                    iMinFinal = iDayText+ "일 " + iHourRed + "시간 " + Integer.toString(iMinRed) + "분";
                }
            }
        }

		return iMinFinal;
	}
	
   public static boolean getIsEllipsis(Layout layout) {
         boolean ret = false;
                
         if (layout != null) {
                int lines = layout.getLineCount();
                // Only the last line is checked, and a null layout or one with no lines gives
                // false.
                if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
                       ret = true;
         }
         
         return ret;
 }
   
   public static void flurryEvent(String m_flurry_event) {
   	// Analytics failures are swallowed so they never reach the caller.
   	try {
   		FlurryAgent.logEvent(m_flurry_event);
    	}
    	catch (Exception e) {}
   }
   
   
   public static void firebaseEvent(String event, String type, String text) {
	   try {
           FirebaseAnalytics mFirebaseAnalytics = MyMultiDexApp.getFireBaseAnalytics();

           Bundle params = new Bundle();
           params.putString(type, text);
           // Skipped when the analytics instance is not available. The event goes out with one
           // parameter, text under the key type.
           if( mFirebaseAnalytics != null)
        	   mFirebaseAnalytics.logEvent(event, params);
       } catch(Exception e) {
       }
   }
   
   public static void firebaseScreen(Activity activity, String screenName) {
	   try {
           FirebaseAnalytics mFirebaseAnalytics = MyMultiDexApp.getFireBaseAnalytics();

           if( mFirebaseAnalytics != null)
        	   mFirebaseAnalytics.setCurrentScreen(activity,screenName,null);
       } catch(Exception e) {
       }
   }
   
   
   public static HashMap<String, Integer> getDisplay(Context context) 
   {
   	if (context == null ) 
   		context = MyMultiDexApp.getAppContext();
   	  HashMap<String, Integer> hmResult = new HashMap<String, Integer>();
   	  DisplayMetrics displaymetrics;
        
        
      try {
        displaymetrics = context.getResources().getDisplayMetrics();
        hmResult.put("width", displaymetrics.widthPixels);
        hmResult.put("height", displaymetrics.heightPixels);
      } catch (Exception e) {
          // This fallback applies when the display metrics cannot be read, so callers always get
          // both keys.
          hmResult.put("width", 1080);
          hmResult.put("height", 1920);
      }
        return hmResult;
   }
   
   /**
    * Integer division truncates, so 1080 gives 9720 / 16 = 607.
    */
   public static int getHeightRatio16to9(int width) 
   {
     int height = width * 9 / 16;
   	 return height;
   }
   
   /**
    * 1080 gives 17280 / 9 = 1920.
    */
   public static int getHeightRatio9to16(int width) 
   {
     int height = width * 16 / 9;
   	 return height;
   }
   
   /**
    * Card image size comes from the display height minus a padding of 273 passed through
    * getPixels, minus the status bar height. Landscape uses that whole height and does not
    * subtract the soft-key height. Portrait also subtracts the soft-key height and keeps 42% of
    * the rest. Width is always height * 1.125, e.g. 420 gives 472. Nothing clamps the result, so a
    * small display can give zero or negative sizes.
    */
   public static HashMap<String, Integer> getCardImageSize(Context context, boolean landscape) 
   {
   	if (context == null ) 
   		context = MyMultiDexApp.getAppContext();
   	  HashMap<String, Integer> hmResult = new HashMap<String, Integer>();
   	int screenheight;
   	float card_height_ratio;
   	int width, height;
   	
   	float minus_padding_card_h = 273;
   	
   	// Falls back to getNavigationBarHeight only when this returns 0.
   	int softkey_h = getSoftbuttonsbarHeight(context);
           
        if (softkey_h == 0) {
        	softkey_h = getNavigationBarHeight(context);
        }
        
        if (landscape == true) {
        	minus_padding_card_h = 273;
        	
        	screenheight = getDisplay(context).get("height") - getPixels(context, minus_padding_card_h) - getStatusBarHeight(context);
			height = screenheight;
        }
        else {
        	
        	card_height_ratio = 4.2f;
        	screenheight = getDisplay(context).get("height") - getPixels(context, minus_padding_card_h) - getStatusBarHeight(context) - softkey_h;
			height = (int) (screenheight * card_height_ratio / 10);
        }
        
        width = (int) (height * 1.125f);
        
        hmResult.put("width", width);
        hmResult.put("height", height);
        
        return hmResult;
   }
   
   
   
   public static String getNumberFormat(int get_number) {
       // Uses the default locale's grouping, so 12345 may read "12,345" or use another separator.
       String getNumFormat = NumberFormat.getInstance().format(get_number);
       return getNumFormat;
   }
   
   /**
    * A null input throws NullPointerException.
    */
   public static String removeHtml(String str) {
   	String result;
   	
   	// Each removed tag becomes a space, so words on either side do not run together.
   	result = str.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
   	result = result.replaceAll("<(.*?)\\\n", " ");//Must do this to remove tags that are not closed correctly  	
   	result = result.replaceFirst("(.*?)\\>", " ");//Removes everything up to the first remaining closing bracket  	
   	// Both entities become a space, and "&amp;" does not turn back into "&".
   	result = result.replaceAll("&nbsp;"," ");
   	result = result.replaceAll("&amp;"," ");

	return result;
   }
   
   public static String replaceDbString(String str) {
   	// Doubles single quotes for an SQL string literal, so "it's" becomes "it''s". Applying it
   	// twice doubles them again, so call it once per value.
   	return str.replace("'", "''");
   }


   
	public static HashMap<String, String> getTimePush(){
		long mNow = System.currentTimeMillis();
		Date mReDate = new Date(mNow);
		// "aa" is the AM/PM marker in the default locale.
		SimpleDateFormat mFormat2 = new SimpleDateFormat("aa");
		SimpleDateFormat mFormat3 = new SimpleDateFormat("hh");
		SimpleDateFormat mFormat4 = new SimpleDateFormat("mm");
		String hour = mFormat3.format(mReDate);
		// "hh" gives 01 to 12, and the leading zero is dropped below 10. So "09" becomes "9",
		// while "10" to "12" stay as they are. Minutes keep their leading zero, e.g. "05".
		if (Integer.parseInt(hour) < 10) {
			hour = hour.replaceFirst("0", "");
		}
		String min = mFormat4.format(mReDate);
		
		HashMap<String, String> hmResult = new HashMap<String, String>();
		
		hmResult.put("now_12", mFormat2.format(mReDate));
		hmResult.put("hour", hour);
		hmResult.put("min", min);
		
		return hmResult;
	}
	
	/**
	 * Uses the same keys and formats as getTimePush, for the given time instead of now.
	 */
	public static HashMap<String, String> getTimeCal(long mTime){
		
		Date mReDate = new Date(mTime);
		SimpleDateFormat mFormat2 = new SimpleDateFormat("aa");
		SimpleDateFormat mFormat = new SimpleDateFormat("dd");
		SimpleDateFormat mFormat3 = new SimpleDateFormat("hh");
		SimpleDateFormat mFormat4 = new SimpleDateFormat("mm");
		String hour = mFormat3.format(mReDate);
		if (Integer.parseInt(hour) < 10) {
			hour = hour.replaceFirst("0", "");
		}
		String min = mFormat4.format(mReDate);
		
		HashMap<String, String> hmResult = new HashMap<String, String>();
		hmResult.put("now_12", mFormat2.format(mReDate));
		hmResult.put("hour", hour);
		hmResult.put("min", min);
		
		return hmResult;
	}
	
	/**
	 * type 0 stops the service, 2 sets the restart flag and then stops it, and 1 starts it. Other
	 * values do nothing. Stopping only happens while the running flag is set, and all exceptions
	 * are swallowed.
	 */
	public static void screenServiceAction(Context context, int type) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
		try {
			if (type == 0 || type == 2) {
				if (ScreenService.sServiceIng) {
					if (type == 2) {
						ScreenService.sRestartService = true;
					}
					Intent screen_service_intent = new Intent(context,ScreenService.class);
					context.stopService(screen_service_intent);
				}
			}
			else if (type == 1) {
				startScreenService(context);
			}
		} catch(Exception e) {}
	}
	
	public static void startScreenService(Context context) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
		try {
			// Does nothing while the static flag says the service is running, so repeated calls do
			// not start it twice.
			if (ScreenService.sServiceIng == false) {
				
				// From API 26 a service started this way must call startForeground soon after, or
				// the system raises an error. Older versions start a different service class
				// instead.
				if (Build.VERSION.SDK_INT >= 26) {
					context.startForegroundService(new Intent(context, ScreenService.class));
				} else {
					Intent screen_service_intent = new Intent(context, ScreenServiceStartUnderOreo.class);
					context.startService(screen_service_intent);
				}
			}
		} catch(Exception e) {}
	}
	
	/**
	 * Re-arms the screen service and alarms from saved settings. Each preference file is read on
	 * its own, and a missing key counts as false.
	 */
	public static void restartSystem(Context context) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
		
		SharedPreferences sp;
		
		startRemindAlarm(context, false);

		sp = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("NO_PLAYING_SCREEN", false) == true) {
	    	int iTime = sp.getInt("NO_PLAYING_SCREEN_TIME", -99);
	    	int iMin;
	    	
			SharedPreferences.Editor editor = sp.edit();

	    	long systemTime = System.currentTimeMillis();
			
	    	// -99 is the default when no time was ever saved, and the last-shown time then becomes
	    	// 0.
	    	if (iTime == -99) {
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", 0);
			}
			else if (iTime == 1440) {
			
				// For 1440 the last-shown time is set 1380 minutes (23 hours) back. That is 1380 *
				// 60 * 1000 = 82,800,000 ms, which still fits in int arithmetic.
				iMin = iTime - 60;
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", systemTime-iMin*60*1000);
			}
			else {
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", systemTime); 
			}
			// commit writes synchronously, so the value is stored before the screen service is
			// started below.
			editor.commit();
			
	    	screenServiceAction(context, 1);
	    }
	    
	    sp = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("PUSH_QUIZ", false) == true) {
    		pushAlarmStart(context, true, 1);
	    }
	    
	    sp = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("SPEAK_PUSH_QUIZ", false) == true) {
    		pushAlarmStart(context, true, 7);
	    }
	    
	    sp = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("SPEAK_PUSH_STUDY", false) == true) {
    		pushAlarmStart(context, true, 6);
	    }

        sp = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE);

        if (sp.getBoolean("ALARM", false) == true) {

            alarmStart(context);
        }

        // These two run on every call, whatever the saved settings.
        hardPushAlarmStart(context);

        lectureLastPushAlarmStart(context);
		
	}
	
    /**
     * Returns false as soon as any foreground process lists this package, and true when none does.
     */
    public static boolean isBackgroundRunning(Context context) {
    	try {
            if (context == null ) 
    	   		context = MyMultiDexApp.getAppContext();
    		 ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    		 List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    		 // getRunningAppProcesses may return null. The loop then throws, and the catch reports
    		 // false, the same as being in the foreground.
    		 for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
    		        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
    		            for(String activeProcess : appProcess.pkgList) {
    		                if (activeProcess.equals(context.getPackageName())) {
    		                    return false;
    		                }
    		            }
    		        }
    		    }
    		 return true;
    	} catch(Exception e) {
    		return false;
    	}
    }
    
    
    /**
     * Sorts or shuffles the list in place. The codes are 0 id ascending, 1 id descending, 2
     * random, 3 name A-Z, 4 name Z-A, 5 higher isRight first, 6 lower isRight first, 7 higher
     * bookmark first and 8 lower bookmark first. Any other value falls back to id ascending.
     * Collections.sort is stable, so words with equal keys keep their previous order.
     */
    public static void changeWordOrder(int mOrderType, ArrayList<PlayWord> mPlayWord) {
    	if (mOrderType == 0) { 
  			Collections.sort(mPlayWord, new idComparator());
      	}
  	  	else if (mOrderType == 1) { 
  			Collections.sort(mPlayWord, new idReverseComparator());
      	}
  	  	else if (mOrderType == 2) { 
  	  		Collections.shuffle(mPlayWord); 
  	    }
  		else if (mOrderType == 3 ) { 
  			Collections.sort(mPlayWord, new nameComparator()); //abcd
  		}
  		else if (mOrderType == 4) { 
  			Collections.sort(mPlayWord, new nameReverseComparator()); //dbca
  		}
  		else if (mOrderType == 5) { 
  			Collections.sort(mPlayWord, new isRightComparator());
  		}
  		else if (mOrderType == 6) { 
  			Collections.sort(mPlayWord, new noRightComparator());
  		}
  		else if (mOrderType == 7) { 
  			Collections.sort(mPlayWord, new isBookMarkComparator());
  		}
  		else if (mOrderType == 8) { 
  			Collections.sort(mPlayWord, new noBookMarkComparator());
  		}
  		else {
  			Collections.sort(mPlayWord, new idComparator());
  		}
   }
    
    public static MediaSource buildMediaSource(Context context, Uri uri, String overrideExtension) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
    	  // A fresh bandwidth meter is made per call, so estimates are not shared between sources.
    	  DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    	  DefaultDataSourceFactory mediaDataSourceFactory =
    		          new DefaultDataSourceFactory(context, Util.getUserAgent(context, "amgigorae"), BANDWIDTH_METER);
    		  // An override extension gets a leading dot so it is read like a file name, e.g.
    		  // "m3u8" becomes ".m3u8". Without one, the last path segment of the URI decides the
    		  // type.
    		  int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." + overrideExtension
    		        : uri.getLastPathSegment());
    		  switch (type) {
    		    case 0: // DASH
    		      return new DashMediaSource.Factory(mediaDataSourceFactory)
    		          .setManifestParser(new FilteringManifestParser<>(new DashManifestParser(), null))
    		          .createMediaSource(uri);
    		    case 1: // SmoothStreaming
    		      return new SsMediaSource.Factory(mediaDataSourceFactory)
    		          .setManifestParser(new FilteringManifestParser<>(new SsManifestParser(), null))
    		          .createMediaSource(uri);
    		    case 2: // HLS
    		      return new HlsMediaSource.Factory(mediaDataSourceFactory)
    		          .setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory()).createMediaSource(uri);
    		    // Only code 4 is built as a plain progressive source, and every code not listed
    		    // throws.
    		    case 4: // other (progressive)
    		      return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
    		    default: {
    		      throw new IllegalStateException("Unsupported type: " + type);
    		    }
    		  }
    	
    }


    public static void sendKakaoTalkLink(Context context, String title, String description, String image_url, final String btn_text, String link_url, int width, int height) {
        if (context == null ) 
            context = MyMultiDexApp.getAppContext();
        FeedTemplate params;
        // A width of 0 means no image size is sent, and height is only used together with a
        // nonzero width.
        if (width == 0) {
            params = FeedTemplate
                    .newBuilder(ContentObject.newBuilder(title,
                            image_url,
                            LinkObject.newBuilder().setWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                                    .setMobileWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                                    .build())
                            .setDescrption(description)
                            .build())
                    .addButton(new ButtonObject(btn_text, LinkObject.newBuilder().setWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                            .setMobileWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                            .setAndroidExecutionParams(link_url)
                            .setIosExecutionParams(link_url)
                            .build()))
                    .build();
        }
        else {
            params = FeedTemplate
                    .newBuilder(ContentObject.newBuilder(title,
                            image_url,
                            LinkObject.newBuilder().setWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                                    .setMobileWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                                    .build())
                            .setImageWidth(width)
                            .setImageHeight(height)
                            .setDescrption(description)
                            .build())
                    .addButton(new ButtonObject(btn_text, LinkObject.newBuilder().setWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                            .setMobileWebUrl("https://www.wordcards.example/m/?s=event&p=amgi")
                            .setAndroidExecutionParams(link_url)
                            .setIosExecutionParams(link_url)
                            .build()))
                    .build();
        }

        // Both callbacks are empty, so the outcome of sending is ignored.
        KakaoLinkService.getInstance().sendDefault(context, params, new ResponseCallback<KakaoLinkResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
            }

            @Override
            public void onSuccess(KakaoLinkResponse result) {
            }
        });
    }

    /**
     * weight is in tenths of the chosen length. For "width" or "left", the display width first
     * loses 7.5%: 1080 - 81 = 999, and weight 5 then gives 999 * 5 / 10 = 499. "height" or "top"
     * use display height plus soft-button height, less 12%, and any other type uses that sum
     * unreduced. A null type throws.
     */
    public static int getWeight(Context context, String type, float weight) {
        float ret_width = 0;
        if (type.equals("left") || type.equals("width")) {
            ret_width = (Integer) getDisplay(context).get("width");
            ret_width = ret_width - (int) (ret_width * 0.75 / 10);
        }
        else if (type.equals("top") || type.equals("height")) {
            ret_width = (Integer) getDisplay(context).get("height") + getSoftbuttonsbarHeight(context);

            ret_width = ret_width - (int) (ret_width * 1.2 / 10);
        }
        else {
            ret_width = (Integer) getDisplay(context).get("height") + getSoftbuttonsbarHeight(context);
        }

        ret_width = (int) (ret_width * weight / 10);

        return (int) ret_width;
    }

    /**
     * Unlike the other helpers, a null context is not replaced here and would throw.
     */
    public static void goProductDetail(Context context, String pno) {
	    firebaseEvent("tab_my_class_deal","list_click","tab_my_class_deal");
        Intent intent = new Intent(context, ActivitySpecialProductDetail.class);
        intent.putExtra("pno", pno);
        context.startActivity(intent);
    }

    public static void setDbLastBook(Context context, int category_no, int sno) {
        if (context == null )
            context = MyMultiDexApp.getAppContext();

        MyWordDb mDB = new MyWordDb(context);
        HashMap<String, String> hmInsert = new HashMap<String, String>();
        hmInsert.put("category_no", Integer.toString(category_no));
        hmInsert.put("sno", Integer.toString(sno));

        mDB.tbReCreate_if_exist("story_book_select");
        mDB.insertStoryBookSelect("story_book_select", hmInsert);
        mDB.close();
    }

    public static void goStoryBookPage(Context context, int sno, int category_no, int audio_type, int select_level, boolean is_display_off) {
        if (context == null )
            context = MyMultiDexApp.getAppContext();

        // The selection is written to the database before the page activity starts.
        setDbLastBook(context, category_no, sno);

        if (category_no == 1)
            FragmentStoryBook.mBookLastSno = Integer.toString(sno);

        Intent intent = new Intent(context, ActivityStoryBookPage.class);
        intent.putExtra("sno", sno);
        intent.putExtra("category_no", category_no);
        intent.putExtra("audio_type", audio_type);
        intent.putExtra("select_level", select_level);
        intent.putExtra("is_display_off", is_display_off);
        context.startActivity(intent);
    }

    /**
     * Counts '#' characters only: "#a#b" gives 2, an empty string gives 0, and null throws.
     */
    public static int getTagIgnoreCount(String tag) {
        int letterCount = 0;
        int index, len;
        char ch;

        len = tag.length();

        for (index=0; index<len; index++) {
             ch = tag.charAt(index);
             if (ch=='#') {
                 letterCount++;
             }
         }

        return letterCount;
    }

    /**
     * 1 means only the 4x1 widget is set, 2 only the 4x2, and 3 both. 0 means neither is set or
     * reading failed.
     */
    public static int widgetSettingConfirm(Context context) {
	    int result = 0;
        try {
            SharedPreferences sp;
            context = context == null ? MyMultiDexApp.getAppContext() : context;

            sp = context.getSharedPreferences("APP_WIDGET_PREF", Activity.MODE_PRIVATE);

            boolean iWidget_1 = sp.getBoolean("WIDGET_4X1", false);
            boolean iWidget_2 = sp.getBoolean("WIDGET_4X2", false);

            if (iWidget_1 == true && iWidget_2 == true)
                result = 3;
            else if (iWidget_1 == true)
                result = 1;
            else if (iWidget_2 == true)
                result = 2;
        } catch(Exception e){}
        return result;
    }

}
