package app.ui;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * Class representing a UTF-8 string literal stored as an array of longs. Use {@link #toJavaLiteral(String)} to
 * generate the array of longs to use as the constructor argument for this class.
 */
public final class Utf8StringLiteral
{

	/**
	 * Reads up to eight bytes starting at the offset as a little-endian long value.
	 * 
	 * @param data The byte array to read from.
	 * @param offset The offset in the byte array to start the reading.
	 * @return The long value.
	 */
	private static final long toLong(byte[] data, int offset)
	{
		// Higher offsets go to higher bits; a short final block leaves the top bytes zero, so
		// bytes {0x01, 0x02} give 0x0201.
		long value = 0;
		int last = Math.min(data.length, offset + 8);
		for (int ix = last; --ix >= offset;)
		{
			value = (value << 8) | (data[ix] & 0xFF);
		}
		return value;
	}

	/**
	 * Provides the manipulation required to turn a manipulated long value back into bytes.
	 * 
	 * @param value The manipulated long value to turn into bytes.
	 * @param data The byte array to write the bytes into.
	 * @param offset The offset in the byte array to start the writing.
	 */
	private static final void writeLong(long value, byte[] data, int offset)
	{
		int last = Math.min(data.length, offset + 8);
		for (int ix = offset; ix < last; ix++)
		{
			// Low byte first, the inverse of toLong; writing stops at the end of data, and the
			// arithmetic shift only affects bits that are never written.
			data[ix] = (byte) value;
			value = value >> 8;
		}
	}

	
	public static String toJavaLiteral(String str)
	{
		// Decoding pads the last block with zero bytes and cuts at the first NUL, so a string
		// already holding '\0' could not be reproduced.
		if (str.indexOf('\0') != -1)
			throw new IllegalArgumentException(new Utf8StringLiteral(new long[]
			           { 2598583114197433456L,
			             -2532951909540716745L,
			             1850312903926917213L,
			             -7324743161950196342L,
			             3319654553699491298L }).toString());
		byte[] bytes;
		try
		{
			bytes = str.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AssertionError(e);
		}
		Random random = new Random();
		long seed;
		// The seed is emitted as the first long; the constructor reseeds Random with it to
		// regenerate the same mask sequence.
		do
		{
			seed = random.nextLong();
		} while (seed == 0);
		random = new Random(seed);
		StringBuffer queryBuffer = new StringBuffer(new Utf8StringLiteral(new long[]
		           { -6733388613909857970L,
		             -557652741307719956L,
		             563088487624542180L,
		             5623833171491374716L,
		             -2309350771052518321L,
		             2627844803624578169L }).toString());
		appendHexLong(queryBuffer, seed);
		for (int ix = 0, length = bytes.length; ix < length; ix += 8)
		{
			long mask = random.nextLong();
			// Each 8-byte block is XORed with the next mask; the constructor XORs with the same
			// sequence to recover the bytes.
			long mod = toLong(bytes, ix) ^ mask;
			queryBuffer.append(", ");
			appendHexLong(queryBuffer, mod);
		}
		queryBuffer.append(new Utf8StringLiteral(new long[]
		           { 4756003162039514438L,
		             -7241174029104351587L,
		             2576762727660584163L,
		             2432800632635846553L }).toString());
		queryBuffer.append(str.replaceAll("\\\\",
				new Utf8StringLiteral(new long[]
				           { 7866777055383403009L,
				             -5101749501440392498L }).toString()).replaceAll("\"",
						new Utf8StringLiteral(new long[]
						           { -8797265930671803829L,
						             -5738757606858957305L }).toString()));
		queryBuffer.append(new Utf8StringLiteral(new long[]
		           { -4228881123273879289L,
		             1823585417647083411L }).toString());
		return queryBuffer.toString();
	}

	private static final void appendHexLong(StringBuffer queryBuffer, long value)
	{
		queryBuffer.append("0x");
		queryBuffer.append(Long.toHexString(value).toUpperCase());
		queryBuffer.append('L');
	}

	private final String value;

	public Utf8StringLiteral(long[] input)
	{
		// Decode the long array into the bytes that make up the UTF-8 encoded string.
		int limit = input.length;
		// Every long after the seed holds 8 bytes, so data is rounded up to whole blocks and the
		// padding becomes NULs cut off below.
		byte[] data = new byte[8 * (limit - 1)];
		long mask = input[0];
		Random random = new Random(mask);
		for (int ix = 1; ix < limit; ix++)
		{
			mask = random.nextLong();
			writeLong(input[ix] ^ mask, data, 8 * (ix - 1));
		}
		// Now reconstruct the UTF-8 encoded string from the bytes.
		String value;
		try
		{
			value = new String(data, "UTF8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AssertionError(e);
		}
		// Cut the string at the first null character.
		int index = value.indexOf(0);
		this.value = index != -1 ? value.substring(0, index) : value;
	}

	public String toString()
	{
		return value;
	}

}
