package com.zenlavex.wrapper;

import java.security.SecureRandom;
import java.util.Random;

// Random letters and digits, used as the developer payload of a purchase
public class RandomString
{
	private static final char[] symbols =
			"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

	/**
	 * SecureRandom, so one payload gives no hint of the next.
	 */
	private final Random random = new SecureRandom();
	private final char[] buf;

	public RandomString(int length)
	{
		buf = new char[length];
	}

	public String nextString()
	{
		// buf is reused across calls; new String copies it. A length of 0 gives an empty string.
		for (int i = 0; i < buf.length; ++i)
			buf[i] = symbols[random.nextInt(symbols.length)];
		return new String(buf);
	}
}
