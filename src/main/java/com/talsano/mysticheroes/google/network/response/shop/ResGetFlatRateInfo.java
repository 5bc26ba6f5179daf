package com.talsano.mysticheroes.google.network.response.shop;

import com.talsano.mysticheroes.google.network.dto.shop.FlatRateDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

/**
 * Flat-rate info response wrapping a single FlatRateDataDto.
 */
public class ResGetFlatRateInfo extends DtoResponse {
    public FlatRateDataDto FlatRateData;
}
