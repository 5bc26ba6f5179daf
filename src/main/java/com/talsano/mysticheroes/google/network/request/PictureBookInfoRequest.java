/*
 * Requests picture book information; the constructor only sets the request code and adds no
 * payload, and ResGetPictureBookInfo receives the reply.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResGetPictureBookInfo;

public class PictureBookInfoRequest extends BaseRequest implements DtoRequestable {

	public PictureBookInfoRequest() {
		super();
		request_do = RequestCode.GET_PICTURE_BOOK_INFO;
	}

	@Override
	public DtoResponse getDtoResponse() {
		return new ResGetPictureBookInfo();
	}

}
