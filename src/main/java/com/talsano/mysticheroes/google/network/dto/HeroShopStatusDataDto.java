/*
 * Mileage level, current points and maximum points, keyed by their field names.
 */
package com.talsano.mysticheroes.google.network.dto;

public class HeroShopStatusDataDto {
    public int MileageLevel;
    public int MileagePoint;
    public int MaxMileagePoint;
}
