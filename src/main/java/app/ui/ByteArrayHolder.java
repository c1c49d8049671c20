/*
 * Holds a byte array filled by the varargs constructor, allocate or set; each int keeps only its
 * low eight bits, so 300 is stored as 44.
 */
package app.ui;

public class ByteArrayHolder
{
	protected byte[]	data;

	public ByteArrayHolder()
	{
	}

	public ByteArrayHolder(int... bytes)
	{
		data = new byte[bytes.length];

		for (int i = 0; i < bytes.length; i++)
			data[i] = (byte)bytes[i];
	}

	public void allocate(int len)
	{
		data = new byte[len];
	}

	public void set(int pos, int v)
	{
		data[pos] = (byte)v;
	}

	public byte get(int pos)
	{
		return data[pos];
	}

	public int getLength()
	{
		return data.length;
	}

	public byte[] getBytes()
	{
		return data;
	}
}
