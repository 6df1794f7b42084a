/*
 * Gson TypeToken subclass whose getType gives List<ApiError> for GeoCheckCallback's error body;
 * the outer field is only stored.
 */
package torbetec.client.android.data.request.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.brightcove.model.ApiError;

class GeoErrorTypeToken
    extends TypeToken<List<ApiError>>
{
    final GeoCheckCallback outer;
    
    GeoErrorTypeToken(final GeoCheckCallback outer) {
        this.outer = outer;
    }
}
