/*
 * Captures the generic type List<SchedulePlayer> so MainApiClient can register
 * SchedulePlayerMapDeserializer for exactly that type.
 */
package torbetec.client.android.data.api.main.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.api.main.model.schedule.SchedulePlayer;

class SchedulePlayerListType extends TypeToken<List<SchedulePlayer>> {
    SchedulePlayerListType(MainApiClient apiClient) { this.apiClient = apiClient; }
    final MainApiClient apiClient;
}
