package com.talsano.mysticheroes.google.network.request;

import refactoring.http.client.entity.UrlEncodedFormEntity;

public interface DtoRequestable {
	public abstract UrlEncodedFormEntity getEntity();
}
