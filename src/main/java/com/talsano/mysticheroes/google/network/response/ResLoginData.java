/*
 * Declares no fields or methods and, unlike the other replies here, does not extend DtoResponse.
 */
package com.talsano.mysticheroes.google.network.response;

public class ResLoginData {
}
