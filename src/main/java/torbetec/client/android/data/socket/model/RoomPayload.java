/*
 * Serialized by Gson as {"room": room} to name the room in join and leave events.
 */
package torbetec.client.android.data.socket.model;

import com.google.gson.annotations.SerializedName;

public class RoomPayload
{

    @SerializedName("room")
    private String room;

    public RoomPayload(String room)
    {
        this.room = room;
    }
}
