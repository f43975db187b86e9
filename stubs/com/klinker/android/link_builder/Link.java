// Stand-in for the text-link library of package com.klinker.android.link_builder (the app's form of
// it is in no published version): one word to link in a text, with the sound number and the start
// offset the app gives it, its colours, and what a click or long click does.
package com.klinker.android.link_builder;

public class Link {

    public interface OnClickListener {
        void onClick(String clickedText, String soundNo, int startLocation);
    }

    public interface OnLongClickListener {
        void onLongClick(String clickedText);
    }

    final String text;
    final String soundNo;
    final int startLocation;
    int textColor;
    int textColorOfHighlightedLink;
    boolean underlined = true;
    OnClickListener clickListener;
    OnLongClickListener longClickListener;

    /**
     * text is linked where it starts at startLocation; with a startLocation of 0 that does not
     * start the text there, at every place it occurs.
     */
    public Link(String text, String soundNo, int startLocation) {
        this.text = text;
        this.soundNo = soundNo;
        this.startLocation = startLocation;
    }

    public Link setTextColor(int color) {
        textColor = color;
        return this;
    }

    /**
     * Colour while the link is pressed.
     */
    public Link setTextColorOfHighlightedLink(int color) {
        textColorOfHighlightedLink = color;
        return this;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setOnClickListener(OnClickListener listener) {
        clickListener = listener;
        return this;
    }

    public Link setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
        return this;
    }
}
