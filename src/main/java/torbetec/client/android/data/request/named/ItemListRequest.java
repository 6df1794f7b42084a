/*
 * Immutable pairing of a request name with an array of item strings. The getter returns the same
 * array, not a copy.
 */
package torbetec.client.android.data.request.named;

public class ItemListRequest {
    private String name;
    private String[] items;

    public ItemListRequest(String name, String[] items) {
        this.name = name;
        this.items = items;
    }
    
    public String getName() {
        return name;
    }
    
    public String[] getItems() {
        return items;
    }
}
