/*
 * Adds nothing to the base response; only Status and ResultMessage apply.
 */
package com.talsano.mysticheroes.google.network.response;

public class ResChangedUnitStatusValue extends DtoResponse {

}
