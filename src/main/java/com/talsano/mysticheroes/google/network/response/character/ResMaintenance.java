/*
 * Carries maintenance data from the server and adds no setData override of its own.
 */
package com.talsano.mysticheroes.google.network.response.character;

import com.talsano.mysticheroes.google.network.dto.MaintenanceDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResMaintenance extends DtoResponse {
    public MaintenanceDataDto MaintenanceData;
}
