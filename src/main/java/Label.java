/*
 * Draws text wrapped over as many lines as its width needs, and sizes its own height to fit them.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Label extends Widget
{
	public TextBuffer text = new TextBuffer();
	public Font font = Font.getDefaultFont();
	public int lineCount = 1;
	public int color = 0xffffff;

	public void load(Blob blob)
	{
		super.load(blob);
		text = new TextBuffer(blob.reader.rest());
		// The height depends on the text, so it is worked out again after the text is read.
		relayout();
	}

	// counts the lines that the text takes at the label's width
	public void relayout()
	{
		// Text 250 wide in a label 100 wide gives 1 + 2 = 3 lines; a width of zero or less is
		// treated as 1.
		lineCount = 1 + font.stringWidth(text.toString()) / (width > 0 ? width : 1);
		height = (short)(lineCount * font.getHeight());
	}

	public void draw(Graphics g)
	{
		g.setColor(color);
		g.setFont(font);
		String s = text.toString();
		// Each line takes an equal share of characters: 20 characters over 3 lines gives 7 per
		// line, split 0-7, 7-14 and 14-20.
		int n = s.length() / lineCount + 1;
		for(int i = 0; i < lineCount; i++)
			g.drawString(s.substring(Math.min(i * n, s.length()), Math.min(i * n + n, s.length())), x, y + i * font.getHeight(), 0);
	}
}
