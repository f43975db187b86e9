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

/**
 * Static helpers. Where a method takes a Context, a null argument falls back to the application
 * context from MyMultiDexApp.
 */
public class UtilsFunction {
	private static Toast 			sToast	= null;

	/**
	 * Does nothing on API 26 and above. A _sort of 0 adds one to the shared badge count and 1
	 * resets it to 0. Any other value resends the current count unchanged. Every exception is
	 * swallowed.
	 */
	public static void BadgeSetting(Context _context, final int _sort ) {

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
				mIntent.putExtra("badge_count_class_name", context.getPackageName() + ".ActivityIntro");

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
	 * Builds "<wordNo>_<importType><ext>", e.g. (12, "a", "file") gives "12_a._jpg" and "db" gives
	 * "12_a.jpg". Any other _dbFile value yields no extension at all.
	 */
	public static String getMyWordImageName(int _wordNo, String _importType, String _dbFile) {

		String reStr					= "";
		String dbField				= "";

		dbField			 = ((_dbFile.equals( "db" ))?".jpg":((_dbFile.equals( "file" ))?"._jpg":""));
		reStr			 = Integer.toString(_wordNo)+"_"+_importType+dbField;

		return reStr;
	}

	/**
	 * Returns true only after the whole stream has been copied. Any exception returns false, and a
	 * partly written file may remain at the path.
	 */
	public static boolean downLoadFile(String _urlStr, String _save_filePath) {
		BufferedInputStream bis		= null;
		FileOutputStream fos				= null;

		try {
			URL url = new URL(_urlStr);
			URLConnection conn = url.openConnection();
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);

			bis = new BufferedInputStream( url.openStream(), 8192 );
			fos = new FileOutputStream(_save_filePath);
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
			// The output is flushed and closed before the input. A close failure is ignored and
			// does not change the returned value.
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
	 * Same copy as the path version, but the target is opened through the content resolver in "w"
	 * mode.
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

				// The descriptor is closed last, after the stream that wraps it.
				if (pfd != null) {
					pfd.close();
				}
			}
			catch (IOException e) {

			}
		}
	}

	/**
	 * True when the query for _str returns at least one row. Only the word_no column is fetched.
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
		db.close();
		if(result.size() == 0 ) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True if any of "play", "play_no_mp3" or "quiz" has a row. All three are queried before the
	 * database is closed.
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

		if(result.size() == 0 && result1.size() == 0 && result2.size() == 0 ) {
			return false;
		} else {
			return true;
		}
	}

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
		// _word_idx is an int, so the concatenated condition holds only digits and a sign.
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
	 * Indexes 0 to 7 each append their own language prompt. Any other value appends a generic one.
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

	public static int getPixels(Context _context, float dipValue)
	{
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

	    Resources r = context.getResources();
	    // The cast truncates, e.g. 10dp at density 1.5 gives 15, and 3dp at 1.33 gives 3.
	    int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
	    return px;
	}

	public static InputFilter filterAlphaNum = new InputFilter() {
		// Checks the whole src, not only start..end. Returning "" drops the entire inserted text,
		// and null accepts it. An empty src matches, so deletions pass.
		public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
			Pattern ps = Pattern.compile("^[a-zA-Z0-9]*$");
			if (!ps.matcher(src).matches()) {
				return "";
			}
			return null;
		}
	};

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

			// mobile is null on devices without a mobile radio, so only wifi is checked there.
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

		// Returns the active network's type name when one is connected, otherwise "no_network".
		if (mobile == null) {
			if ((wifi.isConnected()) && (wifi.isAvailable())) {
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

	public static boolean isSiwonSchoolTab() {
		String model = Build.MODEL;

		if( model.equals("LG-V498S1") || model.equals("LG-V525S1") || model.equals("LG-V525S2") || model.equals("LG-V525S3") || model.equals("LG-V498S2") ) {
			return true;
		}

		return false;
	}

	public static String getSdcardWordImage(Context _context, String _filePath) {

		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		String filePath = _filePath;
		// Maps the remote URL prefix to the local image folder and renames ".png" to "._png".
		// String.replace changes every occurrence.
		filePath = filePath.replace("https://images.example/word_image/", getBaseDir(context) + "image/");
		filePath = filePath.replace(".png", "._png");

		return filePath;
	}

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

	public static Bitmap blur(Context _context, Bitmap sentBitmap, float radius) {
		Context context;
		if( _context == null ) {
			context = MyMultiDexApp.getAppContext();
		} else {
			context = _context;
		}

		// The blur writes into a mutable copy, so sentBitmap itself is left unchanged.
		Bitmap bitmap = sentBitmap.copy(sentBitmap.getConfig(), true);

		final RenderScript rs = RenderScript.create(context);
		final Allocation input = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		final Allocation output = Allocation.createTyped(rs, input.getType());
		// U8_4 expects four 8-bit channels per pixel. setRadius accepts only values above 0 and up
		// to 25.
		final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		script.setRadius(radius);
		script.setInput(input);
		script.forEach(output);
		output.copyTo(bitmap);

		return bitmap;
	}

	/**
	 * Throws if either string does not parse with _dateFormat.
	 */
	public static long diffOfDate(String _begin, String _end, String _dateFormat) throws Exception {

		SimpleDateFormat formatter = new SimpleDateFormat( _dateFormat );
		Date firstDate 	= formatter.parse(_begin);
		Date secondDate = formatter.parse(_end);

		long diff = secondDate.getTime() - firstDate.getTime();
		// One day is 86,400,000 ms. Division truncates toward zero, so 36 hours gives 1 and minus
		// 36 hours gives -1.
		long diffDays = diff / (24 * 60 * 60 * 1000);

		return diffDays;
	}

	/**
	 * Returns false when src is null or missing. Otherwise it reads up to 1024 bytes per call into
	 * the buffer.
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
	 * Any path that is not a directory, including one that does not exist, yields true. A
	 * directory yields true only if it directly holds a regular file. Subdirectories are not
	 * searched.
	 */
	public static boolean checkFileExist( File _file ) {
		try {
			String[] listFile;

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
	 * Returns [result, errMsg], with result 1 and "" on success. Results of the recursive calls
	 * are discarded, so only a failure at this level is reported.
	 */
	public static ArrayList<Object> copyDirectory(File sourceLocation , File targetLocation) {
		ArrayList< Object > list = new ArrayList< Object >();
		int result = 1; // 1: 성공, 3: 실패
		String errMsg = "";

	   try {
		   if (sourceLocation.isDirectory()) {
			   if (!targetLocation.exists() && !targetLocation.mkdirs()) {
				   throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
			   }

			   String[] children = sourceLocation.list();
			   for (int i=0; i<children.length; i++) {
				   copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			   }
		   } else {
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
	 * The trailing slash lets callers append relative names such as "image/".
	 */
	public static String getBaseDir(Context _context) {
		return
			_context.getFilesDir().getAbsolutePath() + "/";
	}

	public static String getBaseDirUnderAndroidSdk30(Context _context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	/**
	 * False when _pathPre does not exist or the rename fails.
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
	 * Returns the number of bookmark rows, not a flag. 0 means none.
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
}
