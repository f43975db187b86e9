/*
 * Lets the user pick an image, or take a fixed camera file, crop it to a square with the Crop
 * library, and save resized copies for the calling screen. init reads the "kind" extra, sets
 * static options on CropImageActivity, prepares the target directory and starts picking or
 * cropping. onActivityResult sends the picked image to beginCrop and the crop result to
 * handleCrop. handleCrop downsizes the cropped file per kind, also writes blur and thumbnail files
 * for "myword", and returns the path in "image_path". The fields set in init decide file names and
 * folders in the later steps.
 */
package com.obnevan.amgigorae.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseActivity;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;

public class ActivityImageCrop extends BaseActivity {

	/**
	 * Crops wider than this are scaled to 640x640; since the crop is square, a 1080-wide result
	 * becomes 640x640 and a 500-wide one is kept as is.
	 */
	private final int RESIZE_BASIC = 640;
	/**
	 * Thumbnail edge for "myword"; a 640-wide copy becomes 320x320.
	 */
	private final int RESIZE_THUMBNAIL = 320;
	
	/**
	 * Set in init for the camera path or when a pick returns; every handleCrop branch does its
	 * work only when this is non-null.
	 */
	private Uri mImageCaptureUri = null;
	/**
	 * Chooses the output name, folder, crop size type and post-processing steps.
	 */
	private String kind = "";
	/**
	 * File name of the crop output, appended to the folder chosen in beginCrop.
	 */
	private String profileUploadName = "";
	/**
	 * Taken at construction; names a new "myword" image and is returned as "create_download_no".
	 */
	private int createDownloadNo = DateParser.getCurrentTime_download_no_create();
	/**
	 * A non-zero value from the "download_no" extra reuses that number in the file name.
	 */
	private int myWordImageChangeDownloadNo = 0;
	/**
	 * When true, the picker is skipped and a fixed temp camera file is cropped.
	 */
	private boolean isDirectCamera = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	    // When ActivityIntro.sAppDown is false the screen closes at once, with no animation, and
	    // init never runs.
	    if(!ActivityIntro.sAppDown){
	    	finish();
	    	overridePendingTransition(0, 0);
	   		return;
	   	}
	    
