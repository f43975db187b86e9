/*
 * Draws a strip of language names as tabs and highlights the one whose index equals the current
 * selection. The selected tab gets a drawable background, the title colour and bold text. Every
 * other tab gets a no_color background, the main text colour and normal weight. updateItems moves
 * the selection and rebinds every tab. The shared click listener finds the tapped tab through the
 * position stored in its view tag.
 */
package com.obnevan.amgigorae.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public class AdapterLangIndicator extends RecyclerView.Adapter<AdapterLangIndicator.ViewHolder> {
	private String[] mLang;
	private View.OnClickListener mClickListener;
	/**
	 * Index into mLang with no range check, so a value outside 0 to length-1 leaves no tab
	 * highlighted.
	 */
	private int mCurrentSelectPager = 0;
	
	public AdapterLangIndicator(String[] Lang, View.OnClickListener clickListener, int position) {
		mLang = Lang;
		mClickListener = clickListener;
		mCurrentSelectPager = position;
	}

	public void updateItems(int position) {
		mCurrentSelectPager = position;
		notifyDataSetChanged();
	}
	
	@Override
    public int getItemCount () {
        return mLang.length;
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indicator_lang, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.tvLang.setText(mLang[position]);

		// Both branches set background, colour and typeface, because a recycled holder would
		// otherwise keep the styling of the tab it showed before.
		if (position == mCurrentSelectPager) {
			holder.tvLang.setBackgroundResource(R.drawable.bg_general_tab_f);
			holder.tvLang.setTextColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.title));
			holder.tvLang.setTypeface(null, Typeface.BOLD);
		} else {
			holder.tvLang.setBackgroundColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.no_color));
			holder.tvLang.setTextColor(ContextCompat.getColor(holder.tvLang.getContext(), R.color.text_main));
			holder.tvLang.setTypeface(null, Typeface.NORMAL);
		}

		// The click listener reads this index to tell which language was tapped.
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
