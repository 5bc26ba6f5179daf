/*
 * Character-selection reply with no fields and no setData of its own.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResSelectChar extends DtoResponse {

}
