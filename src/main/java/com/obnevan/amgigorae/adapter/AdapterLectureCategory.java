/*
 * Draws lecture categories as a tab strip and highlights the entry at the selected index. It
 * reuses the language-indicator layout, which is why the holder still looks up tv_language_name.
 * The colour of unselected text depends on the app's night-mode flag, which is checked on every
 * bind. A change of that flag therefore shows only once rows rebind, for example after
 * updateItems. Clicks reach the shared listener with the row's position in the view tag.
 */
package com.obnevan.amgigorae.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Special;

import java.util.ArrayList;

public class AdapterLectureCategory extends RecyclerView.Adapter<AdapterLectureCategory.ViewHolder> {
	private ArrayList<Special.SpecialLectureCategory> items;
	private View.OnClickListener mClickListener;
	/**
	 * Index of the highlighted category; a value outside the list range leaves every tab
	 * unselected.
	 */
	private int mCurrentSelectCategory = 0;
	
	public AdapterLectureCategory(ArrayList<Special.SpecialLectureCategory> items, View.OnClickListener clickListener, int position) {
		this.items = items;
		mClickListener = clickListener;
		mCurrentSelectCategory = position;
	}

	public Special.SpecialLectureCategory getItem(int pos) {
		return items.get(pos);
	}

	public void updateItems(int position) {
		mCurrentSelectCategory = position;
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemCount () {
		return items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The same layout as the language strip, so both strips look alike and share the
		// tv_language_name view.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_lang, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tvLang.setText(items.get(position).getCategoryName());

		// The selected tab uses the title colour whether or not night mode is on; only unselected
		// tabs switch colour.
		if (position == mCurrentSelectCategory) {
			holder.tvLang.setBackgroundResource(R.drawable.bg_general_tab_f);
			holder.tvLang.setTextColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.title));
			holder.tvLang.setTypeface(null, Typeface.BOLD);
		} else {
			holder.tvLang.setBackgroundColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.no_color));
			// Read on each bind rather than cached, so rows drawn after the flag changes follow
			// the new mode.
			if (MyMultiDexApp.getIsNightModeEnabled()){
				holder.tvLang.setTextColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.white_night_mode));
			} else {
				holder.tvLang.setTextColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.text_main));
			}
			holder.tvLang.setTypeface(null, Typeface.NORMAL);
		}

		// The position the listener uses with getItem to find the tapped category.
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(mClickListener);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView tvLang;// tv_language_name

		public ViewHolder(View v) {
			super(v);
			tvLang = (TextView) v.findViewById(R.id.tv_language_name);
		}
	}
}
