/*
 * Decompresses one complete zlib stream held in a byte array into a new byte array. A truncated
 * stream, a stream that needs a preset dictionary, or corrupt data is turned into an
 * IllegalArgumentException, and the native Inflater is always released.
 */
package net.lorsatec.taobao.wangwang.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public abstract class ZlibInflater {
	/**
	 * Despite its name, the parameter holds the compressed input. The same variable is reused to
	 * hold the result.
	 */
	public static byte[] inflate(byte[] uncompressed)
	{
		Inflater inflater=new Inflater();
		inflater.reset();
		inflater.setInput(uncompressed);
		// The input length is only the starting capacity. The stream grows as output exceeds it.
		ByteArrayOutputStream baos=new ByteArrayOutputStream(uncompressed.length);
		try
		{
			byte[] buffer=new byte[1024];
			while (!inflater.finished())
			{
				int len=inflater.inflate(buffer);
				// Zero output while the inflater needs more input or a dictionary means the stream
				// can never finish. Without this check the loop would spin forever on truncated
				// data.
				if (len==0 && (inflater.needsInput() || inflater.needsDictionary()))
				{
					throw new DataFormatException("incomplete zlib stream");
				}
				baos.write(buffer,0,len);
			}
			uncompressed=baos.toByteArray();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("corrupt zlib stream", e);
		} finally
		{
			try {
				baos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// end() frees native zlib memory. The inflater cannot be used after this.
			inflater.end();
		}
		return uncompressed;
	}
}
