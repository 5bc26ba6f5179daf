/*
 * Builds the world boss battle data update request from a WorldBossBattleDataDto. The constructor
 * creates an empty DTO, and setWorldBossBattleData copies the caller's fields into it, adding the
 * session values from UserData. makeJsonString then serializes that DTO instead of the payload
 * map, so BaseRequest's added fields are not sent. The setter has to run before sending or the DTO
 * goes out empty.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.data.UserData;
import com.talsano.mysticheroes.google.network.dto.WorldBossBattleDataDto;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResWorldBossBattleData;
import com.google.gson.Gson;

public class WorldBossBattleDataUpdateRequest extends BaseRequest implements DtoRequestable{

    WorldBossBattleDataDto worldBossBattleData;

    public WorldBossBattleDataUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_WORLD_BOSS_BATTLE_DATA;
        worldBossBattleData = new WorldBossBattleDataDto();
    }

    public void setWorldBossBattleData(WorldBossBattleDataDto data)
    {
        this.worldBossBattleData.userID = data.userID;
        // Both userID and UserID are copied as separate fields, so each must be set on the source
        // DTO.
        this.worldBossBattleData.UserID = data.UserID;
        this.worldBossBattleData.worldBossID = data.worldBossID;
        this.worldBossBattleData.bestDamage = data.bestDamage;
        // UIndex and SessionID are read from UserData when the setter runs, so a session change
        // after this call is not reflected in the JSON.
        this.worldBossBattleData.UIndex = UserData.UIndex;
        this.worldBossBattleData.SessionID = UserData.SessionID;
        // The list is shared with the caller's DTO, not copied.
        this.worldBossBattleData.worldBossBattleTroopDataList = data.worldBossBattleTroopDataList;
    }

    @Override
    public String makeJsonString() {
        Gson gson = new Gson();
        // Only the DTO's fields are serialized; entries added through put are never sent.
        String jsonString = gson.toJson(this.worldBossBattleData);
        Logger.debug("만들어진 jsonString => "+jsonString);
        return jsonString;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResWorldBossBattleData();
    }
}
