/*
 * Carries a maintenance message, an int flag and start and end time strings, all matched by field
 * name.
 */
package com.talsano.mysticheroes.google.network.dto;

public class MaintenanceDataDto {
    public String Message;
    public int IsMaintenance;
    public String MaintenanceStartTime;
    public String MaintenanceEndTime;
}
