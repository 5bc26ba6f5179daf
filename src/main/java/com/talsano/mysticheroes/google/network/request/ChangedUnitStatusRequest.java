/*
 * Reports changed stats for several troops at once. setChangedUnitStatus turns each
 * ChangedUnitStatusValue into a map holding its troop index, id, values, column names and log
 * fields, and stores the list under troopUpdateSet in the inherited jsonMap. No user id is added
 * here, and ResChangedUnitStatusValue is paired with it as the response.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.dto.ChangedUnitStatusValue;
import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResChangedUnitStatusValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChangedUnitStatusRequest extends BaseRequest implements DtoRequestable {

	public ChangedUnitStatusRequest() {
		super();
		request_do = RequestCode.CHANGED_UNIT_STATUS_VALUE;
	}

	/**
	 * Each call replaces jsonMap; an empty input sends an empty troopUpdateSet, and entries keep
	 * the input order.
	 */
	public void setChangedUnitStatus(ArrayList<ChangedUnitStatusValue> changedUnitStatusValueList) {
		
		ArrayList troopUpdateSet = new ArrayList();

		jsonMap = new HashMap<String, Object>();

		for (int i = 0; i < changedUnitStatusValueList.size(); i++) {
			
			Map<String, Object> item = new HashMap<String, Object>();

			item.put("troopIndex", changedUnitStatusValueList.get(i).troopIndex);
			item.put("troopID", changedUnitStatusValueList.get(i).troopID);
			item.put("values", changedUnitStatusValueList.get(i).values);
			item.put("columnNames", changedUnitStatusValueList.get(i).columnNames);
			
			
			item.put("LogTarget", changedUnitStatusValueList.get(i).LogTarget);
			item.put("LogAction", changedUnitStatusValueList.get(i).LogAction);
			item.put("LogLocation", changedUnitStatusValueList.get(i).LogLocation);

			troopUpdateSet.add(item);
		}

		jsonMap.put("troopUpdateSet", troopUpdateSet);
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResChangedUnitStatusValue();
	}
	
}
