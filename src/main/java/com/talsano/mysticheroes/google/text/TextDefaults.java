/*
 * Holds the game's fixed Korean interface strings as public static fields that any code can read
 * or reassign. The init and clear hooks have empty bodies, so calling them changes no field.
 */
package com.talsano.mysticheroes.google.text;

public class TextDefaults {
    /**
     * The spare fields have no initializer, so they stay null until some caller assigns them.
     */
    public static String spareText1;
    public static String spareText2;
    public static String spareText3;
    public static String spareText4;
    public static String spareText5;
    public static String spareText6;
    /**
     * All ten default fields start with the same placeholder string.
     */
    public static String defaultText1 = "기본 텍스트";
    public static String defaultText2 = "기본 텍스트";
    public static String defaultText3 = "기본 텍스트";
    public static String defaultText4 = "기본 텍스트";
    public static String defaultText5 = "기본 텍스트";
    public static String defaultText6 = "기본 텍스트";
    public static String defaultText7 = "기본 텍스트";
    public static String defaultText8 = "기본 텍스트";
    public static String defaultText9 = "기본 텍스트";
    public static String defaultText10 = "기본 텍스트";
    public static String awakeHintText1 = "각성하려면 같은 동료와 정수가 필요합니다.";
    public static String awakeHintText2 = "각성하면 능력치가 크게 오릅니다.";
    public static String awakeDetailText = "각성 정보";
    public static String awakeConditionText = "각성 조건을 만족하지 않습니다.";
    public static String notEnoughGoldText = "골드가 부족합니다.";
    public static String notEnoughMaterialText = "재료가 부족합니다.";

    public TextDefaults() {
    }

    /**
     * Empty body: calling it leaves every field as it was.
     */
    public static void initDefaults() {
    }

    public static void clearDefaults() {
    }
}
