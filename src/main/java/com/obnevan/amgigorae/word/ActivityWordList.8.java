package com.obnevan.amgigorae.word;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.Comparator;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists words either of a deck or of the bookmark list, chosen by sActionType "bookmark". Supports
 * bookmark toggling, deleting, quizzing and sorting.
 */
public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements
        View.OnClickListener,
        OnStartDragListener {

    /* system property */
    public static String sActionType = "";
    public static boolean sUpdate = false;
    private AdapterWord adapterMyWord;
    /**
     * Set true in each task's onPreExecute and false when the task ends.
     */
    private boolean mTaskIng;
    private WordListTask aWordListTask;
    private CustomProgressDialog mDialog;
    /**
     * Number of selected words. It drops by one when a selected word is deleted.
     */
    private int selectCount;
    /**
     * Index of the single target word, or -99 when there is none.
     */
    private int selectDeleteNo;
    /**
     * When true, tasks act on every item whose getSelect() is true instead of on selectDeleteNo.
     */
    private boolean mIsMultipleDelete;

    private class WordListTask extends AsyncTask<Void, Void, ArrayList<Object>> implements OnStartDragListener {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

    }

    /**
     * Writes bookmark changes through setBookmark and, when online, sends them to the server. The
     * result is a code followed by a message.
     */
    private class BookMarkServerTask extends AsyncTask<Void, Void,ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int resultValue = -1;
            String errorMsg = "";
            ArrayList<Object> resultObject = new ArrayList<>();

            // Not logged in: return code 99 before the database is opened, so nothing is written
            // locally.
            if(AppConst.loginNo==0){
                resultObject.add(99);
                resultObject.add("");
                return resultObject;
            }

            boolean offlineStatus = !UtilsFunction.isNetworkAvailable(ActivityWordList.this);

            ArrayList<String> poststr = null;
            ArrayList<Object> postval = null;
            JSONObject jObject = null;
            ArrayList<Deck.Word> myWordList = new ArrayList<>();

            if(adapterMyWord!=null){
                myWordList = adapterMyWord.getItemAll();
            }

            MyWordDb myWordDb = new MyWordDb(ActivityWordList.this);
            myWordDb.tbReCreate_if_exist("bookmark");
            myWordDb.tbReCreate_if_exist("bookmark_index");

            if(sActionType.equals("bookmark")){

                // With neither multiple mode nor a single index set, return success without
                // writing any bookmark.
                if(mIsMultipleDelete || selectDeleteNo!=-99){

                    ArrayList<Integer> deleteWordNo = new ArrayList<>();
                    ArrayList<Integer> deleteDeckNo = new ArrayList<>();

                    if(mIsMultipleDelete){
                        int dataSize = myWordList.size();

                        for(int i=0; i<dataSize; i++){
                            if(myWordList.get(i).getSelect()){
                                myWordList.get(i).setBookmark(0);
                                // Only downloaded words with nonzero download and deck numbers and
                                // a word number other than -99 go to the server. Every selected
                                // word is still written locally.
                                if(!UtilsFunction.getCreateTypeMyCreate(myWordList.get(i).getCreateType())){
                                    if(myWordList.get(i).getDownloadNo()!=0 && myWordList.get(i).getDeckNo()!=0 && myWordList.get(i).getWordNo()!=-99){
                                        deleteWordNo.add(myWordList.get(i).getWordNo());
                                        // The deck list holds the download number, at the same
                                        // index as its word number, so the two lists pair up by
                                        // position.
                                        deleteDeckNo.add(myWordList.get(i).getDownloadNo());
                                    }
                                }
                                setBookmark(myWordDb,myWordList,i);
                            }
                        }
                    }else{
                        // Acts only when the word's bookmark is already 0, meaning it was cleared
                        // before this task ran.
                        if(myWordList.get(selectDeleteNo).getBookmark()==0){
                            if(!UtilsFunction.getCreateTypeMyCreate(myWordList.get(selectDeleteNo).getCreateType())){
                                if(myWordList.get(selectDeleteNo).getDownloadNo()!=0 && myWordList.get(selectDeleteNo).getDeckNo()!=0 && myWordList.get(selectDeleteNo).getWordNo()!=-99){
                                    deleteWordNo.add(myWordList.get(selectDeleteNo).getWordNo());
                                    deleteDeckNo.add(myWordList.get(selectDeleteNo).getDownloadNo());
                                }
                            }
                            setBookmark(myWordDb,myWordList,selectDeleteNo);
                        }
                    }

                    // For example, word numbers 12 and 40 give "12,40". An empty list joins to "",
                    // so the check below ends the task without a request.
                    String deleteWordNoList = TextUtils.join(",",deleteWordNo);
                    String deleteDeckNoList = TextUtils.join(",",deleteDeckNo);

                    if(deleteWordNoList.length()==0){
                        myWordDb.close();
                        resultObject.add(1);
                        resultObject.add("");
                        return resultObject;
                    }

                    if(!offlineStatus){
                        poststr = new ArrayList<>();
                        postval = new ArrayList<>();
                        // Each value is added just before its key, so index i of postval pairs
                        // with index i of poststr.
                        postval.add("bookmark");
                        poststr.add("action");
                        postval.add("");
                        poststr.add("on_deck_no_list");
                        postval.add(deleteDeckNoList);
                        poststr.add("off_deck_no_list");
                        postval.add("");
                        poststr.add("on_word_no_list");
                        postval.add(deleteWordNoList);
                        poststr.add("off_word_no_list");
                    }


                } else {
                    if(myWordDb!=null){
                        myWordDb.close();
                    }
                    resultObject.add(1);
                    resultObject.add("");
                    return resultObject;
                }

            }else{

                // The first word's create type stands for the whole list. Words the user made are
                // only written locally, so forcing offline skips the request.
                boolean is_myCreate = UtilsFunction.getCreateTypeMyCreate(myWordList.get(0).getCreateType());
                if(is_myCreate){
                    offlineStatus = true;
                }

                String on_word_no = "";
                String off_word_no = "";
                ArrayList<Integer> on_word_no_list = new ArrayList<>();
                ArrayList<Integer> off_word_no_list = new ArrayList<>();

                if(mIsMultipleDelete){
                    int counter = myWordList.size();
                    for(int i=0; i<counter;i++){
                        // Every word in the list is written and sent by its current bookmark
                        // value, not only the selected ones. For example, bookmarks 1,0,1 on word
                        // numbers 5,6,7 give on "5,7" and off "6". Words with deck number 0 are
                        // only written locally.
                        if(myWordList.get(i).getDeckNo()!=0){
                            if(myWordList.get(i).getBookmark()==1){
                                on_word_no_list.add(myWordList.get(i).getWordNo());
                            }else if(myWordList.get(i).getWordNo()!=-99){
                                off_word_no_list.add(myWordList.get(i).getWordNo());
                            }
                        }
                        setBookmark(myWordDb,myWordList,i);
                    }
                    on_word_no = TextUtils.join(",",on_word_no_list);
                    off_word_no = TextUtils.join(",",off_word_no_list);

                }else{
                    // Any exception here leaves both strings empty, which the check below turns
                    // into a local-only success.
                    try{
                        // A negative index, such as -99, means no single word, so nothing is sent
                        // or written.
                        if(selectDeleteNo>=0){
                            if(myWordList.get(selectDeleteNo).getDeckNo()!=0){
                                if(myWordList.get(selectDeleteNo).getBookmark()==0){
                                    off_word_no  = String.valueOf(myWordList.get(selectDeleteNo).getWordNo());
                                }else{
                                    on_word_no = String.valueOf(myWordList.get(selectDeleteNo).getWordNo());
                                }
                            }

                            try{
                                setBookmark(myWordDb,myWordList,selectDeleteNo);
                            }catch(Exception e){
                                // ignored
                            }
                        }
                    }catch(Exception e){
                        // ignored
                    }
                }

                // Nothing to send counts as a local-only success, so resultValue becomes 1 below
                // without a request.
                if(on_word_no.length()==0 && off_word_no.length()==0){
                    offlineStatus = true;
                }

                if(offlineStatus){
                    resultValue = 1;
                }else{
                    poststr = new ArrayList<>();
                    postval = new ArrayList<>();

                    // Same pairing as above: each value sits at the same index as its key.
                    postval.add("bookmark");
                    poststr.add("action");
                    postval.add(on_word_no);
                    poststr.add("on_word_no_list");
                    postval.add(off_word_no);
                    poststr.add("off_word_no_list");
                    // deck_no comes from the first word's download number.
                    postval.add(Integer.toString(myWordList.get(0).getDownloadNo()));
                    poststr.add("deck_no");
                }

            }

            if(!offlineStatus){

                try {
                    jObject = new AppJson("http://app.example/do.php/", poststr,postval,5000,10000).getJSONObject();
                    // Status "1" is success. Any other status goes through network_status_0, which
                    // supplies the result code and message.
                    if(jObject.getString("status").equals("1")){
                        resultValue = 1;
                    }else{
                        ArrayList<Object> http_error = UtilsFunction.network_status_0(ActivityWordList.this, jObject);
                        resultValue = (int) http_error.get(0);
                        errorMsg = (String) http_error.get(1);
                    }

                } catch (JSONException e) {
                    resultValue = UtilsFunction.httpJsonException(getClass().getSimpleName(),e.toString());
                } catch (Exception e) {
                    resultValue = UtilsFunction.httpException(getClass().getSimpleName(),e.toString(),jObject);
                }
            }

            // Every path that reaches here opened the database. The earlier returns close it
            // themselves.
            myWordDb.close();
            resultObject.add(resultValue);
            resultObject.add(errorMsg);

            return resultObject;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> valid_result) {

            // Cleared before the null check, so a null result still takes down the dialog.
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);

            if(valid_result==null){
                return;
            }

            // The result always holds two entries: an int code, then a message string.
            int resultValue = (int)valid_result.get(0);
            String errorMsg = (String)valid_result.get(1);

            // On failure, flip the single word's bookmark back. The task read the wanted state
            // from the item, so this undoes the toggle made before it ran.
            if(resultValue!=1 && !mIsMultipleDelete && selectDeleteNo>=0){

                if(adapterMyWord!=null){
                    if(adapterMyWord.getItem(selectDeleteNo).getBookmark()==0){
                        adapterMyWord.getItem(selectDeleteNo).setBookmark(1);
                    }else{
                        adapterMyWord.getItem(selectDeleteNo).setBookmark(0);
                    }
                    if(adapterMyWord!=null){
                        adapterMyWord.notifyDataSetChanged();
                    }
                }

                // Reset to -99 so the next run is not taken as a single-word action.
                selectDeleteNo = -99;

            }

            // Codes 1 and 99 both go on to update the list. Only 1 flags the deck tab to refresh.
            if(resultValue==1 || resultValue==99){

                if(resultValue==99){
                    UtilsFunction.showToast(ActivityWordList.this,"로그인을 하면 북마크를 저장할 수 있습니다.",Toast.LENGTH_SHORT);
                }else{
                    FragmentTabMyDeck.sUpdate = true;
                }

                if(sActionType.equals("bookmark")){
                    /* in bookmark delete is real delete */
                    UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                    if(mIsMultipleDelete){
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().tvOCount.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        // A new task each time, because an AsyncTask can execute only once.
                        aWordListTask = new WordListTask();
                        aWordListTask.execute();
                    }else{
                        if(selectDeleteNo>=0){

                            if(adapterMyWord!=null){
                                // Read the selection before deleteItems removes the row, so
                                // selectCount stays in step.
                                if(adapterMyWord.getItem(selectDeleteNo).getSelect()){
                                    selectCount -= 1;
                                    checkSelectWordCount(true);
                                }

                                adapterMyWord.deleteItems(selectDeleteNo);

                                // Close the screen once the last bookmarked word is gone.
                                if(adapterMyWord.getItemRealCount()==0){
                                    finish();
                                }
                            }

                            // Reset to -99 so the next run is not taken as a single-word action.
                            selectDeleteNo = -99;
                        } else {
                            if(adapterMyWord!=null){
                                adapterMyWord.notifyDataSetChanged();
                            }
                        }
                    }
                } else if(mIsMultipleDelete){
                    // A multiple toggle outside the bookmark list closes the screen.
                    finish();
                } else {
                    selectDeleteNo = -99;
                    if(adapterMyWord!=null){
                        adapterMyWord.notifyDataSetChanged();
                    }
                }

            } else if(resultValue==3){
                // Code 3 shows the server's message. Code -88 shows the connection error text from
                // http_connect_error.
                UtilsFunction.showToast(ActivityWordList.this, errorMsg, Toast.LENGTH_SHORT);
            } else if (resultValue == -88) {
                ArrayList<Object> http_error = UtilsFunction.http_connect_error(ActivityWordList.this,getClass().getSimpleName());
                errorMsg = (String) http_error.get(1);
                UtilsFunction.showToast(ActivityWordList.this, errorMsg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(valid_result);
        }
    }

    /**
     * Deletes the selected words, or the word at selectDeleteNo, from the local database.
     */
    private class DeleteWordTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if(adapterMyWord!=null){
                // Flags the chapter list to reload after words are deleted.
                FragmentMyWordChapterList.sUpdate = 1;
                MyWordDb myWordDb = new MyWordDb(ActivityWordList.this);
                if(mIsMultipleDelete){
                    for(int i=0;i<adapterMyWord.getItemRealCount();i++){
                        if(adapterMyWord.getItem(i).getSelect()){
                            deleteWordDb(adapterMyWord.getItem(i).getWordNo(),myWordDb,null);
                        }
                    }
                }else{
                    try {
                        // Exceptions from a bad single index are swallowed. The database is still
                        // closed below.
                        deleteWordDb(adapterMyWord.getItem(selectDeleteNo).getWordNo(),myWordDb,null);
                    } catch (Exception e) {
                        // ignored
                    }
                }

                myWordDb.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void valid_result) {
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);
            mTaskIng = false;
            getBinding().ivMore.setVisibility(View.VISIBLE);
            getBinding().tvOCount.setVisibility(View.VISIBLE);
            getBinding().rlDelete.setVisibility(View.GONE);
            if(mIsMultipleDelete){
                UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                aWordListTask = new WordListTask();
                aWordListTask.execute();
            }else{
                try {
                    // Same order as in the bookmark task: adjust selectCount before the row is
                    // removed.
                    if(adapterMyWord.getItem(selectDeleteNo).getSelect()){
                        selectCount -= 1;
                        checkSelectWordCount(true);
                    }
                    UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                    adapterMyWord.deleteItems(selectDeleteNo);

                } catch (Exception e) {
                    // ignored
                }

            }
            super.onPostExecute(valid_result);
        }
    }

    /**
     * Stores the words for the quiz, then opens the quiz selection. Code 65 marks an SQLException.
     */
    private class QuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int result;
            // initiate result valid object
            ArrayList<Object> resultObject = new ArrayList<>();
            ArrayList<Deck.Word> myWordList = new ArrayList<>();

            if(adapterMyWord!=null){
                myWordList = adapterMyWord.getItemAll();
            }
            int wordCount = 0;
            MyWordDb mydb = null;

            try {
                mydb = new MyWordDb(ActivityWordList.this);
                wordCount = mydb.insertQuizWordList(myWordList,selectCount);
                result = 1;
            } catch (SQLException e) {
                result = 65;
            } finally {
                if( mydb != null )
                {
                    mydb.close();
                }
            }
            // The database work is already done. A cancelled task gets onCancelled instead of
            // onPostExecute, so this null only drops the result.
            if (isCancelled()) {
                return null;
            }
            // set return datas
            resultObject.add(result);
            resultObject.add(wordCount);

            return resultObject;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> valid_result) {
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);
            mTaskIng = false;
            if(valid_result==null){
                return;
            }
            int result = (int) valid_result.get(0);
            if(result!=1){
                if(result==65){
                    UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                }
                return;
            }

            int wordCount = (int)valid_result.get(1);
            // In the bookmark list, or for a create type not included in the DB, a quiz needs at
            // least 3 words. For example, 2 inserted words show the minimum toast and stop here.
            if(sActionType.equals("bookmark") || !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)){
                if(wordCount<=2){
                    UtilsFunction.showToast(ActivityWordList.this,getString(R.string.info_quiz_min_3),Toast.LENGTH_SHORT);
                    return;
                }
            }

            Intent intent = new Intent(ActivityWordList.this, ActivityQuizSelect.class);
            intent.putExtra("is_init_external_data", false);
            intent.putExtra("chapter_position", AppConst.select_chapter_position);
            startActivity(intent);
            super.onPostExecute(valid_result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> Objects) {
            super.onCancelled(Objects);
            mTaskIng = false;
        }

    }

    /* ================================================== */
    // sort option
    /* ================================================== */
    private class showOrderComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getWordShowOrder();
            int second  = ((Deck.Word)rhs).getWordShowOrder();
            if(first < second)
            {
                return -1;
            }
            else if(first > second)
            {
                return 1;
            }

            return 0;
        }

    }

    /**
     * Descending by show order: 3,1,2 sorts to 3,2,1.
     */
    private class showOrderReverseComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getWordShowOrder();
            int second  = ((Deck.Word)rhs).getWordShowOrder();
            if(first < second)
            {
                return 1;
            }
            else if(first > second)
            {
                return -1;
            }

            return 0;
        }

    }

    /**
     * Ascending by word name, ignoring case.
     */
    private class nameComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            String first = ((Deck.Word)lhs).getWordName();
            String second  = ((Deck.Word)rhs).getWordName();
            return first.compareToIgnoreCase( second );
        }

    }

    /**
     * Descending by word name, ignoring case.
     */
    private class nameReverseComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            String first = ((Deck.Word)lhs).getWordName();
            String second  = ((Deck.Word)rhs).getWordName();
            return second.compareToIgnoreCase( first );
        }

    }


    /**
     * Higher getIsRight values first.
     */
    private class isRightComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getIsRight();
            int second  = ((Deck.Word)rhs).getIsRight();
            if(first < second)
            {
                return 1;
            }
            else if(first > second)
            {
                return -1;
            }
            return 0;
        }

    }

    /**
     * Lower getIsRight values first.
     */
    private class noRightComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getIsRight();
            int second  = ((Deck.Word)rhs).getIsRight();
            if(first < second)
            {
                return -1;
            }
            else if(first > second)
            {
                return 1;
            }
            return 0;
        }

    }

    /**
     * Bookmarked words (1) before unbookmarked words (0).
     */
    private class isBookMarkComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getBookmark();
            int second  = ((Deck.Word)rhs).getBookmark();
            if(first < second)
            {
                return 1;
            }
            else if(first > second)
            {
                return -1;
            }
            return 0;
        }

    }

    /**
     * Unbookmarked words (0) before bookmarked words (1).
     */
    private class noBookMarkComparator implements Comparator<Object>
    {

        @Override
        public int compare(Object lhs, Object rhs)
        {
            int first = ((Deck.Word)lhs).getBookmark();
            int second  = ((Deck.Word)rhs).getBookmark();
            if(first < second)
            {
                return -1;
            }
            else if(first > second)
            {
                return 1;
            }
            return 0;
        }

    }
}
