/*
 * Asks for library data under LIBRARY_DATA. The body holds only the current user's ID, which is
 * read once in the constructor, and the reply is read into ResLibraryData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResLibraryData;
import com.talsano.mysticheroes.google.resource.UserResources;

import java.util.HashMap;

public class LibraryRequest extends BaseRequest implements DtoRequestable {
    public LibraryRequest() {
        jsonMap = new HashMap<String, Object>();
        jsonMap.put("userID", UserResources.getUid());
        request_do = RequestCode.LIBRARY_DATA;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResLibraryData();
    }
}
