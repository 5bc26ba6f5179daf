/*
 * Describes one mailbox message: sender, receiver, read and view flags, type codes, expiry and a
 * list of attached rewards. The static constants give the code values that the int fields are
 * compared against. The wire fields come from JSON, while expirationDateLong sits beside the
 * expirationDate string.
 */
package com.talsano.mysticheroes.google.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MailBoxDataDto {
    /**
     * MAIL_TYPE_EMPTY is -1, outside the 0 to 2 range of the other mail types, so it cannot
     * collide with them.
     */
    public static final int MAIL_TYPE_EMPTY = -1;
    public static final int MAIL_TYPE_BATTLE = 0;
    public static final int MAIL_TYPE_FRIEND = 1;
    public static final int MAIL_TYPE_SYSTEM = 2;
    public static final int MAIL_SUB_KIND_NORMAL = -1;
    public static final int MAIL_SUB_KIND_TEMPLE_INVITE = 1;
    /**
     * The attachment codes and the read codes both use 0 and 1, so only the field being compared
     * tells them apart.
     */
    public static final int MESSAGE_TYPE_ATTACHED = 0;
    public static final int MESSAGE_TYPE_NO_ATTACHED = 1;
    public static final int MESSAGE_READ_NEW = 0;
    public static final int MESSAGE_READ_OLD = 1;

    @SerializedName("mIndex")
    public int mIndex;
    @SerializedName("callerID")
    public String callerID;
    @SerializedName("receiverID")
    public String receiverID;
    @SerializedName("title")
    public String title;
    @SerializedName("contents")
    public String contents;
    @SerializedName("expirationDate")
    public String expirationDate;
    @SerializedName("isRead")
    public int isRead;
    @SerializedName("isView")
    public int isView;
    @SerializedName("mailType")
    public int mailType;
    @SerializedName("mailSubKind")
    public int mailSubKind;
    @SerializedName("userID")
    public String userID;
    @SerializedName("callerName")
    public String callerName;
    @SerializedName("callerIcon")
    public int callerIcon;
    @SerializedName("battleID")
    public int battleID;
    @SerializedName("mailKind")
    public int mailKind;
    @SerializedName("clientSendDate")
    public long clientSendDate;

    /**
     * Stays null, not empty, when the payload omits the key, so check it before iterating.
     */
    @SerializedName("mailBoxRewardDataList")
    public ArrayList<MailBoxRewardDataDto> mailBoxRewardDataList;

    /**
     * Has no annotation and is not set in this class, so it stays 0 unless the payload has a key
     * of this exact name or other code assigns it.
     */
    public long expirationDateLong;

    public MailBoxDataDto() {
    }
}
