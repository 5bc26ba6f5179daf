/*
 * One popup text row holding a string ID, a numeric code and the display text.
 */
package com.talsano.mysticheroes.google.data.text;

public class TempTextData {
    String ID = "";
    int Code = -1;
    String Text = "";
}
