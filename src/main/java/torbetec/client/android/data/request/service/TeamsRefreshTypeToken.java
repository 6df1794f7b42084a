/*
 * Gson TypeToken subclass giving the List<MyTeamsItem> type that TeamsRefreshCallback parses into;
 * its outer field is only stored.
 */
package torbetec.client.android.data.request.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;

class TeamsRefreshTypeToken
    extends TypeToken<List<MyTeamsItem>>
{
    final TeamsRefreshCallback outer;
    
    TeamsRefreshTypeToken(final TeamsRefreshCallback outer) {
        this.outer = outer;
    }
}
