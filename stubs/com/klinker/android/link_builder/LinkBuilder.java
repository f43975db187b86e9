// Stand-in for the text-link library of package com.klinker.android.link_builder (the app's form of
// it is in no published version): puts a clickable span on every place of the text that a Link
// names. The tag list (maps with "tag_name", "tag_sound_no", "start_location") tells which tags
// the app tells apart by position: when one of those names occurs more than once in the text,
// TouchableMovementMethod.is_multi_text is set so the app picks the sound by the touched offset.
package com.klinker.android.link_builder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkBuilder {

    private final String mText;
    private final ArrayList<HashMap<String, Object>> mTagList;
    private final ArrayList<Link> mLinks = new ArrayList<>();

    private LinkBuilder(String text, ArrayList<HashMap<String, Object>> tagList) {
        mText = text;
        mTagList = tagList;
    }

    public static LinkBuilder from(Context context, String text, ArrayList<HashMap<String, Object>> tagList) {
        return new LinkBuilder(text, tagList);
    }

    public LinkBuilder addLinks(List<Link> links) {
        mLinks.addAll(links);
        return this;
    }

    public CharSequence build() {
        SpannableString spannable = new SpannableString(mText);
        for (Link link : mLinks) {
            if (link.text == null || link.text.length() == 0) {
                continue;
            }
            if (link.startLocation > 0 && mText.startsWith(link.text, link.startLocation)) {
                addSpan(spannable, link, link.startLocation);
            } else {
                int start = mText.indexOf(link.text);
                while (start >= 0) {
                    addSpan(spannable, link, start);
                    start = mText.indexOf(link.text, start + link.text.length());
                }
            }
        }

        boolean multiText = false;
        if (mTagList != null) {
            for (HashMap<String, Object> tag : mTagList) {
                String name = (String) tag.get("tag_name");
                if (name != null && name.length() > 0) {
                    int first = mText.indexOf(name);
                    if (first >= 0 && mText.indexOf(name, first + 1) >= 0) {
                        multiText = true;
                    }
                }
            }
        }
        TouchableMovementMethod.is_multi_text = multiText;
        return spannable;
    }

    private static void addSpan(SpannableString spannable, Link link, int start) {
        spannable.setSpan(new TouchableSpan(link), start, start + link.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
