/*
 * Formats an int with thousands grouping in the default locale, e.g. 1234567 becomes "1,234,567"
 * under an English locale.
 */
package com.talsano.mysticheroes.google.util;

import java.text.DecimalFormat;

public class NumberFormatter {

	public static String formatThousands(int number){
		return new DecimalFormat("#,###").format(number);
	}
}
