// Stand-in for the Kakao SDK (message templates): a feed message (content and buttons) to share.
package com.kakao.message.template;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Kakao SDK template, it builds no message data; toString gives the content, then each
 * button after " | ".
 */
public class FeedTemplate {
    private final ContentObject content;
    private final List<ButtonObject> buttons;

    private FeedTemplate(Builder builder) {
        content = builder.content;
        buttons = builder.buttons;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(String.valueOf(content));
        for (ButtonObject button : buttons) b.append(" | ").append(button);
        return b.toString();
    }

    public static Builder newBuilder(ContentObject content) {
        return new Builder(content);
    }

    public static class Builder {
        private final ContentObject content;
        private final List<ButtonObject> buttons = new ArrayList<>();

        Builder(ContentObject content) {
            this.content = content;
        }

        public Builder addButton(ButtonObject button) {
            buttons.add(button);
            return this;
        }

        public FeedTemplate build() {
            return new FeedTemplate(this);
        }
    }
}
