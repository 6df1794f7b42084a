/*
 * Gson TypeToken subclass yielding List<MyTeamsItem> for TeamsCallback's parsing; the outer
 * reference is only assigned.
 */
package torbetec.client.android.data.request.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.api.social.model.MyTeamsItem;

class TeamsTypeToken
    extends TypeToken<List<MyTeamsItem>>
{
    final TeamsCallback outer;
    
    TeamsTypeToken(final TeamsCallback outer) {
        this.outer = outer;
    }
}