		init();
	}
	
	private void init(){
		Intent intent = getIntent();
		kind = intent.getStringExtra("kind");
		isDirectCamera = intent.getBooleanExtra("is_direct_camera", false);
		
		// Runs before the crop screen starts, because HighlightView_Visible_flag is a static field
		// that CropImageActivity reads.
		if (kind.equals("word")) {
			profileUploadName = "basic" + ".jpg";
			CropImageActivity.HighlightView_Visible_flag = true; 
		} else if (kind.equals("profile_bg")) {
			profileUploadName = "basic_bg" + ".jpg";
			CropImageActivity.HighlightView_Visible_flag = true; 
		} else if (kind.equals("myword")) {
			myWordImageChangeDownloadNo = intent.getIntExtra("download_no", 0);
			if (myWordImageChangeDownloadNo == 0) {
				profileUploadName = UtilsFunction.getMyWordImageName(createDownloadNo, "basic", "file");
			} else {
				profileUploadName = UtilsFunction.getMyWordImageName(myWordImageChangeDownloadNo, "basic", "file");
			}
			CropImageActivity.HighlightView_Visible_flag = true;
		} else {
			profileUploadName = "basic"+ ".jpg";
			CropImageActivity.HighlightView_Visible_flag = true; 
		}

		// Also static on CropImageActivity: 1 for "profile_bg" and 0 for all other kinds.
		if(kind.equals("profile_bg")){
			CropImageActivity.size_type = 1; 
		} else {
			CropImageActivity.size_type = 0; 
		}  

		File file = null;
		if (kind.equals("myword")) {
			String directory = UtilsFunction.getBaseDir(this) + "image/";
			String directory_deck = UtilsFunction.getBaseDir(this) + "image/deck/";
			
			//사진 폴더2개 생성 체크
			File mFile = new File(directory);
			// File.mkdir creates only the last folder, so image/ must exist before image/deck/ can
			// be made.
			if(!mFile.exists()) {
				mFile.mkdir(); 
	 		} 
			
			file = new File(directory_deck);
			if(!file.exists()) {	//디렉토리 존재 체크
				file.mkdir(); 		//디렉토리 생성
	 		} 
		} else {
			String directory = UtilsFunction.getBaseDir(this) + "temp/";
			file = new File(directory);

			if(!file.exists()) {	//디렉토리 존재 체크
				file.mkdir(); 		//디렉토리 생성
	 		} 
		}

		// Only the folder that will hold the output is checked; if it could not be made, a toast
		// shows and the screen closes.
		if (file != null && !file.exists()) {
			UtilsFunction.showToast(this, getString(R.string.info_file_path_no_exist) + " 이미지 편집을 할 수 없습니다. " + getString(R.string.info_ask_error), Toast.LENGTH_SHORT);
			finish();
			return;
		}

		if (isDirectCamera) {
			// Crops temp/my_camera_tmp.jpg right away instead of asking the user to pick.
			File gFile = new File(UtilsFunction.getBaseDir(this) + "temp/my_camera_tmp.jpg");
			mImageCaptureUri = Uri.fromFile(gFile); 
			beginCrop(mImageCaptureUri);
		} else {
			// The picker answers in onActivityResult with Crop.REQUEST_PICK.
			Crop.pickImage(this);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			mImageCaptureUri = result.getData(); 		// Uri 생성
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP && (resultCode == RESULT_OK || resultCode == Crop.RESULT_ERROR)) {
			handleCrop(resultCode, result);
		} else if (resultCode == RESULT_CANCELED) {
			finish();
		}else if (resultCode == RESULT_FIRST_USER) {
			finish();
		} else {
			finish();
		}
	}

	/**
	 * The output goes to image/deck/ for "myword" and to temp/ for the rest, under
	 * profileUploadName; asSquare fixes a 1:1 ratio, and the crop answers with Crop.REQUEST_CROP.
	 */
	private void beginCrop(Uri source) {
		String savePath = "";
		Uri outputUri = null;
		if (kind.equals("myword")) {
			savePath = UtilsFunction.getBaseDir(this) + "image/deck/"; 
		} else {
			savePath = UtilsFunction.getBaseDir(this) + "temp/"; 
		}
		outputUri = Uri.fromFile(new File(savePath + profileUploadName));

		new Crop(source).output(outputUri).asSquare().start(this);
	}

	private void handleCrop(int resultCode, Intent result) {

		if (resultCode == RESULT_OK) {
			Bitmap mBitmap = null;
			Bitmap resizedBitmap = null;
			String path = Crop.getOutput(result).toString();
			String fileName = path.replace("file://", ""); 
			
			if (kind.equals("word")) { 
				if (mImageCaptureUri != null) {
					mBitmap = BitmapFactory.decodeFile(fileName);	            	        
					// If decoding or saving throws, only a toast shows; the result with image_path
					// is still set below.
					try { 
						if (mBitmap.getWidth() > RESIZE_BASIC) {
							resizedBitmap = Bitmap.createScaledBitmap(mBitmap, RESIZE_BASIC, RESIZE_BASIC, true);
						} else {
							resizedBitmap = mBitmap;
						}

						String filePath = UtilsFunction.getBaseDir(this) + "temp/";
						UtilsFunction.saveBitmapToFileCache(resizedBitmap, filePath, fileName);

					} catch (Exception e) { 
						UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
					}
					Intent returnIntent = new Intent(); 
					returnIntent.putExtra("image_path",fileName); 
					setResult(RESULT_OK,returnIntent); 
				} else {
					UtilsFunction.showToast(this, "사진에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
				}
				finish();	         		
			} 
			else if (kind.equals("group_create")) { 
				if (mImageCaptureUri != null) {
					mBitmap = BitmapFactory.decodeFile(fileName);	            	        
					try { 
						if (mBitmap.getWidth() > RESIZE_BASIC) {
							resizedBitmap = Bitmap.createScaledBitmap(mBitmap, RESIZE_BASIC, RESIZE_BASIC, true);
						} else {
							resizedBitmap = mBitmap;
						}

						String filePath = UtilsFunction.getBaseDir(this) + "temp/";
						UtilsFunction.saveBitmapToFileCache(resizedBitmap, filePath, fileName);

					} catch (Exception e) { 
						UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
					}
					Intent returnIntent = new Intent(); 
					returnIntent.putExtra("image_path",fileName); 
					setResult(RESULT_OK,returnIntent); 
				} else {
					UtilsFunction.showToast(this, "사진에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
				}
				finish();
			}
			else if (kind.equals("profile_bg")) {
				// The background image is saved as decoded, with no resizing.
				if (mImageCaptureUri != null) {
					mBitmap = BitmapFactory.decodeFile(fileName);
					try {
						String filePath = UtilsFunction.getBaseDir(this) + "temp/";
						UtilsFunction.saveBitmapToFileCache(mBitmap, filePath, fileName);

					} catch (Exception e) { 
						UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
					}
					Intent returnIntent = new Intent(); 
			        returnIntent.putExtra("image_path", fileName); 
			        setResult(RESULT_OK,returnIntent); 
				} else {
					UtilsFunction.showToast(this, "사진에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
				} 
				finish(); 
			} else if (kind.equals("myword")) {
				// Makes three files: the main image at most 640 wide, a blurred copy and a
				// thumbnail at most 320 wide.
				if (mImageCaptureUri != null) { 
					//작은 사이즈 포맷 리사이징 - deck 폴더
					mBitmap = BitmapFactory.decodeFile(fileName);	            	        
					try { 
						if (mBitmap.getWidth() > RESIZE_BASIC) {
							resizedBitmap = Bitmap.createScaledBitmap(mBitmap, RESIZE_BASIC, RESIZE_BASIC, true);
						} else {
							resizedBitmap = mBitmap;
						}

						String filePath = UtilsFunction.getBaseDir(this) + "image/deck/";
						UtilsFunction.saveBitmapToFileCache(resizedBitmap, filePath, fileName);

					} catch (Exception e) { 
						UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
					}

					//블러 적용 이미지 저장
					Bitmap bitmap = BitmapFactory.decodeFile(fileName);	            	        
					
					// Blurring is applied only on API 17 and up; below that, the unblurred image
					// is saved under the blur name.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			        	bitmap = UtilsFunction.blur(ActivityImageCrop.this, bitmap, 11f); 
			        }
			        
					// The blur and thumbnail names come from the cropped path, with "basic"
					// replaced by "blur" or "thumbnail".
					String blur_fileName = fileName.replace("basic", "blur"); 
					String filePath = UtilsFunction.getBaseDir(this) + "temp/";
					UtilsFunction.saveBitmapToFileCache(bitmap, filePath, blur_fileName);

					File mFile = new File(fileName);
					String tfileName = fileName.replace("basic", "thumbnail"); 
					// The thumbnail is made by copying the file first and then shrinking the copy;
					// if the copy fails, a toast shows and the screen closes with no result.
					if (UtilsFunction.copyFile(mFile, tfileName)) { 
						//작은 사이즈 포맷 리사이징 - deck 폴더
						mBitmap = BitmapFactory.decodeFile(tfileName);	            	        
						try { 
							if (mBitmap.getWidth() > RESIZE_THUMBNAIL) {
								resizedBitmap = Bitmap.createScaledBitmap(mBitmap, RESIZE_THUMBNAIL, RESIZE_THUMBNAIL, true);
							} else {
								resizedBitmap = mBitmap;
							}

							filePath = UtilsFunction.getBaseDir(this) + "image/deck/";
							UtilsFunction.saveBitmapToFileCache(resizedBitmap, filePath, tfileName);

						} catch (Exception e) {
			    			UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
						}
						Intent rIntent = new Intent();
						rIntent.putExtra("image_path", fileName);
						// The number is returned even when an existing word image was being
						// replaced.
						rIntent.putExtra("create_download_no", createDownloadNo);
						setResult(RESULT_OK, rIntent); 
						finish();
					} else {
						UtilsFunction.showToast(this, "사진복사에 실패했습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
						finish();
					}
				} else {
					UtilsFunction.showToast(this, "사진에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
					finish();
				}
			} else { //그 외 사진 처리
				if (mImageCaptureUri != null) {
					mBitmap = BitmapFactory.decodeFile(fileName);	            	        
					try { 
						if (mBitmap.getWidth() > RESIZE_BASIC) {
							resizedBitmap = Bitmap.createScaledBitmap(mBitmap, RESIZE_BASIC, RESIZE_BASIC, true);
						} else {
							resizedBitmap = mBitmap;
						}

						String filePath = UtilsFunction.getBaseDir(this) + "temp/";
						UtilsFunction.saveBitmapToFileCache(resizedBitmap, filePath, fileName);

					} catch (Exception e) { 
						UtilsFunction.showToast(this, getString(R.string.info_image_crop_bitmap_null), Toast.LENGTH_SHORT);
					}
					Intent returnIntent = new Intent(); 
			        returnIntent.putExtra("image_path",fileName); 
			        setResult(RESULT_OK,returnIntent); 
				} else {
					UtilsFunction.showToast(this, "사진에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
				}
				finish();
			}
		}
		else if (resultCode == 404) {
			UtilsFunction.showToast(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT);
			finish();
		} 
	}
}
