/*
 * Holds a list of entries, each pairing an int CharCode with an int CharGradeLevel, with no
 * processing.
 */
package com.talsano.mysticheroes.google.network.response;

import java.util.List;

public class ResGetPictureBookInfo extends DtoResponse {

    public class PictureBookDataDto {
	public int CharCode;
	public int CharGradeLevel;
    }  
   
    public List<PictureBookDataDto> PictureBookList;
}
