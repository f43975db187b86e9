/*
 * Lets the user pick a gallery image, crop it to a square with the com.soundcloud crop library,
 * then resize it, save it under the app's storage folders and return its path to the calling
 * screen. onCreate checks a static launch flag and the two storage permissions. If a permission is
 * missing, it opens a confirm dialog (request 55) and then asks for runtime permissions, and the
 * grant path ends in init. init picks an output name and folder from the "kind" extra, creates the
 * folders and opens the picker. onActivityResult then chains the pick to beginCrop and the crop to
 * handleCrop, with kind, ProfileUploadName and mImageCaptureUri carrying state between these
 * callbacks.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Toast;

import com.obnevan.amgigorae.util.DateParser;
import com.flurry.android.FlurryAgent;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

public class ActivityImageCrop extends Activity {

	/**
	 * Taken from the "kind" extra in init. It selects the output name, the folder and the branch
	 * in handleCrop, so init must run before any crop result arrives.
	 */
	String kind="";
	/**
	 * Bare file name of the cropped output, joined to a folder path in beginCrop; handleCrop
	 * derives sibling names such as "original.jpg" by replacing "basic" in it.
	 */
	String ProfileUploadName = "";
	/**
	 * Picker result kept so handleCrop can copy the uncropped source; while it is null every
	 * handleCrop branch shows a toast and finishes without a result.
	 */
	Uri mImageCaptureUri = null;
	/**
	 * Upper bound in pixels for the saved crop: a 1080x1080 crop becomes 640x640, while a 500x500
	 * crop is left unchanged.
	 */
	final int resize_basic = 640;
	/**
	 * Same kind of bound for the myword thumbnail, so a 640x640 image is scaled to 320x320.
	 */
	final int resize_thumbnail = 320;
	/**
	 * Computed once when the activity object is built, used to name a new myword image and
	 * returned to the caller with the result.
	 */
	int create_download_no = DateParser.getCurrentTime_download_no_create();
	/**
	 * Holds the "download_no" extra; 0 means no existing entry, so create_download_no names the
	 * file instead.
	 */
	int myword_image_change_download_no = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		//이전에 어플리케이션이 다운받았었는지 확인(기기 부팅이나 어플리케이션 종료시에 처음부터 시작하는거 방지)
		if(ActivityIntro.Appdown==false){
			// When the static flag from the intro screen is false, the activity closes at once
			// with no animation and no result set, so the caller receives RESULT_CANCELED.
			finish();
			overridePendingTransition(0, 0);
		}
		else{
			//Flurry 로그 플래그 체크
			if(this.getResources().getInteger(R.integer.flurry_check_flag)==1) {
				// The event is logged only when the resource integer equals 1.
				FlurryAgent.logEvent("image_crop");
			}
	        // Both checks must return 1 to go straight to init; otherwise the dialog below is
	        // shown first.
	        if(UtilsFunction.permission_check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==1
	        		&& UtilsFunction.permission_check(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==1) {
	        	init();
	        }
	        else {
	        	Intent intent = new Intent(this, ActivityDialogConfirm.class);
	            intent.putExtra("kind", 51); //이미지권한 확인
	            intent.putExtra("content", "이미지 생성을 위해");
	            // Request code 55 is handled in onActivityResult, which asks for the runtime
	            // permissions whatever the dialog returns.
	            startActivityForResult(intent, 55);
	        }
        }
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 0 matches the requestPermissions call in onActivityResult.
        switch (requestCode) {
            case 0x0:
                // Indices follow the request order: index 0 is write and index 1 is read, and both
                // must be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                		&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    init();
                }
                else {
                	// On denial the second dialog is started and this activity finishes right away
                	// without a result.
                	Intent intent = new Intent(this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 52); //이미지권한 확인
                    intent.putExtra("content", "이미지 생성이 불가합니다.");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }	
	
	void init(){
		Intent intent = getIntent();
		kind = intent.getStringExtra("kind");
		// Sets the output name and a static flag on the library's crop activity, before the crop
		// screen is started; group_create and unknown kinds fall to the last branch.
		if(kind.equals("word")){
			ProfileUploadName = "basic.jpg";
			CropImageActivity.HighlightView_Visible_flag=true;
		}
		else if(kind.equals("profile_bg")){
			ProfileUploadName = "basic_bg.jpg";
			CropImageActivity.HighlightView_Visible_flag=false;
		}
		else if(kind.equals("myword")){
			myword_image_change_download_no = intent.getIntExtra("download_no", 0);
			// For example, a download_no of 0 builds the name from create_download_no, and any
			// other value reuses the existing entry's number.
			if(myword_image_change_download_no==0) {
				ProfileUploadName = UtilsFunction.getMyWordImageName(create_download_no, "basic", "file");
			}
			else {
				ProfileUploadName = UtilsFunction.getMyWordImageName(myword_image_change_download_no, "basic", "file");
			}
			CropImageActivity.HighlightView_Visible_flag=true;
		}
		else {
			ProfileUploadName = "basic.jpg";
			CropImageActivity.HighlightView_Visible_flag=true;
		}


		//파일경로 확인 및 생성///////////////////////////////////////////////////////////////////////////////////////////
		File baseFile = null;
		// mkdir creates only one level, so parents are created in order: app folder, image folder,
		// then deck folder for myword, or app folder then tmp folder otherwise.
		if(kind.equals("myword")){
			String SDPathAppName = AppConst.SDPathAppName; 
			String SDCardImageFolder = AppConst.SDCardImageFolder; 
			String SDCardImageDeck = AppConst.SDCardImageDeck;

			File path = new File(SDPathAppName);
			if (!path.exists()) 
				path.mkdir( );
			path = new File(SDCardImageFolder); 
			if (!path.exists()) 
				path.mkdir( );
			path = new File(SDCardImageDeck); 
			if (!path.exists()) 
				path.mkdir( );

			baseFile = path;
		}
		else {
			String SDPathAppName = AppConst.SDPathAppName; 
			String SDCardTmpFolder = AppConst.SDCardTmpFolder; 

			File path = new File(SDPathAppName);
			if (!path.exists()) 
				path.mkdir();
			path = new File(SDCardTmpFolder); 
			if (!path.exists()) 
				path.mkdir( );

			baseFile = path;
		}



		/**
		 * 저장 폴더가 있는지 검사
		 */
		if (baseFile != null && !baseFile.exists()) {
			//파일경로 확정중 오류발생으로 강제로 마무리합니다
			Toast.makeText(this, getResources().getString(R.string.info_file_path_no_exist) + " 이미지 편집을 할 수 없습니다. " + getResources().getString(R.string.info_ask_error), Toast.LENGTH_LONG).show();
			// mkdir results are ignored, and this existence check catches a folder that still
			// could not be made; the activity finishes without a result.
			finish();
		}
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		else{
			// Opens the picker with Crop.REQUEST_PICK, and its result comes back through
			// onActivityResult.
			Crop.pickImage(this); 
		}
	}


	@Override public void onActivityResult(int requestCode, int resultCode, Intent result) { 
		super.onActivityResult(requestCode, resultCode, result);
		// 갤러리 선택 결과 
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			// The source URI is stored before cropping because the crop result carries only the
			// output URI.
			mImageCaptureUri = result.getData();
			beginCrop(result.getData());
		}
		// 자르기 선택 결과  
		else if (requestCode == Crop.REQUEST_CROP && (resultCode == RESULT_OK || resultCode == Crop.RESULT_ERROR)) {
			handleCrop(resultCode, result);
		}
		//권한허용 다이얼로그를 요청한다. - 마무리는 onRequestPermissionsResult 로 진행된다.
		else if(requestCode == 55) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
			}
		}
		else {
			// Any other result, such as a cancelled picker or crop, ends the activity.
			finish();
		}
	} 

	// 자르기 (onActivityResult 내부)
	private void beginCrop(Uri source) { 
		String tmp_path = "";
		// myword crops are written straight into the deck folder, and all other kinds go to the
		// tmp folder.
		if(kind.equals("myword")) {
			tmp_path = AppConst.SDCardImageDeck;
		}
		else {
			tmp_path = AppConst.SDCardTmpFolder;
		}
		// Plain string join of folder and name, e.g. the tmp folder followed by "basic.jpg".
		Uri outputUri = Uri.fromFile(new File(tmp_path + ProfileUploadName));
		// asSquare forces a 1:1 crop, which is why later size checks test only the width.
		new Crop(source).output(outputUri).asSquare().start(this); 
	} 

	private void handleCrop(int resultCode, Intent result) { 

		if (resultCode == RESULT_OK) { 
			// Strips the URI scheme to get a plain file path for BitmapFactory and the save
			// helpers.
			String image_path = Crop.getOutput(result).toString().replace("file://", "");
			if(kind.equals("word")){
				if(mImageCaptureUri != null)
				{
					File original_file = getImageFile(mImageCaptureUri);
					// Keeps a copy of the uncropped source as "original.jpg" next to the crop.
					UtilsFunction.copyFile(original_file, AppConst.SDCardTmpFolder + ProfileUploadName.replace("basic", "original"));
					Bitmap logo = BitmapFactory.decodeFile(image_path);
					// decodeFile returns null when the file can't be decoded, so getWidth throws;
					// the catch only shows a toast and the path is still returned.
					try {
						if(logo.getWidth()>resize_basic){
							logo = Bitmap.createScaledBitmap(logo, resize_basic, resize_basic, true);
						}
						UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardTmpFolder, image_path);
					}
					catch ( NullPointerException  ex ) {
						//비트맵을 읽지 못한 경우 안내만 한다
						Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
					}
					Intent intent = new Intent();
					intent.putExtra("image_path", image_path); 
					// Result code 20 reports a cropped image; profile_bg uses 21 instead.
					setResult(20, intent);
					finish();
				}
				else {
					Toast.makeText(this, "사진에 문제가 있습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else if(kind.equals("group_create")){
				if(mImageCaptureUri != null)
				{
					File original_file = getImageFile(mImageCaptureUri);
					UtilsFunction.copyFile(original_file, AppConst.SDCardTmpFolder + ProfileUploadName.replace("basic", "original"));
					Bitmap logo = BitmapFactory.decodeFile(image_path);
					try {
						if(logo.getWidth()>resize_basic){
							logo = Bitmap.createScaledBitmap(logo, resize_basic, resize_basic, true);
						}
						UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardTmpFolder, image_path);
					}
					catch ( NullPointerException  ex ) {
						//비트맵을 읽지 못한 경우 안내만 한다
						Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
					}
					Intent intent = new Intent();
					intent.putExtra("image_path", image_path); 
					setResult(20, intent);
					finish();
				}
				else {
					Toast.makeText(this, "사진에 문제가 있습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else if(kind.equals("profile_bg")){
				if(mImageCaptureUri != null)
				{
					// profile_bg returns the halved original, not the crop; "basic_bg.jpg" becomes
					// "original_bg.jpg".
					String original_bg_name = AppConst.SDCardTmpFolder + ProfileUploadName.replace("basic_bg", "original_bg");
					File original_file = getImageFile(mImageCaptureUri);
					UtilsFunction.copyFile(original_file, original_bg_name);

					Bitmap logo = BitmapFactory.decodeFile(original_bg_name);
					try {

						//프로필 배경의 오리지널을 가로세로 반으로 줄인다
						logo = Bitmap.createScaledBitmap(logo, logo.getWidth()/2, logo.getHeight()/2, true);
						UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardTmpFolder, original_bg_name);
					}
					catch ( NullPointerException  ex ) {
						//비트맵을 읽지 못한 경우 안내만 한다
						Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
					}
					Intent intent = new Intent();
					intent.putExtra("image_path", original_bg_name); 
					setResult(21, intent);
					finish();
				}
				else {
					Toast.makeText(this, "사진에 문제가 있습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else if(kind.equals("myword")){
				if(mImageCaptureUri != null)
				{
					// myword keeps no uncropped copy, and the crop is resized and overwritten in
					// place in the deck folder.
					Bitmap logo = BitmapFactory.decodeFile(image_path);
					
					try {
						if(logo.getWidth()>resize_basic){
							logo = Bitmap.createScaledBitmap(logo, resize_basic, resize_basic, true);//면적 작게
						}
						UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardImageDeck, image_path);
					}
					catch ( NullPointerException  ex ) {
						//비트맵을 읽지 못한 경우 안내만 한다
						Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
					}
					
					//////////////////////////////////////////////////////여기서 블러이미지를 만든다////////////////////////////////////////////////
					Bitmap bm = BitmapFactory.decodeFile(image_path);
					if (Build.VERSION.SDK_INT >= 17) 
					{ //안드로이드 4.2이상에서만 작동한다.
						bm = UtilsFunction.blur(bm, 11); //블러 반경 11
					}  
					// replace acts on the whole path, turning every "basic" in it into "blur".
					String imageName_blur = image_path.replace("basic", "blur");
					UtilsFunction.SaveBitmapToFileCache(bm, AppConst.SDCardTmpFolder, imageName_blur);
					
					
					//////////////////////////////////////////////////////썸네일을 만든다////////////////////////////////////////////////
					File file = new File(image_path);
					String imageName_thumbnail = image_path.replace("basic", "thumbnail");
					// The thumbnail starts as a copy of the resized crop, and a failed copy ends
					// with a toast and no result.
					boolean br = UtilsFunction.copyFile(file, imageName_thumbnail);

					if(br){
						logo = BitmapFactory.decodeFile(imageName_thumbnail);
						try {
							if(logo.getWidth()>resize_thumbnail){
								logo = Bitmap.createScaledBitmap(logo, resize_thumbnail, resize_thumbnail, true);//면적 작게
							}
							UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardImageDeck, imageName_thumbnail);
						}
						catch ( NullPointerException  ex ) {
							//비트맵을 읽지 못한 경우 안내만 한다
							Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
						}

						Intent intent = new Intent();
						intent.putExtra("image_path", image_path); 
						// create_download_no is returned even when an existing entry was edited,
						// so the caller must decide which number applies.
						intent.putExtra("create_download_no", create_download_no);
						setResult(20, intent);
						finish();
					}
					else {
						Toast.makeText(this, "사진복사에 실패했습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
				else {
					Toast.makeText(this, "사진에 문제가 있습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else{
				if(mImageCaptureUri != null)
				{
					File original_file = getImageFile(mImageCaptureUri);
					UtilsFunction.copyFile(original_file, AppConst.SDCardTmpFolder + ProfileUploadName.replace("basic", "original"));
					Bitmap logo = BitmapFactory.decodeFile(image_path);
					try {
						if(logo.getWidth()>resize_basic){
							logo = Bitmap.createScaledBitmap(logo, resize_basic, resize_basic, true);
						}
						UtilsFunction.SaveBitmapToFileCache(logo, AppConst.SDCardTmpFolder, image_path);
					}
					catch ( NullPointerException  ex ) {
						//비트맵을 읽지 못한 경우 안내만 한다
						Toast.makeText(this, getResources().getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT).show();
					}
					Intent intent = new Intent();
					intent.putExtra("image_path", image_path); 
					setResult(20, intent);
					finish();
				}
				else {
					Toast.makeText(this, "사진에 문제가 있습니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		} 
		else if (resultCode == Crop.RESULT_ERROR) { 
			// Shows the library's error message and closes without a result.
			Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show(); 
			finish();
		}
	} 

	/**
	 * Looks up the file path stored in the media DATA column for a content URI, returning null
	 * when the query gives no cursor or no rows.
	 */
	private File getImageFile(Uri uri)
	{
		// uri 가 없으면 외부 저장소 이미지 목록에서 가져온다
		String[] projection =
		{
				MediaStore.Images.Media.DATA
		};
		if (uri == null)
		{
			// With no URI the whole external image table is queried, and the newest modified image
			// is returned.
			uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		}
		Cursor mCursor = getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (mCursor == null)
		{
			return null;
		}
		try
		{
			if (mCursor.getCount() < 1)
			{
				return null;
			}
			// getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the DATA
			// column.
			int column_index = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			mCursor.moveToFirst();

			String path = mCursor.getString(column_index);

			return new File(path);
		}
		finally
		{
			// The cursor is closed on every path, including the early null return.
			mCursor.close();
		}
	}

	/**
	 * Returns the DATA path of the first row for the URI, using an activity-managed cursor whose
	 * lifetime follows the activity.
	 */
	public String getPath(Uri uri) {
		// projection 은 읽어올 프로젝션 데이터에 정의입니다.
		String[] projection = {
				MediaStore.Images.Media.DATA};

		Cursor cursor = managedQuery(uri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
}
