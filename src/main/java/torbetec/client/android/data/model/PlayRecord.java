/*
 * Mutable holder for one entry made of a long timestamp and five text fields. It is filled through
 * setters after the default constructor, and nothing is validated, so any field stays null, or 0
 * for the timestamp, until it is set.
 */
package torbetec.client.android.data.model;

public class PlayRecord
{

    /**
     * Stored exactly as passed, with no time unit imposed here.
     */
    private long timestamp;
    private String label;
    private String value;
    private String unit;
    private String detail;
    private String note;

    public String getValue()
    {
        return value;
    }

    public void setTimestamp(long timeStamp)
    {
        this.timestamp = timeStamp;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public String getNote()
    {
        return note;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public void setNote(String note)
    {
        this.note = note;
    }
}
