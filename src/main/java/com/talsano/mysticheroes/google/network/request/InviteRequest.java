/*
 * Sends temple raid invitations under INSERT_TEMPLE_RAID_INVITE_DATA. setInvites turns a list of
 * friend IDs into one invite DTO per friend, and setInviteList places that list in the body. The
 * reply is read into ResInsertTempleRaidInviteData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.TempleRaidInviteDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertTempleRaidInviteData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.ArrayList;
import java.util.HashMap;

public class InviteRequest extends BaseRequest implements DtoRequestable {
    public InviteRequest() {
        request_do = RequestCode.INSERT_TEMPLE_RAID_INVITE_DATA;
    }

    /**
     * Puts a new map in jsonMap holding only the invite list, under the key
     * "templeRaidInviteList". The map has no top-level user ID because each DTO carries its own.
     */
    public void setInviteList(ArrayList<TempleRaidInviteDataDto> templeRaidInviteList) {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("templeRaidInviteList", templeRaidInviteList);
    }

    /**
     * Builds one DTO per entry, in list order, each with the same rIndex and the current user's
     * ID. Duplicate friend IDs give duplicate invites. An empty list sends an empty invite list,
     * and a null list throws in the for-each loop.
     */
    public void setInvites(ArrayList<String> friendList, int rIndex) {
        ArrayList<TempleRaidInviteDataDto> tempRaidInviteList = new ArrayList<TempleRaidInviteDataDto>();
        for(String friendID : friendList) {
            TempleRaidInviteDataDto templeRaidInviteData = new TempleRaidInviteDataDto();
            templeRaidInviteData.friendID = friendID;
            templeRaidInviteData.rIndex = rIndex;
            templeRaidInviteData.userID = UserResources.getUid();
            tempRaidInviteList.add(templeRaidInviteData);
        }
        setInviteList(tempRaidInviteList);
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertTempleRaidInviteData();
    }
}
