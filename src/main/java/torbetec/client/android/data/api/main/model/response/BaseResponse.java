/*
 * Holds the paging fields shared by list responses, which Gson fills from the "record", "page" and
 * "total" keys. Subclasses map their own list to "rows" through the protected ROWS constant. When
 * a key is missing, its int stays at 0.
 */
package torbetec.client.android.data.api.main.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Parent class for all API response models.
 *
 */
public abstract class BaseResponse {

    protected static final String RECORD = "record";
    protected static final String PAGE = "page";
    protected static final String TOTAL = "total";
    protected static final String ROWS = "rows";

    @SerializedName(RECORD)
    private int mRecord;
    @SerializedName(PAGE)
    private int mPage;
    @SerializedName(TOTAL)
    private int mTotal;

    public BaseResponse() {
    }

    public int getPage() {
        return mPage;
    }

    public int getRecord() {
        return mRecord;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public void setRecord(int record) {
        mRecord = record;
    }

    public void setTotal(int total) {
        mTotal = total;
    }
}
