/*
 * Serializable holder for an article's author, tag, title, date, content and URL; setters store
 * values as given and there are no getters, so readers use the public fields.
 */
package unnamed;

import java.io.Serializable;

public class SerializableArticle implements Serializable {

    public String author;

    public String tag;

    public String title;

    /**
     * date is a String, so no parsing or formatting happens here.
     */
    public String date;

    public String content;

    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
