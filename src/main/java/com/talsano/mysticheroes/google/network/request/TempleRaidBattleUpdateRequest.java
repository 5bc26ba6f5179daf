/*
 * Builds the temple raid battle update request from a TempleRaidDataDto. Unlike most requests, it
 * serializes that object instead of the payload map. The constructor creates an empty DTO,
 * setTempleRaidData copies the caller's values into it, and makeJsonString turns it into the JSON
 * body.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.dto.TempleRaidDataDto;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResUpdateTempleRaidBattleData;
import com.google.gson.Gson;
import com.talsano.mysticheroes.google.util.Logger;

public class TempleRaidBattleUpdateRequest extends BaseRequest implements DtoRequestable {

    TempleRaidDataDto templeRaidData;

    public TempleRaidBattleUpdateRequest() {
        super();
        request_do = RequestCode.UPDATE_TEMPLE_RAID_BATTLE_DATA;
        templeRaidData = new TempleRaidDataDto();
    }

    /**
     * Copies four fields one at a time; data must be non-null, and any field it has beyond these
     * four is not carried over.
     */
    public void setTempleRaidData(TempleRaidDataDto data)
    {
        this.templeRaidData.userID = data.userID;

        this.templeRaidData.rIndex = data.rIndex;
        this.templeRaidData.damage = data.damage;

        // The list is shared, not copied, so later changes to the caller's list appear in the JSON
        // sent.
        this.templeRaidData.templeRaidBattleTroopDataList = data.templeRaidBattleTroopDataList;
    }

    @Override
    public String makeJsonString() {
        Gson gson = new Gson();
        String jsonString = gson.toJson(this.templeRaidData);
        // Logs every time, while the base version logs only when the config is unlocked.
        Logger.debug("만들어진 jsonString => "+jsonString);
        return jsonString;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResUpdateTempleRaidBattleData();
    }
}
