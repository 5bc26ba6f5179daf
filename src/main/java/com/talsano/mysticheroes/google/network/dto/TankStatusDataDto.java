/*
 * Pairs a TankSN, reachable only through its getter and setter, with a public CharCode.
 */
package com.talsano.mysticheroes.google.network.dto;

public class TankStatusDataDto {
    private long TankSN;
    public int CharCode;

    public long getTankSN() {
        return TankSN;
    }

    public void setTankSN(long TankSN) {
        this.TankSN = TankSN;
    }

}
