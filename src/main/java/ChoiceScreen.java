/**
 * Overlay offering a choice list prefilled from saved scores: in mode 0 the stored score of one
 * entry, in any other mode the combo count. init opens the layout resource, onShow looks up the
 * widgets in its content, and onHide fills and positions them. onShow must therefore run before
 * onHide. layout shrinks the list frame to its content and centres it vertically.
 */
public final class ChoiceScreen extends Overlay
{
	public final void layout()
	{
		super.layout();
		Widget frame = target.frame;
		short contentHeight = Toolkit.getContentHeight(target);
		// The frame only ever shrinks. For example, with a target height of 200 and content of
		// 120, the frame becomes 120 tall at y = 40.
		if(contentHeight < frame.height)
		{
			frame.setSize(frame.width, contentHeight);
			Engine.setPosition(frame.x, (short)((target.height - frame.height) / 2), frame);
		}
	}

	public final void init()
	{
		super.init();
		resource = Engine.openResource(1802295);
	}

	public final void onShow()
	{
		super.onShow();
		Resource res = resource.content;
		menu = Toolkit.getContainer(res, 1);
		footerPanel = Engine.getLabel(res, 0);
		sound = Toolkit.getChoiceList(res, 3);
		headerPanel = Engine.getLabel(res, 2);
		target = Engine.getListView(res, 4);
		fader = Toolkit.getContainer(res, 5);
	}

	public final void onHide()
	{
		super.onHide();
		Widget header = headerPanel;
		Engine.setPosition((short)0, (short)0, header);
		// The choice list is placed 8 pixels below the header, which is moved to the top-left
		// corner.
		Engine.setPosition(sound.x, (short)(header.y + header.height + 8), sound);
		ScoreTracker saveData = Toolkit.getScoreTracker();
		TextBuffer text = new TextBuffer("_");
		if(mode == 0)
		{
			// The stored value minus one, clamped at 0. An unset entry of -1 gives -2 and so 0; a
			// stored 5 gives 4.
			int value = saveData.scoreTable[selectedIndex] - 1;
			int clamped = 0;
			if(value > 0)
				clamped = value;
			lastValue = clamped;
			Toolkit.setSelection(lastValue, false, false, true, sound);
			Engine.appendText(Toolkit.getInfo(selectedIndex).text, text);
			// Only mode 0 sets soft key slot 3.
			Engine.setSoftKey(3, 35, anchor);
			Engine.setSoftKey(1, 33, origin);
		} else
		{
			int value = saveData.comboCount - 1;
			int clamped = 0;
			if(value > 0)
				clamped = value;
			lastValue = clamped;
			Toolkit.setSelection(lastValue, false, false, true, sound);
			Engine.appendText(Toolkit.getPackEntry(Engine.getPack(-2145255361), 10).text, text);
			Engine.setSoftKey(1, 4, origin);
		}
		Toolkit.setText(text, footerPanel);
	}

	public ChoiceScreen(byte mode, BaseScreen parent, int index, SoftKey left, SoftKey right)
	{
		super(parent, left, right);
		this.mode = mode;
		selectedIndex = index;
	}

	public byte mode;
	public int selectedIndex;
	public Label headerPanel;
	public Label footerPanel;
}
