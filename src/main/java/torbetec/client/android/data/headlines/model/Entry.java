/*
 * XML model for one feed entry, read by Simple XML. Annotated fields are filled from child
 * elements of the same name. The date-as-long, feed id and page number fields carry no annotation,
 * so parsing leaves them at 0 or null until something sets them.
 */
package torbetec.client.android.data.headlines.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "entry")
public class Entry {
    
    /**
     * Simple XML elements are required by default, so an entry missing this or any other annotated
     * element fails deserialization unless it is marked optional.
     */
    @Element(name = "id")
    private String mId;
    
    @Element(name = "articleImage")
    private String mArticleImage;
    
    @Element(name = "link")
    private String mLink;
    
    /**
     * Optional, so a feed entry without a content element still parses and this stays null.
     */
    @Element(name = "content", required = false)
    private String mContent;
    
    @Element(name = "updated")
    private String mDateUpdated;
    
    /**
     * Not read from XML. FeedCallback stores here the result of parsing mDateUpdated, so entries
     * can be compared numerically.
     */
    private long mDateUpdatedLong;
    
    @Element(name = "title")
    private String mTitle;
    
    @Element(name = "author")
    private String mAuthor;
    
    /**
     * Not in the XML. FeedCallback copies in the feed id and page requested, so each entry records
     * the request it came from.
     */
    private String mFeedId;
    
    private int mPageNumber;
    
    public String getArticleImage() {
        return mArticleImage;
    }
    
    public String getAuthor() {
        return mAuthor;
    }
    
    public String getContent() {
        return mContent;
    }
    public String getDateUpdated() {
        return mDateUpdated;
    }
    
    public long getDateUpdatedLong() {
        return mDateUpdatedLong;
    }
    
    public String getFeedId() {
        return mFeedId;
    }
    
    public String getId() {
        return mId;
    }
    
    public String getLink() {
        return mLink;
    }
    
    public int getPageNumber() {
        return mPageNumber;
    }
    
    public String getTitle() {
        return mTitle;
    }
    
    public void setArticleImage(String articleImage) {
        this.mArticleImage = articleImage;
    }
    
    public void setAuthor(String author) {
        this.mAuthor = author;
    }
    
    public void setContent(String content) {
        this.mContent = content;
    }
    
    public void setDateUpdated(String dateUpdated) {
        this.mDateUpdated = dateUpdated;
    }
    
    public void setDateUpdatedLong(long dateUpdatedLong) {
        this.mDateUpdatedLong = dateUpdatedLong;
    }
    
    public void setFeedId(String feedId) {
        this.mFeedId = feedId;
    }
    
    public void setId(String id) {
        this.mId = id;
    }
    
    public void setLink(String link) {
        this.mLink = link;
    }
    
    public void setPageNumber(int pageNumber) {
        this.mPageNumber = pageNumber;
    }
    
    public void setTitle(String title) {
        this.mTitle = title;
    }
    
}
