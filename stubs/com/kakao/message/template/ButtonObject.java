// Stand-in for the Kakao SDK (message templates): a button of a shared message.
package com.kakao.message.template;

public class ButtonObject {
    private final String title;
    private final LinkObject link;

    public ButtonObject(String title, LinkObject link) {
        this.title = title;
        this.link = link;
    }

    @Override
    public String toString() {
        return "[" + title + "] " + link;
    }
}
