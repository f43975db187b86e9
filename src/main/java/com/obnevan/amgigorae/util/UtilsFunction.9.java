package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;
import com.squareup.picasso.Transformation;
import java.text.DecimalFormat;
import java.util.Comparator;

public class UtilsFunction {

    public static void infoModeChange(Activity activity) {
        // An Activity is always a Context, so the app context is used only when activity is null.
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
            // Both flags are reset even when NotiNum matched no case, so the message is shown at
            // most once per setting.
            ActivityNonAction.NotiKind = 0;
            ActivityNonAction.NotiNum = 0;
        }
    }

    public static String viewDecimal(double num) {
        // Keeps at most one fraction digit and drops a trailing zero, so 3.0 gives "3" and 3.14
        // gives "3.1". The pattern has no required integer digit, so 0.5 formats as ".5".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(num);
    }

    public static float calculationFloat(float value_a, double value_b) {
        // Rounds value_a to steps of 1/value_b. For value_a 2.345 and value_b 100, round(234.5) is
        // 235, which gives 2.35.
        double calcul = Math.round(value_a * value_b) / value_b;
        return (float) calcul;
    }

    public static void goAppSetting(Context mContext) {
        try {
            mContext.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + mContext.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // An exception thrown by this fallback reaches the caller, because the sibling catch
            // below does not cover it.
            mContext.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        } catch (Exception e) {
            showToast(mContext, "기기 설정 - 애플리케이션 - " + mContext.getString(R.string.app_name) + " - 권한에서 모든 권한을 허용으로 설정해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    public static void safCreateFile(final Activity activity, String savePath, String name, Uri pickerInitialUri){
        try {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            intent.putExtra(Intent.EXTRA_TITLE, name);
            if (pickerInitialUri != null) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
            }
            // The request codes 48, 49 and 50 used here and below must match the codes the calling
            // activity checks in onActivityResult.
            activity.startActivityForResult(intent, 48);
        } catch (Exception e) {
            showToast(activity, activity.getString(R.string.info_unknown_error), Toast.LENGTH_SHORT);
        }
    }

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

    public static void safOpenDirectory(Activity activity, Uri uriToLoad){
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (uriToLoad != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uriToLoad);
        }
        // Unlike the two methods above, this one has no try block, so a missing picker throws to
        // the caller.
        activity.startActivityForResult(intent, 50);
    }

    public static String getUriFileName(Context context, Uri uri) {
        String result = null;
        final String scheme = uri.getScheme();
        if (scheme.equals("file")) {
            result = uri.getLastPathSegment();
        } else if (scheme.equals("content")) {
            // For content URIs, the display name comes from the provider. The cursor is closed in
            // finally even if reading it throws.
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
            // Used when the scheme is neither file nor content, or when the provider gave no name.
            // For example, "/a/b/c.txt" yields "c.txt".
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
        // Covers the 11172 precomposed syllables. Standalone jamo fall outside this range.
        return (cValue >= 0xAC00 && cValue <= 0xD7A3);
    }

    public static boolean getActionTypeDownLoad(String action_type) {
        // A null action_type returns false, because equals is called on the literals.
        return ("download".equals(action_type) || "tab_download".equals(action_type) || "sample".equals(action_type));
    }

    public static String getCopyCurrentLanguage1(int Language1, int Type_i) {
        // Type_i 0 returns the form ending in "만", and 1 returns the bare name. Any other
        // Language1 or Type_i falls through to the default.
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

    public static boolean getCreateTypeIncludeDB(int SelectCreateType) {
        // Type 1 counts as both included in the DB and user-created.
        return (SelectCreateType == 1 || SelectCreateType == 4);
    }

    public static boolean getCreateTypeMyCreate(int SelectCreateType) {
        return (SelectCreateType == 1 || SelectCreateType == 2 || SelectCreateType == 3);
    }

    public static boolean getLanguage1IncludeDB(int Language1, int Language2) {
        // True only when Language2 is 0 and Language1 is 0 to 7. These are the same pairs for
        // which getSpeakerNo returns a non-zero value.
        return ((Language1 == 0 && Language2 == 0) || (Language1 == 1 && Language2 == 0) || (Language1 == 2 && Language2 == 0) || (Language1 == 3 && Language2 == 0) || (Language1 == 4 && Language2 == 0) || (Language1 == 5 && Language2 == 0) || (Language1 == 6 && Language2 == 0) || (Language1 == 7 && Language2 == 0));
    }

    public static int getSpeakerNo(int Language1_I, int Language2_I) {
        // Stays 0 for any pair with no built-in speaker.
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

    public static boolean getSpeakerNoBasic(int speaker_no) {
        // Must list exactly the non-zero values getSpeakerNo can return, and be kept in step with
        // it.
        return (speaker_no == 4 || speaker_no == 5 || speaker_no == 6 || speaker_no == 162260 || speaker_no == 162261 || speaker_no == 761763 || speaker_no == 762191 || speaker_no == 867974);
    }

    public static boolean isStoryBookVideo(int videoType) {
        return (videoType == 0 || videoType == 1);
    }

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
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                // With includeEdge, each column's left and right shares add up so every gap, outer
                // edges included, equals spacing. For spanCount 3 and spacing 30, columns get
                // left/right of 30/10, 20/20 and 10/30, so inner gaps are 10+20=30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top inset here, because every row already adds spacing
                // at its bottom.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the outer sides get 0 and only inner gaps get spacing. For
                // spanCount 3 and spacing 30, columns get 0/20, 10/10 and 20/0. Integer division
                // can leave gaps one pixel short when spacing is not a multiple of spanCount.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row after the first gets a top inset, which separates it from the row
                // above. No bottom inset is used in this mode.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    public static class CircleTransform1 implements Transformation {

        int borderWidth;
        int borderColor;

        public CircleTransform1(int borderColor, int borderWidth) {
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            // Crops the centred square. A 200x100 source gives size 100, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;

            // Border circle first, then the image circle inset by the border width
            Paint paint1 = new Paint();
            paint1.setColor(borderColor);
            paint1.setStrokeWidth(borderWidth);
            paint1.setAntiAlias(true);
            canvas.drawCircle(r, r, r, paint1);
            canvas.drawCircle(r, r, r - borderWidth, paint);

            // When createBitmap returned source itself, this also recycles source. That keeps
            // Picasso's rule that a transform returning a new bitmap recycles its input.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            return "circle";
        }
    }

    /**
     * Sorts by id in ascending order. Every comparator below casts to Deck.PlayWord, so any other
     * element type throws ClassCastException.
     */
    public static class idComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getId();
            int value_2 = ((Deck.PlayWord) o2).getId();

            if (value_1 < value_2) {
                Result = -1;
            } else if (value_1 > value_2) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by id in descending order.
     */
    public static class idReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getId();
            int value_2 = ((Deck.PlayWord) o2).getId();

            if (value_2 < value_1) {
                Result = -1;
            } else if (value_2 > value_1) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by word name in ascending order, ignoring case. A null name throws.
     */
    public static class nameComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            String value_1 = ((Deck.PlayWord) o1).getWordName();
            String value_2 = ((Deck.PlayWord) o2).getWordName();

            int Result = 0;
            if (value_1.compareToIgnoreCase(value_2) < 0) {
                Result = -1;
            } else if (value_1.compareToIgnoreCase(value_2) > 0) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by word name in descending order, ignoring case.
     */
    public static class nameReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {

            String value_1 = ((Deck.PlayWord) o1).getWordName();
            String value_2 = ((Deck.PlayWord) o2).getWordName();

            int Result = 0;
            if (value_2.compareToIgnoreCase(value_1) < 0) {
                Result = -1;
            } else if (value_2.compareToIgnoreCase(value_1) > 0) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by the getIsRight value, higher values first.
     */
    public static class isRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getIsRight();
            int value_2 = ((Deck.PlayWord) o2).getIsRight();

            if (value_2 < value_1) {
                Result = -1;
            } else if (value_2 > value_1) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by the getIsRight value, lower values first.
     */
    public static class noRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getIsRight();
            int value_2 = ((Deck.PlayWord) o2).getIsRight();

            if (value_1 < value_2) {
                Result = -1;
            } else if (value_1 > value_2) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by the bookmark value, higher values first.
     */
    public static class isBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getBookmark();
            int value_2 = ((Deck.PlayWord) o2).getBookmark();

            if (value_2 < value_1) {
                Result = -1;
            } else if (value_2 > value_1) {
                Result = 1;
            }
            return Result;
        }
    }

    /**
     * Sorts by the bookmark value, lower values first.
     */
    public static class noBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            int Result = 0;
            int value_1 = ((Deck.PlayWord) o1).getBookmark();
            int value_2 = ((Deck.PlayWord) o2).getBookmark();

            if (value_1 < value_2) {
                Result = -1;
            } else if (value_1 > value_2) {
                Result = 1;
            }
            return Result;
        }
    }

}
