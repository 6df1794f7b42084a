/*
 * Captures List<TeamStats> as a type key so MainApiClient can register TeamStatsDeserializer for
 * it.
 */
package torbetec.client.android.data.api.main.service;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import torbetec.client.android.data.api.main.model.TeamStats;

class TeamStatsListType extends TypeToken<List<TeamStats>> {
    TeamStatsListType(MainApiClient apiClient) { this.apiClient = apiClient; }
    final MainApiClient apiClient;
}
