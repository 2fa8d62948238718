public final class TableScreen extends BaseScreen {

	public final void onLoad() {
		super.onLoad();
		Label label = (Label) Toolkit.getElement(3, levelData);
		Toolkit.setText((TextBuffer) Toolkit.getElement(titleText, levelData), label);
		Engine.setSoftKey(rowHeight, rowCount, rightButton);
		Engine.setSoftKey(columnWidth, columnCount, leftButton);
	}

	public final void onEnter() {
	}

	public TableScreen(int id, int titleText, int rowCount, int rowHeight, int columnCount, int columnWidth) {
		super(id, 1540143);
		this.titleText = titleText;
		this.rowCount = rowCount;
		this.columnCount = columnCount;
		this.rowHeight = rowHeight;
		this.columnWidth = columnWidth;
		layoutMode = 4;
	}

	public int titleText;

	public int rowCount;

	public int columnCount;

	public int rowHeight;

	public int columnWidth;
}
