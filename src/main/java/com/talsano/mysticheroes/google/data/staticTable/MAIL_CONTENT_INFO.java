/*
 * Looks up a mail title and body by MailTypeCode, scanning rows separately for each.
 */
package com.talsano.mysticheroes.google.data.staticTable;

import java.util.ArrayList;
import java.util.List;

public class MAIL_CONTENT_INFO {
    public class MailContentInfo {
        public int MailTypeCode;
        public String MailTitleString;
        public String MailContentString;
    }

    public List<MailContentInfo> rows = new ArrayList<MailContentInfo>();

    /**
     * Returns the first matching title, or an empty string rather than null when no row matches,
     * so an unknown code cannot be told apart from an empty title.
     */
    public String getTitle(int mailTypeCode) {
        for (MailContentInfo info : rows) {
            if (info.MailTypeCode == mailTypeCode) {
                return info.MailTitleString;
            }
        }
        return "";
    }

    /**
     * Mirrors getTitle for the body text, with the same empty-string result on a miss.
     */
    public String getContent(int mailTypeCode) {
        for (MailContentInfo info : rows) {
            if (info.MailTypeCode == mailTypeCode) {
                return info.MailContentString;
            }
        }
        return "";
    }
}
