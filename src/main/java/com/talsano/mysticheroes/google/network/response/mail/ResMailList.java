/*
 * Carries one batch of mail entries and a HasMore int, read through public fields, with no setData
 * override.
 */
package com.talsano.mysticheroes.google.network.response.mail;

import com.talsano.mysticheroes.google.network.dto.mail.MailDto;
import com.talsano.mysticheroes.google.network.response.DtoResponse;

import java.util.List;

public class ResMailList extends DtoResponse {
    public int HasMore;
    public List<MailDto> MailList;
}
