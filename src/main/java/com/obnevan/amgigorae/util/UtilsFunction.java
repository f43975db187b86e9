package com.obnevan.amgigorae.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.db.MyWordDb;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.login.LoginManager;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.nhn.android.naverlogin.OAuthLogin;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverAlarm;
import com.obnevan.amgigorae.coupon.ActivityMyCoupon;
import com.obnevan.amgigorae.deckShare.ActivityDeckCoupon;
import com.obnevan.amgigorae.deckShare.ActivityDeckReview;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck.PlayWord;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.service.ScreenService;
import com.obnevan.amgigorae.service.ScreenServiceStartUnderOreo;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.ActivitySpeakUserQuizAnalysis;
import com.obnevan.amgigorae.speakMode.FragmentSpeakMode;
import com.obnevan.amgigorae.speakMode.FragmentSpeakSubTopic;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.specialContent.ActivitySpecialPurchase;
import com.obnevan.amgigorae.storybook.ActivityStoryBookPage;
import com.obnevan.amgigorae.storybook.FragmentStoryBook;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.widget.Widget4x1;
import com.obnevan.amgigorae.widget.Widget4x2;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers. Where a method takes a Context, a null argument falls back to the application
 * context from MyMultiDexApp.
 *
 * Static helpers. Where a Context is taken, null is replaced by the application context.
 */
public class UtilsFunction {
	// Toast 변수 선언
	private static Toast 			sToast	= null;

	/**
	 * Updates the launcher badge number by sending the custom BADGE_COUNT_UPDATE broadcast, only
	 * below API 26. _sort 0 adds one to the shared AppConst.Badge_Count, 1 resets it to zero, and
	 * any other value resends the current count unchanged. Any exception while building or sending
	 * the broadcast is swallowed, so the caller never learns whether it went out.
	 */
	public static void BadgeSetting(Context _context, final int _sort ) {

		// From API 26 on nothing is sent and the shared counter is left untouched, so the count
		// does not grow on those devices.
		if (Build.VERSION.SDK_INT >= 26) {
			return;
		} else {
			try {
				Context context;
				if( _context == null ) {
					context = MyMultiDexApp.getAppContext();
				} else {
					context = _context;
				}

				Intent mIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
				mIntent.putExtra("badge_count_package_name", context.getPackageName());
				// The component named in the broadcast is formed from the package name, giving
				// "com.obnevan.amgigorae.ActivityIntro" for this package.
				mIntent.putExtra("badge_count_class_name", context.getPackageName() + ".ActivityIntro");

				// The counter changes before the extra is written, so the broadcast carries the
				// new value: with a stored count of 2, _sort 0 sends 3 and _sort 1 sends 0.
				if (_sort == 0 ) {
					AppConst.Badge_Count += 1;
				} else if (_sort == 1 ) {
					AppConst.Badge_Count = 0;
				}
				mIntent.putExtra("badge_count", AppConst.Badge_Count);
				context.sendBroadcast(mIntent);
			} catch( Exception e ) {

			}
		}
	}

	/**
	 * Builds a word image file name "<wordNo>_<importType><suffix>". _dbFile "db" adds ".jpg",
	 * "file" adds "._jpg", and anything else adds nothing; for example (12, "search", "file")
	 * gives "12_search._jpg". A null _dbFile throws NullPointerException at the first equals call.
	 */
	public static String getMyWordImageName(int _wordNo, String _importType, String _dbFile) {

		String reStr					= "";
		String dbField				= "";

		dbField			 = ((_dbFile.equals( "db" ))?".jpg":((_dbFile.equals( "file" ))?"._jpg":""));
		reStr			 = Integer.toString(_wordNo)+"_"+_importType+dbField;

		return reStr;
	}

	/**
	 * Streams the resource at _urlStr into the file path _save_filePath in 8192-byte chunks and
	 * returns true once the whole body is written. Any failure, a timeout included, returns false;
	 * nothing here removes a partly written file, so the caller must delete or overwrite it when
	 * it gets false. An existing file at the path is truncated and replaced.
	 */
	public static boolean downLoadFile(String _urlStr, String _save_filePath) {
		BufferedInputStream bis		= null;
		FileOutputStream fos				= null;

		try {
			URL url = new URL(_urlStr);
			URLConnection conn = url.openConnection();
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);

			// The bytes are read from url.openStream() through a buffer of the same 8192 bytes as
			// the copy array.
			bis = new BufferedInputStream( url.openStream(), 8192 );
			fos = new FileOutputStream(_save_filePath);
			byte[] data = new byte[8192];

			int count;
			while(true) {
				// read returns -1 only at end of stream; any count from 0 to 8192 is written
				// exactly as read, so the saved file is a byte-for-byte copy.
				count = bis.read(data, 0, 8192);
				if (count == -1) {
					break;
				}
				fos.write(data, 0, count);
			}

			return true;

		} catch (SocketTimeoutException e) {
			// Timeouts and all other exceptions give the same false result, so a caller cannot
			// tell a slow server from a bad URL or a full disk.
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			// Closing runs on every path, after the return value is fixed; the output is flushed
			// before it is closed, and an IOException while closing is ignored, so a close failure
			// never changes the result.
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}

