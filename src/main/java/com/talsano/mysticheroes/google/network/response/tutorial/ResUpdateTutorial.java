/*
 * Tutorial-update reply with no fields and no setData override.
 */
package com.talsano.mysticheroes.google.network.response.tutorial;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResUpdateTutorial extends DtoResponse {

}
