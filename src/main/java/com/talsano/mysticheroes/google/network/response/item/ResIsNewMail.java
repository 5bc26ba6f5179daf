/*
 * Carries one int flag telling whether new mail exists.
 */
package com.talsano.mysticheroes.google.network.response.item;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResIsNewMail extends DtoResponse
{
	public int IsNewMail;  // 0:false 1:true
}
