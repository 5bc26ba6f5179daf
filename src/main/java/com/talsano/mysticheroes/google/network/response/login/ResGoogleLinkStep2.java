/*
 * Google link step-two reply carrying the user's UUID, serial number and link flag.
 */
package com.talsano.mysticheroes.google.network.response.login;

import com.talsano.mysticheroes.google.network.response.DtoResponse;

public class ResGoogleLinkStep2 extends DtoResponse
{
    public String UserUUID;
    public int UserSN;
    public int IsGoogleLinked;
}
