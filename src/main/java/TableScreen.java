/**
 * BaseScreen on layout 1540143 that shows a title and two configurable soft keys. onLoad copies
 * element titleIndex into label element 3 and assigns the stored labels and actions to the right
 * and left buttons. onEnter is empty, so ticks do nothing here.
 */
public final class TableScreen extends BaseScreen {

	public final void onLoad() {
		super.onLoad();
		Label label = (Label) Toolkit.getElement(3, levelData);
		Toolkit.setText((TextBuffer) Toolkit.getElement(titleIndex, levelData), label);
		Engine.setSoftKey(rightLabel, rightAction, rightButton);
		Engine.setSoftKey(leftLabel, leftAction, leftButton);
	}

	public final void onEnter() {
	}

	public TableScreen(int id, int titleIndex, int rightAction, int rightLabel, int leftAction, int leftLabel) {
		super(id, 1540143);
		this.titleIndex = titleIndex;
		this.rightAction = rightAction;
		this.leftAction = leftAction;
		this.rightLabel = rightLabel;
		this.leftLabel = leftLabel;
		layoutMode = 4;
	}

	public int titleIndex;

	public int rightAction;

	public int leftAction;

	public int rightLabel;

	public int leftLabel;
}
