/*
 * Two extraction counters, keyed by their field names because neither has @SerializedName.
 */
package com.talsano.mysticheroes.google.network.dto;

public class HeroShopBonusCharStatusDataDto {

    public int ExtractionCountForBonusChar;

    public int ExtractionCountForC_Type;
}
