package com.talsano.mysticheroes.google.network.request;

import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * A request that gives NetworkSender the form body of its POST; BaseRequest.getEntity() supplies it.
 */
public interface EntityProvider {
	public abstract UrlEncodedFormEntity getEntity();
}
