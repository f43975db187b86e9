// Stand-in for the text-link library of package com.klinker.android.link_builder: the span that
// LinkBuilder puts on each linked place; TouchableMovementMethod presses and clicks it.
package com.klinker.android.link_builder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class TouchableSpan extends ClickableSpan {

    final Link link;
    boolean pressed;

    TouchableSpan(Link link) {
        this.link = link;
    }

    @Override
    public void onClick(View widget) {
        if (link.clickListener != null) {
            link.clickListener.onClick(link.text, link.soundNo, link.startLocation);
        }
    }

    void onLongClick() {
        if (link.longClickListener != null) {
            link.longClickListener.onLongClick(link.text);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? link.textColorOfHighlightedLink : link.textColor);
        ds.setUnderlineText(link.underlined);
    }
}
