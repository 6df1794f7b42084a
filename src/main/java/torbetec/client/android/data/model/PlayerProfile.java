/*
 * Builds a local player profile from a Player API model and derives a numeric positionCode from
 * the position string. The Player constructor copies each field and then calls positionIndex. The
 * empty constructor leaves every field null or 0, and setters change single fields afterwards.
 * positionCode has no setter, so it keeps the value computed at construction even if setPosition
 * later changes the position.
 */
package torbetec.client.android.data.model;

import torbetec.client.android.data.api.main.model.Player;

public class PlayerProfile
{

    private String playerId;
    private String firstName;
    private String lastName;
    private String position;
    private String height;
    private String league;
    private int jerseyNumber;
    private String college;
    private String playerPhoto;
    private String teamId;
    private String teamName;
    /**
     * Lies in 1 to 9 when built from a Player. A profile from the empty constructor keeps 0, a
     * value positionIndex never returns.
     */
    private int positionCode;

    public PlayerProfile()
    {
        super();
    }

    /**
     * player must be non-null. Each getter's result is stored as returned, and only positionCode
     * is computed.
     */
    public PlayerProfile(Player player)
    {
        playerId = player.getId();
        firstName = player.getFirstName();
        lastName = player.getLastName();
        position = player.getPosition();
        height = player.getHeight();
        league = player.getLeague();
        jerseyNumber = player.getJerseyNumber();
        college = player.getCollege();
        playerPhoto = player.getPlayerPhoto();
        teamId = player.getTeamId();
        teamName = player.getTeamName();

        // Reads the position from player rather than from the field set above, so position and
        // positionCode come from the same source value.
        positionCode = positionIndex(player.getPosition());
    }

    /**
     * Maps an exact position string to a code: PG 1, SG 2, G 3, SF 4, PF 5, F 6, C 7, CF 8.
     * Matching is case-sensitive, so "sf" or "G-F" fall to the default. A null position throws
     * NullPointerException, because a switch on a String dereferences its argument.
     */
    private int positionIndex(String position)
    {
        int value = 1;
        switch (position)
        {
            case "PG":
                value = 1;
                break;
            case "SG":
                value = 2;
                break;
            case "G":
                value = 3;
                break;
            case "SF":
                value = 4;
                break;
            case "PF":
                value = 5;
                break;
            case "F":
                value = 6;
                break;
            case "C":
                value = 7;
                break;
            case "CF":
                value = 8;
                break;

            // Every unlisted position shares 9, so all of them tie at the highest code.
            default:
                value = 9;
                break;
        }

        return value;
    }

    public String getPlayerId()
    {
        return playerId;
    }

    public void setJerseyNumber(int jerseyNumber)
    {
        this.jerseyNumber = jerseyNumber;
    }

    public void setPlayerId(String playerId)
    {
        this.playerId = playerId;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getHeight()
    {
        return height;
    }

    public void setHeight(String height)
    {
        this.height = height;
    }

    public String getLeague()
    {
        return league;
    }

    public void setLeague(String league)
    {
        this.league = league;
    }

    public int getJerseyNumber()
    {
        return jerseyNumber;
    }

    public void setCollege(String college)
    {
        this.college = college;
    }

    public String getCollege()
    {
        return college;
    }

    public void setPlayerPhoto(String playerPhoto)
    {
        this.playerPhoto = playerPhoto;
    }

    public String getPlayerPhoto()
    {
        return playerPhoto;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public String getTeamId()
    {
        return teamId;
    }

    public void setTeamName(String teamName)
    {
        this.teamName = teamName;
    }

    public String getTeamName()
    {
        return teamName;
    }

    public int getPositionCode()
    {
        return positionCode;
    }
}
