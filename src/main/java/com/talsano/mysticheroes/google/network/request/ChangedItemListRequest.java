/*
 * Sends a batch of changed game objects in one request, sorting each ChangedItem by its sOption
 * into one of three lists. Value 2 goes to troopSet, value 3 goes to log, and every other value
 * goes to dataSet. Each entry is a plain key/value map, and the three lists are put into the
 * inherited jsonMap together with the user id from UserResources. setChangedItems must run before
 * the request is sent, and getDtoResponse pairs it with ResChangedItemList.
 */
package com.talsano.mysticheroes.google.network.request;

import com.aw.item.ChangedItem;
import com.aw.item.LogItem;
import com.talsano.mysticheroes.google.resource.UserResources;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangedItemListRequest extends BaseRequest implements DtoRequestable {

	public ChangedItemListRequest() {
		super();
		request_do = RequestCode.CHANGED_ITEM_LIST;
	}

	/**
	 * Replaces jsonMap on each call, so only the last batch is sent. An empty list still yields
	 * userID plus three empty lists. Example: items with sOption 2, 0 and 3 end up as one entry
	 * each in troopSet, dataSet and log.
	 */
	public void setChangedItems(ArrayList<ChangedItem> changedItemList) {
				
		ArrayList dataSet = new ArrayList();
		ArrayList troopSet = new ArrayList();
		ArrayList log = new ArrayList();

		jsonMap = new HashMap<String, Object>();
		
		for (int i = 0; i < changedItemList.size(); i++) {

			Map<String, Object> item = new HashMap<String, Object>();
			int sOption = changedItemList.get(i).sOption;

			// sOption : 2(영웅), 3(로그), 그 외(아이템)
			System.out.println(">>> sOption=" + sOption);

			// Troop entries reuse ChangedItem fields under troop key names: item_id becomes
			// troopID, itemGrade becomes troopEvolution and iIndex becomes troopIndex.
			if (sOption == 2) {
				item.put("troopID", changedItemList.get(i).item_id);
				item.put("nAction", changedItemList.get(i).nAction);
				item.put("troopEvolution", changedItemList.get(i).itemGrade);
				item.put("troopIndex", changedItemList.get(i).iIndex);
				

				item.put("LogLocation", changedItemList.get(i).logLocation);
				item.put("LogAction", changedItemList.get(i).logAction);
				item.put("LogTarget", changedItemList.get(i).logTarget);

				troopSet.add(item);
			} else if (sOption == 3) {

				ChangedItem item2 = changedItemList.get(i);
				LogItem item3 = null;

				// Only a LogItem carries the battle fields; an sOption-3 item of any other class
				// still adds an empty map to log.
				if (item2 instanceof LogItem) {

					item3 = (LogItem) item2;
					
					
					item.put("location", item3.battleLocation);
					item.put("startTime", item3.battleStartTime);
					item.put("endTime", item3.battleEndTime);
					item.put("result", item3.battleResult);
					item.put("score", item3.battleScore);
					item.put("stage", item3.battleStage);

					System.out.println("> item instanceof LogItem");

				}
				log.add(item);

			} else {

				// This branch needs itemOption to hold at least six values. The first three are
				// sent as option indexes and the next three as their values, so {a,b,c,x,y,z}
				// gives itemOptionIndex0=a and itemOptionValueIndex0=x.
				item.put("iIndex", changedItemList.get(i).iIndex);
				item.put("itemID", changedItemList.get(i).item_id);
				item.put("type", changedItemList.get(i).type_);
				item.put("itemCount", changedItemList.get(i).itemCount);
				item.put("itemGrade", changedItemList.get(i).itemGrade);
				item.put("itemBasicStatOption", changedItemList.get(i).itemBasicStatOption);
				item.put("itemOptionIndex0", changedItemList.get(i).itemOption[0]);
				item.put("itemOptionIndex1", changedItemList.get(i).itemOption[1]);
				item.put("itemOptionIndex2", changedItemList.get(i).itemOption[2]);
				item.put("itemOptionValueIndex0", changedItemList.get(i).itemOption[3]);
				item.put("itemOptionValueIndex1", changedItemList.get(i).itemOption[4]);
				item.put("itemOptionValueIndex2", changedItemList.get(i).itemOption[5]);
				item.put("maxStorage", changedItemList.get(i).maxStorage);
				item.put("nAction", changedItemList.get(i).nAction);

				item.put("LogLocation", changedItemList.get(i).logLocation);
				item.put("LogAction", changedItemList.get(i).logAction);
				item.put("LogTarget", changedItemList.get(i).logTarget);

				// Only item entries send sOption back, because this branch covers every value
				// other than 2 and 3.
				item.put("sOption", changedItemList.get(i).sOption);

				dataSet.add(item);
			}

		}

		// userID is read when the setter runs, not when the request is constructed.
		jsonMap.put("userID", UserResources.getUid());
		jsonMap.put("troopSet", troopSet);
		jsonMap.put("dataSet", dataSet);
		jsonMap.put("log", log);

	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResChangedItemList();
	}

}
