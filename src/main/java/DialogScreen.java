/**
 * Scene showing details for one entry: its name, icon, body text, a total stat and a score stat,
 * plus a button bar. init opens the layout resource and onShow binds the widgets from it. onHide
 * fills them in and lays them out. Whenever Toolkit.overflows reports that the content does not
 * fit, it falls back to a tighter layout, and then to one without the image.
 */
public final class DialogScreen extends Scene
{
	public final void onShow()
	{
		super.onShow();
		Resource res = resource.content;
		menu = Toolkit.getContainer(res, 1);
		nameLabel = Engine.getLabel(res, 0);
		target = Engine.getListView(res, 3);
		fader = Toolkit.getContainer(res, 4);
		totalLabel = Engine.getLabel(res, 6);
		scoreLabel = Engine.getLabel(res, 7);
		buttonBar = Toolkit.getContainer(res, 8);
		bodyPanel = Engine.getLabel(res, 2);
		messageBox = Engine.getImageView(res, 5);
	}

	public final void onHide()
	{
		super.onHide();
		TextBuffer text = new TextBuffer("_");
		Engine.appendText(Toolkit.getInfo(entryIndex).text, text);
		Toolkit.setText(text, nameLabel);
		ImageView image = messageBox;
		Toolkit.setImage(Toolkit.getIcon(entryIndex), image);
		Label body = bodyPanel;
		// The body string id is 57 + 4 * entryIndex; entry 2 reads string 65.
		Toolkit.setText(new TextBuffer(Toolkit.getString(57 + 4 * entryIndex, -2144993215)), body);
		short bodyHeight = bodyPanel.height;
		short imageHeight = messageBox.height;
		// A body shorter than the image is centred against it. With an image 40 tall and a body 20
		// tall, the offset is 10. The offset cannot be negative here, because this branch requires
		// the body to be shorter.
		if(bodyHeight < imageHeight)
		{
			int offset = (imageHeight - bodyHeight) / 2;
			if(offset < 0)
				offset = -offset;
			Engine.setPosition(bodyPanel.x, (short)offset, bodyPanel);
		} else
		{
			Engine.setPosition(bodyPanel.x, (short)0, bodyPanel);
		}
		short areaHeight = totalLabel.parent.height;
		short lineHeight = (short)Engine.getLineHeight(totalLabel.font);
		// Stat kind 1 is formatted as a number, while stat kind 0 goes straight into a TextBuffer.
		int total = Toolkit.getStat(entryIndex, (byte)1, ((Game)Engine.display.current).data.stats);
		TextBuffer number = new TextBuffer();
		Toolkit.appendNumber(number, total);
		Toolkit.setText(number, totalLabel);
		totalLabel.setSize(totalLabel.width, lineHeight);
		// Both stat labels are set to one line high and centred in their parent. An area 30 tall
		// with 12-pixel lines gives y = 9.
		short totalY = (short)((areaHeight - lineHeight) / 2);
		Engine.setPosition(totalLabel.x, totalY, totalLabel);
		Toolkit.setText(new TextBuffer(Toolkit.getStat(entryIndex, (byte)0, ((Game)Engine.display.current).data.stats)), scoreLabel);
		scoreLabel.setSize(scoreLabel.width, lineHeight);
		short scoreY = (short)((areaHeight - lineHeight) / 2);
		Engine.setPosition(scoreLabel.x, scoreY, scoreLabel);
		Engine.setVisible(true, messageBox);
		// The body is moved beside the image at x 50 and made 100 wide. relayout recomputes its
		// height for the wrapped text before the heights are compared below.
		bodyPanel.setSize((short)100, bodyPanel.height);
		Engine.setPosition((short)50, (short)0, bodyPanel);
		bodyPanel.relayout();
		short contentHeight;
		// The button bar goes 8 pixels below whichever is taller, the image or the body.
		if(messageBox.height > bodyPanel.height)
		{
			contentHeight = messageBox.height;
		} else
		{
			contentHeight = bodyPanel.height;
		}
		Engine.setPosition(buttonBar.x, (short)(contentHeight + 8), buttonBar);
		Engine.setPosition(target.x, (short)37, target);
		target.setSize(target.width, (short)128);
		target.frame.setSize(target.width, (short)128);
		// shrink the layout step by step while the content does not fit
		if(Toolkit.overflows(this))
		{
			// Second attempt: the bar sits at the body's height, and the list moves up from 37 to
			// 29 while growing from 128 to 144 tall.
			Engine.setPosition(buttonBar.x, bodyPanel.height, buttonBar);
			Engine.setPosition(target.x, (short)29, target);
			target.setSize(target.width, (short)144);
			target.frame.setSize(target.width, (short)144);
			if(Toolkit.overflows(this))
			{
				// Last attempt: the image is hidden and the body spans the full list width from x
				// 0. The bar goes 8 pixels below the body's lines; 3 lines of height 10 put it at
				// 38.
				Engine.setVisible(false, messageBox);
				Engine.setPosition((short)0, (short)0, bodyPanel);
				bodyPanel.setSize(target.width, bodyPanel.height);
				bodyPanel.relayout();
				short barY = (short)((short)Engine.getLineHeight(bodyPanel.font) * bodyPanel.lineCount + 8);
				Engine.setPosition(buttonBar.x, barY, buttonBar);
			}
		}
		Engine.setSoftKey(3, 34, anchor);
		Engine.setSoftKey(1, 4, origin);
	}

	public final void init()
	{
		super.init();
		resource = Engine.openResource(1769526);
	}

	public DialogScreen(BaseScreen p, int entryIndex, SoftKey left, SoftKey right)
	{
		super(p, left, right);
		this.entryIndex = entryIndex;
	}

	public int entryIndex;
	public Label nameLabel;
	public Label totalLabel;
	public ImageView messageBox;
	public Label scoreLabel;
	public Label bodyPanel;
	public Container buttonBar;
}
