public final class Tile
{
	public Tile next;
	public Tile previous;
	public int frame;
	public boolean done;
	public int width;
	public Pattern image;
	public boolean visible;
	public byte kind;
	public byte type;
	public Source owner;
	public int count;
	public byte data[];
	public int offset;
	public int indices[];
	public int left;
	public int top;
	/**
	 * type picks the reader. Kind 6 reads with 1 instead of 4 and resets frame. 4 and any unlisted
	 * value go to the default reader.
	 */
	public Tile(Source source, int type)
	{
		this.type = (byte)type;
		switch(type)
		{
		case 0:
			Utils.readKind0(source, 4, this);
			break;
		case 1:
			Utils.readKind1(source, 4, this);
			break;
		case 2:
			Engine.readKind2(source, 4, this);
			break;
		case 3:
			Engine.readKind3(source, 4, this);
			break;
		case 5:
			Utils.readKind5(source, 4, this);
			break;
		case 6:
			Utils.readKind6(source, 1, this);
			frame = 0;
			break;
		case 7:
			Engine.readKind7(source, 4, this);
			break;
		default:
			Utils.readKindDefault(source, 4, this);
			break;
		}
	}
}
