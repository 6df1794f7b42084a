/*
 * Root of a headlines XML document. It holds the feed's page attribute as a string and the entry
 * elements that sit directly under the feed element.
 */
package torbetec.client.android.data.headlines.model;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "feed")
public class Feed {
    
    @Attribute(name = "page")
    private String mPage;
    
    /**
     * Inline means the entry elements are direct children of feed, with no wrapping list element.
     */
    @ElementList(inline = true)
    private List<Entry> mEntryList;
    
    public List<Entry> getEntryList() {
        return mEntryList;
    }
    
    public String getPage() {
        return mPage;
    }

}