				if (bis != null) {
					bis.close();
				}
			}
			catch (IOException e) {

			}
		}
	}


	/**
	 * Same download as the path version, but the bytes go to a content Uri opened in "w" mode
	 * through the ContentResolver, such as a document the user picked after safCreateFile. The
	 * ParcelFileDescriptor owns the descriptor the stream writes to, so it is closed last, after
	 * the stream that wraps it.
	 */
	public static boolean downLoadFile(final Context context, String _urlStr, final Uri uri) {
		BufferedInputStream bis		= null;
		ParcelFileDescriptor pfd				= null;
		FileOutputStream fos				= null;

		try {
			URL url = new URL(_urlStr);
			URLConnection conn = url.openConnection();
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);

			bis = new BufferedInputStream( url.openStream(), 8192 );
			// openFileDescriptor throws when the Uri no longer exists or is not writable; that
			// lands in the generic catch and the method returns false.
			pfd = context.getContentResolver().openFileDescriptor(uri, "w");
			FileDescriptor fd = pfd.getFileDescriptor();

			fos = new FileOutputStream(fd);
			byte[] data = new byte[8192];

			int count;
			while(true) {
				count = bis.read(data, 0, 8192);
				if (count == -1) {
					break;
				}
				fos.write(data, 0, count);
			}

			return true;

		} catch (SocketTimeoutException e) {
			return false;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
				}

				if (bis != null) {
					bis.close();
				}

				// The descriptor is closed after the stream so the stream's flush still has a
				// valid target.
				if (pfd != null) {
					pfd.close();
				}
			}
			catch (IOException e) {

			}
		}
	}

	/**
	 * Returns true when table _str holds at least one row with _id above 0. Only the first row is
	 * fetched (LIMIT 0, 1), so the cost does not grow with the table; _str is passed to
	 * getDataFromDB as the table name.
	 */
	public static boolean checkDbContent(Context _context, String _str) {

		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}
		MyWordDb db = new MyWordDb(context);
		ArrayList<String> fetchColumns     	= new ArrayList<String>();
		fetchColumns.add("word_no");
		List<Bundle> result = db.getDataFromDB( _str, fetchColumns
							, "_id>0 LIMIT 0, 1" );
		// The database is closed before the size check, which only needs the already fetched list.
		db.close();
		if(result.size() == 0 ) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when any of the play, play_no_mp3 or quiz tables has a row; false only when all three
	 * are empty. Each of the three queries fetches at most one word_no.
	 */
	public static boolean checkPushQuizDbContent(Context _context ) {

		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		MyWordDb db = new MyWordDb(context);
		ArrayList<String> fetchColumns     	= new ArrayList<String>();
		fetchColumns.add("word_no");
		List<Bundle> result = db.getDataFromDB( "play", fetchColumns
							, "_id>0 LIMIT 0, 1" );
		List<Bundle> result1 = db.getDataFromDB( "play_no_mp3", fetchColumns
							, "_id>0 LIMIT 0, 1" );
		List<Bundle> result2 = db.getDataFromDB( "quiz", fetchColumns
							, "_id>0 LIMIT 0, 1" );
		db.close();

		// All three lists are already fetched and the database closed, so this test only looks at
		// their sizes.
		if(result.size() == 0 && result1.size() == 0 && result2.size() == 0 ) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True when default_word has any row whose word_language1 equals _word_idx, the language index
	 * used by getDownLang and getCopyCurrentLanguage1. One row at most is fetched.
	 */
	public static boolean getLangDefaultDBExist(Context _context, int _word_idx ) {

		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}
		MyWordDb db = new MyWordDb(context);
		ArrayList<String> fetchColumns     	= new ArrayList<String>();
		fetchColumns.add("word_no");
		List<Bundle> result = db.getDataFromDB( "default_word", fetchColumns
							, "word_language1="+_word_idx+" LIMIT 0, 1" );
		db.close();
		if(result.size() == 0 ) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Appends a Korean question asking whether to download the words of language _lang (0 to 7)
	 * once; any other value uses a generic "the selected language" phrase. The appended text
	 * starts with a space, so _str is the text that goes before it; a null _str becomes "null"
	 * followed by the question.
	 */
	public static String getDownLang(int _lang, String _str) {

		if( _lang == 0 ) {
			_str += " 영어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 1 ) {
			_str += " 중국어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 2 ) {
			_str += " 스페인어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 3 ) {
			_str += " 일본어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 4 ) {
			_str += " 프랑스어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 5 ) {
			_str += " 독일어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 6 ) {
			_str += " 러시아어 단어를 다운 받을까요?(최초 1회만)";
		} else if( _lang == 7 ) {
			_str += " 베트남어 단어를 다운 받을까요?(최초 1회만)";
		} else {
			_str += " 선택한 언어의 단어를 다운 받을까요?(최초 1회만)";
		}

		return _str;
	}

	/**
	 * Converts dp to whole pixels with the display density. applyDimension gives a float that the
	 * cast truncates toward zero, so 1.5 dp at density 3.0 is 4.5 and becomes 4, and 0.2 dp at
	 * density 2.0 becomes 0.
	 */
	public static int getPixels(Context _context, float dipValue)
	{
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

	    Resources r = context.getResources();
	    // Truncation rather than rounding means small sizes can shrink by almost one pixel.
	    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
	    return px;
	}

	/**
	 * InputFilter that rejects any inserted text containing a character other than ASCII letters
	 * and digits. Returning "" drops the whole insertion and returning null keeps it as typed, so
	 * pasting "ab1-" inserts nothing rather than "ab1". Deletions pass, because their empty source
	 * matches the pattern.
	 */
	public static InputFilter filterAlphaNum = new InputFilter() {
		public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]*$");
			// The pattern is tested against the inserted text only, not the resulting field
			// content, so characters already in the field are never re-checked.
			if (!ps.matcher(src).matches()) {
				return "";
			}
			return null;
		}
	};

	/**
	 * True when the mobile or the Wi-Fi network reports both connected and available. On devices
	 * without a mobile network its entry is null, and then only Wi-Fi counts. Any exception, such
	 * as a null Wi-Fi entry, makes the result false rather than reaching the caller.
	 */
	public static boolean isNetworkAvailable(Context _context ) {
		try {
			Context context;
			if( _context == null ) {
				context = MyMultiDexApp.getAppContext();
			} else {
				context = _context;
			}

			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifi   = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// Null mobile info is handled by this branch alone; the Wi-Fi entry is used unchecked
			// in both branches.
			if (mobile == null) {
				if ((wifi.isConnected()) && (wifi.isAvailable())) {
					return true;
				}
			} else {
				if (((mobile.isConnected()) && (mobile.isAvailable()))
					|| ((wifi.isConnected()) && (wifi.isAvailable())))
					return true;
			}

		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Returns the type name of the active network, such as "WIFI" or "MOBILE", under the same
	 * connected-and-available test as isNetworkAvailable, and "no_network" otherwise. Unlike that
	 * method this one has no try block, so exceptions from the manager reach the caller.
	 */
	public static String isNetworkType(Context _context)
	{
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi   = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mobile == null) {
			if ((wifi.isConnected()) && (wifi.isAvailable())) {
				 // The name returned comes from getActiveNetworkInfo, the network the system
				 // currently routes through, which may differ from the one that passed the test.
				 NetworkInfo info = cm.getActiveNetworkInfo();
				return info.getTypeName();
			}
		} else {
			if (((mobile.isConnected()) && (mobile.isAvailable()))
					|| ((wifi.isConnected()) && (wifi.isAvailable()))) {
		        NetworkInfo info = cm.getActiveNetworkInfo();
		        return info.getTypeName();
			}
		}

		return "no_network";
	}

	/**
	 * True only for the five Build.MODEL strings listed; the comparison is exact and
	 * case-sensitive. buildUpdate_4x2 uses it to try a locally stored word image before the
	 * network.
	 */
	public static boolean isSiwonSchoolTab() {
		String model = Build.MODEL;

		if( model.equals("LG-V498S1") || model.equals("LG-V525S1") || model.equals("LG-V525S2") || model.equals("LG-V525S3") || model.equals("LG-V498S2") ) {
			return true;
		}

		return false;
	}

	/**
	 * Maps a remote word image URL to its local copy: the fixed word image URL prefix is replaced
	 * by getBaseDir + "image/", and ".png" becomes "._png". A URL without that prefix keeps its
	 * scheme and host, so the result is then not a local path; every ".png" in the string is
	 * replaced, not only the extension.
	 */
	public static String getSdcardWordImage(Context _context, String _filePath) {

		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		String filePath = _filePath;
		// Order does not matter here, since the prefix and the extension do not overlap.
		filePath = filePath.replace("https://images.example/word_image/", getBaseDir(context) + "image/");
		filePath = filePath.replace(".png", "._png");

		return filePath;
	}

	/**
	 * Same mapping for deck images: the deck image URL prefix becomes getBaseDir + "image/deck/"
	 * and every ".jpg" becomes "._jpg".
	 */
	public static String getSdcardDeckImage(Context _context, String _filePath) {
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		String filePath = _filePath;
		filePath = filePath.replace("https://images.example/deck_image/", getBaseDir(context) + "image/deck/");
		filePath = filePath.replace(".jpg", "._jpg");

		return filePath;
	}

	/**
	 * Returns a blurred copy of sentBitmap using the RenderScript intrinsic Gaussian blur; the
	 * source bitmap is left unchanged. The intrinsic accepts a radius above 0 and up to 25 and
	 * throws otherwise, and Element.U8_4 expects four bytes per pixel, as in ARGB_8888.
	 */
	public static Bitmap blur(Context _context, Bitmap sentBitmap, float radius) {
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		// A mutable copy of the same config receives the output, so the caller's bitmap is never
		// written and may be immutable.
		Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);

		// The input allocation is created from the original bitmap without mipmaps, and the output
		// has the same type, so both have the source's size.
		final RenderScript rs = RenderScript.create(context);
		final Allocation input = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		final Allocation output = Allocation.createTyped(rs, input.getType());
		final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		script.setRadius(radius);
		script.setInput(input);
		// forEach runs the blur over every pixel of the input into the output allocation; copyTo
		// then moves the result into the copy made above.
		script.forEach(output);
		output.copyTo(bitmap);

		return bitmap;
	}

	/**
	 * Whole days from _begin to _end, both parsed with _dateFormat. The millisecond difference is
	 * divided by 86,400,000 and truncated toward zero, so with "yyyy.MM.dd" an _end one day after
	 * _begin gives 1, the same day 0 and a day before -1. Parse failures throw ParseException to
	 * the caller.
	 */
	public static long diffOfDate(String _begin, String _end, String _dateFormat) throws Exception {

		SimpleDateFormat formatter = new SimpleDateFormat( _dateFormat );
		Date firstDate 	= formatter.parse(_begin);
		Date secondDate = formatter.parse(_end);

		long diff = secondDate.getTime() - firstDate.getTime();
		// With formats that include a time, partial days are dropped: 36 hours apart gives 1, and
		// 36 hours earlier gives -1.
		long diffDays = diff / (24 * 60 * 60 * 1000);

		return diffDays;
	}

	/**
	 * Copies src to the path _save_file, returning false when src is null or missing or on any I/O
	 * error. An existing target is overwritten, and its parent folder must already exist.
	 */
	public static boolean copyFile(File src, String _save_file) {
		if(src == null || !src.exists()) {
			return false;
		}

		FileInputStream fis = null;
		FileOutputStream fos = null;
		int count = 0;

		try {
			fis = new FileInputStream(src);
			fos = new FileOutputStream(_save_file);

			byte[] data = new byte[8192];

			while(true) {
				// Each read asks for at most 1024 bytes into the 8192-byte buffer, so a 3000-byte
				// file takes three reads of 1024, 1024 and 952 bytes before the end-of-stream
				// read.
				count = fis.read(data, 0, 1024);
				if(count == -1 ) {
					break;
				}
				fos.write(data, 0, count);
			}

			return true;
		} catch(Exception e) {
			return false;
		} finally {
			// Input is closed first, then the output flushed and closed; a close failure is
			// ignored and does not change the result already chosen.
			try {
				if (fis != null) {
					fis.close();
				}
				if(fos != null) {
					fos.flush();
					fos.close();
				}
			}
			catch (IOException e) {

			}
		}
	}

	/**
	 * Returns true when _file is not a directory; since isDirectory is false for a path that does
	 * not exist, a missing path also returns true. For a directory it is true only when a direct
	 * child is a regular file; subdirectories are not searched, and an empty directory gives
	 * false.
	 */
	public static boolean checkFileExist( File _file ) {
		try {
			String[] listFile;

			// A null _file throws here and is caught, giving false.
			if( !_file.isDirectory() ) {
				return true;
			}

			if( _file.exists() ) {
				listFile = _file.list();
				for(int i=0;i<listFile.length;i++){
					File file2=new File(_file,listFile[i]);
					if(file2.isFile()) {
						return true;
					}
				}
			} else {
				return false;
			}
		} catch( Exception e ) {
			return false;
		}

		return false;
	}


	/**
	 * Recursively copies a file or a directory tree and returns a two-item list: the result code 1
	 * for success or 3 for failure, then the error message, "" on success. Folders are created as
	 * needed, and existing target files are overwritten.
	 */
	public static ArrayList<Object> copyDirectory(File sourceLocation , File targetLocation) {
		ArrayList< Object > list = new ArrayList< Object >();
		int result = 1; // 1: 성공, 3: 실패
		String errMsg = "";

	   try {
		   if (sourceLocation.isDirectory()) {
			   // The target folder is created with its parents when missing; if that fails an
			   // IOException is thrown and turns into result 3 with its message.
			   if (!targetLocation.exists() && !targetLocation.mkdirs()) {
				   throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
			   }

			   String[] children = sourceLocation.list();
			   for (int i=0; i<children.length; i++) {
				   // Each child keeps its name under targetLocation, and folders recurse through
				   // this same method.
				   copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			   }
		   } else {
			   // For a single file the parent folders of the target are created first, so copying
			   // "a/b.txt" into a fresh tree works.
			   File parent = targetLocation.getParentFile(); // 대상 폴더 경로의 상위 폴더
			   if (parent != null && !parent.exists() && !parent.mkdirs()) {
				   throw new IOException("Cannot create dir " + parent.getAbsolutePath());
			   }

			   FileInputStream fi = new FileInputStream(sourceLocation);
			   BufferedInputStream in = new BufferedInputStream(fi, 8192);
			   FileOutputStream out = new FileOutputStream(targetLocation);

			   int count;
			   byte[] data = new byte[8192];
			   while(true) {
				   count = in.read(data, 0, 8192);
				   if (count == -1) {
					   break;
				   }
				   out.write(data, 0, count);
			   }

			   fi.close();
			   in.close();
			   out.flush() ;
			   out.close();
		   }
		  } catch (Exception e) {
			  result = 3;
			  errMsg = e.getMessage().toString();
		  }

	   list.add( result );
	   list.add( errMsg );

	   return list;
	}

	/**
	 * App-private files folder with a trailing slash, ending in "/files/"; the local image, sound
	 * and recording paths in this class are built on it. Unlike most helpers here, a null context
	 * is not replaced and throws NullPointerException.
	 */
	public static String getBaseDir(Context _context) {
		return
			_context.getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * Root of shared external storage from Environment.getExternalStorageDirectory(), with a
	 * trailing slash.
	 */
	public static String getBaseDirUnderAndroidSdk30(Context _context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	/**
	 * Renames _pathPre to _pathNow and returns true only when the source exists and File.renameTo
	 * succeeds. renameTo can fail, for instance across file systems or onto an existing target on
	 * some devices; that gives false, as does any exception.
	 */
	public static boolean changeFileName( String _pathPre, String _pathNow ) {
		try {
			File root = new File(_pathPre);

			if( root.exists() ) {
				File file2=new File(_pathNow);
				if( root.renameTo( file2 ) ) {
					return true;
				}
			}

		} catch( Exception e ) {
			return false;
		}

		return false;
	}

	/**
	 * Returns the number of rows in the bookmark table, every row with _id >= 0, not a boolean; 0
	 * means there are no bookmarks. All word_no values are fetched only to be counted.
	 */
	public static int isExistMyWordBookMark(Context _context) {
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}
		MyWordDb db = new MyWordDb(context);
		ArrayList<String> fetchColumns     	= new ArrayList<String>();
		fetchColumns.add("word_no");
		List<Bundle> result = db.getDataFromDB( "bookmark", fetchColumns
							, "_id>=0" );
		db.close();
		int cntWord = result.size();

		return cntWord;
	}


    /**
     * deck_no of the deck with the greatest latest_study value, or 0 when the deck table has no
     * row with deck_no >= 0. The stored value is parsed with Integer.parseInt, so a non-numeric
     * value throws NumberFormatException.
     */
    public static int getMyWordLatestStudy(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");

        String where = "deck_no>=0 ORDER BY latest_study DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);
        mMyWordDbManager.close();
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;
    }

    /**
     * Returns only 0 or 1: the query has LIMIT 0, 1, so the result says whether the word table has
     * any row with word_no >= 0, not how many.
     */
    public static int getMyWordCount(Context mContext){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "word_no>=0 LIMIT 0, 1");
        mMyWordDbManager.close();

        int mDeckCount = mSelectFields.size();

        return mDeckCount;
    }


    /**
     * Looks up the local deck_no of the deck whose download_no equals temDownLoadNo and returns
     * -99 when there is none. If several decks match, the first row returned wins.
     */
    public static int getMyWordDownLoad(Context mContext, MyWordDb mMyWordDbManager, int temDownLoadNo){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        int downLoadNo = temDownLoadNo;

        // A MyWordDb passed by the caller stays open for further use; only a connection opened
        // here is closed, which this flag tracks.
        boolean m_is_close = false;
        if(mMyWordDbManager == null){
            mMyWordDbManager = new MyWordDb(context);
            m_is_close = true;
        }

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");


        // temDownLoadNo is an int, so the concatenated condition is always a plain number
        // comparison.
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, "download_no="+downLoadNo);

        if(m_is_close){
            mMyWordDbManager.close();
        }

        if(mSelectFields.size() == 0){
            return -99;
        }else{
            return Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }
    }


    /**
     * First chapter of deck deck_no in display order: rows are sorted by show_order, ties broken
     * by chapter_no, and the top row's chapter_no is returned; 0 when the deck has no chapters.
     */
    public static int getMyWordFirstChapterNo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");

        String where = "deck_no="+deck_no+" ORDER BY show_order ASC, chapter_no ASC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);
        mMyWordDbManager.close();
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;

    }


    /**
     * Highest word_no in deck deck_no, or 0 for a deck with no words.
     */
    public static int getMyWordLastWordNo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        String where = "deck_no="+deck_no+" ORDER BY word_no DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, where);
        mMyWordDbManager.close();
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;
    }



    /**
     * Returns [chapterCount, wordCount] for a deck. chapter_no 0 means the whole deck: every
     * word's chapter_no is fetched and chapters are counted as runs of equal values in row order,
     * so rows of one chapter are expected to be adjacent. For rows in chapter order 1,1,2,3,3 the
     * result is [3, 5]; rows 1,2,1 would count 3 chapters.
     */
    public static ArrayList<Integer> getMyWordTotalCount(Context mContext, int deck_no, int chapter_no){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");


        List<Bundle> mSelectFields = null;

        if(chapter_no == 0){
            mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no);
        }else{
            mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no+" AND chapter_no="+chapter_no);
        }


        // -99 is the starting value for the previous chapter, so the first row opens a run unless
        // its own chapter_no is -99.
        int mTemChapteNo = -99;
        int mChapteTotalCount = 0;
        int mWordTotalCount = 0;

        // The same sentinel 0 that selected the query also selects the counting rule here.
        if(chapter_no == 0){
            mWordTotalCount = mSelectFields.size();
            if(mWordTotalCount != 0){
                for(int i = 0 ; i<mWordTotalCount; i++){
                    int chapter_no_db =  Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0)));
                    if(mTemChapteNo != chapter_no_db){
                        mChapteTotalCount += 1;
                        mTemChapteNo = chapter_no_db;
                    }
                }
            }
        }else{
            // For a single chapter the chapter count is fixed at 1, even when the chapter has no
            // words and the word count is 0.
            mChapteTotalCount = 1;
            mWordTotalCount = mSelectFields.size();
        }

        mMyWordDbManager.close();

        ArrayList<Integer> mCountInfo = new ArrayList<>();
        mCountInfo.add(mChapteTotalCount);
        mCountInfo.add(mWordTotalCount);

        return mCountInfo;
    }





    /**
     * Loads playlist rows into a map: is_show_type 0 reads only "play", 1 only "play_no_mp3", and
     * any other value both. A key is present only for a table that was read, so a caller must
     * check for the key rather than expect both. Full rows with the eight listed columns are
     * returned, not counts.
     */
    public static HashMap<String, List<Bundle>> getWordPlayListAllCount(Context mContext, int is_show_type){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        HashMap<String, List<Bundle>> mSelectHashMap = new HashMap<>();

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");


        List<Bundle> mSelectPlay = null;
        List<Bundle> mSelectPlayNoMp3 = null;

        // With 0 or 1 the other list stays null, and the null checks below keep its key out of the
        // map.
        if(is_show_type == 0){
            mSelectPlay = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>0");
        }else if(is_show_type == 1) {
            mSelectPlayNoMp3 = mMyWordDbManager.getDataFromDB("play_no_mp3", mColumns, "_id>0");
        }else{
            mSelectPlay = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>0");
            mSelectPlayNoMp3 = mMyWordDbManager.getDataFromDB("play_no_mp3", mColumns, "_id>0");
        }


        // A table that was read but is empty still gets its key, with an empty list.
        if(null != mSelectPlay) mSelectHashMap.put("play", mSelectPlay);

        if(null != mSelectPlayNoMp3) mSelectHashMap.put("play_no_mp3", mSelectPlayNoMp3);


        mMyWordDbManager.close();

        return mSelectHashMap;
    }

    /**
     * Returns the nine listed columns of the play row with the given _id as strings, in column
     * order from word_no to language1, or an empty list when no row has that _id. The result is
     * positional, so the order of the mColumns.add calls fixes the meaning of each index.
     */
    public static ArrayList<String> getWordPlayListCurrentWord(Context mContext, int _id){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("language1");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id="+_id);

        ArrayList<String> mCurrentWord =new ArrayList<>();

        // Only the first matching row is copied; _id identifies a single play row.
        if(mSelectFields.size() !=0){
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(0)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(1)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(2)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(3)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(4)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(5)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(6)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(7)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(8)));
        }

        mMyWordDbManager.close();

        return mCurrentWord;

    }


    /**
     * Same nine-field list as getWordPlayListCurrentWord for the play row whose _id is 1; empty
     * when there is no such row.
     */
    public static ArrayList<String> getWordPlayListFirstWord(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("language1");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id=1");

        ArrayList<String> mCurrentWord =new ArrayList<>();

        if(mSelectFields.size() !=0){
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(0)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(1)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(2)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(3)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(4)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(5)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(6)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(7)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(8)));
        }

        mMyWordDbManager.close();

        return mCurrentWord;
    }




    /**
     * True when any deck has create_type 1, 2 or 3, the same set getCreateTypeMyCreate accepts;
     * only one row is fetched.
     */
    public static boolean isMyCreatdDeck(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");

        String where = "create_type in(1,2,3) LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);
        mMyWordDbManager.close();

        if(mSelectFields.size() == 0) {
            return false;
        }else{
            return true;
        }

    }



    /**
     * Returns [chapter_no, chapter_name, word_no_select, open] of one chapter as strings, or an
     * empty list when the deck and chapter match no row. Only the first matching row is used.
     */
    public static ArrayList<String> getMyWordListChapterInfo(Context mContext, int deck_no, int chapter_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");
        mColumns.add("chapter_name");
        mColumns.add("word_no_select");
        mColumns.add("open");

        String where = "deck_no="+deck_no+" AND chapter_no="+chapter_no;
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);

        ArrayList<String> sChapterInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
        }

        mMyWordDbManager.close();

        return sChapterInfo;
    }



    /**
     * Same four fields for the deck's chapter with the lowest chapter_no (ascending sort, first
     * row), or an empty list when the deck has no chapters.
     */
    public static ArrayList<String> getMyWordListChapterLastInfo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");
        mColumns.add("chapter_name");
        mColumns.add("word_no_select");
        mColumns.add("open");


        String where = "deck_no="+deck_no+" ORDER BY chapter_no ASC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);

        ArrayList<String> sChapterInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
        }

        mMyWordDbManager.close();

        return sChapterInfo;
    }


    /**
     * Returns 17 deck fields as strings, from deck_no to last_study_position, or an empty list
     * when the deck does not exist.
     */
    public static ArrayList<String> getMyWordDeckInfo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        // The result is positional: index 0 is deck_no, 11 download_no, 14 create_type, 15
        // pay_type and 16 last_study_position, so reordering these adds changes what every later
        // index means.
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");
        mColumns.add("deck_name");
        mColumns.add("deck_content");
        mColumns.add("deck_image_thumbnail_url");
        mColumns.add("deck_image_basic_url");
        mColumns.add("deck_image_blur_url");
        mColumns.add("chapter_no_select");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("image_support");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");
        mColumns.add("pay_type");
        mColumns.add("last_study_position");


        String where = "deck_no="+deck_no;
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);

        ArrayList<String> sDeckInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(4)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(5)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(6)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(7)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(8)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(9)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(10)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(11)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(12)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(13)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(14)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(15)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(16)));
        }

        mMyWordDbManager.close();

        return sDeckInfo;
    }


    /**
     * The first 15 of those deck fields, through create_type and without pay_type or
     * last_study_position, for the deck with the highest deck_no; empty when no deck has deck_no
     * >= 0.
     */
    public static ArrayList<String> getMyWordDeckLastInfo(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();
        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");
        mColumns.add("deck_name");
        mColumns.add("deck_content");
        mColumns.add("deck_image_thumbnail_url");
        mColumns.add("deck_image_basic_url");
        mColumns.add("deck_image_blur_url");
        mColumns.add("chapter_no_select");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("image_support");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");

        String where = "deck_no>=0 ORDER BY deck_no DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);

        ArrayList<String> sDeckInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(4)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(5)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(6)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(7)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(8)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(9)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(10)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(11)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(12)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(13)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(14)));
        }

        mMyWordDbManager.close();

        return sDeckInfo;
    }

    /**
     * Builds Deck.PlayWord objects from the play table, or from play_shuffle when
     * ActivityPlay.sIsOrderOriginal is false, keeping the table's row order. With
     * ActivityPlay.sIsBookmarkPlay set, only rows whose bookmark column is 1 are kept. Numeric
     * columns go through Integer.parseInt, so a null or non-numeric value throws
     * NumberFormatException and ends the whole load.
     */
    public static ArrayList<Deck.PlayWord> getWordPlayList(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        // Each column's index in this list is used below, e.g. 13 is is_sdcard_sound, 17 bookmark
        // and 22 create_type, so the order of these adds must line up with the PlayWord
        // constructor arguments.
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("_id");
        mColumns.add("deck_no");
        mColumns.add("chapter_no");
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("word_premium_content");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("word_image_basic_url");
        mColumns.add("word_sound_url");
        mColumns.add("is_sdcard_sound");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("is_right");
        mColumns.add("bookmark");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");


        List<Bundle> mSelectFields;

        // Both flags are static fields of ActivityPlay read at call time, so they must be set
        // before this method runs to take effect.
        if(ActivityPlay.sIsOrderOriginal){
            mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>=0");
        }else{
            mSelectFields = mMyWordDbManager.getDataFromDB("play_shuffle", mColumns, "_id>=0");
        }


        ArrayList<Deck.PlayWord> mPlayWorkdList = new ArrayList<>();

        for(int i=0; i<mSelectFields.size(); i++){

            // The bookmark value is parsed once and reused as the constructor argument, so
            // filtered and stored values always agree.
            if (ActivityPlay.sIsBookmarkPlay) {

                int mBookMark = Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(17)));

                if (mBookMark == 1) {
                    mPlayWorkdList.add(new Deck.PlayWord(Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(1))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(2))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(3))),
                            mSelectFields.get(i).getString(mColumns.get(4)),
                            mSelectFields.get(i).getString(mColumns.get(5)),
                            mSelectFields.get(i).getString(mColumns.get(6)),
                            mSelectFields.get(i).getString(mColumns.get(7)),
                            mSelectFields.get(i).getString(mColumns.get(8)),
                            mSelectFields.get(i).getString(mColumns.get(9)),
                            mSelectFields.get(i).getString(mColumns.get(10)),
                            mSelectFields.get(i).getString(mColumns.get(11)),
                            mSelectFields.get(i).getString(mColumns.get(12)),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(13))),
                            mSelectFields.get(i).getString(mColumns.get(14)),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(15))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(16))),
                            mBookMark,
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(18))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(19))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(20))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(21))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(22))),
                            true,
                            false,
                            false));
                }

            } else {

                mPlayWorkdList.add(new Deck.PlayWord(Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(1))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(2))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(3))),
                        mSelectFields.get(i).getString(mColumns.get(4)),
                        mSelectFields.get(i).getString(mColumns.get(5)),
                        mSelectFields.get(i).getString(mColumns.get(6)),
                        mSelectFields.get(i).getString(mColumns.get(7)),
                        mSelectFields.get(i).getString(mColumns.get(8)),
                        mSelectFields.get(i).getString(mColumns.get(9)),
                        mSelectFields.get(i).getString(mColumns.get(10)),
                        mSelectFields.get(i).getString(mColumns.get(11)),
                        mSelectFields.get(i).getString(mColumns.get(12)),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(13))),
                        mSelectFields.get(i).getString(mColumns.get(14)),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(15))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(16))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(17))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(18))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(19))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(20))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(21))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(22))),
                        true,
                        false,
                        false));
            }
        }


        mMyWordDbManager.close();

        return mPlayWorkdList;
    }


    // True when at least one word of the deck has a recording file (.mp3 or ._mp3) with the given name prefix.
    public static boolean getMyRecordingListOneComplete(Context mContext, String fileFirstName, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no+" ORDER BY _id ASC");
        mMyWordDbManager.close();

        boolean isComplete = false;

        if(mSelectFields.size() != 0){
            // The recording folder is created on first use with mkdir, a single level, which
            // relies on the base folder existing.
            String recordingDir = getBaseDir(context) + "recording/";
            File dir = new File(recordingDir);
            if(!dir.exists()){
                dir.mkdir();
            }

            ArrayList<String> mFileNames = getFileNameInDrectory(getBaseDir(context) + "recording/");

            if(mFileNames != null && mFileNames.size() > 0){
                // fileFirstName may be a full path from getFileSaveName; stripping the recording
                // folder leaves the bare prefix, e.g. "m_3_17_", to which word_no and the
                // extension are added, giving "m_3_17_205.mp3".
                String fileName = fileFirstName.replace(getBaseDir(context) + "recording/", "");
                for(int i = 0; i < mSelectFields.size(); i++){
                    String mp3Name = fileName + mSelectFields.get(i).getString(mColumns.get(0)) + ".mp3";
                    String hiddenMp3Name = fileName + mSelectFields.get(i).getString(mColumns.get(0)) + "._mp3";
                    // The search stops at the first word that has either file, so true means at
                    // least one recording exists, not that every word has one.
                    if(mFileNames.contains(mp3Name) || mFileNames.contains(hiddenMp3Name)){
                        isComplete = true;
                        break;
                    }
                }
            }
        }

        return isComplete;
    }

    // ==========================================
    // 간단 메소드
    // ==========================================

    public static void widgetUpdate(Context context){
        // Asks each installed widget size to refresh by broadcasting ACTION_APPWIDGET_UPDATE with
        // its current widget ids to its provider class. Whether a size is installed is read from
        // WIDGET_4X1 and WIDGET_4X2 in APP_WIDGET_PREF, so a size whose flag is false is not
        // refreshed.
        if(context == null) context = MyMultiDexApp.getAppContext();

        SharedPreferences preferences = context.getSharedPreferences("APP_WIDGET_PREF", Activity.MODE_PRIVATE);

        boolean check_4x1 = preferences.getBoolean("WIDGET_4X1", false);
        boolean check_4x2 = preferences.getBoolean("WIDGET_4X2", false);

        // The two sizes are handled independently, so both are refreshed when both flags are set.
        if(check_4x1) {
            Intent update4x1 = new Intent(context, Widget4x1.class);
            update4x1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int widget4x1ID[] = widgetManager.getAppWidgetIds(new ComponentName(context, Widget4x1.class));
            update4x1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widget4x1ID);
            context.sendBroadcast(update4x1);
        }

        if(check_4x2) {
            Intent update4x2 = new Intent(context, Widget4x2.class);
            update4x2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int widget4x2ID[] = widgetManager.getAppWidgetIds(new ComponentName(context, Widget4x2.class));
            update4x2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widget4x2ID);
            context.sendBroadcast(update4x2);
        }
    }

    /**
     * Pushes freshly built RemoteViews to every instance of the widget sizes in widget_type: 1 the
     * 4x1, 2 the 4x2 and 3 both, the same codes widgetSettingConfirm returns. content_change_ok is
     * passed through and decides whether the word text is redrawn. A failure for one size is
     * swallowed, so the other size still updates.
     */
    public static void widget_update_playing(Context context, int widget_type, boolean content_change_ok) {
        if(widget_type == 0) return; // 위젯 설치 안함...

        if(context == null) context = MyMultiDexApp.getAppContext();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        if(widget_type == 1 || widget_type == 3) { // 위젯4x1 설치
            ComponentName name = new ComponentName(context, Widget4x1.class);
            try{
                appWidgetManager.updateAppWidget(name, buildUpdate_4x1(context, content_change_ok));
            }catch (Exception e){}
        }

        if(widget_type == 2 || widget_type == 3){ // 위젯4x2 설치
            ComponentName name = new ComponentName(context, Widget4x2.class);
            try{
                appWidgetManager.updateAppWidget(name, buildUpdate_4x2(context, content_change_ok));
            }catch (Exception e){}
        }
    }

    /**
     * Builds the 4x1 widget view from the static playback state in PlayService. The spinner shows
     * while the service runs and play_setting_ing is set, and the play button gets the pause image
     * while Play_state is 1. Without content_change_ok only these two controls are set on the
     * views.
     */
    public static RemoteViews buildUpdate_4x1(Context context, boolean content_change_ok) {
        if(context == null) context = MyMultiDexApp.getAppContext();

        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

        if(PlayService.Service_ing && PlayService.play_setting_ing) updateView.setViewVisibility(R.id.progressbar_play, View.VISIBLE); // 설정이 완료되기전에는 로딩이 동작
        else  updateView.setViewVisibility(R.id.progressbar_play, View.GONE); // 설정이 완료되면 로딩이 더 이상 동작되지 않음

        if(PlayService.Service_ing && PlayService.Play_state == 1)
            updateView.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_pause_on_off);
        else  updateView.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_play_on_off);

        if(content_change_ok){ // 내용이 바뀔 때...
            // 위젯 컨텐츠 모두 보이기
            updateView.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);

            // 위젯 컨텐츠 안내메시지 안보이기
            updateView.setViewVisibility(R.id.txt_empty, View.GONE);

            // 위젯 단어 속성 보이기
            updateView.setViewVisibility(R.id.word_solution_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_bottom, View.VISIBLE);

            updateView.setTextViewText(R.id.word_name_widget, PlayService.play_word_name);

            updateView.setTextViewText(R.id.word_solution_widget, PlayService.play_word_solution);

            // Pronunciation shows only when non-empty and sIsCardPronunciation is on; for
            // language1 3 with sIsCardPronunciationKoreaJapan off, bracketed parts are removed
            // first by getRemoveKoreanJapan, so "abc [x]" becomes "abc".
            if(PlayService.play_word_pronunciation.length() != 0 && PlayService.sIsCardPronunciation) {
                // 한자보기 체크를 안했을 때 한자 삭제하기
                if(PlayService.play_language1 == 3 && !PlayService.sIsCardPronunciationKoreaJapan)
                    updateView.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(PlayService.play_word_pronunciation));
                else updateView.setTextViewText(R.id.word_pronunciation_widget, PlayService.play_word_pronunciation);

                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
            }
            else {
                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
            }
        }


        return updateView;
    }

    /**
     * 4x2 variant with the same state rules, plus the example sentence, its reading and a word
     * image. Its play button image is set through setImageResource, while the 4x1 build uses
     * setBackgroundResource on its view.
     */
    public static RemoteViews buildUpdate_4x2(Context context, boolean content_change_ok) {
        if(context == null) context = MyMultiDexApp.getAppContext();

        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);

        if(PlayService.Service_ing && PlayService.play_setting_ing) updateView.setViewVisibility(R.id.progressbar_play, View.VISIBLE); // 설정이 완료되기전에는 로딩이 동작
        else  updateView.setViewVisibility(R.id.progressbar_play, View.GONE); // 설정이 완료되면 로딩이 더 이상 동작되지 않음

        // Play_state 1 while the service runs selects the pause image; every other state shows the
        // play image.
        if(PlayService.Service_ing && PlayService.Play_state == 1)
            updateView.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_pause_on_off);
        else  updateView.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_play_on_off);

        if(content_change_ok){ // 내용이 바뀔 때...
            // 위젯 컨텐츠 모두 보이기
            updateView.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_control, View.VISIBLE);

            // 위젯 컨텐츠 안내메시지 안보이기
            updateView.setViewVisibility(R.id.txt_empty, View.GONE);

            // 위젯 단어 속성 보이기
            updateView.setViewVisibility(R.id.word_solution_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_bottom, View.VISIBLE);

            updateView.setTextViewText(R.id.word_name_widget, PlayService.play_word_name);

            updateView.setTextViewText(R.id.word_solution_widget, PlayService.play_word_solution);

            if(PlayService.play_word_pronunciation.length() != 0 && PlayService.sIsCardPronunciation) {
                // 한자보기 체크를 안했을 때 한자 삭제하기
                if(PlayService.play_language1 == 3 && !PlayService.sIsCardPronunciationKoreaJapan)
                    updateView.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(PlayService.play_word_pronunciation));
                else updateView.setTextViewText(R.id.word_pronunciation_widget, PlayService.play_word_pronunciation);

                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
            }
            else {
                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
            }

            // The example reading is shown only together with its example; with examples off or
            // empty, both views are hidden.
            if(PlayService.play_word_example.length() != 0 && PlayService.sIsCardExample) {
                updateView.setTextViewText(R.id.word_example_widget, PlayService.play_word_example);

                updateView.setViewVisibility(R.id.word_example_widget, View.VISIBLE);

                if(PlayService.play_word_example_read.length() != 0) {
                    updateView.setTextViewText(R.id.word_example_read_widget, PlayService.play_word_example_read);

                    updateView.setViewVisibility(R.id.word_example_read_widget, View.VISIBLE);
                }
                else {
                    updateView.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                }
            }
            else {
                updateView.setViewVisibility(R.id.word_example_widget, View.GONE);
                updateView.setViewVisibility(R.id.word_example_read_widget, View.GONE);
            }

            // The word image is loaded only while playing and when a thumbnail URL is set;
            // otherwise the image view is hidden even though content changed.
            if(PlayService.Service_ing && PlayService.Play_state == 1) { // 재생중이면...
                if(PlayService.play_image_thumbnail_url != null && PlayService.play_image_thumbnail_url.length() != 0) {
                    updateView.setViewVisibility(R.id.word_image_widget, View.VISIBLE);

                    Bitmap bitmap = null;
                    try {
                        // On the listed device models a local copy from getSdcardWordImage is
                        // tried first, and the URL is loaded only when that file is absent.
                        if(UtilsFunction.isSiwonSchoolTab()) {
                            String sdcard_file_path = UtilsFunction.getSdcardWordImage(context, PlayService.play_image_thumbnail_url);
                            if(new File(sdcard_file_path).exists()) {
                                // Picasso's get() loads synchronously and throws when called on
                                // the main thread; an IOException leaves bitmap null, and the
                                // empty-thumbnail drawable is shown instead.
                                bitmap = Picasso.get().load(new File(sdcard_file_path)).get();
                            }
                            else {
                                bitmap = Picasso.get().load(PlayService.play_image_thumbnail_url).get();
                            }
                        }
                        else {
                            bitmap = Picasso.get().load(PlayService.play_image_thumbnail_url).get();
                        }
                    }
                    catch (IOException e) {

                    }

                    if(bitmap != null)  {
                        updateView.setImageViewBitmap(R.id.word_image_widget, bitmap);
                    }
                    else  {
                        updateView.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                    }
                }
                else updateView.setViewVisibility(R.id.word_image_widget, View.GONE);
            }
            else updateView.setViewVisibility(R.id.word_image_widget, View.GONE);

        }

        return updateView;
    }

    /**
     * Maps the data source to a create_type code: with my_create_no true, "search" 1, "input" 2
     * and "excel" 3; otherwise 4, 5 and 6 in the same order. An unknown data_type gives 2 or 5,
     * the "input" value of each group. Codes 1 to 3 are what getCreateTypeMyCreate treats as own
     * decks, and 1 and 4 what getCreateTypeIncludeDB accepts.
     */
    public static int getCreateTypeDownLoad(boolean my_create_no, String data_type){
        int create_type = 2;
        if(my_create_no){
            if(data_type.equals("search")) create_type = 1;
            else if(data_type.equals("input")) create_type = 2;
            else if(data_type.equals("excel")) create_type = 3;
        }
        else {
            create_type = 5;
            if(data_type.equals("search")) create_type = 4;
            else if(data_type.equals("input")) create_type = 5;
            else if(data_type.equals("excel")) create_type = 6;
        }
        return create_type;
    }

    // 파일 한개 삭제
    public static void deleteFile(String filePath){
        // The result of delete and any exception are ignored, so the caller learns nothing about a
        // failure.
        try{
            File file = new File(filePath);

            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){}
    }

    /**
     * Deletes the files directly in path and, with include_child_folder_ok, recurses into
     * subfolders; with delete_root_folder_ok the folder itself is removed afterwards, which
     * File.delete does only when it is empty. Returns true whenever path existed, whatever the
     * individual deletes did. Recursion passes both flags on, so subfolders themselves are removed
     * only when delete_root_folder_ok is also true.
     */
    public static boolean deleteDir(String path, boolean delete_root_folder_ok, boolean include_child_folder_ok){
        try{
            File file = new File(path);
            if(file.exists()){
                File[] childFileList = file.listFiles();
                // listFiles returns null for a plain file or on an I/O error; then only the root
                // delete step can run.
                if(childFileList != null) {
                    for (File childFile : childFileList) {
                        if (childFile.isDirectory()) { //자식이 디렉토리인 경우
                            if (include_child_folder_ok) { // 자식 폴더 모두 삭제하기를 체크한 경우
                                deleteDir(childFile.getAbsolutePath(), delete_root_folder_ok, include_child_folder_ok);
                            }
                        } else {
                            childFile.delete();
                        }
                    }
                }

                if(delete_root_folder_ok) file.delete(); // 루트 폴더 삭제 체크한 경우 루트 폴더까지 삭제

                return true;
            }
            return false;

        }catch (Exception e){}

        return false;
    }

    /**
     * Writes bitmap as a JPEG at quality 100 to fileNameANDrePath after making sure the folder
     * strFilePath exists, so strFilePath should be that file's parent folder. Errors are only
     * printed and the method returns nothing, so a caller cannot tell whether the file was
     * written.
     */
    public static void saveBitmapToFileCache(Bitmap bitmap, String strFilePath, String fileNameANDrePath) {

        File fileCacheItem = new File(strFilePath);

        if (!fileCacheItem.exists()) {
            fileCacheItem.mkdirs();
        }

        fileCacheItem = new File(fileNameANDrePath);

        OutputStream out = null;

        try {
            // createNewFile does nothing for an existing file; FileOutputStream then truncates it,
            // so an older image at the same path is replaced.
            fileCacheItem.createNewFile();
            out = new FileOutputStream(fileCacheItem);

            // JPEG has no alpha channel, so transparent areas of the bitmap are not kept in the
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 파일 생성에 실패하면 스트림이 없음
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 3열을 기준으로 만듬
    public static void setGridViewHeightBasedOnChildren(Context context, GridView gridView, int view_height, int data_cnt) {

        // Sets the grid's height to fit every row of a three-column layout, so the whole grid is
        // laid out at once inside its parent.
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();

        int margin_height = UtilsFunction.getPixels(context,3);
        // Row count is data_cnt divided by 3 rounded up: 7 items give 3 rows and 6 items 2.
        int total_height = (int) Math.ceil((double) data_cnt/3);

        // Rows of view_height plus a 3 dp gap between rows: 7 items at 300 px with 9 px gaps give
        // 300*3 + 9*2 = 918 px. data_cnt should be at least 1, since 0 rows yields minus one gap,
        // a negative height.
        layoutParams.height = (view_height * total_height) + (margin_height * (total_height-1));

        gridView.setLayoutParams(layoutParams);
    }

    // 내부 저장공간 여유 용량 구하기 (MB)
    public static long getInternalMemorySize(){
        // Free space on the data partition in whole megabytes: available blocks times block size,
        // divided by 1,048,576 and truncated.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // availableBlocks is a long, so the product does not overflow; 1,572,864,000 bytes give
        // exactly 1500.
        long freeMemory = (availableBlocks * blockSize) / (1024 * 1024);

        return freeMemory;
    }

    /**
     * Formats a byte count with binary units. Below 1024 it prints the raw double with " B", e.g.
     * "512.0 B"; otherwise exp is the floor of the base-1024 logarithm and the value is divided by
     * 1024 to that power, so 1536 gives "1.50 KB". String.format uses the default locale, so some
     * locales print a decimal comma.
     */
    public static String format(double size) {
        double unit = 1024;

        if (size < unit) {
            return size + " B";
        }

        // exp picks the unit letter at exp - 1 in "KMGTPE", so it must stay between 1 and 6;
        // values of 1024 to the seventh power and above run past the string and throw.
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = "" + "KMGTPE".charAt(exp - 1);

        return String.format("%.2f %sB", size / Math.pow(unit, exp), pre);
    }

    /**
     * Each screen listed here has a static sUpdate flag set so it refreshes after a login change;
     * a new screen that depends on login state needs its own line here.
     * FragmentTabShareHome.sUpdate takes the int 2 rather than true.
     */
    public static void LoginSetting(){
        // 로그인 상태가 바뀌었으므로 각 화면이 갱신되도록 표시한다.
        ActivityModeSelect.sUpdate = true;
        FragmentTabShareHome.sUpdate = 2;
        FragmentTabMyDeck.sUpdate = true;
        FragmentTabGroup.sUpdate = true;
        FragmentGroupViewpager.sUpdate =  true;
        ActivitySetting.sUpdate = true;
        ActivityQuizRank.sUpdate = true;

        ActivityMainTab.sUpdate = true;
        FragmentTabMySpecial.sUpdate = true;
        ActivitySpecialPurchase.sUpdate = true;
        ActivitySpecialMyLecture.sUpdate = true;
        ActivityServiceCenter.sUpdate = true;
        ActivityMyCoupon.sUpdate = true;
        ActivityDeckCoupon.sUpdate = true;
        ActivityDeckReview.sUpdate = true;

        FragmentSpeakMode.sUpdate = true;
        FragmentSpeakSubTopic.sUpdate = true;
        ActivitySpeakList.sUpdate = true;
        ActivitySpeakUserQuizAnalysis.sUpdate = true;
    }

    /**
     * Copies the saved login fields from APP_LOGIN_PREF into the static AppConst fields. With
     * nothing saved, loginNo is 0 and the strings are "", the logged-out state other helpers test:
     * saveBookmark checks loginNo != 0 and loginInfoPop an empty loginKey.
     */
    public static void getLoginInfo(Context context){
        if(context == null) context = MyMultiDexApp.getAppContext();

        SharedPreferences preferences = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        AppConst.loginNo = preferences.getInt("LOGIN_NO", 0);
        AppConst.loginId = preferences.getString("LOGIN_ID", "");
        AppConst.loginKey = preferences.getString("LOGIN_KEY", "");
        AppConst.loginName = preferences.getString("LOGIN_NAME", "");
        AppConst.loginEmail = preferences.getString("LOGIN_EMAIL", "");
        AppConst.loginType = preferences.getString("LOGIN_TYPE", "");
    }

    /**
     * Logs the user out: flags screens for refresh, signs out of the social provider recorded in
     * LOGIN_TYPE, resets the saved login fields and reloads them into AppConst, then clears the
     * recent-word and last-lesson preferences. LOGIN_TYPE has to be read before the reset below,
     * which blanks it.
     */
    public static void LoginOutSetting(Context context, boolean auto_login_logout_ok){
        if(context == null) context = MyMultiDexApp.getAppContext();

        LoginSetting(); // 화면 갱신 표시...

        SharedPreferences preferences = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        // 로그인 타입에 따라 소셜 로그아웃
        String loginType = preferences.getString("LOGIN_TYPE", ""); // 로그인 타입 가져오기
        // "fb", "kakao" and "naver" each call their own SDK's sign-out; an unknown or empty type
        // skips this step and only the local data is cleared.
        if(loginType.equals("fb")) LoginManager.getInstance().logOut();
        else if(loginType.equals("kakao")) KaKaoLogout();
        else if(loginType.equals("naver")) {
            // 네이버 로그아웃
            OAuthLogin mOAuthLoginModule = OAuthLogin.getInstance();
            // auto_login_logout_ok chooses logout; otherwise logoutAndDeleteToken is called on the
            // same module.
            if(auto_login_logout_ok) {
                mOAuthLoginModule.logout(context);
            }
            else mOAuthLoginModule.logoutAndDeleteToken(context);
        }


        // 로그아웃하면 로그인 관련 Preference 기본값으로...
        SharedPreferences.Editor pers_edit = preferences.edit();
        pers_edit.putInt("LOGIN_NO", 0);
        pers_edit.putString("LOGIN_ID","");
        pers_edit.putString("LOGIN_KEY","");
        pers_edit.putString("LOGIN_NAME", "");
        pers_edit.putString("LOGIN_EMAIL", "");
        pers_edit.putString("LOGIN_TYPE", "");
        // commit writes synchronously and returns only after the change is stored, before the file
        // is read again below.
        pers_edit.commit();

        // Reloading from the preference file keeps AppConst equal to what getLoginInfo would
        // produce after the reset: 0 and empty strings.
        SharedPreferences preferences2 = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        AppConst.loginNo = preferences2.getInt("LOGIN_NO", 0);
        AppConst.loginId = preferences2.getString("LOGIN_ID", "");
        AppConst.loginKey = preferences2.getString("LOGIN_KEY", "");
        AppConst.loginName = preferences2.getString("LOGIN_NAME", "");
        AppConst.loginEmail = preferences2.getString("LOGIN_EMAIL", "");
        AppConst.loginType = preferences2.getString("LOGIN_TYPE", "");

        // 최근 단어학습 위치 Preference 초기화
        SharedPreferences recent_pref = context.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Activity.MODE_PRIVATE);
        SharedPreferences.Editor recent_pref_editor = recent_pref.edit();
        recent_pref_editor.putInt("DECK_TYPE", 99);
        recent_pref_editor.putInt("DECK_NO", 0);
        recent_pref_editor.putInt("CHAPTER_NO", 0);
        recent_pref_editor.commit();

        // 최근 내수업 정보 Preference 초기화
        SharedPreferences recent_my_lesson_pref = context.getSharedPreferences("APP_LAST_MY_LESSON_INFO", Activity.MODE_PRIVATE);
        SharedPreferences.Editor recent_my_lesson_pref_editor = recent_my_lesson_pref.edit();
        recent_my_lesson_pref_editor.putString("CLASS_NO", "");
        recent_my_lesson_pref_editor.putString("LESSON_IDX", "");
        recent_my_lesson_pref_editor.commit();

    }

    /**
     * Flags the word list that must reload: group_no 0 sets FragmentTabShareDeck.sUpdateShareDeck
     * to 2, and any other group sets FragmentGroupViewpager.sUpdate.
     */
    public static void reDataWordList(int group_no){
        if(group_no == 0) {
            FragmentTabShareDeck.sUpdateShareDeck = 2;
        }
        else{
            FragmentGroupViewpager.sUpdate = true;
        }
    }

    /**
     * Requests a Kakao account logout; the callback is empty, so neither completion nor failure is
     * acted on, and this method returns without waiting for the result.
     */
    public static void KaKaoLogout(){
        UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {

            }
        });
    }

    /**
     * True when every character is a digit by Character.isDigit, which accepts decimal digits of
     * any script, not only 0 to 9. An empty string gives true, while signs and decimal points give
     * false: "0123" is true, "-1" and "1.5" false. A null str throws.
     */
    public static boolean isNumber(String str){
        boolean ok_number = true;

        for(int i=0;i<str.length();i++){
            char ii = str.charAt(i);
            if(!Character.isDigit(ii)) { // 숫자가 아니면...
                ok_number = false;
                break;
            }
        }

        return ok_number;
    }

    /**
     * Matches the whole string against Android's Patterns.EMAIL_ADDRESS; a null argument throws.
     */
    public static boolean isValidEmail(String emailStr) {
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(emailStr);
        return matcher.matches();
    }

    /**
     * Builds the path prefix of a word's sound or recording file; getSoundUrl appends the word
     * number and extension. For "sound" the name part is group_wordbook_input_ with input_no as
     * speaker, for "recording" group_wordbook_. create_type 1 or 4, for sound only with a basic
     * speaker, returns the bare folder; otherwise "m_" for own decks (1 to 3) or "s_" goes before
     * the name. Sound, create_type 5, group 0, wordbook 12, speaker 7 gives the sound folder plus
     * "s_0_12_7_".
     */
    public static String getFileSaveName(Context context, String folder_name, int create_type, int group_no, int wordbook_no, int input_no){
        if(context == null) context = MyMultiDexApp.getAppContext();

        String return_filename = "";
        boolean file_save_ok = false;
        
        // 파일명 만드는데 필요한 변수정의 글 시작..
        String tmp_folder_name = "";
        String tmp_file_name = "";

        if(folder_name.equals("sound")) {
            tmp_folder_name = getBaseDir(context) + "sound" + "/";
            tmp_file_name = Integer.toString(group_no) + "_" + Integer.toString(wordbook_no) + "_" + Integer.toString(input_no) + "_";

            // Only the default speakers accepted by getSpeakerNoBasic can share the plain folder
            // path; every other speaker keeps the prefixed name.
            file_save_ok = getSpeakerNoBasic(input_no);
        }
        else if(folder_name.equals("recording")) {
            tmp_folder_name = getBaseDir(context) + "recording" + "/";
            tmp_file_name = Integer.toString(group_no) + "_" + Integer.toString(wordbook_no) + "_";

            file_save_ok = true;
        }
        // 파일명 만드는데 필요한 변수정의 글 끝..

        // 파일명을 구분 시작...
        if(getCreateTypeIncludeDB(create_type) && file_save_ok) return_filename = tmp_folder_name; // db한번 거쳐진 파일중 기본 목소리에 따른 파일은 계산생성 없이 그대로 경로 반환...
        else {
            // Any other folder_name leaves folder and name empty, so the result is just "m_" or
            // "s_".
            if(getCreateTypeMyCreate(create_type)) {
                return_filename = tmp_folder_name + "m_" + tmp_file_name;
            }
            else {
                return_filename = tmp_folder_name + "s_" + tmp_file_name;
            }
        }
        // 파일명을 구분 끝...

        return return_filename;
    }

    /**
     * Maps a failed server response to [status_code, reason] by its "action" field: "show_reason"
     * and unknown actions give 3 with the server's reason, "login" 3 with the login hint appended,
     * "update" 77 and "join" 66 with an empty reason. A missing key throws JSONException, caught
     * here, giving -1 and "". saveBookmark takes index 0 as its result code.
     */
    public static ArrayList<Object> network_status_0(Context context, JSONObject jObject){
        int status_code = -1; // 알수없는 에러
        String reason = "";

        try{
            if(context == null) context = MyMultiDexApp.getAppContext();

            // "action" is read once per comparison, so each branch repeats the lookup; the first
            // matching branch wins.
            if(jObject.getString("action").equals("show_reason")){ // 이유를 그대로 보여주기
                status_code = 3;
                reason = jObject.getString("reason");
            }
            else if(jObject.getString("action").equals("login")){ // 이유와 로그인 안내 보여주기
                status_code = 3;
                reason = jObject.getString("reason") + context.getString(R.string.info_login);
            }
            else if(jObject.getString("action").equals("update")){ // 업데이트
                status_code = 77;
            }
            else if(jObject.getString("action").equals("join")){ // 가입
                status_code = 66;
            }
            else{ // 기본
                status_code = 3;
                reason = jObject.getString("reason");
            }
        }catch (Exception e){
            status_code = -1;
        }

        ArrayList<Object> return_list = new ArrayList<Object>();
        return_list.add(status_code);
        return_list.add(reason);

        return return_list;
    }




    /* API 결과 메시지 처리 */
    public static HashMap<String, String> apiStatusFail(Context context, String msgType, String msgContext) {
        // Same mapping as network_status_0 for an already extracted msgType, returning resultCode
        // and reasonFail as strings: "3" with msgContext by default, "login" with the login hint
        // appended, "update" "77" and "join" "66" with an empty message. An exception, such as a
        // null msgType, gives "1" and an empty reason.
        HashMap<String, String> hResult = new HashMap<String, String>();

        try {
            if(context == null) context = MyMultiDexApp.getAppContext();

            String msg = msgContext;
            String code = "3";

            if(msgType.equals("show_reason")) { // 서버 메시지 사용
            } else if(msgType.equals("login")) {
                msg = msg + context.getString(R.string.info_login);
            } else if(msgType.equals("update")) {
                code = "77";
                msg = "";
            } else if(msgType.equals("join")) {
                code = "66";
                msg = "";
            }

            hResult.put("resultCode", code);
            hResult.put("reasonFail", msg);
        } catch (Exception e) {
            hResult.put("resultCode", "1");
            hResult.put("reasonFail", "");
        }

        return hResult;
    }

    /**
     * Turns the error recorded in AppConst.http_connect_error_code into [flag, message] for
     * display. The flag starts at 0 and becomes 1 once a known code was matched; an unknown code
     * returns flag 0 with the generic unknown-error text. http_connect_error_name, set by
     * httpException or httpJsonException, is appended to the message for some codes.
     */
    public static ArrayList<Object> http_connect_error(Context context, String className) {

        ArrayList<Object> result = new ArrayList<Object>();
        result.add(0);
        String returnMsg = "";
        try {
        	if(context == null) context = MyMultiDexApp.getAppContext();

        	// The codes are compared in a fixed order against AppConst constants, so the first
        	// equal one decides the text.
        	if(AppConst.http_connect_error_code == AppConst.http_error_statuscode_no_200) {
        		try {
                    returnMsg = context.getString(R.string.info_http_error_statuscode_no_200) + AppConst.http_connect_error_name;
                } catch(Exception e) {
                    returnMsg = context.getString(R.string.info_http_error_statuscode_no_200);
                }
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_connect_timeout) {
        		returnMsg = context.getString(R.string.info_http_error_connect_timeout);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_so_timeout) {
        		returnMsg = context.getString(R.string.info_http_error_so_timeout);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_buffered_reader) {
        		returnMsg = context.getString(R.string.info_http_error_buffered_reader);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_make_json_object) {
        		returnMsg = context.getString(R.string.info_http_error_make_json_object);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_data_to_string) {
        		returnMsg = context.getString(R.string.info_http_error_data_to_string);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_json_passing) {
        		returnMsg = context.getString(R.string.info_http_error_json_passing);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_json_object_null) {
        		returnMsg = context.getString(R.string.info_http_error_json_object_null) + AppConst.http_connect_error_name;
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_json_out_of_memory) {
        		returnMsg = context.getString(R.string.info_error_json_out_of_memory);
        	} else if(AppConst.http_connect_error_code == AppConst.http_error_etc) {
        		// For http_error_etc the text is "Message : " followed by the recorded name, which
        		// starts with a space, e.g. "Message :  java.io.IOException".
        		if(context.getString(R.string.http_error_etc) + AppConst.http_connect_error_name != null)
                    returnMsg = "Message : " + AppConst.http_connect_error_name;
        	} else {
        		// unknown error code: the result flag stays 0
        		returnMsg = context.getString(R.string.info_http_error_unknown);
        		result.add(returnMsg);
        		return result;
        	}
        	// Reached only for known codes; an exception while building the message skips it and
        	// the flag stays 0.
        	result.set(0, 1);
        } catch(Exception e) {
        }

        result.add(returnMsg);
        return result;
    }

    /**
     * Maps a network failure message to a user-facing string by comparing it with failure texts
     * stored as resources: equality for the timeouts, substring for connect and name-resolution
     * failures, with the first match winning. null gives the null-message text, anything unmatched
     * the unknown-error text, and an exception a fixed Korean message asking the user to retry.
     */
    public static String retrofitFailMsg(Context context, String msg) {
        String result = "";
        try {
            if(context == null) context = MyMultiDexApp.getAppContext();

            // Both the so_timeout and read_timeout texts map to the same so_timeout message.
            if(msg == null)
                result = context.getString(R.string.info_http_error_msg_null);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_timeout)))
                result = context.getString(R.string.info_http_error_connect_timeout);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_so_timeout)))
                result = context.getString(R.string.info_http_error_so_timeout);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_read_timeout)))
                result = context.getString(R.string.info_http_error_so_timeout);
            else if(msg.contains(context.getString(R.string.retrofit_fail_msg_failed_to_connect)))
                result = context.getString(R.string.info_http_error_connect_timeout);
            else if(msg.contains(context.getString(R.string.retrofit_fail_msg_unable_to_resolve)))
                result = context.getString(R.string.info_http_error_unable_to_resolve);
            else
                result = context.getString(R.string.info_http_error_unknown);
        } catch(Exception e) {
            result = "순간 연결 상태가 끊어지거나\n서버 연결에 문제가 있을 수 있습니다.(exception)\n다시 시도해 주세요.";
        }

        return result;
    }

    /**
     * Records a JSON parsing failure in the shared AppConst error fields and returns
     * result_code_http_error for the caller to pass on; http_connect_error later reads these
     * fields to build the message. The leading space lets the name be appended directly to a
     * message text.
     */
    public static int httpJsonException(String className, String err) {
        AppConst.http_connect_error_name = " " + err;
        AppConst.http_connect_error_code = AppConst.http_error_json_passing;
        return AppConst.result_code_http_error;
    }

    /**
     * The fields are static, so when several requests fail the last one recorded is what
     * http_connect_error shows.
     */
    public static int httpException(String className, String err, JSONObject jsonBody) {
        AppConst.http_connect_error_name = " " + err;
        // http_error_json_object_null is set only when no earlier error code was recorded and there
        // is no body. Otherwise any earlier code is replaced by http_error_etc.
        if(AppConst.http_connect_error_code == 0 && jsonBody == null)
            AppConst.http_connect_error_code = AppConst.http_error_json_object_null;
        else
            AppConst.http_connect_error_code = AppConst.http_error_etc;
        return AppConst.result_code_http_error;
    }

    /**
     * Maps a DRM error code string to its message resource by exact match; an unknown code falls
     * back to the network error message. A null code throws.
     */
    public static String check_drm_error(Context context, String code) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        if(code.equals("ff001000"))
            return context.getString(R.string.NCGSDERR_INVALID_CONTENT_CARD_MSG);
        else if(code.equals("ff001001"))
            return context.getString(R.string.NCGSDERR_INVALID_DEVICE_MSG);
        else if(code.equals("ff002000"))
            return context.getString(R.string.NCGSDERR_PERMISSION_READ_PHONE_STATE_MSG);
        else if(code.equals("ff003000"))
            return context.getString(R.string.NCGSDERR_LICENSE_INVALID_MSG);
        else if(code.equals("ff003001"))
            return context.getString(R.string.NCGSDERR_LICENSE_ROOTED_DEVICE_DISALLOWED_MSG);
        else if(code.equals("ff003002"))
            return context.getString(R.string.NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED_MSG);
        else if(code.equals("ff004000"))
            return context.getString(R.string.NCGSDERR_MODIFIED_DB_FILE_MSG);
        else if(code.equals("ff004001"))
            return context.getString(R.string.NCGSDERR_HTTP_FAILURE_MSG);
        else if(code.equals("ff004002"))
            return context.getString(R.string.NCGSDERR_NCG2EXCEPTION_MSG);
        else if(code.equals("f0000701"))
            return context.getString(R.string.NCGSDERR_DETECTED_DEVICE_TIME_MODIFIED_MSG);
        else if(code.equals("ffffffff"))
            return context.getString(R.string.NCGSDERR_NONE_MSG);
        else
            return context.getString(R.string.NCGSDERR_NETWORK);
    }

    /**
     * Shows pDialog when it exists, is not already showing and the activity is not finishing; all
     * exceptions are swallowed. Java passes references by value, so a dialog built here for a null
     * pDialog is not handed back to the caller's variable.
     */
    public static void showDialog(CustomProgressDialog pDialog, Activity activity) {
        try {

            // instanceof is false for null, so a null activity falls back to the application
            // context, but activity.isFinishing below then throws, is caught, and nothing is
            // shown.
            Context applicationContext = activity instanceof Context ? activity : null;
            if (applicationContext == null) applicationContext = MyMultiDexApp.getAppContext();

            // The dialog is built from the activity context, the one a dialog window needs.
            if (pDialog == null) {
                pDialog = CustomProgressDialog.buildDialog(applicationContext);
            }

            if (pDialog != null && !pDialog.isShowing() && !activity.isFinishing()) {
                pDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses pDialog when it is showing and the activity is not finishing. A dialog newly built
     * for a null pDialog has never been shown, so in that case nothing is dismissed.
     */
    public static void dismissDialog(CustomProgressDialog pDialog, Activity activity) {
        try {
            Context applicationContext = activity instanceof Context ? activity : null;
            if (applicationContext == null) applicationContext = MyMultiDexApp.getAppContext();

            if (pDialog == null) {
                pDialog = CustomProgressDialog.buildDialog(applicationContext);
            }
            if (pDialog != null && pDialog.isShowing() && !activity.isFinishing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Status bar height in pixels from the framework dimension "status_bar_height", or 0 when that
     * resource is not found, since getIdentifier returns 0 then. It is the resource value, not a
     * measurement, so it is the same whether or not the bar is currently shown.
     */
    public static int getStatusBarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Height of the on-screen navigation buttons, measured as real display height minus usable
     * height; 0 below API 17 or when the two are equal.
     */
    public static int getSoftbuttonsbarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        int softbuttonHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Example: a real height of 2340 px and a usable height of 2214 px give 126 px.
            int usableHeight = metrics.heightPixels;
            wm.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                softbuttonHeight = realHeight - usableHeight;
        }
        return softbuttonHeight;
    }

    /**
     * Navigation bar height from the framework dimension "navigation_bar_height", or 0 if absent;
     * getCardImageSize falls back to it when the measured soft-button height is 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * versionCode of this app's own package from PackageManager; a NameNotFoundException becomes a
     * RuntimeException, so it is never returned silently.
     */
    public static int getAppVersionCode(Context context) {
        try {
            if(context == null) context = MyMultiDexApp.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * versionName of this app's own package; it is null when the manifest declares none.
     */
    public static String getAppVersion(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // 1: granted, 2: rationale, 3: not rationale, 4: not asked, 0: exception
    public static int checkPermission(Activity activity, String permissionType, boolean ask) {

        // Returns an AppConst code: permission_ok when granted or below API 23, where runtime
        // permissions do not exist; permission_no when denied and ask is false; with ask true,
        // permission_re_request when a rationale should be shown, otherwise
        // permission_first_request. Any exception leaves permission_null.
        int sdk = Build.VERSION.SDK_INT;
        // A null activity falls back to the application context for the check, but
        // shouldShowRequestPermissionRationale would then throw and end in the catch.
        Context context = activity instanceof Context ? activity : null;
        if (context == null) context = MyMultiDexApp.getAppContext();

        int result = AppConst.permission_null;
        try {
            // checkSelfPermission on Context exists only from API 23, which the SDK test before it
            // guarantees.
            if(sdk >= 23 && (context.checkSelfPermission(permissionType) != PackageManager.PERMISSION_GRANTED)) {

                // permission deny by user
                if(ask) {
                    // Besides after "don't ask again", the platform also returns false here before
                    // the permission was ever requested, so permission_first_request covers both cases.
                    if(activity.shouldShowRequestPermissionRationale(permissionType)) {
                        result = AppConst.permission_re_request;
                    } else { // 다시 묻지 않음 클릭 시
                        result = AppConst.permission_first_request;
                    }
                } else
                    result = AppConst.permission_no;

            } else {
                result = AppConst.permission_ok;
            }
        } catch(Exception e) {
            // Any failure leaves result permission_null and shows a toast when possible.
            if(context != null) {
                try {
                    showToast(context, context.getString(R.string.info_context_error_permission), Toast.LENGTH_SHORT);
                } catch (Exception x) {
                }
            }
        }
        return result;
    }

    /**
     * Schedules reminder alarms counted from the first launch. The first call stores the install
     * date and a base time and schedules the day 1, 3 and 7 alarms; later calls reschedule only
     * those still in the future. Once the 7-day time has passed, a day-14 alarm is set on the
     * first call of each new day; with saveStartday false that day is not recorded, so later calls
     * set it again.
     */
    public static void startRemindAlarm(Context context, boolean saveStartday) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        //App 최초 설치 날짜 받아오기
        SharedPreferences pref = context.getSharedPreferences("APP_FIRST_INFO_PREF", Activity.MODE_PRIVATE);
        String dateFirstStart = pref.getString("FIRST_INSTALL_DATE", "");
        long timeFirstStart = pref.getLong("FIRST_INSTALL_DATE_TIME", 0);

        long currentTime = System.currentTimeMillis();

        String currentDateDetail = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");

        long firstStartTime3;
        // App 최초 설치시
        if(dateFirstStart.length() == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int diffHour = 0;
            // The base time keeps today's minute and second but shifts the hour: from 1:00 to 7:59
            // it moves 12 hours later and at 23:xx 6 hours earlier, so 3:20 gives 15:20 today and
            // 23:10 gives 17:10 today.
            if(hour >= 1 && hour < 8) diffHour = 12;
            else if(hour == 23 || hour == 24) diffHour = -6;

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour + diffHour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            long firstStartTime = calendar.getTimeInMillis();
            SharedPreferences.Editor spe = pref.edit();
            spe.putString("FIRST_INSTALL_DATE", currentDateDetail);
            spe.putLong("FIRST_INSTALL_DATE_TIME", firstStartTime);
            spe.commit();
            spe = null;

            // The offsets are whole days of 86,400,000 ms, so the alarms fall 1, 3 and 7 days
            // after the base time at the same clock time.
            long firstStartTime0 = firstStartTime + (86400000L);
            long firstStartTime2 = firstStartTime + (3 * 86400000L);
            firstStartTime3 = firstStartTime + (7 * 86400000L);

            setRemindAlarm(context, 1, firstStartTime0);
            setRemindAlarm(context, 3, firstStartTime2);
            setRemindAlarm(context, 7, firstStartTime3);

        } else {
            long firstStartTime0 = timeFirstStart + (86400000L);
            long firstStartTime2 = timeFirstStart + (3 * 86400000L);
            firstStartTime3 = timeFirstStart + (7 * 86400000L);
            // Times already past are skipped, since AlarmManager fires an alarm set in the past at
            // once.
            if(firstStartTime0 > currentTime)
                setRemindAlarm(context, 1, firstStartTime0);
            if(firstStartTime2 > currentTime)
                setRemindAlarm(context, 3, firstStartTime2);
            if(firstStartTime3 > currentTime)
                setRemindAlarm(context, 7, firstStartTime3);
        }

        boolean different = false;
        // App 최초 실행 날짜 받아오기
        String dateFirstStartToday = pref.getString("FIRST_START_TODAY_DATE", "2013.05.29");
        try {
            // diffOfDate gives whole days between the recorded day and today; a positive value
            // means today is a later calendar day.
            different = diffOfDate(dateFirstStartToday, currentDateDetail, "yyyy.MM.dd") > 0? true: false;
            // App 실행 날짜가 없거나 다른 경우 (하루가 지났을 경우)
            if(different && saveStartday == true) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("FIRST_START_TODAY_DATE", currentDateDetail);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After the 7-day reminder time, a new day triggers setRemindAlarm with time 0, which
        // computes a time 14 days ahead.
        if(firstStartTime3 < currentTime && different)
            setRemindAlarm(context, 14, 0);
    }

    /**
     * Registers one reminder broadcast for BroadcastReceiverAlarm carrying "day" and "time". Each
     * dayType has its own request code, so rescheduling a day replaces its previous alarm, and 14
     * and every other value share one code. alarmTime 0 means the time is computed here: now with
     * the same hour shift as startRemindAlarm, plus dayType days.
     */
    public static void setRemindAlarm(Context context, int dayType, long alarmTime) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        Intent i;
        PendingIntent pi;
        i = new Intent(context, BroadcastReceiverAlarm.class);
        i.putExtra("day", dayType);
        i.putExtra("time", alarmTime);

        // FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and replaces its extras
        // with the new ones.
        if(dayType == 1) pi = PendingIntent.getBroadcast(context, AppConst.pending_no_remind_day1, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 3) pi = PendingIntent.getBroadcast(context, AppConst.pending_no_remind_day3, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 7) pi = PendingIntent.getBroadcast(context, AppConst.pending_no_remind_day7, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 14) pi = PendingIntent.getBroadcast(context, AppConst.pending_no_remind_day14_after_week, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else pi = PendingIntent.getBroadcast(context, AppConst.pending_no_remind_day14_after_week, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // 0 is reserved as the compute-it-here value, so a caller cannot ask for the epoch itself.
        if(alarmTime == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int diffHour = 0;
            if(hour >= 1 && hour < 8) diffHour = 12;
            else if(hour == 23 || hour == 24) diffHour = -6;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour + diffHour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            long firstStartTime = calendar.getTimeInMillis();
            // dayType * 86400000 is int arithmetic; it stays in range for dayType up to 24, and 14
            // gives 1,209,600,000 ms.
            alarmTime = firstStartTime + (dayType * 86400000);
        }
        // AlarmManager 로 알림을 등록. 설정한 시간이 되면 Pending Intent 를 안드로이드 OS 에 전송함 ..
        try {
            AlarmManager am = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
            // From API 23 setExactAndAllowWhileIdle lets the alarm fire in Doze; API 19 to 22 use
            // setExact because set is inexact there; older versions get exact timing from set.
            if (Build.VERSION.SDK_INT >= 23) { // Android SDK version is Marshmallow or higher
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pi);
            } else if (Build.VERSION.SDK_INT >= 19) // 4.4 버전부터는 setExact
                am.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pi);
            else
                am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi);
        } catch (Exception ee) {
        }
    }

    /**
     * Schedules the next push alarm of the given type a number of minutes from now, read from that
     * type's preferences (PUSH_TIME, or the speak quiz or speak study time). Each type has its own
     * request code, so this replaces its previous alarm.
     */
    public static void pushAlarmStart(Context context, boolean resetTime, int pushType) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        int time = 0;
        int no = 0;
        if(pushType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ) {
            SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("SPEAK_PUSH_QUIZ_TIME", 0);
            no = AppConst.pending_no_speak_push_quiz;
        } else if(pushType == AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY) {
            SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("SPEAK_PUSH_STUDY_TIME", 0);
            no = AppConst.pending_no_speak_push_study;
        } else {
            SharedPreferences pref = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("PUSH_TIME", 0);
            no = AppConst.pending_no_push_quiz;
        }
        long currentTime = System.currentTimeMillis();
        // With resetTime and an interval of 1440 minutes the next alarm comes one hour after now
        // instead of a day; restartSystem passes true.
        if(resetTime && time == 1440)
            setAlarm(context, currentTime + 3600000L, pushType, no, null);
        else
            setAlarm(context, currentTime + (time * 60 * 1000), pushType, no, null);
    }

    /**
     * Schedules the daily play alarm on the next enabled weekday, saves the new time to ALARM_TIME
     * and returns a Korean text saying how long until it rings. ALARM_DAY holds seven "0"/"1"
     * flags from Sunday to Saturday. A stored time already past moves one day ahead and the search
     * starts from tomorrow; then each disabled day adds one more day.
     */
    public static String alarmStart(Context context) {

        if(context == null) context = MyMultiDexApp.getAppContext();
        // 알람 시간 확인
        SharedPreferences pref = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE);
        long time = pref.getLong("ALARM_TIME", 0);
        String allDay = pref.getString("ALARM_DAY", "0,0,0,0,0,0,0");
        // The limit of 7 keeps any extra commas inside the last element rather than making more
        // entries.
        List<String> arraysDay = Arrays.asList(allDay.split(",", 7));

        long currentTime = System.currentTimeMillis();

        boolean next = false;
        // A time in the future keeps today as the first candidate day.
        if(time <= currentTime) {
            next = true;
            time = time + 86400000L;
        }

        Calendar calendar = Calendar.getInstance();
        int day_no = calendar.get(calendar.DAY_OF_WEEK); // 1:일, 2:월, 3:화, 4:수, 5:목, 6:금, 7:토

        // 당일 재실행이 아니면 당일 제외
        if(next == true) {
            // day_no indexes arraysDay at day_no - 1 and wraps from 7 back to 1.
            ++day_no;
            if(day_no > 7)
                day_no = 1;
        }

        int i = 0;
        int cntOfDayAdd = 0; // 요일 종류 추가 날짜 카운트
        // Walks at most seven days and stops at the first enabled one; with none enabled, seven
        // days are added. Example: a passed Friday time with only Monday enabled starts on
        // Saturday, skips Saturday and Sunday, so cntOfDayAdd is 2 and the alarm lands on Monday.
        while(i < arraysDay.size()) {
            if(arraysDay.get(day_no - 1).equals("0")) {
                ++cntOfDayAdd;
                ++day_no;
                if(day_no > 7)
                    day_no = 1;
            } else {
                i = arraysDay.size();
            }
            ++i;
        }
        // Days are added as fixed 24-hour steps to the stored time, so the clock time of the alarm
        // stays the same.
        time = time + (cntOfDayAdd * 86400000L);

        setAlarm(context, time, AppConst.ALARM_TYPE_PLAY, AppConst.pending_no_alarm_play, null);

        SharedPreferences.Editor spe = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE).edit();
        spe.putLong("ALARM_TIME", time);
        spe.commit();
        spe = null;

        // timeCal rounds the remaining time up to whole minutes for the message.
        String stderr = timeCal(time - currentTime);
        return stderr + " 후 알람이 울립니다.";
    }


    /**
     * Schedules the alarm of one hard-mode entry on its next selected weekday and returns a Korean
     * status text. day lists the chosen weekdays as Korean day names, turned into seven flags as
     * in alarmStart. forward pushes the alarm a day ahead even when its time is still to come;
     * hardPushAlarmStart passes true when today_state is "2". If the time falls after endDay 23:59
     * the alarm is cancelled instead.
     */
    public static String alarmStartHardMode(Context context, String day, long alarmTime, String title, String index, boolean forward, String endDay, int loginNo) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();

        boolean next = false;
        // With forward set, a time still ahead today also moves to tomorrow and the weekday search
        // starts there.
        if(alarmTime <= currentTime || forward == true) {
            alarmTime = alarmTime + 86400000L;
            next = true;
        }

        int day_no = calendar.get(calendar.DAY_OF_WEEK); // 1:일, 2:월, 3:화, 4:수, 5:목, 6:금, 7:토

        if(next == true) {
            ++day_no;
            if(day_no > 7)
                day_no = 1;
        }
        // Arrays.asList over the split array is fixed-size but allows set, which is all the flag
        // updates need.
        String allday = "0,0,0,0,0,0,0";
        List<String> arraysDay = Arrays.asList(allday.split(",", 7));
        if(day.contains("일"))
            arraysDay.set(0, "1");
        if(day.contains("월"))
            arraysDay.set(1, "1");
        if(day.contains("화"))
            arraysDay.set(2, "1");
        if(day.contains("수"))
            arraysDay.set(3, "1");
        if(day.contains("목"))
            arraysDay.set(4, "1");
        if(day.contains("금"))
            arraysDay.set(5, "1");
        if(day.contains("토"))
            arraysDay.set(6, "1");

        int i = 0;
        int cntOfDayAdd = 0; // 요일 종류 추가 날짜 카운트
        while(i < arraysDay.size()) {
            if(arraysDay.get(day_no - 1).equals("0")) {
                ++cntOfDayAdd;
                ++day_no;
                if(day_no > 7)
                    day_no = 1;
            } else {
                i = arraysDay.size();
            }
            ++i;
        }
        alarmTime = alarmTime + (cntOfDayAdd * 86400000L);


        try {
            // endDay is expected as "yyyy-MM-dd"; appending 23:59 makes the whole last day count,
            // parsed in the default time zone.
            String strEndDay = endDay + " 23:59";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(strEndDay);
            long time = date.getTime();
            if(alarmTime > time) {
                UtilsFunction.setAlarmCancel(context, Integer.parseInt(index));
                return "다음 알림은 결심이 종료되는 시간 이후이기 때문에 알림이 오지 않습니다.";
            }
        } catch (ParseException e) {
            // An unparseable endDay skips the end check, and the alarm is still set.
            e.printStackTrace();
        }

        // setAlarm copies these keys into the intent extras for ALARM_TYPE_HARD_MODE.
        Bundle bundle = new Bundle();
        bundle.putString("hardIdx", index);
        bundle.putString("title", title);
        bundle.putString("day", day);
        bundle.putLong("alarmTime", alarmTime);
        bundle.putString("endDay", endDay);
        bundle.putInt("loginNo", loginNo);

        // index is both the request code and the id setAlarmCancel receives, so it must be numeric
        // or parseInt throws.
        setAlarm(context, alarmTime, AppConst.ALARM_TYPE_HARD_MODE, Integer.parseInt(index), bundle);

        String stderr = timeCal(alarmTime - currentTime);
        return stderr + " 후 알림이 옵니다.";
    }


	/**
	 * Schedules up to five lecture reminder alarms, one per date and message pair, each with its
	 * own request code. A pair is skipped when either string is empty or its time, parsed as
	 * "yyyy-MM-dd HH:mm:ss", has passed. LmType "SS" selects the speak variant of the alarm type.
	 * A parse error ends the method, so the pairs after it are not scheduled.
	 */
	public static void alarmStartLectureLastInfo(Context context, String LmType, String lectureLearnTime, String learningDay1, String learningDay2, String learningDay3, String learningDay4, String lectureLearnMsg, String lastInfoMsg1, String lastInfoMsg2, String lastInfoMsg3, String lastInfoMsg4) {
		try {
			if (context == null) {
				context = MyMultiDexApp.getAppContext();
			}
			
			// Pairs are handled from learningDay4 down to learningDay1 and then lectureLearnTime,
			// which is the order a parse error cuts off.
			if (!learningDay4.equals("") && !lastInfoMsg4.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay4).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = AppConst.pending_no_alarm_lecture_last_info_date7;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg4);
					
					// All five alarms share the same alarm type and differ by request code and
					// message.
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK : AppConst.ALARM_TYPE_LECTURE_LAST_INFO), pending_no, bundle);
				}
			}
			
			if (!learningDay3.equals("") && !lastInfoMsg3.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay3).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = AppConst.pending_no_alarm_lecture_last_info_date3;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg3);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK : AppConst.ALARM_TYPE_LECTURE_LAST_INFO), pending_no, bundle);
				}
			}
			
			if (!learningDay2.equals("") && !lastInfoMsg2.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay2).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = AppConst.pending_no_alarm_lecture_last_info_date1;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg2);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK : AppConst.ALARM_TYPE_LECTURE_LAST_INFO), pending_no, bundle);
				}
			}
			
			if (!learningDay1.equals("") && !lastInfoMsg1.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay1).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = AppConst.pending_no_alarm_lecture_last_info_date0;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg1);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK : AppConst.ALARM_TYPE_LECTURE_LAST_INFO), pending_no, bundle);
				}
			}
			
			if (!lectureLearnTime.equals("") && !lectureLearnMsg.equals("")) {
				long lectureLearnTimeL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lectureLearnTime).getTime();
				if (System.currentTimeMillis() <= lectureLearnTimeL) {
					int pending_no = AppConst.pending_no_alarm_lecture_last_info_date;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lectureLearnMsg);
					
					setAlarm(context, lectureLearnTimeL, (LmType.equals("SS") ? AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK : AppConst.ALARM_TYPE_LECTURE_LAST_INFO), pending_no, bundle);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Registers a broadcast to BroadcastReceiverAlarm at time with alarm_type and request code
	 * pending_no; FLAG_UPDATE_CURRENT with the same code replaces the extras, and the alarm set
	 * with it replaces the previous one. Extras from bundle are copied only for hard-mode and
	 * lecture types. The play alarm uses setAlarmClock from API 21, the others exact alarms;
	 * failures are ignored.
	 */
	public static void setAlarm(Context context, long time, int alarm_type, int pending_no, Bundle bundle) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		// alarm_type 3은 알람 상세 정보를, 4와 5는 메시지를 전달
		
		Intent intent = new Intent(context, BroadcastReceiverAlarm.class);
		
		intent.putExtra("alarm_type", alarm_type);
		// A null bundle still sends alarm_type, so a receiver must accept the other extras being
		// absent.
		if (bundle != null) {
			if (alarm_type == AppConst.ALARM_TYPE_HARD_MODE) {
				intent.putExtra("hardIdx", bundle.getString("hardIdx"));
				intent.putExtra("title", bundle.getString("title"));
				intent.putExtra("day", bundle.getString("day"));
				intent.putExtra("alarmTime", bundle.getLong("alarmTime"));
				intent.putExtra("endDay", bundle.getString("endDay"));
				intent.putExtra("loginNo", bundle.getInt("loginNo"));
			} else if (alarm_type == AppConst.ALARM_TYPE_LECTURE_LAST_INFO || alarm_type == AppConst.ALARM_TYPE_LECTURE_LAST_INFO_SPEAK) {
				intent.putExtra("msg", bundle.getString("msg"));
				// pending_no travels with lecture messages, identifying which of the five slots
				// this alarm is.
				intent.putExtra("pending_no", pending_no);
			}
		}
		
		// The Intent names the receiver class explicitly, so only BroadcastReceiverAlarm receives
		// the broadcast.
		PendingIntent sender = PendingIntent.getBroadcast(context, pending_no, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		try {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// setAlarmClock needs an info PendingIntent; the same sender is passed for both roles.
			if (pending_no == AppConst.pending_no_alarm_play) {
				if (Build.VERSION.SDK_INT >= 21) {
					am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, sender), sender);
				} else {
					am.set(AlarmManager.RTC_WAKEUP, time, sender);
				}
			} else {
				if (Build.VERSION.SDK_INT >= 23) {
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, sender);
				} else if (Build.VERSION.SDK_INT >= 19) {
					am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
				} else {
					am.set(AlarmManager.RTC_WAKEUP, time, sender);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Cancels the alarm with request code pending_no. The Intent here matches the one setAlarm
	 * used because extras are not part of the match, so the code alone selects the alarm.
	 * FLAG_NO_CREATE returns null when none exists, and then nothing happens.
	 */
	public static void setAlarmCancel(Context context, int pending_no) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		Intent intent = new Intent(context, BroadcastReceiverAlarm.class);
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Both the alarm and the PendingIntent itself are cancelled, so a later FLAG_NO_CREATE
		// lookup with this code finds nothing.
		PendingIntent sender = PendingIntent.getBroadcast(context, pending_no, intent, PendingIntent.FLAG_NO_CREATE);
		
		if (sender != null) {
			am.cancel(sender);
			sender.cancel();
		}
	}
	
	/**
	 * Saves the chosen play source for features that play later: the no-playing-screen settings
	 * get all four values when that feature is on, and the push quiz gets the play database choice
	 * when it is on. A feature that is off keeps its previously stored values.
	 */
	public static void setPlayType(Context context, int select_play_type, int deckSelectType, boolean selectPlay, String actionType) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		SharedPreferences prefUserIn = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Activity.MODE_PRIVATE);
		// Both preference files are checked separately, so both are updated when both features are
		// on.
		if (prefUserIn.getBoolean("NO_PLAYING_SCREEN", false)) {
			SharedPreferences.Editor editor = prefUserIn.edit();
			
			editor.putInt("NO_PLAYING_SCREEN_PLAY_DB", select_play_type);
			editor.putInt("NO_PLAYING_SCREEN_DECK_SELECT_TYPE", deckSelectType);
			editor.putBoolean("NO_PLAYING_SCREEN_SELECT_PLAY", selectPlay);
			editor.putString("NO_PLAYING_SCREEN_ACTION_TYPE", actionType);
			
			editor.commit();
		}
		
		SharedPreferences prefUserIn_push_quiz = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
		// Only PUSH_QUIZ_PLAY_DB is stored for the push quiz; the other three arguments are not
		// kept for it.
		if (prefUserIn_push_quiz.getBoolean("PUSH_QUIZ", false)) {
			SharedPreferences.Editor editor = prefUserIn_push_quiz.edit();
			
			editor.putInt("PUSH_QUIZ_PLAY_DB", select_play_type);
			
			editor.commit();
		}
	}
	
	/**
	 * Counts deck taps while logged out and returns true exactly on the sixth; later taps keep
	 * counting and return false, so the prompt appears once. Taps while logged in are not counted.
	 */
	public static boolean loginInfoPop(Context context) {
		boolean isReturn = false;
		
		if (AppConst.loginKey == null || AppConst.loginKey.length() == 0) {
			context = (context == null) ? MyMultiDexApp.getAppContext() : context;
			
			int Count = context.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE).getInt("FIRST_DECK_CLICK_COUNT", 0);
			
			SharedPreferences.Editor Editor = context.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE).edit();
			Count += 1;
			Editor.putInt("FIRST_DECK_CLICK_COUNT", Count);
			Editor.commit();
			
			if (Count == 6) { // 덱을 6번째 누르면 로그인 안내 팝업
				isReturn = true;
			}
		}
		
		return isReturn;
	}
	
	/**
	 * Applies bookmark changes for one item (selectDeckNo, an index into items) or all items
	 * (isArray) locally through setBookmark, then reports them to the server when logged in and
	 * online. Returns [result, message, bookMarkCount]: 1 success, 99 not logged in, other codes
	 * from network_status_0 or the http error helpers. When not logged in nothing is changed; own
	 * decks are never sent.
	 */
	public static ArrayList<Object> saveBookmark(final Activity mActivity, ArrayList<Deck.PlayWord> items, boolean isArray, int selectDeckNo, int bookMarkCount, String deckTableName) {
		Context context = null;
		if (mActivity instanceof Context) {
			context = mActivity;
		}
		
		context = (context == null) ? MyMultiDexApp.getAppContext() : context;
		
		boolean isNetwork = isNetworkAvailable(context);
		
		ArrayList<Object> returnArray = new ArrayList<Object>();
		
		ArrayList<String> key_array = null;
		ArrayList<Object> value_array = null;
		
		String on_word_no_list = "", off_word_no_list = "";
		
		int isResultAction = 1;
		
		String returnMsg = "";
		
		// isArray false with a negative selectDeckNo, or null items, skips everything and returns
		// 1 with the count unchanged.
		if (isArray == true || selectDeckNo >= 0) {
			if (items != null) {
				// 즐겨찾기
				if (AppConst.loginNo != 0) {
					if (ActivityWordList.sActionType.equals("bookmark")) { // 북마크 설정
						isResultAction = 1;
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						// The local update runs for every item, reported or not, and carries the
						// running bookmark count forward.
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (getCreateTypeMyCreate(items.get(i).getCreateType()) == false) {
									if (items.get(i).getDownloadNo() != -99 && items.get(i).getDeckNo() != 0) {
										// Only items not from own decks whose bookmark is now 0
										// are reported: their word numbers and download numbers;
										// -99 in either number keeps an item out of the request.
										if (items.get(i).bookmark == 0 && items.get(i).getWordNo() != -99) {
											onWordList.add(items.get(i).getWordNo());
											offWordList.add(items.get(i).getDownloadNo());
										}
									}
								}
								
								bookMarkCount = setBookmark(context, items, i, bookMarkCount, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (getCreateTypeMyCreate(items.get(selectDeckNo).getCreateType()) == false) {
								if (items.get(selectDeckNo).getDownloadNo() != -99 && items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 0 && items.get(selectDeckNo).getWordNo() != -99) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getDownloadNo());
									}
								}
							}
							
							bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
						}
						
						// Nothing to report: success is returned at once with the updated count,
						// and no request is made.
						if (on_word_no_list.length() == 0) {
							returnArray.add(1);
							returnArray.add(returnMsg);
							returnArray.add(bookMarkCount);
							
							return returnArray;
						}
						
						// Reported items are sent as removals: word numbers under off_word_no_list
						// and download numbers under off_deck_no_list, with both on lists empty.
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add("");
							key_array.add("on_deck_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_deck_no_list");
							
							value_array.add("");
							key_array.add("on_word_no_list");
							
							value_array.add(on_word_no_list);
							key_array.add("off_word_no_list");
							
							isResultAction = -1;
						}
					} else {
						// The create type is taken from the first item only, so a list is treated
						// as own or shared by its first entry; own decks stay local by clearing
						// isNetwork.
						boolean delCreateType = getCreateTypeMyCreate(items.get(0).getCreateType());
						if (delCreateType == true) {
							isNetwork = false;
						}
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								// Here bookmark 1 goes to the on list and 0 to the off list, so
								// additions and removals are sent together.
								if (items.get(i).getDeckNo() != 0) {
									if (items.get(i).bookmark == 1) {
										onWordList.add(items.get(i).getWordNo());
									} else {
										if (items.get(i).getWordNo() != -99) {
											offWordList.add(items.get(i).getWordNo());
										}
									}
								}
								
								bookMarkCount = setBookmark(context, items, i, bookMarkCount, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (items.get(selectDeckNo).getWordNo() != -99) {
								if (items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).bookmark == 1) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									} else {
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									}
								}
								
								bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
							}
						}
						
						// With both lists empty there is nothing to send, and the result stays 1.
						if (on_word_no_list.length() == 0 && off_word_no_list.length() == 0) {
							isNetwork = false;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add(on_word_no_list);
							key_array.add("on_word_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_word_no_list");
							
							// The deck is identified to the server by the first item's download
							// number.
							value_array.add(Integer.toString(items.get(0).getDownloadNo())); // deck_no
							key_array.add("deck_no");
							
							isResultAction = -1;
						}
					}
				} else {
					isResultAction = 99;
				}
			}
		}
		
		// A request is made only when a payload was built above, which itself needed login, a
		// network and something to report.
		if (isNetwork == true && isResultAction == -1 && key_array != null && value_array != null) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new AppJson("http://api.example/do.php/", key_array, value_array, 5000, 10000).getJSONObject();
				
				String status = jsonObj.getString("status");
				// Status "1" is the only success value; any other status is mapped by
				// network_status_0.
				if (status.equals("1")) {
					// 1 : success
					isResultAction = 1;
				} else {
					// returnArray briefly holds network_status_0's pair here; it is rebuilt below
					// in the three-slot shape.
					returnArray = network_status_0(context, jsonObj);
					isResultAction = (int) returnArray.get(0);
					returnMsg = (String) returnArray.get(1);
				}
			} catch (JSONException e) {
				// JSON 파싱 에러
				isResultAction = httpJsonException(mActivity.getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				// HTTP 에러 (통신 에러)
				isResultAction = httpException(mActivity.getClass().getSimpleName(), e.toString(), jsonObj);
			}
		}
		
		// A fresh list, so the result always has exactly result, message and count.
		returnArray = new ArrayList<Object>();
		returnArray.add(isResultAction);
		returnArray.add(returnMsg);
		returnArray.add(bookMarkCount);
		return returnArray;
	}
	
	/**
	 * Quiz counterpart of saveBookmark over Quiz.QuizList items, writing through setBookmarkQuiz.
	 * It keeps no bookmark count and returns [result, message]; the selection rules, the payloads
	 * and the error mapping are otherwise the same.
	 */
	public static ArrayList<Object> saveBookmarkQuiz(Context context, final Activity mActivity, ArrayList<Quiz.QuizList> items, boolean isArray, int selectDeckNo, String deckTableName) {
		context = (context == null) ? MyMultiDexApp.getAppContext() : context;
		
		boolean isNetwork = isNetworkAvailable(context);
		
		ArrayList<Object> returnArray = new ArrayList<Object>();
		
		ArrayList<String> key_array = null;
		ArrayList<Object> value_array = null;
		
		String on_word_no_list = "", off_word_no_list = "";
		
		int isResultAction = 1;
		
		String returnMsg = "";
		
		// A null context is replaced before isNetworkAvailable, while mActivity is only used to
		// name the class in error records.
		if (isArray == true || selectDeckNo >= 0) {
			if (items != null) {
				// 즐겨찾기
				if (AppConst.loginNo != 0) {
					if (ActivityWordList.sActionType.equals("bookmark")) { // 북마크 설정
						isResultAction = 1;
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (getCreateTypeMyCreate(items.get(i).getCreateType()) == false) {
									if (items.get(i).getDownloadNo() != -99 && items.get(i).getDeckNo() != 0) {
										if (items.get(i).getBookmark() == 0 && items.get(i).getWordNo() != -99) {
											onWordList.add(items.get(i).getWordNo());
											offWordList.add(items.get(i).getDownloadNo());
										}
									}
								}
								
								setBookmarkQuiz(context, items, i, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (getCreateTypeMyCreate(items.get(selectDeckNo).getCreateType()) == false) {
								if (items.get(selectDeckNo).getDownloadNo() != -99 && items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 0 && items.get(selectDeckNo).getWordNo() != -99) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getDownloadNo());
									}
								}
							}
							
							setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
						}
						
						// Early success return in the two-slot shape, before any request.
						if (on_word_no_list.length() == 0) {
							returnArray.add(1);
							returnArray.add(returnMsg);
							return returnArray;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add("");
							key_array.add("on_deck_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_deck_no_list");
							
							value_array.add("");
							key_array.add("on_word_no_list");
							
							value_array.add(on_word_no_list);
							key_array.add("off_word_no_list");
							
							isResultAction = -1;
						}
					} else {
						// As in saveBookmark, the first item's create type decides whether
						// anything is sent.
						boolean delCreateType = getCreateTypeMyCreate(items.get(0).getCreateType());
						if (delCreateType == true) {
							isNetwork = false;
						}
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (items.get(i).getDeckNo() != 0) {
									if (items.get(i).getBookmark() == 1) {
										onWordList.add(items.get(i).getWordNo());
									} else {
										if (items.get(i).getWordNo() != -99) {
											offWordList.add(items.get(i).getWordNo());
										}
									}
								}
								
								setBookmarkQuiz(context, items, i, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (items.get(selectDeckNo).getWordNo() != -99) {
								if (items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 1) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									} else {
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									}
								}
								
								setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
							}
						}
						
						if (on_word_no_list.length() == 0 && off_word_no_list.length() == 0) {
							isNetwork = false;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add(on_word_no_list);
							key_array.add("on_word_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_word_no_list");
							
							value_array.add(Integer.toString(items.get(0).getDownloadNo())); // deck_no
							key_array.add("deck_no");
							
							isResultAction = -1;
						}
					}
				} else {
					isResultAction = 99;
				}
			}
		}
		
		if (isNetwork == true && isResultAction == -1 && key_array != null && value_array != null) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new AppJson("http://api.example/do.php/", key_array, value_array, 5000, 10000).getJSONObject();
				
				String status = jsonObj.getString("status");
				if (status.equals("1")) {
					// 1 : success
					isResultAction = 1;
				} else {
					returnArray = network_status_0(context, jsonObj);
					isResultAction = (int) returnArray.get(0);
					returnMsg = (String) returnArray.get(1);
				}
			} catch (JSONException e) {
				// JSON 파싱 에러
				isResultAction = httpJsonException(mActivity.getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				// HTTP 에러 (통신 에러)
				isResultAction = httpException(mActivity.getClass().getSimpleName(), e.toString(), jsonObj);
			}
		}
		
		// The result is rebuilt so it always holds exactly result and message.
		returnArray = new ArrayList<Object>();
		returnArray.add(isResultAction);
		returnArray.add(returnMsg);
		return returnArray;
	}


    /**
     * Writes one item's bookmark state locally and returns total_bookmark moved by one. bookmark 0
     * deletes the matching row from the bookmark table and counts down; any other value inserts
     * the word there and counts up. The word table row is updated when a local deck number is
     * known, and the row in tabletName is always updated.
     */
    public static int setBookmark(Context context, ArrayList<Deck.PlayWord> items, int select_no, int total_bookmark, String tabletName){
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        // tbReCreate_if_exist is called on both bookmark tables before any change.
        MyWordDb my_word_db = new MyWordDb(context);
        my_word_db.tbReCreate_if_exist("bookmark");
        my_word_db.tbReCreate_if_exist("bookmark_index");

        int deck_no;
        // In the download and tab_download actions the deck number comes from
        // FragmentShareChapterList.sSelectIsMyWordDeckNo instead of the item.
        if((!ActivityWordList.sActionType.equals("download"))&&(!ActivityWordList.sActionType.equals("tab_download"))){
            deck_no = items.get(select_no).getDeckNo();
        }else{
            deck_no = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        }

        if(items.get(select_no).bookmark == 0){
            // The row is matched on download, group, chapter and word number plus create_type, the
            // same five keys used for tabletName below.
            StringBuilder whereConditionDelete = new StringBuilder();
            whereConditionDelete.append("download_no=").append(items.get(select_no).getDownloadNo());
            whereConditionDelete.append(" AND ").append("group_no=").append(items.get(select_no).getGroupNo());
            whereConditionDelete.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
            whereConditionDelete.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
            whereConditionDelete.append(" AND ").append("create_type=").append(items.get(select_no).getCreateType());
            my_word_db.deleteDataFromDB("bookmark", whereConditionDelete.toString() );
            total_bookmark--;
        }else{
            HashMap<String, Object> my_word_bookmark = new HashMap<>();
            my_word_bookmark.put("group_no", items.get(select_no).getGroupNo());
            my_word_bookmark.put("download_no", items.get(select_no).getDownloadNo());
            my_word_bookmark.put("chapter_no", items.get(select_no).getChapterNo());
            my_word_bookmark.put("word_no", items.get(select_no).getWordNo());
            my_word_bookmark.put("word_name", items.get(select_no).getWordName());
            my_word_bookmark.put("word_solution", items.get(select_no).getWordSolution());
            my_word_bookmark.put("word_pronunciation", items.get(select_no).getWordPronunciation());
            my_word_bookmark.put("word_example", items.get(select_no).getWordExample());
            my_word_bookmark.put("word_example_read", items.get(select_no).getWordExampleRead());
            my_word_bookmark.put("word_image_thumbnail_url", items.get(select_no).getWordImageThumbnailUrl());
            my_word_bookmark.put("word_image_basic_url", items.get(select_no).getWordImageBasicUrl());
            my_word_bookmark.put("word_sound_url", items.get(select_no).getWordSoundUrl());
            my_word_bookmark.put("is_sdcard_sound", items.get(select_no).getIsSdcardSound());
            my_word_bookmark.put("is_right", items.get(select_no).getIsRight());
            my_word_bookmark.put("bookmark", items.get(select_no).getBookmark());
            my_word_bookmark.put("create_type", items.get(select_no).getCreateType());
            my_word_bookmark.put("language1", items.get(select_no).getLanguage1());
            my_word_bookmark.put("language2", items.get(select_no).getLanguage2());

            my_word_db.insertMyBookMark(context, my_word_bookmark, my_word_db);
            total_bookmark++;
        }

        // -99 stands for no local deck, and then only the bookmark table and tabletName change.
        if(deck_no != -99){
            // updateDataFromDB receives the SET and WHERE parts in one string, e.g. "bookmark=1
            // where deck_no =3 AND chapter_no=2 AND word_no=15".
            StringBuilder whereValWord = new StringBuilder();
            whereValWord.append("bookmark=").append(items.get(select_no).bookmark).append(" ");
            whereValWord.append("where deck_no =").append(deck_no);
            whereValWord.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
            whereValWord.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
            my_word_db.updateDataFromDB("word", whereValWord.toString());
        }

        // tabletName is matched on the same five keys as the bookmark delete above.
        StringBuilder whereValWordTab = new StringBuilder();
        whereValWordTab.append("bookmark=").append(items.get(select_no).bookmark).append(" ");
        whereValWordTab.append("where download_no =").append(items.get(select_no).getDownloadNo());
        whereValWordTab.append(" AND ").append("group_no=").append(items.get(select_no).getGroupNo());
        whereValWordTab.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
        whereValWordTab.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
        whereValWordTab.append(" AND ").append("create_type=").append(items.get(select_no).getCreateType());

        my_word_db.updateDataFromDB(tabletName, whereValWordTab.toString());

        my_word_db.close();

        return  total_bookmark;
    }

    /**
     * Same local writes as setBookmark for a quiz item, with the bookmark read through getBookmark
     * and no running count.
     */
    public static void setBookmarkQuiz(Context context, ArrayList<Quiz.QuizList> quizLists, int select_no, String tabletName){
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        MyWordDb my_word_db = new MyWordDb(context);
        my_word_db.tbReCreate_if_exist("bookmark");
        my_word_db.tbReCreate_if_exist("bookmark_index");

        int deck_no;
        if((!ActivityWordList.sActionType.equals("download"))&&(!ActivityWordList.sActionType.equals("tab_download"))){
            deck_no = quizLists.get(select_no).getDeckNo();
        }else{
            deck_no = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        }

        if(quizLists.get(select_no).getBookmark() == 0) {
            StringBuilder whereConditionDelete = new StringBuilder();
            whereConditionDelete.append("download_no=").append(quizLists.get(select_no).getDownloadNo());
            whereConditionDelete.append(" AND ").append("group_no=").append(quizLists.get(select_no).getGroupNo());
            whereConditionDelete.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
            whereConditionDelete.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
            whereConditionDelete.append(" AND ").append("create_type=").append(quizLists.get(select_no).getCreateType());
            my_word_db.deleteDataFromDB("bookmark", whereConditionDelete.toString() );
        }else{
            HashMap<String, Object> my_word_bookmark = new HashMap<>();
            my_word_bookmark.put("group_no", quizLists.get(select_no).getGroupNo());
            my_word_bookmark.put("download_no", quizLists.get(select_no).getDownloadNo());
            my_word_bookmark.put("chapter_no", quizLists.get(select_no).getChapterNo());
            my_word_bookmark.put("word_no", quizLists.get(select_no).getWordNo());
            my_word_bookmark.put("word_name", quizLists.get(select_no).getWordName());
            my_word_bookmark.put("word_solution", quizLists.get(select_no).getWordSolution());
            my_word_bookmark.put("word_pronunciation", quizLists.get(select_no).getWordPronunciation());
            my_word_bookmark.put("word_example", quizLists.get(select_no).getWordExample());
            my_word_bookmark.put("word_example_read", quizLists.get(select_no).getWordExampleRead());
            my_word_bookmark.put("word_image_thumbnail_url", quizLists.get(select_no).getWordImageThumbnailUrl());
            my_word_bookmark.put("word_image_basic_url", quizLists.get(select_no).getWordImageBasicUrl());
            my_word_bookmark.put("word_sound_url", quizLists.get(select_no).getWordSoundUrl());
            my_word_bookmark.put("is_sdcard_sound", quizLists.get(select_no).getIsSdcardSound());
            my_word_bookmark.put("is_right", quizLists.get(select_no).getIsRight());
            my_word_bookmark.put("bookmark", quizLists.get(select_no).getBookmark());
            my_word_bookmark.put("create_type", quizLists.get(select_no).getCreateType());
            my_word_bookmark.put("language1", quizLists.get(select_no).getLanguage1());
            my_word_bookmark.put("language2", quizLists.get(select_no).getLanguage2());

            my_word_db.insertMyBookMark(context, my_word_bookmark, my_word_db);
        }

        if(deck_no != -99){
            StringBuilder whereValWord = new StringBuilder();
            whereValWord.append("bookmark=").append(quizLists.get(select_no).getBookmark()).append(" ");
            whereValWord.append("where deck_no =").append(deck_no);
            whereValWord.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
            whereValWord.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
            my_word_db.updateDataFromDB("word", whereValWord.toString());
        }

        StringBuilder whereValWordTab = new StringBuilder();
        whereValWordTab.append("bookmark=").append(quizLists.get(select_no).getBookmark()).append(" ");
        whereValWordTab.append("where download_no =").append(quizLists.get(select_no).getDownloadNo());
        whereValWordTab.append(" AND ").append("group_no=").append(quizLists.get(select_no).getGroupNo());
        whereValWordTab.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
        whereValWordTab.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
        whereValWordTab.append(" AND ").append("create_type=").append(quizLists.get(select_no).getCreateType());

        my_word_db.updateDataFromDB(tabletName, whereValWordTab.toString());

        my_word_db.close();
    }

    /**
     * Refreshes the stored sound URLs of every deck from the server and returns [resultCode,
     * errorMessage]; -99 means no network. Decks go newest study first: create_type 1 or 4
     * requests default sounds, a selected speaker above 0 that speaker's sounds, and other decks
     * are skipped. resultCode is overwritten per deck, and any exception ends the loop.
     */
    public static ArrayList<Object> MyDeckSoundUrlUpdate(Activity activity){
        Context context = null;
        if (activity instanceof Context) {
            context = activity;
        }
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        String errorMsg = "";
        JSONObject jsonObject = null;
        int resultCode = -1;
        ArrayList<Object> arr = new ArrayList<>();

        // The network check comes first, so the database is not touched when offline.
        if(!isNetworkAvailable(context))  {
            arr.add(-99);
            arr.add(errorMsg);
            return arr;
        }

        MyWordDb my_word_db = null;

        try {
            my_word_db = new MyWordDb(context);

            // updateSoundUrlInit runs once, before any deck is fetched or requested.
            my_word_db.updateSoundUrlInit();
            int    update_deck_no;
            int    update_deck_speaker_no;
            int    update_deck_download_no;
            String update_deck_create_type;
            ArrayList<String> key = new ArrayList<>();
            key.add("deck_no");
            key.add("speaker_no_select");
            key.add("download_no");
            key.add("create_type");

            StringBuilder whereVal = new StringBuilder();
            whereVal.append("deck_no>0");
            whereVal.append(" ORDER BY ").append("latest_study").append(" DESC");

            List<Bundle> deck_list_from_db = my_word_db.getDataFromDB("deck", key, whereVal.toString());
            // With no decks the result is 1.
            resultCode = 1;

            if(deck_list_from_db.size() != 0)
            {
                for(int kk = 0; kk < deck_list_from_db.size(); kk++)
                {
                    update_deck_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(0)));
                    update_deck_speaker_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(1)));
                    update_deck_download_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(2)));
                    update_deck_create_type = deck_list_from_db.get(kk).getString(key.get(3));

                    // getCreateTypeIncludeDB is checked first, so a deck of type 1 or 4 requests
                    // default sounds even with a speaker selected.
                    String action;
                    if(getCreateTypeIncludeDB(Integer.parseInt(update_deck_create_type)))
                    {
                        action = "basic_sound";
                    }else if(update_deck_speaker_no > 0)
                    {
                        action = "user_sound";
                    }else{
                        action = "no_sound";
                    }

                    List<Bundle> word_list = null;
                    ArrayList<String> word_key = new ArrayList<>();
                    word_key.add("_id");
                    word_key.add("word_no");
                    word_key.add("bookmark");
                    StringBuilder whereVal1 = new StringBuilder();
                    whereVal1.append("deck_no =").append(update_deck_no);
                    whereVal1.append(" ORDER BY ").append("_id").append(" ASC");
                    word_list = my_word_db.getDataFromDB("word", word_key, whereVal1.toString());

                    if(action.equals("basic_sound") || action.equals("user_sound"))
                    {
                        // Each word's number and current bookmark are collected and passed to
                        // updateWordSoundUrl along with the new URLs.
                        ArrayList<Deck.WordBookMark> updateWordBookmark = new ArrayList<>();
                        StringBuilder word_no_list = new StringBuilder();
                        String word_no = "";
                        for (int k = 0; k < word_list.size(); k++)
                        {
                            word_no = word_list.get(k).getString(word_key.get(1));
                            updateWordBookmark.add(new Deck.WordBookMark(word_no, Integer.parseInt(word_list.get(k).getString(word_key.get(2)))));
                            if(word_no_list.length() == 0)
                                word_no_list.append(word_no);
                            else
                                word_no_list.append(",").append(word_no);
                        }

                        ArrayList<String> param_key = new ArrayList<>();
                        ArrayList<Object> value = new ArrayList<>();

                        // Default sounds are requested with deck_no "0" and only the word list;
                        // speaker sounds use the deck's download number and the speaker.
                        if(action.equals("basic_sound"))
                        {
                            value.add("default_sound_download");
                            param_key.add("action");

                            value.add(Integer.toString(0));
                            param_key.add("deck_no");

                            value.add(word_no_list.toString());
                            param_key.add("word_no_list");
                        }else if(action.equals("user_sound"))
                        {
                            value.add("sound_download");
                            param_key.add("action");

                            value.add(Integer.toString(update_deck_download_no));
                            param_key.add("deck_no");

                            value.add(word_no_list.toString());
                            param_key.add("word_no_list");

                            value.add(Integer.toString(update_deck_speaker_no));
                            param_key.add("speaker_no");
                        }

                        AppJson appJson = new AppJson("http://api.example/do.php/", param_key, value, 5000, 10*1000);
                        jsonObject = appJson.getJSONObject();
                        // Status "1" is success; any other status is mapped by network_status_0
                        // and becomes the current result.
                        if(jsonObject.getString("status").equals("1"))
                        {
                            // The response's sound_file_list is turned into a word_no to
                            // word_sound_url map, and updateWordSoundUrl's return value becomes
                            // the result.
                            JSONArray sound_file_list = jsonObject.getJSONObject("response").getJSONArray("sound_file_list");
                            HashMap<String, String> updateWordIdBasicSound = new HashMap<>();
                            JSONObject json = null;
                            for (int k = 0; k < sound_file_list.length(); k++)
                            {
                                json = sound_file_list.getJSONObject(k);
                                updateWordIdBasicSound.put(json.getString("word_no"), json.getString("word_sound_url"));
                            }
                            resultCode = my_word_db.updateWordSoundUrl(update_deck_no, update_deck_download_no, updateWordIdBasicSound, updateWordBookmark);
                        }else {
                            ArrayList<Object> arrayList = network_status_0(context, jsonObject);
                            resultCode = (Integer) arrayList.get(0);
                            errorMsg = (String) arrayList.get(1);
                        }
                    }else{
                        resultCode = 1;
                    }
                }
            }
        }catch(JSONException je) {
            resultCode =  httpJsonException(activity.getClass().getSimpleName(), je.toString());
        }catch(Exception e) {
            resultCode =  httpException(activity.getClass().getSimpleName(), e.toString(), jsonObject);
        }finally {
            // The database is closed on every path, exceptions included.
            if(my_word_db != null) my_word_db.close();
        }

        arr.add(resultCode);
        arr.add(errorMsg);

        return arr;
    }

    /**
     * Chooses the sound file of a word and returns word_sound_url and is_sdcard_sound as strings.
     * Local files are checked in order: own recording .mp3, own recording ._mp3, then, when
     * get_speaker_no is not 0, the speaker's .mp3 and ._mp3; the first that exists wins and sets
     * is_sdcard_sound to 1. With none found, the URL and flag passed in come back unchanged.
     */
    public static HashMap<String, String> getSoundUrl(boolean is_my_voice, int get_speaker_no, int word_no, String first_name_myvoice, String first_name_sound, String word_sound_url, int is_sdcard_sound){
        String file_name_sound = "";
        // The speaker files are tried in the own-voice branch only when neither recording exists.
        if(is_my_voice)
        {
            file_name_sound = first_name_myvoice + word_no + ".mp3";
            String file_name_sound_temp = first_name_myvoice + word_no + "._mp3";
            File sound_file = new File(file_name_sound);
            if(!sound_file.exists())
            {
                sound_file = new File(file_name_sound_temp);
                if(sound_file.exists())
                {
                    word_sound_url = file_name_sound_temp;
                    is_sdcard_sound = 1;
                }else if(get_speaker_no != 0)
                {
                    file_name_sound = first_name_sound + word_no + ".mp3";
                    file_name_sound_temp = first_name_sound + word_no + "._mp3";
                    sound_file = new File(file_name_sound);
                    if(!sound_file.exists())
                    {
                        sound_file = new File(file_name_sound_temp);
                        if(sound_file.exists())
                        {
                            word_sound_url = file_name_sound_temp;
                            is_sdcard_sound = 1;
                        }
                    }else{
                        word_sound_url = file_name_sound;
                        is_sdcard_sound = 1;
                    }
                }
            }else{
                word_sound_url = file_name_sound;
                is_sdcard_sound = 1;
            }
        }else{
            // Example: prefix ending "s_0_12_7_", word 205, only "s_0_12_7_205._mp3" present gives
            // that path and "1".
            if(get_speaker_no != 0)
            {
                file_name_sound = first_name_sound + word_no + ".mp3";
                String file_name_sound_temp = first_name_sound + word_no + "._mp3";
                File sound_file = new File(file_name_sound);
                if(!sound_file.exists())
                {
                    sound_file = new File(file_name_sound_temp);
                    if(sound_file.exists())
                    {
                        word_sound_url = file_name_sound_temp;
                        is_sdcard_sound = 1;
                    }
                }else{
                    word_sound_url = file_name_sound;
                    is_sdcard_sound = 1;
                }
            }
        }
        // Both values are strings, so a caller parses is_sdcard_sound back to an int.
        HashMap<String, String> arr = new HashMap<>();
        arr.put("word_sound_url", word_sound_url);
        arr.put("is_sdcard_sound", Integer.toString(is_sdcard_sound));

        return arr;
    }

    /**
     * Works out the sound file prefixes for the deck in the AppConst.select_* fields and returns
     * is_my_voice, get_speaker_no, first_name_myvoice and first_name_sound as strings for
     * getSoundUrl. For -88 the recording prefix is filled in, and the speaker becomes the first
     * number in select_speaker_no_all, or 0 when that list is empty.
     */
    public static HashMap<String, String> getSoundPathInit(Context context, int select_speraker_no)
    {
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        String first_name_myvoice = "";
        int get_speaker_no = select_speraker_no;
        boolean is_my_voice = false;

        // -88 selects the user's own recordings, with the first listed speaker as fallback
        if(get_speaker_no == -88)
        {
            first_name_myvoice = getFileSaveName(context, "recording"
                    , AppConst.select_create_type
                    , AppConst.select_group_no, AppConst.select_download_no, 0);
            is_my_voice = true;

            if(AppConst.select_speaker_no_all.length() == 0)//강제로 speaker_no 를 만들어 줌
                get_speaker_no = 0;
            else
            {
                // select_speaker_no_all is a comma list: "12,7" gives 12 and "9" gives 9.
                int bb = AppConst.select_speaker_no_all.indexOf(",");
                if(bb == -1)
                    get_speaker_no = Integer.parseInt(AppConst.select_speaker_no_all);
                else
                    get_speaker_no = Integer.parseInt(AppConst.select_speaker_no_all.substring(0, bb));
            }
        }

        // The sound prefix is always built, with the fallback speaker when -88 was given.
        String first_name_sound = getFileSaveName(context, "sound"
                , AppConst.select_create_type
                , AppConst.select_group_no, AppConst.select_download_no, get_speaker_no);

        HashMap<String, String> arr = new HashMap<>();
        arr.put("is_my_voice", Boolean.toString(is_my_voice));
        arr.put("get_speaker_no", Integer.toString(get_speaker_no));
        arr.put("first_name_myvoice", first_name_myvoice);
        arr.put("first_name_sound", first_name_sound);

        return arr;
    }

    /**
     * Finishes this activity and every activity below it in the task that shares its affinity.
     */
    public static void exitApp(Activity activity){
        ActivityCompat.finishAffinity(activity);
    }

    /**
     * Parses HTML into styled text, using the legacy mode flag from API 24 so that results match
     * the single-argument form used on older versions.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT < 24) {
            result = Html.fromHtml(html);
        }else {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return result;
    }

    /**
     * Formats milliseconds as "MM:SS", with "H:" in front from one hour up: 65,000 gives "01:05"
     * and 3,725,000 gives "1:02:05". Minutes and seconds are zero-padded, hours are not, and
     * leftover milliseconds are dropped.
     */
    public static String playTimeCal(int playTime)
    {
        String playingTime = "";
        playTime = playTime / 1000;
        int playSec = playTime % 60;
        playTime = playTime / 60;
        int playMin = playTime % 60;
        int playHour = playTime / 60;
        // Hours are shown without padding, so 10 hours reads "10:00:00" and 1 hour "1:00:00".
        if(playHour > 0)
            playingTime = Integer.toString(playHour) + ":";

        if(playMin < 10)
        {
            if(playSec < 10)
                playingTime += "0" + Integer.toString(playMin) + ":0" + Integer.toString(playSec);
            else
                playingTime += "0" + Integer.toString(playMin) + ":" + Integer.toString(playSec);
        }else
        {
            if(playSec < 10)
                playingTime += Integer.toString(playMin) + ":0" + Integer.toString(playSec);
            else
                playingTime += Integer.toString(playMin) + ":" + Integer.toString(playSec);
        }
        return playingTime;
    }

	/**
	 * Elements are cast to PlayWord, so any other element type throws ClassCastException.
	 *
	 * Sorts by id in ascending order. Every comparator below casts to Deck.PlayWord, so any other
	 * element type throws ClassCastException.
	 */
	public static class idComparator implements Comparator<Object> {
		/**
		 * Ascending by PlayWord id; returning -1, 1 or 0 instead of subtracting cannot overflow.
		 */
		public int compare(Object first, Object second) {
			int firstValue ;
			int secondValue;
			
			firstValue = ((PlayWord)first).getId() ;
			secondValue = ((PlayWord)second).getId();

			if ( firstValue < secondValue)
				return -1;
			else  if ( firstValue > secondValue) 
				return 1;
			else
				return 0;
		}
	}
	
	public static class idReverseComparator implements Comparator<Object> {
		/**
		 * Descending by id, the mirror of idComparator.
		 */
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
		/**
		 * Ascending by word name ignoring case; a null name on either side throws
		 * NullPointerException.
		 */
		public int compare(Object first, Object second) {
			String firstValue ;
			String secondValue;
			
			firstValue = ((PlayWord)first).getWordName() ;
			secondValue = ((PlayWord)second).getWordName();

			return firstValue.compareToIgnoreCase(secondValue);
		}
	}
	
	public static class nameReverseComparator implements Comparator<Object> {
		/**
		 * Descending by name ignoring case, done by swapping the operands.
		 */
		public int compare(Object first, Object second) {
			String firstValue ;
			String secondValue;
			
			firstValue = ((PlayWord)first).getWordName() ;
			secondValue = ((PlayWord)second).getWordName();

			return secondValue.compareToIgnoreCase(firstValue);
		}
	}
	
	public static class isRightComparator implements Comparator<Object> {
		/**
		 * Descending by is_right, so larger values come first.
		 */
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
		/**
		 * Ascending by is_right, so smaller values come first.
		 */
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
		/**
		 * Descending by bookmark, so bookmarked words (1) come before others (0).
		 */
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
		/**
		 * Ascending by bookmark, so bookmarked words come last.
		 */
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
	 * Renders a duration in Korean days, hours and minutes, rounding up to the next whole minute
	 * and omitting zero parts: 90,000 ms gives 2 minutes, 3,600,000 ms 1 hour, and 90,060,000 ms 1
	 * day 1 hour 1 minute. Below one minute the figure is 0 or 1: 30,000 ms gives 1 minute and 0
	 * gives 0 minutes.
	 */
	public static String timeCal(long nMSec)
	{
        // Milliseconds are cut to whole seconds first, so 59,999 ms counts as 59 s before rounding
        // up to 1 minute.
        int iSec=(int)(nMSec/1000);
        int iMin = (int) Math.ceil(iSec / 60d);
        int iMinRed = iMin % 60;
        int iHour = iMin / 60;
        String iHourRed = "";
        String iMinFinal = "";
        int iDay = 0;
        String iDayText = "";

        // Hours of 24 and more are split into days and the remaining hours.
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
	
   /**
    * True when the layout's last line has ellipsized characters; a null layout, as for a TextView
    * not yet laid out, or a layout with no lines gives false. Only the last line is checked, the
    * one end ellipsizing with maxLines cuts.
    */
   public static boolean getIsEllipsis(Layout layout) {
         boolean ret = false;
                
         if (layout != null) {
                int lines = layout.getLineCount();
                if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0)
                       ret = true;
         }
         
         return ret;
 }
   
   /**
    * Logs a named event to Flurry; any error is ignored, so analytics never breaks the caller.
    */
   public static void flurryEvent(String m_flurry_event) {
   	try {
   		FlurryAgent.logEvent(m_flurry_event);
    	}
    	catch (Exception e) {}
   }
   
   
   /**
    * Logs event with one string parameter, type as the key and text as the value; skipped when the
    * app holds no FirebaseAnalytics instance.
    */
   public static void firebaseEvent(String event, String type, String text) {
	   try {
           FirebaseAnalytics mFirebaseAnalytics = MyMultiDexApp.getFireBaseAnalytics();

           Bundle params = new Bundle();
           params.putString(type, text);
           if( mFirebaseAnalytics != null)
        	   mFirebaseAnalytics.logEvent(event, params);
       } catch(Exception e) {
       }
   }
   
   /**
    * Reports the current screen name for activity; the screen class override is left null, so the
    * activity's class is used.
    */
   public static void firebaseScreen(Activity activity, String screenName) {
	   try {
           FirebaseAnalytics mFirebaseAnalytics = MyMultiDexApp.getFireBaseAnalytics();

           if( mFirebaseAnalytics != null)
        	   mFirebaseAnalytics.setCurrentScreen(activity,screenName,null);
       } catch(Exception e) {
       }
   }
   
   
   /**
    * Display width and height in pixels from the resources' DisplayMetrics, which follow the
    * current orientation; if reading them throws, 1080 by 1920 is returned.
    */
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
          hmResult.put("width", 1080);
          hmResult.put("height", 1920);
      }
        return hmResult;
   }
   
   /**
    * Height of a 16:9 box of the given width, truncated: 1080 gives 607.
    */
   public static int getHeightRatio16to9(int width) 
   {
     return width * 9 / 16;
   }
   
   /**
    * Height of a 9:16 box of the given width, truncated: 1080 gives 1920.
    */
   public static int getHeightRatio9to16(int width) 
   {
     return width * 16 / 9;
   }
   
   /**
    * Card image size in pixels. The usable height is the display height minus a fixed 273 dp and
    * the status bar; in portrait the soft-key height is also taken off and the card gets 42% of
    * the rest, while landscape uses all of it. Width is 1.125 times the height.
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
   	
   	int softkey_h = getSoftbuttonsbarHeight(context);
           
        // When the measured soft-button height is 0, the navigation bar resource height is used
        // instead.
        if (softkey_h == 0) {
        	softkey_h = getNavigationBarHeight(context);
        }
        
        // Example portrait: a 2000 px display at density 3 with a 72 px status bar and no soft-key
        // height gives 2000 - 819 - 72 = 1109, height 465 and width 523.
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
        
        // The width follows the height, so the card keeps a 9:8 shape in both orientations.
        width = (int) (height * 1.125f);
        
        hmResult.put("width", width);
        hmResult.put("height", height);
        
        return hmResult;
   }
   
   
   
   /**
    * Formats with the default locale's grouping, e.g. 1234567 as "1,234,567" in Korean or English
    * locales.
    */
   public static String getNumberFormat(int get_number) {
       return NumberFormat.getInstance().format(get_number);
   }
   
   /**
    * Replaces HTML tags with spaces for plain text display. "<b>Hi</b> there" becomes " Hi
    * there".
    */
   public static String removeHtml(String str) {
   	String result;
   	
   	// "." does not match a line break, so this pass only replaces tags that open and close on the
   	// same line.
   	result = str.replaceAll("<(.*?)\\>", " ");//Removes all items in brackets
   	// Here a "<" through the end of its line, the line break included, becomes a space.
   	result = result.replaceAll("<(.*?)\\\n", " ");//Must do this to remove tags that are not closed correctly  	
   	result = result.replaceFirst("(.*?)\\>", " ");//Removes everything up to the first remaining closing bracket  	
   	// Both entities become a space, and "&amp;" does not turn back into "&".
   	result = result.replaceAll("&nbsp;"," ");
   	result = result.replaceAll("&amp;"," ");

	return result;
   }
   
   /**
    * Escapes a value for a single-quoted SQL string literal by doubling each apostrophe: "it's"
    * becomes "it''s".
    */
   public static String replaceDbString(String str) {
   	return str.replace("'", "''");
   }


   
	/**
	 * Current time split for display: "now_12" is the AM/PM marker in the default locale, "hour"
	 * the 12-hour clock hour without a leading zero, and "min" two digits. At 14:05 this gives the
	 * PM marker, "2" and "05".
	 */
	public static HashMap<String, String> getTimePush(){
		long mNow = System.currentTimeMillis();
		Date mReDate = new Date(mNow);
		SimpleDateFormat mFormat2 = new SimpleDateFormat("aa");
		SimpleDateFormat mFormat3 = new SimpleDateFormat("hh");
		SimpleDateFormat mFormat4 = new SimpleDateFormat("mm");
		String hour = mFormat3.format(mReDate);
		// hh is always two digits from "01" to "12", so only hours below 10 lose their leading
		// zero.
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
	 * Same three fields as getTimePush for the instant mTime instead of now.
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
	 * type 0 stops ScreenService if it is running, type 2 does the same after setting
	 * sRestartService, and type 1 starts it through startScreenService; other types do nothing.
	 * The running state comes from the service's static sServiceIng flag.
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
	
	/**
	 * Starts the screen service unless its flag says it is running: from API 26 ScreenService
	 * itself as a foreground service, below that through ScreenServiceStartUnderOreo.
	 */
	public static void startScreenService(Context context) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
		try {
			if (ScreenService.sServiceIng == false) {
				
				// A service started with startForegroundService must call startForeground within a
				// few seconds, or the system stops the app.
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
	 * AlarmManager alarms do not survive a reboot, so this rebuilds them all from preferences and
	 * tables, along with the screen service. Order: remind alarms, the no-playing-screen service,
	 * the three push alarms, the play alarm, hard-mode alarms, then lecture alarms.
	 */
	public static void restartSystem(Context context) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
		
		SharedPreferences sp;
		
		// false keeps today from being recorded as a launch day.
		startRemindAlarm(context, false);

		sp = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("NO_PLAYING_SCREEN", false) == true) {
	    	int iTime = sp.getInt("NO_PLAYING_SCREEN_TIME", -99);
	    	int iMin;
	    	
			SharedPreferences.Editor editor = sp.edit();

	    	long systemTime = System.currentTimeMillis();
			
	    	// NO_PLAYING_SCREEN_TIME_LAST gets 0 when no time is set, now minus 1380 minutes for
	    	// an interval of 1440 so that last plus 1440 minutes falls one hour from now, and now
	    	// otherwise.
	    	if (iTime == -99) {
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", 0);
			}
			else if (iTime == 1440) {
			
				iMin = iTime - 60;
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", systemTime-iMin*60*1000);
			}
			else {
				editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", systemTime); 
			}
			editor.commit();
			
	    	screenServiceAction(context, 1);
	    }
	    
	    // Each push feature has its own preference file and flag, and resetTime true applies the
	    // one-hour rule for daily intervals.
	    sp = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("PUSH_QUIZ", false) == true) {
    		pushAlarmStart(context, true, AppConst.ALARM_TYPE_PUSH_QUIZ);
	    }
	    
	    sp = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("SPEAK_PUSH_QUIZ", false) == true) {
    		pushAlarmStart(context, true, AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ);
	    }
	    
	    sp = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Activity.MODE_PRIVATE);
	    if (sp.getBoolean("SPEAK_PUSH_STUDY", false) == true) {
    		pushAlarmStart(context, true, AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY);
	    }

        sp = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE);

        if (sp.getBoolean("ALARM", false) == true) {

            alarmStart(context);
        }

        // Hard-mode and lecture alarms are rebuilt whatever the other settings say.
        hardPushAlarmStart(context);

        lectureLastPushAlarmStart(context);
		
	}
	
    /**
     * True when no foreground process lists this package, i.e. the app is not in front; false as
     * soon as one does. Any exception, such as a null process list, also gives false, the same as
     * foreground.
     */
    public static boolean isBackgroundRunning(Context context) {
    	try {
            if (context == null ) 
    	   		context = MyMultiDexApp.getAppContext();
    		 ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    		 List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    		 for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
    		        // Only processes at foreground importance count, so a visible but not focused
    		        // app counts as background.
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
     * Reorders mPlayWord in place: 0 id ascending, 1 id descending, 2 random shuffle, 3 name A to
     * Z and 4 Z to A ignoring case, 5 is_right descending, 6 ascending, 7 bookmarked first, 8
     * bookmarked last; any other value falls back to id ascending. Collections.sort is stable, so
     * equal keys keep their current relative order.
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
    
    /**
     * Builds an ExoPlayer MediaSource for uri by its content type, inferred from overrideExtension
     * when one is given, with a dot put in front, or else from the last path segment. The case
     * values follow the labels beside them, and any value not listed throws IllegalStateException.
     * The user agent comes from Util.getUserAgent with "amgigorae" as the app name.
     */
    public static MediaSource buildMediaSource(Context context, Uri uri, String overrideExtension) {
		if (context == null ) 
	   		context = MyMultiDexApp.getAppContext();
    	  DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    	  DefaultDataSourceFactory mediaDataSourceFactory =
    		          new DefaultDataSourceFactory(context, Util.getUserAgent(context, "amgigorae"), BANDWIDTH_METER);
    		  // An override such as "m3u8" becomes ".m3u8" before inference.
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
    		    case 4: // other (progressive)
    		      return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
    		    default: {
    		      throw new IllegalStateException("Unsupported type: " + type);
    		    }
    		  }
    	
    }


    /**
     * Shares a Kakao feed message with title, description, image and one button. The content and
     * the button open the same fixed web page, and link_url is passed as the app execution
     * parameters for Android and iOS. Width 0 sends no image size; otherwise width and height are
     * sent. Both outcomes are ignored by the empty callback.
     */
    public static void sendKakaoTalkLink(Context context, String title, String description, String image_url, final String btn_text, String link_url, int width, int height) {
        if (context == null ) 
            context = MyMultiDexApp.getAppContext();
        FeedTemplate params;
        // The two branches differ only in setting the image width and height.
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

        // sendDefault runs asynchronously; this method returns before the share completes.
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
     * Converts a weight in tenths of an adjusted screen dimension to pixels. "left" and "width"
     * use the display width less 7.5%, "top" and "height" the display height plus the soft-key bar
     * less 12%, and any other type the height plus the bar unreduced. A null type throws.
     */
    public static int getWeight(Context context, String type, float weight) {
        float ret_width = 0;
        if (type.equals("left") || type.equals("width")) {
            ret_width = getDisplay(context).get("width");
            ret_width = ret_width - (int) (ret_width * 0.75 / 10);
        }
        else if (type.equals("top") || type.equals("height")) {
            ret_width = getDisplay(context).get("height") + getSoftbuttonsbarHeight(context);

            ret_width = ret_width - (int) (ret_width * 1.2 / 10);
        }
        else {
            ret_width = getDisplay(context).get("height") + getSoftbuttonsbarHeight(context);
        }

        // Example: width 1080 and weight 5 give 1080 - 81 = 999, then 999 * 5 / 10 = 499.
        ret_width = (int) (ret_width * weight / 10);

        return (int) ret_width;
    }

    /**
     * Logs the list-click analytics event, then opens the product detail screen with product
     * number pno. context must be able to start activities; a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK, which is not set here, and a null context is not replaced.
     */
    public static void goProductDetail(Context context, String pno) {
	    firebaseEvent("tab_my_class_deal","list_click","tab_my_class_deal");
        Intent intent = new Intent(context, ActivitySpecialProductDetail.class);
        intent.putExtra("pno", pno);
        context.startActivity(intent);
    }

    /**
     * Stores the last opened story book (category_no, sno) in story_book_select, after
     * tbReCreate_if_exist on that table.
     */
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

    /**
     * Records the book as last opened, keeps its sno in FragmentStoryBook.mBookLastSno, then opens
     * the page screen with all arguments as extras.
     */
    public static void goStoryBookPage(Context context, int sno, int category_no, int audio_type, int select_level, boolean is_display_off) {
        if (context == null )
            context = MyMultiDexApp.getAppContext();

        setDbLastBook(context, category_no, sno);

        // Only category 1 updates the fragment's remembered book; other categories are stored in
        // the table alone.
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
     * Counts '#' characters in tag: "#a #b" gives 2 and an empty string 0.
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
     * Encodes the installed widget sizes from APP_WIDGET_PREF: 0 none, 1 only 4x1, 2 only 4x2, 3
     * both, the code widget_update_playing takes. Any exception leaves 0.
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

    /**
     * Copies strText to the clipboard as plain text and shows strMsg through the shared toast.
     */
    public static void setClipBoardCopy(Context context, String strText, String strMsg) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", strText);
        clipboard.setPrimaryClip(clip);
        UtilsFunction.showToast(context, strMsg,Toast.LENGTH_SHORT);
    }

    /**
     * Opens FragmentShareChapterList for deck nDeckNo in the main tab's tab1 container, replacing
     * its content and adding the change to the back stack; other fragment names do nothing.
     * nDeckNo must be numeric or parseInt throws.
     */
    public static void moveFragment(Context context, String strFragment, String nDeckNo) {
        // 프래그먼트
        if (strFragment.equals("FragmentShareChapterList")) {
            if (context == null)
                context = MyMultiDexApp.getAppContext();
            Fragment fragment = new FragmentShareChapterList();
            Bundle bundle = new Bundle();
            bundle.putInt("deck_no", Integer.parseInt(nDeckNo));
            fragment.setArguments(bundle);
            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, context.getString(R.string.Fragment_MyWordListPreview));
        }
    }

    public static String removeSpecialString(String strString) {
        // Only special characters go, the underscore too: letters (with their marks) and digits of
        // every script, such as Hangul and kana, and white space stay. The classes are spelled out,
        // as \w is ASCII on the JVM but Unicode on Android. "a_b-c d!" gives "abc d".
        return strString.replaceAll("[^\\p{L}\\p{M}\\p{N}\\s]", "");
    }

    /**
     * Removes every space, including Unicode separators such as the no-break space and the
     * ideographic space that \p{Z} matches. Tabs and line breaks are not in \p{Z} and stay.
     */
    public static String removeSpace(String strString) {
        strString = strString.replaceAll(" ", "");
        // \p{Z} covers space, line and paragraph separators, so the plain space pass before it is
        // included in this one.
        strString = strString.replaceAll("\\p{Z}", "");
        strString = strString.replaceAll("(^\\p{Z}+|\\p{Z}+$)", "");
        return strString;
    }

    /**
     * Removes "\n" only; a "\r" from Windows line ends stays in the text.
     */
    public static String removeLineSpace(String strString) {
        strString = strString.replaceAll("\n", "");
        return strString;
    }

    /**
     * 러시아어 악센트(모음에서 스트레스를 주는 기호-걸러서 처리함) 제거
     */
    public static String removeRussiaAccent(String strString) {
        // Each pair drops the combining acute accent U+0301 after the given letter; the two
        // single-character entries map one letter to another instead. Replacements are literal,
        // not regex, and run in order.
        strString = strString.replace("\u0430\u0301","\u0430");
        strString = strString.replace("\u044b\u0301","\u044b");
        strString = strString.replace("\u0435\u0301","\u0435");
        strString = strString.replace("\u0451","\u0435");
        strString = strString.replace("\u0438\u0301","\u0438");
        strString = strString.replace("\u0439","\u0438");
        strString = strString.replace("\u043e\u0301","\u043e");
        strString = strString.replace("\u044f\u0301","\u044f");
        strString = strString.replace("\u0443\u0301","\u0443");
        strString = strString.replace("\u042d\u0301", "\u042d");
        strString = strString.replace("\u044d\u0301", "\u044d");
        strString = strString.replace("\u044e\u0301", "\u044e");
        return strString;
    }

    /**
     * 문자에서 한글만 추출
     */
    public static String getHanGul(String resString) {
        // Keeps only the characters checkHan accepts, the precomposed Hangul syllables; jamo,
        // digits, Latin letters and spaces are dropped, so "한a 1글" gives "한글".
        StringBuffer buf = new StringBuffer();
        for(int i=0;i<resString.length(); i++){
            if(checkHan(resString.charAt(i))){   // 한글이면
                buf.append(resString.charAt(i)); // 한글만 추출
            }
        }
        return buf.toString();
    }

    /**
     * Shows a message in a Snackbar on the activity's content view, creating one when snackbar is
     * null or giving the one passed in new text. nTime 0 keeps the duration, LENGTH_LONG for a new
     * bar. With isAction an action is added: type 2 is labelled "retry" in Korean and calls
     * ActivityQuiz.resultHard, type 1 finishes the activity, type 0 just dismisses. Failures are
     * swallowed.
     */
    public static void showSnackbar(Activity activity, Snackbar snackbar, final int type, String strMsg, boolean isAction, int nTime) {
        try {
            if (snackbar == null) {
                Context context = null;
                if (activity instanceof Context) {
                    context =  (Context) activity;
                }
                if (context == null)
                    context = MyMultiDexApp.getAppContext();
                snackbar = Snackbar.make(activity.findViewById(android.R.id.content), strMsg, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                // The message view allows up to eight lines, where the Material default is two.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setMaxLines(8);
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.title));
            } else {
                snackbar.setText(strMsg);
            }

            // nTime is passed straight to setDuration, so it can be a length constant or
            // milliseconds, as infoModeChange's 15000.
            if (nTime != 0)
                snackbar.setDuration(nTime);

            // Without isAction the bar has no button and closes when its duration ends.
            if (isAction) {
                final Snackbar finalSnackbar = snackbar;
                snackbar.setAction(type == 2 ? "다시 시도" : "확인", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case 0:
                                finalSnackbar.dismiss();
                                break;
                            case 1:
                                finalSnackbar.dismiss();
                                activity.finish();
                                break;
                            case 2:
                                finalSnackbar.dismiss();
                                if (ActivityQuiz.sContext != null)
                                    ((ActivityQuiz)ActivityQuiz.sContext).resultHard();
                                break;
                        }
                    }
                });
            }
            snackbar.show();
        } catch (Exception e) {
        }
    }

    /**
     * 토스트 메시지 설정
     * @param msg	- 토스트 메시지 내용
     * @param Duration - 토스트 시간
     */
    public static void showToast(Context context, String msg, int Duration){
        // Shows msg through one shared Toast: the first call creates it with the application
        // context, and later calls cancel the current toast and reuse it with new text, so
        // messages replace each other instead of queueing. Duration is used only by the first
        // call; later calls keep that first duration.
        try {
            if (context == null)
                context = MyMultiDexApp.getAppContext();
            // The application context is used so the shared toast does not hold on to an activity.
            if (sToast == null) {
                sToast = Toast.makeText(context.getApplicationContext(), msg, Duration);
            } else {
                sToast.cancel();
                sToast.setText(msg);
            }
            sToast.show();
        } catch (Exception e) {}
    }

    /**
     * 1 when langCurrency is exactly "Y", otherwise 0; a null argument throws.
     */
    public static int getPayType(String langCurrency) {
        int type = 0;

        if (langCurrency.equals("Y"))
            type = 1;

        return type;
    }

    /**
     * Highest show_order in the bookmark table, or -1 when it is empty, so result + 1 is the next
     * position, 0 for the first. A MyWordDb passed in stays open; only one opened here is closed.
     */
    public static int getBookMarkLastShowOrder(Context context, MyWordDb mMyWordDbManager) {
        int nLastBookMarkShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("bookmark", arrColumns, "_id>=0 ORDER BY show_order DESC LIMIT 0, 1");

        // The query has already run, so closing here does not affect the result list.
        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastBookMarkShow = -1;
        else
            nLastBookMarkShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastBookMarkShow;
    }

    /**
     * Highest show_order among the words of one deck and chapter, or -1 when there are none, with
     * the same connection rule.
     */
    public static int getWordLastShowOrder(Context context, MyWordDb mMyWordDbManager, int nSelectDeck, int nSelectChapter) {
        int nLastWordShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("word", arrColumns, "deck_no = " + nSelectDeck + " AND chapter_no = " + nSelectChapter + " ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastWordShow = -1;
        else
            nLastWordShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastWordShow;
    }

    /**
     * Highest show_order among the chapters of one deck, or -1 when there are none, with the same
     * connection rule.
     */
    public static int getChapterLastShowOrder(Context context, MyWordDb mMyWordDbManager, int nSelectDeck) {
        int nLastDeckShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("chapter", arrColumns, "deck_no = " + nSelectDeck + " ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastDeckShow = -1;
        else
            nLastDeckShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastDeckShow;
    }

    /**
     * Highest show_order over all decks, or -1 when there are none, with the same connection rule.
     */
    public static int getDeckLastShowOrder(Context context, MyWordDb mMyWordDbManager) {
        int nLastDeckShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();

        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("deck", arrColumns, "_id>=0 ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastDeckShow = -1;
        else
            nLastDeckShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastDeckShow;
    }

    /**
     * Highest chapter_no among the deck's words, or 0 when the deck has none; a chapter without
     * words is not seen, as only the word table is read.
     */
    public static int getLastChapterNo(Context context, MyWordDb mMyWordDbManager, int nSelectDeck) {
        int nLastChapterNo = 0;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("chapter_no");
        listData = mMyWordDbManager.getDataFromDB("word", arrColumns, "deck_no=" + nSelectDeck + " ORDER BY chapter_no DESC LIMIT 0, 1");
        if (isOpenDatabase)
            mMyWordDbManager.close();
        if (0 == listData.size())
            nLastChapterNo = 0;
        else
            nLastChapterNo = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));
        return nLastChapterNo;
    }

    // 문자열이 한글(자음 포함)과 숫자로만 이루어진 경우 true, 아니면 false 반환
    public static boolean isHanGleAndNum(String strKeyword) {
        // The class covers the Hangul consonant jamo U+3131 to U+314E, the complete syllables and
        // ASCII digits; vowel jamo, spaces and other scripts fail. The * admits the empty string,
        // which gives true, and a null argument is caught and gives false.
        try {
            if (strKeyword.matches("^[\u3131-\u314e\uac00-\ud7a30-9]*$")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Korean one-letter weekday name of date parsed with dateType, e.g. "월" for a Monday; "" when
     * parsing fails.
     */
    public static String getDateDay(String date, String dateType) {
        String day = "" ;

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateType);
        Date nDate = null;
        try {
            nDate = dateFormat.parse(date);
        } catch (ParseException e) {
        }

        if (nDate != null) {
            Calendar cal = Calendar.getInstance() ;
            cal.setTime(nDate);

            int dayNum = cal.get(Calendar.DAY_OF_WEEK) ;

            switch(dayNum){
                case 1:
                    day = "일";
                    break ;
                case 2:
                    day = "월";
                    break ;
                case 3:
                    day = "화";
                    break ;
                case 4:
                    day = "수";
                    break ;
                case 5:
                    day = "목";
                    break ;
                case 6:
                    day = "금";
                    break ;
                case 7:
                    day = "토";
                    break ;
            }
        }

        return day ;
    }

    /**
     * Reschedules every hard-mode entry stored in hard_list through alarmStartHardMode. Any parse
     * or database error stops the remaining entries silently.
     */
    public static void hardPushAlarmStart(Context context) {
        try {
            if (context == null)
                context = MyMultiDexApp.getAppContext();

            MyWordDb mMyWordDbManager = new MyWordDb(context);

            List<Bundle> listData = null;

            ArrayList<String> arrColumns = new ArrayList<String>();
            arrColumns.add("hard_no");
            arrColumns.add("hard_name");
            arrColumns.add("days");
            arrColumns.add("today_state");
            arrColumns.add("push_time");
            arrColumns.add("end_day");
            arrColumns.add("login_no");

            listData = mMyWordDbManager.getDataFromDB("hard_list", arrColumns, "_id>=0");

            int nCount = listData.size();

            String strHardNo;
            String strHardName;
            String strHardDays;
            String strHartTodayState;
            long nPushTime;
            String strEndDay;
            int nLoginNo;

            for (int i = 0; i < nCount; i++) {
                strHardNo = listData.get(i).getString(arrColumns.get(0));
                strHardName = listData.get(i).getString(arrColumns.get(1));
                strHardDays = listData.get(i).getString(arrColumns.get(2));
                strHartTodayState = listData.get(i).getString(arrColumns.get(3));
                nPushTime = Long.parseLong(listData.get(i).getString(arrColumns.get(4)));
                strEndDay = listData.get(i).getString(arrColumns.get(5));
                nLoginNo = Integer.parseInt(listData.get(i).getString(arrColumns.get(6)));

                // forward is true when today_state is "2", which moves that entry's alarm a day
                // ahead.
                boolean isAddDay = strHartTodayState.equals("2");

                alarmStartHardMode(context, strHardDays, nPushTime, strHardName, strHardNo, isAddDay, strEndDay, nLoginNo);
            }

            mMyWordDbManager.close();
        } catch (Exception e) {
        }
    }

    /**
     * Reloads the saved lecture reminder dates and messages and reschedules them through
     * alarmStartLectureLastInfo. DATE0 and MSG0 go to the first learning-day slot, DATE1 to the
     * second, DATE3 to the third and DATE7 to the fourth, each with its own request code. Missing
     * values read as "", which skips that slot.
     */
    static public void lectureLastPushAlarmStart(Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        SharedPreferences nPref = context.getSharedPreferences("APP_LAST_MY_LECTURE_PUSH_INFO", Activity.MODE_PRIVATE);

        alarmStartLectureLastInfo (context,
                nPref.getString("LESSON_TYPE", ""),
                nPref.getString("DATE", ""),
                nPref.getString("DATE0", ""),
                nPref.getString("DATE1", ""),
                nPref.getString("DATE3", ""),
                nPref.getString("DATE7", ""),
                nPref.getString("MSG", ""),
                nPref.getString("MSG0", ""),
                nPref.getString("MSG1", ""),
                nPref.getString("MSG3", ""),
                nPref.getString("MSG7", ""));
    }

    /**
     * Adds AddDate days ("DATE") or hours ("HOUR") to nFirstDate and formats the result back with
     * form; any other TYPE only reformats. A parse failure returns the input unchanged. Example:
     * form "HH", "23", "HOUR", 2 gives "01", as the hour rolls into the next day.
     */
    public static String dateAdd(String form, String nFirstDate, String TYPE, int AddDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(form);
            Date nDate = format.parse(nFirstDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(nDate);
            if ("DATE".equals(TYPE)) {
                cal.add(Calendar.DATE, AddDate);
            } else if ("HOUR".equals(TYPE)) {
                cal.add(Calendar.HOUR, AddDate);
            }
            return format.format(cal.getTime());
        } catch (Exception e) {
            return nFirstDate;
        }
    }

    /**
     * Starts the activity named by its fully qualified class name with the extra "pno"; isRanguage
     * overrides the name with ActivityProductMode. Nothing happens for an empty name or pno, and
     * an unknown class or a failed start is only printed.
     */
    public static void moveActivity (String activityName, String strPNo, boolean isRanguage, Activity nActivity) {
        try {
            if (isRanguage)
                activityName = "com.obnevan.amgigorae.specialContent.ActivityProductMode";

            if (activityName == null || activityName.length() == 0)
                return;

            if (strPNo == null || strPNo.length() <= 0)
                return;

            // Class.forName needs the full package path, and the class must be declared in the
            // manifest to start.
            Class intentClass = Class.forName(activityName);
            Intent intent = new Intent(nActivity, intentClass);
            intent.putExtra("pno", strPNo);
            nActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one fragment transaction on fragmentManager: Type 0 replaces and 1 adds fragment in the
     * container Layout with Tag; Type 2 removes a newly created FragmentShareChapterList, then
     * attaches and shows fragment. Other Type values commit without any operation.
     */
    public static void navigateTo(FragmentManager fragmentManager, int Layout, Fragment fragment, int Type, boolean BackStep, String Tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();// 프래그먼트 매니저를 통한 트랜잭션 시작
            if (Type == 0) {
                fragmentTransaction.replace(Layout, fragment, Tag);
            } else if (Type == 1) {
                fragmentTransaction.add(Layout, fragment, Tag);
            } else if (Type == 2) {
                // The removed instance is new, so it was never added to this manager.
                fragmentTransaction.remove(new FragmentShareChapterList());
                fragmentTransaction.attach(fragment);
                fragmentTransaction.show(fragment);
            }
            // With BackStep the transaction goes on the back stack under Tag, so Back undoes it.
            if (BackStep) {
                fragmentTransaction.addToBackStack(Tag);
            }
            // Allows state loss, so a page change made while the shell is stopped (under a banner) still happens.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * List text sizes from TEXT_SIZE_PREF, with defaults 19 for the name, 14 for solution and
     * pronunciation and 13 for the example when nothing is saved.
     */
    public static HashMap<String, Float> getWordTextSize (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Float > nResultMap = new HashMap<String, Float>();

        SharedPreferences nPref = context.getSharedPreferences("TEXT_SIZE_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("name", nPref.getFloat("LIST_WORD_NAME_SIZE", 19.0F));
        nResultMap.put("solution", nPref.getFloat("LIST_WORD_SOLUTION_SIZE", 14.0F));
        nResultMap.put("pronunciation", nPref.getFloat("LIST_WORD_PRONUNCIATION_SIZE", 14.0F));
        nResultMap.put("example", nPref.getFloat("LIST_WORD_EXAMPLE_SIZE", 13.0F));

        return nResultMap;
    }

    /**
     * Word list visibility options from APP_WORD_LIST_VIEW_SETTING_PREF; each defaults to true
     * when never saved.
     */
    public static HashMap<String, Object> getViewOption (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Object > nResultMap = new HashMap<String, Object>();

        SharedPreferences nPref = context.getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("image", nPref.getBoolean("IMAGE", true));
        nResultMap.put("pronunciation", nPref.getBoolean("PRONUNCIATION", true));
        nResultMap.put("pronunciation_korea_japan", nPref.getBoolean("PRONUNCIATION_KOREA_JAPAN", true));
        nResultMap.put("example", nPref.getBoolean("EXAMPLE", true));

        return nResultMap;
    }

    /**
     * Speak list text sizes from SPEAK_TEXT_SIZE_PREF, with defaults 21, 20 and 14.
     */
    public static HashMap<String, Float> getWordTextSizeSpeak (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Float > nResultMap = new HashMap<String, Float>();

        SharedPreferences nPref = context.getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("korea", nPref.getFloat("SPEAK_LIST_KOREA_SIZE", 21.0F));
        nResultMap.put("english", nPref.getFloat("SPEAK_LIST_ENGLISH_SIZE", 20.0F));
        nResultMap.put("description", nPref.getFloat("SPEAK_LIST_DESCRIPTION_SIZE", 14.0F));

        return nResultMap;
    }

    /**
     * Speak list display options plus the learning language. A saved language the user has no
     * subscription for, by FragmentSpeakMode's flags, is replaced by the first subscribed one in
     * the order English 0, Japanese 3, Spanish 2, Chinese 1, or by 0 if none, and saved back.
     */
    public static HashMap<String, Object> getViewOptionSpeak (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Object > nResultMap = new HashMap<String, Object>();

        SharedPreferences nPref = context.getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("image", nPref.getBoolean("SPEAK_IMAGE", true));
        nResultMap.put("description", nPref.getBoolean("SPEAK_DESCRIPTION", true));
        nResultMap.put("image_black", nPref.getBoolean("SPEAK_IMAGE_BLACK", false));
        nResultMap.put("sentence_other", nPref.getBoolean("SPEAK_SENTENCE_OTHER", true));
        nResultMap.put("sentence_word", nPref.getBoolean("SPEAK_SENTENCE_WORD", true));
        nResultMap.put("sentence_my_memo", nPref.getBoolean("SPEAK_SENTENCE_MY_MEMO", true));
        nResultMap.put("change_order_korea_english", nPref.getBoolean("SPEAK_CHANGE_ORDER_KOREA_ENGLISH", false));

        int settingLanguge = nPref.getInt("SPEAK_LANGUAGE", 0);

        // In sample mode the sample language is used and nothing is saved.
        if (ActivitySpeakMode.sIsSample) {
            settingLanguge = ActivitySpeakMode.sSampleLanguage;
        } else if (!((settingLanguge == 0 && FragmentSpeakMode.sMySpeakEnglish)
                || (settingLanguge == 3 && FragmentSpeakMode.sMySpeakJapan)
                || (settingLanguge == 2 && FragmentSpeakMode.sMySpeakSpain)
                || (settingLanguge == 1 && FragmentSpeakMode.sMySpeakChina))){
            // Example: saved 3 with only Spanish subscribed; English and Japanese are off, Spanish
            // is on, so 2 is stored.
            settingLanguge = 0;

            if (!FragmentSpeakMode.sMySpeakEnglish) { // 영어
                if (FragmentSpeakMode.sMySpeakJapan) {
                    settingLanguge = 3;
                } else if (FragmentSpeakMode.sMySpeakSpain) {
                    settingLanguge = 2; // 스페인어
                } else if (FragmentSpeakMode.sMySpeakChina) {
                    settingLanguge = 1; // 중국어
                }
            }

            // 유효성 처리
            SharedPreferences.Editor editor = nPref.edit();
            editor.putInt("SPEAK_LANGUAGE", settingLanguge);
            editor.commit();
        }

        nResultMap.put("language", settingLanguge);

        return nResultMap;
    }

    /**
     * Number of speaking languages subscribed, 0 to 4, one for each flag that is true.
     */
    public static int checkCountSpeakingSubscription() {
        return (FragmentSpeakMode.sMySpeakEnglish ? 1 : 0) + (FragmentSpeakMode.sMySpeakJapan ? 1 : 0) + (FragmentSpeakMode.sMySpeakSpain ? 1 : 0) + (FragmentSpeakMode.sMySpeakChina ? 1 : 0);
    }

    /**
     * False for a null context or for an activity that is destroyed or finishing; any other
     * context, such as the application context, counts as valid.
     */
    public static boolean isValidActivity(final Context context) {
        if (context == null)
            return false;

        // Variable to hold activity
        Activity activity = null;
        // Check if the context is given context is an activity
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 현재있는 디렉토리 파일명 모두 가져오기
     */
    public static ArrayList<String> getFileNameInDrectory(String strPath)
    {
        // Names of the entries directly in strPath, files and folders alike, in no set order; a
        // missing path, where listFiles gives null, yields an empty list.
        ArrayList<String> arrFileNames = new ArrayList<>();

        try {
            File Directory	= new File(strPath);
            File[] files	= Directory.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                arrFileNames.add(files[i].getName());
            }
        } catch (Exception e) {
        }

        return arrFileNames;
    }

    // nType 0: 이름순, 1: 수정 시각순
    public static File[] sortFileList(File[] listFile, final int nType) {
        // Sorts listFile in place and returns the same array; nType 0 sorts by name and 1 by
        // modification time, while any other value compares all entries equal and keeps the order.
        Arrays.sort(listFile, new Comparator<Object>()
        {
            public int compare(Object o1, Object o2) {
                String strScript1 = "";
                String strScript2 = "";
                if (nType == 0) {
                    strScript1 = ((File) o1).getName();
                    strScript2 = ((File) o2).getName();
                } else if (nType == 1) {
                    // Times are compared as decimal strings, which orders them correctly while
                    // both have the same number of digits, as 13-digit millisecond values do.
                    strScript1 = "" + ((File) o1).lastModified();
                    strScript2 = "" + ((File) o2).lastModified();
                }

                return strScript1.compareTo(strScript2);
            }
        });

        return listFile;
    }

    /**
     * 대괄호로 묶인 부분을 삭제하고 끝의 공백 하나를 제거하는 함수
     */
    public static String getRemoveKoreanJapan(String strString) {
        // Brackets are matched non-greedily, so "a [x] b [y]" loses both groups and becomes "a
        // b"; only one trailing space is trimmed.
        String strResult;

        strResult = strString.replaceAll("[\\[](.*?)[\\]]", "");
        if (strResult.endsWith(" ") )
            strResult = strResult.substring(0, strResult.length() - 1);

        return strResult;
    }


    /**
     * Shows a 15-second snackbar with a confirm action for a pending mode-change notice recorded
     * in ActivityNonAction: kind 6, with number 1 landscape, 2 portrait, 3 night and 4 day. Both
     * fields are then cleared, so the notice shows once.
     */
    public static void infoModeChange(Activity activity) {
        Context context = activity instanceof Context ? ((Context) activity) : null;
        if (context == null) {
            context = MyMultiDexApp.getAppContext();
        }

        if (ActivityNonAction.NotiKind == 6) {
            if (ActivityNonAction.NotiNum == 1) {
                showSnackbar(activity, null, 0, context.getString(R.string.info_landscape_mode), true, 15000);
            } else if (ActivityNonAction.NotiNum == 2) {
                showSnackbar(activity, null, 0, context.getString(R.string.info_portrait_mode), true, 15000);
            } else if (ActivityNonAction.NotiNum == 3) {
                showSnackbar(activity, null, 0, context.getString(R.string.info_night_mode), true, 15000);
            } else if (ActivityNonAction.NotiNum == 4) {
                showSnackbar(activity, null, 0, context.getString(R.string.info_day_mode), true, 15000);
            }
            ActivityNonAction.NotiKind = 0;
            ActivityNonAction.NotiNum = 0;
        }
    }

    /**
     * At most one decimal place, rounded half-even, without trailing zeros: 2.0 gives "2" and 2.26
     * gives "2.3". The separator follows the default locale.
     */
    public static String viewDecimal(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(num);
    }

    /**
     * Rounds value_a to the precision set by value_b: 10 keeps one decimal and 100 two, so 1.234f
     * with 100 gives 1.23.
     */
    public static float calculationFloat(float value_a, double value_b) {
        double calcul = Math.round(value_a * value_b) / value_b;
        return (float) calcul;
    }

    /**
     * Opens this app's details page in system settings; if no activity handles it, the list of all
     * applications; if starting fails otherwise, a Korean toast tells the user where to allow
     * permissions.
     */
    public static void goAppSetting(Context mContext) {
        try {
            mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + mContext.getPackageName())));
        } catch (ActivityNotFoundException e) {
            mContext.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } catch (Exception e) {
            showToast(mContext, "기기 설정 - 애플리케이션 - " + mContext.getString(R.string.app_name) + " - 권한에서 모든 권한을 허용으로 설정해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the system document picker to create a file named name, with request code 48 for
     * onActivityResult; the returned Uri can then be written with downLoadFile(context, url, uri).
     * The initial folder hint is honoured from API 26.
     */
    public static void safCreateFile(final Activity activity, String savePath, String name, Uri pickerInitialUri){
        try {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            intent.putExtra(Intent.EXTRA_TITLE, name);
            if (pickerInitialUri != null) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
            }
            activity.startActivityForResult(intent, 48);
        } catch (Exception e) {
            showToast(activity, activity.getString(R.string.info_unknown_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the picker to open one existing document, with request code 49.
     */
    public static void safOpenFile(final Activity activity, String openPath, Uri pickerInitialUri){
        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            if (pickerInitialUri != null) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
            }
            activity.startActivityForResult(intent, 49);
        } catch (Exception e) {
            showToast(activity, activity.getString(R.string.info_unknown_error), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Starts the folder picker with request code 50, asking for read access on the returned tree;
     * unlike the two above, a failure to start is not caught here.
     */
    public static void safOpenDirectory(Activity activity, Uri uriToLoad){
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uriToLoad != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uriToLoad);
        }
        activity.startActivityForResult(intent, 50);
    }

    /**
     * Display name for uri: the last path segment for file Uris, the _display_name column for
     * content Uris, and otherwise, or when the query gives nothing, the part of the path after the
     * last '/'. A Uri without a scheme throws NullPointerException.
     */
    public static String getUriFileName(Context context, Uri uri) {
        String result = null;
        final String scheme = uri.getScheme();
        if (scheme.equals("file")) {
            result = uri.getLastPathSegment();
        } else if (scheme.equals("content")) {
            final Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // Fall back to the last segment of the path
        if (result == null) {
            result = uri.getPath();
            final int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    // Hangul syllable block
    public static boolean checkHan(char cValue) {
        // The range holds the 11,172 precomposed syllables; jamo outside it are not counted.
        return (cValue >= 0xAC00 && cValue <= 0xD7A3);
    }

    /**
     * True for the download, tab_download and sample actions; the constant-first equals makes a
     * null action false.
     */
    public static boolean getActionTypeDownLoad(String action_type) {
        return ("download".equals(action_type) || "tab_download".equals(action_type) || "sample".equals(action_type));
    }

    /**
     * Korean language label for Language1 0 to 7 and 99, for words entered by hand: Type_i 0 gives
     * the "only" form and 1 the plain name; any other combination gives the generic same-language
     * text.
     */
    public static String getCopyCurrentLanguage1(int Language1, int Type_i) {
        if (Language1 == 0) {
            if (Type_i == 0) {
                return "영어만";
            } else if (Type_i == 1) {
                return "영어";
            }
        } else if (Language1 == 1) {
            if (Type_i == 0) {
                return "중국어만";
            } else if (Type_i == 1) {
                return "중국어";
            }
        } else if (Language1 == 2) {
            if (Type_i == 0) {
                return "스페인어만";
            } else if (Type_i == 1) {
                return "스페인어";
            }
        } else if (Language1 == 3) {
            if (Type_i == 0) {
                return "일본어만";
            } else if (Type_i == 1) {
                return "일본어";
            }
        } else if (Language1 == 4) {
            if (Type_i == 0) {
                return "프랑스어만";
            } else if (Type_i == 1) {
                return "프랑스어";
            }
        } else if (Language1 == 5) {
            if (Type_i == 0) {
                return "독일어만";
            } else if (Type_i == 1) {
                return "독일어";
            }
        } else if (Language1 == 6) {
            if (Type_i == 0) {
                return "러시아어만";
            } else if (Type_i == 1) {
                return "러시아어";
            }
        } else if (Language1 == 7) {
            if (Type_i == 0) {
                return "베트남어만";
            } else if (Type_i == 1) {
                return "베트남어";
            }
        } else if (Language1 == 99) {
            if (Type_i == 0) {
                return "직접 입력한 단어만";
            } else if (Type_i == 1) {
                return "직접 입력한";
            }
        }
        return "같은 언어의 단어만";
    }

    /**
     * True for create_type 1 and 4, the "search" codes from getCreateTypeDownLoad.
     */
    public static boolean getCreateTypeIncludeDB(int SelectCreateType) {
        return (SelectCreateType == 1 || SelectCreateType == 4);
    }

    /**
     * True for 1 to 3, the codes getCreateTypeDownLoad gives to own decks.
     */
    public static boolean getCreateTypeMyCreate(int SelectCreateType) {
        return (SelectCreateType == 1 || SelectCreateType == 2 || SelectCreateType == 3);
    }

    /**
     * True when Language2 is 0 and Language1 is one of 0 to 7.
     */
    public static boolean getLanguage1IncludeDB(int Language1, int Language2) {
        return ((Language1 == 0 && Language2 == 0) || (Language1 == 1 && Language2 == 0) || (Language1 == 2 && Language2 == 0) || (Language1 == 3 && Language2 == 0) || (Language1 == 4 && Language2 == 0) || (Language1 == 5 && Language2 == 0) || (Language1 == 6 && Language2 == 0) || (Language1 == 7 && Language2 == 0));
    }

    /**
     * Default speaker number for each Language1 from 0 to 7 with Language2 0, and 0 for any other
     * pair; these are exactly the values getSpeakerNoBasic accepts.
     */
    public static int getSpeakerNo(int Language1_I, int Language2_I) {
        int SpeakerNo = 0;
        if (Language1_I == 0 && Language2_I == 0) {
            SpeakerNo = 4;
        } else if (Language1_I == 1 && Language2_I == 0) {
            SpeakerNo = 5;
        } else if (Language1_I == 2 && Language2_I == 0) {
            SpeakerNo = 6;
        } else if (Language1_I == 3 && Language2_I == 0) {
            SpeakerNo = 162260;

        } else if (Language1_I == 4 && Language2_I == 0) {
            SpeakerNo = 162261;
        } else if (Language1_I == 5 && Language2_I == 0) {
            SpeakerNo = 761763;
        } else if (Language1_I == 6 && Language2_I == 0) {
            SpeakerNo = 762191;
        } else if (Language1_I == 7 && Language2_I == 0) {
            SpeakerNo = 867974;
        }
        return SpeakerNo;
    }

    /**
     * True for the eight default speakers getSpeakerNo returns; getFileSaveName uses it to keep
     * their sound files in the plain folder path.
     */
    public static boolean getSpeakerNoBasic(int speaker_no) {
        return (speaker_no == 4 || speaker_no == 5 || speaker_no == 6 || speaker_no == 162260 || speaker_no == 162261 || speaker_no == 761763 || speaker_no == 762191 || speaker_no == 867974);
    }

    /**
     * True for videoType 0 or 1.
     */
    public static boolean isStoryBookVideo(int videoType) {
        return (videoType == 0 || videoType == 1);
    }

    /**
     * RecyclerView decoration giving a grid of spanCount columns equal spacing. With includeEdge
     * the outer edges get spacing as well; without it only the gaps between items do. The column
     * is position % spanCount, which fits grids where every item takes one column.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The offsets depend only on the adapter position, not on the view's size.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // The left and right shares of neighbouring columns add up to spacing: with 3
                // columns and 30 px, columns get 30/10, 20/20 and 10/30, so every gap and both
                // outer edges are 30 px.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets top spacing, and every row gets bottom spacing, so
                // vertical gaps also equal spacing.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the same numbers give 0/20, 10/10 and 20/0, so gaps stay 30 px and
                // the outer edges are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * Picasso transformation that crops the image to a centered square and draws it as a circle
     * over a filled circle of borderColor, leaving a ring borderWidth pixels wide.
     */
    public static class CircleTransform1 implements Transformation {

        int borderWidth;
        int borderColor;

        public CircleTransform1(int borderColor, int borderWidth) {
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            // The square's side is the shorter dimension and the crop is centered: 400x300 gives a
            // 300 px square starting at x 50.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso requires the source to be recycled when a different bitmap is returned;
            // createBitmap can return the source itself when no crop is needed, and that one is
            // kept.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // r is both the center and the radius, so both circles fill the square.
            float r = size / 2f;

            // Border circle first, then the image circle inset by the border width
            Paint paint1 = new Paint();
            paint1.setColor(borderColor);
            // The border paint keeps the default fill style, so drawCircle fills a disc; the ring
            // comes from the image circle being drawn borderWidth smaller on top of it.
            paint1.setStrokeWidth(borderWidth);
            paint1.setAntiAlias(true);
            canvas.drawCircle(r, r, r, paint1);
            canvas.drawCircle(r, r, r - borderWidth, paint);

            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso uses this key to cache the transformed result.
            return "circle";
        }
    }
}
