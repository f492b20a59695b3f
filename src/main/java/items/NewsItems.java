/*
 * Adapts a list of news and events to the press list's row accessors, reading each row's title,
 * short and full content, image path and publish date from the item at that position.
 */
package items;

import com.veldavo.mobile.kosova.tebservice.model.NewsEvents;

import java.util.List;

import pressdata.PressDataSource;

/**
 * The press list rows of news and events; a null list has no rows.
 */
public class NewsItems extends PressDataSource {

    private final List<NewsEvents> news;

    public NewsItems(List<NewsEvents> news) {
        // The base gets no list; size and the row accessors below are overridden to read from news
        // instead.
        super(null);
        this.news = news;
    }

    @Override
    public int size() {
        // A null list counts as empty; the getters below need a position from 0 to size() - 1.
        return news == null ? 0 : news.size();
    }

    @Override
    public String getTitle(int position) {
        return news.get(position).getTitle();
    }

    @Override
    public String getDescription(int position) {
        return news.get(position).getShortcontent();
    }

    @Override
    public String getContent(int position) {
        return news.get(position).getFullcontent();
    }

    @Override
    public String getImageUrl(int position) {
        return news.get(position).getImagepath();
    }

    @Override
    public String getDate(int position) {
        return news.get(position).getPublishdate();
    }
}
