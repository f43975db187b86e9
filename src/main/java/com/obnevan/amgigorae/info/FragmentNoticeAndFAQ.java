/*
 * Shows either a notice list or an FAQ list built from a JSON array given through setData, and
 * opens a detail or settings screen when a row is tapped. The host must call setData before
 * onActivityCreated, because that callback is the only place that starts NoticeOrFAQTask. The task
 * turns the array into NotiList rows off the main thread and returns them in a three-slot result
 * list. onPostExecute wraps those rows in AdapterNoti and binds it to the list view, and
 * onItemClick reads rows back through that adapter. The shared field kind decides which JSON keys
 * are read, whether fixed rows are appended, whether dates show and what a tap does.
 */
package com.obnevan.amgigorae.info;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentNoticeAndFaqBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentNoticeAndFAQ extends BaseDataBindingFragment<FragmentNoticeAndFaqBinding> implements AdapterView.OnItemClickListener {
    /**
     * Stays null until the background task delivers at least one row; both onActivityCreated and
     * onItemClick test it for null.
     */
    private AdapterNoti adapter;
    private JSONArray arrData;          //JSON 데이터
    private int kind;                 //항목(0:공지사항,1:자주 묻는 질문)

    public FragmentNoticeAndFAQ() {
        // Starts in notice mode until setData overrides it.
        kind = 0;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //클릭 이벤트 리스너 추가
        getBinding().lvNotice.setOnItemClickListener(this);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //목록 처리
        if (adapter == null && arrData != null) { //초기 데이터가 있는 경우 JSON 데이터를 테이블에 적용
            new NoticeOrFAQTask().execute();
        }
    }

    /*********************************************************************
     * 초기 데이터 설정
     *********************************************************************/
    public void setData(int _kind, JSONArray _arrData) {
        // Only stores the values; they take effect only if stored before onActivityCreated starts
        // the load.
        this.kind = _kind;
        this.arrData = _arrData;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that arrive before the load finishes are ignored.
        if (adapter != null) {
            NotiList dto = adapter.getItem(position);
            // Row number 0 marks the fixed rows appended in notice mode; in FAQ mode such a row
            // does nothing when tapped.
            if (dto.getNo() == 0) {
                if (kind == 0) { //고정 항목: url에 설정 화면 종류가 들어 있음
                    Intent intent = new Intent(getContext(), ActivityInfoSetting.class);
                    // The url text is parsed as the settings screen kind, so url "3" opens
                    // ActivityInfoSetting with kind 3; a non-numeric url would throw
                    // NumberFormatException.
                    intent.putExtra("kind", Integer.parseInt(dto.getUrl()));
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getContext(), ActivityNoticeAndFAQDetail.class);
                intent.putExtra("kind", kind);
                intent.putExtra("no", dto.getNo());
                intent.putExtra("url", dto.getUrl());
                intent.putExtra("title", dto.getTitle());
                startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notice_and_faq;
    }

    /**
     * One list row; number 0 is reserved for the fixed rows and steers onItemClick.
     */
    public class NotiList {
        private int no;
        private String date;
        private String title;
        private String url;

        public NotiList(int _no, String _date, String _title, String _url) {
            no = _no;
            date = _date;
            title = _title;
            url = _url;
        }

        public int getNo() {
            return no;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    //테이블 리스트
    private class AdapterNoti extends ArrayAdapter<NotiList> {
        /**
         * Holds the row bound most recently and is reassigned on every getView call, so it is
         * valid only within one call.
         */
        private ViewHolderNoti viewHolderNoti;
        private LayoutInflater inflater;
        /**
         * The same list object given to ArrayAdapter; getItem and getCount index it directly.
         */
        private ArrayList<NotiList> items;

        //초기화
        public AdapterNoti(Context context, ArrayList<NotiList> items) {
            super(context, R.layout.notice_and_faq_event, items);

            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public ArrayList<NotiList> getItemAll() {
            return items;
        }

        public NotiList getItem(int position) {
            // A position outside the list throws IndexOutOfBoundsException.
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates its layout and caches its three TextViews in the tag, so recycled
            // rows skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notice_and_faq_event, null);
                viewHolderNoti = new ViewHolderNoti();
                viewHolderNoti.txt_num = (TextView) convertView.findViewById(R.id.txt_num);
                viewHolderNoti.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolderNoti.txt_date = (TextView) convertView.findViewById(R.id.txt_date);

                convertView.setTag(viewHolderNoti);
            } else {
                viewHolderNoti = (ViewHolderNoti) convertView.getTag();
            }

            // Dates are hidden in FAQ mode.
            if (kind == 1)
                viewHolderNoti.txt_date.setVisibility(View.GONE);

            // The shown number is the 1-based position, not the row's no, so the first row shows
            // "1" and the fixed rows keep counting after the server rows.
            viewHolderNoti.txt_num.setText(Integer.toString(position + 1));
            viewHolderNoti.txt_date.setText(items.get(position).date);
            viewHolderNoti.txt_title.setText(items.get(position).title);

            return convertView;
        }
    }

    private class ViewHolderNoti {
        TextView txt_num;
        TextView txt_title;
        TextView txt_date;
    }

    //공지사항 & 자주 묻는 질문 게시판을 불러온다.
    private class NoticeOrFAQTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            // Slot 0 is the result code (1 on success), slot 1 a message and slot 2 the row list;
            // onPostExecute reads them by these indexes.
            ArrayList<Object> result = new ArrayList<>();
            int resultCode = 0;

            ArrayList<NotiList> notiList = new ArrayList<>();
            try {
                //Notice
                if (kind == 0) {
                    int nLength = arrData.length();
                    for (int idx = 0; idx < nLength; idx++) {
                        // Each element needs all four keys; a missing key or a wrong type throws
                        // JSONException and jumps to the catch, so resultCode is not set to 1.
                        int notice_no = arrData.getJSONObject(idx).getInt("notice_no");
                        String notice_date = arrData.getJSONObject(idx).getString("notice_date");
                        String notice_title = arrData.getJSONObject(idx).getString("notice_title");
                        String notice_url = arrData.getJSONObject(idx).getString("notice_url");

                        notiList.add(new NotiList(notice_no, notice_date, notice_title, notice_url));
                    }

                    // Three fixed rows with number 0 and no date; their url holds a settings
                    // screen kind (3, 0, 1) that onItemClick parses.
                    notiList.add(new NotiList(0, "", "\ub2e8\uc5b4\uac00 \uc678\uc6cc\uc9c0\ub294 \uc774\uc720?", "3"));
                    notiList.add(new NotiList(0, "", "\ub2e8\uc5b4\uc7a5\uc744 \uacf5\uc720\ud558\ub294 \uc774\uc720?", "0"));
                    notiList.add(new NotiList(0, "", "\uadf8\ub8f9\uc744 \ub9cc\ub4e4\uc5b4\uc57c\ud558\ub294 \uc774\uc720?", "1"));
                } else {
                    int nLength = arrData.length();
                    for (int idx = 0; idx < nLength; idx++) {
                        int faq_no = arrData.getJSONObject(idx).getInt("faq_no");
                        String faq_date = arrData.getJSONObject(idx).getString("faq_date");
                        String faq_title = arrData.getJSONObject(idx).getString("faq_title");
                        String faq_url = arrData.getJSONObject(idx).getString("faq_url");

                        notiList.add(new NotiList(faq_no, faq_date, faq_title, faq_url));
                    }
                }
                resultCode = 1;
            } catch (JSONException e) {
                // The code comes from the helper; onPostExecute acts only on 1, 3, -88 and -99,
                // and any other value shows nothing.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }

            result.add(resultCode);
            // Always empty here; it is the text a code 3 toast would show.
            result.add("");
            result.add(notiList);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // UI work is skipped when the fragment is no longer attached by the time the
            // background work ends, since getBinding and getContext need an attached fragment.
            if (getLifecycleActivity() != null && FragmentNoticeAndFAQ.this.isAdded()) {
                if (result != null) {
                    int resultCode = (int) result.get(0);
                    String errStr = (String) result.get(1);

                    if (resultCode == 1) {
                        //테이블 갱신
                        ArrayList<NotiList> alNoti = (ArrayList<NotiList>) result.get(2);
                        // An empty list hides the view with INVISIBLE, which keeps its layout
                        // space, and leaves the adapter null so taps do nothing; in notice mode
                        // the list holds at least the three fixed rows.
                        if (alNoti != null && alNoti.size() != 0) {
                            getBinding().lvNotice.setVisibility(View.VISIBLE);
                            adapter = new AdapterNoti(getContext(), alNoti);
                            getBinding().lvNotice.setAdapter(adapter);
                        } else {
                            getBinding().lvNotice.setVisibility(View.INVISIBLE);
                        }
                    } else if (resultCode == 3) {
                        UtilsFunction.showToast(getContext(), errStr, Toast.LENGTH_SHORT);
                    } else if (resultCode == -88) {
                        // The toast text is taken from slot 1 of the list the helper returns.
                        String string = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), string, Toast.LENGTH_SHORT);
                    } else if (resultCode == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }
}
