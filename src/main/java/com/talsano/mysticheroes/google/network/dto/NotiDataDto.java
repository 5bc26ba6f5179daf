/*
 * A notice message with its end date as a string; endDateLong has no annotation and is not set
 * here.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

public class NotiDataDto {
    @SerializedName("message")
    public String message;
    @SerializedName("endDate")
    public String endDate;
    public long endDateLong;
}
