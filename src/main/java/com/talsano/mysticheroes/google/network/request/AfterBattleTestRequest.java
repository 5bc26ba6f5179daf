/*
 * Builds one after-battle request whose payload is fixed in the constructor and serialized with
 * Gson when makeJsonString is called. The payload holds a hardcoded user ID and one battle-type
 * entry, which nests reward, troop and main lists. Replies are read into a plain DtoResponse.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.network.dto.AfterBattleData;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AfterBattleTestRequest extends BaseRequest implements DtoRequestable {

    /**
     * Payload that makeJsonString serializes as a whole; only the constructor fills it, so every
     * instance sends the same data.
     */
    AfterBattleData afterBattleData;

    // builds a fixed sample after-battle payload
    public AfterBattleTestRequest() {
        // Sets the inherited request code to the after-battle value before the payload is
        // assembled.
        request_do = RequestCode.AFTER_BATTLE;
        afterBattleData = new AfterBattleData();
        afterBattleData.userID = "sample_user";
        ArrayList<AfterBattleData.BattleTypeData> battleTypeDataList = new ArrayList<>();
        AfterBattleData.BattleTypeData battleTypeData = new AfterBattleData.BattleTypeData();
        battleTypeData.type = 1;
        // Holds two reward entries: type 1 item 1 quantity 2, then type 2 item 2 quantity 3.
        ArrayList<AfterBattleData.RewardData> rewardDataList = new ArrayList<>();
        AfterBattleData.RewardData rewardData = new AfterBattleData.RewardData();
        rewardData.type = 1;
        rewardData.itemID = 1;
        rewardData.qty = 2;
        rewardDataList.add(rewardData);
        // A new RewardData is created here so that setting the second entry's values does not
        // overwrite the first entry already in the list.
        rewardData = new AfterBattleData.RewardData();
        rewardData.type = 2;
        rewardData.itemID = 2;
        rewardData.qty = 3;
        rewardDataList.add(rewardData);
        battleTypeData.reward = rewardDataList;
        ArrayList<AfterBattleData.TroopData> troopDataList = new ArrayList<>();
        AfterBattleData.TroopData troopData = new AfterBattleData.TroopData();
        troopData.TroopID=1;
        troopData.TroopExp=10;
        troopData.TroopLevel=20;
        troopDataList.add(troopData);
        troopData.TroopID=1;
        troopData.TroopExp=10;
        troopData.TroopLevel=20;
        troopDataList.add(troopData);
        battleTypeData.troop=troopDataList;
        ArrayList<AfterBattleData.MainData> mainDataList = new ArrayList<>();
        AfterBattleData.MainData mainData = new AfterBattleData.MainData();
        mainData.MainExp=10;
        mainData.MainLevel=20;
        mainDataList.add(mainData);
        // A fresh MainData keeps the first entry at exp 10, level 20, while this one gets exp 30,
        // level 40.
        mainData = new AfterBattleData.MainData();
        mainData.MainExp=30;
        mainData.MainLevel=40;
        mainDataList.add(mainData);
        battleTypeData.main=mainDataList;
        battleTypeDataList.add(battleTypeData);

        // The battle-type list is attached last, once its reward, troop and main lists are
        // complete.
        afterBattleData.battleType=battleTypeDataList;
    }

    @Override
    public String makeJsonString() {
        Gson gson = new Gson();
        // Gson walks the whole object graph, including the nested lists, and produces one JSON
        // string, which is logged before it is returned.
        String jsonString = gson.toJson(afterBattleData);
        Logger.log("만들어진 jsonString => " + jsonString);
        return jsonString;
    }

    @Override
    public DtoResponse getDtoResponse() {
        // Returns a base DtoResponse rather than one of the specialized response classes.
        return new DtoResponse();
    }
}
