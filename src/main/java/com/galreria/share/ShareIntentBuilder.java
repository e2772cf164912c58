package com.galreria.share;

import android.content.Intent;
import android.net.Uri;

import com.galreria.util.StringUtils;

import java.io.File;

/**
 * Builds an ACTION_SEND intent: the title as subject and title, the content and the url as text,
 * and the image file as stream when there is one.
 */
public class ShareIntentBuilder {
    private String title;
    private String url;
    private String content;
    private String type;
    private String imagePath;

    public static ShareIntentBuilder create() {
        return new ShareIntentBuilder();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Intent build() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type decides which apps the chooser offers. It is null if setType was never called.
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // With no content, the text is the url alone. Otherwise content and url are joined by one
        // space, so "Hi" and url u give "Hi u".
        String text = StringUtils.isEmpty(content) ? url : content + " " + url;
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (StringUtils.isNotEmpty(imagePath)) {
            // The stream is a file Uri of the path as given.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        }
        return intent;
    }
}
