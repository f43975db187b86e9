/*
 * Fills a ListView with quiz results. Each row shows the word and its meaning, a right or wrong
 * mark, the user's wrong answer when there is one, and a bookmark toggle. Views are recycled
 * through convertView, with a holder stored in the view tag. When loginNo is 0, tapping the
 * bookmark opens ActivityDialogTwoButton with kind 1 for a result under request code 5. Otherwise
 * the tap flips the item's bookmark flag and marks both the item and the static
 * ActivityQuiz.mIsBookChange as changed. It then redraws the list, so the quiz screen can see what
 * was edited.
 */
package com.obnevan.amgigorae.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.quiz.ActivityQuiz;

import java.util.ArrayList;

public class AdapterQuizResult extends ArrayAdapter<Quiz.QuizList> {
	private Activity activity;
	private ArrayList<Quiz.QuizList> items;

	/**
	 * Kept as a field but reassigned at the start of every getView, so each call only touches the
	 * holder of the row it is building.
	 */
	private QuizResultViewHolder viewHolder;
	private LayoutInflater vi;

	public AdapterQuizResult(Activity activity, Context context, ArrayList<Quiz.QuizList> items) {
		super(context, R.layout.list_quiz_result, items);
		this.items = items;
		this.activity = activity;
		vi = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public ArrayList<Quiz.QuizList> getItems() {
		return items;
	}
	
	public void update(ArrayList<Quiz.QuizList> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Counts this.items, which update replaces, rather than the list first handed to the
		// superclass.
		return items.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = vi.inflate(R.layout.list_quiz_result, null);

			viewHolder = new QuizResultViewHolder();
			viewHolder.tvWordName = (TextView) convertView.findViewById(R.id.tv_word_name);
			viewHolder.tvWordSolution = (TextView) convertView.findViewById(R.id.tv_word_solution);
			viewHolder.tvMyXWordName = (TextView) convertView.findViewById(R.id.tv_my_x_word_name);
			viewHolder.ivQuizPass = (ImageView) convertView.findViewById(R.id.iv_quiz_pass);
			viewHolder.ivBookmark = (ImageView) convertView.findViewById(R.id.iv_bookmark);
			convertView.setTag(viewHolder);
		} else {
			// Recycled rows carry their holder in the tag, so lookups by id happen only once per
			// inflated view.
			viewHolder = (QuizResultViewHolder) convertView.getTag();
		}

		viewHolder.tvWordName.setText(items.get(position).getWordName());
		viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());
		
		// Only 1 counts as correct; any other value takes the wrong-answer branch.
		if (items.get(position).getIsRight() == 1) {
			viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_correct);
			viewHolder.tvWordName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
			viewHolder.tvMyXWordName.setVisibility(View.GONE);
		} else {
			viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_wrong);
			viewHolder.tvWordName.setTextColor(ContextCompat.getColor(getContext(), R.color.rec_color));
			// The GONE and VISIBLE pair resets the extra answer line on recycled rows, which may
			// have shown the other case before.
			viewHolder.tvMyXWordName.setVisibility(View.VISIBLE);
			viewHolder.tvMyXWordName.setText(items.get(position).getXWordName());
		}
		
		if (items.get(position).getBookmark() == 1) {
			viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);
		} else {
			viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_off);
		}
		
		// The click handler reads the position back from this tag to find the item to toggle.
		viewHolder.ivBookmark.setTag(position);
		viewHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A loginNo of 0 leaves the bookmark unchanged and asks for a result from the
				// dialog instead.
				if (AppConst.loginNo == 0) {
					Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
					intent.putExtra("kind", 1);
					activity.startActivityForResult(intent, 5);
				} else {
					int pos = (Integer) v.getTag();
					// Any value other than 1 is flipped to 1, and 1 becomes 0.
					if (items.get(pos).getBookmark() == 1) {
						items.get(pos).setBookmark(0);
					} else {
						items.get(pos).setBookmark(1);
					}
					//퀴즈 화면에 북마크 변경 사항을 알림
					ActivityQuiz.mIsBookChange = true;
					items.get(pos).setBookmarkChange(true);
					// Redrawing rebinds the icon from the flipped flag.
					notifyDataSetChanged();
				}
			}
		});
		
		return convertView;
	}

	private class QuizResultViewHolder {
		private TextView tvWordName;// tv_word_name
		private TextView tvWordSolution;// tv_word_solution
		private TextView tvMyXWordName;// tv_my_x_word_name
		private ImageView ivQuizPass;// iv_quiz_pass
		private ImageView ivBookmark;// iv_bookmark
	}
}
