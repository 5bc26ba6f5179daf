/*
 * Client settings read as Gson JSON: week values for world boss and arena calculation, the client
 * version and update link, community, terms and privacy links, rolling request and rotation times
 * in seconds, and survey lists. Fields without @SerializedName are keyed by their Java names.
 * Fields given initial values keep them when the JSON lacks that key, so the links, costs and
 * inventory sizes below act as fallbacks.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataDto {

    @SerializedName("WORLD_BOSS_CALCULATE_TIME_WEEK")
    public String WORLD_BOSS_CALCULATE_TIME_WEEK;

    @SerializedName("ARENA_CALCULATE_TIME_WEEK")
    public String ARENA_CALCULATE_TIME_WEEK;


    @SerializedName("CLIENT_VERSION")
    public String CLIENT_VERSION;

    @SerializedName("CLIENT_UPDATE_URL")
    public String CLIENT_UPDATE_URL;


    @SerializedName("QUICK_COMMUNITY_URL")
    public String QUICK_COMMUNITY_URL;


    @SerializedName("TERMS_SERVICE_URL")
    public String TERMS_SERVICE_URL;

    public String TERMS_SERVICE_URL_en = "http://terms.game.example/termskr_en.php";

    @SerializedName("PRIVACY_STATEMENT_URL")
    public String PRIVACY_STATEMENT_URL;

    public String service_center_url;

    public String service_center_url_en = "http://cs2.game.example/faq/email.do?languageSeq=2&gameSeq=38";

    public String open_licence_url = "http://cs2.game.example/openlicence.php";

    public String review_url;
    public String review_google_url = "market://details?id=com.talsano.mysticheroes.google";

    @SerializedName("ROLLING_REQUEST_TIME_SEC")
    public int ROLLING_REQUEST_TIME_SEC;

    @SerializedName("ROLLING_ROTATION_TIME_SEC")
    public int ROLLING_ROTATION_TIME_SEC;

    @SerializedName("CBT_SURVEY_STAGE_LIST")
    public String CBT_SURVEY_STAGE_LIST;

    @SerializedName("CBT_SURVEY_URL_LST")
    public String CBT_SURVEY_URL_LST;


    public int sendfriendship_time = 5;


    public int UnlockGemSlotCost;
    public int UnlockAccessorySlotCost = -100;


    /**
     * Inventory caps default to 150, 220 and 320 unless the JSON sets them.
     */
    public int maxCharInventorySize = 150;
    public int maxItemInventorySize = 220;
    public int maxSoulInventorySize = 320;

    public int randomBox1Cost = 300;
    public int randomBox2Cost = 900;

    /**
     * Stays null when the JSON lacks this key.
     */
    public List<PairIntString> notSupportLanguegeCode;
}
