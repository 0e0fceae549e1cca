/*
 * Serializable news record with a title, publisher, date, an int image value and a status taken
 * from the three NEWS_STATUS constants.
 */
package app.model;

import java.io.Serializable;

/**
 * 新闻实体
 */
public class NewsItem implements Serializable {

    public static final int NEWS_STATUS_NONE = 0;
    public static final int NEWS_STATUS_PENDING = 1;
    public static final int NEWS_STATUS_PUBLISHED = 2;

    public String title;
    public String publisher;
    public String date;
    public int img;
    public String content;
    public int status;
    public NewsItem(String title, String publisher, String date, int img, int status) {
        this.title = title;
        this.publisher = publisher;
        this.date = date;
        this.img = img;
        this.status = status;
        // Every item gets this same fixed body, whatever the arguments.
        this.content = "一带一路国际合作高峰论坛领导人圆桌峰会5月15日上午举行，中国国家主席习近平主持会议并致辞";
    }
}
