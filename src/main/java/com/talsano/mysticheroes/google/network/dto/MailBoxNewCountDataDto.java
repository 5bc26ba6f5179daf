/*
 * Wraps the single integer read from the JSON key mailCount.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class MailBoxNewCountDataDto {
    @SerializedName("mailCount")
    public int mailCount;
}
