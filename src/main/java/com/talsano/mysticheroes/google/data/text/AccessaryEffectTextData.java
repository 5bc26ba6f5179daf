/*
 * One row of accessory effect text: a lookup code that defaults to -1, and two strings.
 */
package com.talsano.mysticheroes.google.data.text;

public class AccessaryEffectTextData {
    int Code = -1;
    public String Text = "AccessaryEffectTextData1";
    public String Text2 = "AccessaryEffectTextData2";
}
