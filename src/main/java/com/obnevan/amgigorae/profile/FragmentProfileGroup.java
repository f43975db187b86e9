/*
 * Lists the groups held in the static FragmentMemberProfile.jsonArray_group, marks the user's
 * grade on each row, and opens a group page when a row is tapped. onActivityCreated starts
 * GroupListTask, which builds GroupList models off the main thread and returns a result code plus
 * the rows. onPostExecute then shows lvGroup through an AdapterMyGroup, or shows the tvEmpty text
 * instead. reData blocks a second parse once one has succeeded for this instance, and isSetAdapter
 * keeps a single adapter. Taps read the group number back from the adapter and push
 * FragmentGroupViewpager into the current tab's container.
 */
package com.obnevan.amgigorae.profile;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProfileGroupBinding;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.model.Group.GroupList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;

public class FragmentProfileGroup extends BaseDataBindingFragment<FragmentProfileGroupBinding> implements AdapterView.OnItemClickListener {

    /**
     * Stays null until the task delivers a non-empty list, and onItemClick ignores taps while it
     * is null.
     */
    private AdapterMyGroup adapterMyGroup;
    private boolean isSetAdapter = false;    //adapter 존재하는지 여부 확인

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_group;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //////////////////////////////////////////////////////////////////////////////////////초기화 & 이벤트 설정
        getBinding().lvGroup.setOnItemClickListener(this);
    }

    /**
     * The view and binding already exist here, so the task's result can be applied. A new
     * instance, or one whose earlier parse failed, still has reData false and parses again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //////////////////////////////////////////////////////////////////////////////////////////현재 fragment 가 처음 생성된 경우에만 목록 읽어 오기
        if (!reData)
            new GroupListTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The group number is passed under the "GroupNo" key. sCurrentTab values 0 to 4 map to
     * R.id.tab1 to R.id.tab5, so a value of 4 uses R.id.tab5. Other values open nothing, and any
     * exception is swallowed, so a failed tap changes nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (adapterMyGroup != null) {
                Bundle args = new Bundle();
                args.putInt("GroupNo", adapterMyGroup.getItem(position).getGroupNo());

                Fragment fragment = new FragmentGroupViewpager();
                fragment.setArguments(args);

                if (ActivityMainTab.sCurrentTab == 0)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_GroupHome));
                else if (ActivityMainTab.sCurrentTab == 1)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_GroupHome));
                else if (ActivityMainTab.sCurrentTab == 2)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_GroupHome));
                else if (ActivityMainTab.sCurrentTab == 3)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_GroupHome));
                else if (ActivityMainTab.sCurrentTab == 4)
                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupHome));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Binds GroupList rows to list_profile_group views and caches child lookups in a
     * GroupListViewHolder stored as each view's tag. The context is kept to resolve the ffe0e0e0
     * color given to the circular transform. getItem is ArrayAdapter's own and reads the
     * constructor's list.
     */
    private class AdapterMyGroup extends ArrayAdapter<GroupList> {
        private final Context context;
        private ArrayList<GroupList> items;
        private GroupListViewHolder viewHolder;
        private LayoutInflater vi;

        public AdapterMyGroup(Context context, ArrayList<GroupList> listItems) {
            super(context, R.layout.list_profile_group, listItems);
            this.context = context;
            items = listItems;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Only freshly inflated rows run findViewById, and recycled rows take their holder
            // back from the tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_profile_group, null);

                viewHolder = new GroupListViewHolder();
                viewHolder.tvGroupName = convertView.findViewById(R.id.tv_group_name);
                viewHolder.tvMemberCount = convertView.findViewById(R.id.tv_member_count);
                viewHolder.ivGroup = convertView.findViewById(R.id.iv_group);
                viewHolder.ivMemberType = convertView.findViewById(R.id.iv_member_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (GroupListViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvGroupName.setText(items.get(position).getGroupName());
                viewHolder.tvMemberCount.setText(UtilsFunction.getNumberFormat(items.get(position).getGroupMemberCount()));

                // The grade string picks the badge. "normal" hides it, while "admin" and "captain"
                // each show their own icon as the background. Any other value leaves the badge
                // view as it already was.
                if (items.get(position).getUserGrade().equals("normal"))
                    viewHolder.ivMemberType.setVisibility(View.GONE);
                else if (items.get(position).getUserGrade().equals("admin")) {
                    viewHolder.ivMemberType.setVisibility(View.VISIBLE);
                    viewHolder.ivMemberType.setBackgroundResource(R.drawable.icon_group_admin);
                } else if (items.get(position).getUserGrade().equals("captain")) {
                    viewHolder.ivMemberType.setVisibility(View.VISIBLE);
                    viewHolder.ivMemberType.setBackgroundResource(R.drawable.icon_group_captain);
                }

                // A non-empty thumbnail URL loads through Picasso with
                // UtilsFunction.CircleTransform1, built from the ffe0e0e0 color and 1, and falls
                // back to img_group_bg on error. An empty URL loads img_group_bg directly.
                // Exceptions while building either request are ignored so the text fields stay
                // bound.
                try {
                    //그룹 썸네일 이미지
                    if (items.get(position).getGroupThumbnailImageUrl().length() != 0) {
                        Picasso.get().load(items.get(position).getGroupThumbnailImageUrl())
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_group_bg)
                                .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.ffe0e0e0), 1)).into(viewHolder.ivGroup);
                    } else {
                        Picasso.get().load(R.drawable.img_group_bg)
                                .placeholder(R.drawable.img_group_bg)
                                .error(R.drawable.img_group_bg)
                                .into(viewHolder.ivGroup);
                    }
                } catch (Exception ignored) {
                }
            }
            return convertView;
        }
    }

    private class GroupListViewHolder {
        private ImageView ivGroup;
        private ImageView ivMemberType;
        private TextView tvGroupName, tvMemberCount;
    }

    /**
     * Written on the background thread after a full parse and read by onActivityCreated, so this
     * fragment instance skips reparsing.
     */
    private boolean reData = false;

    // 프로필 화면에서 받아 둔 그룹 목록(JSON)으로 리스트 구성
    private class GroupListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns a list whose first slot is the code, 1 unless parsing throws, and whose second
         * slot holds the rows. A null or empty array gives code 1 with no rows, which is shown as
         * tvEmpty. The last constructor argument is always 0 here and is not read from JSON. For
         * example, an element with "group_no" 5, "group_member_count" 12 and "user_grade" "admin"
         * becomes a row for group 5 showing 12 members and the admin badge.
         */
        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> taskResult = new ArrayList<>();
            ArrayList<GroupList> returnData = new ArrayList<>();
            int return_code = 1;
            try {
                if (FragmentMemberProfile.jsonArray_group != null && FragmentMemberProfile.jsonArray_group.length() != 0) {
                    for (int i = 0; i < FragmentMemberProfile.jsonArray_group.length(); i++) {
                        returnData.add(new GroupList(FragmentMemberProfile.jsonArray_group.getJSONObject(i).getInt("group_no"),
                                FragmentMemberProfile.jsonArray_group.getJSONObject(i).getString("group_name"),
                                FragmentMemberProfile.jsonArray_group.getJSONObject(i).getString("group_thumbnail_image_url"),
                                FragmentMemberProfile.jsonArray_group.getJSONObject(i).getString("group_lock"),
                                FragmentMemberProfile.jsonArray_group.getJSONObject(i).getInt("group_member_count"),
                                FragmentMemberProfile.jsonArray_group.getJSONObject(i).getString("user_grade"),
                                0));
                    }
                }

                reData = true;
            } catch (JSONException e) {
                // Reached when a key is missing or has the wrong type, which ends the loop early.
                // httpJsonException supplies the new code, and reData stays false, so the next
                // onActivityCreated tries again.
                return_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }

            taskResult.add(return_code);
            taskResult.add(returnData);

            return taskResult;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            //비동기 작업 중 fragment가 교체될 경우 처리 되지 않도록 하기 위해 (activity가 null이 아닌 경우로 확인 해야 함)
            if (getLifecycleActivity() != null && isAdded() && result != null) {
                int return_code = (int) result.get(0);

                // Code 1 fills or hides the list, and -88 toasts the message in slot 1 of
                // http_connect_error's result. Any other code leaves the screen untouched.
                if (return_code == 1) {
                    ArrayList<GroupList> returnData = (ArrayList<GroupList>) result.get(1);

                    if (returnData != null && returnData.size() != 0) {
                        getBinding().lvGroup.setVisibility(View.VISIBLE);
                        getBinding().tvEmpty.setVisibility(View.GONE);

                        // Only the first non-empty result creates and attaches the adapter. Later
                        // results only notify the existing adapter, which keeps the list it was
                        // built with.
                        if (!isSetAdapter) {
                            adapterMyGroup = new AdapterMyGroup(getContext(), returnData);
                            getBinding().lvGroup.setAdapter(adapterMyGroup);
                            isSetAdapter = true;
                        } else {
                            if (adapterMyGroup != null)
                                adapterMyGroup.notifyDataSetChanged();
                        }
                    } else {
                        getBinding().lvGroup.setVisibility(View.GONE);
                        getBinding().tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (return_code == -88) {
                    String return_data = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), return_data, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }
}
