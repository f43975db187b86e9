// Stand-in for the Kakao SDK (message templates): the content (title, image, text, link) of a
// shared message.
package com.kakao.message.template;

public class ContentObject {
    private final String title;
    private final String imageUrl;
    private final LinkObject link;
    private final String description;
    private final int imageWidth;
    private final int imageHeight;

    private ContentObject(Builder builder) {
        title = builder.title;
        imageUrl = builder.imageUrl;
        link = builder.link;
        description = builder.description;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
    }

    /**
     * Gives only title and description, while the Kakao SDK also sends the image, its size and the
     * link; an unset description comes out as "null", e.g. "T: null".
     */
    @Override
    public String toString() {
        return title + ": " + String.valueOf(description).trim();
    }

    public static Builder newBuilder(String title, String imageUrl, LinkObject link) {
        return new Builder(title, imageUrl, link);
    }

    public static class Builder {
        private final String title;
        private final String imageUrl;
        private final LinkObject link;
        private String description;
        private int imageWidth;
        private int imageHeight;

        Builder(String title, String imageUrl, LinkObject link) {
            this.title = title;
            this.imageUrl = imageUrl;
            this.link = link;
        }

        public Builder setDescrption(String description) {
            this.description = description;
            return this;
        }

        public Builder setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
            return this;
        }

        public Builder setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
            return this;
        }

        public ContentObject build() {
            return new ContentObject(this);
        }
    }
}
