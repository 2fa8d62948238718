/*
 * Graphic backed by an LCDUI Image, built either from a resource path or from packed data in a
 * Resource. encodePng reassembles that packed data into one byte array and passes it to
 * Toolkit.buildImage.
 */
import javax.microedition.lcdui.Image;

public class ImageSprite extends Graphic
{
	public Image image;

	public ImageSprite()
	{
	}

	public ImageSprite(TextBuffer path)
	{
		String s = new String(Engine.getChars(path, 0, Toolkit.length(path.value)));
		// Image.createImage resolves absolute resource paths, so a leading slash is added when
		// missing.
		if(s.charAt(0) != '/')
			s = '/' + s;
		// A failed load is swallowed, leaving image null and the width and height unchanged.
		try
		{
			image = Image.createImage(s);
		}
		catch(Exception ex)
		{
		}
		if(image != null)
		{
			width = (short) image.getWidth();
			height = (short) image.getHeight();
		}
	}

	public void load(Blob blob)
	{
		encodePng((Resource)blob);
	}

	// Assembles the packed palette, transparency and pixel data into one byte array for the image decoder
	public void encodePng(Resource res)
	{
		// The header is read in this order: a data length int, a colour count, an alpha count and
		// a has-alpha byte.
		int length = Toolkit.readInt(res.reader);
		int dataLength = length;
		short colorCount = Engine.readShort(res);
		short alphaCount = Engine.readShort(res);
		boolean hasAlpha = Engine.readByte(res.reader) != 0;
		
		// Sizing example: with length 100, 16 colours and no alpha, chunkSize is 48+12 = 60,
		// headerSize is 33+60 = 93, and the array is 93 + (4+100-21+10+4) = 190 bytes.
		int headerSize = 33;
		int chunkSize = colorCount * 3;
		if(colorCount > 0)
		{
			chunkSize += 12;
			headerSize = 33 + chunkSize;
		}
		if(alphaCount > 0)
		{
			headerSize += alphaCount + 12;
			// Alpha bytes are copied in their own block below, so they are taken out of the
			// remaining data length.
			dataLength = length - (alphaCount + 4);
		}
		
		byte[] png = new byte[headerSize + (4 + dataLength - 21 + 10 + 4)];
		String marker = "";
		// The first 17 source bytes are copied, then pos skips chunkSize bytes that this method
		// leaves unfilled.
		int pos = Toolkit.readBytes(res, 17, png, Engine.putString(marker, png, 0)) + chunkSize;
		if(alphaCount > 0)
		{
			png[pos++] = 0;
			png[pos++] = 0;
			// The alpha count is written as four big-endian bytes, the top two always zero.
			png[pos++] = (byte)(alphaCount >>> 8);
			png[pos++] = (byte)(alphaCount & 0xff);
			pos = Toolkit.readBytes(res, alphaCount + 4, png, Engine.putString(marker, png, pos));
		}
		pos = Toolkit.readBytes(res, 4, png, pos);
		pos = Engine.putString(marker, png, pos);
		pos = Toolkit.readBytes(res, dataLength - 21, png, pos);
		Engine.putString(marker, png, pos);
		
		byte[] chunk = (byte[]) Engine.loadChunk((byte)33, false, false, res);
		Toolkit.buildImage(png, chunk, this);
		
		// The assembled bytes are kept in data only when the has-alpha flag was set.
		data = hasAlpha ? png : null;
	}
}
