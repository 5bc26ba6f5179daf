/*
 * Empty class with no fields or methods.
 */
package com.aw.mail;

public class MailData
{
}
