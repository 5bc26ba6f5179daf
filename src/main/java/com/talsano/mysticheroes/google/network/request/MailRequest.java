/*
 * Sends one mail under INSERT_MAIL_BOX_DATA. The body is a MailBoxDataDto, filled either from
 * separate values (setMailFields) or from an existing mail (copyMailFields), then written to JSON
 * whole by Gson. The reply is read into ResInsertMineHistoryData.
 */
package com.talsano.mysticheroes.google.network.request;

import com.talsano.mysticheroes.google.network.RequestCode;
import com.talsano.mysticheroes.google.network.dto.MailBoxDataDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;
import com.talsano.mysticheroes.google.network.response.ResInsertMineHistoryData;
import com.talsano.mysticheroes.google.util.Logger;
import com.talsano.mysticheroes.google.util.TimeUtils2;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MailRequest extends BaseRequest implements DtoRequestable {
    /**
     * The DTO that makeJsonString serializes. It is created in the constructor, so the setters can
     * write into it without a null check.
     */
    MailBoxDataDto mailBox;

    public MailRequest() {
        request_do = RequestCode.INSERT_MAIL_BOX_DATA;
        mailBox = new MailBoxDataDto();
    }

    /**
     * Stamps clientSendDate with the time of this call and takes the expiration date as a
     * ready-made string. It leaves expirationDateLong and the reward list untouched.
     */
    public void setMailFields(String callerID, String callerName, int callerIcon, String expirationDate, int mailType, int mailKind, String title, String contents, String receiverID, int mailSubKind, int battleID) {
        mailBox.callerID = callerID;
        mailBox.callerName = callerName;
        mailBox.callerIcon = callerIcon;
        mailBox.clientSendDate = TimeUtils2.currentMillis();
        mailBox.expirationDate = expirationDate;
        mailBox.mailType = mailType;
        mailBox.mailKind = mailKind;
        mailBox.title = title;
        mailBox.contents = contents;
        mailBox.receiverID = receiverID;
        mailBox.mailSubKind = mailSubKind;
        mailBox.battleID = battleID;
    }

    /**
     * Keeps the source mail's clientSendDate instead of stamping a new one. The reward list
     * reference is assigned, so both DTOs point at the same list object.
     */
    public void copyMailFields(MailBoxDataDto mailData) {
        mailBox.callerID = mailData.callerID;
        mailBox.callerName = mailData.callerName;
        mailBox.callerIcon = mailData.callerIcon;
        mailBox.clientSendDate = mailData.clientSendDate;
        mailBox.expirationDateLong = mailData.expirationDateLong;
        // The string is built from expirationDateLong in the default time zone. For example, 0 in
        // a UTC zone becomes "1970-01-01 00:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss" ) ;
        mailBox.expirationDate = sdf.format(new Date(mailData.expirationDateLong));
        mailBox.mailType = mailData.mailType;
        mailBox.mailKind = mailData.mailKind;
        mailBox.title = mailData.title;
        mailBox.contents = mailData.contents;
        mailBox.mailBoxRewardDataList = mailData.mailBoxRewardDataList;
        mailBox.receiverID = mailData.receiverID;
        mailBox.mailSubKind = mailData.mailSubKind;
        mailBox.battleID = mailData.battleID;
    }

    /**
     * Overrides the inherited body building, so the request body is the Gson form of mailBox and
     * every DTO field is sent.
     */
    @Override
    public String makeJsonString() {
        Gson gson = new Gson();
        String json = gson.toJson(mailBox); // : will return json string
        Logger.debug("만들어진 jsonString => " + json);

       return json;
    }

    @Override
    public DtoResponse getDtoResponse() {
        return new ResInsertMineHistoryData();
    }
}
